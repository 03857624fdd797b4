/*
 * Shows a full-width bottom sheet of five share targets and a cancel button. onCreate wires every
 * container to this dialog as the click listener. onClick maps the clicked id to one of the
 * listener's five methods and then closes the sheet. The listener is given at construction and is
 * called only from onClick.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;

/**
 * Bottom share sheet (same layout as MeetShareMatchDialog): WeChat, Moments, Weibo, QZone and QQ go
 * to the listener's first to fifth method. Every tap dismisses it.
 */
public class MeetShareDialog extends Dialog implements View.OnClickListener {

    private FiveClickListener listener;

    public MeetShareDialog(Context context, FiveClickListener listener) {
        // The no_border_dialog style is applied through the theme argument, before any content
        // exists.
        super(context, R.style.no_border_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_share_meet);
        findViewById(R.id.rl_container_wx).setOnClickListener(this);
        findViewById(R.id.rl_container_wxfri).setOnClickListener(this);
        findViewById(R.id.rl_container_sina).setOnClickListener(this);
        findViewById(R.id.rl_container_qqzone).setOnClickListener(this);
        findViewById(R.id.rl_container_qq).setOnClickListener(this);
        // Cancel shares the same listener but has no case in onClick, so it only reaches the
        // dismiss at the end.
        findViewById(R.id.btn_bottom_dialog_cancel).setOnClickListener(this);
        // p is the window's attributes object; its width is changed at the end of this method,
        // after gravity, background and animation are set.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View view) {
        // Ids without a case, such as cancel, call nothing on the listener.
        switch (view.getId()) {
            case R.id.rl_container_wx:
                listener.FirClickListener();
                break;
            case R.id.rl_container_wxfri:
                listener.SecClickListener();
                break;
            case R.id.rl_container_sina:
                listener.ThirdClickListener();
                break;
            case R.id.rl_container_qqzone:
                listener.ForthClickListener();
                break;
            case R.id.rl_container_qq:
                listener.FivthClickListener();
                break;
        }
        // Runs after any branch, so a share choice and cancel both close the sheet.
        dismiss();
    }
}
