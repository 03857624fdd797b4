/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title and one confirm text;
 * the layout's cancel button is hidden. The constructor stores the texts, colour and listener, and
 * onCreate binds the views and applies them. A tap on confirm passes the view to the
 * OkAndCancelDialog listener, and then the dialog closes.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;

public class OKBottomDialog extends Dialog {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_bottom_dialog_cancel)
    Button btnBottomDialogCancel;
    private String mTitle;
    private String mCancel;
    private String mOk;
    private OkAndCancelDialog.OkAndCancelDialogListener listener;
    private String mOkColor;
    private String mCancelColor;

    /**
     * okColor must be a colour string that Color.parseColor accepts, such as "#ff0000". It is
     * parsed in onCreate, not here, so a bad value only throws once the dialog is shown.
     */
    public OKBottomDialog(Context context, String title, String ok, String okColor, OkAndCancelDialog.OkAndCancelDialogListener okAndCancelDialogListener) {
        super(context, R.style.no_border_dialog);
        this.mTitle = title;
        this.mOk = ok;
        this.mOkColor = okColor;
        this.listener = okAndCancelDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so these two calls must
        // stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_new);
        ButterKnife.bind(this);
        //标题设置
        tvTitle.setText(mTitle);
        //确认
        tvOk.setText(mOk);
        //确认颜色
        tvOk.setTextColor(Color.parseColor(mOkColor));
        //取消
        btnBottomDialogCancel.setVisibility(View.GONE);

        //设置弹窗在底部
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialogAnimation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @OnClick({R.id.tv_ok, R.id.btn_bottom_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                listener.onOkClick(view);
                break;
            case R.id.btn_bottom_dialog_cancel:
                break;
        }
        // This runs after both cases, so the dialog closes after the listener returns.
        dismiss();
    }

}
