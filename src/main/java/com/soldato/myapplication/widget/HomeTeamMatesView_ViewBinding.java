/*
 * Binds the five HomeTeamMatesView fields by id. It routes taps on the container and on the
 * register row to target.onClick through ButterKnife's DebouncingOnClickListener. Unbind clears
 * the target's fields, then detaches both listeners. It may run once; after that target is null
 * and a repeat call throws.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeTeamMatesView_ViewBinding implements Unbinder {
  private HomeTeamMatesView target;

  /**
   * Kept separately from the target's fields, because unbind sets those to null before it removes
   * the listeners from these views.
   */
  private View llTeamMatesContainerView;
  private View llTeamMatesRegisterView;

  @UiThread
  public HomeTeamMatesView_ViewBinding(HomeTeamMatesView target) {
    this(target, target);
  }

  @UiThread
  public HomeTeamMatesView_ViewBinding(final HomeTeamMatesView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then throws if the view is not a
    // RelativeLayout, and the quoted description goes into the error message.
    view = Utils.findRequiredView(source, R.id.ll_team_mates_container, "field 'llTeamMatesContainer' and method 'onClick'");
    target.llTeamMatesContainer = Utils.castView(view, R.id.ll_team_mates_container, "field 'llTeamMatesContainer'", RelativeLayout.class);
    llTeamMatesContainerView = view;
    // Ignores taps on any debounced view until the main thread re-enables them after the first
    // tap, so a quick double tap calls onClick once. For the container, HomeTeamMatesView.init
    // later replaces this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamMatesSize = Utils.findRequiredViewAsType(source, R.id.tv_team_mates_size, "field 'tvTeamMatesSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_mates_register, "field 'llTeamMatesRegister' and method 'onClick'");
    target.llTeamMatesRegister = Utils.castView(view, R.id.ll_team_mates_register, "field 'llTeamMatesRegister'", LinearLayout.class);
    llTeamMatesRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTeamMatesRegister = Utils.findRequiredViewAsType(source, R.id.iv_team_mates_register, "field 'ivTeamMatesRegister'", ImageView.class);
    target.tvTeamMatesRegister = Utils.findRequiredViewAsType(source, R.id.tv_team_mates_register, "field 'tvTeamMatesRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeamMatesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTeamMatesContainer = null;
    target.tvTeamMatesSize = null;
    target.llTeamMatesRegister = null;
    target.ivTeamMatesRegister = null;
    target.tvTeamMatesRegister = null;

    // Removes whatever listener the container has at this point, including the one set by
    // HomeTeamMatesView.init.
    llTeamMatesContainerView.setOnClickListener(null);
    llTeamMatesContainerView = null;
    llTeamMatesRegisterView.setOnClickListener(null);
    llTeamMatesRegisterView = null;
  }
}
