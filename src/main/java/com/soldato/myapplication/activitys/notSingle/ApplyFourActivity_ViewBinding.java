/*
 * Binds the activity's annotated view fields and click handlers to the views found in a given root
 * view, and clears them again on unbind. The constructor looks up each id, casts it to the field's
 * type and assigns it on the target. For the six clickable views it also keeps the view in a field
 * of its own and attaches a listener that calls the matching activity method. unbind() drops the
 * target, nulls every bound field and removes those six listeners. It can run once per binding.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class ApplyFourActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the binding as already
     * released.
     */
    private ApplyFourActivity target;

    /**
     * Each of these six holds one clickable view, so unbind() can detach its listener without
     * looking the id up again.
     */
    private View view2131755332;
    private View view2131755345;
    private View view2131755347;
    private View view2131755348;
    private View view2131755349;
    private View view2131755334;

    @UiThread
    public ApplyFourActivity_ViewBinding(ApplyFourActivity target) {
        // With no root view given, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyFourActivity_ViewBinding(final ApplyFourActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from the layout,
        // using the description text in its message, so a layout without one of these ids fails
        // here and not later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131755332 = view;
        // DebouncingOnClickListener suppresses a click that follows another in quick succession,
        // so a fast double tap does not run back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // For views with no click handler, one call both finds the view and casts it to the field
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvHopeCount = Utils.findRequiredViewAsType(source, R.id.tv_hope_count, "field 'tvHopeCount'", TextView.class);
        target.etHope = Utils.findRequiredViewAsType(source, R.id.et_hope, "field 'etHope'", EditText.class);
        target.tvSpecialCount = Utils.findRequiredViewAsType(source, R.id.tv_special_count, "field 'tvSpecialCount'", TextView.class);
        target.etSpecial = Utils.findRequiredViewAsType(source, R.id.et_special, "field 'etSpecial'", EditText.class);
        target.etWxQq = Utils.findRequiredViewAsType(source, R.id.et_wx_qq, "field 'etWxQq'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_reduce, "field 'flReduce' and method 'reduce'");
        target.flReduce = Utils.castView(view, R.id.fl_reduce, "field 'flReduce'", FrameLayout.class);
        view2131755345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reduce();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_add, "field 'flAdd' and method 'add'");
        target.flAdd = Utils.castView(view, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
        view2131755347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // next() sends a network request, and the debounce keeps a fast double tap on this button
        // from sending it twice.
        view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'next'");
        target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
        view2131755348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        view2131755349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        // The title-bar action calls right(), which runs the same submit as the bottom button.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'right'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131755334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.right();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyFourActivity target = this.target;
        // A second unbind() throws, because target is already null at that point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so the binding no longer refers to the
        // activity even though the activity still holds the views until the lines below run.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tvHopeCount = null;
        target.etHope = null;
        target.tvSpecialCount = null;
        target.etSpecial = null;
        target.etWxQq = null;
        target.etNum = null;
        target.flReduce = null;
        target.flAdd = null;
        target.llNext = null;
        target.tvExit = null;
        target.tvRight = null;
        target.scrollView = null;

        // Listeners are removed from the kept views, not from the target's fields, because those
        // fields were nulled just above.
        view2131755332.setOnClickListener(null);
        view2131755332 = null;
        view2131755345.setOnClickListener(null);
        view2131755345 = null;
        view2131755347.setOnClickListener(null);
        view2131755347 = null;
        view2131755348.setOnClickListener(null);
        view2131755348 = null;
        view2131755349.setOnClickListener(null);
        view2131755349 = null;
        view2131755334.setOnClickListener(null);
        view2131755334 = null;
    }
}
