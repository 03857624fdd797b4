/*
 * Wires RecommendGroupActivity's toolbar and recycler view to the views with their ids. It
 * searches the window decor view unless another root is passed, and unbind sets both fields back
 * to null.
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

public class RecommendGroupActivity_ViewBinding implements Unbinder {
  private RecommendGroupActivity target;

  @UiThread
  public RecommendGroupActivity_ViewBinding(RecommendGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendGroupActivity_ViewBinding(RecommendGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source tree or the view is not
    // of the named class, and the field name appears in the error message.
    target.tbRecommendGroup = Utils.findRequiredViewAsType(source, R.id.tb_recommend_group, "field 'tbRecommendGroup'", TextFinishToolbar.class);
    target.rvRecommendGroup = Utils.findRequiredViewAsType(source, R.id.rv_recommend_group, "field 'rvRecommendGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbRecommendGroup = null;
    target.rvRecommendGroup = null;
  }
}
