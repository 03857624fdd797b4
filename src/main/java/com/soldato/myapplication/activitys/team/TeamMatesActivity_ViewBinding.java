/*
 * Links TeamMatesActivity's toolbar and list fields to their views by id, and sets them back to
 * null on unbind.
 */
package com.soldato.myapplication.activitys.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class TeamMatesActivity_ViewBinding implements Unbinder {
  private TeamMatesActivity target;

  @UiThread
  public TeamMatesActivity_ViewBinding(TeamMatesActivity target) {
    // Uses the window's decor view as the root for looking up both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMatesActivity_ViewBinding(TeamMatesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, so a
    // layout change surfaces here.
    target.tbTeamMates = Utils.findRequiredViewAsType(source, R.id.tb_team_mates, "field 'tbTeamMates'", TextFinishToolbar.class);
    target.rvTeamMates = Utils.findRequiredViewAsType(source, R.id.rv_team_mates, "field 'rvTeamMates'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMatesActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTeamMates = null;
    target.rvTeamMates = null;
  }
}
