/*
 * Connects CpMeetActivity's rvCp field and back button to views in its layout, and releases both
 * again on unbind.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class CpMeetActivity_ViewBinding implements Unbinder {
  private CpMeetActivity target;

  private View view2131755332;

  @UiThread
  public CpMeetActivity_ViewBinding(CpMeetActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpMeetActivity_ViewBinding(final CpMeetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, so the layout must contain rv_cp and
    // iv_back.
    target.rvCp = Utils.findRequiredViewAsType(source, R.id.rv_cp, "field 'rvCp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    // DebouncingOnClickListener forwards the tap to back and drops further taps until this one has
    // been handled.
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
    CpMeetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCp = null;

    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
