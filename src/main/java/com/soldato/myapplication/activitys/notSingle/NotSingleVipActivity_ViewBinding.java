/*
 * Connects the views of a NotSingleVipActivity to its fields and click methods, and disconnects
 * them again later. The constructor finds each view by id under a source view and casts it into
 * the activity's field. It also stores every clickable view in its own field so that unbind can
 * remove that view's listener. Call unbind at most once per instance, because it clears target and
 * a second call throws.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class NotSingleVipActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private NotSingleVipActivity target;

  private View view2131755736;

  private View view2131755737;

  private View view2131755738;

  private View view2131755739;

  /**
   * Holds the iv_back view, which is bound only for its click handler and has no matching field on
   * the activity.
   */
  private View view2131755332;

  @UiThread
  public NotSingleVipActivity_ViewBinding(NotSingleVipActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotSingleVipActivity_ViewBinding(final NotSingleVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method so the error message can say what was missing.
    view = Utils.findRequiredView(source, R.id.ll_pay_type1, "field 'llPayType1' and method 'type1'");
    target.llPayType1 = Utils.castView(view, R.id.ll_pay_type1, "field 'llPayType1'", LinearLayout.class);
    view2131755736 = view;
    // The debouncing listener drops any click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap calls type1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type2, "field 'llPayType2' and method 'type2'");
    target.llPayType2 = Utils.castView(view, R.id.ll_pay_type2, "field 'llPayType2'", LinearLayout.class);
    view2131755737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type3, "field 'llPayType3' and method 'type3'");
    target.llPayType3 = Utils.castView(view, R.id.ll_pay_type3, "field 'llPayType3'", LinearLayout.class);
    view2131755738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'pay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131755739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // viewStatus has no click handler, so no view is stored for unbind to clean up.
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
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
    NotSingleVipActivity target = this.target;
    // target is copied into a local so that the null check and the clearing of fields use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPayType1 = null;
    target.llPayType2 = null;
    target.llPayType3 = null;
    target.tvPay = null;
    target.viewStatus = null;

    // Each stored view has its listener removed, because the anonymous listeners refer to the
    // activity through target.
    view2131755736.setOnClickListener(null);
    view2131755736 = null;
    view2131755737.setOnClickListener(null);
    view2131755737 = null;
    view2131755738.setOnClickListener(null);
    view2131755738 = null;
    view2131755739.setOnClickListener(null);
    view2131755739 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
