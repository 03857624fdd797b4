/*
 * Binds ApplyThreeActivity's views to its fields and wires three click targets to back(), next()
 * and head() through debouncing listeners. The clickable views are kept in fields so that unbind()
 * can detach their listeners. unbind() clears every field the constructor set and works once only:
 * a second call throws.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.soldato.myapplication.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyThreeActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null and treats null as the mark that the bindings are already cleared.
   */
  private ApplyThreeActivity target;

  /**
   * Kept so that unbind() can remove this view's click listener.
   */
  private View view2131755332;

  private View view2131755348;

  private View view2131755356;

  @UiThread
  public ApplyThreeActivity_ViewBinding(ApplyThreeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyThreeActivity_ViewBinding(final ApplyThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivPhoto'", ImageView.class);
    target.wvHeight = Utils.findRequiredViewAsType(source, R.id.wv_height, "field 'wvHeight'", WheelView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'next'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    view2131755348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.ivShade = Utils.findRequiredViewAsType(source, R.id.iv_shade, "field 'ivShade'", ImageView.class);
    // This view gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.fl_img, "method 'head'");
    view2131755356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyThreeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivPhoto = null;
    target.wvHeight = null;
    target.flTag = null;
    target.llNext = null;
    target.ivShade = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
    view2131755356.setOnClickListener(null);
    view2131755356 = null;
  }
}
