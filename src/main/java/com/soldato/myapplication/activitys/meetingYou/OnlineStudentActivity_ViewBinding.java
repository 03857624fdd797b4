/*
 * Connects an OnlineStudentActivity to its views: the title, the list and the refresh layout are
 * looked up by id into the activity's fields, and taps on the back view go to back(). unbind nulls
 * those fields, which the activity's network callbacks check before touching views. unbind may run
 * only once.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class OnlineStudentActivity_ViewBinding implements Unbinder {
  private OnlineStudentActivity target;

  /**
   * Held so unbind can remove the back listener.
   */
  private View view2131755332;

  @UiThread
  public OnlineStudentActivity_ViewBinding(OnlineStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineStudentActivity_ViewBinding(final OnlineStudentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOnline = Utils.findRequiredViewAsType(source, R.id.rv_online, "field 'rvOnline'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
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
    OnlineStudentActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvOnline = null;
    target.swipeRefreshLayout = null;

    // Clearing the listener drops the anonymous class that captures the activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
