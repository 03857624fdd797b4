/*
 * Binds PlayVideoActivity's video player and back image by id, and routes a click on the back
 * image to the activity's onClick. The back view is also kept privately so unbind can remove its
 * listener after the activity's fields are nulled.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View ivPlayVideoBackView;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video_player, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
    // Fetched once and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_play_video_back, "field 'ivPlayVideoBack' and method 'onClick'");
    target.ivPlayVideoBack = Utils.castView(view, R.id.iv_play_video_back, "field 'ivPlayVideoBack'", ImageView.class);
    ivPlayVideoBackView = view;
    // Because the listener debounces, a second tap that arrives before the first is dispatched
    // does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;
    target.ivPlayVideoBack = null;

    ivPlayVideoBackView.setOnClickListener(null);
    ivPlayVideoBackView = null;
  }
}
