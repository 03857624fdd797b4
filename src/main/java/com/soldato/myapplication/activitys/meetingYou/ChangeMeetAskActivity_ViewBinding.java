/*
 * Wires ChangeMeetAskActivity to its layout with ButterKnife and undoes that wiring. The
 * constructor looks up each required view by id, casts it and stores it in the activity's field.
 * For clickable views it also keeps the view in a field here and attaches a debouncing listener
 * that calls the matching activity method. unbind nulls the activity's fields and removes those
 * listeners. It may run only once per binding.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChangeMeetAskActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private ChangeMeetAskActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove it
   * again.
   */
  private View view2131755332;

  private View view2131755395;

  private View view2131755406;

  private View view2131755410;

  private View view2131755416;

  private View view2131755420;

  private View view2131755438;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window.
   */
  @UiThread
  public ChangeMeetAskActivity_ViewBinding(ChangeMeetAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMeetAskActivity_ViewBinding(final ChangeMeetAskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing,
    // so a layout without any of these ids cannot bind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_finish shares onViewClicked with iv_back and rl_share_btn; the method tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainerTop = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'rlContainerTop'", RelativeLayout.class);
    target.tvMeetInfoChooseSchoolTemp1 = Utils.findRequiredViewAsType(source, R.id.tv_meet_info_choose_school_temp1, "field 'tvMeetInfoChooseSchoolTemp1'", TextView.class);
    target.flSchoolLabel = Utils.findRequiredViewAsType(source, R.id.fl_school_label, "field 'flSchoolLabel'", TagFlowLayout.class);
    target.rlMeetInfoChooseSchool = Utils.findRequiredViewAsType(source, R.id.rl_meet_info_choose_school, "field 'rlMeetInfoChooseSchool'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rlContainerLoading = Utils.findRequiredViewAsType(source, R.id.rl_container_loading, "field 'rlContainerLoading'", RelativeLayout.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RangeSeekBar.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    // The sex and school rows each call their own handler with no argument.
    view = Utils.findRequiredView(source, R.id.rl_man, "field 'rlMan' and method 'man'");
    target.rlMan = Utils.castView(view, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_woman, "field 'rlWoman' and method 'woMan'");
    target.rlWoman = Utils.castView(view, R.id.rl_woman, "field 'rlWoman'", RelativeLayout.class);
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_all, "field 'rlSchoolAll' and method 'schoolAll'");
    target.rlSchoolAll = Utils.castView(view, R.id.rl_school_all, "field 'rlSchoolAll'", RelativeLayout.class);
    view2131755416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_select, "field 'rlSchoolSelect' and method 'schoolSelect'");
    target.rlSchoolSelect = Utils.castView(view, R.id.rl_school_select, "field 'rlSchoolSelect'", RelativeLayout.class);
    view2131755420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolSelect();
      }
    });
    // rl_share_btn is bound only for its click, so it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_share_btn, "method 'onViewClicked'");
    view2131755438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMeetAskActivity target = this.target;
    // Throws on a second call. target is cleared right after, before any other cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.rlContainerTop = null;
    target.tvMeetInfoChooseSchoolTemp1 = null;
    target.flSchoolLabel = null;
    target.rlMeetInfoChooseSchool = null;
    target.scrollview = null;
    target.rlContainerLoading = null;
    target.rvTag = null;
    target.seekBar = null;
    target.llGrade = null;
    target.rlMan = null;
    target.rlWoman = null;
    target.rlSchoolAll = null;
    target.rlSchoolSelect = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through the captured target.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755416.setOnClickListener(null);
    view2131755416 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;
    view2131755438.setOnClickListener(null);
    view2131755438 = null;
  }
}
