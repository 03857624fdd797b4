/*
 * Wraps a popup that shows the login loading layout over the whole window; the constructor
 * inflates the layout and builds the popup once, and show() can then display it over any view's
 * window.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.soldato.myapplication.R;

public class LoginLoadPop {
    private Activity activity;
    private View pop;
    private PopupWindow popupWindow;
    public LoginLoadPop(Activity activity) {
        this.activity = activity;
        pop = LayoutInflater.from(activity).inflate(R.layout.layout_login_loading, null);
        initView();
    }

    private void initView() {
        // Both sizes are MATCH_PARENT, so the loading layout covers the full window rather than
        // wrapping its content.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    public void show(View view){
        // Place the popup origin at the window's top-left, whatever the anchor's size.
        popupWindow.showAtLocation(view, Gravity.LEFT| Gravity.TOP, 0, 0);
    }
}
