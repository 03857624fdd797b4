/*
 * Connects HomeColumnFragment's fields and click handlers to views of the inflated layout. The
 * constructor looks up each view by id, fails at once if one is missing or of the wrong type, and
 * assigns it to the fragment's field. For six views it also installs a debouncing click listener
 * that calls the matching fragment method, and it keeps those views here so unbind can detach
 * their listeners. unbind may run only once: it clears the fragment's fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.ShadowLayerAvatarView;
import com.soldato.myapplication.widget.WaveView;

public class HomeColumnFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private HomeColumnFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View view2131756130;

  private View view2131756132;

  private View view2131756128;

  private View view2131756133;

  private View view2131755640;

  private View view2131756131;

  @UiThread
  public HomeColumnFragment_ViewBinding(final HomeColumnFragment target, View source) {
    this.target = target;

    target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvOnline = Utils.findRequiredViewAsType(source, R.id.rv_online_student, "field 'rvOnline'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWaveView'", WaveView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    // Looked up once and then cast, so the same view serves as the rlHeadPortrait field and as the
    // click source for headPortrait.
    view2131756130 = Utils.findRequiredView(source, R.id.rl_head_portrait, "field 'rlHeadPortrait' and method 'headPortrait'");
    target.rlHeadPortrait = Utils.castView(view2131756130, R.id.rl_head_portrait, "field 'rlHeadPortrait'", RelativeLayout.class);
    view2131756130.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headPortrait();
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'progressBar'", LinearLayout.class);
    target.llFailed = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llFailed'");
    // tv_modified_data and chb_SMS_reminder_visibility both call onViewClicked and pass the
    // clicked view.
    view2131756132 = Utils.findRequiredView(source, R.id.tv_modified_data, "field 'tvModifiedData' and method 'onViewClicked'");
    target.tvModifiedData = Utils.castView(view2131756132, R.id.tv_modified_data, "field 'tvModifiedData'", TextView.class);
    view2131756132.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // meetTop is a plain View field, so no cast is needed.
    view2131756128 = Utils.findRequiredView(source, R.id.fl_meet_top, "field 'meetTop' and method 'meetTop'");
    target.meetTop = view2131756128;
    view2131756128.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meetTop(p0);
      }
    });
    view2131756133 = Utils.findRequiredView(source, R.id.chb_SMS_reminder_visibility, "field 'chbSMSReminderVisibility' and method 'onViewClicked'");
    target.chbSMSReminderVisibility = Utils.castView(view2131756133, R.id.chb_SMS_reminder_visibility, "field 'chbSMSReminderVisibility'", CheckBox.class);
    view2131756133.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shadowLayerAvatarView = Utils.findRequiredViewAsType(source, R.id.shadowAvatar, "field 'shadowLayerAvatarView'", ShadowLayerAvatarView.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    // The retry and loading-back views are bound only for their click methods; the fragment gets
    // no field for them.
    view2131755640 = Utils.findRequiredView(source, R.id.tv_error_retry, "method 'linkFailed'");
    view2131755640.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkFailed(p0);
      }
    });
    view2131756131 = Utils.findRequiredView(source, R.id.iv_loading_back, "method 'loadingBack'");
    view2131756131.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadingBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeColumnFragment target = this.target;
    // The check comes before target is cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound view field on the fragment is null.
    target.rvColumn = null;
    target.refreshLayout = null;
    target.rvOnline = null;
    target.sm = null;
    target.mWaveView = null;
    target.ivHeadPortrait = null;
    target.rlHeadPortrait = null;
    target.ivBg = null;
    target.progressBar = null;
    target.llFailed = null;
    target.tvModifiedData = null;
    target.meetTop = null;
    target.chbSMSReminderVisibility = null;
    target.shadowLayerAvatarView = null;
    target.viewStatus = null;
    target.llStudent = null;

    // Each listener is removed before its view reference is dropped. The listeners hold the
    // fragment through the target captured in the constructor.
    view2131756130.setOnClickListener(null);
    view2131756130 = null;
    view2131756132.setOnClickListener(null);
    view2131756132 = null;
    view2131756128.setOnClickListener(null);
    view2131756128 = null;
    view2131756133.setOnClickListener(null);
    view2131756133 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;
    view2131756131.setOnClickListener(null);
    view2131756131 = null;
  }
}
