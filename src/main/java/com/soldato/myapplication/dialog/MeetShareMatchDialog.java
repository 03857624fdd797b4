/*
 * Shows the same share layout as MeetShareDialog but wires its views through ButterKnife
 * annotations. onCreate sets the content and binds the fields and the click method. It then docks
 * the window at the bottom, full width, with a transparent background and the bottom-sheet
 * animation. Each tap on a share container calls the matching listener method and then dismisses;
 * cancel only dismisses.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;

/**
 * Bottom share sheet of the match pages: WeChat, Moments, Weibo, QZone and QQ go to the listener's
 * first to fifth method. Every tap dismisses it.
 */
public class MeetShareMatchDialog extends Dialog {

    /**
     * These annotated fields stay null until ButterKnife.bind runs in onCreate; none of them is
     * read in this class.
     */
    @BindView(R.id.iv_temp_wx)
    ImageView ivTempWx;
    @BindView(R.id.rl_container_wx)
    RelativeLayout rlContainerWx;
    @BindView(R.id.iv_temp_wxfri)
    ImageView ivTempWxfri;
    @BindView(R.id.rl_container_wxfri)
    RelativeLayout rlContainerWxfri;
    @BindView(R.id.iv_temp_sina)
    ImageView ivTempSina;
    @BindView(R.id.rl_container_sina)
    RelativeLayout rlContainerSina;
    @BindView(R.id.iv_temp_qqzone)
    ImageView ivTempQqzone;
    @BindView(R.id.rl_container_qqzone)
    RelativeLayout rlContainerQqzone;
    @BindView(R.id.btn_bottom_dialog_cancel)
    Button btnBottomDialogCancel;
    @BindView(R.id.iv_temp_qq)
    ImageView ivTempQq;
    @BindView(R.id.rl_container_qq)
    RelativeLayout rlContainerQq;
    /**
     * Called from onViewClicked for the five share ids only.
     */
    private FiveClickListener listener;

    public MeetShareMatchDialog(Context context, FiveClickListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView adds content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_share_meet);
        // Binding searches the window's views, so it has to follow setContentView. The returned
        // Unbinder is not kept, so the bindings are never cleared.
        ButterKnife.bind(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        // Makes the sheet span the screen width; the window's gravity puts it at the bottom edge.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * One handler serves all six ids, so the switch below must list any id added here, or that tap
     * will only dismiss.
     */
    @OnClick({R.id.rl_container_wx, R.id.rl_container_wxfri, R.id.rl_container_sina, R.id.rl_container_qqzone,
            R.id.rl_container_qq, R.id.btn_bottom_dialog_cancel})
    public void onViewClicked(View view) {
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
            // Cancel has an explicit empty case, so it calls no listener method and only reaches
            // dismiss.
            case R.id.btn_bottom_dialog_cancel:
                break;
        }
        // Runs for every id, so a choice and cancel both close the sheet.
        dismiss();
    }
}
