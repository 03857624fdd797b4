/*
 * Connects NewSomethingDetailActivity to its layout: it looks up 26 views from a root view and
 * stores each in a field of the activity. Each lookup is the required kind, so a missing id or
 * wrong view type fails during construction instead of leaving a null field. Five of the views
 * also get debouncing click listeners that call camera, comment, emoji, send and back on the
 * activity. unbind nulls every field and detaches those five listeners; it is single use, since a
 * second call throws.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

public class NewSomethingDetailActivity_ViewBinding implements Unbinder {
  private NewSomethingDetailActivity target;

  /**
   * These five fields hold only the views that got click listeners, so unbind can remove the
   * listeners after the activity's fields are nulled.
   */
  private View viewCamera;

  private View viewComment;

  private View viewEmoji;

  private View viewSend;

  private View viewNavigationIcon;

  @UiThread
  public NewSomethingDetailActivity_ViewBinding(NewSomethingDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSomethingDetailActivity_ViewBinding(final NewSomethingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up without a type, so these two fields receive plain View objects with no cast.
    target.homeDivide = Utils.findRequiredView(source, R.id.home_divide, "field 'homeDivide'");
    target.llComment = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RecyclerView.class);
    target.rlProgreeBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'rlProgreeBar'", RelativeLayout.class);
    // Views that are both fields and click targets are looked up once as a plain View, cast for
    // the field and kept for listener removal; the description string names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'camera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewCamera = view;
    // target is final so the anonymous listener can call back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'comment'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'emoji'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoji();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'send'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    // The navigation icon forwards to back() here, unlike FansAndFollowActivity, which uses
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "field 'ivNavigationIcon' and method 'back'");
    target.ivNavigationIcon = Utils.castView(view, R.id.iv_navigation_icon, "field 'ivNavigationIcon'", ImageView.class);
    viewNavigationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remaining views are typed lookups with no listeners, so unbind only clears their fields.
    target.ivHomeVerticalAvatar = Utils.findRequiredViewAsType(source, R.id.iv_home_vertical_avatar, "field 'ivHomeVerticalAvatar'", ImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_home_vertical_nickname, "field 'tvNickname'", TextView.class);
    // Cast to the app's own GradientHorizontalTextView class, so the layout must use that exact
    // type at this id.
    target.tvNicknameColor = Utils.findRequiredViewAsType(source, R.id.tv_home_vertical_nickname_color, "field 'tvNicknameColor'", GradientHorizontalTextView.class);
    target.flNickname = Utils.findRequiredViewAsType(source, R.id.fl_nickname, "field 'flNickname'", FrameLayout.class);
    target.ivSvip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
    target.tvHomeVerticalSchool = Utils.findRequiredViewAsType(source, R.id.tv_home_vertical_school, "field 'tvHomeVerticalSchool'", TextView.class);
    target.tvHomeVerticalTime = Utils.findRequiredViewAsType(source, R.id.tv_home_vertical_time, "field 'tvHomeVerticalTime'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSomethingDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated call throw instead
    // of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.homeDivide = null;
    target.llComment = null;
    target.rlContainer = null;
    target.rlProgreeBar = null;
    target.ivCamera = null;
    target.tvComment = null;
    target.ivEmoji = null;
    target.ivSend = null;
    target.ivNavigationIcon = null;
    target.ivHomeVerticalAvatar = null;
    target.ivCrown = null;
    target.ivAuthentication = null;
    target.flAvatar = null;
    target.tvNickname = null;
    target.tvNicknameColor = null;
    target.flNickname = null;
    target.ivSvip = null;
    target.tvHomeVerticalSchool = null;
    target.tvHomeVerticalTime = null;
    target.ivShare = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvJoin = null;
    target.tvUpload = null;
    target.tvRecommend = null;

    // Each listener is removed before its view reference is dropped; the listeners capture the
    // activity, so leaving them would keep it reachable from the views.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewNavigationIcon.setOnClickListener(null);
    viewNavigationIcon = null;
  }
}
