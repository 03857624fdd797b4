/*
 * Wires SearchActivity's back icon to its back method through a DebouncingOnClickListener. The
 * root view is either passed in or taken from the window decor view.
 */
package com.soldato.myapplication.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Holds the back icon so that unbind can remove its listener.
     */
    private View view2131755332;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A missing iv_back makes construction fail with the quoted description.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131755332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind finds target already null and throws instead of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131755332.setOnClickListener(null);
        view2131755332 = null;
    }
}
