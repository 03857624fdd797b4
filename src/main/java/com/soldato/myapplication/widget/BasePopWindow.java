/*
 * Base for full-screen popups. A subclass supplies a layout ID, and the constructor inflates that
 * layout, binds its annotated views with ButterKnife and sets up the window. show then places the
 * popup centered over a parent view.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopWindow extends PopupWindow {


    protected Context context;


    public BasePopWindow(Context context) {
        super(context);
        this.context = context;
        // layoutID() is called from this constructor before subclass field initializers run, so
        // its result must not depend on subclass fields.
        View contentView = LayoutInflater.from(context).inflate(layoutID(), null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setFocusable(true);
        setTouchable(true);
        // A fully transparent background, so only the inflated content is seen.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        setBackgroundDrawable(dw);
        // The content fills the whole window, so a tap that no child consumes dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void show(View parent) {
        // The 5, 5 offsets shift the popup slightly from the exact center.
        showAtLocation(parent, Gravity.CENTER, 5, 5);
    }


    public abstract int layoutID();


}
