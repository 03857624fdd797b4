/*
 * Binds PublishAvatarActivity's title and list fields from its layout and routes clicks on the
 * back icon and the complete label to back() and complete() through debounced listeners. unbind
 * clears both fields and both listeners and may be called only once.
 */
package com.soldato.myapplication.activitys.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PublishAvatarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private PublishAvatarActivity target;

  /**
   * These views have no activity field, yet unbind must reach them to remove listeners that
   * capture the activity.
   */
  private View ivBackView;

  private View tvCompleteView;

  /**
   * Searches the whole window through its decor view; any required id missing from it throws at
   * bind time.
   */
  @UiThread
  public PublishAvatarActivity_ViewBinding(PublishAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAvatarActivity_ViewBinding(final PublishAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rvAvatar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException rather than clearing twice.
    PublishAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAvatar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
