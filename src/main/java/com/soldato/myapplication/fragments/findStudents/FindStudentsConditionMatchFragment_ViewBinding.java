/*
 * Binds the condition-match fragment's match list and background image, and routes clicks on
 * ll_mine_info and tv_meet_ed_info to the fragment's one onViewClicked handler, which gets the
 * clicked view and must tell the two apart by it.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class FindStudentsConditionMatchFragment_ViewBinding implements Unbinder {
  private FindStudentsConditionMatchFragment target;

  /**
   * These views are kept only so unbind can detach their listeners; the fragment has no field for
   * them.
   */
  private View llMineInfoView;
  private View tvMeetEdInfoView;

  @UiThread
  public FindStudentsConditionMatchFragment_ViewBinding(final FindStudentsConditionMatchFragment target, View source) {
    this.target = target;

    View view;
    target.rvMatch = Utils.findRequiredViewAsType(source, R.id.rv_match, "field 'rvMatch'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "method 'onViewClicked'");
    llMineInfoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, and its flag is shared by all such listeners, so a double tap across both views fires
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet_ed_info, "method 'onViewClicked'");
    tvMeetEdInfoView = view;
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
    FindStudentsConditionMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMatch = null;
    target.ivBg = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so a view that
    // outlives this binding no longer reaches it.
    llMineInfoView.setOnClickListener(null);
    llMineInfoView = null;
    tvMeetEdInfoView.setOnClickListener(null);
    tvMeetEdInfoView = null;
  }
}
