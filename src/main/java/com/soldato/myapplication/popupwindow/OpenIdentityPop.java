/*
 * Shows a centered confirmation popup. While it is open, the activity window is dimmed to 0.75,
 * and the dismiss listener restores full opacity. tv_sure calls the subclass's onSure() without
 * closing the popup, so dismissing after a confirm is up to onSure(). tv_bottom_dialog_cancel only
 * dismisses, and rl_layout has a no-op click handler so taps on it are consumed.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.BasePopWindow;

public abstract class OpenIdentityPop extends BasePopWindow {
    private final Activity activity;

    public OpenIdentityPop(Activity activity) {
        super(activity);
        this.activity = activity;

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Replaces the base show(): it dims the window first, then places the popup at the center of
     * v's window with no offset.
     */
    @Override
    public void show(View v) {
        backgroundAlpha(0.75f);
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND; the 0.75 from show() sets it.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    // -----------------------------------------------事件---------------------------------------------

    @OnClick(R.id.tv_sure)
    void sure() {
        // Because the popup stays open here, a subclass that wants it closed must call dismiss()
        // in onSure().
        onSure();
    }

    @OnClick(R.id.tv_bottom_dialog_cancel)
    void cancel() {
        dismiss();
    }

    @Override
    public int layoutID() {
        return R.layout.pop_open_identity;
    }

    // -----------------------------------------------事件---------------------------------------------

    public abstract void onSure();

    @OnClick(R.id.rl_layout)
    void layout() {
    }
}
