/*
 * Binds three child views of a LabelView into its package-visible fields, and later clears them.
 * The two-argument constructor looks up each required view by id under the given source and stores
 * it in the target. The one-argument form uses the target itself as the search root. unbind nulls
 * the fields and drops the held target.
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

public class LabelView_ViewBinding implements Unbinder {
  private LabelView target;

  @UiThread
  public LabelView_ViewBinding(LabelView target) {
    this(target, target);
  }

  @UiThread
  public LabelView_ViewBinding(LabelView target, View source) {
    this.target = target;

    target.tvLabelView = Utils.findRequiredViewAsType(source, R.id.tv_label_view, "field 'tvLabelView'", TextView.class);
    target.viewLabelDelete = Utils.findRequiredView(source, R.id.view_label_delete, "field 'viewLabelDelete'");
    target.rootviewLabelView = Utils.findRequiredViewAsType(source, R.id.rootview_label_view, "field 'rootviewLabelView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelView target = this.target;
    // The target reference is the only record of binding state, so a second unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelView = null;
    target.viewLabelDelete = null;
    target.rootviewLabelView = null;
  }
}
