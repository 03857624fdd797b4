/*
 * Binds a LookVideoFragment to its layout. The constructor looks up rvVideo, rlMore, ivUp and
 * ivBack in the source view, stores them in the fragment's fields and sends debounced clicks on
 * iv_back to the fragment's back method. unbind reverses this by nulling those fields and
 * detaching the click listener. It can run only once for each binding.
 */
package com.soldato.myapplication.fragments.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LookVideoFragment_ViewBinding implements Unbinder {
  private LookVideoFragment target;

  /**
   * Keeps the iv_back view so that unbind can remove its click listener after the fragment field
   * is cleared.
   */
  private View view2131296663;

  @UiThread
  public LookVideoFragment_ViewBinding(final LookVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the field if the layout has no view with this id or the
    // view has another type.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_up_more, "field 'rlMore'", RelativeLayout.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookVideoFragment target = this.target;
    // The first unbind clears target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.rlMore = null;
    target.ivUp = null;
    target.ivBack = null;

    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
