/*
 * Binds viewStatus into MeetMyScoreActivity and routes iv_back clicks to its back() method. unbind
 * clears the field, detaches the listener and throws if it is called a second time.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MeetMyScoreActivity_ViewBinding implements Unbinder {
  private MeetMyScoreActivity target;

  /**
   * The activity has no iv_back field, so this is the only reference available for removing the
   * listener.
   */
  private View ivBackView;

  @UiThread
  public MeetMyScoreActivity_ViewBinding(MeetMyScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetMyScoreActivity_ViewBinding(final MeetMyScoreActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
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
    MeetMyScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind reaches the IllegalStateException above.
    this.target = null;

    target.viewStatus = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
