/*
 * Binds about thirty views under a root view to fields of SelfCenterActivity and routes eight
 * clicks to its methods. Six of the clickable views are also stored on the activity, while
 * tv_reload, iv_black and iv_back only get handlers. Each clickable view is also kept in a private
 * field so unbind can detach its listener; unbind must run once, after construction, and mirrors
 * the constructor by nulling every activity field it set.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

public class SelfCenterActivity_ViewBinding implements Unbinder {
  private SelfCenterActivity target;

  /**
   * Each of these eight fields holds one clickable view and exists only so unbind can clear that
   * view's listener; unbind clears exactly these eight.
   */
  private View view7f090165;

  private View view7f090268;

  private View view7f090166;

  private View view7f090161;

  private View view7f09024c;

  private View view7f0902b2;

  private View view7f09023b;

  private View view7f09023e;

  @UiThread
  public SelfCenterActivity_ViewBinding(SelfCenterActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCenterActivity_ViewBinding(final SelfCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is absent from the tree or the view has a different
    // type, so every view listed here must exist in the layout.
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView plus castView is used when a view is both a field and a click source, so
    // the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, edit receives the clicked view itself.
        target.edit(p0);
      }
    });
    target.rvSelfCenter = Utils.findRequiredViewAsType(source, R.id.rv_self_center, "field 'rvSelfCenter'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvSelfCenterBottomFocus = Utils.findRequiredViewAsType(source, R.id.tv_self_center_bottom_focus, "field 'tvSelfCenterBottomFocus'", TextView.class);
    target.tvSelfCenterBottomChat = Utils.findRequiredViewAsType(source, R.id.tv_self_center_bottom_chat, "field 'tvSelfCenterBottomChat'", TextView.class);
    target.llSelfCenterBottom = Utils.findRequiredViewAsType(source, R.id.ll_self_center_bottom, "field 'llSelfCenterBottom'", LinearLayout.class);
    // Kept as a plain View because no narrower type is requested.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.tvSelfCenterBottomReport = Utils.findRequiredViewAsType(source, R.id.tv_self_center_bottom_report, "field 'tvSelfCenterBottomReport'", TextView.class);
    target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.ivSelfCenterBottomFucus = Utils.findRequiredViewAsType(source, R.id.iv_self_center_bottom_fucus, "field 'ivSelfCenterBottomFucus'", ImageView.class);
    // The focus, report and chat rows all call the same onClick with the clicked view, so onClick
    // must tell them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.rl_self_center_bottom_focus, "field 'rlSelfCenterBottomFocus' and method 'onClick'");
    target.rlSelfCenterBottomFocus = Utils.castView(view, R.id.rl_self_center_bottom_focus, "field 'rlSelfCenterBottomFocus'", RelativeLayout.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelfCenterBottomReport = Utils.findRequiredViewAsType(source, R.id.iv_self_center_bottom_report, "field 'ivSelfCenterBottomReport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self_center_bottom_report, "field 'rlSelfCenterBottomReport' and method 'onClick'");
    target.rlSelfCenterBottomReport = Utils.castView(view, R.id.rl_self_center_bottom_report, "field 'rlSelfCenterBottomReport'", RelativeLayout.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelfCenterBottomChat = Utils.findRequiredViewAsType(source, R.id.iv_self_center_bottom_chat, "field 'ivSelfCenterBottomChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self_center_bottom_chat, "field 'rlSelfCenterBottomChat' and method 'onClick'");
    target.rlSelfCenterBottomChat = Utils.castView(view, R.id.rl_self_center_bottom_chat, "field 'rlSelfCenterBottomChat'", RelativeLayout.class);
    view7f09024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    // Field and id names differ here and on the next line: llEmpty is looked up by ll_container
    // and rlBlack by ll_black.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llEmpty'", LinearLayout.class);
    target.rlBlack = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'rlBlack'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_self_center_head_avatar, "field 'ivAvatar'", ImageView.class);
    // ivBack and iv_black both route to blackBack, so either view triggers the same handler.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivBack' and method 'blackBack'");
    target.ivBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivBack'", ImageView.class);
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackBack();
      }
    });
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    target.ivHomeVerticalAvatar = Utils.findRequiredViewAsType(source, R.id.iv_home_vertical_avatar, "field 'ivHomeVerticalAvatar'", ImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_home_vertical_nickname, "field 'tvNickname'", TextView.class);
    target.tvNicknameColor = Utils.findRequiredViewAsType(source, R.id.tv_home_vertical_nickname_color, "field 'tvNicknameColor'", GradientHorizontalTextView.class);
    // tv_reload has no activity field; its click only calls empty.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'empty'");
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.empty();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'blackBack'");
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackBack();
      }
    });
    // iv_back calls back, which differs from the blackBack handler used by iv_toolbar_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCenterActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no stale view references
    // after unbinding.
    target.viewStatus = null;
    target.rlTitle = null;
    target.rlUser = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.rvSelfCenter = null;
    target.refreshLayout = null;
    target.tvSelfCenterBottomFocus = null;
    target.tvSelfCenterBottomChat = null;
    target.llSelfCenterBottom = null;
    target.vBottom = null;
    target.tvSelfCenterBottomReport = null;
    target.rlSelfContainer = null;
    target.ivSelfCenterBottomFucus = null;
    target.rlSelfCenterBottomFocus = null;
    target.ivSelfCenterBottomReport = null;
    target.rlSelfCenterBottomReport = null;
    target.ivSelfCenterBottomChat = null;
    target.rlSelfCenterBottomChat = null;
    target.llProgressBar = null;
    target.llEmpty = null;
    target.rlBlack = null;
    target.ivAvatar = null;
    target.ivBack = null;
    target.parallax = null;
    target.ivHomeVerticalAvatar = null;
    target.ivCrown = null;
    target.ivAuthentication = null;
    target.flAvatar = null;
    target.tvNickname = null;
    target.tvNicknameColor = null;

    // Detaching each listener frees the anonymous classes that capture the activity; the order
    // does not matter, but each field must be non-null here, which holds once per bind.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
  }
}
