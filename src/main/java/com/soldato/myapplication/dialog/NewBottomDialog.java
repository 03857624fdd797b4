/*
 * Shows a full-width bottom dialog with a title, an optional message and two text buttons. It
 * reports the tapped button to an OkAndCancelDialogListener and dismisses afterwards. The
 * constructors store the texts and colours, and onCreate applies them to the bound views, so they
 * must be set before the dialog is first shown.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;

public class NewBottomDialog extends Dialog {
    private final String content;
    private String mTitle;
    private OkAndCancelDialog.OkAndCancelDialogListener listener;
    private String mOk;
    private String mCancel;
    /**
     * Only the colour constructor sets the colour strings; otherwise they stay null and the
     * layout's colours remain.
     */
    private String mOkColor;
    private String mCancelColor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dialog_ok_and_cancel_content)
    TextView tvContent;
    @BindView(R.id.tv_dialog_ok_and_cancel_ok)
    TextView tvOk;
    @BindView(R.id.tv_dialog_ok_and_cancel_cancel)
    TextView btnBottomDialogCancel;

    public NewBottomDialog(Context context, String title, String content, String ok, String cancel, OkAndCancelDialog.OkAndCancelDialogListener listener) {
        super(context, R.style.no_border_dialog);
        mTitle = title;
        this.content = content;
        mOk = ok;
        mCancel = cancel;
        this.listener = listener;
    }

    /**
     * Older form: no content, colours ("#rrggbb") for the OK and cancel text.
     */
    public NewBottomDialog(Context context, String title, String ok, String okColor, String cancel, String cancelColor, OkAndCancelDialog.OkAndCancelDialogListener listener) {
        // Delegates with empty content, then stores the colours for onCreate to read later.
        this(context, title, "", ok, cancel, listener);
        mOkColor = okColor;
        mCancelColor = cancelColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_new);
        ButterKnife.bind(this);
        tvTitle.setText(mTitle);
        // Null or empty content hides the message view entirely, so it takes no space in the
        // layout instead of showing a blank line.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        tvOk.setText(mOk);
        btnBottomDialogCancel.setText(mCancel);
        // The cancel colour is applied only when an OK colour is also given, and a string
        // parseColor cannot read throws IllegalArgumentException in onCreate.
        if (mOkColor != null) {
            tvOk.setTextColor(Color.parseColor(mOkColor));
            if (mCancelColor != null) {
                btnBottomDialogCancel.setTextColor(Color.parseColor(mCancelColor));
            }
        }

        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @OnClick({R.id.tv_dialog_ok_and_cancel_ok, R.id.tv_dialog_ok_and_cancel_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_ok_and_cancel_ok:
                // Each button calls its own listener method with the tapped view before the dialog
                // is dismissed; the listener must be non-null.
                listener.onOkClick(view);
                break;
            case R.id.tv_dialog_ok_and_cancel_cancel:
                listener.onCancelClick(view);
                break;
        }
        dismiss();
    }
}
