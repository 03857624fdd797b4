/*
 * Shows a dimmed report confirmation. tv_ok runs the subclass's report() and then closes the
 * popup, while btn_bottom_dialog_cancel only closes it. show() dims the activity window to 0.7
 * after the base show. The dismiss listener restores full opacity, so both buttons and any other
 * dismissal undo the dim. ll_layout has a no-op click handler, so taps on it are consumed.
 */
package com.soldato.myapplication.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.BasePopWindow;

public abstract class FaceScoreReportView extends BasePopWindow {
    private final Activity activity;

    @SuppressLint("WrongConstant")
    public FaceScoreReportView(Activity activity) {
        super(activity);
        this.activity = activity;

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //将界面顶起，不被遮挡
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value, such as the 0.7 from show(),
     * adds it before the params are applied.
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

    @Override
    public void show(View v) {
        super.show(v);
        backgroundAlpha(0.7f);
    }

    @OnClick(R.id.tv_ok)
    void ok() {
        // report() runs before dismiss(), so it executes while the popup is still showing.
        report();

        dismiss();
    }

    @OnClick(R.id.btn_bottom_dialog_cancel)
    void cancel() {
        dismiss();
    }

    @Override
    public int layoutID() {
        return R.layout.pop_face_score_report;
    }

    public abstract void report();

    @OnClick(R.id.ll_layout)
    void layout() {
    }
}
