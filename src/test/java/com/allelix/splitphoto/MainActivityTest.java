/*
 * Drives MainActivity under Robolectric through the whole flow: choosing or taking a photo,
 * picking and unlocking grid sizes, turning and flipping the crop, adding text, lines and
 * stickers, then cutting tiles and saving or posting them one by one. Gallery answers every media
 * query with the path and orientation the test puts in its statics, and the MediaBitmap shadow
 * decodes that file for real, so crops, tiles and saved files carry real pixels. Before each
 * interaction, helpers grant permissions, make intents resolvable and deliver activity results.
 * After each click they idle the paused main looper so that posted work runs. Most photo checks
 * use a 300 x 300 picture of nine coloured cells and compare pixels against CELLS with a
 * per-channel tolerance.
 */
package com.allelix.splitphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelix.splitphoto.adapter.PhotoSegmentsAdapter;
import com.allelix.splitphoto.models.PhotoSegment;
import com.allelix.splitphoto.utils.Constants;
import com.allelix.splitphoto.utils.ImageUtils;
import com.allelix.splitphoto.utils.Utils;
import com.knef.stickerview.StickerImageView;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.thebluealliance.spectrum.internal.ColorItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each thing a user does in the app, started from MainActivity as Robolectric launches it,
 * through the views a user taps and the activity results Android delivers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.MediaBitmap.class)
public class MainActivityTest {
    /** the colours of the 3 x 3 cells of the test photo, row by row */
    static final int[] CELLS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.WHITE, Color.GRAY};
    /**
     * The data Uri handed back as the picker's result. Gallery ignores the Uri it is queried with,
     * so the trailing id only has to make a well-formed content Uri.
     */
    static final Uri PICKED = Uri.parse("content://media/external/images/media/7");
    /**
     * The package the sent share intent must name. handles registers a resolver for an intent with
     * this package, and the post test compares it with the started intent's package.
     */
    static final String INSTAGRAM = "com.instagram.android";

    /**
     * Built fresh in launch for each test, and rebuilt by the unlock tests to show that state read
     * from shared preferences carries over to a new activity.
     */
    MainActivity activity;

    /** The MediaStore row of the picked image: its file path and orientation. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by pick, or directly by a test before picking. A null path yields a row with a null
         * DATA value, which errorsShowAMessage expects to end in the error toast.
         */
        static String path;
        /**
         * Degrees reported in the ORIENTATION column. With 90, a wide halves file must be shown
         * upright as red over blue.
         */
        static int orientation;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row with both columns, whatever Uri, projection or
            // selection is asked for. A caller that finds columns by name, as
            // ImageUtils.getImageOrientation does, therefore still reads them.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION});
            cursor.addRow(new Object[] {path, orientation});
            return cursor;
        }

        /** The media scan that Android runs before it hands a file Uri to the camera: the file keeps its Uri. */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            // Whatever the method name, the arg is taken as a file path and echoed back as a file
            // Uri.
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write operations change nothing: insert yields no Uri, and delete and update report
         * zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Android's own MediaStore.Images.Media.getBitmap, in place of Robolectric's fixed stand-in bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            // Opens the Uri through the resolver and decodes the bytes. decodeStream returns null
            // for data it cannot decode, and the stream is closed either way.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void launch() {
        // Registered before the activity is built, so any media query made during setup already
        // reaches Gallery. setup then runs create, start and resume, and idle(0) drains what they
        // posted.
        Robolectric.setupContentProvider(Gallery.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    static void idle(long millis) {
        // The main looper is paused under Robolectric, so queued tasks run only here. The clock
        // moves on by millis and every task due by then runs; with 0, only tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(View view) {
        // performClick returns false for a view with no click listener, so tapping a view the
        // activity never wired fails the test here instead of silently doing nothing.
        assertTrue(view.performClick());
        idle(0);
    }

    void click(int id) {
        // An id missing from the current layout gives null, and click then throws a
        // NullPointerException.
        click(activity.findViewById(id));
    }

    static Bitmap bitmapOf(ImageView view) {
        // Throws ClassCastException when the view shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap draw(View view) {
        // The bitmap takes the view's laid-out size, so the view must already have been measured.
        // A zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int centre(Bitmap bitmap) {
        // Uses integer halves, so a 300 x 100 crop is read at (150, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void assertColour(int expected, int actual) {
        // Checks each 8-bit channel on its own, from blue at shift 0 up to alpha at shift 24, and
        // allows a gap below 40 so that smoothing from scaling and JPEG compression still passes.
        // For expected 0xFFFF0000 and actual 0xFFE01010 the gaps are 16, 16, 31 and 0, so it
        // passes. For actual 0xFFC00000, red is off by 63 and it fails.
        for (int shift = 0; shift <= 24; shift += 8) {
            int difference = ((expected >>> shift) & 0xff) - ((actual >>> shift) & 0xff);
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), Math.abs(difference) < 40);
        }
    }

    /** a size x size photo of 3 x 3 cells coloured as CELLS */
    static Bitmap cells(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        for (int cell = 0; cell < 9; cell++) {
            paint.setColor(CELLS[cell]);
            // The column is cell % 3 and the row is cell / 3, each scaled by size / 3 with integer
            // maths. For size 300, cell 4 starts at (100, 100) and fills to (200, 200). Callers
            // pass 300 and 30, both multiples of 3, so the cells meet edge to edge.
            int x = cell % 3 * size / 3, y = cell / 3 * size / 3;
            new Canvas(bitmap).drawRect(x, y, x + size / 3, y + size / 3, paint);
        }
        return bitmap;
    }

    /** a photo file whose left half is red and right half blue */
    static File halves(int width, int height, Bitmap.CompressFormat format, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red rectangle spans x from 0 to width / 2, so a 2048 x 1024 photo is red in its left
        // 1024 columns and blue in the rest.
        new Canvas(bitmap).drawRect(0, 0, width / 2, height, red);
        return save(bitmap, format, file);
    }

    static File save(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        // Returning the file lets a call such as save(cells(300), ...) feed straight into pick.
        return file;
    }

    /** The crop view shows a width x height photo, red on top and blue below: a halves photo turned upright. */
    void assertCropViewShowsRedOverBlue(int width, int height) {
        Bitmap shown = bitmapOf(activity.cropView);
        assertEquals(width, shown.getWidth());
        assertEquals(height, shown.getHeight());
        // Samples the centre column a tenth from the top and a tenth from the bottom, well clear
        // of the red-blue edge at half height where scaling blends the two; for 512 x 1024 that is
        // (256, 102) and (256, 921). A halves photo turned 90 degrees clockwise has its red left
        // half on top.
        assertColour(Color.RED, shown.getPixel(width / 2, height / 10));
        assertColour(Color.BLUE, shown.getPixel(width / 2, height * 9 / 10));
    }

    /** Lets an app of another package handle intents like this one. */
    void handles(Intent intent) {
        // Without a resolving entry, Utils.startActivity finds no handler and shows
        // message_activity_not_found instead of starting anything. errorsShowAMessage relies on
        // this for the share intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Picks the file from the gallery, the storage permission granted. */
    void pick(File photo, int orientation) {
        Gallery.path = photo == null ? null : photo.getAbsolutePath();
        Gallery.orientation = orientation;
        // Granting storage first makes the tap open the picker at once. Without the grant, the tap
        // only requests the permission, as the choose-photo test shows.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        handles(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        click(R.id.img_choose_photo);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult finds the request code by matching the started intent, then delivers
        // RESULT_OK with PICKED as the data, as a gallery app would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        idle(0);
    }

    void pickCells() throws Exception {
        // A 300 x 300 PNG of the nine cells with orientation 0, so the crop step shows it
        // unturned.
        pick(save(cells(300), Bitmap.CompressFormat.PNG, File.createTempFile("cells", ".png")), 0);
    }

    /** The row of the grid size at position, scrolled into view. */
    View gridRow(int position) {
        // Rows off screen have no view holder, so findViewHolderForAdapterPosition would return
        // null and itemView would throw. Scrolling and idling 20 ms first lets the list lay the
        // row out.
        activity.rvGridSizes.scrollToPosition(position);
        idle(20);
        return activity.rvGridSizes.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView list, int position) {
        // Unlike gridRow it does not scroll, so it suits only rows that are already laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void toEditStep() throws Exception {
        pickCells();
        // Done on the crop step without tapping a size. Row 2, 3 X 3, is the one highlighted at
        // start, and the later checks expect a 300-wide edit photo and nine tiles from this path.
        // The 600 ms idle lets the activity's delayed work finish.
        click(R.id.lin_button_done);
        idle(600);
    }

    /** to the edit step with the grid size at position, turned once on the crop step */
    void toTurnedEditStep(int position) throws Exception {
        pickCells();
        // The size is picked before the turn, so the window reshapes for the turned photo, as in
        // gridSizeNeedsAPhotoThenShapesTheCropWindow. Position 0 then yields a 300 x 100 edit
        // photo.
        click(gridRow(position));
        click(R.id.img_rotate);
        click(R.id.lin_button_done);
        idle(600);
    }

    void toSegments() throws Exception {
        toEditStep();
        // The second done, on the edit step, cuts the tiles; the 20 ms idle lets the tile list lay
        // out its rows.
        click(R.id.lin_button_done);
        idle(20);
    }

    void touch(View view, int action, float x, float y, long time) {
        // Down time is 0, the event time is the one given, and there is no meta state. Coordinates
        // are relative to the view because the event is dispatched to it directly. recycle returns
        // the event to the pool once the view has handled it.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** a stroke from (x, 30) to (x + 80, 30) on the drawing view */
    void stroke(int x) {
        // Four events 10 ms apart along y = 30. stroke(10) runs from x 10 through 50 to 90, which
        // is why the line tests sample pixel (50, 30).
        touch(activity.drawingView, MotionEvent.ACTION_DOWN, x, 30, 0);
        touch(activity.drawingView, MotionEvent.ACTION_MOVE, x + 40, 30, 10);
        touch(activity.drawingView, MotionEvent.ACTION_MOVE, x + 80, 30, 20);
        touch(activity.drawingView, MotionEvent.ACTION_UP, x + 80, 30, 30);
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        // Searches depth first with each parent before its children, so the list follows layout
        // order; colours.get(2) is therefore the third swatch in the dialog.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    View dialogView(String tag) {
        // Throws NullPointerException when no fragment has the tag, for example after the dialog
        // is dismissed, and ClassCastException when the fragment is not a DialogFragment.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void startShowsTheChoosePhotoStep() {
        assertEquals(View.VISIBLE, activity.linChoosePhotoOptions.getVisibility());
        Bitmap placeholder = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.placeholder);
        assertEquals(placeholder.getPixel(5, 5), bitmapOf(activity.cropView).getPixel(5, 5));
        assertEquals(5, activity.rvGridSizes.getAdapter().getItemCount());
        assertEquals("3 X 3", ((TextView) gridRow(2).findViewById(R.id.txt_grid_size)).getText().toString());
        // 0xFF90CAF9 is the background of the selected row. The grid test shows it moving to the
        // tapped row, while the other rows take 0xFFE0E0E0.
        assertColour(0xFF90CAF9, centre(((BitmapDrawable) gridRow(2).getBackground()).getBitmap()));
        assertEquals(View.GONE, gridRow(2).findViewById(R.id.img_locked).getVisibility());
        assertEquals(View.VISIBLE, gridRow(3).findViewById(R.id.img_locked).getVisibility());
        assertEquals(View.VISIBLE, gridRow(4).findViewById(R.id.img_locked).getVisibility());
        assertEquals(8, activity.rvStickers.getAdapter().getItemCount());
        assertNotNull(activity.findViewById(R.id.mopub_view));
        // The first FirebaseAnalytics log line must mention app_open, so app_open has to be logged
        // during setup before anything else is logged on that tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("app_open"));
    }

    @Test
    public void choosePhotoAsksForStorageThenShowsThePickedImageUpright() throws Exception {
        Gallery.path = halves(2048, 1024, Bitmap.CompressFormat.PNG, File.createTempFile("pick", ".png")).getAbsolutePath();
        Gallery.orientation = 90;
        handles(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        click(R.id.img_choose_photo);
        // Without the grant, the tap only asks for storage with this request code and starts
        // nothing yet.
        assertEquals(Constants.PERMISSION_WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered by calling the callback directly, and the picker must be started
        // from it with REQUEST_CHOOSE_PHOTO.
        activity.onRequestPermissionsResult(Constants.PERMISSION_WRITE_EXTERNAL_STORAGE, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_CHOOSE_PHOTO, started.requestCode);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        idle(0);

        // The 2048 x 1024 file comes back at half size and turned by Gallery's 90 degrees: 1024 x
        // 512 stood on end is 512 x 1024, with the red left half now on top.
        assertCropViewShowsRedOverBlue(512, 1024);
        assertEquals(View.VISIBLE, activity.linCropOptions.getVisibility());
        assertEquals(View.VISIBLE, activity.imgFlip.getVisibility());
        assertEquals(View.VISIBLE, activity.imgRotate.getVisibility());
    }

    @Test
    public void takePhotoShowsTheCameraPhotoTurnedByItsExif() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        handles(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        click(R.id.img_take_photo);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_TAKE_PHOTO, started.requestCode);

        // The capture intent carries an EXTRA_OUTPUT Uri. The test writes a 200 x 100 JPEG to its
        // path, as a camera would, then tags the file ROTATE_90 in its EXIF. The result comes back
        // with null data because the picture is already in that file.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        halves(200, 100, Bitmap.CompressFormat.JPEG, new File(output.getPath()));
        ExifInterface exif = new ExifInterface(output.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle(0);

        // A 100 x 200 picture with red on top means the file's EXIF orientation was applied;
        // ImageUtils.rotateImage maps ROTATE_90 to a 90 degree turn.
        assertCropViewShowsRedOverBlue(100, 200);
    }

    @Test
    public void gridSizeNeedsAPhotoThenShapesTheCropWindow() throws Exception {
        click(gridRow(0));
        // With no photo yet, tapping a size only shows message_first_select_photo.
        assertEquals(activity.getString(R.string.message_first_select_photo), ShadowToast.getTextOfLatestToast());

        pickCells();
        click(gridRow(0));
        // Row 0 on the 300 x 300 cells gives a 300 x 100 crop through the middle, whose centre
        // pixel lies in CELLS[4].
        Bitmap cropped = activity.cropView.getCroppedImage();
        assertEquals(300, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertColour(CELLS[4], centre(cropped));
        assertColour(0xFF90CAF9, centre(((BitmapDrawable) gridRow(0).getBackground()).getBitmap()));
        // The highlight follows the tap: row 0 now has 0xFF90CAF9, and row 2, selected at start,
        // has 0xFFE0E0E0.
        assertColour(0xFFE0E0E0, centre(((BitmapDrawable) gridRow(2).getBackground()).getBitmap()));

        // a size picked on a turned photo takes the turned shape
        click(R.id.img_rotate);
        click(gridRow(1));
        // Row 1 gives a 300 x 200 window on the upright photo and a 200 x 300 window once the
        // photo is turned.
        assertEquals(200, activity.cropView.getCroppedImage().getWidth());
        assertEquals(300, activity.cropView.getCroppedImage().getHeight());
    }

    @Test
    public void lockedSizeOpensOnlyAfterACompletedRewardedVideo() throws Exception {
        pickCells();
        click(gridRow(3));
        // No rewarded video is loaded, so the tap shows the load-failure toast and row 3 stays
        // locked.
        assertEquals("Rewarded video failed to load", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, gridRow(3).findViewById(R.id.img_locked).getVisibility());

        // After MoPubRewardedVideos.playNextVideoForTest has been called, the same tap unlocks row
        // 3.
        MoPubRewardedVideos.playNextVideoForTest();
        click(gridRow(3));
        assertEquals(View.GONE, gridRow(3).findViewById(R.id.img_locked).getVisibility());
        // The unlock time is kept in millis under grid3x4, in the preferences named after the
        // package, and must be within a second of now.
        long stored = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getLong("grid3x4", 0);
        assertEquals(System.currentTimeMillis(), stored, 1000);

        // A rebuilt activity reads that time back, so row 3 stays open while row 4, whose key is
        // grid3x5, stays locked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        assertEquals(View.GONE, gridRow(3).findViewById(R.id.img_locked).getVisibility());
        assertEquals(View.VISIBLE, gridRow(4).findViewById(R.id.img_locked).getVisibility());
    }

    @Test
    public void flipMirrorsAndRotateTurnsTheCropWindow() throws Exception {
        pickCells();
        click(gridRow(1));
        click(R.id.img_flip);
        // Flip mirrors the crop view through scaleX, toggling between -1 and 1 on each tap.
        assertEquals(-1f, activity.cropView.getScaleX(), 0);
        click(R.id.img_flip);
        assertEquals(1f, activity.cropView.getScaleX(), 0);

        click(R.id.img_rotate);
        // Each turn adds 90 degrees to the view's rotation and swaps the sides of the crop window,
        // so 300 x 200 becomes 200 x 300.
        assertEquals(90f, activity.cropView.getRotation(), 0);
        Bitmap cropped = activity.cropView.getCroppedImage();
        assertEquals(200, cropped.getWidth());
        assertEquals(300, cropped.getHeight());

        click(R.id.img_rotate);
        assertEquals(180f, activity.cropView.getRotation(), 0);
        assertEquals(300, activity.cropView.getCroppedImage().getWidth());

        // five rotations equal one; the flip is cut along with the turn
        for (int tap = 3; tap <= 5; tap++) {
            click(R.id.img_rotate);
        }
        // After five turns the rotation reads 90, not 450, and the window is 200 wide again.
        assertEquals(90f, activity.cropView.getRotation(), 0);
        assertEquals(200, activity.cropView.getCroppedImage().getWidth());
        click(R.id.img_flip);
        click(R.id.lin_button_done);
        idle(600);
        Bitmap shown = bitmapOf(activity.imgEditPhoto);
        // The edit photo is 300 x 200, the turned window's sides swapped back. Its top row holds
        // CELLS[8] on the left and CELLS[2] on the right, which shows that both the turn and the
        // flip went into the cut.
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertColour(CELLS[8], shown.getPixel(50, 20));
        assertColour(CELLS[2], shown.getPixel(250, 20));

        click(R.id.lin_button_done);
        idle(20);
        // This size cuts 300 x 200 into 6 tiles, 3 across and 2 down, so each tile is 100 x 100.
        // The first tile's upper sixth lies in CELLS[8].
        assertEquals(6, activity.rvPhotoSegments.getAdapter().getItemCount());
        Bitmap tile = bitmapOf((ImageView) row(activity.rvPhotoSegments, 0).findViewById(R.id.img_photo_segment));
        assertEquals(tile.getWidth(), tile.getHeight(), 1);
        assertColour(CELLS[8], tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 6));
    }

    @Test
    public void doneShowsTheCroppedPartTurnedAsTheCropView() throws Exception {
        toTurnedEditStep(0);

        Bitmap shown = bitmapOf(activity.imgEditPhoto);
        assertEquals(300, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // Turning the 300 x 300 cells 90 degrees clockwise makes the middle row read cells 7, 4, 1
        // from left to right. The 300 x 100 window over that row gives CELLS[7] at x 50 and
        // CELLS[1] at x 250.
        assertColour(CELLS[7], shown.getPixel(50, 50));
        assertColour(CELLS[1], shown.getPixel(250, 50));
        assertEquals(View.VISIBLE, activity.linEditPhotoOptions.getVisibility());
        assertEquals(View.VISIBLE, activity.imgBack.getVisibility());
        // Once the edit step shows, the crop view is hidden while the edit options and back button
        // are visible.
        assertEquals(View.GONE, activity.cropView.getVisibility());
    }

    @Test
    public void textIsWrittenSizedAlignedColouredAndFonted() throws Exception {
        toEditStep();
        click(R.id.img_text);
        assertEquals(View.VISIBLE, activity.linTextOptions.getVisibility());
        assertEquals(View.VISIBLE, activity.txtTapToWrite.getVisibility());
        long now = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, timestamped from uptimeMillis so they count as current events,
        // form the double tap that swaps the hint for the editable text.
        touch(activity.txtTapToWrite, MotionEvent.ACTION_DOWN, 5, 5, now);
        touch(activity.txtTapToWrite, MotionEvent.ACTION_UP, 5, 5, now + 50);
        touch(activity.txtTapToWrite, MotionEvent.ACTION_DOWN, 5, 5, now + 150);
        touch(activity.txtTapToWrite, MotionEvent.ACTION_UP, 5, 5, now + 200);
        assertEquals(View.VISIBLE, activity.txtText.getVisibility());
        assertEquals(View.GONE, activity.txtTapToWrite.getVisibility());
        activity.txtText.setText("Hello");

        float size = activity.txtText.getTextSize();
        click(R.id.img_text_bigger);
        // Each bigger tap adds 3 dp, so the pixel step scales with density: 3 px at density 1, 6
        // px at density 2. Smaller takes the same amount off.
        assertEquals(size + 3 * activity.getResources().getDisplayMetrics().density, activity.txtText.getTextSize(), 0.01);
        click(R.id.img_text_smaller);
        assertEquals(size, activity.txtText.getTextSize(), 0.01);
        click(R.id.img_text_right);
        assertEquals(Gravity.RIGHT, activity.txtText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.img_text_center);
        assertEquals(Gravity.CENTER_HORIZONTAL, activity.txtText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        int shadow = activity.getResources().getColor(R.color.text_shadow);
        // The text starts on the text_shadow colour, and the background button turns it
        // transparent.
        assertEquals(shadow, ((ColorDrawable) activity.txtText.getBackground()).getColor());
        click(R.id.img_text_background);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.txtText.getBackground()).getColor());

        click(R.id.img_text_color);
        // The colour dialog is found by its fragment tag and must hold one ColorItem per
        // demo_colors entry. The third swatch sets the text to R.color.red.
        List<ColorItem> colours = find(dialogView("SpectrumDialog"), ColorItem.class);
        assertEquals(activity.getResources().getIntArray(R.array.demo_colors).length, colours.size());
        click(colours.get(2));
        assertEquals(activity.getResources().getColor(R.color.red), activity.txtText.getCurrentTextColor());

        click(R.id.img_text_font);
        RecyclerView fonts = dialogView("FontsListDialog").findViewById(R.id.rv_fonts_list);
        // There is one row per file under assets/fonts, as Utils.getAllFonts lists them. Row 1
        // shows its name without the extension and is drawn in its own typeface.
        assertEquals(activity.getAssets().list("fonts").length, fonts.getAdapter().getItemCount());
        TextView mono = (TextView) row(fonts, 1);
        assertEquals("DejaVuSansMono", mono.getText().toString());
        assertNotEquals(Typeface.DEFAULT, mono.getTypeface());
        Typeface before = activity.txtText.getTypeface();
        click(mono);
        assertNotEquals(before, activity.txtText.getTypeface());
        // Choosing a font changes the text's typeface and dismisses the dialog, so its tag then
        // finds nothing.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FontsListDialog"));
    }

    @Test
    public void linesAreDrawnInTheChosenColourAndErased() throws Exception {
        toEditStep();
        click(R.id.img_line);
        assertEquals(View.VISIBLE, activity.linLineOptions.getVisibility());
        click(R.id.img_line_bigger);
        // The brush starts at 30, and each tap moves it by 5.
        assertEquals(35, activity.drawingView.getBrushSize());
        click(R.id.img_line_smaller);
        assertEquals(30, activity.drawingView.getBrushSize());

        click(R.id.img_line_color_red);
        stroke(10);
        // The red stroke passes through pixel (50, 30), which must now read R.color.red.
        assertColour(activity.getResources().getColor(R.color.red), draw(activity.drawingView).getPixel(50, 30));

        click(R.id.img_line_erase);
        stroke(10);
        // The erase brush clears what it passes over to fully transparent, not to white.
        assertEquals(Color.TRANSPARENT, draw(activity.drawingView).getPixel(50, 30));

        click(R.id.img_line_color_blue);
        stroke(10);
        // Choosing blue after erasing paints again, so the same pixel reads R.color.blue.
        assertColour(activity.getResources().getColor(R.color.blue), draw(activity.drawingView).getPixel(50, 30));
    }

    @Test
    public void stickerCategoryShowsItsStickersAndATapAddsOne() throws Exception {
        toEditStep();
        click(R.id.img_stickers);
        assertEquals(View.VISIBLE, activity.rvStickers.getVisibility());
        RecyclerView.Adapter categories = activity.rvStickers.getAdapter();
        // a second tap before the next layout pass finds no row and is ignored
        View category = row(activity.rvStickers, 2);
        category.performClick();
        click(category);
        // Category row 2 opens its stickers: 15 rows, with the back icon at 0 and the stickers
        // after it. With the ids Utils builds, this category is id 200.
        assertEquals(15, activity.rvStickers.getAdapter().getItemCount());

        idle(20);
        // Row 1 is the category's first sticker, id 201. It adds a sticker view showing
        // sticker_3_1 as the canvas's first child.
        click(row(activity.rvStickers, 1));
        StickerImageView sticker = (StickerImageView) activity.canvasView.getChildAt(0);
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.sticker_3_1);
        assertEquals(centre(expected), centre(((BitmapDrawable) sticker.getDrawable()).getBitmap()));

        View back = row(activity.rvStickers, 0);
        back.performClick();
        click(back);
        // The back row restores the very same categories adapter, not a new one.
        assertSame(categories, activity.rvStickers.getAdapter());
    }

    @Test
    public void cancelClearsTextLinesAndStickersButKeepsThePhoto() throws Exception {
        toTurnedEditStep(1);
        Bitmap photo = bitmapOf(activity.imgEditPhoto);
        activity.txtText.setVisibility(View.VISIBLE);
        activity.txtText.setText("Hello");
        click(R.id.img_line);
        stroke(10);
        // Calling the handlers directly with category 0 and then its sticker 1 adds one sticker
        // without tapping any rows.
        activity.onBottomBarOptionClicked(0);
        activity.onBackgroundIconOptionClicked(1);
        assertEquals(1, activity.canvasView.getChildCount());

        // The flag is cleared so that the check after cancel sees only an invalidate that cancel
        // itself caused.
        shadowOf(activity.drawingView).clearWasInvalidated();
        click(R.id.lin_button_cancel);
        assertTrue(shadowOf(activity.drawingView).wasInvalidated());
        assertEquals("", activity.txtText.getText().toString());
        assertEquals(View.GONE, activity.txtText.getVisibility());
        assertEquals(0, activity.canvasView.getChildCount());
        // The drawing view is shown only so that draw renders it; the pixel the stroke crossed
        // must be transparent again.
        activity.drawingView.setVisibility(View.VISIBLE);
        assertEquals(Color.TRANSPARENT, draw(activity.drawingView).getPixel(50, 30));
        assertSame(photo, bitmapOf(activity.imgEditPhoto));
        assertEquals(View.VISIBLE, activity.imgEditPhoto.getVisibility());
        // the grid window of the turned photo still covers it whole
        assertEquals(photo.getWidth(), activity.imgEditPhoto.getCroppedImage().getWidth());
        assertEquals(photo.getHeight(), activity.imgEditPhoto.getCroppedImage().getHeight());
    }

    @Test
    public void doneOnTheEditStepCutsTheTilesNumberedInPostingOrder() throws Exception {
        toEditStep();
        click(R.id.img_line);
        click(R.id.img_line_color_white);
        // Draws a white line from x 120 to 200 along y 30 on the drawing view.
        stroke(120);
        click(R.id.img_stickers);
        // Opens category row 2 and then adds its first sticker, sticker_3_1, over the photo's top
        // left.
        click(row(activity.rvStickers, 2));
        click(row(activity.rvStickers, 1));
        click(R.id.lin_button_done);
        idle(20);

        assertEquals(View.VISIBLE, activity.rvPhotoSegments.getVisibility());
        assertFalse(activity.rvStickers.isShown());
        assertFalse(activity.linEditPhotoOptions.isShown());
        assertTrue(activity.imgBack.isShown());
        assertTrue(activity.linDownload.isShown());
        assertEquals(9, activity.rvPhotoSegments.getAdapter().getItemCount());
        Bitmap[] tiles = new Bitmap[9];
        for (int position = 0; position < 9; position++) {
            View tile = row(activity.rvPhotoSegments, position);
            // Each label is the tile count minus the position: 9 at position 0, down to 1 at
            // position 8.
            assertEquals(String.valueOf(9 - position), ((TextView) tile.findViewById(R.id.txt_index)).getText().toString());
            tiles[position] = bitmapOf((ImageView) tile.findViewById(R.id.img_photo_segment));
            // Pixel (51, 99) lies near the bottom edge of each 100 x 100 tile, below the line at y
            // 30, so it shows the tile's cell colour.
            assertColour(CELLS[position], tiles[position].getPixel(51, 99));
        }
        // the sticker lies over the first tile, without its frame
        Bitmap sticker = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.sticker_3_1);
        assertColour(centre(sticker), tiles[0].getPixel(48, 48));
        assertColour(CELLS[0], tiles[0].getPixel(1, 48));
        // The line's midpoint at drawing x 160 lands in the second tile at 160 minus the tile
        // width, which is 60 for 100-wide tiles, so the drawing is baked into the tiles in photo
        // pixels.
        assertColour(Color.WHITE, tiles[1].getPixel(120 + 40 - tiles[0].getWidth(), 30));
    }

    @Test
    public void downloadSavesTheTilesFromTheLastBackwards() throws Exception {
        toSegments();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        int red = centre(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.text_bg_red));
        int green = centre(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.text_bg_green));
        // Before any save, the last row's index badge has the text_bg_red background.
        View last = row(activity.rvPhotoSegments, 8).findViewById(R.id.txt_index);
        assertEquals(red, centre(((BitmapDrawable) last.getBackground()).getBitmap()));

        for (int saved = 1; saved <= 9; saved++) {
            // Each download saves the current tile, starting at position 8 (label 1) and walking
            // back to position 0. The saved tile's badge turns green, and the next one turns red.
            click(R.id.lin_download);
            assertEquals(activity.getString(R.string.message_photo_saved), ShadowToast.getTextOfLatestToast());
            idle(500);
            File[] files = folder.listFiles();
            assertEquals(saved, files.length);
            // Names are segment_ plus the save time in millis, all the same length, so sorting by
            // path puts them in save order. In round 1 the file holds CELLS[8].
            Arrays.sort(files);
            assertColour(CELLS[9 - saved], centre(BitmapFactory.decodeFile(files[saved - 1].getPath())));
            View tile = row(activity.rvPhotoSegments, 9 - saved).findViewById(R.id.txt_index);
            assertEquals(green, centre(((BitmapDrawable) tile.getBackground()).getBitmap()));
            if (saved < 9) {
                tile = row(activity.rvPhotoSegments, 8 - saved).findViewById(R.id.txt_index);
                assertEquals(red, centre(((BitmapDrawable) tile.getBackground()).getBitmap()));
            }
        }
    }

    @Test
    public void postOnInstagramSendsTheCurrentTileThenTheNext() throws Exception {
        toSegments();
        handles(new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(INSTAGRAM));
        // The first round sends position 8 and the second sends position 7, so each post moves on
        // to the tile before it.
        for (int tile = 8; tile >= 7; tile--) {
            click(R.id.lin_post_instagram);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(INSTAGRAM, sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is the file Utils writes in the external cache directory, decoded here to
            // check that it holds the current tile's cell.
            assertTrue(stream.getPath().startsWith(activity.getExternalCacheDir().getPath()));
            assertColour(CELLS[tile], centre(BitmapFactory.decodeFile(stream.getPath())));
            idle(500);
        }
    }

    @Test
    public void backReturnsToTheCropStepWithTheSamePhoto() throws Exception {
        toEditStep();
        Bitmap photo = bitmapOf(activity.cropView);
        click(R.id.img_back);
        // Back shows the crop view again, enabled and with the very same bitmap, and hides the
        // edit photo.
        assertEquals(View.VISIBLE, activity.cropView.getVisibility());
        assertEquals(View.GONE, activity.imgEditPhoto.getVisibility());
        assertSame(photo, bitmapOf(activity.cropView));
        assertTrue(activity.cropView.isEnabled());

        // Going forward again from here must still give the 300-wide edit photo and nine tiles.
        click(R.id.lin_button_done);
        idle(600);
        assertEquals(300, bitmapOf(activity.imgEditPhoto).getWidth());
        click(R.id.lin_button_done);
        idle(20);
        assertEquals(9, activity.rvPhotoSegments.getAdapter().getItemCount());
    }

    @Test
    public void rateAppOpensTheStorePage() {
        // Matches the market Uri that Utils.openRateAppIntent builds from the package name.
        Uri page = Uri.parse("market://details?id=" + activity.getPackageName());
        handles(new Intent(Intent.ACTION_VIEW, page));
        click(R.id.img_rate_app);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    // The rules beneath: sticker ids, shapes, brush limits, unlock time, tile order and errors.

    @Test
    public void theLastIdOfTheLastCategoryDecodesToItsLastSticker() {
        // 700 is category 7, the last of eight, because category ids are the index times 100. It
        // lists 21 rows: the back icon and 20 stickers.
        activity.onBottomBarOptionClicked(700);
        assertEquals(21, activity.rvStickers.getAdapter().getItemCount());
        // 720 is category 7, row 20, its last sticker, which must decode to sticker_8_20.
        activity.onBackgroundIconOptionClicked(720);
        Bitmap last = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.sticker_8_20);
        assertEquals(centre(last), centre(((BitmapDrawable) ((ImageView) activity.canvasView.getChildAt(0)).getDrawable()).getBitmap()));
    }

    @Test
    public void dimensionsCheckTheImageShapeAgainstTheView() {
        // For 400 x 200 against 300 x 300, 400 * 300 = 120000 beats 300 * 200 = 60000, so the
        // image is wider and the result is -1.
        assertEquals(-1, Utils.checkDimensions(400, 200, 300, 300));
        assertEquals(1, Utils.checkDimensions(200, 400, 300, 300));
        // Equal shapes: 200 * 200 and 400 * 100 are both 40000, giving 0.
        assertEquals(0, Utils.checkDimensions(200, 100, 400, 200));
        // The height is 300 * 200 / 400 = 150; the width case below works out to the same 150.
        assertEquals(150, Utils.getScaledHeight(400, 200, 300));
        assertEquals(150, Utils.getScaledWidth(200, 400, 300));
    }

    @Test
    public void brushSizeStaysWithinTenToEighty() {
        // Twelve steps of 5 from 30 would reach 90, so the brush must stop at 80. Sixteen steps
        // down from 80 would pass 0, so it must stop at 10. The buttons respond through
        // performClick even though the edit step was never opened.
        for (int i = 0; i < 12; i++) {
            click(R.id.img_line_bigger);
        }
        assertEquals(80, activity.drawingView.getBrushSize());
        for (int i = 0; i < 16; i++) {
            click(R.id.img_line_smaller);
        }
        assertEquals(10, activity.drawingView.getBrushSize());
    }

    @Test
    public void anUnlockLastsTwentyFourHours() {
        // An hour in millis. 60 * 60 * 1000 fits in an int before it is widened to long.
        long hour = 60 * 60 * 1000;
        // grid3x4 is set 25 hours old and grid3x5 23 hours old. commit writes both before the new
        // activity reads them.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putLong("grid3x4", System.currentTimeMillis() - 25 * hour)
                .putLong("grid3x5", System.currentTimeMillis() - 23 * hour).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // Row 3's unlock is past 24 hours, so the row is locked again; row 4 is still within 24
        // hours and stays open.
        assertEquals(View.VISIBLE, gridRow(3).findViewById(R.id.img_locked).getVisibility());
        assertEquals(View.GONE, gridRow(4).findViewById(R.id.img_locked).getVisibility());
    }

    @Test
    public void segmentsAreHandedOutFromTheLastAndThenRunOut() {
        Bitmap bitmap = cells(30);
        // Splitting 30 x 30 into 3 across and 1 down gives three 10 x 30 tiles, numbered count
        // minus the list size so far: 3, 2, 1.
        ArrayList<PhotoSegment> list = ImageUtils.getPhotoSegments(bitmap, 3, 1);
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(list.get(0).getIndex(), list.get(1).getIndex(), list.get(2).getIndex()));
        // The adapter starts at the last tile, index 1, and incrementIndex walks back toward the
        // first.
        PhotoSegmentsAdapter segments = new PhotoSegmentsAdapter(activity, new ArrayList<PhotoSegment>());
        segments.setData(list);
        assertSame(list.get(2).getBitmap(), segments.getCurrentBitmap());
        assertFalse(segments.isLastSegment());
        segments.incrementIndex();
        segments.incrementIndex();
        assertSame(list.get(0).getBitmap(), segments.getCurrentBitmap());
        assertTrue(segments.isLastSegment());
        segments.incrementIndex();
        // Past the first tile nothing is current, and resetIndex goes back to the last tile.
        assertNull(segments.getCurrentBitmap());
        segments.resetIndex();
        assertSame(list.get(2).getBitmap(), segments.getCurrentBitmap());
    }

    @Test
    public void errorsShowAMessage() throws Exception {
        // A pick whose row has a null path shows message_error_occurred and leaves the crop
        // options hidden.
        pick(null, 0);
        assertEquals(activity.getString(R.string.message_error_occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.linCropOptions.getVisibility());

        toSegments();
        // Clearing the queue means the null check below sees only what this tap started. No
        // resolver was added for the share intent, so Utils shows message_activity_not_found and
        // starts nothing.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.lin_post_instagram);
        assertEquals(activity.getString(R.string.message_activity_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
