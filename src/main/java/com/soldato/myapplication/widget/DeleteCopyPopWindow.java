/*
 * A popup bar of three text actions shown at a screen point for one comment. The constructor
 * builds a rounded dark horizontal bar and wires the clicks. setStatus stores the text and indexes
 * for the next show and hides or shows delete and report; it should run before each show, because
 * the click handlers read whatever it stored last. Copy is handled here; delete and report dismiss
 * the popup and pass the stored values to the subclass hooks.
 */
package com.soldato.myapplication.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.ToastUtil;

/**
 * Long-press menu of a comment: copy its text, and delete or report it when setStatus allows.
 * The actions are answered by the subclass.
 */
public abstract class DeleteCopyPopWindow extends PopupWindow {

    private final Context context;
    private final TextView tvCopy;
    private final TextView tvDelete;
    private final TextView tvReport;

    /**
     * Written only by setStatus and read only by the click handlers.
     */
    private String content;
    private int commentPosition;
    private int position;
    private ListBean bean;
    private ListBean.CommentListBean commentBean;

    public DeleteCopyPopWindow(Context context) {
        super(context);
        this.context = context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        // Semi-transparent black behind white item text.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dip2px(context, 4));
        root.setBackground(background);

        // The call order sets the left-to-right order; copy has no visibility switch, so it is
        // always shown.
        tvCopy = item(root, "复制");
        tvDelete = item(root, "删除");
        tvReport = item(root, "举报");

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the content from the last setStatus and confirms with a toast before
                // closing.
                ClipboardManager cm = (ClipboardManager) DeleteCopyPopWindow.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content);
                ToastUtil.showToast(DeleteCopyPopWindow.this.context, "复制成功");
                dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the hook runs, so whatever the subclass opens is not
                // covered by the menu.
                dismiss();
                deleteClick(commentPosition, position, bean, commentBean);
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                reportClick(commentPosition);
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside close the popup; PopupWindow needs a
        // non-null background drawable for that on older Android versions, hence the transparent
        // one.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(LinearLayout root, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        // Each item gets 14dp of horizontal padding and 8dp of vertical padding, which spaces the
        // items since they have no separators.
        int h = DisplayUtil.dip2px(context, 14);
        int v = DisplayUtil.dip2px(context, 8);
        tv.setPadding(h, v, h, v);
        root.addView(tv);
        return tv;
    }

    /**
     * Sets what the next show() offers. commentPosition and position are handed back unchanged to
     * deleteClick; reportClick gets commentPosition.
     */
    public void setStatus(String content, boolean canDelete, boolean canReport, int commentPosition, int position,
                          ListBean bean, ListBean.CommentListBean commentBean) {
        this.content = content;
        this.commentPosition = commentPosition;
        this.position = position;
        this.bean = bean;
        this.commentBean = commentBean;
        // GONE rather than INVISIBLE, so the bar shrinks to the items that remain.
        tvDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        tvReport.setVisibility(canReport ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the menu with its top-left corner at the screen point (x, y).
     */
    public void show(View parent, int x, int y) {
        // With NO_GRAVITY, x and y are offsets from the top-left of the screen window, matching
        // coordinates taken with getLocationOnScreen.
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    public abstract void deleteClick(int commentPosition, int position, ListBean bean, ListBean.CommentListBean commentBean);

    public abstract void reportClick(int commentPosition);
}
