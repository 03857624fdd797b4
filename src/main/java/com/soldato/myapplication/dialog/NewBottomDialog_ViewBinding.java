/*
 * Connects NewBottomDialog's layout to its fields and click handler. The title and content texts
 * are only looked up and cast. The ok and cancel texts are also kept here and get a debouncing
 * listener that forwards to onViewClicked. unbind nulls the dialog's four fields, clears both
 * listeners and throws if it is called again.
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

/**
 * Binds the title, content, ok and cancel texts; ok and cancel go to onViewClicked(View).
 */
public class NewBottomDialog_ViewBinding implements Unbinder {
  private NewBottomDialog target;

  private View viewTvDialogOkAndCancelOk;

  private View viewTvDialogOkAndCancelCancel;

  @UiThread
  public NewBottomDialog_ViewBinding(NewBottomDialog target) {
    // The decor view is searched, so this constructor only works after the dialog's content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBottomDialog_ViewBinding(final NewBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; no reference is kept because this view
    // gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_ok_and_cancel_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok_and_cancel_ok, "field 'tvOk' and method 'onViewClicked'");
    // castView throws if the view is not a TextView.
    target.tvOk = Utils.castView(view, R.id.tv_dialog_ok_and_cancel_ok, "field 'tvOk'", TextView.class);
    // Kept so unbind can remove the listener after the target field is nulled.
    viewTvDialogOkAndCancelOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field called btnBottomDialogCancel is bound to the tv_dialog_ok_and_cancel_cancel id and
    // cast as a TextView, not a Button.
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok_and_cancel_cancel, "field 'btnBottomDialogCancel' and method 'onViewClicked'");
    target.btnBottomDialogCancel = Utils.castView(view, R.id.tv_dialog_ok_and_cancel_cancel, "field 'btnBottomDialogCancel'", TextView.class);
    viewTvDialogOkAndCancelCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBottomDialog target = this.target;
    // target is nulled right after this check, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvOk = null;
    target.btnBottomDialogCancel = null;

    // The listeners capture target, so clearing them releases the dialog from these views.
    viewTvDialogOkAndCancelOk.setOnClickListener(null);
    viewTvDialogOkAndCancelOk = null;
    viewTvDialogOkAndCancelCancel.setOnClickListener(null);
    viewTvDialogOkAndCancelCancel = null;
  }
}
