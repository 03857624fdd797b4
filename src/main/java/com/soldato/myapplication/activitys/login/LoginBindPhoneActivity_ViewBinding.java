/*
 * Binds LoginBindPhoneActivity's view fields by id and routes clicks on the next button, the
 * resend text and the navigation icon to complete(), resend() and back(). The one-argument
 * constructor searches the activity's decor view. Every id must be present with the expected view
 * type, or the Butter Knife lookup throws during binding. unbind() clears all six fields and the
 * three listeners, so the activity holds no views afterwards.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() treats null here as already cleared.
     */
    private LoginBindPhoneActivity target;

    /**
     * Views that got a listener are kept only so unbind() can detach it.
     */
    private View tvNextView;
    private View tvResendView;
    private View navigationIconView;

    @UiThread
    public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBindPhoneActivity_ViewBinding(final LoginBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etLoginTelnumCode = Utils.findRequiredViewAsType(source, R.id.et_login_telnum_code, "field 'etLoginTelnumCode'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.flCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'flCode'", RelativeLayout.class);
        // tv_next is looked up once and serves both as the tvNext field and as the click source
        // for complete().
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'complete'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the work
        // queued after the first, so a quick double tap calls complete() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'resend'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        tvResendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resend();
            }
        });
        // The navigation icon has no field, only a click target, so just the view is stored for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "method 'back'");
        navigationIconView = view;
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
        LoginBindPhoneActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginTelnumCode = null;
        target.tvHint = null;
        target.tvTime = null;
        target.flCode = null;
        target.tvNext = null;
        target.tvResend = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvResendView.setOnClickListener(null);
        tvResendView = null;
        navigationIconView.setOnClickListener(null);
        navigationIconView = null;
    }
}
