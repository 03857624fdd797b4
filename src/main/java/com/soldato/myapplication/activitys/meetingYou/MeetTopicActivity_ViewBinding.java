/*
 * Connects MeetTopicActivity's eight view fields to views looked up by id under a root view, and
 * clears them again. The one-argument constructor uses the window's decor view as that root. Each
 * required lookup fails, naming the field, when its id is absent.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class MeetTopicActivity_ViewBinding implements Unbinder {
  private MeetTopicActivity target;

  @UiThread
  public MeetTopicActivity_ViewBinding(MeetTopicActivity target) {
    // The decor view covers the whole content set by setContentView, so it must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetTopicActivity_ViewBinding(MeetTopicActivity target, View source) {
    this.target = target;

    target.tfToolBar = Utils.findRequiredViewAsType(source, R.id.tf_tool_bar, "field 'tfToolBar'", TextFinishToolbar.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvFragmentTopic = Utils.findRequiredViewAsType(source, R.id.rv_fragment_topic, "field 'rvFragmentTopic'", RecyclerView.class);
    target.refreshLayoutTopicPublish = Utils.findRequiredViewAsType(source, R.id.refresh_layout_topic_publish, "field 'refreshLayoutTopicPublish'", SmartRefreshLayout.class);
    target.tvTopicBottomOpen = Utils.findRequiredViewAsType(source, R.id.tv_topic_bottom_open, "field 'tvTopicBottomOpen'", TextView.class);
    target.ivTopicBottomAdd = Utils.findRequiredViewAsType(source, R.id.iv_topic_bottom_add, "field 'ivTopicBottomAdd'", ImageView.class);
    target.etTopicBottom = Utils.findRequiredViewAsType(source, R.id.et_topic_bottom, "field 'etTopicBottom'", EditText.class);
    target.rlTopicBottom = Utils.findRequiredViewAsType(source, R.id.rl_topic_bottom, "field 'rlTopicBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetTopicActivity target = this.target;
    // unbind can run only once: the target is cleared first, so a second call throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them in the activity throws a
    // NullPointerException.
    target.tfToolBar = null;
    target.viewStatus = null;
    target.rvFragmentTopic = null;
    target.refreshLayoutTopicPublish = null;
    target.tvTopicBottomOpen = null;
    target.ivTopicBottomAdd = null;
    target.etTopicBottom = null;
    target.rlTopicBottom = null;
  }
}
