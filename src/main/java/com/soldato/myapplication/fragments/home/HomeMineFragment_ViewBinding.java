package com.soldato.myapplication.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * Binds HomeMineFragment's view fields and click handlers to views found under the root passed to
 * the constructor, and unbind() undoes both. unbind() may run only once per binding.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  private HomeMineFragment target;

  /**
   * Each View field below holds a view that received a click listener, so unbind() can detach that
   * listener later. Views bound without a listener are not kept here.
   */
  private View view2131756017;

  private View view2131756018;

  private View view2131756020;

  private View view2131756038;

  private View view2131756021;

  private View view2131755482;

  private View view2131756027;

  private View view2131756040;

  private View view2131756047;

  private View view2131756048;

  private View view2131756049;

  private View view2131756050;

  private View view2131756044;

  private View view2131756028;

  private View view2131756029;

  private View view2131756035;

  private View view2131756019;

  private View view2131756051;

  private View view2131756043;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required: a missing id throws at bind time, and the quoted description names the field or
   * method in that error. A layout lacking any of these ids therefore fails here rather than later
   * through a null field.
   */
  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same View can be assigned to the typed field and also kept
    // for listener removal. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_personinfo_bg, "field 'ivPersoninfoBg' and method 'onViewClicked'");
    target.ivPersoninfoBg = Utils.castView(view, R.id.iv_personinfo_bg, "field 'ivPersoninfoBg'", ImageView.class);
    view2131756017 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a rapid double tap reaches onViewClicked once. Every listener in this class calls
    // the same onViewClicked, so the fragment must tell sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_self_center_setting, "field 'ivSelfCenterSetting' and method 'onViewClicked'");
    target.ivSelfCenterSetting = Utils.castView(view, R.id.iv_self_center_setting, "field 'ivSelfCenterSetting'", ImageView.class);
    view2131756018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast is checked against RelativeLayout, so changing this element's type in the layout
    // also needs the field type changed, or binding throws.
    view = Utils.findRequiredView(source, R.id.rl_my_self_center_container, "field 'rlContainer' and method 'onViewClicked'");
    target.rlContainer = Utils.castView(view, R.id.rl_my_self_center_container, "field 'rlContainer'", RelativeLayout.class);
    view2131756020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_self_center_avatar, "field 'ivSelfCenterAvatar' and method 'onViewClicked'");
    target.ivSelfCenterAvatar = Utils.castView(view, R.id.iv_self_center_avatar, "field 'ivSelfCenterAvatar'", ImageView.class);
    view2131756038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_center, "field 'tvSelfCenter' and method 'onViewClicked'");
    target.tvSelfCenter = Utils.castView(view, R.id.tv_self_center, "field 'tvSelfCenter'", TextView.class);
    view2131756021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view2131755482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field but no listener, so lookup and cast happen in one call and nothing
    // is stored for unbind().
    target.ivEditPersonalSign = Utils.findRequiredViewAsType(source, R.id.iv_edit_personal_sign, "field 'ivEditPersonalSign'", ImageView.class);
    target.etSelfSign = Utils.findRequiredViewAsType(source, R.id.et_self_sign, "field 'etSelfSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_self_sign, "field 'tvSelfSign' and method 'onViewClicked'");
    target.tvSelfSign = Utils.castView(view, R.id.tv_self_sign, "field 'tvSelfSign'", TextView.class);
    view2131756027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.ivHomeSelfRedDotFans = Utils.findRequiredViewAsType(source, R.id.iv_home_self_red_dot_fans, "field 'ivHomeSelfRedDotFans'", ImageView.class);
    target.tvSelfLatelyVisitor = Utils.findRequiredViewAsType(source, R.id.tv_self_lately_visitor, "field 'tvSelfLatelyVisitor'", TextView.class);
    target.ivHomeSelfLaterVisitorRedot = Utils.findRequiredViewAsType(source, R.id.iv_home_self_later_visitor_redot, "field 'ivHomeSelfLaterVisitorRedot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_self_later_visitor, "field 'rlHomeSelfLaterVisitor' and method 'onViewClicked'");
    target.rlHomeSelfLaterVisitor = Utils.castView(view, R.id.rl_home_self_later_visitor, "field 'rlHomeSelfLaterVisitor'", RelativeLayout.class);
    view2131756040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelfMatchCode = Utils.findRequiredViewAsType(source, R.id.tv_self_match_code, "field 'tvSelfMatchCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self_lottery, "field 'tvSelfLottery' and method 'onViewClicked'");
    target.tvSelfLottery = Utils.castView(view, R.id.tv_self_lottery, "field 'tvSelfLottery'", TextView.class);
    view2131756047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_share, "field 'tvSelfShare' and method 'onViewClicked'");
    target.tvSelfShare = Utils.castView(view, R.id.tv_self_share, "field 'tvSelfShare'", TextView.class);
    view2131756048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_wallet, "field 'tvSelfWallet' and method 'onViewClicked'");
    target.tvSelfWallet = Utils.castView(view, R.id.tv_self_wallet, "field 'tvSelfWallet'", TextView.class);
    view2131756049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_comment, "field 'tvSelfComment' and method 'onViewClicked'");
    target.tvSelfComment = Utils.castView(view, R.id.tv_self_comment, "field 'tvSelfComment'", TextView.class);
    view2131756050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeSelfMatchCodeRedot = Utils.findRequiredViewAsType(source, R.id.iv_home_self_match_code_redot, "field 'ivHomeSelfMatchCodeRedot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_match_code_visitor, "field 'rlHomeMatchCodeVisitor' and method 'onViewClicked'");
    target.rlHomeMatchCodeVisitor = Utils.castView(view, R.id.rl_home_match_code_visitor, "field 'rlHomeMatchCodeVisitor'", RelativeLayout.class);
    view2131756044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_focus, "field 'rlFocus' and method 'onViewClicked'");
    target.rlFocus = Utils.castView(view, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    view2131756028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    view2131756029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNicknameColor = Utils.findRequiredViewAsType(source, R.id.tv_nickname_color, "field 'tvNicknameColor'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign_in, "field 'rlSignIn' and method 'onViewClicked'");
    target.rlSignIn = Utils.castView(view, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
    view2131756035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignInNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_num, "field 'tvSignInNum'", TextView.class);
    // ll_top, tv_self_fan_bbs and tv_home_self_member only get a listener. The fragment has no
    // field for them, and unbind() only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    view2131756019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_fan_bbs, "method 'onViewClicked'");
    view2131756051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_self_member, "method 'onViewClicked'");
    view2131756043 = view;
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
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of running
    // the clearing twice.
    this.target = null;

    // Dropping the fragment's references lets the view tree be collected while the fragment itself
    // lives on. Code that reads these fields after unbind() sees null.
    target.ivPersoninfoBg = null;
    target.ivSelfCenterSetting = null;
    target.rlContainer = null;
    target.ivSelfCenterAvatar = null;
    target.tvSelfCenter = null;
    target.tvNickname = null;
    target.ivEditPersonalSign = null;
    target.etSelfSign = null;
    target.tvSelfSign = null;
    target.tvFocusNum = null;
    target.tvFocus = null;
    target.tvFansNum = null;
    target.tvFans = null;
    target.ivHomeSelfRedDotFans = null;
    target.tvSelfLatelyVisitor = null;
    target.ivHomeSelfLaterVisitorRedot = null;
    target.rlHomeSelfLaterVisitor = null;
    target.tvSelfMatchCode = null;
    target.tvSelfLottery = null;
    target.tvSelfShare = null;
    target.tvSelfWallet = null;
    target.tvSelfComment = null;
    target.ivHomeSelfMatchCodeRedot = null;
    target.rlHomeMatchCodeVisitor = null;
    target.rlFocus = null;
    target.rlFans = null;
    target.tvNicknameColor = null;
    target.ivCrown = null;
    target.rlSignIn = null;
    target.tvSignInNum = null;

    // Each listener captures target, so detaching them stops the views from keeping the fragment
    // reachable, and then the binding's own references are dropped. This assumes the constructor
    // completed, because a field left null would throw here.
    view2131756017.setOnClickListener(null);
    view2131756017 = null;
    view2131756018.setOnClickListener(null);
    view2131756018 = null;
    view2131756020.setOnClickListener(null);
    view2131756020 = null;
    view2131756038.setOnClickListener(null);
    view2131756038 = null;
    view2131756021.setOnClickListener(null);
    view2131756021 = null;
    view2131755482.setOnClickListener(null);
    view2131755482 = null;
    view2131756027.setOnClickListener(null);
    view2131756027 = null;
    view2131756040.setOnClickListener(null);
    view2131756040 = null;
    view2131756047.setOnClickListener(null);
    view2131756047 = null;
    view2131756048.setOnClickListener(null);
    view2131756048 = null;
    view2131756049.setOnClickListener(null);
    view2131756049 = null;
    view2131756050.setOnClickListener(null);
    view2131756050 = null;
    view2131756044.setOnClickListener(null);
    view2131756044 = null;
    view2131756028.setOnClickListener(null);
    view2131756028 = null;
    view2131756029.setOnClickListener(null);
    view2131756029 = null;
    view2131756035.setOnClickListener(null);
    view2131756035 = null;
    view2131756019.setOnClickListener(null);
    view2131756019 = null;
    view2131756051.setOnClickListener(null);
    view2131756051 = null;
    view2131756043.setOnClickListener(null);
    view2131756043 = null;
  }
}
