/*
 * Connects SearchFragment's three @BindView fields to views in its layout and routes clicks on
 * tv_cancel to cancel(). Lookups throw if an id is missing or of the wrong type. unbind nulls the
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.soldato.myapplication.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  private View tvCancelView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", MagicIndicator.class);
    target.vpSomethingNew = Utils.findRequiredViewAsType(source, R.id.vp_something_new, "field 'vpSomethingNew'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls cancel once
    // rather than posting the dismiss event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSearch = null;
    target.vpSomethingNew = null;
    target.etSearch = null;

    // Removing the listener stops a late click from calling cancel on a fragment whose views are
    // already cleared.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
