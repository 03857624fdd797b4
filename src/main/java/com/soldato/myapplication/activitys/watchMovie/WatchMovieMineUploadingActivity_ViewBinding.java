/*
 * Connects the activity's view fields to views found under a root view, and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id with Utils.findRequiredViewAsType, which fails when a view is missing or has
 * another type, and its message names the field. unbind nulls target before clearing the fields,
 * so a second call throws instead of silently doing nothing.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WatchMovieMineUploadingActivity_ViewBinding implements Unbinder {
  private WatchMovieMineUploadingActivity target;

  @UiThread
  public WatchMovieMineUploadingActivity_ViewBinding(WatchMovieMineUploadingActivity target) {
    // Relies on setContentView having run already, since the views are looked up under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMovieMineUploadingActivity_ViewBinding(WatchMovieMineUploadingActivity target,
      View source) {
    this.target = target;

    target.tbBaseCommon = Utils.findRequiredViewAsType(source, R.id.tb_base_common, "field 'tbBaseCommon'", TextFinishToolbar.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.homeSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipeRefresh, "field 'homeSwipeRefresh'", SmartRefreshLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.llMineUploadingEmpty = Utils.findRequiredViewAsType(source, R.id.ll_mine_uploading_empty, "field 'llMineUploadingEmpty'", LinearLayout.class);
    target.ivFloatingAddBtn = Utils.findRequiredViewAsType(source, R.id.iv_floating_add_btn, "field 'ivFloatingAddBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMovieMineUploadingActivity target = this.target;
    // Guards against calling unbind twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views after unbinding.
    target.tbBaseCommon = null;
    target.rvMovie = null;
    target.loadLayout = null;
    target.homeSwipeRefresh = null;
    target.btnAdd = null;
    target.llMineUploadingEmpty = null;
    target.ivFloatingAddBtn = null;
  }
}
