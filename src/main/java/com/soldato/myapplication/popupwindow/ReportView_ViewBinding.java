/*
 * Looks up every annotated ReportView view in the inflated popup layout and stores it in its
 * field. Click handlers are wired to forward to the matching ReportView method. The constructor
 * needs the inflated root as source and fails at once if a required id is missing or has the wrong
 * type. Each clickable view is also kept here so that unbind() can detach its listener. unbind()
 * clears all fields and listeners, and a second call throws IllegalStateException.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ReportView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(). A null value means the bindings are already gone.
   */
  private ReportView target;

  /**
   * Each of these fields keeps one clickable view only so that unbind() can remove the listener
   * the constructor attached to it.
   */
  private View view2131755489;

  private View view2131755952;

  private View view2131755953;

  private View view2131755954;

  private View view2131755955;

  private View view2131755956;

  private View view2131756533;

  private View view2131755452;

  private View view2131756022;

  private View view2131755880;

  @UiThread
  public ReportView_ViewBinding(final ReportView target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the target field, remembered,
    // then given a listener.
    View view;
    target.scbBlack = Utils.findRequiredViewAsType(source, R.id.scb_black, "field 'scbBlack'", ImageView.class);
    // Looked up and cast in two steps because this view is both a field and a click source. The
    // description names both, for use in error messages.
    view = Utils.findRequiredView(source, R.id.ll_black, "field 'llBlack' and method 'black'");
    target.llBlack = Utils.castView(view, R.id.ll_black, "field 'llBlack'", LinearLayout.class);
    view2131755489 = view;
    // The debouncing listener ignores taps that follow too quickly, so a fast double tap calls
    // black() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.black();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx_friends, "field 'ivShareWxFriends' and method 'wxCircle'");
    target.ivShareWxFriends = Utils.castView(view, R.id.iv_share_wx_friends, "field 'ivShareWxFriends'", ImageView.class);
    view2131755952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq_zone, "field 'ivShareQqZone' and method 'qqZone'");
    target.ivShareQqZone = Utils.castView(view, R.id.iv_share_qq_zone, "field 'ivShareQqZone'", ImageView.class);
    view2131755953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wb, "field 'ivShareWb' and method 'wb'");
    target.ivShareWb = Utils.castView(view, R.id.iv_share_wb, "field 'ivShareWb'", ImageView.class);
    view2131755954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wb();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "field 'ivShareWx' and method 'wx'");
    target.ivShareWx = Utils.castView(view, R.id.iv_share_wx, "field 'ivShareWx'", ImageView.class);
    view2131755955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'qq'");
    target.ivShareQq = Utils.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    view2131755956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_add, "field 'ivReportAdd' and method 'addImg'");
    target.ivReportAdd = Utils.castView(view, R.id.iv_report_add, "field 'ivReportAdd'", ImageView.class);
    view2131756533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImg();
      }
    });
    // The text field has no click handler, so it is only looked up with its type checked.
    target.etReport = Utils.findRequiredViewAsType(source, R.id.et_report, "field 'etReport'", EditText.class);
    // The submit button always forwards to report(), whatever its selected look; report() does the
    // validation.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'report'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131756022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // These views have no handlers, so a plain typed lookup is enough.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
    target.flReport = Utils.findRequiredViewAsType(source, R.id.fl_report, "field 'flReport'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // ll_layout has no field, only a click handler whose ReportView method is empty. Binding still
    // fails if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ll_layout, "method 'layout'");
    view2131755880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before the rest of the work makes a second call fail fast instead of
    // clearing everything twice.
    ReportView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the popup no longer holds its views after unbinding.
    target.scbBlack = null;
    target.llBlack = null;
    target.ivShareWxFriends = null;
    target.ivShareQqZone = null;
    target.ivShareWb = null;
    target.ivShareWx = null;
    target.ivShareQq = null;
    target.ivReportAdd = null;
    target.etReport = null;
    target.tvReport = null;
    target.ivClear = null;
    target.rlLayout = null;
    target.flShare = null;
    target.flReport = null;
    target.tvTips = null;

    // Detaches each listener before dropping the reference, since every listener holds target.
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755952.setOnClickListener(null);
    view2131755952 = null;
    view2131755953.setOnClickListener(null);
    view2131755953 = null;
    view2131755954.setOnClickListener(null);
    view2131755954 = null;
    view2131755955.setOnClickListener(null);
    view2131755955 = null;
    view2131755956.setOnClickListener(null);
    view2131755956 = null;
    view2131756533.setOnClickListener(null);
    view2131756533 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131756022.setOnClickListener(null);
    view2131756022 = null;
    view2131755880.setOnClickListener(null);
    view2131755880 = null;
  }
}
