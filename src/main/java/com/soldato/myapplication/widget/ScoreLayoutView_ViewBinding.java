/*
 * Binds ten TextView fields of a ScoreLayoutView to views found by id under a source view, and
 * clears them again in unbind, under ButterKnife's Unbinder contract.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ScoreLayoutView_ViewBinding implements Unbinder {
  private ScoreLayoutView target;

  @UiThread
  public ScoreLayoutView_ViewBinding(ScoreLayoutView target) {
    // The single-argument form searches the target view itself for the bound views.
    this(target, target);
  }

  @UiThread
  public ScoreLayoutView_ViewBinding(ScoreLayoutView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message. These assignments need the target's fields to be accessible from this
    // package.
    target.mpnlOne = Utils.findRequiredViewAsType(source, R.id.mpnl_one, "field 'mpnlOne'", TextView.class);
    target.mpnlTwo = Utils.findRequiredViewAsType(source, R.id.mpnl_two, "field 'mpnlTwo'", TextView.class);
    target.mpnlThree = Utils.findRequiredViewAsType(source, R.id.mpnl_three, "field 'mpnlThree'", TextView.class);
    target.mpnlFourth = Utils.findRequiredViewAsType(source, R.id.mpnl_fourth, "field 'mpnlFourth'", TextView.class);
    target.mpnlFivth = Utils.findRequiredViewAsType(source, R.id.mpnl_fivth, "field 'mpnlFivth'", TextView.class);
    target.mpnlSix = Utils.findRequiredViewAsType(source, R.id.mpnl_six, "field 'mpnlSix'", TextView.class);
    target.mpnlSeven = Utils.findRequiredViewAsType(source, R.id.mpnl_seven, "field 'mpnlSeven'", TextView.class);
    target.mpnlEight = Utils.findRequiredViewAsType(source, R.id.mpnl_eight, "field 'mpnlEight'", TextView.class);
    target.mpnlNine = Utils.findRequiredViewAsType(source, R.id.mpnl_nine, "field 'mpnlNine'", TextView.class);
    target.mpnlTen = Utils.findRequiredViewAsType(source, R.id.mpnl_ten, "field 'mpnlTen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreLayoutView target = this.target;
    // Calling unbind a second time finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the bound views.
    target.mpnlOne = null;
    target.mpnlTwo = null;
    target.mpnlThree = null;
    target.mpnlFourth = null;
    target.mpnlFivth = null;
    target.mpnlSix = null;
    target.mpnlSeven = null;
    target.mpnlEight = null;
    target.mpnlNine = null;
    target.mpnlTen = null;
  }
}
