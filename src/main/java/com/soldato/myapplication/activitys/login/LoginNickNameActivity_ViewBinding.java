/*
 * Wires LoginNickNameActivity's bound fields and click methods to views found under a root view,
 * and undoes that wiring in unbind(). The constructor looks up each required view, casts it to the
 * field's type and stores it on the activity. The four clickable views are also kept here so
 * unbind() can remove their listeners. Calls must come in order: construct once, then unbind once,
 * since a second unbind throws.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LoginNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  private LoginNickNameActivity target;

  /**
   * Held only so unbind() can detach the click listeners after the activity's own fields have been
   * nulled.
   */
  private View nextClickView;
  private View backClickView;
  private View manClickView;
  private View womanClickView;

  @UiThread
  public LoginNickNameActivity_ViewBinding(LoginNickNameActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginNickNameActivity_ViewBinding(final LoginNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.tbBaseCommon = Utils.findRequiredViewAsType(source, R.id.tb_base_common, "field 'tbBaseCommon'", RelativeLayout.class);
    target.tvHiht1 = Utils.findRequiredViewAsType(source, R.id.tv_hiht1, "field 'tvHiht1'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The view is looked up once as a plain View and then cast, because the same view both fills
    // tvSuccuess and receives clicks. A missing view or wrong type throws here, with a message
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_succuess, "field 'tvSuccuess' and method 'next'");
    target.tvSuccuess = Utils.castView(view, R.id.tv_succuess, "field 'tvSuccuess'", TextView.class);
    nextClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not run next() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "field 'ivNavigationIcon' and method 'back'");
    target.ivNavigationIcon = Utils.castView(view, R.id.iv_navigation_icon, "field 'ivNavigationIcon'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_man, "field 'flMan' and method 'man'");
    target.flMan = Utils.castView(view, R.id.fl_man, "field 'flMan'", FrameLayout.class);
    manClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_woman, "field 'flWoman' and method 'woman'");
    target.flWoman = Utils.castView(view, R.id.fl_woman, "field 'flWoman'", FrameLayout.class);
    womanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woman();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNickNameActivity target = this.target;
    // A second call throws instead of doing nothing, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBaseCommon = null;
    target.tvHiht1 = null;
    target.etNickname = null;
    target.tvSuccuess = null;
    target.ivNavigationIcon = null;
    target.flMan = null;
    target.flWoman = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, and
    // with them the activity they reference.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    manClickView.setOnClickListener(null);
    manClickView = null;
    womanClickView.setOnClickListener(null);
    womanClickView = null;
  }
}
