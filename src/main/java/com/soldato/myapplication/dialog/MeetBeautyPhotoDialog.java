package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.soldato.myapplication.R;

/**
 * Asks for a face-score photo. Its view (iv_cancel, iv_choose_avatar, tv_upload) is inflated in the
 * constructor; the callers wire the clicks through getCustomView() and show or dismiss it.
 */
public class MeetBeautyPhotoDialog extends Dialog {

    private View customView;

    public MeetBeautyPhotoDialog(Context context) {
        super(context, R.style.no_border_dialog);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_meet_beauty_photo, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(customView);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public View getCustomView() {
        return customView;
    }
}
