/*
 * Shows a bottom sheet with report, block and cancel actions. report and black notify an optional
 * ReportBlackListener and then dismiss, while cancel only dismisses. Showing the sheet dims the
 * activity window, and dismissing it removes the dim.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.BasePopWindow;

public class ReportBlackPop extends BasePopWindow {

    private final Activity activity;
    /**
     * May stay null, in which case report and black only dismiss.
     */
    private ReportBlackListener listener;

    public ReportBlackPop(Activity context) {
        super(context);
        activity = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void show(View parent) {
        backgroundAlpha(0.75f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A value of exactly 1 clears FLAG_DIM_BEHIND and any other value sets it, together with the
     * window alpha.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp;
        lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int layoutID() {
        return R.layout.pop_report_black;
    }

    @OnClick(R.id.tv_report)
    void report() {
        if (listener != null) {
            listener.report();
        }
        // dismiss runs after the callback, so the listener runs while the sheet is still showing,
        // and the dim is restored only afterwards.
        dismiss();
    }

    @OnClick(R.id.tv_black)
    void black() {
        if (listener != null) {
            listener.addBlack();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        dismiss();
    }

    public void setReportBlackListener(ReportBlackListener reportBlackListener) {
        listener = reportBlackListener;
    }

    public interface ReportBlackListener {
        void report();

        void addBlack();
    }
}
