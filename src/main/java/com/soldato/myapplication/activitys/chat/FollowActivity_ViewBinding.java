/*
 * Binds FollowActivity's view fields and its back-button click to views found in a view tree, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * root. Each findRequired call fails if the id is missing or the view has the wrong type, so the
 * layout and the fields must stay in step. The iv_back view is kept in a field only so unbind can
 * detach its listener.
 */
package com.soldato.myapplication.activitys.chat;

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
import com.soldato.myapplication.widget.FansFollowTabView;
import com.soldato.myapplication.widget.SideBar;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View view2131755332;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'recyclerView'", RecyclerView.class);
    target.sbFollow = Utils.findRequiredViewAsType(source, R.id.sb_follow, "field 'sbFollow'", SideBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", FansFollowTabView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling back().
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
    FollowActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sbFollow = null;
    target.swipeRefreshLayout = null;
    target.tabView = null;
    target.tvFollowNumber = null;

    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
