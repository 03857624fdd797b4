/*
 * Looks up four views of a TeamNameDialog by id with ButterKnife, stores them in the dialog's
 * fields, and nulls them again on unbind. The one-argument constructor searches from the dialog
 * window's decor view, so the content view must be set first. Each lookup throws if its id is
 * missing or the view has another type.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class TeamNameDialog_ViewBinding implements Unbinder {
  private TeamNameDialog target;

  @UiThread
  public TeamNameDialog_ViewBinding(TeamNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamNameDialog_ViewBinding(TeamNameDialog target, View source) {
    this.target = target;

    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
    target.rvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rvAvatar'", RecyclerView.class);
    target.tvPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_permission_status, "field 'tvPermissionStatus'", TextView.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamNameDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeamName = null;
    target.rvAvatar = null;
    target.tvPermissionStatus = null;
    target.llPermission = null;
  }
}
