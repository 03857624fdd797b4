/*
 * Fills and clears BaseCommonActivity's three view fields by resource id. The constructors look
 * each view up under a root view, which defaults to the window's decor view, and fail if a view is
 * absent or of the wrong type. unbind nulls the fields.
 */
package com.soldato.myapplication.activitys.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class BaseCommonActivity_ViewBinding implements Unbinder {
  private BaseCommonActivity target;

  @UiThread
  public BaseCommonActivity_ViewBinding(BaseCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCommonActivity_ViewBinding(BaseCommonActivity target, View source) {
    this.target = target;

    target.tbBaseCommon = Utils.findRequiredViewAsType(source, R.id.tb_base_common, "field 'tbBaseCommon'", TextFinishToolbar.class);
    target.homeDivide = Utils.findRequiredView(source, R.id.home_divide, "field 'homeDivide'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommonActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBaseCommon = null;
    target.homeDivide = null;
    target.loadLayout = null;
  }
}
