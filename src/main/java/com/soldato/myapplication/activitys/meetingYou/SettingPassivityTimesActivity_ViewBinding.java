/*
 * Wires the annotated fields of SettingPassivityTimesActivity to views in its layout and routes
 * clicks on four views to back, disturb, online and save. The one-argument constructor binds
 * against the activity's decor view. Each clickable view is kept in a field so that unbind can
 * remove its listener. unbind nulls every bound field and may be called only once.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;

public class SettingPassivityTimesActivity_ViewBinding implements Unbinder {
  private SettingPassivityTimesActivity target;

  private View view2131755332;

  private View view2131755540;

  private View view2131755881;

  private View view2131755648;

  @UiThread
  public SettingPassivityTimesActivity_ViewBinding(SettingPassivityTimesActivity target) {
    // Using the decor view as the root means ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPassivityTimesActivity_ViewBinding(final SettingPassivityTimesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    target.tvDisturb = Utils.findRequiredViewAsType(source, R.id.tv_disturb, "field 'tvDisturb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_disturb, "field 'sbDisturb' and method 'disturb'");
    target.sbDisturb = Utils.castView(view, R.id.sb_disturb, "field 'sbDisturb'", ImageView.class);
    view2131755540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disturb();
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_online, "field 'sbOline' and method 'online'");
    target.sbOline = Utils.castView(view, R.id.sb_online, "field 'sbOline'", ImageView.class);
    view2131755881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.online();
      }
    });
    target.rlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_disturb, "field 'rlDisturb'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.rsb_times, "field 'seekBar'", RangeSeekBar.class);
    // tv_save has no field in the activity; only its click is bound, so the view is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131755648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPassivityTimesActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, which is how a repeated call is detected.
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.llGrade = null;
    target.tvDisturb = null;
    target.sbDisturb = null;
    target.sbOline = null;
    target.rlDisturb = null;
    target.seekBar = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755881.setOnClickListener(null);
    view2131755881 = null;
    view2131755648.setOnClickListener(null);
    view2131755648 = null;
  }
}
