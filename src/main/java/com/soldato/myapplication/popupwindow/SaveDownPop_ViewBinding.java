/*
 * Wires the SaveDownPop layout. It finds the required save and download views, stores the save
 * view in tvSave, and routes their clicks to save() and down(). unbind reverses this once.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SaveDownPop_ViewBinding implements Unbinder {
  private SaveDownPop target;

  /**
   * Kept only so unbind can remove the listener it attached; downView serves the same purpose.
   */
  private View saveView;

  private View downView;

  @UiThread
  public SaveDownPop_ViewBinding(final SaveDownPop target, View source) {
    this.target = target;

    View view;
    target.tvSave = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'"), R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'down'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveDownPop target = this.target;
    // A second unbind call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;

    saveView.setOnClickListener(null);
    saveView = null;
    downView.setOnClickListener(null);
    downView = null;
  }
}
