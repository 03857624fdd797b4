/*
 * Binds the list fragment's RecyclerView and SwipeRefreshLayout from its inflated layout, and
 * clears both fields again on unbind.
 */
package com.soldato.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class NotSingleListFragment_ViewBinding implements Unbinder {
  private NotSingleListFragment target;

  @UiThread
  public NotSingleListFragment_ViewBinding(NotSingleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is not
    // in source or the view is not of the given class, so a layout change shows up at bind time.
    target.rvSingle = Utils.findRequiredViewAsType(source, R.id.rv_single, "field 'rvSingle'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotSingleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSingle = null;
    target.swipeRefreshLayout = null;
  }
}
