/*
 * Collects a withdrawal account, name and amount, checks the amount as it is typed, and posts the
 * request to the server. onCreate reads the available balance from the "money" extra into
 * accountMoneyNum. The text watcher compares each typed amount against that balance to enable or
 * disable the next-step button. On click, the fields are checked again and the button is disabled
 * while the request runs; onAfter enables it again. A successful response posts RefreshMineEvent,
 * opens the result screen with the returned amount, and finishes this activity.
 */
package com.soldato.myapplication.activitys.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshMineEvent;
import com.soldato.myapplication.beans.network_callback_beans.pay.WithdrawOrderResultBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.NumberFormatUtil;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_withdraw)
    TextFinishToolbar tbWithdraw;
    @BindView(R.id.et_withdraw_account)
    EditText etWithdrawAccount;
    @BindView(R.id.et_withdraw_money_num)
    EditText etWithdrawMoneyNum;
    @BindView(R.id.tv_withdraw_next_step)
    TextView tvWithdrawNextStep;
    @BindView(R.id.et_withdraw_name)
    EditText etWithdrawName;
    /**
     * The balance the typed amount is compared against. It is 0 when the "money" extra is absent,
     * in which case an amount such as 5 disables the button.
     */
    private double accountMoneyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding has to come before initView and initToolbar, because both use the bound views.
        ButterKnife.bind(this);
        accountMoneyNum = getIntent().getDoubleExtra("money", 0);
        initView();
        initToolbar();
    }

    private void initView() {
        etWithdrawMoneyNum.setHint("余额" + NumberFormatUtil.formatMoney(accountMoneyNum) + "元");
        etWithdrawMoneyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to at most two digits after the point, so "12.345" becomes "12.34"
                // with the cursor at the end. The setText call re-enters this watcher with the
                // shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etWithdrawMoneyNum.setText(s);
                        etWithdrawMoneyNum.setSelection(s.length());
                    }
                }
                // A lone "." is rewritten to "0." and the cursor is placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etWithdrawMoneyNum.setText(s);
                    etWithdrawMoneyNum.setSelection(2);
                }

                // A leading zero followed by anything other than a point is cut back to "0", so
                // "05" becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etWithdrawMoneyNum.setText(s.subSequence(0, 1));
                        etWithdrawMoneyNum.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text, or a value equal to zero, disables the button. isNotEmpty runs
                    // first, so Double.valueOf never sees an empty string.
                    if (StringUtils.isNotEmpty(s.toString()) && Double.valueOf(s.toString()) != 0) {
                        double inputMoney = Double.valueOf(s.toString());
                        // A nonzero third decimal digit makes inputMoney * 1000 % 10 nonzero. For
                        // 1.234, (int)(123.4) / 100.0 truncates the value to 1.23, that text
                        // replaces the input, and the button is enabled.
                        if (inputMoney * 1000 % 10 != 0) {
                            inputMoney = Double.parseDouble(s.toString());
                            String dd = "" + (int) (inputMoney * 100) / 100.0;
                            etWithdrawMoneyNum.setText(dd);
                            nextStepEnable();
                        }else {
                            // An amount above the balance from the intent disables the button,
                            // while an amount equal to it still enables the button.
                            if (inputMoney > accountMoneyNum) {
                                nextStepDisable();
                            } else {
                                nextStepEnable();
                            }
                        }

                    } else {
                        nextStepDisable();
                    }
                } catch (Exception e) {
                    // unparsable input is ignored
                }
            }

        });
    }

    /**
     * A disabled button is drawn at 20% opacity; nextStepEnable restores full opacity.
     */
    private void nextStepDisable() {
        tvWithdrawNextStep.setEnabled(false);
        tvWithdrawNextStep.setAlpha(0.2f);
    }

    private void nextStepEnable() {
        tvWithdrawNextStep.setEnabled(true);
        tvWithdrawNextStep.setAlpha(1f);
    }

    private void initToolbar() {
        tbWithdraw.setTitle("提现");
    }

    @OnClick(R.id.tv_withdraw_next_step)
    public void onClick() {
        // Account and name are both required; if either is empty, a toast is shown and no request
        // is sent.
        if (StringUtils.isEmpty(etWithdrawAccount.getText().toString()) || StringUtils.isEmpty(etWithdrawName.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), "请输入完整的提款信息");
            return;
        }
        // An empty amount skips the minimum check and is sent as it is. Any amount below 1 is
        // rejected with a toast.
        if (!etWithdrawMoneyNum.getText().toString().trim().equals("")) {
            if (Double.valueOf(etWithdrawMoneyNum.getText().toString().trim()) < 1) {
                ToastUtil.showToast(this, "金额不足1元,无法申请提现");
                return;
            }
        }

        // The button is disabled before posting so a second tap cannot send another request while
        // this one is in flight.
        tvWithdrawNextStep.setEnabled(false);
        OkHttpTools.post()
                .url("https://www.service.example/api/v2/account/out")
                .addParams("amount", etWithdrawMoneyNum.getText().toString())
                .addParams("cashAccount", etWithdrawAccount.getText().toString())
                .addParams("cashName", etWithdrawName.getText().toString())
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LogUtil.logi(" ************************* " + response);
                        WithdrawOrderResultBean bean = gson.fromJson(response, WithdrawOrderResultBean.class);
                        // The server's message is shown whether the request succeeded or failed.
                        ToastUtil.showToast(getApplicationContext(), bean.getMessage());
                        if (bean.isSuccess()) {
                            Intent intent = new Intent(WithdrawActivity.this, WithdrawAndChargeResultActivity.class);
                            intent.putExtra("amount", bean.getAmount());
                            // RefreshMineEvent is posted before this screen closes, so subscribers
                            // to that event are notified of the withdrawal.
                            EventBus.getDefault().post(new RefreshMineEvent());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The null check guards against the bound field being null when the
                        // callback finishes.
                        if (tvWithdrawNextStep != null)
                            tvWithdrawNextStep.setEnabled(true);
                    }
                });
    }
}
