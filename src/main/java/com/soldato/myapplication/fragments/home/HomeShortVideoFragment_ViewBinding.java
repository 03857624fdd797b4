/*
 * Connects the fragment's annotated view fields and its retry click handler to views found under a
 * root view, and clears them again on unbind. The constructor looks up each view by id, and any
 * missing view fails with the quoted field or method name. unbind may run once, and a second call
 * throws IllegalStateException.
 */
package com.soldato.myapplication.fragments.home;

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

public class HomeShortVideoFragment_ViewBinding implements Unbinder {
  private HomeShortVideoFragment target;

  /**
   * Holds the retry view so unbind can remove its click listener.
   */
  private View view2131755640;

  @UiThread
  public HomeShortVideoFragment_ViewBinding(final HomeShortVideoFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    target.llError = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llError'");
    view = Utils.findRequiredView(source, R.id.tv_error_retry, "method 'error'");
    view2131755640 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then calls target.error.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShortVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvVideo = null;
    target.llProgressBar = null;
    target.llError = null;

    // Removing the listener drops the view's reference to the fragment.
    view2131755640.setOnClickListener(null);
    view2131755640 = null;
  }
}
