/*
 * Binds MeetChooseSchoolActivity's seven view fields from its layout and sends taps on iv_back and
 * tv_finish to its onViewClicked with the tapped view. A lookup throws when an id is missing or
 * has the wrong type, so the layout needs every id used here. unbind is meant to be called once:
 * it nulls the fields and detaches both listeners, and a further call throws.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MeetChooseSchoolActivity_ViewBinding implements Unbinder {
  private MeetChooseSchoolActivity target;

  /**
   * Held only so unbind can clear the listeners on these two views.
   */
  private View ivBackView;
  private View tvFinishView;

  @UiThread
  public MeetChooseSchoolActivity_ViewBinding(MeetChooseSchoolActivity target) {
    // Searches from the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetChooseSchoolActivity_ViewBinding(final MeetChooseSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.homeDivide = Utils.findRequiredView(source, R.id.home_divide, "field 'homeDivide'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both listeners call the same method, so onViewClicked must branch on the view's id. The
    // debouncing listener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainerTop = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'rlContainerTop'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetChooseSchoolActivity target = this.target;
    // Guards against unbinding twice, since the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeDivide = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.rlContainerTop = null;
    target.recycler = null;
    target.viewStatus = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
