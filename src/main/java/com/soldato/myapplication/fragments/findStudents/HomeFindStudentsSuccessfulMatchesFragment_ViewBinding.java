/*
 * Connects the fragment to the views of its inflated layout and sends taps on nine of those views
 * to the fragment's single onViewClicked method. The constructor looks up each view by resource id
 * inside the given root, stores it in a fragment field, and attaches a listener where a click is
 * wanted. Those clickable views are also kept here so that unbind, which must be called once after
 * construction, can detach them. unbind also empties the fragment's fields and this object's own
 * references.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.NewQuestionLayout;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.ViewPagerRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeFindStudentsSuccessfulMatchesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards, which is how a second unbind is detected.
   */
  private HomeFindStudentsSuccessfulMatchesFragment target;

  /**
   * References to views that received a click listener, kept only so unbind can remove those
   * listeners. rlAuctionView has no matching fragment field, so this is its only reference.
   */
  private View tvMeetGiveHimStarView;
  private View tvMeetEdInfoView;
  private View tvMeetEdChatView;
  private View tvTopicView;
  private View tvInfoView;
  private View tvAgainView;
  private View tvRepportView;
  private View rcivAvatarView;
  private View rlAuctionView;

  /**
   * The source argument is the root of the inflated layout. Each required lookup throws
   * IllegalStateException if the id is missing from the layout, and the quoted description is used
   * only in that message, so a bad layout fails here rather than later with a null field.
   */
  @UiThread
  public HomeFindStudentsSuccessfulMatchesFragment_ViewBinding(
      final HomeFindStudentsSuccessfulMatchesFragment target, View source) {
    this.target = target;

    // Temporary reused for every view that needs both a field assignment and a listener.
    View view;
    target.tvMeetSelfSchoolName =
        Utils.findRequiredViewAsType(source, R.id.tv_meet_self_school_name, "field 'tvMeetSelfSchoolName'", TextView.class);
    // blackDot and the two dividers are kept as plain View, so no type check is made for them.
    target.blackDot = Utils.findRequiredView(source, R.id.black_dot, "field 'blackDot'");
    target.tvMeetSelfGrade =
        Utils.findRequiredViewAsType(source, R.id.tv_meet_self_grade, "field 'tvMeetSelfGrade'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'",
        ImageView.class);
    target.ivAuction = Utils.findRequiredViewAsType(source, R.id.iv_auction_red, "field 'ivAuction'",
            ImageView.class);
    target.rlMeetSelfSchoolAndGrade =
        Utils.findRequiredViewAsType(source, R.id.rl_meet_self_school_and_grade, "field 'rlMeetSelfSchoolAndGrade'", RelativeLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'",
        TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'",
        TextView.class);
    target.ivMeetSelfStar =
        Utils.findRequiredViewAsType(source, R.id.iv_meet_self_star, "field 'ivMeetSelfStar'", ImageView.class);
    target.tvMeetStar = Utils.findRequiredViewAsType(source, R.id.tv_meet_star, "field 'tvMeetStar'", TextView.class);
    // A lookup followed by castView, instead of a single typed lookup, is used because the same
    // View object is also needed untyped to store and to attach the listener. The description
    // names both bindings so a failure points at either.
    view = Utils.findRequiredView(source, R.id.tv_meet_give_him_star, "field 'tvMeetGiveHimStar' and method 'onViewClicked'");
    target.tvMeetGiveHimStar =
        Utils.castView(view, R.id.tv_meet_give_him_star, "field 'tvMeetGiveHimStar'", TextView.class);
    tvMeetGiveHimStarView = view;
    // The debouncing listener ignores a tap that arrives before an earlier handled tap has
    // settled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the tapped view, so the fragment must tell
        // the nine sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.rlMeetSelfStar = Utils.findRequiredViewAsType(source, R.id.rl_meet_self_star, "field 'rlMeetSelfStar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_meet_ed_info, "field 'tvMeetEdInfo' and method 'onViewClicked'");
    target.tvMeetEdInfo =
        Utils.castView(view, R.id.tv_meet_ed_info, "field 'tvMeetEdInfo'", TextView.class);
    tvMeetEdInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet_ed_chat, "field 'tvMeetEdChat' and method 'onViewClicked'");
    target.tvMeetEdChat =
        Utils.castView(view, R.id.tv_meet_ed_chat, "field 'tvMeetEdChat'", TextView.class);
    tvMeetEdChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMeetBottomBtn =
        Utils.findRequiredViewAsType(source, R.id.rl_meet_bottom_btn, "field 'rlMeetBottomBtn'", RelativeLayout.class);
    target.llContainerPhoto =
        Utils.findRequiredViewAsType(source, R.id.ll_container_photo, "field 'llContainerPhoto'", LinearLayout.class);
    // The six question layouts are bound one by one to separate fields, ql1 to ql6, each of which
    // must exist in the layout.
    target.ql1 = Utils.findRequiredViewAsType(source, R.id.ql_1, "field 'ql1'",
        NewQuestionLayout.class);
    target.ql2 = Utils.findRequiredViewAsType(source, R.id.ql_2, "field 'ql2'",
        NewQuestionLayout.class);
    target.ql3 = Utils.findRequiredViewAsType(source, R.id.ql_3, "field 'ql3'",
        NewQuestionLayout.class);
    target.ql4 = Utils.findRequiredViewAsType(source, R.id.ql_4, "field 'ql4'",
        NewQuestionLayout.class);
    target.ql5 = Utils.findRequiredViewAsType(source, R.id.ql_5, "field 'ql5'",
        NewQuestionLayout.class);
    target.ql6 = Utils.findRequiredViewAsType(source, R.id.ql_6, "field 'ql6'",
        NewQuestionLayout.class);
    target.llContainerQuestion =
        Utils.findRequiredViewAsType(source, R.id.ll_container_question, "field 'llContainerQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    tvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The cast is checked against the library's TagFlowLayout, so the layout must use that class
    // or a subclass.
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repport, "field 'tvRepport' and method 'onViewClicked'");
    target.tvRepport = Utils.castView(view, R.id.tv_repport, "field 'tvRepport'", TextView.class);
    tvRepportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dividerAboveReport = Utils.findRequiredView(source, R.id.divider_above_report, "field 'dividerAboveReport'");
    target.dividerAboveQuestion = Utils.findRequiredView(source, R.id.divider_above_question, "field 'dividerAboveQuestion'");
    view = Utils.findRequiredView(source, R.id.rciv_avatar, "field 'rcivAvatar' and method 'onViewClicked'");
    target.rcivAvatar =
        Utils.castView(view, R.id.rciv_avatar, "field 'rcivAvatar'", RoundCornerImageView.class);
    rcivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview =
        Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", ViewPagerRecyclerView.class);
    // The cast here is to LinearLayout, so changing the layout element to another container type
    // makes binding throw at construction.
    target.rlContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", LinearLayout.class);
    // rl_auction gets only a click listener and no fragment field, which is why its description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rl_auction, "method 'onViewClicked'");
    rlAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the same object only once. Subclasses overriding it are required to call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are reset.
    HomeFindStudentsSuccessfulMatchesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the check above instead of touching stale
    // views.
    this.target = null;

    // Emptying the fields drops the fragment's references to the view tree, so the views can be
    // freed while the fragment object itself lives on. Code that reads these fields after unbind
    // gets null.
    target.tvMeetSelfSchoolName = null;
    target.blackDot = null;
    target.tvMeetSelfGrade = null;
    target.ivIcon = null;
    target.ivAuction = null;
    target.rlMeetSelfSchoolAndGrade = null;
    target.tvSubject = null;
    target.tvSign = null;
    target.ivMeetSelfStar = null;
    target.tvMeetStar = null;
    target.tvMeetGiveHimStar = null;
    target.rlMeetSelfStar = null;
    target.tvMeetEdInfo = null;
    target.tvMeetEdChat = null;
    target.rlMeetBottomBtn = null;
    target.llContainerPhoto = null;
    target.ql1 = null;
    target.ql2 = null;
    target.ql3 = null;
    target.ql4 = null;
    target.ql5 = null;
    target.ql6 = null;
    target.llContainerQuestion = null;
    target.tvTopic = null;
    target.tvInfo = null;
    target.tvAgain = null;
    target.tvNickname = null;
    target.flLabel = null;
    target.tvRepport = null;
    target.dividerAboveReport = null;
    target.dividerAboveQuestion = null;
    target.rcivAvatar = null;
    target.recyclerview = null;
    target.rlContainer = null;

    // Each listener is an anonymous class that captures the fragment, so leaving it attached would
    // keep the fragment reachable from the views. The stored references are then dropped as well.
    tvMeetGiveHimStarView.setOnClickListener(null);
    tvMeetGiveHimStarView = null;
    tvMeetEdInfoView.setOnClickListener(null);
    tvMeetEdInfoView = null;
    tvMeetEdChatView.setOnClickListener(null);
    tvMeetEdChatView = null;
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvRepportView.setOnClickListener(null);
    tvRepportView = null;
    rcivAvatarView.setOnClickListener(null);
    rcivAvatarView = null;
    // rlAuctionView is detached like the others even though the fragment never held a field for
    // it.
    rlAuctionView.setOnClickListener(null);
    rlAuctionView = null;
  }
}
