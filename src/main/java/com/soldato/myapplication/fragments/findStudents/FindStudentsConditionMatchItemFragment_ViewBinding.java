/*
 * Binds the views of a student match item layout to the fields of
 * FindStudentsConditionMatchItemFragment and wires its click targets, using ButterKnife's Utils
 * helpers. The constructor looks up each view by id under the given source view, casts it to the
 * field's declared type and assigns it on the target. It gives eight clickable views a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps those views in fields
 * of its own. unbind then reverses all of this: it sets every bound target field to null and
 * removes the eight listeners. It may run only once per binding.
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

public class FindStudentsConditionMatchItemFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set to null by unbind, where that null serves as the
     * marker that bindings are already cleared.
     */
    private FindStudentsConditionMatchItemFragment target;

    /**
     * Kept only for the eight clickable views, so that unbind can still reach them and remove
     * their listeners after the target's own fields are set to null.
     */
    private View tvRepportView;
    private View tvMeetGiveHimStarView;
    private View tvMeetEdInfoView;
    private View tvMeetEdChatView;
    private View tvTopicView;
    private View tvInfoView;
    private View tvAgainView;
    private View rcivAvatarView;

    /**
     * Every lookup here is required: a missing id or a view of the wrong class makes the Utils
     * helpers throw, and the description string given with each call is what that error message
     * reports.
     */
    @UiThread
    public FindStudentsConditionMatchItemFragment_ViewBinding(final FindStudentsConditionMatchItemFragment target, View source) {
        this.target = target;

        View view;
        // Clickable views are found as a plain View and cast in a separate step, so the same
        // uncast reference can be stored in tvRepportView and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_repport, "field 'tvRepport' and method 'onViewClicked'");
        target.tvRepport = Utils.castView(view, R.id.tv_repport, "field 'tvRepport'", TextView.class);
        tvRepportView = view;
        // All eight listeners call the one onViewClicked with the clicked view, so that method has
        // to tell the sources apart from the view it receives. The debouncing base class drops a
        // click that arrives before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dividers and blackDot are stored as plain View, so no type check applies to them.
        target.dividerAboveQuestion = Utils.findRequiredView(source, R.id.divider_above_question, "field 'dividerAboveQuestion'");
        target.dividerAboveReport = Utils.findRequiredView(source, R.id.divider_above_report, "field 'dividerAboveReport'");
        target.tvMeetSelfSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_meet_self_school_name, "field 'tvMeetSelfSchoolName'", TextView.class);
        target.blackDot = Utils.findRequiredView(source, R.id.black_dot, "field 'blackDot'");
        target.tvMeetSelfGrade = Utils.findRequiredViewAsType(source, R.id.tv_meet_self_grade, "field 'tvMeetSelfGrade'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // Cast to LinearLayout, so the element with this id in the layout must be a LinearLayout
        // or a subclass, or binding fails.
        target.rlMeetSelfSchoolAndGrade = Utils.findRequiredViewAsType(source, R.id.rl_meet_self_school_and_grade, "field 'rlMeetSelfSchoolAndGrade'", LinearLayout.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.ivMeetSelfStar = Utils.findRequiredViewAsType(source, R.id.iv_meet_self_star, "field 'ivMeetSelfStar'", ImageView.class);
        target.tvMeetStar = Utils.findRequiredViewAsType(source, R.id.tv_meet_star, "field 'tvMeetStar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_meet_give_him_star, "field 'tvMeetGiveHimStar' and method 'onViewClicked'");
        target.tvMeetGiveHimStar = Utils.castView(view, R.id.tv_meet_give_him_star, "field 'tvMeetGiveHimStar'", TextView.class);
        tvMeetGiveHimStarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMeetSelfStar = Utils.findRequiredViewAsType(source, R.id.rl_meet_self_star, "field 'rlMeetSelfStar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_meet_ed_info, "field 'tvMeetEdInfo' and method 'onViewClicked'");
        target.tvMeetEdInfo = Utils.castView(view, R.id.tv_meet_ed_info, "field 'tvMeetEdInfo'", TextView.class);
        tvMeetEdInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meet_ed_chat, "field 'tvMeetEdChat' and method 'onViewClicked'");
        target.tvMeetEdChat = Utils.castView(view, R.id.tv_meet_ed_chat, "field 'tvMeetEdChat'", TextView.class);
        tvMeetEdChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMeetBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_meet_bottom_btn, "field 'rlMeetBottomBtn'", LinearLayout.class);
        target.llContainerPhoto = Utils.findRequiredViewAsType(source, R.id.ll_container_photo, "field 'llContainerPhoto'", LinearLayout.class);
        // All eight question layouts, ql_1 through ql_8, must exist in the inflated layout,
        // because each lookup is required.
        target.ql1 = Utils.findRequiredViewAsType(source, R.id.ql_1, "field 'ql1'", NewQuestionLayout.class);
        target.ql2 = Utils.findRequiredViewAsType(source, R.id.ql_2, "field 'ql2'", NewQuestionLayout.class);
        target.ql3 = Utils.findRequiredViewAsType(source, R.id.ql_3, "field 'ql3'", NewQuestionLayout.class);
        target.ql4 = Utils.findRequiredViewAsType(source, R.id.ql_4, "field 'ql4'", NewQuestionLayout.class);
        target.ql5 = Utils.findRequiredViewAsType(source, R.id.ql_5, "field 'ql5'", NewQuestionLayout.class);
        target.ql6 = Utils.findRequiredViewAsType(source, R.id.ql_6, "field 'ql6'", NewQuestionLayout.class);
        target.ql7 = Utils.findRequiredViewAsType(source, R.id.ql_7, "field 'ql7'", NewQuestionLayout.class);
        target.ql8 = Utils.findRequiredViewAsType(source, R.id.ql_8, "field 'ql8'", NewQuestionLayout.class);
        target.llContainerQuestion = Utils.findRequiredViewAsType(source, R.id.ll_container_question, "field 'llContainerQuestion'", LinearLayout.class);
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
        target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", TagFlowLayout.class);
        // The avatar is cast to the custom RoundCornerImageView and is one of the eight click
        // sources, like the text buttons.
        view = Utils.findRequiredView(source, R.id.rciv_avatar, "field 'rcivAvatar' and method 'onViewClicked'");
        target.rcivAvatar = Utils.castView(view, R.id.rciv_avatar, "field 'rcivAvatar'", RoundCornerImageView.class);
        rcivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout's element with this id must be a ViewPagerRecyclerView for the cast to pass.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", ViewPagerRecyclerView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", LinearLayout.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the rest of the method
        // can still reach the fragment.
        FindStudentsConditionMatchItemFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null stops the fragment from holding references to views
        // after unbind.
        target.tvRepport = null;
        target.dividerAboveQuestion = null;
        target.dividerAboveReport = null;
        target.tvMeetSelfSchoolName = null;
        target.blackDot = null;
        target.tvMeetSelfGrade = null;
        target.ivIcon = null;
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
        target.ql7 = null;
        target.ql8 = null;
        target.llContainerQuestion = null;
        target.tvTopic = null;
        target.tvInfo = null;
        target.tvAgain = null;
        target.tvNickname = null;
        target.flLabel = null;
        target.rcivAvatar = null;
        target.recyclerview = null;
        target.rlContainer = null;
        target.rlBackground = null;

        // Each stored clickable view drops its listener, whose anonymous class captures the
        // fragment, and the stored reference is then cleared.
        tvRepportView.setOnClickListener(null);
        tvRepportView = null;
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
        rcivAvatarView.setOnClickListener(null);
        rcivAvatarView = null;
    }
}
