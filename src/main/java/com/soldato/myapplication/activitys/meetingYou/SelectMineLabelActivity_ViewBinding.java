/*
 * Connects a SelectMineLabelActivity to its views: the TagFlowLayout is looked up into
 * flChooseLabel, and taps on the save and back views call save() and back(). unbind clears the
 * field and both listeners, after which flChooseLabel is null; a second call throws.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectMineLabelActivity_ViewBinding implements Unbinder {
  private SelectMineLabelActivity target;

  /**
   * Held so unbind can detach the save listener; the next field does the same for back.
   */
  private View view2131755648;

  private View view2131755332;

  @UiThread
  public SelectMineLabelActivity_ViewBinding(SelectMineLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMineLabelActivity_ViewBinding(final SelectMineLabelActivity target, View source) {
    this.target = target;

    View view;
    target.flChooseLabel = Utils.findRequiredViewAsType(source, R.id.fl_choose_label, "field 'flChooseLabel'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131755648 = view;
    // The debouncing listener drops a tap that arrives before the previous one's reset has run on
    // the main thread, so a quick double tap calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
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
    // Reading and nulling target first makes a repeated unbind fail at the check instead of
    // clearing fields twice.
    SelectMineLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChooseLabel = null;

    view2131755648.setOnClickListener(null);
    view2131755648 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
