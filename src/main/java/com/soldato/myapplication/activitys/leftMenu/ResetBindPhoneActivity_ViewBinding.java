/*
 * Binds views under a root view to fields of ResetBindPhoneActivity and routes three clicks to its
 * getBeforeCode, getAfterCode and back methods. The constructor fills the activity's fields and
 * keeps each clickable view in a private field of this binder. unbind must then run exactly once;
 * it nulls the same activity fields and detaches the same three listeners.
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

public class ResetBindPhoneActivity_ViewBinding implements Unbinder {
  private ResetBindPhoneActivity target;

  /**
   * Clickable views are held here, not only on the activity, so unbind can detach their listeners;
   * radio_back1 has no activity field, so this is its only reference.
   */
  private View view7f090270;

  private View view7f09024e;

  private View view7f09023f;

  @UiThread
  public ResetBindPhoneActivity_ViewBinding(ResetBindPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetBindPhoneActivity_ViewBinding(final ResetBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type; the quoted
    // text only names the member in that error message.
    target.etBeforePhone = Utils.findRequiredViewAsType(source, R.id.et_before_phone, "field 'etBeforePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_before_phone_time, "field 'tvBeforePhoneTime' and method 'getBeforeCode'");
    target.tvBeforePhoneTime = Utils.castView(view, R.id.tv_before_phone_time, "field 'tvBeforePhoneTime'", TextView.class);
    view7f090270 = view;
    // DebouncingOnClickListener ignores repeat clicks until the next frame, so a quick double tap
    // calls getBeforeCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBeforeCode();
      }
    });
    target.etBeforeCode = Utils.findRequiredViewAsType(source, R.id.et_before_code, "field 'etBeforeCode'", EditText.class);
    target.etAfterPhone = Utils.findRequiredViewAsType(source, R.id.et_after_phone, "field 'etAfterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_after_phone_time, "field 'tvAfterPhoneTime' and method 'getAfterCode'");
    target.tvAfterPhoneTime = Utils.castView(view, R.id.tv_after_phone_time, "field 'tvAfterPhoneTime'", TextView.class);
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAfterCode();
      }
    });
    target.etAfterCode = Utils.findRequiredViewAsType(source, R.id.et_after_code, "field 'etAfterCode'", EditText.class);
    // Bound only for its click handler; nothing on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.radio_back1, "method 'back'");
    view7f09023f = view;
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
    ResetBindPhoneActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBeforePhone = null;
    target.tvBeforePhoneTime = null;
    target.etBeforeCode = null;
    target.etAfterPhone = null;
    target.tvAfterPhoneTime = null;
    target.etAfterCode = null;

    // Removing the listeners drops the anonymous classes' hold on the captured target, so views
    // that outlive the activity do not keep it alive.
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
  }
}
