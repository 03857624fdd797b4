/*
 * Binds MyGroupActivity's toolbar and recycler view fields to the views with their ids, and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root. A required view that is missing or of the
 * wrong type makes the lookup throw.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    target.tbMyGroup = Utils.findRequiredViewAsType(source, R.id.tb_my_group, "field 'tbMyGroup'", TextFinishToolbar.class);
    target.rvMyGroup = Utils.findRequiredViewAsType(source, R.id.rv_my_group, "field 'rvMyGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMyGroup = null;
    target.rvMyGroup = null;
  }
}
