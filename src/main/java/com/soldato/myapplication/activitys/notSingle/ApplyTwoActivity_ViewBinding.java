/*
 * Binds rvLabel and ivShade on ApplyTwoActivity and sends taps on ll_next to next() and taps on
 * iv_back to back(). Every id must be present with the right type, or construction throws. unbind
 * clears both fields and both listeners and may run only once; a second call throws.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ApplyTwoActivity_ViewBinding implements Unbinder {
  private ApplyTwoActivity target;

  /**
   * These hold the views only so unbind can remove their listeners; the activity has no field for
   * ll_next or iv_back.
   */
  private View llNextView;
  private View ivBackView;

  @UiThread
  public ApplyTwoActivity_ViewBinding(ApplyTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTwoActivity_ViewBinding(final ApplyTwoActivity target, View source) {
    this.target = target;

    View view;
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.ivShade = Utils.findRequiredViewAsType(source, R.id.iv_shade, "field 'ivShade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'next'");
    llNextView = view;
    // The debouncing listener drops a tap that follows another too closely, which keeps a double
    // tap from calling next() twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    ApplyTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the check above.
    this.target = null;

    target.rvLabel = null;
    target.ivShade = null;

    llNextView.setOnClickListener(null);
    llNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
