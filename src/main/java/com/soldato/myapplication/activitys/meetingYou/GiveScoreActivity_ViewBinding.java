/*
 * Connects GiveScoreActivity's annotated fields and click methods to views found under a root
 * view, and disconnects them again. The constructor looks up each id with ButterKnife's
 * required-view helpers, which throw when a view is missing or has the wrong type. It also
 * attaches debounced click listeners that call back, report, left and right. The four clicked
 * views are kept in fields so that unbind can remove their listeners after clearing the target's
 * view fields.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.ScoreLayoutView;

public class GiveScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null is what marks the bindings as already cleared.
   */
  private GiveScoreActivity target;

  private View ivBackView;

  private View ivReportView;

  private View leftView;

  private View rightView;

  @UiThread
  public GiveScoreActivity_ViewBinding(GiveScoreActivity target) {
    // Uses the activity window's decor view as the root, so every bound id must be somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveScoreActivity_ViewBinding(final GiveScoreActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    // iv_back is fetched untyped and then cast, because the same view is both a field and a click
    // target; the description names both in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one tap gives one call
    // to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvFaceScore = Utils.findRequiredViewAsType(source, R.id.tv_face_score, "field 'tvFaceScore'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.scoreLayoutView = Utils.findRequiredViewAsType(source, R.id.slv_meet, "field 'scoreLayoutView'", ScoreLayoutView.class);
    target.rcivAvatar = Utils.findRequiredViewAsType(source, R.id.rciv_avatar, "field 'rcivAvatar'", ImageView.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    target.rvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rvAvatar'", RecyclerView.class);
    target.tvCountStart = Utils.findRequiredViewAsType(source, R.id.tv_count_start, "field 'tvCountStart'", TextView.class);
    target.tvCountGang = Utils.findRequiredViewAsType(source, R.id.tv_count_gang, "field 'tvCountGang'", TextView.class);
    target.tvCountEnd = Utils.findRequiredViewAsType(source, R.id.tv_count_end, "field 'tvCountEnd'", TextView.class);
    target.ivFollowed = Utils.findRequiredViewAsType(source, R.id.iv_followed, "field 'ivFollowed'", ImageView.class);
    target.tvSuperLike = Utils.findRequiredViewAsType(source, R.id.tv_super_like, "field 'tvSuperLike'", TextView.class);
    target.tvSvip = Utils.findRequiredViewAsType(source, R.id.tv_svip, "field 'tvSvip'", TextView.class);
    target.tvMeetPhotoSchool = Utils.findRequiredViewAsType(source, R.id.tv_meet_photo_school, "field 'tvMeetPhotoSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'report'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    // v_left and v_right have no fields in the activity; they are found only so that left and
    // right can be attached as click handlers.
    view = Utils.findRequiredView(source, R.id.v_left, "method 'left'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_right, "method 'right'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveScoreActivity target = this.target;
    // A second call to unbind throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity outlives
    // its layout.
    target.viewStatus = null;
    target.ivBack = null;
    target.tvFaceScore = null;
    target.rlTop = null;
    target.scoreLayoutView = null;
    target.rcivAvatar = null;
    target.rvIndicator = null;
    target.rvAvatar = null;
    target.tvCountStart = null;
    target.tvCountGang = null;
    target.tvCountEnd = null;
    target.ivFollowed = null;
    target.tvSuperLike = null;
    target.tvSvip = null;
    target.tvMeetPhotoSchool = null;
    target.ivReport = null;
    target.ivFollow = null;

    // Removing each listener stops a late click from calling into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
