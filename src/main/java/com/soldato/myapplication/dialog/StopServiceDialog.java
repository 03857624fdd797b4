/*
 * Shows an alert that cannot be cancelled, using a custom layout inflated in the constructor, with
 * its text set through setContent. Because the layout exists from construction, setContent works
 * before or after show. onCreate installs the layout and sizes the window to wrap its content.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldato.myapplication.R;

public class StopServiceDialog extends AlertDialog {

    private View customView;
    private Activity context;

    public StopServiceDialog(Activity context) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the layout's root parameters are not applied; the window
        // attributes set in onCreate decide the size.
        customView = LayoutInflater.from(context).inflate(R.layout.pop_stop_service, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载自定义布局文件到Diaog
        setContentView(customView);
        // With both disabled, only a dismiss call from code closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //获取窗口对象
        Window window = getWindow();
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        //设置窗口属性
        window.setAttributes(layoutParams);
    }

    public void setContent(String s) {
        // Looked up on each call; if the layout lacked tv_notify, findViewById would return null
        // and setText would throw NullPointerException.
        TextView tvNotify = customView.findViewById(R.id.tv_notify);
        tvNotify.setText(s);
    }
}
