/*
 * Connects the home, report and block rows in ChatMoreView's layout to its click methods. The
 * constructor looks up each view and attaches a debouncing listener. It keeps the three views in
 * fields so that unbind can later detach the listeners and drop the target.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ChatMoreView_ViewBinding implements Unbinder {
  private ChatMoreView target;

  private View view2131756908;

  private View view2131755490;

  private View view2131755489;

  @UiThread
  public ChatMoreView_ViewBinding(ChatMoreView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing row fails at
    // bind time, not on click.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'home'");
    view2131756908 = view;
    // The debouncing listener ignores a second click that arrives straight after the first, so an
    // action does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'report'");
    view2131755490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black, "method 'black'");
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.black();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hold on the popup once it is unbound.
    view2131756908.setOnClickListener(null);
    view2131756908 = null;
    view2131755490.setOnClickListener(null);
    view2131755490 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
  }
}
