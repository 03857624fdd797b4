/*
 * Connects LoginSexActivity to its layout. The constructor looks up each required view under a
 * root, stores it in the activity's fields, and attaches debounced click listeners that call
 * back(), man(), woman() and next(). unbind() reverses both steps once: it nulls the activity's
 * eleven view fields and removes the four listeners.
 */
package com.soldato.myapplication.activitys.login;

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

/**
 * Holds the bound activity in target until unbind() clears it.
 */
public class LoginSexActivity_ViewBinding implements Unbinder {
    private LoginSexActivity target;

    /**
     * Each View field keeps one clickable view so that unbind() can remove its listener later.
     */
    private View view2131755502;

    private View view2131755619;

    private View view2131755621;

    private View view2131755581;

    @UiThread
    public LoginSexActivity_ViewBinding(LoginSexActivity activity) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity layout. The layout must already be set, because a missing id throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginSexActivity_ViewBinding(final LoginSexActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source, and the description string goes
        // into that exception's message. This view becomes a field and also gets a click handler.
        view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "field 'ivNavigationIcon' and method 'back'");
        target.ivNavigationIcon = Utils.castView(view, R.id.iv_navigation_icon, "field 'ivNavigationIcon'", ImageView.class);
        view2131755502 = view;
        // The debouncing listener drops further clicks on any debounced view until a task posted
        // to the main thread re-enables them, so a quick double tap runs back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views without a click method use findRequiredViewAsType, which looks up and casts in one
        // call and throws if the widget has the wrong type.
        target.tbBaseCommon = Utils.findRequiredViewAsType(source, R.id.tb_base_common, "field 'tbBaseCommon'", RelativeLayout.class);
        target.tvHiht1 = Utils.findRequiredViewAsType(source, R.id.tv_hiht1, "field 'tvHiht1'", TextView.class);
        target.scbMan = Utils.findRequiredViewAsType(source, R.id.scb_man, "field 'scbMan'", ImageView.class);
        target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'man'");
        target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
        view2131755619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.man();
            }
        });
        // vLine is kept as a plain View, so no cast is made.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.scbWoman = Utils.findRequiredViewAsType(source, R.id.scb_woman, "field 'scbWoman'", ImageView.class);
        target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'woman'");
        target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
        view2131755621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.woman();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131755581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSexActivity target = this.target;
        // A second unbind() fails here, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, any use of these fields in the activity sees null.
        target.ivNavigationIcon = null;
        target.tbBaseCommon = null;
        target.tvHiht1 = null;
        target.scbMan = null;
        target.tvMan = null;
        target.llMan = null;
        target.vLine = null;
        target.scbWoman = null;
        target.tvWoman = null;
        target.llWoman = null;
        target.tvNext = null;

        // Each listener is an anonymous class that holds target, so it is removed before the
        // stored view reference is released.
        view2131755502.setOnClickListener(null);
        view2131755502 = null;
        view2131755619.setOnClickListener(null);
        view2131755619 = null;
        view2131755621.setOnClickListener(null);
        view2131755621 = null;
        view2131755581.setOnClickListener(null);
        view2131755581 = null;
    }
}
