package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * Binds the popup's views inside its inflated layout; confirm and the five share icons go to
 * onViewClicked(View).
 */
public class SharePopBottom_ViewBinding implements Unbinder {
  private SharePopBottom target;

  private View viewTvOk;

  private View viewIvShareWxFriends;

  private View viewIvShareQqZone;

  private View viewIvShareWb;

  private View viewIvShareWx;

  private View viewIvShareQq;

  @UiThread
  public SharePopBottom_ViewBinding(final SharePopBottom target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx_friends, "field 'ivShareWxFriends' and method 'onViewClicked'");
    target.ivShareWxFriends = Utils.castView(view, R.id.iv_share_wx_friends, "field 'ivShareWxFriends'", ImageView.class);
    viewIvShareWxFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq_zone, "field 'ivShareQqZone' and method 'onViewClicked'");
    target.ivShareQqZone = Utils.castView(view, R.id.iv_share_qq_zone, "field 'ivShareQqZone'", ImageView.class);
    viewIvShareQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wb, "field 'ivShareWb' and method 'onViewClicked'");
    target.ivShareWb = Utils.castView(view, R.id.iv_share_wb, "field 'ivShareWb'", ImageView.class);
    viewIvShareWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "field 'ivShareWx' and method 'onViewClicked'");
    target.ivShareWx = Utils.castView(view, R.id.iv_share_wx, "field 'ivShareWx'", ImageView.class);
    viewIvShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'onViewClicked'");
    target.ivShareQq = Utils.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    viewIvShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvReport = null;
    target.tvOk = null;
    target.ivShareWxFriends = null;
    target.ivShareQqZone = null;
    target.ivShareWb = null;
    target.ivShareWx = null;
    target.ivShareQq = null;
    target.tvShare = null;
    target.rlShare = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvShareWxFriends.setOnClickListener(null);
    viewIvShareWxFriends = null;
    viewIvShareQqZone.setOnClickListener(null);
    viewIvShareQqZone = null;
    viewIvShareWb.setOnClickListener(null);
    viewIvShareWb = null;
    viewIvShareWx.setOnClickListener(null);
    viewIvShareWx = null;
    viewIvShareQq.setOnClickListener(null);
    viewIvShareQq = null;
  }
}
