/*
 * Connects a PublishUrlPop to its layout. The constructor assigns etUrl from the given root and
 * attaches debouncing click listeners that call sure, layout and cancel for tv_sure, rl_layout and
 * tv_cancel. unbind clears etUrl, detaches the three listeners and drops the stored views. It
 * throws if called a second time.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PublishUrlPop_ViewBinding implements Unbinder {
    private PublishUrlPop target;

    private View view2131755807;
    private View view2131755472;
    private View view2131756017;

    @UiThread
    public PublishUrlPop_ViewBinding(final PublishUrlPop target, View source) {
        this.target = target;

        View view;
        // etUrl is assigned before the tv_sure listener is attached, and sure reads it, so it is
        // in place before any click can arrive.
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
        view2131755807 = view;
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
        // The local copy lets etUrl be nulled after this.target has been cleared.
        PublishUrlPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUrl = null;

        // With the listeners removed, taps on these views no longer reach the window after
        // unbinding.
        view2131755807.setOnClickListener(null);
        view2131755807 = null;
        view2131755472.setOnClickListener(null);
        view2131755472 = null;
        view2131756017.setOnClickListener(null);
        view2131756017 = null;
    }
}
