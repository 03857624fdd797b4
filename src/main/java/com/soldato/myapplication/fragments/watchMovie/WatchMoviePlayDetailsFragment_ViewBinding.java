package com.soldato.myapplication.fragments.watchMovie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class WatchMoviePlayDetailsFragment_ViewBinding implements Unbinder {
  private WatchMoviePlayDetailsFragment target;

  @UiThread
  public WatchMoviePlayDetailsFragment_ViewBinding(WatchMoviePlayDetailsFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMoviePlayDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
