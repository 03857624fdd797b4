/*
 * Binds the views of a NewSomethingFragment's layout to the fragment's fields and sends taps on
 * the publish image to onViewClicked. The constructor looks up each view by id in source and fails
 * with the quoted field name if one is missing. unbind nulls the same fields and detaches the
 * click listener. It clears the stored target first, so a second call throws instead of running
 * twice.
 */
package com.soldato.myapplication.fragments.sometingNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class NewSomethingFragment_ViewBinding implements Unbinder {
    private NewSomethingFragment target;

    /**
     * Keeps the publish view itself, so unbind can remove its listener even after the fragment's
     * field has been nulled.
     */
    private View ivFragmentHomePublishView;

    @UiThread
    public NewSomethingFragment_ViewBinding(final NewSomethingFragment target, View source) {
        this.target = target;

        target.rvHomeContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_container, "field 'rvHomeContainer'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
        target.llSomethingNewNetworkLinkFailed = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llSomethingNewNetworkLinkFailed'");
        // Fetched as a plain View first because the same view backs both the field and the click
        // binding, and the error text names both.
        View view = Utils.findRequiredView(source, R.id.iv_fragment_home_publish, "field 'ivFragmentHomePublish' and method 'onViewClicked'");
        target.ivFragmentHomePublish = Utils.castView(view, R.id.iv_fragment_home_publish, "field 'ivFragmentHomePublish'", ImageView.class);
        ivFragmentHomePublishView = view;
        // The debouncing listener drops a click that follows another too quickly before doClick
        // reaches the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and then clearing this.target is what makes the already-cleared check work on
        // any later call.
        NewSomethingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHomeContainer = null;
        target.swipeRefreshLayout = null;
        target.llProgressBar = null;
        target.llSomethingNewNetworkLinkFailed = null;
        target.ivFragmentHomePublish = null;

        ivFragmentHomePublishView.setOnClickListener(null);
        ivFragmentHomePublishView = null;
    }
}
