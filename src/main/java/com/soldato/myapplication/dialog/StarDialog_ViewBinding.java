/*
 * Connects StarDialog's layout to five fields: the hint, the rating bar and three texts. Each view
 * is found and cast in one step. No listener is set, so unlike the other bindings this class keeps
 * no view references. unbind only nulls the five fields and throws if it has already run.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.soldato.myapplication.R;

/**
 * Binds the hint, the rating bar and the texts; the dialog sets its own listeners.
 */
public class StarDialog_ViewBinding implements Unbinder {
  private StarDialog target;

  @UiThread
  public StarDialog_ViewBinding(StarDialog target) {
    // The decor view is searched, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarDialog_ViewBinding(StarDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Cast to the library's rating bar type; a different widget under this id fails here.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", XLHRatingBar.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDialog target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.ratingbar = null;
    target.tvSubmit = null;
    target.tvBottom = null;
    target.tvTop = null;
  }
}
