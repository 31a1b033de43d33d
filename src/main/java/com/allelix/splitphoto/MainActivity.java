/*
 * Turns one photo into a grid of tiles that are saved or posted one at a time. A gallery or camera
 * image is cropped to the chosen grid's aspect ratio, then mirrored and turned. It is decorated
 * with text, freehand lines and stickers, captured as one bitmap and cut into segments.
 * currentStep carries the flow: onDoneClicked moves it from crop to edit to posting, init and
 * onCancelClicked move it back, and several handlers check it before acting. The last two grid
 * sizes stay locked until a rewarded video completes, with the unlock time kept in
 * SharedPreferences for a day, while lifecycle callbacks go to MoPub and user actions are logged
 * to Firebase Analytics.
 */
package com.allelix.splitphoto;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.allelix.splitphoto.adapter.BackgroundIconsAdapter;
import com.allelix.splitphoto.adapter.BottomBarAdapter;
import com.allelix.splitphoto.adapter.GridSizeAdapter;
import com.allelix.splitphoto.adapter.PhotoSegmentsAdapter;
import com.allelix.splitphoto.dialog.FontsListDialog;
import com.allelix.splitphoto.interfaces.ItemSelectedListener;
import com.allelix.splitphoto.interfaces.OnBackgroundIconOptionClick;
import com.allelix.splitphoto.interfaces.OnBottomBarOptionClick;
import com.allelix.splitphoto.models.BottomBarItem;
import com.allelix.splitphoto.models.GridSize;
import com.allelix.splitphoto.models.PhotoSegment;
import com.allelix.splitphoto.utils.AlertUtils;
import com.allelix.splitphoto.utils.Constants;
import com.allelix.splitphoto.utils.FontSelectedListener;
import com.allelix.splitphoto.utils.ImageUtils;
import com.allelix.splitphoto.utils.MoPubHelper;
import com.allelix.splitphoto.utils.Utils;
import com.allelix.splitphoto.widget.DrawingView;
import com.knef.stickerview.StickerImageView;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;

/**
 * The main app activity
 */
public class MainActivity extends AppCompatActivity implements ItemSelectedListener, OnBottomBarOptionClick, OnBackgroundIconOptionClick
{
    /** used to call the singleton */
    private static MainActivity instance;

    // Layers
    public static final int LAYER_TEXT = 0;
    /**
     * Values for changeLayerPriority: LAYER_STICKERS brings the sticker canvas forward, and any
     * other value, LAYER_TEXT included, brings the two text views forward instead.
     */
    public static final int LAYER_STICKERS = 1;

    // Layout views
    @BindView(R.id.crop_view) CropImageView cropView;
    /**
     * A second crop view that only shows the mirrored and turned crop with its grid; onDoneClicked
     * and onCancelClicked disable it, so it is never cropped itself.
     */
    @BindView(R.id.img_edit_photo) CropImageView imgEditPhoto;
    /**
     * Shows the tiles made in the last onDoneClicked step, three per row, and stays hidden until
     * then.
     */
    @BindView(R.id.rv_photo_segments) RecyclerView rvPhotoSegments;
    @BindView(R.id.rv_grid_sizes) RecyclerView rvGridSizes;
    /**
     * Holds either the sticker category bar or the stickers of one category; the two adapters are
     * swapped in and out by the click callbacks near the end of the class.
     */
    @BindView(R.id.rv_stickers) RecyclerView rvStickers;
    @BindView(R.id.img_flip) ImageView imgFlip;
    @BindView(R.id.img_rotate) ImageView imgRotate;
    @BindView(R.id.img_back) ImageView imgBack;
    /**
     * Placeholder text that takes the double tap; the gesture listener then hides it and shows
     * txtText, the editor the user drags around.
     */
    @BindView(R.id.txt_tap_to_write) TextView txtTapToWrite;
    @BindView(R.id.txt_text) EditText txtText;

    @BindView(R.id.lin_button_done) LinearLayout linButtonDone;
    @BindView(R.id.lin_button_cancel) LinearLayout linButtonCancel;
    @BindView(R.id.lin_choose_photo_options) LinearLayout linChoosePhotoOptions;
    @BindView(R.id.lin_edit_photo_options) LinearLayout linEditPhotoOptions;
    @BindView(R.id.lin_crop_options) LinearLayout linCropOptions;
    @BindView(R.id.lin_text_options) LinearLayout linTextOptions;
    @BindView(R.id.lin_line_options) LinearLayout linLineOptions;
    @BindView(R.id.lin_grid_sizes) LinearLayout linGridSizes;
    @BindView(R.id.lin_header_1) LinearLayout linHeader1;
    @BindView(R.id.lin_header_2) LinearLayout linHeader2;

    /**
     * Freehand line layer; it accepts touches only while the line options are showing, and init
     * and onCancelClicked clear it.
     */
    @BindView(R.id.drawing_view) DrawingView drawingView;

    /**
     * Container that getEditedBitmap renders to one bitmap before the photo is cut into tiles.
     */
    @BindView(R.id.rel_edit_photo) RelativeLayout relEditPhoto;
    /**
     * Parent of the StickerImageView children added from the sticker list; removeAllViews in init
     * and onCancelClicked drops every sticker.
     */
    @BindView(R.id.canvas_view) FrameLayout canvasView;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;

    @BindView(R.id.lin_download) LinearLayout linDownload;
    @BindView(R.id.lin_post_instagram) LinearLayout linPostInstagram;

    // Adapters
    private PhotoSegmentsAdapter photoSegmentsAdapter;
    /**
     * stickersAdapter is created in onCreate but attached to rvStickers only after a category is
     * picked.
     */
    private BackgroundIconsAdapter stickersAdapter;
    private BottomBarAdapter stickerCategoriesAdapter;
    private GridSizeAdapter gridSizeAdapter;

    // Others
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Temporary file the camera app writes into; set in startTakePhotoIntent and read back when
     * REQUEST_TAKE_PHOTO returns.
     */
    private File photoFile;
    /**
     * Grid size that the crop view, the edit view and the tile split all use; init resets it to
     * the 3 X 3 entry.
     */
    private GridSize selectedGridSize;
    /**
     * First measured sizes of the two image views, cached once and reused so that later layout
     * changes made to fit a bitmap do not shrink the space available to the next bitmap.
     */
    private int imageViewWidth, imageViewHeight;
    private int cropViewWidth, cropViewHeight;
    private int textBGSize = 1;
    /**
     * Offset between the text view's position and the finger's raw screen position, recorded on
     * ACTION_DOWN and added back on each ACTION_MOVE.
     */
    private float dX, dY;
    /**
     * Whether txtText shows the shadow colour; while it is false, dragging gives the text a
     * temporary highlight instead.
     */
    private boolean textBackgroundVisible;
    /**
     * Fixed list of five sizes; positions 3 and 4 are the ones unlocked by a reward and by the
     * stored timestamps.
     */
    private ArrayList<GridSize> gridSizes;

    /** determines whether the interstitial ad should be shown or not */
    public static boolean shouldDisplay = true;
    /**
     * Shared by the placeholder and the editor, so a double tap on either one opens the editor.
     */
    private GestureDetector gestureDetector;

    /** keeps track of the current step in the process */
    private int currentStep = -1;

    /**
     * Category number derived from the last category id as id/100, used to turn a sticker id back
     * into an array index.
     */
    private int selectedCategory = 0;

    /**
     * Returns the activity most recently stored in onCreate; the static field keeps it until
     * another instance replaces it.
     */
    public static MainActivity getInstance()
    {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Stored before anything else runs so that getInstance returns this activity from here on.
        instance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, new Bundle());

        // Rewarded video support is set up before the listener is registered and before a locked
        // grid size can request a video.
        MoPubRewardedVideos.initializeRewardedVideo(this);
        MoPub.onCreate(this);

        // One listener serves every rewarded video; together with gridSizeToUnlock it carries the
        // unlock request from onItemSelected to the reward.
        final MoPubRewardedVideoListener rewardedVideoListener = new MoPubRewardedVideoListener()
        {
            @Override
            public void onRewardedVideoLoadSuccess(final String adUnitId)
            {
                Log.i("MoPubTest", "onRewardedVideoLoadSuccess");
                // The video is shown as soon as it has loaded, so tapping a locked size starts
                // playback with no second tap.
                userClickedToWatchAd();
            }

            @Override
            public void onRewardedVideoLoadFailure(final String adUnitId, final MoPubErrorCode errorCode)
            {
                // On a load failure gridSizeToUnlock keeps its value until a later completion or
                // request replaces it.
                AlertUtils.showToast(MainActivity.this, "Rewarded video failed to load");
                Log.i("MoPubTest", "onRewardedVideoLoadFailure");
            }

            @Override
            public void onRewardedVideoStarted(final String adUnitId)
            {
                Log.i("MoPubTest", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoPlaybackError(final String adUnitId, final MoPubErrorCode errorCode)
            {
                Log.i("MoPubTest", "onRewardedVideoPlaybackError " + errorCode.toString());
            }

            @Override
            public void onRewardedVideoClicked(@NonNull final String adUnitId)
            {
            }

            @Override
            public void onRewardedVideoClosed(final String adUnitId)
            {
                Log.i("MoPubTest", "onRewardedVideoClosed");
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward)
            {
                Log.i("MoPubTest", "onRewardedVideoCompleted");

                // Unlocks the position saved in onItemSelected; the size is not selected, so the
                // user taps it again to use it.
                gridSizeAdapter.unlockGridSize(gridSizeToUnlock);

                // Only positions 3 and 4 get a timestamp, each under its own key; onCreate reads
                // these back to keep the size unlocked for a day after the reward.
                SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                if (gridSizeToUnlock == 3) {
                    prefs.edit().putLong("grid3x4", System.currentTimeMillis()).apply();
                }
                if (gridSizeToUnlock == 4) {
                    prefs.edit().putLong("grid3x5", System.currentTimeMillis()).apply();
                }


                // Cleared so a later completion cannot reuse the position of an earlier request.
                gridSizeToUnlock = 0;
            }
        };
        MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);

        // set crop views guideline
        cropView.setGuidelines(2);
        cropView.setFixedAspectRatio(true);
        // The edit view gets the same guideline and fixed ratio setting as the crop view so its
        // grid looks the same.
        imgEditPhoto.setGuidelines(2);
        imgEditPhoto.setFixedAspectRatio(true);

        // set photo segments recyclerview
        photoSegmentsAdapter = new PhotoSegmentsAdapter(this, new ArrayList<PhotoSegment>());
        rvPhotoSegments.setHasFixedSize(true);
        // Three columns match the three columns that every listed grid size has.
        rvPhotoSegments.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotoSegments.setAdapter(photoSegmentsAdapter);

        // set grid sizes recycler view
        gridSizes = new ArrayList<>();
        // The last two entries are built with true as their final argument; onItemSelected sends
        // locked sizes to a rewarded video instead of selecting them.
        gridSizes.add(new GridSize("3 X 1", 3, 1, false));
        gridSizes.add(new GridSize("3 X 2", 3, 2, false));
        gridSizes.add(new GridSize("3 X 3", 3, 3, false));
        gridSizes.add(new GridSize("3 X 4", 3, 4, true));
        gridSizes.add(new GridSize("3 X 5", 3, 5, true));
        // Index 2 is the 3 X 3 size, the same default that init selects.
        selectedGridSize = gridSizes.get(2);

        rvGridSizes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gridSizeAdapter = new GridSizeAdapter(this, gridSizes);
        gridSizeAdapter.setItemSelectedListener(this);
        rvGridSizes.setAdapter(gridSizeAdapter);

        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as 0, so the elapsed time equals the current clock time and the size
        // stays locked.
        long grid3x4 = prefs.getLong("grid3x4", 0);
        long grid3x5 = prefs.getLong("grid3x5", 0);

        final long currentTime = System.currentTimeMillis();

        final long timePassed3x4 = currentTime - grid3x4;
        final long timePassed3x5 = currentTime - grid3x5;

        // 24*60*60*1000 is 86,400,000 ms, one day; a reward stored 10 hours ago gives 36,000,000,
        // which is below the limit, so the size is unlocked again.
        if (timePassed3x4 < 24*60*60*1000) {
            gridSizeAdapter.unlockGridSize(3);
        }
        if (timePassed3x5 < 24*60*60*1000) {
            gridSizeAdapter.unlockGridSize(4);
        }

        // initialise gesture detector
        gestureDetector = new GestureDetector(this, new GestureListener());

        // on touch listener for text view to support move + double tap for edittext
        txtTapToWrite.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent)
            {
                // The placeholder does no dragging; only the gesture detector sees its touches,
                // and the true from onDown keeps the later events of the gesture arriving.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        txtText.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Every touch on the text moves it above the stickers so it can still be grabbed
                // after stickers have been added.
                changeLayerPriority(LAYER_TEXT);

                switch (event.getActionMasked())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Gives transparent text a visible area while it is held; ACTION_UP below
                        // removes the colour again.
                        if (!textBackgroundVisible)
                        {
                            v.setBackgroundColor(getResources().getColor(R.color.double_tap_to_write));
                        }
                        // For example, a view at x 100 touched at raw x 150 stores dX -50; when
                        // the finger reaches 200 the view moves to 150, so it keeps the grab
                        // point.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.setX(event.getRawX() + dX);
                        v.setY(event.getRawY() + dY);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!textBackgroundVisible)
                        {
                            v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        }
                        break;
                    default:
                        break;
                }

                // Touches still go to the detector after the drag handling, so a double tap
                // reopens the keyboard and the detector's answer keeps the gesture coming.
                return gestureDetector.onTouchEvent(event);
            }
        });

        txtText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        // The category bar is attached first; onBottomBarOptionClicked later replaces it with the
        // stickers of the picked category.
        stickerCategoriesAdapter = new BottomBarAdapter(this);
        stickerCategoriesAdapter.setClickListener(this);
        rvStickers.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        rvStickers.setAdapter(stickerCategoriesAdapter);
        ArrayList<BottomBarItem> stickerItems = Utils.getStickerCategoryOptions();
        stickerCategoriesAdapter.setItems(stickerItems, false);
        stickerCategoriesAdapter.notifyDataSetChanged();

        // Receives clicks from the sticker list, including the item that leads back to the
        // category bar.
        stickersAdapter = new BackgroundIconsAdapter(this);
        stickersAdapter.setClickListener(this);

        // initialise interstitials; the toggle file is read off the main thread, where network
        // access throws
        if (shouldDisplay)
        {
            // The toggle file is fetched over the network, so the start interstitial is set up on
            // the UI thread only after that read returns true.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Any read failure returns false here, and the start interstitial is then
                    // skipped.
                    if (readInterstitialToggleFile())
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The read may finish after the user has left, so no ad is set up
                                // for an activity that is closing.
                                if (!isFinishing())
                                {
                                    // onDestroy frees this slot and the download and posting ones.
                                    MoPubHelper.get().initInterstitial(MainActivity.this, MoPubHelper.POSITION_START, getResources().getString(R.string.mopub_interstitial_start));
                                    MoPubHelper.get().loadInterstitial(MoPubHelper.POSITION_START);
                                    // The flag is static, so later instances in the same process
                                    // do not fetch the file or load the start ad again.
                                    shouldDisplay = false;
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        // The download and posting interstitials are loaded on every create, with no remote
        // toggle; they are shown only after the last tile.
        MoPubHelper.get().initInterstitial(this, MoPubHelper.POSITION_DOWNLOAD, getResources().getString(R.string.mopub_interstitial_download));
        MoPubHelper.get().loadInterstitial(MoPubHelper.POSITION_DOWNLOAD);
        MoPubHelper.get().initInterstitial(this, MoPubHelper.POSITION_POST_INSTAGRAM, getResources().getString(R.string.mopub_interstitial_post_instagram));
        MoPubHelper.get().loadInterstitial(MoPubHelper.POSITION_POST_INSTAGRAM);

        // load mopub banner ad
        loadMoPubView();

        // Runs last because it needs the grid list, both adapters and the views set up above.
        init(true);
    }

    @Override
    protected void onDestroy()
    {
        // Frees the three interstitial slots set up in onCreate before MoPub and the activity are
        // torn down.
        MoPubHelper.get().destroyInterstitial(MoPubHelper.POSITION_START);
        MoPubHelper.get().destroyInterstitial(MoPubHelper.POSITION_DOWNLOAD);
        MoPubHelper.get().destroyInterstitial(MoPubHelper.POSITION_POST_INSTAGRAM);
        MoPub.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public void onItemSelected(int position, GridSize gridSize)
    {
        // No photo has been chosen yet, so grid sizes cannot change.
        if (currentStep == Constants.STEP_CHOOSE_PHOTO)
        {
            // In the choose step there is no photo yet, so grid sizes cannot change.
            AlertUtils.showToast(this, R.string.message_first_select_photo);
        }
        else
        {
            if (gridSize.isLocked())
            {
                // Saved before the load so that onRewardedVideoCompleted knows which size to
                // unlock.
                this.gridSizeToUnlock = position;
                loadRewardedVideo();
            }
            else
            {
                selectGridSize(position, gridSize);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes match the ones passed to startActivityForResult.
        if (requestCode == Constants.REQUEST_CHOOSE_PHOTO) // get photo from device storage
        {
            if (resultCode == RESULT_OK)
            {
                // The picked image is turned into a file path through its DATA column so it can be
                // decoded from disk.
                final Uri selectedImage = data.getData();
                final String[] filePathColumn = {MediaStore.Images.Media.DATA};
                final Cursor cursor = getContentResolver()
                        .query(selectedImage, filePathColumn, null, null, null);
                try
                {
                    cursor.moveToFirst();
                    final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String picturePath = cursor.getString(columnIndex);
                    // A null path means the picked item has no readable file path; the user only
                    // gets an error toast and the step does not change.
                    if (picturePath != null)
                    {
                        // The orientation read from the picked Uri is passed to the decoder so the
                        // picture is shown upright.
                        Bitmap rawBitmap = ImageUtils.decodePicture(picturePath, 1024, ImageUtils.getImageOrientation(getApplicationContext(), selectedImage));
                        setBitmapToCropView(rawBitmap);

                        linCropOptions.setVisibility(View.VISIBLE);
                        // Only a decoded photo moves the flow into the crop step and shows the
                        // crop options.
                        currentStep = Constants.STEP_CROP_PHOTO;
                    }
                    else
                    {
                        AlertUtils.showToast(this, R.string.message_error_occurred);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    AlertUtils.showToast(this, R.string.message_error_occurred);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }

                // Logged for every successful pick result, including ones that failed to decode.
                sendSelectPhotoEvent();
            }
        }
        else if (requestCode == Constants.REQUEST_TAKE_PHOTO) // get photo from camera
        {
            if (resultCode == RESULT_OK)
            {
                try
                {
                    final ContentResolver cr = this.getContentResolver();
                    // The camera app wrote the full image into photoFile through EXTRA_OUTPUT, so
                    // the bitmap is read back from that file rather than from the intent.
                    Bitmap rawBitmap = ImageUtils.decodePicture(MediaStore.Images.Media.getBitmap(cr, Uri.fromFile(photoFile)), 1024);
                    rawBitmap = ImageUtils.rotateImage(rawBitmap, photoFile.getAbsolutePath());
                    setBitmapToCropView(rawBitmap);

                    linCropOptions.setVisibility(View.VISIBLE);
                    currentStep = Constants.STEP_CROP_PHOTO;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    AlertUtils.showToast(this, R.string.message_error_occurred);
                }

                // As with picking, the event is logged even if decoding failed.
                sendTakePhotoEvent();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults)
    {
        switch (requestCode)
        {
            // The codes match choosePhoto and takePhoto. Each request asks for one permission, so
            // only the first result is checked.
            case Constants.PERMISSION_WRITE_EXTERNAL_STORAGE:
                // Each request asks for one permission, so one granted result starts the action
                // that asked for it; a denial does nothing.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startChoosePhotoIntent();
                }
                break;
            case Constants.PERMISSION_CAMERA:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startTakePhotoIntent();
                }
                break;
        }
    }

    @OnClick(R.id.img_choose_photo)
    public void choosePhoto()
    {
        // Picking from the gallery requires the storage permission; without it the request goes
        // out and onRequestPermissionsResult resumes the action on grant.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED)
        {
            startChoosePhotoIntent();
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick(R.id.img_take_photo)
    public void takePhoto()
    {
        // Same pattern as choosePhoto, with the camera permission and its own request code.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED)
        {
            startTakePhotoIntent();
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, Constants.PERMISSION_CAMERA);
        }
    }

    @OnClick(R.id.img_rate_app)
    public void rateApp()
    {
        Utils.openRateAppIntent(this);
        sendRateAppEvent();
    }

    @OnClick(R.id.img_flip)
    public void flip()
    {
        // Negating the scale mirrors the view: 1 becomes -1 and a second tap brings back 1;
        // setBitmapToImageView later applies the same mirror to the pixels.
        cropView.setScaleX(-cropView.getScaleX());
    }

    @OnClick(R.id.img_rotate)
    public void rotate()
    {
        // set the cropview rotation and aspect ratio
        cropView.setRotation((cropView.getRotation() + 90) % 360);
        // The rotation cycles 0, 90, 180, 270 and back to 0, so the grid has to be applied again
        // for the new orientation.
        applyGridSizeToCropView();
    }

    /**
     * Gives the crop view the selected grid size's cell counts and aspect ratio, swapped while the
     * view is turned 90 or 270 degrees.
     */
    private void applyGridSizeToCropView()
    {
        // For example, with horizontal count 3 and vertical count 4, a view at 90 degrees gets 4
        // horizontal and 3 vertical cells and a 4:3 ratio.
        if (cropView.getRotation() != 90f && cropView.getRotation() != 270f)
        {
            cropView.setHorizontalCellCount(selectedGridSize.getHorizontalCount());
            cropView.setVerticalCellCount(selectedGridSize.getVerticalCount());
            cropView.setAspectRatio(selectedGridSize.getHorizontalCount(), selectedGridSize.getVerticalCount());
        }
        else
        {
            cropView.setHorizontalCellCount(selectedGridSize.getVerticalCount());
            cropView.setVerticalCellCount(selectedGridSize.getHorizontalCount());
            cropView.setAspectRatio(selectedGridSize.getVerticalCount(), selectedGridSize.getHorizontalCount());
        }
    }

    @OnClick(R.id.img_text)
    public void showTextOptions()
    {
        // Text mode turns off touches on the drawing layer so that touches reach the text views.
        linCropOptions.setVisibility(View.GONE);
        linTextOptions.setVisibility(View.VISIBLE);
        linLineOptions.setVisibility(View.GONE);
        drawingView.setTouchEnabled(false);
        rvStickers.setVisibility(View.GONE);

        // The placeholder appears only while there is no text; with text present, txtText itself
        // takes the touches.
        if (txtText.getText().length() == 0)
        {
            txtTapToWrite.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_line)
    public void showLineOptions()
    {
        // Line mode is the only mode that turns touches on for the drawing layer, and it also
        // shows that layer.
        linCropOptions.setVisibility(View.GONE);
        linTextOptions.setVisibility(View.GONE);
        linLineOptions.setVisibility(View.VISIBLE);
        drawingView.setTouchEnabled(true);
        drawingView.setVisibility(View.VISIBLE);
        txtTapToWrite.setVisibility(View.GONE);
        rvStickers.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_stickers)
    public void showStickers()
    {
        // Sticker mode hides the text placeholder and the line tools and shows the sticker list.
        linCropOptions.setVisibility(View.GONE);
        linTextOptions.setVisibility(View.GONE);
        linLineOptions.setVisibility(View.GONE);
        drawingView.setTouchEnabled(false);
        txtTapToWrite.setVisibility(View.GONE);
        rvStickers.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_text_background)
    public void toggleTextShadow()
    {
        // Flips the shadow state; the double tap calls this to switch the shadow on when it is
        // off.
        textBackgroundVisible = !textBackgroundVisible;
        if (textBackgroundVisible)
        {
            txtText.setBackgroundColor(getResources().getColor(R.color.text_shadow));
        }
        else
        {
            txtText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @OnClick(R.id.img_text_font)
    public void onTextFontClicked()
    {
        FragmentManager fm = getSupportFragmentManager();
        final FontsListDialog dialog = new FontsListDialog();

        dialog.setItems(Utils.getAllFonts(this));
        dialog.setListener(new FontSelectedListener()
        {
            @Override
            public void onFontSelected(String fontName)
            {
                // The dialog returns a file name that is loaded from the app's fonts asset folder.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);

                txtText.setTypeface(tf);

                dialog.dismiss();
            }
        });
        dialog.show(fm, "FontsListDialog");
    }

    @OnClick(R.id.img_text_bigger)
    public void onTextBiggerClicked()
    {
        // Adds 3 dp worth of pixels to the current size; the pixel unit matches what getTextSize
        // returns.
        txtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtText.getTextSize() + Utils.convertDipToPixels(this, 3));
    }

    @OnClick(R.id.img_text_smaller)
    public void onTextSmallerClicked()
    {
        txtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtText.getTextSize() - Utils.convertDipToPixels(this, 3));
    }

    @OnClick(R.id.img_text_left)
    public void onTextLeftClicked()
    {
        txtText.setGravity(Gravity.LEFT);
    }

    @OnClick(R.id.img_text_center)
    public void onTextCenterClicked()
    {
        txtText.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @OnClick(R.id.img_text_right)
    public void onTextRightClicked()
    {
        txtText.setGravity(Gravity.RIGHT);
    }

    @OnClick(R.id.img_text_color)
    public void onTextColorClicked()
    {
        // The text colour changes only when the dialog closes with a positive result.
        final int[] pickerColors = getResources().getIntArray(R.array.demo_colors);
        new SpectrumDialog.Builder(this).setColors(pickerColors)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener()
                {
                    @Override
                    public void onColorSelected(final boolean positiveResult, @ColorInt final int color)
                    {
                        if (positiveResult)
                        {
                            txtText.setTextColor(color);
                        }
                    }
                }).build().show(getSupportFragmentManager(), "SpectrumDialog");
    }

    @OnClick(R.id.img_line_erase)
    public void onEraserClicked()
    {
        // Erasing stays on until one of the colour buttons is pressed, since each of them calls
        // setErase(false).
        drawingView.setErase(true);
    }

    @OnClick(R.id.img_line_bigger)
    public void onBigBrushClicked()
    {
        // Grows in steps of 5 only while the size is below 80; for example, from 75 one tap gives
        // 80 and the next tap does nothing.
        if (drawingView.getBrushSize() < 80)
        {
            drawingView.setBrushSize(drawingView.getBrushSize() + 5);
        }
    }

    @OnClick(R.id.img_line_smaller)
    public void onSmallBrushClicked()
    {
        // Shrinks in steps of 5 only while the size is above 10; for example, from 15 one tap
        // gives 10 and the next tap does nothing.
        if (drawingView.getBrushSize() > 10)
        {
            drawingView.setBrushSize(drawingView.getBrushSize() - 5);
        }
    }

    // line colors
    @OnClick(R.id.img_line_color_white)
    public void setWhiteLineColor()
    {
        // Picking a colour also leaves eraser mode.
        drawingView.setErase(false);
        drawingView.setBrushColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.img_line_color_black)
    public void setBlackLineColor()
    {
        drawingView.setErase(false);
        drawingView.setBrushColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.img_line_color_red)
    public void setRedLineColor()
    {
        drawingView.setErase(false);
        drawingView.setBrushColor(getResources().getColor(R.color.red));
    }

    @OnClick(R.id.img_line_color_blue)
    public void setBlueLineColor()
    {
        drawingView.setErase(false);
        drawingView.setBrushColor(getResources().getColor(R.color.blue));
    }

    @OnClick(R.id.img_line_color_yellow)
    public void setYellowLineColor()
    {
        drawingView.setErase(false);
        drawingView.setBrushColor(getResources().getColor(R.color.yellow));
    }

    @OnClick(R.id.lin_button_cancel)
    public void onCancelClicked()
    {
        // Before a photo reaches the edit step there is nothing to discard, so cancel does
        // nothing.
        if (currentStep == Constants.STEP_CHOOSE_PHOTO || currentStep == Constants.STEP_CROP_PHOTO)
        {
            return;
        }

        // Goes back to the start of editing: the turned photo stays in the edit view, while the
        // text, lines and stickers are removed.
        currentStep = Constants.STEP_EDIT_PHOTO;
        linChoosePhotoOptions.setVisibility(View.GONE);
        linEditPhotoOptions.setVisibility(View.VISIBLE);
        linCropOptions.setVisibility(View.GONE);
        linGridSizes.setVisibility(View.GONE);
        cropView.setVisibility(View.GONE);

        relEditPhoto.setVisibility(View.VISIBLE);
        imgEditPhoto.setVisibility(View.VISIBLE);
        imgEditPhoto.setGuidelines(2);

        // The edit view gets the same cell counts that onDoneClicked gave it.
        imgEditPhoto.setVerticalCellCount(selectedGridSize.getVerticalCount());
        imgEditPhoto.setHorizontalCellCount(selectedGridSize.getHorizontalCount());

        // The edit bitmap is already turned, so the grid keeps the selected orientation, as in onDoneClicked.
        imgEditPhoto.setAspectRatio(selectedGridSize.getHorizontalCount(), selectedGridSize.getVerticalCount());

        imgEditPhoto.setEnabled(false);
        imgEditPhoto.invalidate();

        sendEditPhotoEvent();
        txtText.setText("");
        txtText.setVisibility(View.GONE);
        txtTapToWrite.setVisibility(View.GONE);
        // Clears the drawn lines and turns the layer off until line mode is chosen again.
        drawingView.clearAll();
        drawingView.setTouchEnabled(false);
        drawingView.setVisibility(View.GONE);
        canvasView.removeAllViews();
    }

    @OnClick(R.id.lin_button_done)
    public void onDoneClicked()
    {
        // The first Done confirms the crop and moves to editing; the second Done turns the edited
        // picture into tiles.
        if (currentStep == Constants.STEP_CROP_PHOTO)   // cropping
        {
            currentStep = Constants.STEP_EDIT_PHOTO;
            // The back button shows up from here on, so the user can return to cropping.
            imgBack.setVisibility(View.VISIBLE);
            linChoosePhotoOptions.setVisibility(View.GONE);
            linEditPhotoOptions.setVisibility(View.VISIBLE);
            linCropOptions.setVisibility(View.GONE);
            linGridSizes.setVisibility(View.GONE);
            cropView.setVisibility(View.GONE);

            relEditPhoto.setVisibility(View.VISIBLE);
            imgEditPhoto.setVisibility(View.VISIBLE);
            imgEditPhoto.setGuidelines(2);

            imgEditPhoto.setVerticalCellCount(selectedGridSize.getVerticalCount());
            imgEditPhoto.setHorizontalCellCount(selectedGridSize.getHorizontalCount());

            // The grid is not swapped here because setBitmapToImageView turns the pixels
            // themselves.
            imgEditPhoto.setAspectRatio(selectedGridSize.getHorizontalCount(), selectedGridSize.getVerticalCount());

            imgEditPhoto.setEnabled(false);
            imgEditPhoto.invalidate();

            sendEditPhotoEvent();
            // The crop is handed over unrotated; the view's mirror and rotation are applied to it
            // in setBitmapToImageView.
            setBitmapToImageView(cropView.getCroppedImage());
        }
        else if (currentStep == Constants.STEP_EDIT_PHOTO)  // edit photo
        {
            // Sticker handles are hidden before the capture so they do not appear in the tiles.
            removeStickerTools();

            cropView.setVisibility(View.GONE);
            // The guideline setting is changed before the view is captured.
            imgEditPhoto.setGuidelines(0);

            // From this step, onDoneClicked and onCancelClicked do nothing, and Done and Cancel
            // are hidden below.
            currentStep = Constants.STEP_POST_SEGMENTS;
            rvPhotoSegments.setVisibility(View.VISIBLE);
            linHeader1.setVisibility(View.GONE);
            linHeader2.setVisibility(View.GONE);
            linButtonCancel.setVisibility(View.GONE);
            linButtonDone.setVisibility(View.GONE);
            linDownload.setVisibility(View.VISIBLE);
            linPostInstagram.setVisibility(View.VISIBLE);
            txtTapToWrite.setVisibility(View.GONE);
            // The whole container is captured and cut into tiles using the selected grid's
            // horizontal and vertical counts.
            photoSegmentsAdapter.setData(ImageUtils.getPhotoSegments(getEditedBitmap(), selectedGridSize.getHorizontalCount(), selectedGridSize.getVerticalCount()));
            // The edit container is hidden only after the capture above has read it.
            relEditPhoto.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lin_download)
    public void downloadPhoto()
    {
        // Saves the tile the adapter currently points at; a null tile only shows an error and does
        // not move to the next one.
        Bitmap bitmap = photoSegmentsAdapter.getCurrentBitmap();
        if (bitmap != null)
        {
            Utils.saveBitmapToSDCard(this, bitmap);
            AlertUtils.showToast(this, R.string.message_photo_saved);

            // The download interstitial is shown only after the last tile, not after every save.
            if (photoSegmentsAdapter.isLastSegment())
            {
                MoPubHelper.get().showInterstitial(MoPubHelper.POSITION_DOWNLOAD);
            }

            sendDownloadEvent();

            // The adapter moves to the next tile 500 ms later, after the save and toast have run.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    photoSegmentsAdapter.incrementIndex();
                }
            }, 500);
        }
        else
        {
            AlertUtils.showToast(this, R.string.message_error_occurred);
        }
    }

    @OnClick(R.id.lin_post_instagram)
    public void postOnInstagram()
    {
        // Same sequence as downloadPhoto, but the tile goes to the cache directory and is handed
        // to the Instagram share.
        Bitmap bitmap = photoSegmentsAdapter.getCurrentBitmap();
        if (bitmap != null)
        {
            Utils.saveBitmapToCacheDirectory(this, bitmap);
            Utils.sharePhotoOnInstagram(this);

            if (photoSegmentsAdapter.isLastSegment())
            {
                // Like downloads, the posting interstitial is shown only after the last tile.
                MoPubHelper.get().showInterstitial(MoPubHelper.POSITION_POST_INSTAGRAM);
            }

            sendPostInstagramEvent();

            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Moves to the next tile after the same 500 ms delay as downloads.
                    photoSegmentsAdapter.incrementIndex();
                }
            }, 500);
        }
        else
        {
            AlertUtils.showToast(this, R.string.message_error_occurred);
        }
    }

    @OnClick(R.id.img_back)
    public void back()
    {
        // Returns to cropping with the current photo; the crop view keeps its rotation and mirror,
        // and all edits and tiles are dropped.
        init(false);
    }

    /**
     * prepares the UI for editing new image
     * @param resetCropView whether the cropview is reset or not
     */
    private void init(boolean resetCropView)
    {
        // The choose step is set first; it stays that way only when the crop view is reset.
        currentStep = Constants.STEP_CHOOSE_PHOTO;
        imgBack.setVisibility(View.GONE);
        linHeader1.setVisibility(View.VISIBLE);
        linHeader2.setVisibility(View.VISIBLE);
        // Undoes the size that setBitmapToCropView may have fitted to the previous bitmap.
        cropView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
        cropView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        cropView.setVisibility(View.VISIBLE);

        if (resetCropView)
        {
            // A fresh start shows the placeholder in a disabled crop view and hides flip and
            // rotate until a photo arrives.
            cropView.setImageResource(R.mipmap.placeholder);
            cropView.setEnabled(false);
            imgFlip.setVisibility(View.GONE);
            imgRotate.setVisibility(View.GONE);
        }
        else
        {
            // Keeping the image means the flow goes straight back to the crop step.
            currentStep = Constants.STEP_CROP_PHOTO;
            cropView.setEnabled(true);
        }

        // The grid resets to 3 X 3; selectGridSize applies it in the crop view's current
        // orientation.
        selectedGridSize = gridSizes.get(2);
        selectGridSize(2, selectedGridSize);

        // The previous edit bitmap is dropped so the next crop does not briefly show the old one.
        imgEditPhoto.setImageBitmap(null);
        imgEditPhoto.setVisibility(View.GONE);
        rvPhotoSegments.setVisibility(View.GONE);
        txtText.setText("");
        txtText.setVisibility(View.GONE);
        txtTapToWrite.setVisibility(View.GONE);
        drawingView.clearAll();
        drawingView.setTouchEnabled(false);
        drawingView.setVisibility(View.GONE);
        canvasView.removeAllViews();
        linChoosePhotoOptions.setVisibility(View.VISIBLE);
        linEditPhotoOptions.setVisibility(View.GONE);
        linGridSizes.setVisibility(View.VISIBLE);
        linCropOptions.setVisibility(View.GONE);
        linTextOptions.setVisibility(View.GONE);
        linLineOptions.setVisibility(View.GONE);
        linButtonCancel.setVisibility(View.VISIBLE);
        linButtonDone.setVisibility(View.VISIBLE);
        linDownload.setVisibility(View.GONE);
        linPostInstagram.setVisibility(View.GONE);

        // Puts the tile index back at the start for the next photo.
        photoSegmentsAdapter.resetIndex();
    }

    /**
     * Selects the grid size and configures the cropview accordingly
     * @param position selected grid size position in the list
     * @param gridSize selected grid size
     */
    private void selectGridSize(int position, GridSize gridSize)
    {
        // Marks the position in the adapter and then configures the crop view; selecting the same
        // size again just applies it again.
        selectedGridSize = gridSize;
        gridSizeAdapter.selectItem(position);

        // A turned crop view takes the size turned, as in rotate.
        applyGridSizeToCropView();
        // Redraws the crop view with the new grid.
        cropView.invalidate();
    }

    /**
     * starts choose photo intent
     */
    private void startChoosePhotoIntent()
    {
        // Opens the gallery, or shows a toast when no app can handle the pick intent.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (galleryIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivityForResult(galleryIntent, Constants.REQUEST_CHOOSE_PHOTO);
        }
        else
        {
            AlertUtils.showToast(this, R.string.message_activity_not_found);
        }
    }

    /**
     * starts take photo intent
     */
    private void startTakePhotoIntent()
    {
        // The temporary file is created only once a camera app exists, and its Uri goes into
        // EXTRA_OUTPUT so the camera writes the full image there.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null)
        {
            photoFile = Utils.createTemporaryFile("temp_pic", ".jpg");
            if (photoFile != null)
            {
                final Uri uri = Uri.fromFile(photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, Constants.REQUEST_TAKE_PHOTO);
            }
            else
            {
                AlertUtils.showToast(this, R.string.message_error_occurred);
            }
        }
        else
        {
            AlertUtils.showToast(this, R.string.message_activity_not_found);
        }
    }

    /**
     * sets the bitmap to cropview
     * @param bitmap the bitmap
     */
    public void setBitmapToCropView(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            // Measured once, while the crop view still matches its parent; later calls reuse this
            // size even after the layout params below shrink the view.
            if (cropViewWidth == 0 && cropViewHeight == 0)
            {
                cropViewWidth = cropView.getWidth();
                cropViewHeight = cropView.getHeight();
            }

            // Each bitmap starts from a full-size view before the fit below shrinks one side.
            cropView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            cropView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            cropView.setImageBitmap(bitmap);
            cropView.setEnabled(true);
            imgFlip.setVisibility(View.VISIBLE);
            imgRotate.setVisibility(View.VISIBLE);

            final int originalWidth = bitmap.getWidth();
            final int originalHeight = bitmap.getHeight();
            // A result of -1 keeps the cached width and derives the height; 1 keeps the cached
            // height and derives the width; any other result leaves both sides matching the
            // parent.
            final int dimensionCheck = Utils.checkDimensions(originalWidth, originalHeight, cropViewWidth, cropViewHeight);

            if (dimensionCheck == -1)
            {
                cropView.getLayoutParams().height = Utils.getScaledHeight(originalWidth, originalHeight, cropViewWidth);
            }
            else if (dimensionCheck == 1)
            {
                cropView.getLayoutParams().width = Utils.getScaledWidth(originalWidth, originalHeight, cropViewHeight);
            }
        }
    }

    /**
     * sets the bitmap to editable imageview
     * @param sourceBitmap the bitmap
     */
    public void setBitmapToImageView(final Bitmap sourceBitmap)
    {
        if (sourceBitmap != null)
        {
            // The spinner covers the delayed work below and is hidden again when it finishes.
            pbLoading.setVisibility(View.VISIBLE);

            // The edit view was just made visible in onDoneClicked, so its size is read only after
            // this 500 ms delay, once a layout pass can have run.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (imageViewWidth == 0 && imageViewHeight == 0)
                    {
                        imageViewWidth = imgEditPhoto.getWidth();
                        imageViewHeight = imgEditPhoto.getHeight();
                    }

                    Matrix matrix = new Matrix();
                    // The crop view's on-screen mirror, then its rotation, is applied to the pixels
                    // here. For example, 90 turns a 600x800 crop into 800x600.
                    matrix.postScale(cropView.getScaleX(), 1);
                    matrix.postRotate(cropView.getRotation());
                    // The new bitmap carries the mirror and rotation in its pixels, so the edit
                    // view itself is never mirrored or turned.
                    Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

                    // Starts from full size and then shrinks one side, as setBitmapToCropView
                    // does, using the cached edit view size.
                    imgEditPhoto.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
                    imgEditPhoto.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
                    imgEditPhoto.setImageBitmap(bitmap);

                    final int originalWidth = bitmap.getWidth();
                    final int originalHeight = bitmap.getHeight();
                    final int dimensionCheck = Utils.checkDimensions(originalWidth, originalHeight, imageViewWidth, imageViewHeight);

                    if (dimensionCheck == -1)
                    {
                        imgEditPhoto.getLayoutParams().height = Utils.getScaledHeight(originalWidth, originalHeight, imageViewWidth);
                    }
                    else if (dimensionCheck == 1)
                    {
                        imgEditPhoto.getLayoutParams().width = Utils.getScaledWidth(originalWidth, originalHeight, imageViewHeight);
                    }

                    pbLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    public Bitmap getEditedBitmap()
    {
        // The drawing cache is turned on just for this capture and turned off again after the
        // bitmap has been made from it.
        relEditPhoto.setDrawingCacheEnabled(true);
        // Lays the container out at its measured size at the origin before the cache is built.
        relEditPhoto.layout(0, 0, relEditPhoto.getMeasuredWidth(), relEditPhoto.getMeasuredHeight());
        relEditPhoto.buildDrawingCache(true);

        final Bitmap b = Bitmap.createBitmap(relEditPhoto.getDrawingCache());
        relEditPhoto.setDrawingCacheEnabled(false);

        return b;
    }

    @Override
    public void onBottomBarOptionClicked(int id)
    {
        // Ids carry the category in their hundreds, so id 250 picks category 2; the list then
        // switches to that category's stickers.
        stickersAdapter.setItems(Utils.getStickers(id/100));
        rvStickers.setAdapter(stickersAdapter);

        selectedCategory = id/100;
    }

    @Override
    public void onBackgroundIconOptionClicked(int id)
    {
        // An offset of 0 within the category is the item that goes back to the category bar.
        if(id - selectedCategory*100 == 0){
            rvStickers.setAdapter(stickerCategoriesAdapter);
        }else{
            StickerImageView sticker = new StickerImageView(this);
            // Offsets from 1 upward map to array index offset minus 1; in category 2, id 203 gives
            // index 2.
            sticker.setImageDrawable(getResources().getDrawable(Constants.STICKERS.get(selectedCategory)[id - selectedCategory*100 - 1]));
            // Each sticker is a new child of the canvas, so repeated taps add more stickers.
            canvasView.addView(sticker);
        }
    }

    public void loadMoPubView()
    {
        // Sets the banner's ad unit from resources and starts loading it; onCreate calls this
        // once.
        MoPubView moPubView = findViewById(R.id.mopub_view);
        moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_id));
        moPubView.loadAd();
    }

    public void changeLayerPriority(int layer)
    {
        // Raising one layer above the other lets its touches and drawing sit on top of the photo
        // container's other children.
        switch (layer)
        {
            case LAYER_STICKERS:
                canvasView.bringToFront();
                relEditPhoto.invalidate();
                break;
            default:
                txtTapToWrite.bringToFront();
                txtText.bringToFront();
                relEditPhoto.invalidate();
                break;
        }
    }

    private void removeStickerTools()
    {
        // Only StickerImageView children have their controls hidden; the stickers themselves stay
        // in place.
        int count = canvasView.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View child = canvasView.getChildAt(i);
            if (child instanceof StickerImageView)
            {
                ((StickerImageView)child).hideControls();
            }
        }
    }

    public boolean readInterstitialToggleFile()
    {
        BufferedReader in = null;
        try
        {
            // Runs on the background thread from onCreate, because a network read on the main
            // thread throws.
            final URL url = new URL(Constants.ONLAUNCH_FILE_URL);
            in = new BufferedReader(new InputStreamReader(url.openStream()));
            final String firstLine = in.readLine();
            if (firstLine != null)
            {
                // Only a first line exactly equal to "true" enables the start ad; any other text
                // returns false.
                return "true".equals(firstLine);
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            // Any failure to open or read the file counts as false.
            return false;
        }
        finally
        {
            // The reader is closed on every path once it has been opened; a close error is only
            // printed.
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each lifecycle override from here on calls super first and then passes the same event to
     * MoPub.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        MoPub.onStart(this);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        MoPub.onRestart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        MoPub.onBackPressed(this);
    }

    /**
     * Position of the grid size waiting for a reward; it is set in onItemSelected and reset to 0
     * after the reward is granted.
     */
    private int gridSizeToUnlock = 0;

    private void loadRewardedVideo()
    {
        // Only starts loading; the listener's load success callback shows the video.
        MoPubRewardedVideos.loadRewardedVideo(getResources().getString(R.string.mopub_rewarded_ads));
    }

    private void userClickedToWatchAd()
    {
        MoPubRewardedVideos.showRewardedVideo(getResources().getString(R.string.mopub_rewarded_ads));
    }

    /**
     * handles gesture events of the text(textview before double tap event listener is registered)
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Returning true on the first touch keeps the rest of the gesture coming, which double tap
         * detection needs.
         */
        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // A double tap on either text view swaps the placeholder for the editor, gives it
            // focus and asks for the soft keyboard.
            txtTapToWrite.setVisibility(View.GONE);
            txtText.setVisibility(View.VISIBLE);
            txtText.requestFocus();
            InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(txtText, InputMethodManager.SHOW_IMPLICIT);

            // Opening the editor turns the shadow on if it is off, but never turns it off.
            if (!textBackgroundVisible)
            {
                toggleTextShadow();
            }

            return true;
        }
    }


    /**
     * sends select photo event to firebase
     */
    public void sendSelectPhotoEvent()
    {
        // Logged from onActivityResult after a successful gallery result.
        mFirebaseAnalytics.logEvent("select_photo", new Bundle());
    }

    /**
     * sends take photo event to firebase
     */
    public void sendTakePhotoEvent()
    {
        mFirebaseAnalytics.logEvent("take_photo", new Bundle());
    }

    /**
     * sends edit photo event to firebase
     */
    public void sendEditPhotoEvent()
    {
        // Logged from onDoneClicked and onCancelClicked each time the edit step begins.
        mFirebaseAnalytics.logEvent("edit_photo", new Bundle());
    }

    /**
     * sends rate app event to firebase
     */
    public void sendRateAppEvent()
    {
        mFirebaseAnalytics.logEvent("rate_app", new Bundle());
    }

    /**
     * sends download event to firebase
     */
    public void sendDownloadEvent()
    {
        // Logged for each tile saved, not once per photo.
        mFirebaseAnalytics.logEvent("image_download", new Bundle());
    }

    /**
     * sends post instagram event to firebase
     */
    public void sendPostInstagramEvent()
    {
        mFirebaseAnalytics.logEvent("post_instagram", new Bundle());
    }
}
