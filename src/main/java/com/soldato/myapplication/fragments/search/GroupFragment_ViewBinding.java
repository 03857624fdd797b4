/*
 * Looks up GroupFragment's refresh layout and list by id in the inflated view, throwing if either
 * is missing or has another type. unbind sets both fields and its own target to null, and this
 * null is what GroupFragment's callbacks check; a second unbind throws IllegalStateException.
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

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSynthesize = Utils.findRequiredViewAsType(source, R.id.rv_synthesize, "field 'rvSynthesize'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvSynthesize = null;
  }
}
