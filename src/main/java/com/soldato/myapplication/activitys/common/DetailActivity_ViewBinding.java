/*
 * Connects DetailActivity to its layout. It fills the five view fields and routes clicks on the
 * comment button to comment(). unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View commentView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // The window's decor view is the root for every lookup when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    target.tbflMain = Utils.findRequiredViewAsType(source, R.id.tbfl_main, "field 'tbflMain'", RelativeLayout.class);
    target.homeDivide = Utils.findRequiredView(source, R.id.home_divide, "field 'homeDivide'");
    target.tbDetail = Utils.findRequiredViewAsType(source, R.id.tb_detail, "field 'tbDetail'", TextFinishToolbar.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RecyclerView.class);
    target.rlProgreeBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'rlProgreeBar'", RelativeLayout.class);
    // The comment button is bound only for its click, with no field. Its reference is kept just so
    // unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    commentView = view;
    // Debouncing drops rapid repeat taps before they reach comment().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbflMain = null;
    target.homeDivide = null;
    target.tbDetail = null;
    target.rlContainer = null;
    target.rlProgreeBar = null;

    // Detaching the listener drops the view's reference to the activity captured by the click
    // closure.
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
