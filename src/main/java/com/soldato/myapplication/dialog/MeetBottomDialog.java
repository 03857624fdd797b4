/*
 * Bottom sheet of report reasons plus a cancel button; each choice is passed to a
 * FiveClickListener and the dialog then closes. The constructor applies a borderless style.
 * onCreate sets the layout, binds the views, and places a full-width window at the bottom with a
 * transparent background and a slide animation.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;

/*
*聚会举报弹窗
* */
public class MeetBottomDialog extends Dialog {

    @BindView(R.id.tv_reason_one)
    TextView tvReasonOne;
    @BindView(R.id.tv_reason_two)
    TextView tvReasonTwo;
    @BindView(R.id.tv_reason_three)
    TextView tvReasonThree;
    @BindView(R.id.btn_bottom_dialog_cancel)
    Button btnBottomDialogCancel;
    /**
     * Receives one callback per option. It must be non-null, because every handled click calls it
     * with no check.
     */
    private FiveClickListener listener;


    public MeetBottomDialog(Context context, FiveClickListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_meet_report);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params;
        params = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //清除边框有白边
        window.setBackgroundDrawableResource(R.color.transparent);
        //添加动画
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

    }


    /**
     * Clicks on the reason texts map in order to the first through fourth callbacks, and the
     * cancel button maps to the fifth.
     */
    @OnClick({R.id.tv_reason_one, R.id.tv_reason_two,
            R.id.tv_reason_three, R.id.tv_reason_four, R.id.btn_bottom_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reason_one:
                listener.FirClickListener();
                break;
            case R.id.tv_reason_two:
                listener.SecClickListener();
                break;
            case R.id.tv_reason_three:
                listener.ThirdClickListener();
                break;
            case R.id.tv_reason_four:
                listener.ForthClickListener();
                break;
            case R.id.btn_bottom_dialog_cancel:
                listener.FivthClickListener();
                break;
        }
        // Runs after the switch, so every handled choice, cancel included, closes the dialog once
        // its callback returns.
        dismiss();
    }
}
