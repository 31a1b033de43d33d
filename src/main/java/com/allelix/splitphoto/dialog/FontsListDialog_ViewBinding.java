/*
 * Connects FontsListDialog's list field and its cancel text to their views, so a tap on the cancel
 * text calls onTextCancel. unbind clears the field and the click handler and may run only once.
 */
package com.allelix.splitphoto.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelix.splitphoto.R;

public class FontsListDialog_ViewBinding implements Unbinder {
  private FontsListDialog target;

  /**
   * Kept so unbind can remove the click handler set on it.
   */
  private View viewTxtCancel;

  @UiThread
  public FontsListDialog_ViewBinding(final FontsListDialog target, View source) {
    this.target = target;

    target.rvFontsList = Utils.findRequiredViewAsType(source, R.id.rv_fonts_list, "field 'rvFontsList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onTextCancel'");
    viewTxtCancel = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onTextCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontsListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFontsList = null;

    // The handler is removed so a later tap cannot call into the dialog after the bindings are
    // cleared.
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
