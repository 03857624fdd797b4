/*
 * Looks up the views of a LeftSideView by resource id under a source view, stores most of them in
 * the target's fields, and attaches debounced click listeners that forward to the target's
 * handlers: onViewClicked, comment, share, friend, night, query and changeBg. Views that have a
 * listener are also kept in this class's private fields, so unbind can detach the listeners later.
 * A binding is made once on the UI thread, before the target uses its view fields. unbind undoes
 * it, and a second call throws.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LeftSideView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private LeftSideView target;

  /**
   * Each of these private fields holds a view that got a click listener below, so unbind can
   * remove that listener. Views bound without a listener have no field here.
   */
  private View personinfoBgView;

  private View selfCenterView;

  private View studentView;

  private View nicknameView;

  private View selfSignView;

  private View visitView;

  private View signInView;

  private View selfCenterAvatarView;

  private View sureView;

  private View selfCommentView;

  private View shareView;

  private View friendView;

  private View fansView;

  private View focusView;

  private View topView;

  private View laterVisitorView;

  private View selfSettingView;

  private View matchCodeVisitorView;

  private View vipView;

  private View lookView;

  private View walletView;

  private View selfCenterContainerView;

  private View dayNightView;

  private View queryView;

  private View changeChatBgView;

  /**
   * Uses the target as the search root, so every id must exist inside the LeftSideView's own
   * hierarchy.
   */
  @UiThread
  public LeftSideView_ViewBinding(LeftSideView target) {
    this(target, target);
  }

  @UiThread
  public LeftSideView_ViewBinding(final LeftSideView target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_personinfo_bg, "field 'ivPersoninfoBg' and method 'onViewClicked'");
    // castView fails if the found view is not an ImageView, so the layout must use that type for
    // this id.
    target.ivPersoninfoBg = Utils.castView(view, R.id.iv_personinfo_bg, "field 'ivPersoninfoBg'", ImageView.class);
    personinfoBgView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled on the main loop. Its enabled flag is shared by all such listeners, so a rapid tap
    // on a second view is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Many views share onViewClicked; it receives the clicked view v and can tell them apart
        // by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_center, "field 'tvSelfCenter' and method 'onViewClicked'");
    target.tvSelfCenter = Utils.castView(view, R.id.tv_self_center, "field 'tvSelfCenter'", TextView.class);
    selfCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student, "field 'tvStudent' and method 'onViewClicked'");
    target.tvStudent = Utils.castView(view, R.id.tv_student, "field 'tvStudent'", TextView.class);
    studentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. No listener is
    // attached, so no private field is kept for this view.
    target.tvNicknameColor = Utils.findRequiredViewAsType(source, R.id.tv_nickname_color, "field 'tvNicknameColor'", GradientHorizontalTextView.class);
    // etSelfSign has no listener. Only tvSelfSign, bound next, forwards clicks.
    target.etSelfSign = Utils.findRequiredViewAsType(source, R.id.et_self_sign, "field 'etSelfSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_self_sign, "field 'tvSelfSign' and method 'onViewClicked'");
    target.tvSelfSign = Utils.castView(view, R.id.tv_self_sign, "field 'tvSelfSign'", TextView.class);
    selfSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Counter and marker views are display-only. The target updates them and they take no clicks.
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.ivHomeSelfRedDotFans = Utils.findRequiredViewAsType(source, R.id.iv_home_self_red_dot_fans, "field 'ivHomeSelfRedDotFans'", ImageView.class);
    target.tvSignInNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_num, "field 'tvSignInNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit, "field 'tvVisit' and method 'onViewClicked'");
    target.tvVisit = Utils.castView(view, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_in, "field 'rlSignIn' and method 'onViewClicked'");
    target.rlSignIn = Utils.castView(view, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivChangeNight and ivDayNight (below) are bound without listeners. Clicks for day/night go to
    // night() through rl_day_night further down.
    target.ivChangeNight = Utils.findRequiredViewAsType(source, R.id.iv_change_night, "field 'ivChangeNight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_self_center_avatar, "field 'ivSelfCenterAvatar' and method 'onViewClicked'");
    target.ivSelfCenterAvatar = Utils.castView(view, R.id.iv_self_center_avatar, "field 'ivSelfCenterAvatar'", ImageView.class);
    selfCenterAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Badge and decoration images around the avatar are display-only.
    target.ivSvip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg, "field 'ivAvatarBg'", ImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivDayNight = Utils.findRequiredViewAsType(source, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.ivHomeSelfLaterVisitorRedot = Utils.findRequiredViewAsType(source, R.id.iv_home_self_later_visitor_redot, "field 'ivHomeSelfLaterVisitorRedot'", ImageView.class);
    target.ivHomeSelfMatchCodeRedot = Utils.findRequiredViewAsType(source, R.id.iv_home_self_match_code_redot, "field 'ivHomeSelfMatchCodeRedot'", ImageView.class);
    // tvCode, etCode and rlCode are plain fields. Only btnSure gets a listener and forwards to
    // onViewClicked.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The field is bound to the id tv_number, so its name does not match its id.
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvInviteCount'", TextView.class);
    // The cast type is LinearLayout, so the layout must declare rl_code_money as a LinearLayout or
    // a subclass.
    target.rlCodeMoney = Utils.findRequiredViewAsType(source, R.id.rl_code_money, "field 'rlCodeMoney'", LinearLayout.class);
    // From here on, the views get only a listener and no target field. The description names just
    // the method, and the private field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_self_comment, "method 'comment'");
    selfCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to comment rather than onViewClicked, so this view is handled apart from the
        // shared handler.
        target.comment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Share taps go to their own handler.
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "method 'friend'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Friend taps go to their own handler.
        target.friend(v);
      }
    });
    // The following views all fall back to the shared onViewClicked, which must switch on v's id
    // to serve them.
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_focus, "method 'onViewClicked'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_self_later_visitor, "method 'onViewClicked'");
    laterVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_setting, "method 'onViewClicked'");
    selfSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_match_code_visitor, "method 'onViewClicked'");
    matchCodeVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onViewClicked'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_self_center_container, "method 'onViewClicked'");
    selfCenterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_day_night, "method 'night'");
    dayNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The day/night row has its own handler, night, separate from onViewClicked.
        target.night(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'query'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Query taps go to query.
        target.query(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_change_chat_background, "method 'changeBg'");
    changeChatBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The chat-background setting row forwards to changeBg.
        target.changeBg(v);
      }
    });
  }

  /**
   * Reads target into a local and clears this.target first. A repeated call then sees null and
   * throws instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeftSideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the target so it no longer holds the bound views after unbind.
    target.ivPersoninfoBg = null;
    target.tvSelfCenter = null;
    target.tvStudent = null;
    target.tvNickname = null;
    target.tvNicknameColor = null;
    target.etSelfSign = null;
    target.tvSelfSign = null;
    target.tvFocusNum = null;
    target.tvFansNum = null;
    target.ivHomeSelfRedDotFans = null;
    target.tvSignInNum = null;
    target.tvVisit = null;
    target.rlSignIn = null;
    target.ivChangeNight = null;
    target.ivSelfCenterAvatar = null;
    target.ivSvip = null;
    target.ivAvatarBg = null;
    target.ivCrown = null;
    target.ivDayNight = null;
    target.ivAuthentication = null;
    target.ivHomeSelfLaterVisitorRedot = null;
    target.ivHomeSelfMatchCodeRedot = null;
    target.tvCode = null;
    target.btnSure = null;
    target.etCode = null;
    target.rlCode = null;
    target.tvMoney = null;
    target.tvInviteCount = null;
    target.rlCodeMoney = null;

    // Each anonymous listener captured target. Removing them stops the views from keeping the
    // LeftSideView reachable, and nulling the fields drops this binding's own references.
    personinfoBgView.setOnClickListener(null);
    personinfoBgView = null;
    selfCenterView.setOnClickListener(null);
    selfCenterView = null;
    studentView.setOnClickListener(null);
    studentView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    selfSignView.setOnClickListener(null);
    selfSignView = null;
    visitView.setOnClickListener(null);
    visitView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    selfCenterAvatarView.setOnClickListener(null);
    selfCenterAvatarView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    selfCommentView.setOnClickListener(null);
    selfCommentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    topView.setOnClickListener(null);
    topView = null;
    laterVisitorView.setOnClickListener(null);
    laterVisitorView = null;
    selfSettingView.setOnClickListener(null);
    selfSettingView = null;
    matchCodeVisitorView.setOnClickListener(null);
    matchCodeVisitorView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    selfCenterContainerView.setOnClickListener(null);
    selfCenterContainerView = null;
    dayNightView.setOnClickListener(null);
    dayNightView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    changeChatBgView.setOnClickListener(null);
    changeChatBgView = null;
  }
}
