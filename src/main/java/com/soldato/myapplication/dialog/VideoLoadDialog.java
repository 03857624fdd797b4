/*
 * Shows the dialog_video layout as a square loading dialog, one third of the screen width on each
 * side, with no dimming behind it.
 */
package com.soldato.myapplication.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soldato.myapplication.R;

public class VideoLoadDialog extends AlertDialog {

    private Activity context;
    private View customView;

    /**
     * The layout is inflated once here, with no parent, and set as content in onCreate.
     */
    public VideoLoadDialog(Activity context) {
        super(context);
        this.context = context;
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_video, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        //是否可取消
        setCancelable(true);
        //点击外部是否关闭
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        //这一行代码是去除黑色半透明背景的关键
        window.setDimAmount(0f);
        window.setWindowAnimations(R.style.dialog);

        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides are the display width times 0.66 times 0.50, which is 0.33 of it; on a
        // 1080-pixel-wide display, 1080 × 0.66 = 712.8, then × 0.50 = 356.4, cast to 356.
        params.height = (int) (d.getWidth() * 0.66 * 0.50);
        params.width = (int) (d.getWidth() * 0.66 * 0.50);
        window.setAttributes(params);
    }
}
