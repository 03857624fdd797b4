/*
 * Binds WatchMovieListActivity's toolbar, room list, load layout and refresh layout by looking
 * each id up in a source view and casting it to the field's type. The constructor assigns all four
 * fields, and unbind() sets them back to null. unbind() works only once per instance.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WatchMovieListActivity_ViewBinding implements Unbinder {
  private WatchMovieListActivity target;

  @UiThread
  public WatchMovieListActivity_ViewBinding(WatchMovieListActivity target) {
    // With no explicit root, the decor view is searched, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMovieListActivity_ViewBinding(WatchMovieListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails at bind time.
    target.tbBaseCommon = Utils.findRequiredViewAsType(source, R.id.tb_base_common, "field 'tbBaseCommon'", TextFinishToolbar.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.homeSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipeRefresh, "field 'homeSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMovieListActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBaseCommon = null;
    target.rvMovie = null;
    target.loadLayout = null;
    target.homeSwipeRefresh = null;
  }
}
