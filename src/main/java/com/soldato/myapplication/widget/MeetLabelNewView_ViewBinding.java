/*
 * Binds a MeetLabelNewView's label TextView and root RelativeLayout by id from a source view into
 * the target's fields, with no click listeners. unbind clears both fields and throws if called
 * twice.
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

public class MeetLabelNewView_ViewBinding implements Unbinder {
  private MeetLabelNewView target;

  @UiThread
  public MeetLabelNewView_ViewBinding(MeetLabelNewView target) {
    // Searches the target's own hierarchy for both ids.
    this(target, target);
  }

  @UiThread
  public MeetLabelNewView_ViewBinding(MeetLabelNewView target, View source) {
    this.target = target;

    target.tvLabelView = Utils.findRequiredViewAsType(source, R.id.tv_label_view, "field 'tvLabelView'", TextView.class);
    target.rootviewLabelView = Utils.findRequiredViewAsType(source, R.id.rootview_label_view, "field 'rootviewLabelView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetLabelNewView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelView = null;
    target.rootviewLabelView = null;
  }
}
