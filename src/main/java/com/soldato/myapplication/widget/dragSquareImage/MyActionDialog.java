/*
 * Builds a bottom sheet in code: four full-width 50 dp text rows stacked in a white vertical
 * layout, inside a dialog window placed at the bottom of the screen. show(hasImage, listener)
 * stores the listener for this showing and hides the delete row when the slot is empty. The
 * camera, album and delete rows dismiss the sheet before they call the listener.
 */
package com.soldato.myapplication.widget.dragSquareImage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldato.myapplication.utils.DisplayUtil;

/**
 * Bottom action sheet of the photo grid: "拍照", "从相册选择", "删除" (only for a slot that has a
 * photo) and "取消".
 */
public class MyActionDialog extends Dialog {

    /**
     * Kept as a field because show toggles its visibility on each call.
     */
    private final TextView tvDelete;
    /**
     * Replaced on every show, so each click reaches the slot the sheet was last opened for. It may
     * be null, and each row checks for that.
     */
    private ActionListener actionListener;

    public interface ActionListener {
        void onTakePhoto();

        void onPickImage();

        void onDelete();
    }

    public MyActionDialog(Context context) {
        super(context);
        // Must come before setContentView, because the platform requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Rows appear top to bottom in the order item adds them.
        TextView tvCamera = item(context, root, "拍照", Color.parseColor("#181818"));
        TextView tvAlbum = item(context, root, "从相册选择", Color.parseColor("#181818"));
        tvDelete = item(context, root, "删除", Color.parseColor("#FA3B1B"));
        TextView tvCancel = item(context, root, "取消", Color.parseColor("#999999"));

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the sheet is gone before the listener opens the picker or
                // changes the grid.
                dismiss();
                if (actionListener != null) {
                    actionListener.onTakePhoto();
                }
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onPickImage();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onDelete();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white rows
            // the whole visible sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView item(Context context, LinearLayout root, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int height = DisplayUtil.dip2px(context, 50);
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return tv;
    }

    /**
     * Shows the sheet; "删除" is offered only when hasImage.
     */
    public void show(boolean hasImage, ActionListener actionListener) {
        this.actionListener = actionListener;
        // GONE rather than INVISIBLE, so the hidden row leaves no blank 50 dp space.
        tvDelete.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        show();
    }
}
