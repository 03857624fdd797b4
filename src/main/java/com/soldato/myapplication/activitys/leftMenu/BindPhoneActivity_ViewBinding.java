/*
 * Wires the phone-binding screen's views to its activity fields and click handlers, and undoes
 * that wiring on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one looks up each required view and attaches debounced listeners that forward taps
 * to getCode, back and complete. Each clickable view is kept in a private field so unbind can
 * detach its listener. unbind may run only once: it nulls the activity's fields and removes every
 * listener.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131755332;

  private View view2131755382;

  private View view2131755383;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast, instead
    // of being fetched twice.
    view = Utils.findRequiredView(source, R.id.tv_phone_time, "field 'tvPhoneTime' and method 'getCode'");
    target.tvPhoneTime = Utils.castView(view, R.id.tv_phone_time, "field 'tvPhoneTime'", TextView.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    view2131755383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // complete is the only handler here that receives the tapped view.
        target.complete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhoneTime = null;
    target.etCode = null;

    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755383.setOnClickListener(null);
    view2131755383 = null;
  }
}
