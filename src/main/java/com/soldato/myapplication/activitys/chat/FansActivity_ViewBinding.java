/*
 * Wires FansActivity's view fields to views in its layout and sends taps on the back icon to its
 * back method, then undoes all of this on unbind. The constructor finds each required view by id
 * and fails if one is missing or of the wrong type. It keeps the back view so unbind can later
 * remove that view's listener.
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

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Holds the back icon only so unbind can clear its click listener.
   */
  private View view7f100144;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'recyclerView'", RecyclerView.class);
    target.sbFollow = Utils.findRequiredViewAsType(source, R.id.sb_follow, "field 'sbFollow'", SideBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", FansFollowTabView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f100144 = view;
    // The debouncing listener keeps a quick double tap from calling back twice.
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
    FansActivity target = this.target;
    // Because target is nulled next, a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sbFollow = null;
    target.swipeRefreshLayout = null;
    target.tabView = null;
    target.tvFansNumber = null;

    // Removes the listener, whose closure holds target, so the view no longer keeps the activity
    // reachable.
    view7f100144.setOnClickListener(null);
    view7f100144 = null;
  }
}
