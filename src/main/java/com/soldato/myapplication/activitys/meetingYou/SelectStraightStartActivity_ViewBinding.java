/*
 * Wires three views of SelectStraightStartActivity to its onViewClicked and passes the tapped
 * view. No view field on the activity is set; the references kept here exist only so unbind can
 * remove the listeners. A missing id throws during construction, and unbind throws if called a
 * second time.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SelectStraightStartActivity_ViewBinding implements Unbinder {
  private SelectStraightStartActivity target;

  private View ivBackView;
  private View tvStartStraightlyView;
  private View tvModifiedDataView;

  @UiThread
  public SelectStraightStartActivity_ViewBinding(SelectStraightStartActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStraightStartActivity_ViewBinding(final SelectStraightStartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // One method handles iv_back, tv_start_straightly and tv_modified_data, so it must tell them
    // apart by the view it receives. Quick repeated taps are filtered out by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_straightly, "method 'onViewClicked'");
    tvStartStraightlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modified_data, "method 'onViewClicked'");
    tvModifiedDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStraightStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the listeners need clearing, because this binding sets no fields on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStartStraightlyView.setOnClickListener(null);
    tvStartStraightlyView = null;
    tvModifiedDataView.setOnClickListener(null);
    tvModifiedDataView = null;
  }
}
