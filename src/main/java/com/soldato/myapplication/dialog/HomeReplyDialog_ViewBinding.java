/*
 * Connects a HomeReplyDialog's annotated fields to views in its window and routes the send
 * button's clicks to the dialog's onClick. unbind clears those links again. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time with the field name in the
 * message.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeReplyDialog_ViewBinding implements Unbinder {
  private HomeReplyDialog target;

  private View tvHomeReplyDialogSendView;

  @UiThread
  public HomeReplyDialog_ViewBinding(HomeReplyDialog target) {
    // The one-argument form searches the dialog's decor view, so it must run after the dialog's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeReplyDialog_ViewBinding(final HomeReplyDialog target, View source) {
    this.target = target;

    View view;
    target.llHomeReplyDialogRangeContainer = Utils.findRequiredViewAsType(source, R.id.ll_home_reply_dialog_range_container, "field 'llHomeReplyDialogRangeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_reply_dialog_send, "field 'tvHomeReplyDialogSend' and method 'onClick'");
    target.tvHomeReplyDialogSend = Utils.castView(view, R.id.tv_home_reply_dialog_send, "field 'tvHomeReplyDialogSend'", TextView.class);
    // Kept so unbind can still detach the click listener after the target's field has been nulled.
    tvHomeReplyDialogSendView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHomeReplyDialog = Utils.findRequiredViewAsType(source, R.id.et_home_reply_dialog, "field 'etHomeReplyDialog'", EditText.class);
    target.tvHomeReplyDialogRangePublic = Utils.findRequiredViewAsType(source, R.id.tv_home_reply_dialog_range_public, "field 'tvHomeReplyDialogRangePublic'", TextView.class);
    target.tvHomeReplyDialogRangeStranger = Utils.findRequiredViewAsType(source, R.id.tv_home_reply_dialog_range_stranger, "field 'tvHomeReplyDialogRangeStranger'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReplyDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeReplyDialogRangeContainer = null;
    target.tvHomeReplyDialogSend = null;
    target.etHomeReplyDialog = null;
    target.tvHomeReplyDialogRangePublic = null;
    target.tvHomeReplyDialogRangeStranger = null;

    tvHomeReplyDialogSendView.setOnClickListener(null);
    tvHomeReplyDialogSendView = null;
  }
}
