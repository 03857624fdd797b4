/*
 * Gives a MeetRightView its four child views, a settings container and three image views, by
 * looking each one up by id in a source view, and clears them again on unbind. The one-argument
 * constructor uses the target itself as the source. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * MeetRightView_ViewBinding
 */
public class MeetRightView_ViewBinding implements Unbinder {
    private MeetRightView target;

    @UiThread
    public MeetRightView_ViewBinding(MeetRightView target) {
        this(target, target);
    }

    @UiThread
    public MeetRightView_ViewBinding(MeetRightView target, View source) {
        this.target = target;

        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        target.ivPop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'ivPop'", ImageView.class);
        target.ivRedAuction = Utils.findRequiredViewAsType(source, R.id.iv_red_auction, "field 'ivRedAuction'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetRightView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind call throw instead of
        // clearing twice.
        this.target = null;

        target.llSetting = null;
        target.ivPop = null;
        target.ivRedAuction = null;
        target.ivSetting = null;
    }
}
