/*
 * Binds ChooseSchoolActivity's search toolbar and school list fields from a root view, and
 * unbind() nulls both again; a second unbind() call throws.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

public class ChooseSchoolActivity_ViewBinding implements Unbinder {
  private ChooseSchoolActivity target;

  @UiThread
  public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target) {
    // With only the activity given, its decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target, View source) {
    this.target = target;

    // Throws if an id is absent or the view has another type; the quoted text names the field in
    // the error.
    target.tbChooseSchool = Utils.findRequiredViewAsType(source, R.id.tb_choose_school, "field 'tbChooseSchool'", SearchToolbar.class);
    target.rvChooseSchool = Utils.findRequiredViewAsType(source, R.id.rv_choose_school, "field 'rvChooseSchool'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() fails at the check above.
    this.target = null;

    target.tbChooseSchool = null;
    target.rvChooseSchool = null;
  }
}
