/*
 * Connects SelectorDialog's layout to its fields and click handler. The cancel and ok texts are
 * found, cast, kept here and given debouncing listeners that forward to onViewClicked. The wheel
 * view is only found and cast. unbind nulls the three fields, removes both listeners and throws if
 * it is called a second time.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;

/**
 * Binds the two buttons and the wheel; both buttons go to onViewClicked(View).
 */
public class SelectorDialog_ViewBinding implements Unbinder {
  private SelectorDialog target;

  private View viewTvCancel;

  private View viewTvOk;

  @UiThread
  public SelectorDialog_ViewBinding(SelectorDialog target) {
    // The decor view is searched, so this must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorDialog_ViewBinding(final SelectorDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw with this description in its message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can remove the listener after target.tvCancel is nulled.
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the library's WheelView; it gets no listener here and no kept reference.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorDialog target = this.target;
    // target is nulled right after this check, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOk = null;
    target.pickerView = null;

    // The listeners capture target; removing them frees the dialog from these views.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
