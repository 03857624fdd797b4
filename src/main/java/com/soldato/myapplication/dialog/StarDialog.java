/*
 * Lets the user rate with zero to five stars and returns the rating as a string. The submit text
 * starts disabled and is enabled by the first rating change. Each change hides the top and bottom
 * texts and shows a hint for the current count. It also tracks the last rating, so tapping one
 * star twice clears the bar. Submit passes the count to the OneClickListener and closes the
 * dialog.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.MyInterface.OneClickListener;

/**
 * @Description: 星级评价对话框
 */

public class StarDialog extends Dialog {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ratingbar)
    XLHRatingBar ratingbar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_top)
    TextView tvTop;
    private OneClickListener listener;
    //上一次的星级，再次点击1星时清零
    private int lastRating;

    public StarDialog(Context context, OneClickListener listener) {
        super(context, R.style.no_border_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_star);
        ButterKnife.bind(this);

        //一开始禁用
        tvSubmit.setEnabled(false);

        //当前的星级
        ratingbar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                tvSubmit.setBackgroundResource(R.drawable.bg_rating_submit_uncheckable);
                tvSubmit.setEnabled(true);

                //先隐藏
                tvTop.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
                //逻辑运算
                if (1== lastRating){
                    if (countSelected == 1){
                        ratingbar.setCountSelected(0);
                        lastRating = 0;
                    }else {
                        lastRating = countSelected;
                    }
                }else{
                    lastRating = countSelected;
                }

                //选择的评价词
                tvHint.setVisibility(View.VISIBLE);
                // The bar is read after the reset above, so a cleared bar shows the zero-star
                // hint.
                if (ratingbar.getCountSelected() == 0){
                    tvHint.setText("被骚扰了,举报他");
                }else if (ratingbar.getCountSelected()==1){
                    tvHint.setText("糟糕透了,基本没话聊");
                }else if (ratingbar.getCountSelected()==2){
                    tvHint.setText("交友满天下,知心能几人");
                }else if (ratingbar.getCountSelected()==3){
                    tvHint.setText("互相鼓励,共同进步");
                }else if (ratingbar.getCountSelected()==4){
                    tvHint.setText("聊得很开心");
                }else if (ratingbar.getCountSelected()==5){
                    tvHint.setText("难得的知己");
                }
            }
        });

        //提交
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count as text, such as "3"; a cleared bar sends "0".
                listener.OneClicked(ratingbar.getCountSelected()+"");
                dismiss();
            }
        });

    }
}
