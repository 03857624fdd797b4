/*
 * Connects OKBottomDialog's layout to its fields and click handler. The ok text and the cancel
 * button are looked up, cast, kept here and given debouncing listeners that forward to
 * onViewClicked. The title is only looked up and cast. unbind nulls the three fields, removes both
 * listeners and throws if it has already run.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * Binds the ok text, the title and the cancel button; ok and cancel go to onViewClicked(View).
 */
public class OKBottomDialog_ViewBinding implements Unbinder {
  private OKBottomDialog target;

  private View viewTvOk;

  private View viewBtnBottomDialogCancel;

  @UiThread
  public OKBottomDialog_ViewBinding(OKBottomDialog target) {
    // Uses the dialog window's decor view, so it must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OKBottomDialog_ViewBinding(final OKBottomDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw, using this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Kept so the listener can be removed in unbind after target.tvOk is nulled.
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener and no kept reference; only the field is set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel' and method 'onViewClicked'");
    // castView throws if the view is not a Button.
    target.btnBottomDialogCancel = Utils.castView(view, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel'", Button.class);
    viewBtnBottomDialogCancel = view;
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
    OKBottomDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvTitle = null;
    target.btnBottomDialogCancel = null;

    // Removing the listeners drops the references they hold to the dialog.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewBtnBottomDialogCancel.setOnClickListener(null);
    viewBtnBottomDialogCancel = null;
  }
}
