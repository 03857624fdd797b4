/*
 * Binds a phone number with an SMS code, either during sign-up or as a later account step, chosen
 * by the isRegister extra. Sending a code starts a 60-second timer that keeps the send button
 * disabled and shows the seconds left. Completing checks the number and the code, then calls the
 * bind request. On success, the sign-up path passes its login extras on to the nickname screen.
 * The other path records the binding, posts an event and closes.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.login.LoginNickNameActivity;
import com.soldato.myapplication.beans.eventbus_bean.BindPhoneEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心绑定手机号/登录绑定手机号
 */

public class BindPhoneActivity extends BanWaiActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_phone_time)
    TextView tvPhoneTime;

    /**
     * Read once from the starting Intent; it decides where a successful bind leads.
     */
    private boolean isRegister;
    /**
     * Runs 60 s with a tick each second, and is only started after the server confirms that a code
     * was sent.
     */
    private CountDownTimer codeTimer=new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 59,400 ms shows "59s". The null check
            // guards against the view field having been cleared.
            if (tvPhoneTime != null)
                //倒计时显示剩余秒数
                tvPhoneTime.setText(String.valueOf(millisUntilFinished / 1000) + "s" + "后重新发送");
        }

        @Override
        public void onFinish() {
            if (tvPhoneTime != null) {
                // Re-enables the button and labels it for a retry.
                tvPhoneTime.setEnabled(true);
                tvPhoneTime.setSelected(true);
                tvPhoneTime.setText("重试");
            }
        }
    };

    @Override
    public int layoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        tvPhoneTime.setSelected(false);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish once the screen is gone.
        codeTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_phone_time)
    void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        // Only a lower bound is checked: numbers shorter than 11 characters are rejected, and
        // longer ones pass.
        if (phone.length() < 11) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        //发送验证码
        OkHttpTools.sendCode(phone, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean emptyEntityBean) {
                // The call can succeed with isSuccess false. Then only the server message is
                // shown, and the button stays enabled so the user can try again.
                if (emptyEntityBean.isSuccess()) {
                    ToastUtil.showToast(BindPhoneActivity.this, emptyEntityBean.getMessage());
                    codeTimer.start();
                    // The button stays disabled until the timer's onFinish re-enables it.
                    tvPhoneTime.setEnabled(false);
                    tvPhoneTime.setSelected(true);
                } else {
                    ToastUtil.showToast(BindPhoneActivity.this, emptyEntityBean.getMessage());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick(R.id.tv_complete)
    void complete(View view) {
        // Taps that AntiShakeUtils flags as repeats are ignored before any check.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (phone.length() < 11) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        // The code must have at least six characters; as with the phone number, longer input
        // passes.
        if (code.length() < 6) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return;
        }
        //绑定
        OkHttpTools.bindPhone(phone, code, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean emptyEntityBean) {
                // In sign-up, the login extras this screen received are passed on unchanged to the
                // nickname screen, and this screen is not finished.
                if (isRegister) {
                    Intent i = new Intent(BindPhoneActivity.this, LoginNickNameActivity.class);
                    i.putExtra("nickname", getIntent().getStringExtra("nickname"));
                    i.putExtra("avatar", getIntent().getStringExtra("avatar"));
                    i.putExtra("sdksex", getIntent().getStringExtra("sdksex"));
                    i.putExtra("security", getIntent().getStringExtra("security"));
                    i.putExtra("isNewAccount", getIntent().getStringExtra("isNewAccount"));
                    startActivity(i);
                } else {
                    ToastUtil.showToast(BindPhoneActivity.this, "绑定成功");
                    // Records the binding locally, then posts BindPhoneEvent to EventBus
                    // subscribers before closing.
                    SharedPrefUtil.putBoolean(context, "key_bind_phone", true);
                    EventBus.getDefault().post(new BindPhoneEvent());
                    finish();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });

    }

}
