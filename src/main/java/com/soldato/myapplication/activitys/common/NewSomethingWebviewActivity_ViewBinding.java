/*
 * Fills NewSomethingWebviewActivity's toolbar and web container fields from a root view and clears
 * them again in unbind. No click listeners are attached, so there are no extra view references to
 * release.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class NewSomethingWebviewActivity_ViewBinding implements Unbinder {
  private NewSomethingWebviewActivity target;

  @UiThread
  public NewSomethingWebviewActivity_ViewBinding(NewSomethingWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups fail if the id is missing or has a different type, e.g. if fl_web is not a
   * FrameLayout.
   */
  @UiThread
  public NewSomethingWebviewActivity_ViewBinding(NewSomethingWebviewActivity target, View source) {
    this.target = target;

    target.tbWebview = Utils.findRequiredViewAsType(source, R.id.tb_webview, "field 'tbWebview'", TextFinishToolbar.class);
    target.flWebview = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWebview'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSomethingWebviewActivity target = this.target;
    // Guards against a second unbind; the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbWebview = null;
    target.flWebview = null;
  }
}
