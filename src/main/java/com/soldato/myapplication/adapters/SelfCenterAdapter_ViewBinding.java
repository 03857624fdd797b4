/*
 * Connects the views of the self center header layout to fields of a SelfCenterAdapter, following
 * the ButterKnife binding pattern. The constructor looks up each view in the source view by id and
 * stores it in the matching adapter field. unbind reverses this by nulling every field, and it may
 * run only once per binding.
 */
package com.soldato.myapplication.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.LoveLayout;

public class SelfCenterAdapter_ViewBinding implements Unbinder {
  /**
   * Holds the bound adapter until unbind; once it is null, the bindings are counted as cleared.
   */
  private SelfCenterAdapter target;

  /**
   * Must run on the UI thread, and source must contain every listed id, because each lookup is
   * required.
   */
  @UiThread
  public SelfCenterAdapter_ViewBinding(SelfCenterAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class, and the quoted field name appears in that error.
    target.rlSelfCenterHeadBackground = Utils.findRequiredViewAsType(source, R.id.rl_self_center_head_background, "field 'rlSelfCenterHeadBackground'", RelativeLayout.class);
    target.ivSelfCenterHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_self_center_head_bg, "field 'ivSelfCenterHeadBg'", ImageView.class);
    target.ivSelfCenterHeart = Utils.findRequiredViewAsType(source, R.id.iv_self_center_heart, "field 'ivSelfCenterHeart'", ImageView.class);
    target.tvSelfCenterHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_self_center_heart_num, "field 'tvSelfCenterHeartNum'", TextView.class);
    // This view is looked up as a LinearLayout, so the layout must declare a LinearLayout or
    // subclass for this id.
    target.rlSelfCenterHeart = Utils.findRequiredViewAsType(source, R.id.rl_self_center_heart, "field 'rlSelfCenterHeart'", LinearLayout.class);
    target.tvSelfCenterLatelyVisitorShow = Utils.findRequiredViewAsType(source, R.id.tv_self_center_lately_visitor_show, "field 'tvSelfCenterLatelyVisitorShow'", TextView.class);
    target.tvSelfCenterLatelyVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_self_center_lately_visitor_num, "field 'tvSelfCenterLatelyVisitorNum'", TextView.class);
    target.rlSelfCenterLatelyVisitor = Utils.findRequiredViewAsType(source, R.id.rl_self_center_lately_visitor, "field 'rlSelfCenterLatelyVisitor'", RelativeLayout.class);
    // Bound as the custom LoveLayout widget, so the view with this id must be that class.
    target.llShowHeart = Utils.findRequiredViewAsType(source, R.id.ll_show_heart, "field 'llShowHeart'", LoveLayout.class);
    target.ivSelfCenterHeadAvatar = Utils.findRequiredViewAsType(source, R.id.iv_self_center_head_avatar, "field 'ivSelfCenterHeadAvatar'", ImageView.class);
    target.tvSelfCenterHeadName = Utils.findRequiredViewAsType(source, R.id.tv_self_center_head_name, "field 'tvSelfCenterHeadName'", TextView.class);
    target.ivSelfCenterHeadSex = Utils.findRequiredViewAsType(source, R.id.iv_self_center_head_sex, "field 'ivSelfCenterHeadSex'", ImageView.class);
    target.tvSelfCenterHeadSchool = Utils.findRequiredViewAsType(source, R.id.tv_self_center_head_school, "field 'tvSelfCenterHeadSchool'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvSelfCenterHeadMajor = Utils.findRequiredViewAsType(source, R.id.tv_self_center_head_major, "field 'tvSelfCenterHeadMajor'", TextView.class);
    target.tvNicknameColor = Utils.findRequiredViewAsType(source, R.id.tv_nickname_color, "field 'tvNicknameColor'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivSvip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // Only the RecyclerView reference is stored here; its adapter and layout manager are not set
    // by this binding.
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.llAlbum = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'llAlbum'", RelativeLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.tvSelfCenterHeadSign = Utils.findRequiredViewAsType(source, R.id.tv_self_center_head_sign, "field 'tvSelfCenterHeadSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the views are still
    // released through the copy.
    SelfCenterAdapter target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the view fields means a later unbind is rejected even if
    // nulling the fields were to fail.
    this.target = null;

    // Nulling each field drops the adapter's hold on the views, and any use of these fields after
    // unbind sees null.
    target.rlSelfCenterHeadBackground = null;
    target.ivSelfCenterHeadBg = null;
    target.ivSelfCenterHeart = null;
    target.tvSelfCenterHeartNum = null;
    target.rlSelfCenterHeart = null;
    target.tvSelfCenterLatelyVisitorShow = null;
    target.tvSelfCenterLatelyVisitorNum = null;
    target.rlSelfCenterLatelyVisitor = null;
    target.llShowHeart = null;
    target.ivSelfCenterHeadAvatar = null;
    target.tvSelfCenterHeadName = null;
    target.ivSelfCenterHeadSex = null;
    target.tvSelfCenterHeadSchool = null;
    target.tvGrade = null;
    target.tvStar = null;
    target.tvSelfCenterHeadMajor = null;
    target.tvNicknameColor = null;
    target.ivCrown = null;
    target.ivSvip = null;
    target.tvEdit = null;
    target.rvAlbum = null;
    target.llAlbum = null;
    target.rlAvatar = null;
    target.ivAuthentication = null;
    target.tvSelfCenterHeadSign = null;
  }
}
