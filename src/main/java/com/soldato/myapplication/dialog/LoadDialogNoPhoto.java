package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.soldato.myapplication.R;

/**
 * Waiting dialog without progress: a spinner and a hint text (tv_dialog_load). The view is
 * inflated in the constructor, so callers can look up and fill it before the first show().
 */
public class LoadDialogNoPhoto extends Dialog {

    private View customView;

    public LoadDialogNoPhoto(Context context) {
        super(context, R.style.no_border_dialog);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_load_no_photo, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // Back still closes it (callers cancel their uploads on dismiss); outside taps do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public View getCustomView() {
        return customView;
    }
}
