/*
 * Connects MainActivity's layout to the activity. It looks up each required view by resource id,
 * stores most of them in the activity's view fields, and attaches click listeners that forward
 * taps to the activity's handler methods. All lookups happen at once in the constructor, on the UI
 * thread, so the layout must already be inflated. The binding keeps its own reference to every
 * view that has a listener, so unbind can detach those listeners and clear the activity's fields,
 * returning the activity to its unbound state.
 */
package com.allelix.splitphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.allelix.splitphoto.widget.DrawingView;

/**
 * Works as ButterKnife's Unbinder for one MainActivity instance. It is alive from construction
 * until unbind, and unbind may succeed only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is non-null from construction until unbind and null afterwards,
   * and unbind uses that null to detect a second call.
   */
  private MainActivity target;

  /**
   * These 29 fields hold each view that received a click listener, so unbind can remove it. Seven
   * of these views also have activity fields (back, flip, rotate, cancel, done, download,
   * Instagram). The other 22 are reachable only through these fields, because the activity keeps
   * no reference to them.
   */
  private View imgBackView;
  private View imgFlipView;
  private View imgRotateView;
  private View linButtonCancelView;
  private View linButtonDoneView;
  private View linDownloadView;
  private View linPostInstagramView;
  private View imgChoosePhotoView;
  private View imgTakePhotoView;
  private View imgRateAppView;
  private View imgTextView;
  private View imgLineView;
  private View imgStickersView;
  private View imgTextBackgroundView;
  private View imgTextFontView;
  private View imgTextBiggerView;
  private View imgTextSmallerView;
  private View imgTextLeftView;
  private View imgTextCenterView;
  private View imgTextRightView;
  private View imgTextColorView;
  private View imgLineSmallerView;
  private View imgLineBiggerView;
  private View imgLineEraseView;
  private View imgLineColorWhiteView;
  private View imgLineColorBlackView;
  private View imgLineColorRedView;
  private View imgLineColorBlueView;
  private View imgLineColorYellowView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's content hierarchy can
    // be found. The activity's content must already be set, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener. That view
    // is looked up once, then cast for the field and kept for unbinding.
    View view;
    // Throws IllegalStateException when no view with this id exists under source. The quoted
    // description names the field and method involved, so the error points at the broken binding.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    // Fails with IllegalStateException when the found view is not an ImageView. A layout change to
    // a different widget type therefore breaks construction instead of causing a later
    // ClassCastException.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run its queue once.
    // For example, two taps on img_back in the same frame call back() once. The anonymous listener
    // captures the final target parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flip, "field 'imgFlip' and method 'flip'");
    target.imgFlip = Utils.castView(view, R.id.img_flip, "field 'imgFlip'", ImageView.class);
    imgFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.flip();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rotate, "field 'imgRotate' and method 'rotate'");
    target.imgRotate = Utils.castView(view, R.id.img_rotate, "field 'imgRotate'", ImageView.class);
    imgRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rotate();
      }
    });
    // Views with no click handler use a combined lookup-and-cast. They are not stored in the
    // binding because they have no listener to detach. Every one of these views is required, so a
    // layout without lin_header_1 fails here.
    target.linHeader1 = Utils.findRequiredViewAsType(source, R.id.lin_header_1, "field 'linHeader1'", LinearLayout.class);
    target.linChoosePhotoOptions = Utils.findRequiredViewAsType(source, R.id.lin_choose_photo_options, "field 'linChoosePhotoOptions'", LinearLayout.class);
    target.linEditPhotoOptions = Utils.findRequiredViewAsType(source, R.id.lin_edit_photo_options, "field 'linEditPhotoOptions'", LinearLayout.class);
    target.linHeader2 = Utils.findRequiredViewAsType(source, R.id.lin_header_2, "field 'linHeader2'", LinearLayout.class);
    target.linCropOptions = Utils.findRequiredViewAsType(source, R.id.lin_crop_options, "field 'linCropOptions'", LinearLayout.class);
    target.linTextOptions = Utils.findRequiredViewAsType(source, R.id.lin_text_options, "field 'linTextOptions'", LinearLayout.class);
    target.linLineOptions = Utils.findRequiredViewAsType(source, R.id.lin_line_options, "field 'linLineOptions'", LinearLayout.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropImageView.class);
    target.relEditPhoto = Utils.findRequiredViewAsType(source, R.id.rel_edit_photo, "field 'relEditPhoto'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // The view at img_edit_photo must be a CropImageView, the same type as crop_view, or the cast
    // in this lookup fails.
    target.imgEditPhoto = Utils.findRequiredViewAsType(source, R.id.img_edit_photo, "field 'imgEditPhoto'", CropImageView.class);
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'canvasView'", FrameLayout.class);
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'drawingView'", DrawingView.class);
    target.txtTapToWrite = Utils.findRequiredViewAsType(source, R.id.txt_tap_to_write, "field 'txtTapToWrite'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", EditText.class);
    // This and the other two RecyclerViews are only found and assigned here. Their adapters and
    // layout managers are not set by this class.
    target.rvStickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'rvStickers'", RecyclerView.class);
    target.rvPhotoSegments = Utils.findRequiredViewAsType(source, R.id.rv_photo_segments, "field 'rvPhotoSegments'", RecyclerView.class);
    target.linGridSizes = Utils.findRequiredViewAsType(source, R.id.lin_grid_sizes, "field 'linGridSizes'", LinearLayout.class);
    target.rvGridSizes = Utils.findRequiredViewAsType(source, R.id.rv_grid_sizes, "field 'rvGridSizes'", RecyclerView.class);
    // The cancel and done buttons are LinearLayouts, not images. A click on any child that does
    // not consume it reaches this listener, which calls onCancelClicked.
    view = Utils.findRequiredView(source, R.id.lin_button_cancel, "field 'linButtonCancel' and method 'onCancelClicked'");
    target.linButtonCancel = Utils.castView(view, R.id.lin_button_cancel, "field 'linButtonCancel'", LinearLayout.class);
    linButtonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_button_done, "field 'linButtonDone' and method 'onDoneClicked'");
    target.linButtonDone = Utils.castView(view, R.id.lin_button_done, "field 'linButtonDone'", LinearLayout.class);
    linButtonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
    // Download and Instagram sharing are bound the same way. Each view is stored both in the
    // activity and in the binding, and each tap calls the matching activity method.
    view = Utils.findRequiredView(source, R.id.lin_download, "field 'linDownload' and method 'downloadPhoto'");
    target.linDownload = Utils.castView(view, R.id.lin_download, "field 'linDownload'", LinearLayout.class);
    linDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.downloadPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_post_instagram, "field 'linPostInstagram' and method 'postOnInstagram'");
    target.linPostInstagram = Utils.castView(view, R.id.lin_post_instagram, "field 'linPostInstagram'", LinearLayout.class);
    linPostInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postOnInstagram();
      }
    });
    // From here on, views are bound only to a method. They get no activity field, so the binding's
    // own field is the only handle used to detach the listener later. The description mentions
    // just the method because no field is involved.
    view = Utils.findRequiredView(source, R.id.img_choose_photo, "method 'choosePhoto'");
    imgChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choosePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_take_photo, "method 'takePhoto'");
    imgTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rate_app, "method 'rateApp'");
    imgRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rateApp();
      }
    });
    // These three views switch between the text, line and sticker tools by calling the activity.
    // What each call shows or hides is decided there, not here.
    view = Utils.findRequiredView(source, R.id.img_text, "method 'showTextOptions'");
    imgTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTextOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line, "method 'showLineOptions'");
    imgLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showLineOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stickers, "method 'showStickers'");
    imgStickersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showStickers();
      }
    });
    // The id img_text_background is paired with toggleTextShadow. The pairing exists only in this
    // line and its listener, so renaming either the id or the method means updating it here.
    view = Utils.findRequiredView(source, R.id.img_text_background, "method 'toggleTextShadow'");
    imgTextBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleTextShadow();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text_font, "method 'onTextFontClicked'");
    imgTextFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextFontClicked();
      }
    });
    // The size, alignment and colour controls for text each forward to a parameterless activity
    // method. No view or position is passed, so each handler must know its own target.
    view = Utils.findRequiredView(source, R.id.img_text_bigger, "method 'onTextBiggerClicked'");
    imgTextBiggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextBiggerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text_smaller, "method 'onTextSmallerClicked'");
    imgTextSmallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextSmallerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text_left, "method 'onTextLeftClicked'");
    imgTextLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text_center, "method 'onTextCenterClicked'");
    imgTextCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text_right, "method 'onTextRightClicked'");
    imgTextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text_color, "method 'onTextColorClicked'");
    imgTextColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextColorClicked();
      }
    });
    // The brush size and eraser buttons forward to the activity in the same way. Their effect on
    // drawing_view depends entirely on the activity's handlers.
    view = Utils.findRequiredView(source, R.id.img_line_smaller, "method 'onSmallBrushClicked'");
    imgLineSmallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSmallBrushClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line_bigger, "method 'onBigBrushClicked'");
    imgLineBiggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBigBrushClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line_erase, "method 'onEraserClicked'");
    imgLineEraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEraserClicked();
      }
    });
    // The five colour views each call a separate setter instead of one method with a colour
    // argument. Adding a colour therefore needs a new field, lookup, listener and unbind step in
    // this class.
    view = Utils.findRequiredView(source, R.id.img_line_color_white, "method 'setWhiteLineColor'");
    imgLineColorWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setWhiteLineColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line_color_black, "method 'setBlackLineColor'");
    imgLineColorBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBlackLineColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line_color_red, "method 'setRedLineColor'");
    imgLineColorRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setRedLineColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line_color_blue, "method 'setBlueLineColor'");
    imgLineColorBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBlueLineColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line_color_yellow, "method 'setYellowLineColor'");
    imgLineColorYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This is the last listener. If any lookup above throws, construction aborts, and the
        // listeners attached before it stay on their views.
        target.setYellowLineColor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the activity's fields are reset.
    MainActivity target = this.target;
    // A second call throws instead of doing nothing, because the field was cleared the first time.
    // For example, unbind() then unbind() fails on the second call with "Bindings already
    // cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view work, so the binding counts as cleared even if a later
    // step throws.
    this.target = null;

    // After this point the activity's view fields are null. Any activity code that runs after
    // unbind and reads them must handle null.
    target.imgBack = null;
    target.imgFlip = null;
    target.imgRotate = null;
    target.linHeader1 = null;
    target.linChoosePhotoOptions = null;
    target.linEditPhotoOptions = null;
    target.linHeader2 = null;
    target.linCropOptions = null;
    target.linTextOptions = null;
    target.linLineOptions = null;
    target.cropView = null;
    target.relEditPhoto = null;
    target.pbLoading = null;
    target.imgEditPhoto = null;
    target.canvasView = null;
    target.drawingView = null;
    target.txtTapToWrite = null;
    target.txtText = null;
    target.rvStickers = null;
    target.rvPhotoSegments = null;
    target.linGridSizes = null;
    target.rvGridSizes = null;
    target.linButtonCancel = null;
    target.linButtonDone = null;
    target.linDownload = null;
    target.linPostInstagram = null;

    // Removing each listener is needed because the listeners hold the captured activity, not
    // this.target. Without this step, clearing the field above would leave each view still
    // referencing the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFlipView.setOnClickListener(null);
    imgFlipView = null;
    imgRotateView.setOnClickListener(null);
    imgRotateView = null;
    linButtonCancelView.setOnClickListener(null);
    linButtonCancelView = null;
    linButtonDoneView.setOnClickListener(null);
    linButtonDoneView = null;
    linDownloadView.setOnClickListener(null);
    linDownloadView = null;
    linPostInstagramView.setOnClickListener(null);
    linPostInstagramView = null;
    // These listener-only views are unreachable from the activity, so these lines are the only
    // place their listeners are removed.
    imgChoosePhotoView.setOnClickListener(null);
    imgChoosePhotoView = null;
    imgTakePhotoView.setOnClickListener(null);
    imgTakePhotoView = null;
    imgRateAppView.setOnClickListener(null);
    imgRateAppView = null;
    imgTextView.setOnClickListener(null);
    imgTextView = null;
    imgLineView.setOnClickListener(null);
    imgLineView = null;
    imgStickersView.setOnClickListener(null);
    imgStickersView = null;
    imgTextBackgroundView.setOnClickListener(null);
    imgTextBackgroundView = null;
    imgTextFontView.setOnClickListener(null);
    imgTextFontView = null;
    imgTextBiggerView.setOnClickListener(null);
    imgTextBiggerView = null;
    imgTextSmallerView.setOnClickListener(null);
    imgTextSmallerView = null;
    imgTextLeftView.setOnClickListener(null);
    imgTextLeftView = null;
    imgTextCenterView.setOnClickListener(null);
    imgTextCenterView = null;
    imgTextRightView.setOnClickListener(null);
    imgTextRightView = null;
    imgTextColorView.setOnClickListener(null);
    imgTextColorView = null;
    imgLineSmallerView.setOnClickListener(null);
    imgLineSmallerView = null;
    imgLineBiggerView.setOnClickListener(null);
    imgLineBiggerView = null;
    imgLineEraseView.setOnClickListener(null);
    imgLineEraseView = null;
    imgLineColorWhiteView.setOnClickListener(null);
    imgLineColorWhiteView = null;
    imgLineColorBlackView.setOnClickListener(null);
    imgLineColorBlackView = null;
    imgLineColorRedView.setOnClickListener(null);
    imgLineColorRedView = null;
    imgLineColorBlueView.setOnClickListener(null);
    imgLineColorBlueView = null;
    imgLineColorYellowView.setOnClickListener(null);
    // Once the last field is cleared, the binding holds no views and no activity. It cannot be
    // reused, and a new instance is needed to bind again.
    imgLineColorYellowView = null;
  }
}
