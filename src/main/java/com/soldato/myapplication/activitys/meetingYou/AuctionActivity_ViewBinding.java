package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class AuctionActivity_ViewBinding implements Unbinder {
  private AuctionActivity target;

  private View view2131755367;

  private View view2131755368;

  private View view2131755332;

  private View view2131755331;

  private View view2131755364;

  private View view2131755361;

  @UiThread
  public AuctionActivity_ViewBinding(AuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionActivity_ViewBinding(final AuctionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_refresh, "field 'flRefresh' and method 'refresh'");
    target.flRefresh = Utils.castView(view, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.rvAuction = Utils.findRequiredViewAsType(source, R.id.rv_auction, "field 'rvAuction'", RecyclerView.class);
    target.ivMineRed = Utils.findRequiredViewAsType(source, R.id.iv_mine_red, "field 'ivMineRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_auction, "field 'ivAuction' and method 'openAuction'");
    target.ivAuction = Utils.castView(view, R.id.iv_auction, "field 'ivAuction'", ImageView.class);
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAuction();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'title'");
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine, "method 'mine'");
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'pulish'");
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pulish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRefresh = null;
    target.rvAuction = null;
    target.ivMineRed = null;
    target.ivAuction = null;
    target.swipeRefreshLayout = null;

    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755361.setOnClickListener(null);
    view2131755361 = null;
  }
}
