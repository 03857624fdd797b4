/*
 * Binds the message and button text views of a MyAlertDialog and forwards button taps to its
 * no-argument onViewClicked. It keeps the button so unbind can detach that listener again.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MyAlertDialog_ViewBinding implements Unbinder {
  private MyAlertDialog target;

  private View view2131756033;

  @UiThread
  public MyAlertDialog_ViewBinding(MyAlertDialog target) {
    // Looks up views under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlertDialog_ViewBinding(final MyAlertDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogOkAndCancelContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_ok_and_cancel_content, "field 'tvDialogOkAndCancelContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok_one_select_ok, "field 'tvDialogOkOneSelectOk' and method 'onViewClicked'");
    target.tvDialogOkOneSelectOk = Utils.castView(view, R.id.tv_dialog_ok_one_select_ok, "field 'tvDialogOkOneSelectOk'", TextView.class);
    view2131756033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped because the dialog's handler takes no argument and serves a
        // single button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlertDialog target = this.target;
    // A second unbind throws here, before it touches fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogOkAndCancelContent = null;
    target.tvDialogOkOneSelectOk = null;

    view2131756033.setOnClickListener(null);
    view2131756033 = null;
  }
}
