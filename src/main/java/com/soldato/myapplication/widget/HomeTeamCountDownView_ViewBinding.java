/*
 * Binds the two countdown views of a HomeTeamCountDownView by id and clears them on unbind.
 * HomeTeamCountDownView reaches this class through ButterKnife.bind, with its inflated layout as
 * the source.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeTeamCountDownView_ViewBinding implements Unbinder {
  private HomeTeamCountDownView target;

  @UiThread
  public HomeTeamCountDownView_ViewBinding(HomeTeamCountDownView target) {
    this(target, target);
  }

  @UiThread
  public HomeTeamCountDownView_ViewBinding(HomeTeamCountDownView target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view found is not of the requested type.
    target.llTeamCountDown = Utils.findRequiredViewAsType(source, R.id.ll_team_count_down, "field 'llTeamCountDown'", LinearLayout.class);
    target.tvTeamCountDownHint = Utils.findRequiredViewAsType(source, R.id.tv_team_count_down_hint, "field 'tvTeamCountDownHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeamCountDownView target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTeamCountDown = null;
    target.tvTeamCountDownHint = null;
  }
}
