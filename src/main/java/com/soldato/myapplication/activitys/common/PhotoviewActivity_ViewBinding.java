/*
 * Connects PhotoviewActivity's toolbar field to its view and clears it again. The one-argument
 * constructor searches from the window's decor view, the two-argument one from any given root, and
 * unbind nulls the field.
 */
package com.soldato.myapplication.activitys.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class PhotoviewActivity_ViewBinding implements Unbinder {
  private PhotoviewActivity target;

  @UiThread
  public PhotoviewActivity_ViewBinding(PhotoviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoviewActivity_ViewBinding(PhotoviewActivity target, View source) {
    this.target = target;

    target.tbPhotoview = Utils.findRequiredViewAsType(source, R.id.tb_photoview, "field 'tbPhotoview'", TextFinishToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoviewActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbPhotoview = null;
  }
}
