/*
 * Binds WatchMovieActivity's player view, two tab strips and two pagers by looking each id up in a
 * source view and casting it to the field's type. The constructor assigns all five fields, and
 * unbind() later sets them back to null. unbind() needs a completed constructor first and works
 * only once per instance.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.video.LandLayoutVideo;

public class WatchMovieActivity_ViewBinding implements Unbinder {
  private WatchMovieActivity target;

  @UiThread
  public WatchMovieActivity_ViewBinding(WatchMovieActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMovieActivity_ViewBinding(WatchMovieActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an id missing from the layout or of another view type fails here
    // rather than leaving a null field.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.tabMatchSucceedLayout = Utils.findRequiredViewAsType(source, R.id.tabs_match_succeed, "field 'tabMatchSucceedLayout'", TabLayout.class);
    target.mViewPagerUnmatch = Utils.findRequiredViewAsType(source, R.id.container_unmatch, "field 'mViewPagerUnmatch'", ViewPager.class);
    target.mViewPagerMatchSucceed = Utils.findRequiredViewAsType(source, R.id.container_match_succeed, "field 'mViewPagerMatchSucceed'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMovieActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind() call throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
    target.tabLayout = null;
    target.tabMatchSucceedLayout = null;
    target.mViewPagerUnmatch = null;
    target.mViewPagerMatchSucceed = null;
  }
}
