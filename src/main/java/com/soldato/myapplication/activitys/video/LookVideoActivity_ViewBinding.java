/*
 * Generated ButterKnife binder that finds R.id.viewpager in the given view and stores it in the
 * activity's viewpager field. The one-argument constructor searches the window's decor view.
 * unbind nulls both the target and the field, and a second call throws.
 */
package com.soldato.myapplication.activitys.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.NoScrollViewPager;

public class LookVideoActivity_ViewBinding implements Unbinder {
  private LookVideoActivity target;

  @UiThread
  public LookVideoActivity_ViewBinding(LookVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookVideoActivity_ViewBinding(LookVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a NoScrollViewPager,
    // so a layout mismatch fails at bind time.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookVideoActivity target = this.target;
    // Clearing target before the field makes a repeated unbind fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
