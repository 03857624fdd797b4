/*
 * Connects a TopicReplyDialog to its layout by looking up eight views by id into the dialog's
 * fields. It also attaches debounced click listeners that call img, clear, onClick, checkbox and
 * emoji. The five clicked views are kept here so that unbind can detach their listeners after
 * clearing the fields, and unbind may run only once.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class TopicReplyDialog_ViewBinding implements Unbinder {
  private TopicReplyDialog target;

  private View ivCameraView;

  private View ivClearView;

  private View tvSendView;

  private View llCheckboxView;

  private View ivEmojiView;

  @UiThread
  public TopicReplyDialog_ViewBinding(TopicReplyDialog target) {
    // The window's decor view is the search root, so the dialog's content view must already be
    // set, as it is in onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicReplyDialog_ViewBinding(final TopicReplyDialog target, View source) {
    this.target = target;

    View view;
    target.etHomeReplyDialog = Utils.findRequiredViewAsType(source, R.id.et_home_reply_dialog, "field 'etHomeReplyDialog'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    // iv_camera is both a field and a click target. It is found once, cast to ImageView, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'img'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    // DebouncingOnClickListener suppresses further clicks until the current one has been processed
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick's switch finds R.id.tv_send.
        target.onClick(p0);
      }
    });
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", ViewPager.class);
    target.ivEmoticon = Utils.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'ivEmoticon'", ImageView.class);
    target.flEmoticon = Utils.findRequiredViewAsType(source, R.id.fl_emoticon, "field 'flEmoticon'", FrameLayout.class);
    // ll_checkbox and iv_emoji have no fields in the dialog. They are looked up only to attach
    // listeners and are kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_checkbox, "method 'checkbox'");
    llCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'emoji'");
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoji();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicReplyDialog target = this.target;
    // A second unbind throws because target is already null. The dialog's fields are cleared
    // before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHomeReplyDialog = null;
    target.checkbox = null;
    target.ivCamera = null;
    target.ivClear = null;
    target.tvSend = null;
    target.vpEmoji = null;
    target.ivEmoticon = null;
    target.flEmoticon = null;

    // Removing the listeners stops later clicks from calling dialog methods whose view fields are
    // now null.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llCheckboxView.setOnClickListener(null);
    llCheckboxView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
  }
}
