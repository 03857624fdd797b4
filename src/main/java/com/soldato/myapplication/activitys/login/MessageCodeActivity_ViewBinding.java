/*
 * Connects MessageCodeActivity to its code-entry layout. The constructor stores the code field,
 * countdown text, resend row and next button in the activity. It then attaches debounced click
 * listeners that call time(), next(), resend(), the three third-party login methods and back().
 * Seven views get listeners, four views become fields, and tv_resend, the three login icons and
 * the navigation icon are looked up only to attach a handler. unbind() reverses this once, nulling
 * the four fields and removing all seven listeners.
 */
package com.soldato.myapplication.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * Holds the bound activity in target until unbind() clears it.
 */
public class MessageCodeActivity_ViewBinding implements Unbinder {
    private MessageCodeActivity target;

    /**
     * Each View field keeps one clickable view so that unbind() can remove its listener. None of
     * them is visible to the activity.
     */
    private View view2131755708;

    private View view2131755707;

    private View view2131755706;

    private View view2131755581;

    private View view2131755590;

    private View view2131755589;

    private View view2131755502;

    @UiThread
    public MessageCodeActivity_ViewBinding(MessageCodeActivity activity) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MessageCodeActivity_ViewBinding(final MessageCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the widget is not an EditText, so
        // a layout without this field fails here rather than later.
        target.etLoginTelnumCode = Utils.findRequiredViewAsType(source, R.id.et_login_telnum_code, "field 'etLoginTelnumCode'", EditText.class);
        // tvTime is both a field and a click target. The activity toggles its enabled state to
        // control when time() can request a new code.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'time'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view2131755589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        target.rlResend = Utils.findRequiredViewAsType(source, R.id.rl_resend, "field 'rlResend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131755581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        // The description names only a method because tv_resend has no field in the activity. The
        // view is kept here just so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_resend, "method 'resend'");
        view2131755590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resend();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wb, "method 'loginWb'");
        view2131755708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginWb();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'loginQq'");
        view2131755706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginQq();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'loginWX'");
        view2131755707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginWX();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_navigation_icon, "method 'back'");
        view2131755502 = view;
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
        MessageCodeActivity target = this.target;
        // A second unbind() fails here, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginTelnumCode = null;
        target.tvTime = null;
        target.rlResend = null;
        target.tvNext = null;

        // Listeners are removed in the same order they were attached. Each one holds target, so
        // removing them means the views no longer reference the activity.
        view2131755589.setOnClickListener(null);
        view2131755589 = null;
        view2131755581.setOnClickListener(null);
        view2131755581 = null;
        view2131755590.setOnClickListener(null);
        view2131755590 = null;
        view2131755708.setOnClickListener(null);
        view2131755708 = null;
        view2131755706.setOnClickListener(null);
        view2131755706 = null;
        view2131755707.setOnClickListener(null);
        view2131755707 = null;
        view2131755502.setOnClickListener(null);
        view2131755502 = null;
    }
}
