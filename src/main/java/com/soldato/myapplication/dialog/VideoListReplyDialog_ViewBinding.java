/*
 * Wires the views of a VideoListReplyDialog to its fields and click methods in the Butter Knife
 * binding style. The constructor finds each view by id under the source view and stores it on the
 * target. For five of them it also attaches a DebouncingOnClickListener that forwards to camera,
 * clear, collect, emoticon or emoji, and keeps those five views in its own fields. unbind may run
 * only once; it nulls the target's fields and detaches the listeners.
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

public class VideoListReplyDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private VideoListReplyDialog target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind can remove it
   * later; the iv_emoji view has no field on the target, so its field here is the only reference
   * to it.
   */
  private View view2131297170;

  private View view2131297081;

  private View view2131297039;

  private View view2131296679;

  private View view2131296673;

  @UiThread
  public VideoListReplyDialog_ViewBinding(VideoListReplyDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set; otherwise the ids are not found and the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListReplyDialog_ViewBinding(final VideoListReplyDialog target, View source) {
    this.target = target;

    View view;
    target.tvHomeReplyDialogSend = Utils.findRequiredViewAsType(source, R.id.tv_home_reply_dialog_send, "field 'tvHomeReplyDialogSend'", TextView.class);
    // findRequiredView throws if the id is absent, and castView then throws if the view is not an
    // ImageView; the text names the field and method, so the error points at the binding that
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'camera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    view2131297170 = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a rapid double tap calls camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.etHomeReplyDialog = Utils.findRequiredViewAsType(source, R.id.et_home_reply_dialog, "field 'etHomeReplyDialog'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.flEmoticon = Utils.findRequiredViewAsType(source, R.id.fl_emoticon, "field 'flEmoticon'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_emoticon, "field 'ivEmoticon' and method 'emoticon'");
    target.ivEmoticon = Utils.castView(view, R.id.iv_emoticon, "field 'ivEmoticon'", ImageView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoticon();
      }
    });
    // This view is bound only for its click method; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'emoji'");
    view2131296673 = view;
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
    VideoListReplyDialog target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views once the bindings end.
    target.tvHomeReplyDialogSend = null;
    target.ivCamera = null;
    target.ivClear = null;
    target.etHomeReplyDialog = null;
    target.viewPager = null;
    target.ivCollect = null;
    target.flEmoticon = null;
    target.ivEmoticon = null;

    // Removing the listeners stops these views from calling back into the dialog.
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
