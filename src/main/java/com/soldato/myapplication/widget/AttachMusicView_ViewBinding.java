/*
 * Wires an AttachMusicView to its layout. The constructor looks up the current-time label, the
 * start icon and the image by ID, stores them in the view's fields, and attaches debounced click
 * handlers that call the view's onClick and close. The start and close views are kept here so that
 * unbind can detach their listeners. unbind clears the fields and listeners and nulls target, so
 * it can run only once; a second call throws.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class AttachMusicView_ViewBinding implements Unbinder {
  private AttachMusicView target;

  private View musicStartView;
  private View closeView;

  @UiThread
  public AttachMusicView_ViewBinding(AttachMusicView target) {
    // Uses the view itself as the root that is searched for the child IDs.
    this(target, target);
  }

  @UiThread
  public AttachMusicView_ViewBinding(final AttachMusicView target, View source) {
    this.target = target;

    View view;
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    // The start icon is looked up once and serves as both a field and a click source, so the
    // description names both uses in case the ID is missing.
    view = Utils.findRequiredView(source, R.id.iv_music_start, "field 'ivMusicStart' and method 'onClick'");
    target.ivMusicStart = Utils.castView(view, R.id.iv_music_start, "field 'ivMusicStart'", ImageView.class);
    musicStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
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
    AttachMusicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call fail the check above.
    this.target = null;

    target.tvCurrentTime = null;
    target.ivMusicStart = null;
    target.ivImg = null;

    musicStartView.setOnClickListener(null);
    musicStartView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
