/*
 * Connects the dialog's annotated fields to views found in a source view, and sends clicks on six
 * of them to the dialog's methods clear, camera, checkbox, emoticon, collect and emoji. Each
 * clickable view is kept in a field so that unbind can remove its listener after clearing every
 * field on the dialog. The binding is built once from the constructor and unbind may run only
 * once.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class NewSomethingHomeReplyDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; set to null by unbind so a second unbind can detect that it already ran.
   */
  private NewSomethingHomeReplyDialog target;

  /**
   * This and the five fields below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view2131756022;

  private View view2131755466;

  private View view2131756020;

  private View view2131756025;

  private View view2131756026;

  private View view2131755468;

  @UiThread
  public NewSomethingHomeReplyDialog_ViewBinding(NewSomethingHomeReplyDialog target) {
    // Uses the window's decor view as the source, so it must run after setContentView or the
    // required views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSomethingHomeReplyDialog_ViewBinding(final NewSomethingHomeReplyDialog target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description if the id is absent or the view
    // has another type, so layout and fields must stay in step.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131756022 = view;
    // Clicks pass through a debouncing listener that drops rapid repeats before doClick calls the
    // dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'camera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    view2131755466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    // Views with no click handler are only looked up and cast.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'viewPager'", ViewPager.class);
    target.flEmoticon = Utils.findRequiredViewAsType(source, R.id.fl_emoticon, "field 'flEmoticon'", FrameLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_checkbox, "field 'llCheckBox' and method 'checkbox'");
    target.llCheckBox = Utils.castView(view, R.id.ll_checkbox, "field 'llCheckBox'", LinearLayout.class);
    view2131756020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoticon, "field 'ivEmoticon' and method 'emoticon'");
    target.ivEmoticon = Utils.castView(view, R.id.iv_emoticon, "field 'ivEmoticon'", ImageView.class);
    view2131756025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoticon();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", TextView.class);
    view2131756026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'emoji'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view2131755468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoji();
      }
    });
    target.etHomeReplyDialog = Utils.findRequiredViewAsType(source, R.id.et_home_reply_dialog, "field 'etHomeReplyDialog'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSomethingHomeReplyDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the dialog no longer refers to the views.
    target.tvSend = null;
    target.ivClear = null;
    target.ivCamera = null;
    target.viewPager = null;
    target.flEmoticon = null;
    target.checkbox = null;
    target.llCheckBox = null;
    target.ivEmoticon = null;
    target.ivCollect = null;
    target.tvType = null;
    target.ivEmoji = null;
    target.etHomeReplyDialog = null;

    // Each listener refers back to the dialog, so it is removed before the view reference is
    // dropped.
    view2131756022.setOnClickListener(null);
    view2131756022 = null;
    view2131755466.setOnClickListener(null);
    view2131755466 = null;
    view2131756020.setOnClickListener(null);
    view2131756020 = null;
    view2131756025.setOnClickListener(null);
    view2131756025 = null;
    view2131756026.setOnClickListener(null);
    view2131756026 = null;
    view2131755468.setOnClickListener(null);
    view2131755468 = null;
  }
}
