/*
 * Connects a PretendLoversActivity to its views: the matching view is stored in tvMatching and
 * also gets a listener that calls matching(view), and taps on the back view call back(). unbind
 * clears tvMatching and both listeners, and throws if called twice.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PretendLoversActivity_ViewBinding implements Unbinder {
  private PretendLoversActivity target;

  private View view2131755764;

  private View view2131755332;

  @UiThread
  public PretendLoversActivity_ViewBinding(PretendLoversActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PretendLoversActivity_ViewBinding(final PretendLoversActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a TextView, and the quoted text names both uses in the error if it is not.
    view = Utils.findRequiredView(source, R.id.tv_matching, "field 'tvMatching' and method 'matching'");
    target.tvMatching = Utils.castView(view, R.id.tv_matching, "field 'tvMatching'", TextView.class);
    view2131755764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matching(p0);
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
    PretendLoversActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatching = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    view2131755764.setOnClickListener(null);
    view2131755764 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
