/*
 * Connects a FontItemViewHolder's text field to its view and clears it again on unbind. unbind may
 * run only once, and a second call throws.
 */
package com.allelix.splitphoto.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelix.splitphoto.R;

public class FontItemViewHolder_ViewBinding implements Unbinder {
  private FontItemViewHolder target;

  @UiThread
  public FontItemViewHolder_ViewBinding(FontItemViewHolder target, View source) {
    this.target = target;

    // Looks up the view by id in source and casts it to TextView. The quoted text names the field
    // in the error raised when the view is absent.
    target.txtFontName = Utils.findRequiredViewAsType(source, R.id.txt_font_name, "field 'txtFontName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.txtFontName = null;
  }
}
