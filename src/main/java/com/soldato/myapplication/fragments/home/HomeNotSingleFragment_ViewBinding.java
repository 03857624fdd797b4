/*
 * Binds HomeNotSingleFragment's @BindView fields to the views of its layout, looking each one up
 * by id and checking its type, and sends debounced clicks on the apply icon to apply(). Every
 * lookup is required, so a missing or mistyped view fails during construction. unbind clears the
 * fields and the listener and may run only once.
 */
package com.soldato.myapplication.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeNotSingleFragment_ViewBinding implements Unbinder {
    private HomeNotSingleFragment target;

    /**
     * Kept only so unbind can detach the apply listener.
     */
    private View applyView;

    @UiThread
    public HomeNotSingleFragment_ViewBinding(final HomeNotSingleFragment target, View source) {
        this.target = target;

        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_bar, "field 'toolbar'", Toolbar.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
        target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
        View view;
        // The apply icon is both a bound field and a click target, so it is found once untyped,
        // cast for the field, and the same view gets the listener. The description string names
        // both uses so that a lookup failure reports either one.
        view = Utils.findRequiredView(source, R.id.iv_apply, "field 'ivApply' and method 'apply'");
        target.ivApply = Utils.castView(view, R.id.iv_apply, "field 'ivApply'", ImageView.class);
        applyView = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does
        // not start apply() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.apply();
            }
        });
        target.rvSingle = Utils.findRequiredViewAsType(source, R.id.rv_single, "field 'rvSingle'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.v_bar, "field 'bar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNotSingleFragment target = this.target;
        // target is nulled right after this check, so a repeat unbind call throws instead of
        // clearing everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLayout = null;
        target.appBar = null;
        target.coordinator = null;
        target.toolbar = null;
        target.tvCurrentNum = null;
        target.tvSuccessNum = null;
        target.ivApply = null;
        target.rvSingle = null;
        target.swipeRefreshLayout = null;
        target.bar = null;

        // The listener captures the fragment, so it is removed to stop the icon from keeping the
        // fragment reachable.
        applyView.setOnClickListener(null);
        applyView = null;

    }
}
