/*
 * Binds SearchPeopleActivity's tb_choose as its SearchToolbar and recycler_view as its list, then
 * nulls both again in unbind. If either id is missing from the layout, binding fails.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

public class SearchPeopleActivity_ViewBinding implements Unbinder {
  private SearchPeopleActivity target;

  @UiThread
  public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target) {
    // Uses the decor view, so the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target, View source) {
    this.target = target;

    target.tbChoose = Utils.findRequiredViewAsType(source, R.id.tb_choose, "field 'tbChoose'", SearchToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbChoose = null;
    target.recyclerView = null;
  }
}
