/*
 * Binds the reply dialog's views to its fields by resource id, routes clicks on six of those views
 * to the dialog's handler methods, and undoes both on unbind. The one-argument constructor looks
 * views up under the dialog window's decor view, so the dialog's content view must already hold
 * the layout. The two-argument constructor accepts any root view. Each clickable view is also kept
 * in a field here so unbind can detach its listener, and a second unbind throws.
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

public class NewSomethingReplyDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; unbind treats a null value as a repeat
   * call.
   */
  private NewSomethingReplyDialog target;

  /**
   * Kept only so unbind can remove the camera click listener; the other five view fields below
   * follow the same pattern.
   */
  private View view2131755466;

  private View view2131756022;

  private View view2131756020;

  private View view2131756025;

  private View view2131756026;

  private View view2131755468;

  @UiThread
  public NewSomethingReplyDialog_ViewBinding(NewSomethingReplyDialog target) {
    // Lookups below search beneath the decor view, so this form only finds the views once the
    // dialog's content view holds the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSomethingReplyDialog_ViewBinding(final NewSomethingReplyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a layout change fails here rather than as a later null.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'viewPager'", ViewPager.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance is stored and gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'camera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    view2131755466 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a rapid double tap calls camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131756022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkbox, "field 'llCheckBox' and method 'checkbox'");
    target.llCheckBox = Utils.castView(view, R.id.ll_checkbox, "field 'llCheckBox'", LinearLayout.class);
    view2131756020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox();
      }
    });
    target.etHomeReplyDialog = Utils.findRequiredViewAsType(source, R.id.et_home_reply_dialog, "field 'etHomeReplyDialog'", EditText.class);
    target.flEmoticon = Utils.findRequiredViewAsType(source, R.id.fl_emoticon, "field 'flEmoticon'", FrameLayout.class);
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
    // Bound as a TextView, so the view with this id must be a TextView or a subclass, whatever the
    // field's prefix suggests.
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", TextView.class);
    view2131756026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    // checkbox is only a field; clicks on the surrounding llCheckBox are what reach the checkbox
    // method.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSomethingReplyDialog target = this.target;
    // Copying target to a local and then nulling the field makes a second unbind fail fast instead
    // of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of the dialog's view fields throws NullPointerException
    // until it is bound again.
    target.tvSend = null;
    target.viewPager = null;
    target.ivCamera = null;
    target.ivClear = null;
    target.llCheckBox = null;
    target.etHomeReplyDialog = null;
    target.flEmoticon = null;
    target.ivEmoticon = null;
    target.ivCollect = null;
    target.checkbox = null;
    target.tvType = null;
    target.ivEmoji = null;

    // Removing the listeners drops the anonymous classes' references to target, which the views
    // would otherwise keep alive.
    view2131755466.setOnClickListener(null);
    view2131755466 = null;
    view2131756022.setOnClickListener(null);
    view2131756022 = null;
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
