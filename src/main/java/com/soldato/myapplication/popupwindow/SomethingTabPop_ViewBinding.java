/*
 * Looks up the required RecyclerView with id rv_tab in the given view and assigns it to rvTab.
 * unbind clears that field and the target, and throws if it is called a second time.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SomethingTabPop_ViewBinding implements Unbinder {
  private SomethingTabPop target;

  @UiThread
  public SomethingTabPop_ViewBinding(SomethingTabPop target, View source) {
    this.target = target;

    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SomethingTabPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTab = null;
  }
}
