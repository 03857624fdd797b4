/*
 * Wires CpRulesActivity's cancel-back, meet and back views to its cancelBack, meet and back
 * methods, and removes those listeners on unbind. Each view is kept in its own field so that
 * unbind can clear exactly the listener set here.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class CpRulesActivity_ViewBinding implements Unbinder {
  private CpRulesActivity target;

  private View view2131755459;

  private View view2131755460;

  private View view2131755332;

  @UiThread
  public CpRulesActivity_ViewBinding(CpRulesActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpRulesActivity_ViewBinding(final CpRulesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, so tv_cancel_back, tv_meet and iv_back
    // must all exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel_back, "method 'cancelBack'");
    view2131755459 = view;
    // The debouncing listener drops further taps until the current one has been handled, so
    // cancelBack runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet, "method 'meet'");
    view2131755460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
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
    CpRulesActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared and fields set to null, so these views no longer call into the
    // activity after unbind.
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
