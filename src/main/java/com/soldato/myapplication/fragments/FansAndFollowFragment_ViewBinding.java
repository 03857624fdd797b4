/*
 * Looks up the fragment's views by id, stores them in its fields, and routes clicks on the retry
 * text to target.retry() through a debouncing listener. unbind sets those fields and the click
 * listener to null. It may run only once: a second call finds target null and throws
 * IllegalStateException. The fragment's callbacks null-check these fields because of this
 * clearing.
 */
package com.soldato.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class FansAndFollowFragment_ViewBinding implements Unbinder {
  private FansAndFollowFragment target;

  private View tvErrorRetryView;

  @UiThread
  public FansAndFollowFragment_ViewBinding(final FansAndFollowFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llNetworkError = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    // Each required lookup throws if source lacks the id, and the message names the field or
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_error_retry, "method 'retry'");
    tvErrorRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above before touching any
    // field.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llNetworkError = null;
    target.llProgressBar = null;

    tvErrorRetryView.setOnClickListener(null);
    tvErrorRetryView = null;
  }
}
