/*
 * Shows the contact string given at construction and lets the user copy it: tapping tv_copy puts
 * it on the system clipboard as plain text, shows a toast and closes the dialog, while iv_close or
 * a tap outside only closes it. The contact is final, so showing another one takes a new dialog.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ToastUtil;

/**
 * Shows another user's WeChat/QQ contact, with a button that copies it to the clipboard.
 */
public class LookWxQQDialog extends Dialog {

    private final String contact;

    public LookWxQQDialog(Context context, String contact) {
        super(context, R.style.no_border_dialog);
        this.contact = contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_wx_qq);
        // Outside taps close it, unlike LeaveDialog.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        ((TextView) findViewById(R.id.tv_wx_qq)).setText(contact);
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the text pasted later is contact
                // itself.
                cm.setPrimaryClip(ClipData.newPlainText("contact", contact));
                ToastUtil.showToast(getContext(), "复制成功");
                // Closing after copying means one tap both copies the contact and dismisses the
                // dialog.
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
