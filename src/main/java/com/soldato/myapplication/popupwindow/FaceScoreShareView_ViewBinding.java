/*
 * Binds a FaceScoreShareView to its layout. vp_svip and rv_indicator are looked up as
 * RecyclerViews and stored in recyclerView and rvIndicator. Seven views get click listeners that
 * forward to layout(), close() and the five share methods. Each of those views is held in its own
 * field so unbind() can remove its listener and drop the reference. The two field lookups happen
 * before any listener is attached, so a missing or mistyped RecyclerView id fails before any click
 * wiring.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class FaceScoreShareView_ViewBinding implements Unbinder {
  private FaceScoreShareView target;

  private View view2131755472;

  private View view2131755779;

  private View view2131755956;

  private View view2131755955;

  private View view2131755954;

  private View view2131755953;

  private View view2131755952;

  @UiThread
  public FaceScoreShareView_ViewBinding(final FaceScoreShareView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView. The
    // target's constructor and show() use both fields without null checks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vp_svip, "field 'recyclerView'", RecyclerView.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    // rl_layout forwards to layout(), which does nothing, so taps on that container are consumed.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'layout'");
    view2131755472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131755779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The five share buttons follow the same pattern: iv_share_qq goes to qq, iv_share_wx to wx,
    // iv_share_wb to wb, iv_share_qq_zone to qqZone and iv_share_wx_friends to wxCircle. A missing
    // id throws at bind time.
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'qq'");
    view2131755956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "method 'wx'");
    view2131755955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wb, "method 'wb'");
    view2131755954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wb();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq_zone, "method 'qqZone'");
    view2131755953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx_friends, "method 'wxCircle'");
    view2131755952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled before the fields are cleared. The null check
    // makes a second unbind() throw IllegalStateException.
    FaceScoreShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields stops the target from holding the RecyclerViews after unbinding.
    target.recyclerView = null;
    target.rvIndicator = null;

    // Each stored view has its listener removed; the anonymous listeners capture target, so
    // leaving them would keep it reachable from the views.
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
    view2131755779.setOnClickListener(null);
    view2131755779 = null;
    view2131755956.setOnClickListener(null);
    view2131755956 = null;
    view2131755955.setOnClickListener(null);
    view2131755955 = null;
    view2131755954.setOnClickListener(null);
    view2131755954 = null;
    view2131755953.setOnClickListener(null);
    view2131755953 = null;
    view2131755952.setOnClickListener(null);
    view2131755952 = null;
  }
}
