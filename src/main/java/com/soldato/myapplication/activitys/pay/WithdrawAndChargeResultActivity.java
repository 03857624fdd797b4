/*
 * Shows the result of a withdrawal: a title, a white background on fl_behaviors, and the amount
 * from the "amount" extra followed by 元. The intent is stored in onCreate before initView reads
 * from it.
 */
package com.soldato.myapplication.activitys.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WithdrawAndChargeResultActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_pay_success)
    TextFinishToolbar tbPaySuccess;
    @BindView(R.id.tv_pay_success_hint_big)
    TextView tvPaySuccessHintBig;
    @BindView(R.id.tv_pay_success_hint_small)
    TextView tvPaySuccessHintSmall;
    @BindView(R.id.tv_pay_money_count)
    TextView tvPayMoneyCount;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.fl_behaviors)
    FrameLayout flBehaviors;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        ButterKnife.bind(this);
        intent = getIntent();
        initToolbar();
        initView();
    }

    private void initView() {
        // If the intent carries no String "amount" extra, getStringExtra returns null and the
        // concatenation displays "null元".
        tvPayMoneyCount.setText(intent.getStringExtra("amount") + "元");
    }

    private void initToolbar() {
        tbPaySuccess.setTitle("结果详情");
        // The colour string is parsed at runtime, and parseColor throws IllegalArgumentException
        // for any string it cannot read.
        flBehaviors.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
