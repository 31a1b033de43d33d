/*
 * Finds the three views of a grid-size row by id and stores them in the holder's fields; unbind
 * nulls the same three fields and may be called only once.
 */
package com.allelix.splitphoto.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelix.splitphoto.R;

public class GridSizeViewHolder_ViewBinding implements Unbinder {
  private GridSizeViewHolder target;

  @UiThread
  public GridSizeViewHolder_ViewBinding(GridSizeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, naming the
    // field in the message.
    target.linGridSize = Utils.findRequiredViewAsType(source, R.id.lin_grid_size, "field 'linGridSize'", LinearLayout.class);
    target.txtGridSize = Utils.findRequiredViewAsType(source, R.id.txt_grid_size, "field 'txtGridSize'", TextView.class);
    target.imgLocked = Utils.findRequiredViewAsType(source, R.id.img_locked, "field 'imgLocked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a repeated unbind fails at the null check.
    GridSizeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linGridSize = null;
    target.txtGridSize = null;
    target.imgLocked = null;
  }
}
