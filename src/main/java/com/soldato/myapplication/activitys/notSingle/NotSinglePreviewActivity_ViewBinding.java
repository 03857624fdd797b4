/*
 * Connects NotSinglePreviewActivity's annotated fields and click methods to views in a view tree,
 * and later disconnects them. The constructor looks up each view and assigns it to the target. For
 * the four clickable views it keeps its own reference and installs a DebouncingOnClickListener
 * that calls back(), right(), next() or exit(). unbind() may run only once; afterwards the
 * target's view fields are null and those listeners are removed.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.WrapContentTagFlowLayout;

public class NotSinglePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null to detect a second call.
     */
    private NotSinglePreviewActivity target;

    /**
     * These four fields hold the views given click listeners, kept so unbind() can remove them. In
     * declaration order they pair with back, right, next and exit.
     */
    private View view2131755332;
    private View view2131755334;
    private View view2131755348;
    private View view2131755349;

    @UiThread
    public NotSinglePreviewActivity_ViewBinding(NotSinglePreviewActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotSinglePreviewActivity_ViewBinding(final NotSinglePreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when an id is missing or has another
        // view type, quoting the field or method description. A layout that drops or retypes one
        // of these ids therefore fails at bind time rather than later with a null field.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131755332 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'right'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131755334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.right();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivSvip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
        target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
        target.tvSchoolGradeHeight = Utils.findRequiredViewAsType(source, R.id.tv_school_grade_height, "field 'tvSchoolGradeHeight'", TextView.class);
        target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", WrapContentTagFlowLayout.class);
        target.tvHope = Utils.findRequiredViewAsType(source, R.id.tv_hope, "field 'tvHope'", TextView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.tvDifferent = Utils.findRequiredViewAsType(source, R.id.tv_different, "field 'tvDifferent'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.rlDifferent = Utils.findRequiredViewAsType(source, R.id.rl_different, "field 'rlDifferent'", RelativeLayout.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
        target.ivHomeMeet = Utils.findRequiredViewAsType(source, R.id.iv_home_meet, "field 'ivHomeMeet'", ImageView.class);
        // ll_next and tv_exit have no field in the activity. Only a listener is attached, and the
        // view is kept solely so it can be unbound.
        view = Utils.findRequiredView(source, R.id.ll_next, "method 'next'");
        view2131755348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exit'");
        view2131755349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotSinglePreviewActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree.
        target.rlBottom = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.ivImg = null;
        target.ivSvip = null;
        target.flImg = null;
        target.tvSchoolGradeHeight = null;
        target.flTag = null;
        target.tvHope = null;
        target.tvOpen = null;
        target.tvDifferent = null;
        target.tvClose = null;
        target.rlDifferent = null;
        target.ivWx = null;
        target.tvLook = null;
        target.ivHomeMeet = null;

        // Removing the listeners also drops the views' references back to target, which the
        // anonymous listeners hold.
        view2131755332.setOnClickListener(null);
        view2131755332 = null;
        view2131755334.setOnClickListener(null);
        view2131755334 = null;
        view2131755348.setOnClickListener(null);
        view2131755348 = null;
        view2131755349.setOnClickListener(null);
        view2131755349 = null;
    }
}
