/*
 * Binds the phone-number login screen's views to fields of a TelNumLoginActivity and sends clicks
 * on its button and its code text view to the activity's onClick. The constructor looks up each
 * view from a root view. unbind later nulls those fields and detaches the two click listeners, so
 * it must follow construction and can run only once.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.CodeTextView;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class TelNumLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as already released.
   */
  private TelNumLoginActivity target;

  /**
   * Raw references to the two clickable views, kept only so unbind can remove their listeners
   * after the target fields are nulled.
   */
  private View btnLoginTelnumView;
  private View tvLoginTelnumCodeView;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public TelNumLoginActivity_ViewBinding(TelNumLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelNumLoginActivity_ViewBinding(final TelNumLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, and the message names the field.
    target.tbLoginTelnum = Utils.findRequiredViewAsType(source, R.id.tb_login_telnum, "field 'tbLoginTelnum'", TextFinishToolbar.class);
    target.etLoginTelnumId = Utils.findRequiredViewAsType(source, R.id.et_login_telnum_id, "field 'etLoginTelnumId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_telnum, "field 'btnLoginTelnum' and method 'onClick'");
    target.btnLoginTelnum = Utils.castView(view, R.id.btn_login_telnum, "field 'btnLoginTelnum'", Button.class);
    btnLoginTelnumView = view;
    // The debouncing listener drops extra clicks that arrive before the first is handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginTelnumCode = Utils.findRequiredViewAsType(source, R.id.et_login_telnum_code, "field 'etLoginTelnumCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_telnum_code, "field 'tvLoginTelnumCode' and method 'onClick'");
    target.tvLoginTelnumCode = Utils.castView(view, R.id.tv_login_telnum_code, "field 'tvLoginTelnumCode'", CodeTextView.class);
    tvLoginTelnumCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLoginTelnumWelcome = Utils.findRequiredViewAsType(source, R.id.tv_login_telnum_welcome, "field 'tvLoginTelnumWelcome'", TextView.class);
    target.rlLoginTelnumId = Utils.findRequiredViewAsType(source, R.id.rl_login_telnum_id, "field 'rlLoginTelnumId'", RelativeLayout.class);
    target.rlLoginTelnumCode = Utils.findRequiredViewAsType(source, R.id.rl_login_telnum_code, "field 'rlLoginTelnumCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelNumLoginActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLoginTelnum = null;
    target.etLoginTelnumId = null;
    target.btnLoginTelnum = null;
    target.etLoginTelnumCode = null;
    target.tvLoginTelnumCode = null;
    target.tvLoginTelnumWelcome = null;
    target.rlLoginTelnumId = null;
    target.rlLoginTelnumCode = null;

    btnLoginTelnumView.setOnClickListener(null);
    btnLoginTelnumView = null;
    tvLoginTelnumCodeView.setOnClickListener(null);
    tvLoginTelnumCodeView = null;
  }
}
