/*
 * Lets the user pick one of three membership plans and start payment for it. requestData
 * preselects plan 1. Each plan tap sets type, the pay button text and which of the three rows is
 * selected. pay() sends type to OkHttpTools.createOrder and hands the sign string from the
 * response to PayUtils.payV2.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.AliPayBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PayUtils;
import com.soldato.myapplication.utils.StatusBarHeightUtils;

public class NotSingleVipActivity extends BanWaiActivity {
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.ll_pay_type1)
    LinearLayout llPayType1;
    @BindView(R.id.ll_pay_type2)
    LinearLayout llPayType2;
    @BindView(R.id.ll_pay_type3)
    LinearLayout llPayType3;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Plan code "1", "2" or "3" sent to createOrder. The plan methods set it, starting with
     * requestData's call to type1().
     */
    private String type;

    @Override
    public int layoutID() {
        return R.layout.activity_not_single_vip;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // Sizes viewStatus to the status bar height and makes the bar transparent with light mode
        // off, so the layout shows through the bar.
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    protected void requestData() {
        type1();
    }

    /**
     * Each plan method updates all three rows, so exactly one stays selected. The button text (19,
     * 56 or 188 yuan) is for display only; pay() sends just the type code.
     */
    @OnClick(R.id.ll_pay_type1)
    void type1() {
        type = "1";
        tvPay.setText("立即支付19元");
        llPayType1.setSelected(true);
        llPayType2.setSelected(false);
        llPayType3.setSelected(false);
    }

    @OnClick(R.id.ll_pay_type2)
    void type2() {
        type = "2";
        tvPay.setText("立即支付56元");
        llPayType1.setSelected(false);
        llPayType2.setSelected(true);
        llPayType3.setSelected(false);
    }

    @OnClick(R.id.ll_pay_type3)
    void type3() {
        type = "3";
        tvPay.setText("立即支付188元");
        llPayType1.setSelected(false);
        llPayType2.setSelected(false);
        llPayType3.setSelected(true);
    }

    @OnClick(R.id.ll_pay)
    void pay() {
        // Failure and error are ignored, leaving the screen unchanged. On success, the sign string
        // is passed to PayUtils unchanged.
        OkHttpTools.createOrder(type, new MyStringCallBack<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean aliPayBean) {
                String sign = aliPayBean.getSign();
                PayUtils.getInstance(NotSingleVipActivity.this).payV2(sign);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
