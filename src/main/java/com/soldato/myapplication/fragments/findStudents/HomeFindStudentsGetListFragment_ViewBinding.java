/*
 * Binds the get-list find-students page: a head portrait, two RoundCornerImageViews, a hint text,
 * two RelativeLayouts, an SMS reminder checkbox, an auction marker and a topic text. Six views
 * (the checkbox, the topic text, tv_modified_data, rl_auction and both cv_meet_beauty cards) send
 * clicks to the one onViewClicked, which receives the clicked view. unbind nulls the nine view
 * fields and then detaches the six listeners.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.RoundCornerImageView;

public class HomeFindStudentsGetListFragment_ViewBinding implements Unbinder {
  private HomeFindStudentsGetListFragment target;

  /**
   * Each kept view is the exact object a listener was set on; unbind uses them to clear the
   * listeners, because the fragment's fields for them are nulled first or do not exist.
   */
  private View chbSMSReminderVisibilityView;
  private View tvTopicView;
  private View tvModifiedDataView;
  private View rlAuctionView;
  private View cvMeetBeautyTopView;
  private View cvMeetBeautyBottomView;

  @UiThread
  public HomeFindStudentsGetListFragment_ViewBinding(final HomeFindStudentsGetListFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.rcivMeetBeautyTop = Utils.findRequiredViewAsType(source, R.id.rciv_meet_beauty_top, "field 'rcivMeetBeautyTop'", RoundCornerImageView.class);
    target.rcivMeetBeautyBottom = Utils.findRequiredViewAsType(source, R.id.rciv_meet_beauty_bottom, "field 'rcivMeetBeautyBottom'", RoundCornerImageView.class);
    target.tvHiht1 = Utils.findRequiredViewAsType(source, R.id.tv_hiht1, "field 'tvHiht1'", TextView.class);
    target.rlMatchingBg = Utils.findRequiredViewAsType(source, R.id.rl_matching_bg, "field 'rlMatchingBg'", RelativeLayout.class);
    target.rlMeetIng = Utils.findRequiredViewAsType(source, R.id.rl_meet_ing, "field 'rlMeetIng'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast with castView, so the field and the listener share one object; the quoted
    // description names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.chb_SMS_reminder_visibility, "field 'checkBoxSMS' and method 'onViewClicked'");
    target.checkBoxSMS = Utils.castView(view, R.id.chb_SMS_reminder_visibility, "field 'checkBoxSMS'", CheckBox.class);
    chbSMSReminderVisibilityView = view;
    // The anonymous listener captures target, which is why the constructor parameter is final; it
    // forwards the clicked view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAuction is bound to R.id.iv_auction_red, while clicks are taken by the separate
    // R.id.rl_auction view further down.
    target.ivAuction = Utils.findRequiredViewAsType(source, R.id.iv_auction_red, "field 'ivAuction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    tvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modified_data, "method 'onViewClicked'");
    tvModifiedDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auction, "method 'onViewClicked'");
    rlAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_meet_beauty_top, "method 'onViewClicked'");
    cvMeetBeautyTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_meet_beauty_bottom, "method 'onViewClicked'");
    cvMeetBeautyBottomView = view;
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
    // Nulling this.target before touching anything makes a repeat call throw instead of reaching
    // the fields again.
    HomeFindStudentsGetListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.rcivMeetBeautyTop = null;
    target.rcivMeetBeautyBottom = null;
    target.tvHiht1 = null;
    target.rlMatchingBg = null;
    target.rlMeetIng = null;
    target.checkBoxSMS = null;
    target.ivAuction = null;
    target.tvTopic = null;

    // Listeners are removed after the fields are nulled because the kept views, not the fragment's
    // fields, still hold them; without this a view outliving the binding would keep the fragment
    // reachable.
    chbSMSReminderVisibilityView.setOnClickListener(null);
    chbSMSReminderVisibilityView = null;
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    tvModifiedDataView.setOnClickListener(null);
    tvModifiedDataView = null;
    rlAuctionView.setOnClickListener(null);
    rlAuctionView = null;
    cvMeetBeautyTopView.setOnClickListener(null);
    cvMeetBeautyTopView = null;
    cvMeetBeautyBottomView.setOnClickListener(null);
    cvMeetBeautyBottomView = null;
  }
}
