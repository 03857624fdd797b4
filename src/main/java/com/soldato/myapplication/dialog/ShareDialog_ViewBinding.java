/*
 * Fills ShareDialog's recyclerView and cancelTxt from a view tree by id, and clears them on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set. A missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_share_btn, "field 'recyclerView'", RecyclerView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'cancelTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancelTxt = null;
  }
}
