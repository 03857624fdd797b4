/*
 * Attaches click listeners for FaceScoreReportView's ll_layout, tv_ok and
 * btn_bottom_dialog_cancel, forwarding them to layout(), ok() and cancel(). It keeps each view in
 * a field so unbind() can remove its listener. No target fields are assigned, so unbinding only
 * clears the listeners and the target reference.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class FaceScoreReportView_ViewBinding implements Unbinder {
  private FaceScoreReportView target;

  private View view2131755880;

  private View view2131755958;

  private View view2131755994;

  @UiThread
  public FaceScoreReportView_ViewBinding(final FaceScoreReportView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so all three ids must exist in
    // the bound layout before any listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_layout, "method 'layout'");
    view2131755880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    view2131755958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_dialog_cancel, "method 'cancel'");
    view2131755994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops the anonymous listener, which holds a reference to target.
    view2131755880.setOnClickListener(null);
    view2131755880 = null;
    view2131755958.setOnClickListener(null);
    view2131755958 = null;
    view2131755994.setOnClickListener(null);
    view2131755994 = null;
  }
}
