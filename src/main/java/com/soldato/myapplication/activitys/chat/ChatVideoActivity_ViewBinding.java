/*
 * Connects ChatVideoActivity's player view and back button by resource id: the player is stored in
 * gsyVideoPlayer and iv_back gets a click listener calling back(), which unbind() later removes.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.video.LookUpDownVideo;

public class ChatVideoActivity_ViewBinding implements Unbinder {
  private ChatVideoActivity target;

  private View view2131755332;

  @UiThread
  public ChatVideoActivity_ViewBinding(ChatVideoActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatVideoActivity_ViewBinding(final ChatVideoActivity target, View source) {
    this.target = target;

    View view;
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'gsyVideoPlayer'", LookUpDownVideo.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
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
    ChatVideoActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;

    // Removing the listener drops its reference to the activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
