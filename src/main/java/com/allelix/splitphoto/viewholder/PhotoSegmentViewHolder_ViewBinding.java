/*
 * Fills the segment holder's image and index views from the row view by id; unbind sets both back
 * to null, and a second unbind throws because target is already cleared.
 */
package com.allelix.splitphoto.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelix.splitphoto.R;
import com.allelix.splitphoto.widget.SquareImageView;

public class PhotoSegmentViewHolder_ViewBinding implements Unbinder {
  private PhotoSegmentViewHolder target;

  @UiThread
  public PhotoSegmentViewHolder_ViewBinding(PhotoSegmentViewHolder target, View source) {
    this.target = target;

    // The view with this id must be a SquareImageView or a subclass of it, or the lookup throws.
    target.imgPhotoSegment = Utils.findRequiredViewAsType(source, R.id.img_photo_segment, "field 'imgPhotoSegment'", SquareImageView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSegmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhotoSegment = null;
    target.txtIndex = null;
  }
}
