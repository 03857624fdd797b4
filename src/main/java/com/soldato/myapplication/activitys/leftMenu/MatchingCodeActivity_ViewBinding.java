/*
 * Wires a MatchingCodeActivity to its layout. The constructor finds four edit texts, two
 * containers, an image, a tip label, a clear button and a recycler view inside a source view, and
 * stores them in the activity's fields. It then attaches click listeners that pass taps on five
 * views to the activity's changeCode, clear, back, errorBack and match methods. Each view with a
 * listener is also kept in a field here, so unbind can remove the listeners and clear every
 * reference.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MatchingCodeActivity_ViewBinding implements Unbinder {
  private MatchingCodeActivity target;

  /**
   * Holds the change-code view so unbind can remove its listener; the other view fields below do
   * the same for their own views.
   */
  private View view2131755631;

  private View view2131755635;

  private View view2131755332;

  private View view2131755638;

  private View view2131755630;

  @UiThread
  public MatchingCodeActivity_ViewBinding(MatchingCodeActivity target) {
    // Searches from the window's decor view, so each id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingCodeActivity_ViewBinding(MatchingCodeActivity target, View source) {
    this.target = target;

    View view;
    // This call throws if the id is missing or the view is not an EditText; the quoted text names
    // the field in that error.
    target.etOne = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'etOne'", EditText.class);
    target.etTwo = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'etTwo'", EditText.class);
    target.etThree = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'etThree'", EditText.class);
    target.etFour = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'etFour'", EditText.class);
    // The view is looked up once and serves both as the tvChangeCode field and as the source of
    // changeCode clicks.
    view = Utils.findRequiredView(source, R.id.tv_change_code, "field 'tvChangeCode' and method 'changeCode'");
    target.tvChangeCode = Utils.castView(view, R.id.tv_change_code, "field 'tvChangeCode'", TextView.class);
    view2131755631 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap should
    // reach changeCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCode();
      }
    });
    target.llWaitMatching = Utils.findRequiredViewAsType(source, R.id.ll_wait_matching, "field 'llWaitMatching'", LinearLayout.class);
    target.ivMatching = Utils.findRequiredViewAsType(source, R.id.iv_matching, "field 'ivMatching'", ImageView.class);
    target.llMatching = Utils.findRequiredViewAsType(source, R.id.ll_matching, "field 'llMatching'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.rvMatching = Utils.findRequiredViewAsType(source, R.id.rv_matching, "field 'rvMatching'", RecyclerView.class);
    // The back, error-back and match views get a listener but no activity field, so only these
    // view fields keep hold of them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_error_back, "method 'errorBack'");
    view2131755638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.errorBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'match'");
    view2131755630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.match();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingCodeActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released; the activity must not use
    // them after unbinding.
    target.etOne = null;
    target.etTwo = null;
    target.etThree = null;
    target.etFour = null;
    target.tvChangeCode = null;
    target.llWaitMatching = null;
    target.ivMatching = null;
    target.llMatching = null;
    target.tvTips = null;
    target.btnClear = null;
    target.rvMatching = null;

    // Each listener is removed before its view is forgotten, which drops the listener's captured
    // reference to the activity.
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755638.setOnClickListener(null);
    view2131755638 = null;
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
  }
}
