/*
 * Connects a HomeMusicPlayerView to the views of its inflated layout. The constructor looks up
 * each required id, casts it and stores it in the target's fields. It also wires the close and
 * hide views to target.onClick through a debouncing listener. unbind reverses all of this and may
 * run only once.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeMusicPlayerView_ViewBinding implements Unbinder {
  private HomeMusicPlayerView target;

  private View ivMusicCloseView;
  private View tvMusicHideView;

  @UiThread
  public HomeMusicPlayerView_ViewBinding(HomeMusicPlayerView target) {
    this(target, target);
  }

  @UiThread
  public HomeMusicPlayerView_ViewBinding(final HomeMusicPlayerView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_music_close, "field 'ivMusicClose' and method 'onClick'");
    target.ivMusicClose = Utils.castView(view, R.id.iv_music_close, "field 'ivMusicClose'", ImageView.class);
    // The raw view is kept so that unbind can still remove its listener after the target's fields
    // are nulled.
    ivMusicCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.mpvHomeMusic = Utils.findRequiredViewAsType(source, R.id.mpv_home_music, "field 'mpvHomeMusic'", MusicPlayerView.class);
    view = Utils.findRequiredView(source, R.id.tv_music_hide, "field 'tvMusicHide' and method 'onClick'");
    target.tvMusicHide = Utils.castView(view, R.id.tv_music_hide, "field 'tvMusicHide'", TextView.class);
    tvMusicHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivHomeMusicPullHint = Utils.findRequiredViewAsType(source, R.id.iv_home_music_pull_hint, "field 'ivHomeMusicPullHint'", ImageView.class);
    target.llHomeMusicContent = Utils.findRequiredViewAsType(source, R.id.rl_home_music_content, "field 'llHomeMusicContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMusicPlayerView target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMusicClose = null;
    target.tvMusicName = null;
    target.mpvHomeMusic = null;
    target.tvMusicHide = null;
    target.ivHomeMusicPullHint = null;
    target.llHomeMusicContent = null;

    // Removing the listeners stops a later click from reaching a target whose fields are now null.
    ivMusicCloseView.setOnClickListener(null);
    ivMusicCloseView = null;
    tvMusicHideView.setOnClickListener(null);
    tvMusicHideView = null;
  }
}
