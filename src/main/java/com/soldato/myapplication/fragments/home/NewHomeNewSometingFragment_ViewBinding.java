/*
 * Binds the fragment's indicator, pager, top bars, arrow, status strip and center container, and
 * wires five clickable views to head, something, mineTopic and, for two of them, publish. Each
 * click view is kept in its own field so unbind can remove its listener. Unbind also nulls the
 * fragment's fields, which the fragment then restores by binding again on each onCreateView.
 */
package com.soldato.myapplication.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHomeNewSometingFragment_ViewBinding implements Unbinder {
  private NewHomeNewSometingFragment target;

  private View ivIssueView;

  private View ivVideoHeadView;

  private View tvSomethingView;

  private View ivVideoPublishView;

  private View ivMineTopicView;

  @UiThread
  public NewHomeNewSometingFragment_ViewBinding(final NewHomeNewSometingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tb_main, "field 'tbMain'", MagicIndicator.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTop'", RelativeLayout.class);
    target.flVideoTab = Utils.findRequiredViewAsType(source, R.id.fl_video_tab, "field 'flVideoTab'", RelativeLayout.class);
    target.vpSomethingNew = Utils.findRequiredViewAsType(source, R.id.vp_something_new, "field 'vpSomethingNew'", NoScrollViewPager.class);
    // iv_issue is both a field and a click target, so it is looked up once, cast to TextView for
    // the field and reused for the listener. A missing id or a wrong type fails here with a
    // message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_issue, "field 'ivIssue' and method 'publish'");
    target.ivIssue = Utils.castView(view, R.id.iv_issue, "field 'ivIssue'", TextView.class);
    ivIssueView = view;
    // The debouncing listener ignores clicks that follow too closely, in addition to the
    // fragment's own AntiShakeUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
    target.ivVideoUnread = Utils.findRequiredViewAsType(source, R.id.iv_video_unread, "field 'ivVideoUnread'", ImageView.class);
    target.drop = Utils.findRequiredViewAsType(source, R.id.iv_drop, "field 'drop'", ImageView.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    target.flCenter = Utils.findRequiredViewAsType(source, R.id.fl_center, "field 'flCenter'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_head, "method 'head'");
    ivVideoHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_something, "method 'something'");
    tvSomethingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.something(p0);
      }
    });
    // iv_video_publish calls the same method as iv_issue, so publish decides by the current page
    // and not by which view was clicked.
    view = Utils.findRequiredView(source, R.id.iv_video_publish, "method 'publish'");
    ivVideoPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_topic, "method 'mineTopic'");
    ivMineTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineTopic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeNewSometingFragment target = this.target;
    // Target is cleared on the first call, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMain = null;
    target.flTop = null;
    target.flVideoTab = null;
    target.vpSomethingNew = null;
    target.ivIssue = null;
    target.ivVideoUnread = null;
    target.drop = null;
    target.viewStatus = null;
    target.flCenter = null;

    // The cached root view keeps these views alive, so their listeners are removed to stop them
    // holding on to the old target.
    ivIssueView.setOnClickListener(null);
    ivIssueView = null;
    ivVideoHeadView.setOnClickListener(null);
    ivVideoHeadView = null;
    tvSomethingView.setOnClickListener(null);
    tvSomethingView = null;
    ivVideoPublishView.setOnClickListener(null);
    ivVideoPublishView = null;
    ivMineTopicView.setOnClickListener(null);
    ivMineTopicView = null;
  }
}
