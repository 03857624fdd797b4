/*
 * Bottom-anchored, full-width dialog with a wheel picker listing five report reasons, a cancel
 * text that closes it, and an inform text. Views are bound with ButterKnife after the layout is
 * set. The picker is then filled, and the window is placed at the bottom with a transparent
 * background and a slide animation.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;

import java.util.ArrayList;

public class InformDialog extends Dialog {

    @BindView(R.id.txt_cancel)
    TextView cancelTxt;
    @BindView(R.id.txt_inform)
    TextView informTxt;
    @BindView(R.id.picker_view)
    WheelView pickerView;


    private WindowManager.LayoutParams params;
    private Context mContext;
    public InformDialog(@NonNull Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature is requested before setContentView, because Android only accepts
        // window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_inform);
        ButterKnife.bind(this);

        // The order of this list is the order the reasons appear on the wheel.
        ArrayList<String> list = new ArrayList<>();
        list.add("言语辱骂");
        list.add("色情低俗");
        list.add("广告推文");
        list.add("违法犯罪");
        list.add("挑起事端");
        pickerView.setData(list);
        // The width change further down is made on this attributes object so the sheet spans the
        // screen.
        params = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //清除边框有白边
        window.setBackgroundDrawableResource(R.color.transparent);
        //添加动画
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformDialog.this.dismiss();
            }
        });
        informTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
}
