/*
 * Connects ChatMusicActivity's views and click handlers by resource id and later releases them.
 * The constructor looks up fl_web, iv_share and tv_title into the activity's fields and attaches
 * click listeners on iv_share, tv_cut and tv_close that call share(), back() and close(). The
 * clicked views are kept in fields so that unbind() can detach their listeners and drop every
 * reference to the activity.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ChatMusicActivity_ViewBinding implements Unbinder {
  private ChatMusicActivity target;

  private View view2131755446;

  private View view2131755445;

  private View view2131755444;

  @UiThread
  public ChatMusicActivity_ViewBinding(ChatMusicActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMusicActivity_ViewBinding(final ChatMusicActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup throw IllegalStateException naming
    // the field.
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    view2131755446 = view;
    // DebouncingOnClickListener briefly ignores repeat clicks, so a quick double tap does not call
    // share() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cut, "method 'back'");
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMusicActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWeb = null;
    target.share = null;
    target.tvTitle = null;

    // Removing the listeners drops their references to the activity through target.
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
  }
}
