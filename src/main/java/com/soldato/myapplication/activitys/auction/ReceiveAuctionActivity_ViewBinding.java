/*
 * Binds ReceiveAuctionActivity's views: the constructor finds the required views, assigns them to
 * the activity's fields and wires the back button to back() through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the listener, and calling it a second time
 * throws.
 */
package com.soldato.myapplication.activitys.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ReceiveAuctionActivity_ViewBinding implements Unbinder {
  private ReceiveAuctionActivity target;

  /**
   * Keeps the back button view so unbind can remove its listener.
   */
  private View view2131755332;

  @UiThread
  public ReceiveAuctionActivity_ViewBinding(ReceiveAuctionActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAuctionActivity_ViewBinding(final ReceiveAuctionActivity target, View source) {
    this.target = target;

    View view;
    target.rvAuction = Utils.findRequiredViewAsType(source, R.id.rv_auction, "field 'rvAuction'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAuctionActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's callbacks see a null swipeRefreshLayout and return early.
    target.rvAuction = null;
    target.swipeRefreshLayout = null;

    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
