/*
 * Signs a user in by one of three routes and leaves once a login completes. In requestData the
 * carrier helper is created with tokenResultListener; if 4G auth is available it is asked for a
 * token, and a real token goes to loginHttp.oneKeyLogin. Otherwise an 11-character number enables
 * the code button, which asks loginHttp for an SMS code, or the user taps QQ, WeChat or Weibo.
 * LoginHttp reports back through the LoginResultListener methods here: a sent code opens
 * MessageCodeActivity, a new third-party account opens BindPhoneActivity, and a finished login
 * starts MainActivity as a fresh task.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.leftMenu.BindPhoneActivity;
import com.soldato.myapplication.beans.eventbus_bean.FinishNewLoginEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.inter.LoginResultListener;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.LoginHttp;
import com.soldato.myapplication.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login on demand (a visitor touching something that needs an account). The carrier one-key login
 * is tried when the device allows it; otherwise the phone number gets an SMS code, and QQ, WeChat
 * and Weibo go through LoginHttp.
 */
public class NewLoginActivity extends BanWaiActivity implements LoginResultListener, View.OnClickListener {

    private EditText etPhone;
    private TextView tvGetCode;
    private LoginHttp loginHttp;
    private PhoneNumberAuthHelper authHelper;
    private String phone;

    /**
     * Both callbacks use authHelper and loginHttp, so they depend on requestData and
     * processingLogic having set those fields.
     */
    private final TokenResultListener tokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            TokenRet tokenRet = null;
            try {
                // If parsing fails, tokenRet stays null and the check below returns without doing
                // anything.
                tokenRet = JSON.parseObject(s, TokenRet.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 600001 only reports that the carrier page is showing.
            if (tokenRet == null || "600001".equals(tokenRet.getCode())) {
                return;
            }
            // Closes the carrier page before the token is exchanged for a login.
            authHelper.quitAuthActivity();
            loginHttp.oneKeyLogin(tokenRet.getToken());
        }

        @Override
        public void onTokenFailed(String s) {
            // Any failure just closes the carrier page, leaving the SMS and third-party options on
            // this screen.
            authHelper.quitAuthActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent runs only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        loginHttp.dismiss();
        super.onDestroy();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_login_new;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        loginHttp = new LoginHttp(this, this);
        etPhone = findViewById(R.id.et_phone);
        tvGetCode = findViewById(R.id.tv_get_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        findViewById(R.id.iv_wb).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Starts disabled because the field starts empty. The watcher below is the only thing that
        // enables it.
        tvGetCode.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text must be exactly 11 characters: 10 or 12 keep the button
                // disabled, and 11 enables and selects it. The characters are not checked to be
                // digits.
                boolean complete = s.toString().trim().length() == 11;
                tvGetCode.setEnabled(complete);
                tvGetCode.setSelected(complete);
            }
        });
    }

    @Override
    protected void requestData() {
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        // Without 4G auth no token is requested, and the screen offers only the SMS and
        // third-party options.
        if (authHelper.checkAuthEnvEnable().isCan4GAuth()) {
            authHelper.getLoginToken(6000);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that AntiShakeUtils marks invalid are dropped before the switch.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Saved so msgCodeSuccess can hand the same number to the code page.
                phone = etPhone.getText().toString().trim();
                loginHttp.msgCode(phone);
                break;
            case R.id.iv_qq:
                loginHttp.qqLogin();
                break;
            case R.id.iv_wx:
                loginHttp.wxLogin();
                break;
            case R.id.iv_wb:
                loginHttp.wbLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, so the social SDK screens it opens can
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The code was sent: the code page takes the number and logs in.
     */
    @Override
    public void msgCodeSuccess(EmptyEntityBean bean) {
        // If the reply is not successful, its message is shown and the user stays on this screen.
        if (bean.isSuccess()) {
            Intent intent = new Intent(this, MessageCodeActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, bean.getMessage());
        }
    }

    @Override
    public void loginSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so pressing back from MainActivity
        // does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A new third-party account binds a phone number first, with its profile carried along.
     */
    @Override
    public void bindPhone(String nickName, String userIcon, String sex, String openId, String thirdType) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("nickname", nickName);
        intent.putExtra("avatar", userIcon);
        intent.putExtra("sdksex", sex);
        // The extra keys are used as they stand: openId is sent under "security", thirdType under
        // "isNewAccount", and isRegister is always true from here.
        intent.putExtra("security", openId);
        intent.putExtra("isNewAccount", thirdType);
        intent.putExtra("isRegister", true);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishNewLoginEvent event) {
        finish();
    }
}
