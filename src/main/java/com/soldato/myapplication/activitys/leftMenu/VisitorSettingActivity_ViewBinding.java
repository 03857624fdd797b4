/*
 * Connects VisitorSettingActivity to its layout with ButterKnife. The constructor finds each
 * required view, assigns the activity's fields, and attaches debouncing listeners that call back,
 * suggest and update. The three clickable views are also held here so unbind can detach their
 * listeners, while the title, right text, title bar and version views are only assigned. unbind
 * clears the activity fields and listeners, and throws if it is called a second time.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class VisitorSettingActivity_ViewBinding implements Unbinder {
  private VisitorSettingActivity target;

  private View view2131755332;

  private View view2131755870;

  private View view2131755876;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public VisitorSettingActivity_ViewBinding(VisitorSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorSettingActivity_ViewBinding(final VisitorSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These three lookups throw IllegalStateException if the id is missing or the view has a
    // different type, so the layout must keep each id with a matching widget type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_suggest, "field 'flSuggest' and method 'suggest'");
    target.flSuggest = Utils.castView(view, R.id.fl_suggest, "field 'flSuggest'", FrameLayout.class);
    view2131755870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggest();
      }
    });
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    // rl_setting_update is cast to FrameLayout, so the layout must declare it as a FrameLayout or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.rl_setting_update, "field 'rlSettingUpdate' and method 'update'");
    target.rlSettingUpdate = Utils.castView(view, R.id.rl_setting_update, "field 'rlSettingUpdate'", FrameLayout.class);
    view2131755876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorSettingActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.flSuggest = null;
    target.tvSettingVersion = null;
    target.rlSettingUpdate = null;

    // Dropping each listener releases the reference it holds to the activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755870.setOnClickListener(null);
    view2131755870 = null;
    view2131755876.setOnClickListener(null);
    view2131755876 = null;
  }
}
