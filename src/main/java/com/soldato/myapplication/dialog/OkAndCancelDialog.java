/*
 * Shows a bottom-anchored confirm dialog with a title, an optional body, OK and cancel buttons and
 * an optional extra close button. The constructors only store texts, colours and the listener.
 * onCreate inflates the layout, binds the views with Butter Knife and calls initViews, which
 * applies whatever was stored. Clicking OK or cancel reports to the listener and then dismisses,
 * while the extra button only dismisses.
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

public class OkAndCancelDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dialog_ok_and_cancel_content)
    TextView tvDialogOkAndCancelContent;
    @BindView(R.id.tv_dialog_ok_and_cancel_ok)
    TextView tvDialogOkAndCancelOk;
    @BindView(R.id.tv_dialog_ok_and_cancel_cancel)
    TextView tvDialogOkAndCancelCancel;
    /**
     * Receives OK and cancel clicks; onClick calls it without a null check, so it must be
     * non-null.
     */
    private OkAndCancelDialogListener listener;
    private String contentText;
    private String okText;
    private String cancelText;
    /**
     * Colour strings go to Color.parseColor, so a non-empty value must be a form that method
     * accepts, such as "#RRGGBB"; otherwise initViews throws IllegalArgumentException.
     */
    private String titleColor;
    private String okTextColor;
    private String cancelColor;
    private String title;
    /**
     * Text for the tvThird button; when it is null or empty the button is hidden.
     */
    private String third;
    /**
     * Bound to the tv_close id, so a click runs close rather than the listener.
     */
    @BindView(R.id.tv_close)
    TextView tvThird;

    public OkAndCancelDialog(Context context, int theme, String tile, String contentText, OkAndCancelDialogListener listener) {
        super(context, theme);
        this.listener = listener;
        // views are bound only in onCreate, so keep the texts until then
        this.title = tile;
        this.contentText = contentText;
    }

    /**
     * okText and cancelText stay null here, so OK and cancel keep the labels from the layout.
     */
    public OkAndCancelDialog(Context context, String tile, String contentText, OkAndCancelDialogListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
        this.contentText = contentText;
        this.title = tile;
    }

    public OkAndCancelDialog(Context context, String tile, String contentText, String okText, String cancelText,
                             OkAndCancelDialogListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
        this.contentText = contentText;
        this.okText = okText;
        this.title = tile;
        this.cancelText = cancelText;
    }

    public OkAndCancelDialog(Context context, String tile, String contentText, String okText, String cancelText, String third,
                             OkAndCancelDialogListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
        this.contentText = contentText;
        this.okText = okText;
        this.third = third;
        this.title = tile;
        this.cancelText = cancelText;
    }

    /**
     * Only this constructor takes colours; third stays null, so the extra button is hidden.
     */
    public OkAndCancelDialog(Context context, String tile, String contentText,
                             String okText, String cancelText, String titleColor, String okTextColor,
                             OkAndCancelDialogListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
        this.title = tile;
        this.contentText = contentText;
        this.okText = okText;
        this.cancelText = cancelText;
        this.okTextColor = okTextColor;
        this.cancelColor = cancelColor;
        this.titleColor = titleColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_ok_and_cancel);
        // Binding must happen before initViews, which dereferences every bound view.
        ButterKnife.bind(this);
        initViews();

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        Window w = getWindow();
        // Bottom gravity, the transparent background and the animation style together place the
        // dialog at the screen bottom without the default frame.
        w.setGravity(Gravity.BOTTOM);
        w.setBackgroundDrawableResource(R.color.transparent);
        w.setWindowAnimations(R.style.bottomDialogAnimation);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

    }

    private void initViews() {
        // Empty or null content hides both the body and the cancel button, leaving the title and
        // OK; for example new OkAndCancelDialog(ctx, "T", "", l) shows only "T" and OK.
        if (TextUtils.isEmpty(contentText)) {
            tvDialogOkAndCancelContent.setVisibility(View.GONE);
            tvDialogOkAndCancelCancel.setVisibility(View.GONE);
        } else {
            // One exact content string also hides cancel while still showing the body, so only OK
            // remains; any other non-empty content shows both buttons.
            if (contentText.equals("已报名假装情侣，匹配到同学后，可以在聊天列表找到Ta")) {
                tvDialogOkAndCancelCancel.setVisibility(View.GONE);
            }
            tvDialogOkAndCancelContent.setText(contentText);
        }
        // Visibility is set explicitly in both branches, so the result does not depend on the
        // layout's default.
        if (TextUtils.isEmpty(third)){
            tvThird.setVisibility(View.GONE);
        }else {
            tvThird.setVisibility(View.VISIBLE);
            tvThird.setText(third);
        }
        tvTitle.setText(title);
        tvDialogOkAndCancelOk.setOnClickListener(this);
        tvDialogOkAndCancelCancel.setOnClickListener(this);
        // Null keeps the layout's label, while an empty string replaces it with empty text.
        if (okText != null)
            tvDialogOkAndCancelOk.setText(okText);
        if (cancelText != null)
            tvDialogOkAndCancelCancel.setText(cancelText);
        // Each colour is applied only when non-empty, so null or "" keeps the layout colour.
        if (!TextUtils.isEmpty(titleColor)) {
            tvTitle.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(okTextColor)) {
            tvDialogOkAndCancelOk.setTextColor(Color.parseColor(okTextColor));
        }
        if (!TextUtils.isEmpty(cancelColor)) {
            tvDialogOkAndCancelCancel.setTextColor(Color.parseColor(cancelColor));
        }
    }


    @Override
    public void onClick(View view) {
        // Only the OK and cancel views use this dialog as listener (set in initViews), so only
        // those two ids arrive here.
        switch (view.getId()) {
            case R.id.tv_dialog_ok_and_cancel_ok:
                listener.onOkClick(view);
                break;
            case R.id.tv_dialog_ok_and_cancel_cancel:
                listener.onCancelClick(view);
                break;
        }
        // Dismissal follows the callback for either button, so callers need not dismiss inside
        // onOkClick or onCancelClick.
        dismiss();
    }

    public interface OkAndCancelDialogListener {
        void onOkClick(View view);

        void onCancelClick(View view);
    }

    /**
     * Called through the binding's click listener on tv_close; it dismisses without notifying the
     * listener.
     */
    @OnClick(R.id.tv_close)
    void close() {
        dismiss();
    }
}
