/*
 * Connects a ConversationActivity to its views. The constructor looks up each required view by id,
 * stores it in the activity's field, and hooks the clickable ones to the activity's follow, more,
 * report, right and back methods; unbind undoes all of it. The private View fields keep the
 * clicked views so unbind can still detach their listeners after the activity's own fields are
 * cleared. Binding must happen after the layout is set, because every lookup is required and fails
 * when the id is absent.
 */
package com.soldato.myapplication.activitys.chat;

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

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View tvFollowView;
  private View ivMoreView;
  private View tvReportView;
  private View ivRightView;
  private View ivBackView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.flChat = Utils.findRequiredViewAsType(source, R.id.fl_chat, "field 'flChat'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and then cast, because it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'follow'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched, so a double tap calls follow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'more'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'report'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", ImageView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'right'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // iv_back has no field in the activity; only its click is bound, so ivBackView is the only
    // reference unbind can reach.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    ConversationActivity target = this.target;
    // A second unbind throws rather than clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChat = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvFollow = null;
    target.ivMore = null;
    target.tvReport = null;
    target.ivRight = null;
    target.ivBackground = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the activity.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
