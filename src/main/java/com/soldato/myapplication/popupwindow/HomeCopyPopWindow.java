/*
 * Shows a small popup with a copy action at a given point. Tapping tv_copy puts the stored text on
 * the system clipboard, shows a short toast and closes the popup. The constructor inflates
 * R.layout.pop_home_copy and builds the PopupWindow once, so every show() call reuses the same
 * window and the same text.
 */
package com.soldato.myapplication.popupwindow;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.BitmapUtil;

public class HomeCopyPopWindow {

    private View view;
    private PopupWindow popupWindow;
    private Context mContext;
    private String content;

    public HomeCopyPopWindow(Context context, String content) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_home_copy, null);
        this.content = content;
        initView();
    }

    private void initView() {


        // WRAP_CONTENT sizes the window to the inflated layout, and the final true makes it
        // focusable.
        popupWindow = new PopupWindow(view
                , ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is used for both the clipboard service and the toast, so it must be a
                // valid context while the popup can be tapped.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(content);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable is set together with outside-touch support, so a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }


    public void show(View parent, float x, float y) {
        popupWindow.setAnimationStyle(R.style.homecard_copy_anim);
        // x and y are truncated to ints, and y is moved down by Dp2Px(mContext, 40). For example,
        // a point at (120.7, 300.9) gives x 120 and y 300 plus that offset. With NO_GRAVITY, both
        // values are offsets from the top-left of the window.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, (int) x, (int) y + BitmapUtil.Dp2Px(mContext, 40));
    }
}
