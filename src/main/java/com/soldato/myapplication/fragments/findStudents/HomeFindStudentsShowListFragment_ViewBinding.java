/*
 * Binds the show-list find-students page: a RecyclerView, a CountdownView, two texts, add and
 * minus buttons, an auction marker and a RelativeLayout used as progress bar. Five views (the two
 * texts, both buttons and the rl_auction row) send clicks to onViewClicked with the clicked view.
 * unbind nulls the eight fields, then detaches the five listeners.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import cn.iwgang.countdownview.CountdownView;

public class HomeFindStudentsShowListFragment_ViewBinding implements Unbinder {
  private HomeFindStudentsShowListFragment target;

  /**
   * These hold the five click views so unbind can clear their listeners; rl_auction has no field
   * in the fragment, so this is its only reference here.
   */
  private View tvMeetBeforeTopicView;
  private View tvMeetBeforeInfoView;
  private View btnAddView;
  private View btnMinusView;
  private View rlAuctionView;

  @UiThread
  public HomeFindStudentsShowListFragment_ViewBinding(final HomeFindStudentsShowListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", CountdownView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener's view are one object; a view of the wrong class throws IllegalStateException
    // naming the field.
    view = Utils.findRequiredView(source, R.id.tv_meet_before_topic, "field 'tvMeetBeforeTopic' and method 'onViewClicked'");
    target.tvMeetBeforeTopic = Utils.castView(view, R.id.tv_meet_before_topic, "field 'tvMeetBeforeTopic'", TextView.class);
    tvMeetBeforeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meet_before_info, "field 'tvMeetBeforeInfo' and method 'onViewClicked'");
    target.tvMeetBeforeInfo = Utils.castView(view, R.id.tv_meet_before_info, "field 'tvMeetBeforeInfo'", TextView.class);
    tvMeetBeforeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnAdd and btnMinus share the handler with the two texts, so onViewClicked must tell them
    // apart by the id of the view it gets.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onViewClicked'");
    target.btnMinus = Utils.castView(view, R.id.btn_minus, "field 'btnMinus'", Button.class);
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAuction = Utils.findRequiredViewAsType(source, R.id.iv_auction_red, "field 'ivAuction'", ImageView.class);
    // progressBar is bound as a RelativeLayout, so the layout's progress_bar must be a
    // RelativeLayout or a subclass, or binding fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_auction, "method 'onViewClicked'");
    rlAuctionView = view;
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
    // Copying target and nulling the field first means a second unbind throws
    // IllegalStateException rather than nulling fields of a fragment that may be bound again.
    HomeFindStudentsShowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.countdownview = null;
    target.tvMeetBeforeTopic = null;
    target.tvMeetBeforeInfo = null;
    target.btnAdd = null;
    target.btnMinus = null;
    target.ivAuction = null;
    target.progressBar = null;

    tvMeetBeforeTopicView.setOnClickListener(null);
    tvMeetBeforeTopicView = null;
    tvMeetBeforeInfoView.setOnClickListener(null);
    tvMeetBeforeInfoView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    rlAuctionView.setOnClickListener(null);
    rlAuctionView = null;
  }
}
