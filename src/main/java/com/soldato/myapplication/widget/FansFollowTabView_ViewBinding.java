/*
 * Connects a FansFollowTabView to its layout. The constructor looks up each required view by id,
 * stores it in the target's fields and wires the three tab areas to newFollow, number and
 * eachOther. unbind undoes all of this and may run only once.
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

public class FansFollowTabView_ViewBinding implements Unbinder {
  private FansFollowTabView target;

  private View flNewView;

  private View flNumberView;

  private View flEachOtherView;

  @UiThread
  public FansFollowTabView_ViewBinding(FansFollowTabView target) {
    // Uses the target itself as the view to search, so every id must lie inside its own hierarchy.
    this(target, target);
  }

  @UiThread
  public FansFollowTabView_ViewBinding(final FansFollowTabView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type.
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.ivEachOther = Utils.findRequiredViewAsType(source, R.id.iv_each_other, "field 'ivEachOther'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_new, "method 'newFollow'");
    flNewView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_number, "method 'number'");
    flNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.number();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_each_other, "method 'eachOther'");
    flEachOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eachOther();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFollowTabView target = this.target;
    // target is cleared first, so a second unbind call finds null and throws instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNew = null;
    target.ivNumber = null;
    target.ivEachOther = null;
    target.tvNumber = null;
    target.tvNew = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    flNewView.setOnClickListener(null);
    flNewView = null;
    flNumberView.setOnClickListener(null);
    flNumberView = null;
    flEachOtherView.setOnClickListener(null);
    flEachOtherView = null;
  }
}
