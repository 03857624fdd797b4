/*
 * Binds an OpenIdentityPop's click handlers to its views. The constructor looks up three required
 * views in the given root, stores each one and attaches a debouncing listener to it. unbind later
 * removes those listeners and drops the stored views. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * Routes clicks on tv_sure, rl_layout and tv_bottom_dialog_cancel of an OpenIdentityPop to its
 * sure, layout and cancel methods. The three views are kept so that unbind can detach them again.
 */
public class OpenIdentityPop_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, where a null value marks the binding as
     * already released.
     */
    private OpenIdentityPop target;

    private View view2131755807;
    private View view2131755472;
    private View view2131756017;

    @UiThread
    public OpenIdentityPop_ViewBinding(final OpenIdentityPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // bound method in that failure.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
        view2131755807 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls sure once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout, "method 'layout'");
        view2131755472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_dialog_cancel, "method 'cancel'");
        view2131756017 = view;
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
        // A second call throws because target is already null; target is cleared before the
        // listeners are touched, so this check always runs first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131755807.setOnClickListener(null);
        view2131755807 = null;
        view2131755472.setOnClickListener(null);
        view2131755472 = null;
        view2131756017.setOnClickListener(null);
        view2131756017 = null;
    }
}
