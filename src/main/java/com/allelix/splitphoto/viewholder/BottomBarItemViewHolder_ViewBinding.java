/*
 * Sets a BottomBarItemViewHolder's imgIcon from the given view when constructed; unbind clears
 * that field again, and a second unbind throws.
 */
package com.allelix.splitphoto.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelix.splitphoto.R;

public class BottomBarItemViewHolder_ViewBinding implements Unbinder {
  private BottomBarItemViewHolder target;

  @UiThread
  public BottomBarItemViewHolder_ViewBinding(BottomBarItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no img_icon or that view is not an ImageView.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind fail the null check above instead of
    // running twice.
    this.target = null;

    target.imgIcon = null;
  }
}
