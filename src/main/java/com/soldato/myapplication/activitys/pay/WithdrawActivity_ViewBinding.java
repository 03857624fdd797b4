/*
 * Binds WithdrawActivity's five views to its fields by id. Clicks on the next-step button go to
 * onClick through a debouncing listener. unbind nulls the fields, removes that listener, and
 * throws if it is called a second time.
 */
package com.soldato.myapplication.activitys.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Kept only so that unbind can remove the listener from the next-step view.
   */
  private View view2131755920;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view serves as the root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tbWithdraw = Utils.findRequiredViewAsType(source, R.id.tb_withdraw, "field 'tbWithdraw'", TextFinishToolbar.class);
    target.etWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_account, "field 'etWithdrawAccount'", EditText.class);
    target.etWithdrawMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money_num, "field 'etWithdrawMoneyNum'", EditText.class);
    // A single lookup supplies both the tvWithdrawNextStep field and the view that receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_next_step, "field 'tvWithdrawNextStep' and method 'onClick'");
    target.tvWithdrawNextStep = Utils.castView(view, R.id.tv_withdraw_next_step, "field 'tvWithdrawNextStep'", TextView.class);
    view2131755920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etWithdrawName = Utils.findRequiredViewAsType(source, R.id.et_withdraw_name, "field 'etWithdrawName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target doubles as the cleared flag: once unbind has nulled it, a later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbWithdraw = null;
    target.etWithdrawAccount = null;
    target.etWithdrawMoneyNum = null;
    target.tvWithdrawNextStep = null;
    target.etWithdrawName = null;

    view2131755920.setOnClickListener(null);
    view2131755920 = null;
  }
}
