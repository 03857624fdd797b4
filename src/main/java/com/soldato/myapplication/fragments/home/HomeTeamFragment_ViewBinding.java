/*
 * Binds HomeTeamFragment's tab list, error layout, progress layout, team list and refresh layout
 * from an inflated view into the fragment's fields, and sends clicks on the retry text to its
 * error method. The constructor does every lookup, and unbind undoes them by nulling the fields
 * and the listener so the fragment no longer refers to the old view tree.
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

public class HomeTeamFragment_ViewBinding implements Unbinder {
  private HomeTeamFragment target;

  private View tvErrorRetryView;

  @UiThread
  public HomeTeamFragment_ViewBinding(final HomeTeamFragment target, View source) {
    this.target = target;

    View view;
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.llError = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llError'");
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error_retry, "method 'error'");
    // Kept only so unbind can detach the listener later, because the retry view has no field of
    // its own on the fragment.
    tvErrorRetryView = view;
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
    HomeTeamFragment target = this.target;
    // Target is cleared on the first call, so a second unbind fails here and each binding can be
    // undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTab = null;
    target.llError = null;
    target.llProgressBar = null;
    target.rvTeam = null;
    target.swipeRefreshLayout = null;

    tvErrorRetryView.setOnClickListener(null);
    tvErrorRetryView = null;
  }
}
