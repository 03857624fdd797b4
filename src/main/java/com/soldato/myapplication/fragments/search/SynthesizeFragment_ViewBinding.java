/*
 * Looks up the fragment's swipe layout and grid by id in the given root view and assigns them to
 * its fields, failing when a view is missing or of the wrong type; unbind sets both fields back to
 * null.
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

public class SynthesizeFragment_ViewBinding implements Unbinder {
  private SynthesizeFragment target;

  @UiThread
  public SynthesizeFragment_ViewBinding(SynthesizeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSynthesize = Utils.findRequiredViewAsType(source, R.id.rv_synthesize, "field 'rvSynthesize'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynthesizeFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvSynthesize = null;
  }
}
