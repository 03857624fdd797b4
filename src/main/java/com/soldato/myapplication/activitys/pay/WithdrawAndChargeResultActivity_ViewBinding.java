/*
 * Binds the seven views of WithdrawAndChargeResultActivity to its fields by id and registers no
 * click handlers. Because of that, unbind only has to null the fields. Each lookup fails with an
 * error naming the field when the id is missing or the view is not of the expected class.
 */
package com.soldato.myapplication.activitys.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WithdrawAndChargeResultActivity_ViewBinding implements Unbinder {
  private WithdrawAndChargeResultActivity target;

  @UiThread
  public WithdrawAndChargeResultActivity_ViewBinding(WithdrawAndChargeResultActivity target) {
    // Delegates with the window's decor view as the root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAndChargeResultActivity_ViewBinding(WithdrawAndChargeResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. No view is kept here
    // because none of these views gets a listener to remove later.
    target.tbPaySuccess = Utils.findRequiredViewAsType(source, R.id.tb_pay_success, "field 'tbPaySuccess'", TextFinishToolbar.class);
    target.tvPaySuccessHintBig = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_hint_big, "field 'tvPaySuccessHintBig'", TextView.class);
    target.tvPaySuccessHintSmall = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_hint_small, "field 'tvPaySuccessHintSmall'", TextView.class);
    target.tvPayMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_count, "field 'tvPayMoneyCount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.flBehaviors = Utils.findRequiredViewAsType(source, R.id.fl_behaviors, "field 'flBehaviors'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAndChargeResultActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbPaySuccess = null;
    target.tvPaySuccessHintBig = null;
    target.tvPaySuccessHintSmall = null;
    target.tvPayMoneyCount = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.flBehaviors = null;
  }
}
