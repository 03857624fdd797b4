/*
 * Fills FansAndFollowActivity's pager, navigation icon and indicator fields from a root view and
 * sends navigation icon clicks to onViewClicked. The one-argument constructor searches the
 * window's decor view, so it only finds the views after setContentView. unbind undoes all of it
 * and may run only once.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansAndFollowActivity_ViewBinding implements Unbinder {
  private FansAndFollowActivity target;

  /**
   * Kept so unbind can detach the click listener even after the target's field has been cleared.
   */
  private View viewNavigationIcon;

  @UiThread
  public FansAndFollowActivity_ViewBinding(FansAndFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansAndFollowActivity_ViewBinding(final FansAndFollowActivity target, View source) {
    this.target = target;

    View view;
    target.vpFanAndFollow = Utils.findRequiredViewAsType(source, R.id.vp_fan_and_follow, "field 'vpFanAndFollow'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "field 'ivNavigationIcon' and method 'onViewClicked'");
    target.ivNavigationIcon = Utils.castView(view, R.id.iv_navigation_icon, "field 'ivNavigationIcon'", ImageView.class);
    viewNavigationIcon = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so rapid taps call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.miFanAndFollow = Utils.findRequiredViewAsType(source, R.id.mi_fan_and_follow, "field 'miFanAndFollow'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndFollowActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFanAndFollow = null;
    target.ivNavigationIcon = null;
    target.miFanAndFollow = null;

    // Removing the listener frees the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    viewNavigationIcon.setOnClickListener(null);
    viewNavigationIcon = null;
  }
}
