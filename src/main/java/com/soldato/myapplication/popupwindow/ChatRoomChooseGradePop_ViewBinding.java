/*
 * Binds the two grade wheels and the complete and cancel buttons in ChatRoomChooseGradePop's
 * layout. The constructor sets the wheel fields on the target and attaches debouncing click
 * listeners to the buttons. unbind clears those fields and listeners, and only one unbind is
 * allowed.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;

public class ChatRoomChooseGradePop_ViewBinding implements Unbinder {
  private ChatRoomChooseGradePop target;

  private View view2131755383;

  private View view2131756017;

  @UiThread
  public ChatRoomChooseGradePop_ViewBinding(ChatRoomChooseGradePop target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if the id is missing or the view is not a WheelView.
    target.pickerPre = Utils.findRequiredViewAsType(source, R.id.picker_pre, "field 'pickerPre'", WheelView.class);
    target.pickerNext = Utils.findRequiredViewAsType(source, R.id.picker_next, "field 'pickerNext'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    view2131755383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131756017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its wheel fields can still
    // be nulled below.
    ChatRoomChooseGradePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the wheel fields leaves the popup without views; it must not be shown again after
    // unbind.
    target.pickerPre = null;
    target.pickerNext = null;

    view2131755383.setOnClickListener(null);
    view2131755383 = null;
    view2131756017.setOnClickListener(null);
    view2131756017 = null;
  }
}
