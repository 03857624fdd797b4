/*
 * Binds OkAndCancelDialog's five text views by id, routes clicks on tv_close to the dialog's close
 * method, and reverses both on unbind. Only tv_close gets a listener here, because initViews
 * registers the dialog itself as the listener for OK and cancel. The one-argument form searches
 * under the dialog window's decor view, so the layout must be set first.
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

public class OkAndCancelDialog_ViewBinding implements Unbinder {
  private OkAndCancelDialog target;

  /**
   * Held so unbind can clear the close button's listener.
   */
  private View view2131755444;

  @UiThread
  public OkAndCancelDialog_ViewBinding(OkAndCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OkAndCancelDialog_ViewBinding(final OkAndCancelDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDialogOkAndCancelContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_ok_and_cancel_content, "field 'tvDialogOkAndCancelContent'", TextView.class);
    target.tvDialogOkAndCancelOk = Utils.findRequiredViewAsType(source, R.id.tv_dialog_ok_and_cancel_ok, "field 'tvDialogOkAndCancelOk'", TextView.class);
    target.tvDialogOkAndCancelCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_ok_and_cancel_cancel, "field 'tvDialogOkAndCancelCancel'", TextView.class);
    // One lookup serves both the tvThird field and the close handler, so both use the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvThird' and method 'close'");
    target.tvThird = Utils.castView(view, R.id.tv_close, "field 'tvThird'", TextView.class);
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OkAndCancelDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDialogOkAndCancelContent = null;
    target.tvDialogOkAndCancelOk = null;
    target.tvDialogOkAndCancelCancel = null;
    target.tvThird = null;

    // Clearing the listener drops its reference to the dialog.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
  }
}
