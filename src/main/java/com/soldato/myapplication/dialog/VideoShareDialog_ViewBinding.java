/*
 * Connects a VideoShareDialog to its two views, looking up rv_share_btn and txt_cancel under the
 * source view and storing them in the dialog's fields. Both lookups throw if the id is missing or
 * the view has the wrong type. unbind clears the fields and may run only once; a second call
 * throws IllegalStateException.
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

public class VideoShareDialog_ViewBinding implements Unbinder {
  private VideoShareDialog target;

  @UiThread
  public VideoShareDialog_ViewBinding(VideoShareDialog target) {
    // The decor view is the search root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShareDialog_ViewBinding(VideoShareDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_share_btn, "field 'recyclerView'", RecyclerView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'cancelTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancelTxt = null;
  }
}
