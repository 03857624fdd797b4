/*
 * Connects BaseMeetingActivity's view fields to the views in its layout and wires three clickable
 * views to its onViewClicked. The one-argument constructor searches from the window's decor view,
 * while the two-argument one accepts any root view. Each lookup throws if the id is missing or the
 * view has the wrong type, so the layout must contain all eleven ids. unbind undoes this once by
 * nulling the fields, detaching the listeners and dropping the target; a second call throws.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.LoadLayout;

public class BaseMeetingActivity_ViewBinding implements Unbinder {
  private BaseMeetingActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these three views.
   */
  private View tvNextView;
  private View ivBackView;
  private View tvJumpView;

  @UiThread
  public BaseMeetingActivity_ViewBinding(BaseMeetingActivity target) {
    // Searches from the decor view, so the content view must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMeetingActivity_ViewBinding(final BaseMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.rlContainerTop = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'rlContainerTop'", RelativeLayout.class);
    target.rlContainerBottom = Utils.findRequiredViewAsType(source, R.id.rl_container_bottom, "field 'rlContainerBottom'", RelativeLayout.class);
    target.tvQuestionNext = Utils.findRequiredViewAsType(source, R.id.tv_question_next, "field 'tvQuestionNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another. The view itself
    // is passed on, so onViewClicked can tell tv_next, iv_back and tv_jump apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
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
    BaseMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above instead of nulling the
    // fields a second time.
    this.target = null;

    target.divider = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.loadLayout = null;
    target.rlContainerTop = null;
    target.rlContainerBottom = null;
    target.tvQuestionNext = null;
    target.tvNext = null;
    target.ivBack = null;
    target.tvPager = null;
    target.tvJump = null;

    // Removing the listeners means the views no longer reach the activity through these callbacks.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
