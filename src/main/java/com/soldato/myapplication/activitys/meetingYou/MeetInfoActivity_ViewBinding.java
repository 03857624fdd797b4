/*
 * Binds the views of MeetInfoActivity's layout into the activity's fields and attaches their click
 * handlers, then undoes all of it in unbind. The constructor looks up each id under a source view,
 * which is the window's decor view by default. Five clickable views are also kept in this object's
 * own fields so unbind can later detach their listeners. Four of them send clicks to onViewClicked
 * along with the clicked view, and tv_edit sends clicks to edit(). unbind may run only once,
 * because a second call throws.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.soldato.myapplication.widget.QuestionLayout;
import com.soldato.myapplication.widget.dragSquareImage.DraggableSquareView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MeetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private MeetInfoActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. tv_edit and tv_edit_star have
   * no field on the activity, so these are their only references here.
   */
  private View ivBackView;
  private View tvFinishView;
  private View rlShareBtnView;
  private View tvEditView;
  private View tvEditStarView;

  @UiThread
  public MeetInfoActivity_ViewBinding(MeetInfoActivity target) {
    // Uses the whole window as the search root, so every required id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetInfoActivity_ViewBinding(final MeetInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method that are reported in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets the single onViewClicked handler branch on which of iv_back,
        // tv_finish, rl_share_btn or tv_edit_star was tapped.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a checked cast. It fails if the view is
    // missing or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainerTop = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'rlContainerTop'", RelativeLayout.class);
    target.tvPhotoWhose = Utils.findRequiredViewAsType(source, R.id.tv_photo_whose, "field 'tvPhotoWhose'", TextView.class);
    target.tvMeetInfoTemp2 = Utils.findRequiredViewAsType(source, R.id.tv_meet_info_temp2, "field 'tvMeetInfoTemp2'", TextView.class);
    target.dragSquare = Utils.findRequiredViewAsType(source, R.id.drag_square, "field 'dragSquare'", DraggableSquareView.class);
    target.rlPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rl_photo_container, "field 'rlPhotoContainer'", RelativeLayout.class);
    target.rlMyLabels = Utils.findRequiredViewAsType(source, R.id.rl_my_labels, "field 'rlMyLabels'", TagFlowLayout.class);
    target.ql1 = Utils.findRequiredViewAsType(source, R.id.ql_1, "field 'ql1'", QuestionLayout.class);
    target.ql2 = Utils.findRequiredViewAsType(source, R.id.ql_2, "field 'ql2'", QuestionLayout.class);
    target.ql3 = Utils.findRequiredViewAsType(source, R.id.ql_3, "field 'ql3'", QuestionLayout.class);
    target.ql4 = Utils.findRequiredViewAsType(source, R.id.ql_4, "field 'ql4'", QuestionLayout.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvSharePercent = Utils.findRequiredViewAsType(source, R.id.tv_share_percent, "field 'tvSharePercent'", TextView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_btn, "field 'rlShareBtn' and method 'onViewClicked'");
    target.rlShareBtn = Utils.castView(view, R.id.rl_share_btn, "field 'rlShareBtn'", RelativeLayout.class);
    rlShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.rlMeetInfoShare = Utils.findRequiredViewAsType(source, R.id.rl_meet_info_share, "field 'rlMeetInfoShare'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rlContainerLoading = Utils.findRequiredViewAsType(source, R.id.rl_container_loading, "field 'rlContainerLoading'", RelativeLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    // tv_edit is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // tv_edit_star also has no field, but it shares onViewClicked with the other three clickable
    // views.
    view = Utils.findRequiredView(source, R.id.tv_edit_star, "method 'onViewClicked'");
    tvEditStarView = view;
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
    MeetInfoActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated call is caught by the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.rlContainerTop = null;
    target.tvPhotoWhose = null;
    target.tvMeetInfoTemp2 = null;
    target.dragSquare = null;
    target.rlPhotoContainer = null;
    target.rlMyLabels = null;
    target.ql1 = null;
    target.ql2 = null;
    target.ql3 = null;
    target.ql4 = null;
    target.llQuestion = null;
    target.tvShareTitle = null;
    target.tvSharePercent = null;
    target.tvShareContent = null;
    target.rlShareBtn = null;
    target.rlLayout = null;
    target.rlMeetInfoShare = null;
    target.scrollview = null;
    target.rlContainerLoading = null;
    target.tvStar = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlShareBtnView.setOnClickListener(null);
    rlShareBtnView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvEditStarView.setOnClickListener(null);
    tvEditStarView = null;
  }
}
