/*
 * Binds views from an inflated layout onto a HomeSmallTalkFragment, wires up its click handlers,
 * and undoes both on unbind. The constructor looks up each required view by id and stores it into
 * the target's fields, casting it when the field has a specific type. For views that have a click
 * method, it also keeps the view in a private field and attaches a debouncing listener that
 * forwards the click to the target. unbind then clears the target's fields, detaches every
 * listener and drops the kept views. A second unbind call throws.
 */
package com.soldato.myapplication.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeSmallTalkFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private HomeSmallTalkFragment target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners again.
   */
  private View ivHeadView;
  private View ivLinkView;
  private View tvErrorRetryView;
  private View tvTopicBottomOpenView;
  private View rlTopView;
  private View ivAddView;

  @UiThread
  public HomeSmallTalkFragment_ViewBinding(final HomeSmallTalkFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.rvFragmentTopic = Utils.findRequiredViewAsType(source, R.id.rv_fragment_topic, "field 'rvFragmentTopic'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivTopicBottomAdd = Utils.findRequiredViewAsType(source, R.id.iv_topic_bottom_add, "field 'ivTopicBottomAdd'", ImageView.class);
    target.etTopicBottom = Utils.findRequiredViewAsType(source, R.id.et_topic_bottom, "field 'etTopicBottom'", EditText.class);
    target.rlTopicBottom = Utils.findRequiredViewAsType(source, R.id.rl_topic_bottom, "field 'rlTopicBottom'", RelativeLayout.class);
    // The head icon is both a field and a click target, so the view is found once, cast for the
    // field, and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'head'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the clicked view to
    // head.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head(p0);
      }
    });
    target.ivcrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivcrown'", ImageView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.tvChatRoom = Utils.findRequiredViewAsType(source, R.id.tv_chat_room, "field 'tvChatRoom'", TextView.class);
    // llError is bound as a plain View with no cast, so any view type at that id is accepted.
    target.llError = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llError'");
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    // These views exist only for their click methods: they get no target field, only a private
    // reference used by unbind.
    view = Utils.findRequiredView(source, R.id.iv_link, "method 'link'");
    ivLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.link();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_retry, "method 'error'");
    tvErrorRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_bottom_open, "method 'imgOpen'");
    tvTopicBottomOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'toTop'");
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'mineTalk'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineTalk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSmallTalkFragment target = this.target;
    // A second call stops here instead of calling setOnClickListener on views already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so the guard rejects any later call; the remaining steps
    // use the local copy.
    this.target = null;

    target.rvFragmentTopic = null;
    target.swipeRefreshLayout = null;
    target.ivTopicBottomAdd = null;
    target.etTopicBottom = null;
    target.rlTopicBottom = null;
    target.ivHead = null;
    target.ivcrown = null;
    target.ivUnread = null;
    target.tvChatRoom = null;
    target.llError = null;
    target.llProgressBar = null;
    target.viewStatus = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivLinkView.setOnClickListener(null);
    ivLinkView = null;
    tvErrorRetryView.setOnClickListener(null);
    tvErrorRetryView = null;
    tvTopicBottomOpenView.setOnClickListener(null);
    tvTopicBottomOpenView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
