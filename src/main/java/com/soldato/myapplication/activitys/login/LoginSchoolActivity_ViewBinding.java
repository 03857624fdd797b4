/*
 * Binds LoginSchoolActivity's list and search field, routes clicks on the navigation icon to
 * back(), and reverses all three in unbind(). Only the icon's view is kept in a field, because
 * only it needs its listener removed. The icon itself is not stored on the activity.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LoginSchoolActivity_ViewBinding implements Unbinder {
  private LoginSchoolActivity target;

  private View backClickView;

  @UiThread
  public LoginSchoolActivity_ViewBinding(LoginSchoolActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginSchoolActivity_ViewBinding(final LoginSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.rvChooseSchool = Utils.findRequiredViewAsType(source, R.id.rv_choose_school, "field 'rvChooseSchool'", RecyclerView.class);
    target.etSearchToolbar = Utils.findRequiredViewAsType(source, R.id.et_search_toolbar, "field 'etSearchToolbar'", EditText.class);
    // Looked up with only a method description, since the activity has no field for this view; a
    // missing id still throws here.
    view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "method 'back'");
    backClickView = view;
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
    LoginSchoolActivity target = this.target;
    // Guards against a second call, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChooseSchool = null;
    target.etSearchToolbar = null;

    // Detaching the listener drops its reference to the activity, which it reaches through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
