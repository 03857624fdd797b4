/*
 * Abstract drop-down popup with three actions: home, report and block. A subclass implements
 * clickHome, clickReport and clickBlack. Each row click runs that method and then dismisses. show
 * places the popup below a view and dims the window to 0.7, and the dismiss listener restores full
 * opacity.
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

public abstract class ChatMoreView extends BasePopWindow {
    /**
     * Kept so backgroundAlpha can reach the window behind the popup.
     */
    private final Activity activity;

    @SuppressLint("WrongConstant")
    public ChatMoreView(Activity context) {
        super(context);
        activity = context;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, so the window never stays dimmed.
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public int layoutID() {
        return R.layout.pop_chat_more;
    }

    /*
     * 设置透明度
     * */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 首页
     */
    @OnClick(R.id.ll_home)
    void home() {
        // The subclass action runs first, while the popup is still showing, then the popup closes.
        clickHome();
        dismiss();
    }

    /**
     * 举报
     */
    @OnClick(R.id.ll_report)
    void report() {
        clickReport();
        dismiss();
    }

    /**
     * 拉黑
     */
    @OnClick(R.id.ll_black)
    void black() {
        clickBlack();
        dismiss();
    }

    @Override
    public void show(View parentView) {
        showAsDropDown(parentView);
        // Dimming follows the show call, so the popup is already placed when the window darkens.
        backgroundAlpha(0.7f);
    }

    public abstract void clickHome();

    public abstract void clickReport();

    public abstract void clickBlack();
}
