/*
 * Routes clicks on tv_report, tv_black and tv_cancel of a ReportBlackPop to report, black and
 * cancel through debouncing listeners, keeping each view so unbind can detach it. unbind may run
 * only once: it clears target first and throws if target is already null.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ReportBlackPop_ViewBinding implements Unbinder {
    private ReportBlackPop target;

    private View view2131755452;
    private View view2131755491;
    private View view2131756017;

    @UiThread
    public ReportBlackPop_ViewBinding(final ReportBlackPop target, View source) {
        this.target = target;

        View view;
        // The description names the target method in the failure raised when tv_report is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'report'");
        view2131755452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.report();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_black, "method 'black'");
        view2131755491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.black();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // After unbinding, taps on these three views no longer reach the pop.
        view2131755452.setOnClickListener(null);
        view2131755452 = null;
        view2131755491.setOnClickListener(null);
        view2131755491 = null;
        view2131756017.setOnClickListener(null);
        view2131756017 = null;
    }
}
