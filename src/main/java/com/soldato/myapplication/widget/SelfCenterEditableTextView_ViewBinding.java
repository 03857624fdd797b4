/*
 * Looks up the three bound views of a SelfCenterEditableTextView in a source view, stores them in
 * its fields, and forwards clicks on the root view to its onClick. unbind reverses this by
 * clearing the fields and the click listener, and may run only once.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SelfCenterEditableTextView_ViewBinding implements Unbinder {
  private SelfCenterEditableTextView target;

  private View rootViewSelfCenterEditableView;

  @UiThread
  public SelfCenterEditableTextView_ViewBinding(SelfCenterEditableTextView target) {
    // Uses the target itself as the place to search for the views.
    this(target, target);
  }

  @UiThread
  public SelfCenterEditableTextView_ViewBinding(final SelfCenterEditableTextView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source; the text names the field or method
    // in that error.
    target.viewSelfCenterPen = Utils.findRequiredView(source, R.id.view_self_center_pen, "field 'viewSelfCenterPen'");
    target.etSelfCenterEditableView = Utils.findRequiredViewAsType(source, R.id.et_self_center_editable_view, "field 'etSelfCenterEditableView'", EditText.class);
    target.tvSelfCenterEditableView = Utils.findRequiredViewAsType(source, R.id.tv_self_center_editable_view, "field 'tvSelfCenterEditableView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootview_self_center_editable_view, "method 'onClick'");
    rootViewSelfCenterEditableView = view;
    // The debouncing listener drops rapid repeat clicks, so setEditStatus is not called several
    // times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCenterEditableTextView target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSelfCenterPen = null;
    target.etSelfCenterEditableView = null;
    target.tvSelfCenterEditableView = null;

    // Removes the listener, which holds the target, so the root view no longer reaches it.
    rootViewSelfCenterEditableView.setOnClickListener(null);
    rootViewSelfCenterEditableView = null;
  }
}
