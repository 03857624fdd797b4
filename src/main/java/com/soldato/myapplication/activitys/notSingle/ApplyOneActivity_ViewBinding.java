/*
 * Wires ApplyOneActivity's annotated fields and click methods to views found by id under a source
 * view. Views that have click methods get a DebouncingOnClickListener that calls back(), right()
 * or next() on the target. Each such view is kept in a field so that unbind can detach its
 * listener. unbind nulls every bound field and those listeners, and it can run only once.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyOneActivity_ViewBinding implements Unbinder {
  private ApplyOneActivity target;

  /**
   * Kept so that unbind can remove the listener that calls back().
   */
  private View view2131755332;

  /**
   * Kept so that unbind can remove the listener that calls right().
   */
  private View view2131755334;

  /**
   * Kept so that unbind can remove the listener that calls next().
   */
  private View view2131755348;

  @UiThread
  public ApplyOneActivity_ViewBinding(ApplyOneActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOneActivity_ViewBinding(final ApplyOneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before
    // calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'right'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.rsb_times, "field 'seekBar'", RangeSeekBar.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    target.wvApply = Utils.findRequiredViewAsType(source, R.id.wv_apply, "field 'wvApply'", WheelView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
    target.flSchoolLabel = Utils.findRequiredViewAsType(source, R.id.fl_school_label, "field 'flSchoolLabel'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'next'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    view2131755348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivShade = Utils.findRequiredViewAsType(source, R.id.iv_shade, "field 'ivShade'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOneActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.seekBar = null;
    target.llGrade = null;
    target.wvApply = null;
    target.rvEducation = null;
    target.flSchoolLabel = null;
    target.llNext = null;
    target.scrollView = null;
    target.ivShade = null;

    // Removing the listeners drops their references to the activity along with the field
    // references above.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
  }
}
