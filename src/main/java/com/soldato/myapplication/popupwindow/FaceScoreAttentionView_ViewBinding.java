/*
 * Connects a FaceScoreAttentionView to its inflated layout. It stores tv_content in the target's
 * tvContent field and attaches click listeners that forward tv_sure, ll_layout and iv_close to
 * sure(View), layout() and close(). Each view with a listener is kept in its own field so unbind()
 * can detach it. unbind() works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class FaceScoreAttentionView_ViewBinding implements Unbinder {
  private FaceScoreAttentionView target;

  private View view2131755807;

  private View view2131755880;

  private View view2131755779;

  @UiThread
  public FaceScoreAttentionView_ViewBinding(final FaceScoreAttentionView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if tv_content is missing from source or is not a TextView.
    // findRequiredView throws for a missing id, so a layout without any of these ids fails at bind
    // time.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    view2131755807 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The anonymous
    // listener captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout, "method 'layout'");
    view2131755880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131755779 = view;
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
    // The local copy lets the field be nulled first, which marks the binding as cleared before the
    // view field and listeners are released.
    FaceScoreAttentionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view2131755807.setOnClickListener(null);
    view2131755807 = null;
    view2131755880.setOnClickListener(null);
    view2131755880 = null;
    view2131755779.setOnClickListener(null);
    view2131755779 = null;
  }
}
