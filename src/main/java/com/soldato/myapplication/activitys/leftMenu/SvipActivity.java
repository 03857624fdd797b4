/*
 * Runs the SVIP page: it labels the open/renew button from the stored expiry, keeps the chosen
 * plan in the type field, and orders that plan. The three plan rows and their three images all
 * route to chooseType, so the type value and the selected look of all six views change together.
 * Each privilege row opens a new PaySvipPopWindow at its own card index, 0 to 7. tv_open_svip,
 * tv_pay and iv_4 all call pay, which reads type when tapped, so the order is for whichever plan
 * was chosen last.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.AliPayBean;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PayUtils;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

/**
 * SVIP page: the eight privileges (each opens its card in PaySvipPopWindow), three pay plans
 * ("1", "2", "3") and the Alipay purchase of the chosen plan.
 */
public class SvipActivity extends BanWaiActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_open_svip)
    TextView tvOpenSvip;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.ll6)
    LinearLayout ll6;
    @BindView(R.id.ll7)
    LinearLayout ll7;
    @BindView(R.id.ll8)
    LinearLayout ll8;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.ll_pay_type1)
    LinearLayout llPayType1;
    @BindView(R.id.ll_pay_type2)
    LinearLayout llPayType2;
    @BindView(R.id.ll_pay_type3)
    LinearLayout llPayType3;
    @BindView(R.id.tv_svip_date)
    TextView tvSvipDate;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Plan code sent to createOrder. It starts at "1" and is changed only by chooseType.
     */
    private String type = "1";

    @Override
    public int layoutID() {
        return R.layout.activity_svip;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        fullScreen(this);
        // Also marks plan "1" as selected on screen, because the field's starting value does not
        // select any view by itself.
        chooseType("1");
    }

    @Override
    protected void requestData() {
        // An empty or absent KEY_SVIP_TIME means no SVIP is recorded, so the date line is hidden
        // and the button offers to open rather than renew. Otherwise the stored text is shown with
        // 到期 after it.
        String svipTime = SharedPrefUtil.getString(this, "KEY_SVIP_TIME", "");
        if (TextUtils.isEmpty(svipTime)) {
            tvSvipDate.setVisibility(View.GONE);
            tvOpenSvip.setText("开通SVIP");
        } else {
            tvSvipDate.setVisibility(View.VISIBLE);
            tvSvipDate.setText(svipTime + "到期");
            tvOpenSvip.setText("续费SVIP");
        }
    }

    /**
     * Marks exactly one plan. For type "2", only llPayType2 and iv2 become selected and the other
     * four views are cleared. A value outside "1" to "3" is still stored but leaves all six views
     * unselected.
     */
    private void chooseType(String type) {
        this.type = type;
        llPayType1.setSelected("1".equals(type));
        llPayType2.setSelected("2".equals(type));
        llPayType3.setSelected("3".equals(type));
        iv1.setSelected("1".equals(type));
        iv2.setSelected("2".equals(type));
        iv3.setSelected("3".equals(type));
    }

    private void showPrivilege(View anchor, int index) {
        // Each tap makes a new window. setIndex runs after show, so the index is set on a window
        // that is already on screen.
        PaySvipPopWindow popWindow = new PaySvipPopWindow(this);
        popWindow.show(anchor);
        popWindow.setIndex(index);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_open_svip)
    void openSvip() {
        pay();
    }

    @OnClick(R.id.ll1)
    void ll1() {
        showPrivilege(ll1, 0);
    }

    @OnClick(R.id.ll2)
    void ll2() {
        showPrivilege(ll2, 1);
    }

    @OnClick(R.id.ll3)
    void ll3() {
        showPrivilege(ll3, 2);
    }

    @OnClick(R.id.ll4)
    void ll4() {
        showPrivilege(ll4, 3);
    }

    @OnClick(R.id.ll5)
    void ll5() {
        showPrivilege(ll5, 4);
    }

    @OnClick(R.id.ll6)
    void ll6() {
        showPrivilege(ll6, 5);
    }

    @OnClick(R.id.ll7)
    void ll7() {
        showPrivilege(ll7, 6);
    }

    @OnClick(R.id.ll8)
    void ll8() {
        showPrivilege(ll8, 7);
    }

    @OnClick(R.id.iv_1)
    void img1() {
        chooseType("1");
    }

    @OnClick(R.id.iv_2)
    void img2() {
        chooseType("2");
    }

    @OnClick(R.id.iv_3)
    void img3() {
        chooseType("3");
    }

    @OnClick(R.id.iv_4)
    void img4() {
        pay();
    }

    @OnClick(R.id.ll_pay_type1)
    void type1() {
        chooseType("1");
    }

    @OnClick(R.id.ll_pay_type2)
    void type2() {
        chooseType("2");
    }

    @OnClick(R.id.ll_pay_type3)
    void type3() {
        chooseType("3");
    }

    /**
     * Orders the chosen plan; the order's sign goes to Alipay. Visitors are sent to login.
     */
    @OnClick(R.id.tv_pay)
    void pay() {
        if (PermissionUtil.isVisitor(this)) {
            return;
        }
        // tv_pay stays disabled until the order call answers, so it cannot start a second order in
        // the meantime. All three callback branches enable it again.
        tvPay.setEnabled(false);
        OkHttpTools.createOrder(type, new MyStringCallBack<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean bean) {
                tvPay.setEnabled(true);
                // The sign from the created order goes to PayUtils. The button is enabled again
                // before payment starts.
                PayUtils.getInstance(SvipActivity.this).payV2(bean.getSign());
            }

            @Override
            public void onError() {
                tvPay.setEnabled(true);
                // onError and onFailed are handled the same way: one toast and no retry.
                ToastUtil.showToast(SvipActivity.this, "下单失败，请重试");
            }

            @Override
            public void onFailed() {
                tvPay.setEnabled(true);
                ToastUtil.showToast(SvipActivity.this, "下单失败，请重试");
            }
        });
    }
}
