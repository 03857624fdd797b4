/*
 * Binds the tv_tips frame to PrivacyPolicyDialog and routes clicks on tv_tips, tv_agree and
 * tv_disagree to tips, agree and disagree. unbind clears the field and all three listeners. Only
 * tv_tips is stored on the dialog; the other two views are looked up just to attach handlers, and
 * each is kept here for unbind. The one-argument form needs the dialog's layout already set.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View view2131755634;

  private View view2131756911;

  private View view2131756910;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // tv_tips is both a field and a click target, so the frame hosting the web content also opens
    // the terms page when tapped.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'tips'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", FrameLayout.class);
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tips();
      }
    });
    // Throws IllegalStateException if the layout lacks tv_agree, even though no field is set from
    // it.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
    view2131756911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'disagree'");
    view2131756910 = view;
    // Debouncing means a quick double tap calls disagree once, so finish is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disagree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // Repeat calls fail here, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    // Clearing the listeners removes the anonymous classes' hold on the dialog.
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
    view2131756911.setOnClickListener(null);
    view2131756911 = null;
    view2131756910.setOnClickListener(null);
    view2131756910 = null;
  }
}
