/*
 * A full-screen popup for network switching that closes when its content is tapped. It is
 * focusable and uses a transparent background drawable, so only the inflated layout is visible.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.soldato.myapplication.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 网络切换的弹窗
 */

public class NetChangePopView extends PopupWindow {
    public NetChangePopView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_net_change, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setTouchable(true);
        // Fully transparent colour. A PopupWindow needs a background drawable for outside touches
        // and the back key to dismiss it.
        ColorDrawable colorDrawable = new ColorDrawable(0x00ffffff);
        setBackgroundDrawable(colorDrawable);
        // Any tap on the content view closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
