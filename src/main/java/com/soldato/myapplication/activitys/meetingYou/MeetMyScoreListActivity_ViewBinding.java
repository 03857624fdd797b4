/*
 * Binds MeetMyScoreListActivity's recyclerView field and sends taps on tv_mine to mine() and taps
 * on iv_back to back(). tv_mine and iv_back are looked up only to attach a listener, so no
 * activity field holds them. unbind clears the field and both listeners, and throws if called
 * again.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MeetMyScoreListActivity_ViewBinding implements Unbinder {
  private MeetMyScoreListActivity target;

  private View tvMineView;
  private View ivBackView;

  @UiThread
  public MeetMyScoreListActivity_ViewBinding(MeetMyScoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetMyScoreListActivity_ViewBinding(final MeetMyScoreListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A missing tv_mine throws here, even though the view is used only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_mine, "method 'mine'");
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    MeetMyScoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything is cleared, so a second unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;

    tvMineView.setOnClickListener(null);
    tvMineView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
