/*
 * Connects LoginAvatarActivity's view fields and click methods to views looked up under a root
 * view, and unbind undoes it. The constructor fills tvNext, ivAvatar, progress and rvImg and sets
 * debounced click listeners on four views that call next, avatar, jump and back. Each clickable
 * view is kept in a field so unbind can remove its listener.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LoginAvatarActivity_ViewBinding implements Unbinder {
  private LoginAvatarActivity target;

  private View view2131755581;

  private View view2131755578;

  private View view2131755576;

  private View view2131755502;

  @UiThread
  public LoginAvatarActivity_ViewBinding(LoginAvatarActivity target) {
    // With no root given, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAvatarActivity_ViewBinding(final LoginAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view shows up here instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131755581 = view;
    // The debouncing listener drops extra clicks that come too soon after one, so a double tap
    // does not run next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'avatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131755578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'jump'");
    view2131755576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "method 'back'");
    view2131755502 = view;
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
    LoginAvatarActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.ivAvatar = null;
    target.progress = null;
    target.rvImg = null;

    // Removing the listeners drops their references to the activity, along with the cleared fields
    // above.
    view2131755581.setOnClickListener(null);
    view2131755581 = null;
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755576.setOnClickListener(null);
    view2131755576 = null;
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
  }
}
