/*
 * Binds a VideoSelfFragment to its layout. The constructor looks up each view field in the source
 * view and attaches debounced click listeners that forward to the fragment's onClick, blackBack,
 * empty and back methods. The seven clickable views are also kept in this binding's own fields,
 * because tv_reload, iv_black and iv_back have no fragment field, and unbind needs every one of
 * them to remove its listener. unbind nulls every fragment field, then detaches and drops those
 * seven views, and throws if called again.
 */
package com.soldato.myapplication.fragments.video;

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

public class VideoSelfFragment_ViewBinding implements Unbinder {
  private VideoSelfFragment target;

  /**
   * Each of the seven view fields holds one view that gets a click listener in the constructor.
   * This lets unbind remove the listener even where the fragment has no field for that view.
   */
  private View view2131296662;

  private View view2131296462;

  private View view2131296838;

  private View view2131296459;

  private View view2131296460;

  private View view2131296470;

  private View view2131296663;

  @UiThread
  public VideoSelfFragment_ViewBinding(final VideoSelfFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, and assigned just before that listener is set.
    View view;
    // Each required lookup throws, with a message naming the field, when the id is missing from
    // the layout or the view has another type. A failure stops binding partway, leaving the
    // earlier fields already set.
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSelfCenter = Utils.findRequiredViewAsType(source, R.id.rv_self_center, "field 'rvSelfCenter'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvSelfCenterBottomFocus = Utils.findRequiredViewAsType(source, R.id.tv_self_center_bottom_focus, "field 'tvSelfCenterBottomFocus'", TextView.class);
    target.tvSelfCenterBottomChat = Utils.findRequiredViewAsType(source, R.id.tv_self_center_bottom_chat, "field 'tvSelfCenterBottomChat'", TextView.class);
    target.llSelfCenterBottom = Utils.findRequiredViewAsType(source, R.id.ll_self_center_bottom, "field 'llSelfCenterBottom'", LinearLayout.class);
    // vBottom is stored as a plain View, so no type check applies to it.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.tvSelfCenterBottomReport = Utils.findRequiredViewAsType(source, R.id.tv_self_center_bottom_report, "field 'tvSelfCenterBottomReport'", TextView.class);
    target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.ivSelfCenterBottomFucus = Utils.findRequiredViewAsType(source, R.id.iv_self_center_bottom_fucus, "field 'ivSelfCenterBottomFucus'", ImageView.class);
    // The focus, report and chat panels all forward to the single onClick and pass the clicked
    // view, so the fragment can tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_self_center_bottom_focus, "field 'rlSelfCenterBottomFocus' and method 'onClick'");
    target.rlSelfCenterBottomFocus = Utils.castView(view, R.id.rl_self_center_bottom_focus, "field 'rlSelfCenterBottomFocus'", RelativeLayout.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelfCenterBottomReport = Utils.findRequiredViewAsType(source, R.id.iv_self_center_bottom_report, "field 'ivSelfCenterBottomReport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self_center_bottom_report, "field 'rlSelfCenterBottomReport' and method 'onClick'");
    target.rlSelfCenterBottomReport = Utils.castView(view, R.id.rl_self_center_bottom_report, "field 'rlSelfCenterBottomReport'", RelativeLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelfCenterBottomChat = Utils.findRequiredViewAsType(source, R.id.iv_self_center_bottom_chat, "field 'ivSelfCenterBottomChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self_center_bottom_chat, "field 'rlSelfCenterBottomChat' and method 'onClick'");
    target.rlSelfCenterBottomChat = Utils.castView(view, R.id.rl_self_center_bottom_chat, "field 'rlSelfCenterBottomChat'", RelativeLayout.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    // Fields are matched to ids only by this code, so llEmpty receives the ll_container view and
    // rlBlack receives the ll_black view.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llEmpty'", LinearLayout.class);
    target.rlBlack = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'rlBlack'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_self_center_head_avatar, "field 'ivAvatar'", ImageView.class);
    // Both this icon and iv_black below call blackBack, so a tap on either takes the same path.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivBack' and method 'blackBack'");
    target.ivBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivBack'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackBack();
      }
    });
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    // tv_reload has no fragment field. Only its listener to empty is attached, and its view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'empty'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.empty();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'blackBack'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackBack();
      }
    });
    // iv_back goes to back, unlike iv_toolbar_back and iv_black, which both go to blackBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296663 = view;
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
    VideoSelfFragment target = this.target;
    // The first unbind clears target, so a second call stops here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, so the fragment holds no view references once bindings are
    // cleared.
    target.viewStatus = null;
    target.rlTitle = null;
    target.tvTitle = null;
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

    // The anonymous listeners capture the fragment, so each is removed from its kept view before
    // that view's field is dropped.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
