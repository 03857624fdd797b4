/*
 * Binds MeetPhoneNumActivity's toolbar, phone input and check-mark image from a view tree, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view, so it
 * must run after the layout is set. Each lookup throws if its id is absent or of the wrong type,
 * and a second unbind throws because target is already null.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class MeetPhoneNumActivity_ViewBinding implements Unbinder {
  private MeetPhoneNumActivity target;

  @UiThread
  public MeetPhoneNumActivity_ViewBinding(MeetPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetPhoneNumActivity_ViewBinding(MeetPhoneNumActivity target, View source) {
    this.target = target;

    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tb_main, "field 'tbMain'", TextFinishToolbar.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.scbPhoneCheck = Utils.findRequiredViewAsType(source, R.id.scb_phone_check, "field 'scbPhoneCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMain = null;
    target.etPhoneNum = null;
    target.scbPhoneCheck = null;
  }
}
