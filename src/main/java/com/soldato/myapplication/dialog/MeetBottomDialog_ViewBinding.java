/*
 * Connects MeetBottomDialog's layout to the dialog's fields and its click handler. The constructor
 * finds each required view under source and casts it into the dialog's package-visible field. It
 * also keeps its own reference to each clickable view so that unbind can later detach the
 * listener. unbind works once and throws on a second call. The one-argument constructor searches
 * the window's decor view, so it only finds views after the dialog's content has been set.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * Binds the three reason texts and the cancel button; the four reasons and cancel all go to
 * onViewClicked(View).
 */
public class MeetBottomDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeetBottomDialog target;

  /**
   * Kept apart from target.tvReasonOne so unbind can still clear the listener after the target's
   * field is nulled.
   */
  private View viewTvReasonOne;

  private View viewTvReasonTwo;

  private View viewTvReasonThree;

  private View viewTvReasonFour;

  private View viewBtnBottomDialogCancel;

  @UiThread
  public MeetBottomDialog_ViewBinding(MeetBottomDialog target) {
    // The decor view is the root of the dialog window, so every id in the content layout is
    // searched from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetBottomDialog_ViewBinding(final MeetBottomDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing, ButterKnife throws, and the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.tv_reason_one, "field 'tvReasonOne' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change of widget type fails
    // here at bind time.
    target.tvReasonOne = Utils.castView(view, R.id.tv_reason_one, "field 'tvReasonOne'", TextView.class);
    viewTvReasonOne = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the single onViewClicked tells the five views
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_two, "field 'tvReasonTwo' and method 'onViewClicked'");
    target.tvReasonTwo = Utils.castView(view, R.id.tv_reason_two, "field 'tvReasonTwo'", TextView.class);
    viewTvReasonTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason_three, "field 'tvReasonThree' and method 'onViewClicked'");
    target.tvReasonThree = Utils.castView(view, R.id.tv_reason_three, "field 'tvReasonThree'", TextView.class);
    viewTvReasonThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel' and method 'onViewClicked'");
    target.btnBottomDialogCancel = Utils.castView(view, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel'", Button.class);
    viewBtnBottomDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field in the dialog, only a click handler, so unbind clears its listener
    // but nulls no target field.
    view = Utils.findRequiredView(source, R.id.tv_reason_four, "method 'onViewClicked'");
    viewTvReasonFour = view;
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
    // The target is copied to a local and the field is nulled first, so a second call finds null
    // and throws instead of clearing twice.
    MeetBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReasonOne = null;
    target.tvReasonTwo = null;
    target.tvReasonThree = null;
    target.btnBottomDialogCancel = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // dialog after unbinding.
    viewTvReasonOne.setOnClickListener(null);
    viewTvReasonOne = null;
    viewTvReasonTwo.setOnClickListener(null);
    viewTvReasonTwo = null;
    viewTvReasonThree.setOnClickListener(null);
    viewTvReasonThree = null;
    viewTvReasonFour.setOnClickListener(null);
    viewTvReasonFour = null;
    viewBtnBottomDialogCancel.setOnClickListener(null);
    viewBtnBottomDialogCancel = null;
  }
}
