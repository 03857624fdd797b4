/*
 * Connects a PaySvipPopWindow to its layout. The constructor assigns the two RecyclerView fields
 * from the given root and routes iv_close clicks to close. unbind nulls those fields and removes
 * the click listener.
 */
package com.soldato.myapplication.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PaySvipPopWindow_ViewBinding implements Unbinder {
    private PaySvipPopWindow target;

    private View view2131755779;

    @UiThread
    public PaySvipPopWindow_ViewBinding(final PaySvipPopWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks that the found view is a RecyclerView and fails
        // otherwise, so a view of another type under this id fails here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vp_svip, "field 'recyclerView'", RecyclerView.class);
        target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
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
        // Kept in a local so the window's fields can still be cleared after this.target is nulled;
        // a second unbind throws.
        PaySvipPopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rvIndicator = null;

        view2131755779.setOnClickListener(null);
        view2131755779 = null;
    }
}
