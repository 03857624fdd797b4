/*
 * Shows a one-off popup with the given text centered over an activity's window, building a new
 * wrap-content PopupWindow on each call.
 */
package com.soldato.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldato.myapplication.R;

public class PopwindowAlpha {

    public void show(Activity act, String text) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        PopupWindow localPopupWindow = new PopupWindow(-2, -2);
        localPopupWindow.setOutsideTouchable(true);
        View localView = View.inflate(act, R.layout.popupwindow_chat_new_toast, null);
        TextView tv_text = localView.findViewById(R.id.tv_chat_new_toast);
        tv_text.setText(text);
        localPopupWindow.setContentView(localView);
        // Returning false leaves every touch to the popup's normal handling.
        localPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Setting a background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        localPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        localView.measure(0, 0);
        // Anchored to the decor view with CENTER gravity and zero offsets, so the activity's
        // window must already exist.
        localPopupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

}
