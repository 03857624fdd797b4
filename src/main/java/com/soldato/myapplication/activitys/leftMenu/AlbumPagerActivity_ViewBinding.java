/*
 * Butter Knife binding for AlbumPagerActivity. It finds the title and pager views in the given
 * root, stores them on the activity and routes back-button clicks to back through a debounced
 * listener. unbind clears those fields and the listener, and it may run only once.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class AlbumPagerActivity_ViewBinding implements Unbinder {
  private AlbumPagerActivity target;

  private View ivBackView;

  @UiThread
  public AlbumPagerActivity_ViewBinding(AlbumPagerActivity target) {
    // With no root given, views are looked up from the activity's window decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumPagerActivity_ViewBinding(final AlbumPagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPager = Utils.findRequiredViewAsType(source, R.id.rv_pager, "field 'rvPager'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    AlbumPagerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
