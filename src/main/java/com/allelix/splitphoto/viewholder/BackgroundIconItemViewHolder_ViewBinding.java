/*
 * Looks up the icon ImageView in the row view and stores it in the holder's field; unbind later
 * nulls that field and may run only once per binding.
 */
package com.allelix.splitphoto.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelix.splitphoto.R;

public class BackgroundIconItemViewHolder_ViewBinding implements Unbinder {
  private BackgroundIconItemViewHolder target;

  @UiThread
  public BackgroundIconItemViewHolder_ViewBinding(BackgroundIconItemViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing from source or the view is not an ImageView, and the
    // quoted field name appears in that error.
    target.imgBackgroundIcon = Utils.findRequiredViewAsType(source, R.id.img_background_icon, "field 'imgBackgroundIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundIconItemViewHolder target = this.target;
    // A repeated unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackgroundIcon = null;
  }
}
