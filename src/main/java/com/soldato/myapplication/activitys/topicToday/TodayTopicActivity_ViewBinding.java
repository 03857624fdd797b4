/*
 * Connects a TodayTopicActivity to its views and click handlers, starting from a root view, and
 * undoes all of it in unbind. The constructor copies three views into the activity's fields. It
 * then attaches debounced click listeners to three more views, which call back, share and
 * addComment. Those three clicked views are kept in fields so that unbind can detach their
 * listeners later. unbind clears target first, so a second call throws instead of working on views
 * that are already released.
 */
package com.soldato.myapplication.activitys.topicToday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.HomeMusicPlayerView;

public class TodayTopicActivity_ViewBinding implements Unbinder {
  private TodayTopicActivity target;

  private View view2131755502;

  private View view2131755908;

  private View view2131755910;

  @UiThread
  public TodayTopicActivity_ViewBinding(TodayTopicActivity target) {
    // Uses the window's decor view as the search root, so every lookup below covers the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayTopicActivity_ViewBinding(final TodayTopicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the view is missing or has another type; the quoted
    // text names the field in that error.
    target.rvTopicDetails = Utils.findRequiredViewAsType(source, R.id.rv_topic_details, "field 'rvTopicDetails'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.mpvHome = Utils.findRequiredViewAsType(source, R.id.mpv_home, "field 'mpvHome'", HomeMusicPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "method 'back'");
    view2131755502 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation_more, "method 'share'");
    view2131755908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_comment, "method 'addComment'");
    view2131755910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayTopicActivity target = this.target;
    // target is read and nulled before anything else, so this check is what rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopicDetails = null;
    target.rlBottom = null;
    target.mpvHome = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listener objects.
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755908.setOnClickListener(null);
    view2131755908 = null;
    view2131755910.setOnClickListener(null);
    view2131755910 = null;
  }
}
