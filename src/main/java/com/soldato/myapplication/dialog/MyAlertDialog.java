/*
 * Shows a one-button dialog. Its message, and optionally its button text and colour, come from the
 * constructor, and a tap on the button reports to the OneClickListener and then dismisses.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.MyInterface.OneClickListener;

/**
 * 只有一个确定按钮的对话框；可以添加文字；
 */
public class MyAlertDialog extends Dialog {
    private OneClickListener listener;
    /**
     * okText and okTextColor stay null with the first two constructors, and null leaves the
     * layout's own button text or colour in place.
     */
    private String contentText, okText, okTextColor;
    @BindView(R.id.tv_dialog_ok_and_cancel_content)
    TextView tvDialogOkAndCancelContent;
    @BindView(R.id.tv_dialog_ok_one_select_ok)
    TextView tvDialogOkOneSelectOk;

    /**
     * The only constructor that takes a theme; the other two use no_border_dialog.
     */
    public MyAlertDialog(Context context, int theme, String text, OneClickListener listener) {
        super(context, theme);
        this.listener = listener;
        this.contentText = text;
    }

    public MyAlertDialog(Context context, String contentText, OneClickListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
        this.contentText = contentText;
    }

    public MyAlertDialog(Context context, String contentText, String okText, String okTextColor, OneClickListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
        this.contentText = contentText;
        this.okText = okText;
        this.okTextColor = okTextColor;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_one_select);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Sets the width to 70% of the display, truncated: a 1080-pixel-wide display gives (int) 756.0
     * = 756 pixels. setAttributes is what applies the changed width to the window.
     */
    private void initViews() {
        Window mWindow = getWindow();
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.width = (int) (mDisplay.getWidth() * 0.7);
        mWindow.setAttributes(mParams);
        tvDialogOkAndCancelContent.setText(contentText);
        if (okText != null) {
            tvDialogOkOneSelectOk.setText(okText);
        }
        if (okTextColor != null) {
            // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on a
            // string it cannot parse, so a bad colour fails while the dialog is being created.
            tvDialogOkOneSelectOk.setTextColor(Color.parseColor(okTextColor));
        }

    }


    @OnClick(R.id.tv_dialog_ok_one_select_ok)
    public void onViewClicked() {
        // The listener runs before dismiss and must be non-null.
        listener.OneClicked("");
        dismiss();
    }


}
