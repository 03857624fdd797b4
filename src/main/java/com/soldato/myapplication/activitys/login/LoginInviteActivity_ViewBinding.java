/*
 * Connects LoginInviteActivity's annotated fields and click methods to its layout. The constructor
 * looks up each required view by id, assigns it to the target field and attaches debounced click
 * listeners for choose(), invite(), back() and jump(). The views carrying listeners are kept so
 * that unbind() can clear the fields, detach the listeners and release the target; calling
 * unbind() a second time throws IllegalStateException.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.library.VerticalBannerView;
import com.soldato.myapplication.R;

public class LoginInviteActivity_ViewBinding implements Unbinder {
  private LoginInviteActivity target;

  /**
   * The four view fields hold the clickable views until unbind() removes their listeners.
   */
  private View view2131755599;

  private View view2131755602;

  private View view2131755332;

  private View view2131755603;

  @UiThread
  public LoginInviteActivity_ViewBinding(LoginInviteActivity target) {
    // Binds against the window's decor view, so every id is searched within the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInviteActivity_ViewBinding(final LoginInviteActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", VerticalBannerView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.scbOpen = Utils.findRequiredViewAsType(source, R.id.scb_open, "field 'scbOpen'", ImageView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tvChoose'", TextView.class);
    // ll_choose is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'choose'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    view2131755599 = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate choose(), invite()
    // or jump() calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'invite'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.tvG = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tvG'", TextView.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop_choose, "field 'tvPop'", TextView.class);
    // iv_back and btn_jump have no fields; their views are kept only for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'jump'");
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInviteActivity target = this.target;
    // Clearing target first means a second unbind() fails fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.cardview = null;
    target.scbOpen = null;
    target.tvChoose = null;
    target.llChoose = null;
    target.btnInvite = null;
    target.rvInvite = null;
    target.tvQ = null;
    target.tvB = null;
    target.tvS = null;
    target.tvG = null;
    target.tvPop = null;

    // Detaching the listeners stops the anonymous classes from holding the activity after
    // unbinding.
    view2131755599.setOnClickListener(null);
    view2131755599 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
  }
}
