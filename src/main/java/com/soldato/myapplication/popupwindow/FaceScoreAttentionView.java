/*
 * Shows a dimmed popup that asks whether to spend a daily special-follow chance, and hands the
 * confirm tap to a subclass. Each show overload fills tv_content, stores a type code and dims the
 * activity window. sure(View) later passes the stored code to the abstract sure(int). The dismiss
 * listener restores full opacity, so any way of closing the popup also removes the dim.
 */
package com.soldato.myapplication.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.widget.BasePopWindow;

public abstract class FaceScoreAttentionView extends BasePopWindow {
    private final Activity activity;

    /**
     * Type codes passed to sure(int). The count overload of show stores TYPE_TIPS and the text
     * overload stores TYPE_TIMES.
     */
    public static final int TYPE_TIPS = 1;
    public static final int TYPE_TIMES = 2;

    @BindView(R.id.tv_content)
    TextView tvContent;

    private int type;

    @SuppressLint("WrongConstant")
    public FaceScoreAttentionView(Activity activity) {
        super(activity);
        this.activity = activity;

        // The second setSoftInputMode call replaces the first, so the window ends up with
        // ADJUST_RESIZE.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //将界面顶起，不被遮挡
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Changes the activity window, not the popup. An alpha of exactly 1 clears FLAG_DIM_BEHIND;
     * any other value, such as 0.7, sets it. setAttributes then applies the edited params.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Builds the prompt from the daily count; for example, times = 3 produces a message offering 3
     * special-follow chances per day. tvContent must already be bound before this runs.
     */
    public void show(View v, int times) {
        super.show(v);
        tvContent.setText("每天" + times + "次特别关注机会，可以直接关注这名同学，是否关注ta?");
        type = TYPE_TIPS;
        backgroundAlpha(0.7f);
    }

    public void show(View v, String content) {
        super.show(v);
        tvContent.setText(content);
        type = TYPE_TIMES;
        backgroundAlpha(0.7f);
    }

    // -----------------------------------------------事件---------------------------------------------

    @OnClick(R.id.tv_sure)
    void sure(View v) {
        // Taps that AntiShakeUtils rejects as repeats are dropped before the subclass sees them.
        if (AntiShakeUtils.isInvalidClick(v)) return;

        // The popup is not dismissed here; closing after confirm is left to the sure(int)
        // implementation.
        sure(type);
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

    @Override
    public int layoutID() {
        return R.layout.pop_attention;
    }

    // -----------------------------------------------事件---------------------------------------------

    public abstract void sure(int type);

    /**
     * Gives ll_layout a click listener that does nothing, so taps on that container are consumed.
     */
    @OnClick(R.id.ll_layout)
    void layout() {
    }
}
