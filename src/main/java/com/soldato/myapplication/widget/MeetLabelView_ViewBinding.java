/*
 * Binds a MeetLabelView's label TextView and root RelativeLayout by id from a source view into its
 * fields, adding no listeners. unbind nulls both fields once and throws on a repeat.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MeetLabelView_ViewBinding implements Unbinder {
  private MeetLabelView target;

  @UiThread
  public MeetLabelView_ViewBinding(MeetLabelView target) {
    this(target, target);
  }

  @UiThread
  public MeetLabelView_ViewBinding(MeetLabelView target, View source) {
    this.target = target;

    target.tvLabelView = Utils.findRequiredViewAsType(source, R.id.tv_label_view, "field 'tvLabelView'", TextView.class);
    target.rootviewLabelView = Utils.findRequiredViewAsType(source, R.id.rootview_label_view, "field 'rootviewLabelView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetLabelView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelView = null;
    target.rootviewLabelView = null;
  }
}
