/*
 * Binds a SomethingNewItemFragment to its layout. The constructor fills seven fragment fields from
 * views in source and routes clicks on the publish image to onViewClicked. unbind clears those
 * fields and removes that one listener, and it throws if called again.
 */
package com.soldato.myapplication.fragments.sometingNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldato.myapplication.R;

public class SomethingNewItemFragment_ViewBinding implements Unbinder {
  private SomethingNewItemFragment target;

  /**
   * The uncast publish view, kept here so unbind can remove its listener.
   */
  private View ivFragmentHomePublishView;

  @UiThread
  public SomethingNewItemFragment_ViewBinding(final SomethingNewItemFragment target, View source) {
    this.target = target;

    View view;
    target.rvHomeContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_container, "field 'rvHomeContainer'", RecyclerView.class);
    // Field names need not match ids: smartRefreshLayout is read from home_swipeRefresh.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipeRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    target.llSomethingNewNetworkLinkFailed = Utils.findRequiredViewAsType(source, R.id.ll_something_new_network_link_failed, "field 'llSomethingNewNetworkLinkFailed'", LinearLayout.class);
    target.tvSomethingHiht = Utils.findRequiredViewAsType(source, R.id.tv_something_hiht, "field 'tvSomethingHiht'", TextView.class);
    target.llSomethingEmpty = Utils.findRequiredViewAsType(source, R.id.ll_something_empty, "field 'llSomethingEmpty'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast
    // separately for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_fragment_home_publish, "field 'ivFragmentHomePublish' and method 'onViewClicked'");
    target.ivFragmentHomePublish = Utils.castView(view, R.id.iv_fragment_home_publish, "field 'ivFragmentHomePublish'", ImageView.class);
    ivFragmentHomePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SomethingNewItemFragment target = this.target;
    // Nulling this.target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeContainer = null;
    target.smartRefreshLayout = null;
    target.llProgressBar = null;
    target.llSomethingNewNetworkLinkFailed = null;
    target.tvSomethingHiht = null;
    target.llSomethingEmpty = null;
    target.ivFragmentHomePublish = null;

    // Removing the listener drops its reference to the fragment.
    ivFragmentHomePublishView.setOnClickListener(null);
    ivFragmentHomePublishView = null;
  }
}
