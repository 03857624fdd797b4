/*
 * Shows a full-width bottom sheet with three share targets and a cancel button. A tap on a target
 * becomes a call on the supplied FiveClickListener, and any tap dismisses the sheet. onCreate
 * inflates the layout and binds the annotated fields, and only after that do clicks reach
 * onViewClicked.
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

public class MemberShareDialog extends Dialog {
    /**
     * Must be non-null before a share target is tapped, since onViewClicked calls it without a
     * check.
     */
    private FiveClickListener listener;
    public MemberShareDialog(Context context,FiveClickListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener=listener;
    }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_share_member);
        // Binding needs the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window window = getWindow();
        // Bottom gravity, the transparent background and the bottom animation style together place
        // the dialog along the lower screen edge.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;

    }

    @OnClick({R.id.rl_container_wxfri, R.id.rl_container_qqzone, R.id.rl_container_sina,R.id.btn_bottom_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_container_wxfri:
                // Each share target maps to one callback, which runs before dismiss, so the dialog
                // is still showing while it runs; cancel only falls through to dismiss.
                listener.SecClickListener();
                break;
            case R.id.rl_container_sina:
                listener.ThirdClickListener();
                break;
            case R.id.rl_container_qqzone:
                listener.ForthClickListener();
                break;
            case R.id.btn_bottom_dialog_cancel:
                break;
        }
        dismiss();
    }


}
