/*
 * Stores the message, the two button labels and the two listeners in fields and pushes them to the
 * views through applyTexts. Each setter calls applyTexts, and onCreate calls it again once the
 * views are found; until then it returns early. Taps on tv_no and tv_yes only call the stored
 * listener: the dialog never dismisses itself, so a listener that wants it closed calls dismiss().
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldato.myapplication.R;

/**
 * Confirm-leave dialog with a message and two buttons. Labels, listeners and the message may be set
 * before or after show(); they are applied once the views exist.
 */
public class LeaveDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvNo;
    private TextView tvYes;
    private CharSequence title;
    private String noText;
    private String yesText;
    private NoOnclickListener noOnclickListener;
    private YesOnclickListener yesOnclickListener;

    public LeaveDialog(Context context) {
        super(context, R.style.no_border_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave);
        // Outside taps do nothing; the back key still cancels, since setCancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvYes = (TextView) findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a listener is set, or after null was passed, is ignored.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        // Pushes any values that were set before the dialog was created.
        applyTexts();
    }

    private void applyTexts() {
        // tvTitle stays null until onCreate runs; the values wait in their fields for the call
        // from onCreate.
        if (tvTitle == null) {
            return;
        }
        // A null value leaves the view's current text, so passing null cannot clear a label.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (noText != null) {
            tvNo.setText(noText);
        }
        if (yesText != null) {
            tvYes.setText(yesText);
        }
    }

    /**
     * Shows the message in the dialog's own title view; the window has no title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        applyTexts();
    }

    public void setNoOnclickListener(String text, NoOnclickListener listener) {
        noText = text;
        noOnclickListener = listener;
        applyTexts();
    }

    public void setYesOnclickListener(String text, YesOnclickListener listener) {
        yesText = text;
        yesOnclickListener = listener;
        applyTexts();
    }

    public interface NoOnclickListener {
        void onNoClick();
    }

    public interface YesOnclickListener {
        void onYesClick();
    }
}
