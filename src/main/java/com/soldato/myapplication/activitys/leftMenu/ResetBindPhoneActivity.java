/*
 * Screen for rebinding a phone number, with an old-number field and a new-number field that each
 * have their own send-code button. A button first checks its number, then asks
 * OkHttpTools.sendCode to send a code. When the server reports success, the button is disabled and
 * its 60-second countdown shows the remaining seconds. When the countdown ends, the button is
 * enabled again with a retry label. onDestroy stops both timers.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

public class ResetBindPhoneActivity extends BanWaiActivity {
    @BindView(R.id.et_before_phone)
    EditText etBeforePhone;
    @BindView(R.id.et_after_phone)
    EditText etAfterPhone;
    @BindView(R.id.et_before_code)
    EditText etBeforeCode;
    @BindView(R.id.et_after_code)
    EditText etAfterCode;
    @BindView(R.id.tv_before_phone_time)
    TextView tvBeforePhoneTime;
    @BindView(R.id.tv_after_phone_time)
    TextView tvAfterPhoneTime;

    @OnClick(R.id.radio_back1)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_before_phone_time)
    void getBeforeCode() {
        String phone = etBeforePhone.getText().toString().trim();
        // Empty input and input shorter than 11 characters are rejected with a toast; longer input
        // passes this check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (phone.length() < 11) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        OkHttpTools.sendCode(phone, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean o) {
                // The server message is shown in both cases; only a successful response starts the
                // countdown and locks the button, so no second code can be requested until the
                // countdown ends.
                if (o.isSuccess()) {
                    ToastUtil.showToast(ResetBindPhoneActivity.this, o.getMessage());
                    beforeTimer.start();
                    tvBeforePhoneTime.setEnabled(false);
                } else {
                    ToastUtil.showToast(ResetBindPhoneActivity.this, o.getMessage());
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(ResetBindPhoneActivity.this, "数据加载失败，请稍后重试");
            }

            // A failed callback leaves the button enabled and shows no toast.
            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick(R.id.tv_after_phone_time)
    void getAfterCode() {
        String phone = etAfterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (phone.length() < 11) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        OkHttpTools.sendCode(phone, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean o) {
                // Same handling as for the old number, but it drives afterTimer and the new-number
                // button.
                if (o.isSuccess()) {
                    ToastUtil.showToast(ResetBindPhoneActivity.this, o.getMessage());
                    afterTimer.start();
                    tvAfterPhoneTime.setEnabled(false);
                } else {
                    ToastUtil.showToast(ResetBindPhoneActivity.this, o.getMessage());
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(ResetBindPhoneActivity.this, "数据加载失败，请稍后重试");
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * Counts down 60 seconds in 1-second ticks; integer division drops the fraction, e.g. 59400 ms
     * left shows "59".
     */
    private CountDownTimer beforeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // The null check skips the update when the bound view is not set at the time a tick
            // arrives.
            if (tvBeforePhoneTime != null) {
                tvBeforePhoneTime.setText(String.valueOf(l / 1000));
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and replaces the countdown with the retry label, so a new code
            // can be requested.
            if (tvBeforePhoneTime != null) {
                tvBeforePhoneTime.setEnabled(true);
                tvBeforePhoneTime.setText("重试");
            }
        }
    };

    /**
     * Same countdown as beforeTimer, driving the new-number button.
     */
    private CountDownTimer afterTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            if (tvAfterPhoneTime != null) {
                tvAfterPhoneTime.setText(String.valueOf(l / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (tvAfterPhoneTime != null) {
                tvAfterPhoneTime.setEnabled(true);
                tvAfterPhoneTime.setText("重试");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and finish calls from reaching the views after the screen
        // is destroyed.
        beforeTimer.cancel();
        afterTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_reset_bind_phone;
    }

    /**
     * No extra setup or data request is needed here; the screen acts only on button clicks.
     */
    @Override
    public void processingLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void requestData() {
    }
}
