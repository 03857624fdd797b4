/*
 * Looks up five image views, five container layouts and a cancel button under a root view and
 * stores them in a MeetShareMatchDialog's fields. It sends every click on the six clickable views
 * to that dialog's onViewClicked. Each clickable view is also kept in a private field so unbind
 * can detach its listener later. Unbind may run only once per binding, and it leaves the dialog's
 * view fields null.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MeetShareMatchDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call fail.
   */
  private MeetShareMatchDialog target;

  /**
   * Each of these fields holds one clickable view whose listener unbind must remove; the image
   * views need no such field because no listener is attached to them.
   */
  private View view2131756008;

  private View view2131756004;

  private View view2131756012;

  private View view2131756006;

  private View view2131755994;

  private View view2131756010;

  @UiThread
  public MeetShareMatchDialog_ViewBinding(MeetShareMatchDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetShareMatchDialog_ViewBinding(final MeetShareMatchDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description in its message, if the id is absent;
    // castView throws if the view is not of the given class. A layout change therefore fails at
    // bind time rather than leaving a field null.
    target.ivTempWx = Utils.findRequiredViewAsType(source, R.id.iv_temp_wx, "field 'ivTempWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_wx, "field 'rlContainerWx' and method 'onViewClicked'");
    target.rlContainerWx = Utils.castView(view, R.id.rl_container_wx, "field 'rlContainerWx'", RelativeLayout.class);
    // Kept so unbind can clear this listener; the local variable is reused for the next view.
    view2131756008 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through because it is the only thing that tells the shared
        // handler which of the six views was tapped.
        target.onViewClicked(clickedView);
      }
    });
    target.ivTempWxfri = Utils.findRequiredViewAsType(source, R.id.iv_temp_wxfri, "field 'ivTempWxfri'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_wxfri, "field 'rlContainerWxfri' and method 'onViewClicked'");
    target.rlContainerWxfri = Utils.castView(view, R.id.rl_container_wxfri, "field 'rlContainerWxfri'", RelativeLayout.class);
    view2131756004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTempSina = Utils.findRequiredViewAsType(source, R.id.iv_temp_sina, "field 'ivTempSina'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_sina, "field 'rlContainerSina' and method 'onViewClicked'");
    target.rlContainerSina = Utils.castView(view, R.id.rl_container_sina, "field 'rlContainerSina'", RelativeLayout.class);
    view2131756012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTempQqzone = Utils.findRequiredViewAsType(source, R.id.iv_temp_qqzone, "field 'ivTempQqzone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_qqzone, "field 'rlContainerQqzone' and method 'onViewClicked'");
    target.rlContainerQqzone = Utils.castView(view, R.id.rl_container_qqzone, "field 'rlContainerQqzone'", RelativeLayout.class);
    view2131756006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel' and method 'onViewClicked'");
    target.btnBottomDialogCancel = Utils.castView(view, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel'", Button.class);
    view2131755994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTempQq = Utils.findRequiredViewAsType(source, R.id.iv_temp_qq, "field 'ivTempQq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_qq, "field 'rlContainerQq' and method 'onViewClicked'");
    target.rlContainerQq = Utils.castView(view, R.id.rl_container_qq, "field 'rlContainerQq'", RelativeLayout.class);
    view2131756010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetShareMatchDialog target = this.target;
    // Clearing target first means a repeated unbind throws here instead of running again over
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTempWx = null;
    target.rlContainerWx = null;
    target.ivTempWxfri = null;
    target.rlContainerWxfri = null;
    target.ivTempSina = null;
    target.rlContainerSina = null;
    target.ivTempQqzone = null;
    target.rlContainerQqzone = null;
    target.btnBottomDialogCancel = null;
    target.ivTempQq = null;
    target.rlContainerQq = null;

    // Removing each listener drops the anonymous listener's captured reference to the dialog, so
    // the views no longer keep it reachable.
    view2131756008.setOnClickListener(null);
    view2131756008 = null;
    view2131756004.setOnClickListener(null);
    view2131756004 = null;
    view2131756012.setOnClickListener(null);
    view2131756012 = null;
    view2131756006.setOnClickListener(null);
    view2131756006 = null;
    view2131755994.setOnClickListener(null);
    view2131755994 = null;
    view2131756010.setOnClickListener(null);
    view2131756010 = null;
  }
}
