/*
 * Binds the phone field and hint of LoginBindPhoneCodeActivity by id and routes clicks on the
 * navigation icon to back() through a debouncing listener. The one-argument constructor searches
 * the activity's decor view. unbind() works once: it nulls the target, both fields and the icon
 * listener, and a second call throws IllegalStateException.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LoginBindPhoneCodeActivity_ViewBinding implements Unbinder {
    private LoginBindPhoneCodeActivity target;

    /**
     * The only view with a listener, kept so unbind() can detach it.
     */
    private View navigationIconView;

    @UiThread
    public LoginBindPhoneCodeActivity_ViewBinding(LoginBindPhoneCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBindPhoneCodeActivity_ViewBinding(final LoginBindPhoneCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested type.
        target.etLoginBindPhone = Utils.findRequiredViewAsType(source, R.id.et_login_bind_phone, "field 'etLoginBindPhone'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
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
        LoginBindPhoneCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginBindPhone = null;
        target.tvHint = null;

        navigationIconView.setOnClickListener(null);
        navigationIconView = null;
    }
}
