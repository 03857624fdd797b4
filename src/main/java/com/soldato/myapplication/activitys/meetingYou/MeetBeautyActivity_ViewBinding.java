/*
 * Binds the views of MeetBeautyActivity's layout into seventeen of its fields and clears them
 * again on unbind. Only field assignment happens here. No listeners are attached, so unbind has
 * nothing to detach and just nulls the same fields in the same order. Construction must come
 * before unbind, and unbind may run once.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.MeetPhotoCard.SwipeFlingAdapterView;
import com.soldato.myapplication.widget.ScoreLayoutView;
import com.soldato.myapplication.widget.SmoothCheckBox;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class MeetBeautyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MeetBeautyActivity target;

  /**
   * Searches from the window's decor view, which requires the activity's content view to be set
   * before this constructor runs.
   */
  @UiThread
  public MeetBeautyActivity_ViewBinding(MeetBeautyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetBeautyActivity_ViewBinding(MeetBeautyActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once with the
    // field name in the message, so the layout must contain all seventeen ids with matching view
    // types.
    target.swipeview = Utils.findRequiredViewAsType(source, R.id.swipeview, "field 'swipeview'", SwipeFlingAdapterView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tb_main, "field 'tbMain'", TextFinishToolbar.class);
    target.tbflMain = Utils.findRequiredViewAsType(source, R.id.tbfl_main, "field 'tbflMain'", RelativeLayout.class);
    // The id rl_meet_beauty_num_bottom is cast to LinearLayout, so the layout must declare a
    // LinearLayout or a subclass under that id.
    target.rlMeetBeautyNumBottom = Utils.findRequiredViewAsType(source, R.id.rl_meet_beauty_num_bottom, "field 'rlMeetBeautyNumBottom'", LinearLayout.class);
    // The field name differs from the id here: the view is looked up as slv_meet but stored in
    // scoreLayoutView.
    target.scoreLayoutView = Utils.findRequiredViewAsType(source, R.id.slv_meet, "field 'scoreLayoutView'", ScoreLayoutView.class);
    target.rlMeetBeautyNumTop = Utils.findRequiredViewAsType(source, R.id.rl_meet_beauty_num_top, "field 'rlMeetBeautyNumTop'", LinearLayout.class);
    target.rlContainerLoading = Utils.findRequiredViewAsType(source, R.id.rl_container_loading, "field 'rlContainerLoading'", RelativeLayout.class);
    target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tv_temp1, "field 'tvTemp1'", TextView.class);
    target.rlContainerTemp1 = Utils.findRequiredViewAsType(source, R.id.rl_container_temp1, "field 'rlContainerTemp1'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.scbSchoolMate = Utils.findRequiredViewAsType(source, R.id.scb_school_mate, "field 'scbSchoolMate'", SmoothCheckBox.class);
    target.rlSelectSchool = Utils.findRequiredViewAsType(source, R.id.rl_select_school, "field 'rlSelectSchool'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.rlMatchingBg = Utils.findRequiredViewAsType(source, R.id.rl_matching_bg, "field 'rlMatchingBg'", RelativeLayout.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetBeautyActivity target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the target's references into the view hierarchy, so the views are no longer
    // reachable through the activity after unbind.
    target.swipeview = null;
    target.tbMain = null;
    target.tbflMain = null;
    target.rlMeetBeautyNumBottom = null;
    target.scoreLayoutView = null;
    target.rlMeetBeautyNumTop = null;
    target.rlContainerLoading = null;
    target.tvTemp1 = null;
    target.rlContainerTemp1 = null;
    target.ivLocation = null;
    target.rlEmpty = null;
    target.scbSchoolMate = null;
    target.rlSelectSchool = null;
    target.tvHint = null;
    target.tvHint2 = null;
    target.rlMatchingBg = null;
    target.ivHeadPortrait = null;
  }
}
