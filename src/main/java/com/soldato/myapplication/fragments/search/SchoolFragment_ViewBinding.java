/*
 * Connects SchoolFragment's two @BindView fields to views in the inflated layout and clears them
 * again. findRequiredViewAsType throws if an id is missing or has another type. unbind nulls both
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.soldato.myapplication.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  @UiThread
  public SchoolFragment_ViewBinding(SchoolFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSynthesize = Utils.findRequiredViewAsType(source, R.id.rv_synthesize, "field 'rvSynthesize'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvSynthesize = null;
  }
}
