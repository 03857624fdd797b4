/*
 * Binds 21 GroupDetailActivity view fields and seven click listeners to views found in a view
 * tree, and unbind clears them again. Six clickable views forward to onClick with the clicked view
 * as its argument, and iv_back calls back(). Each view that is both a field and a click target is
 * looked up once with findRequiredView and then cast, so one lookup serves both roles. The view
 * fields exist only so unbind can detach the seven listeners.
 */
package com.soldato.myapplication.activitys.chat;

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

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131755514;

  private View view2131755541;

  private View view2131755522;

  private View view2131755511;

  private View view2131755538;

  private View view2131755332;

  private View view2131755525;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field and the listener share this lookup, and castView fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_group_detail_nickname, "field 'tvGroupDetailNickname' and method 'onClick'");
    target.tvGroupDetailNickname = Utils.castView(view, R.id.tv_group_detail_nickname, "field 'tvGroupDetailNickname'", TextView.class);
    view2131755514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so one onClick method can tell the six clickable views
        // apart.
        target.onClick(p0);
      }
    });
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    // Bound as a RelativeLayout, so the layout must declare this id with that type or binding
    // fails.
    target.llGroupDetailMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_member_container, "field 'llGroupDetailMemberContainer'", RelativeLayout.class);
    target.tvGroupDetailMember = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_member, "field 'tvGroupDetailMember'", TextView.class);
    target.llGroupDetailMember = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_member, "field 'llGroupDetailMember'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_group_detail_detail_finish, "field 'tvGroupDetailDetailFinish' and method 'onClick'");
    target.tvGroupDetailDetailFinish = Utils.castView(view, R.id.tv_group_detail_detail_finish, "field 'tvGroupDetailDetailFinish'", TextView.class);
    view2131755541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGroupDetailMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_member_count, "field 'tvGroupDetailMemberCount'", TextView.class);
    target.rlGroupDetailMemberCount = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_member_count, "field 'rlGroupDetailMemberCount'", RelativeLayout.class);
    target.ivGroupDetailNicknameArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_detail_nickname_arrow, "field 'ivGroupDetailNicknameArrow'", ImageView.class);
    target.tvGroupDetailDescribe = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_describe, "field 'tvGroupDetailDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_detail_describe, "field 'llGroupDetailDescribe' and method 'onClick'");
    target.llGroupDetailDescribe = Utils.castView(view, R.id.ll_group_detail_describe, "field 'llGroupDetailDescribe'", LinearLayout.class);
    view2131755522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_detail_avatar, "field 'ivGroupDetailAvatar' and method 'onClick'");
    target.ivGroupDetailAvatar = Utils.castView(view, R.id.iv_group_detail_avatar, "field 'ivGroupDetailAvatar'", ImageView.class);
    view2131755511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChangeGroupBg = Utils.findRequiredViewAsType(source, R.id.tv_change_group_bg, "field 'tvChangeGroupBg'", TextView.class);
    target.tvDisturb = Utils.findRequiredViewAsType(source, R.id.tv_disturb, "field 'tvDisturb'", TextView.class);
    // Bound as a plain ImageView.
    target.sbDisturb = Utils.findRequiredViewAsType(source, R.id.sb_disturb, "field 'sbDisturb'", ImageView.class);
    target.ivGroupDetailNicknameOfUserArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_detail_nickname_of_user_arrow, "field 'ivGroupDetailNicknameOfUserArrow'", ImageView.class);
    target.ivGroupDetailMemberArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_detail_member_arrow, "field 'ivGroupDetailMemberArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_disturb, "field 'rlDisturb' and method 'onClick'");
    target.rlDisturb = Utils.castView(view, R.id.rl_disturb, "field 'rlDisturb'", RelativeLayout.class);
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGroupDetailNicknameOfUser = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_nickname_of_user, "field 'tvGroupDetailNicknameOfUser'", TextView.class);
    target.rlGroupDetailNicknameOfUser = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_nickname_of_user, "field 'rlGroupDetailNicknameOfUser'", RelativeLayout.class);
    target.tvCommendNickname = Utils.findRequiredViewAsType(source, R.id.tv_commend_nickname, "field 'tvCommendNickname'", TextView.class);
    // Only a listener is bound here, with no field, and it calls back() rather than onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Bound only for its click; no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_group_detail, "method 'onClick'");
    view2131755525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupDetailNickname = null;
    target.tvJs = null;
    target.llGroupDetailMemberContainer = null;
    target.tvGroupDetailMember = null;
    target.llGroupDetailMember = null;
    target.tvGroupDetailDetailFinish = null;
    target.tvGroupDetailMemberCount = null;
    target.rlGroupDetailMemberCount = null;
    target.ivGroupDetailNicknameArrow = null;
    target.tvGroupDetailDescribe = null;
    target.llGroupDetailDescribe = null;
    target.ivGroupDetailAvatar = null;
    target.tvChangeGroupBg = null;
    target.tvDisturb = null;
    target.sbDisturb = null;
    target.ivGroupDetailNicknameOfUserArrow = null;
    target.ivGroupDetailMemberArrow = null;
    target.rlDisturb = null;
    target.tvGroupDetailNicknameOfUser = null;
    target.rlGroupDetailNicknameOfUser = null;
    target.tvCommendNickname = null;

    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755541.setOnClickListener(null);
    view2131755541 = null;
    view2131755522.setOnClickListener(null);
    view2131755522 = null;
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755525.setOnClickListener(null);
    view2131755525 = null;
  }
}
