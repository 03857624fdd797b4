/*
 * Drives the SMS-code step of phone login. It reads the phone number from the launching intent,
 * starts a 60-second resend countdown, and submits the code through LoginHttp as soon as six
 * characters are typed or next is tapped. Results come back through the LoginResultListener
 * methods: loginSuccess opens MainActivity on a cleared task, msgCodeSuccess restarts or unlocks
 * the countdown, and bindPhone prepares bindIntent for a third-party account. bindPhone then
 * either opens the one-key phone authentication page, whose token goes to OkHttpTools.oneKeyBind,
 * or sends the user straight to BindPhoneActivity. bindIntent is shared state: bindPhone creates
 * it, and the token listener and the custom bind view read it.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.leftMenu.BindPhoneActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.inter.LoginResultListener;
import com.soldato.myapplication.utils.DensityUtil;
import com.soldato.myapplication.utils.LoginHttp;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

public class MessageCodeActivity extends BanWaiActivity implements LoginResultListener {
    /**
     * Created in processingLogic with tokenResultListener. bindPhone uses it to show the one-key
     * auth page and request a token.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Read once in processingLogic from checkAuthEnvEnable(). It decides which branch bindPhone
     * takes.
     */
    private boolean can4GAuth;
    @BindView(R.id.et_login_telnum_code)
    EditText etLoginTelnumCode;
    /**
     * Created in requestData. The text watcher and every click handler call it, so it must exist
     * before the user can type or tap.
     */
    private LoginHttp loginHttp;
    private String phone;
    @BindView(R.id.rl_resend)
    LinearLayout rlResend;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Null until bindPhone runs. onTokenFailed returns early while it is null.
     */
    private Intent bindIntent;

    TokenResultListener tokenResultListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            // If parsing fails, tokenRet stays null and the method returns. It also returns when
            // the code is "600001". In both cases the auth page stays open; only a usable token
            // closes it and is sent to oneKeyBind.
            TokenRet tokenRet = null;
            try {
                tokenRet = JSON.parseObject(s, TokenRet.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tokenRet == null || "600001".equals(tokenRet.getCode())) {
                return;
            }
            authHelper.quitAuthActivity();
            OkHttpTools.buriedPoint("3");
            // Only the three callbacks decide where the user goes. Error and failure fall back to
            // manual binding in BindPhoneActivity.
            OkHttpTools.oneKeyBind(tokenRet.getToken(), new MyStringCallBack() {
                @Override
                public void onError() {
                    startManualBind();
                }

                @Override
                public void onFailed() {
                    startManualBind();
                }

                @Override
                public void onSuccess(Object result) {

                    // The raw result is cast to String and read as an EmptyEntityBean. On success,
                    // bindIntent starts with the target last set by bindPhone or the custom bind
                    // view, which is LoginNickNameActivity by default in the one-key branch.
                    EmptyEntityBean emptyEntityBean = new Gson().fromJson((String) result, EmptyEntityBean.class);
                    if (emptyEntityBean.isSuccess()) {
                        context.startActivity(bindIntent);
                    } else {
                        // Every failure shows the server message. Only code 10017 goes on to
                        // BindPhoneActivity with isRegister set; other codes keep the user on the
                        // current screen.
                        ToastUtil.showToast(context, emptyEntityBean.getMessage());
                        if(emptyEntityBean.getCode() == 10017 ){
                            bindIntent.setClass(context, BindPhoneActivity.class);
                            bindIntent.putExtra("isRegister", true);
                            context.startActivity(bindIntent);
                        }

                    }
                }
            });
        }

        @Override
        public void onTokenFailed(String s) {
            // The listener is registered as soon as authHelper is created, so a failure can arrive
            // before bindPhone has built bindIntent. In that case it is ignored.
            if (bindIntent == null) {
                return;
            }
            authHelper.quitAuthActivity();
            startManualBind();
        }
    };

    /**
     * Retargets the shared bindIntent to BindPhoneActivity, sets isRegister=true and starts it,
     * carrying the extras that bindPhone added. bindIntent must be non-null.
     */
    private void startManualBind() {
        bindIntent.setClass(context, BindPhoneActivity.class);
        bindIntent.putExtra("isRegister", true);
        context.startActivity(bindIntent);
    }
    /**
     * Counts 60,000 ms in 1,000 ms steps. Each tick shows the whole seconds left using integer
     * division: 59,800 ms remaining gives 59, shown as "59s后重新发送".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null checks keep a tick from failing once the bound views have been cleared.
            if (tvTime != null) {
                tvTime.setText((millisUntilFinished / 1000) + "s后重新发送");
            }

        }

        @Override
        public void onFinish() {
            // When the countdown ends, tvTime becomes clickable in the accent color with resend
            // text, so tapping it calls time() to request a new code.
            if (rlResend != null && tvTime != null) {
                tvTime.setEnabled(true);
                rlResend.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.colorAccent));
                tvTime.setText("重新发送");
            }

        }

    };

    public int layoutID() {
        return R.layout.activity_message_code;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // getStringExtra returns null if the "phone" extra is absent. That value is passed
        // unchanged to msgCode and phoneLogin.
        phone = getIntent().getStringExtra("phone");
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        // preLogin gets a 5,000 ms timeout. Both of its callbacks are empty, so its outcome never
        // changes what this screen does.
        authHelper.preLogin(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String s, String s1) {

            }
        });
        can4GAuth = authHelper.checkAuthEnvEnable().isCan4GAuth();
        etLoginTelnumCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves exactly six characters submits the code at once and
                // enables next. Typing a seventh character or deleting one disables next again,
                // and getting back to six submits again.
                String trim = etLoginTelnumCode.getText().toString();
                if (trim.length() == 6) {
                    loginHttp.phoneLogin(phone, trim);
                    tvNext.setSelected(true);
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setSelected(false);
                    tvNext.setEnabled(false);
                }
            }
        });
        // Runs 100 ms later on the UI thread. If InputMethodManager is unavailable, the field is
        // neither focused nor given the keyboard.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    etLoginTelnumCode.requestFocus();
                    inputManager.showSoftInput(etLoginTelnumCode, 0);
                }
            }
        }, 100);

        // The countdown starts with the screen. tvTime stays disabled until onFinish or a failed
        // resend enables it, and tvNext waits for six characters.
        timer.start();
        tvNext.setEnabled(false);
        tvTime.setEnabled(false);

    }

    @Override
    protected void requestData() {
        // Passes this activity for both arguments. Because the activity implements
        // LoginResultListener, LoginHttp's results can reach the callbacks below.
        loginHttp = new LoginHttp(this, this);
    }


    /**
     * On success the countdown restarts with tvTime locked. On failure tvTime is unlocked at once
     * so the user can retry. The server message is shown either way.
     */
    @Override
    public void msgCodeSuccess(EmptyEntityBean bean) {
        if (bean.success) {
            tvTime.setEnabled(false);
            ToastUtil.showToast(this, bean.message);
            timer.start();
        } else {
            tvTime.setEnabled(true);
            ToastUtil.showToast(this, bean.message);
        }
    }

    /**
     * NEW_TASK combined with CLEAR_TASK removes this login screen and everything below it, so
     * pressing back in MainActivity does not return here.
     */
    @Override
    public void loginSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Copies the third-party profile into a fresh bindIntent. openId is stored under "security"
     * and thirdType under "isNewAccount". NEW_TASK is set on every launch path.
     */
    @Override
    public void bindPhone(String nickName, String userIcon, String sex, String openId, String thirdType) {
        bindIntent = new Intent();
        bindIntent.putExtra("nickname", nickName);
        bindIntent.putExtra("avatar", userIcon);
        bindIntent.putExtra("sdksex", sex);
        bindIntent.putExtra("security", openId);
        bindIntent.putExtra("isNewAccount", thirdType);
        bindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // When one-key auth is available the token path is used. Otherwise the else branch goes
        // straight to BindPhoneActivity, the same way startManualBind does.
        if (can4GAuth) {
            authHelper.setAuthListener(tokenResultListener);
            // LoginNickNameActivity is the default target, used when oneKeyBind succeeds.
            bindIntent.setClass(context, LoginNickNameActivity.class);
            AuthUIConfig.Builder authUIConfigBuilder = new AuthUIConfig.Builder();
            // Dimension resources are read in pixels and passed through DensityUtil.px2dp. The
            // number field's X offset is negated, and the slogan, logo, checkbox and
            // switch-account link are hidden.
            authUIConfigBuilder.setNavColor(Color.WHITE)
                    .setNavText("")
                    .setNavTextColor(getResources().getColor(R.color.colorAccent))
                    .setNavReturnImgPath("back_black")
                    .setNavReturnScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setNavReturnImgWidth(29)
                    .setNavReturnImgHeight(29)
                    .setLogBtnText("一键绑定")
                    .setNumberSize(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_26)))
                    .setNumFieldOffsetY(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_96)))
                    .setNumberFieldOffsetX(-DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_70)))
                    .setNumberLayoutGravity(Gravity.START)
                    .setWebNavColor(Color.WHITE)
                    .setPrivacyOffsetY(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_157)))
                    .setProtocolGravity(Gravity.START)
                    .setPrivacyMargin(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_50)))
                    .setLogBtnWidth(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_149)))
                    .setLogBtnHeight(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_53)))
                    .setLogBtnOffsetY(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_253)))
                    .setSloganHidden(true)
                    .setSwitchOffsetY(DensityUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.dp_325)))
                    .setSwitchAccText("切换其他方式")
                    .setSwitchAccTextColor(getResources().getColor(R.color.colorAccent))
                    .setLogoImgPath("bg_leader")
                    .setLogoHidden(true)
                    .setAppPrivacyOne("服务条款、隐私条约", "https://www.appmaker.example/websiteabout/term")
                    .setPrivacyState(true)
                    .setCheckboxHidden(true)
                    .setSwitchAccHidden(true);

            // Custom "bind another way" view shown on the one-key auth page
            AuthRegisterViewConfig.Builder registerViewConfigBuilder = new AuthRegisterViewConfig.Builder();
            // Inflated with no parent and handed to the auth page as an extra view.
            final View customView = LayoutInflater.from(this).inflate(R.layout.item_other_bind, null);
            registerViewConfigBuilder.setRootViewId(0);
            registerViewConfigBuilder.setView(customView);
            // This callback only retargets bindIntent to BindPhoneActivity; the tv_other click
            // listener below is what starts it.
            registerViewConfigBuilder.setCustomInterface(new CustomInterface() {
                @Override
                public void onClick(Context context) {
                    bindIntent.setClass(context, BindPhoneActivity.class);
                    bindIntent.putExtra("isRegister", true);
                }
            });
            customView.findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindIntent.setClass(context, BindPhoneActivity.class);
                    bindIntent.putExtra("isRegister", true);
                    startActivity(bindIntent);
                }
            });
            authHelper.addAuthRegistViewConfig("其他方式登录", registerViewConfigBuilder.build());
            authHelper.setAuthUIConfig(authUIConfigBuilder.create());
            // Requests the token with a 6,000 ms timeout. The result arrives in
            // tokenResultListener, which closes the page and either binds or falls back to manual
            // binding.
            authHelper.getLoginToken(6000);
        } else {
            bindIntent.setClass(context, BindPhoneActivity.class);
            bindIntent.putExtra("isRegister", true);
            context.startActivity(bindIntent);
        }
    }

    /**
     * resend and time do the same thing: they lock tvTime and ask for a new code. msgCodeSuccess
     * then restarts the countdown or unlocks tvTime again.
     */
    @OnClick(R.id.tv_resend)
        // 重新发送
    void resend() {
        tvTime.setEnabled(false);
        loginHttp.msgCode(phone);
    }

    @OnClick(R.id.tv_time)
        // 重新发送
    void time() {
        tvTime.setEnabled(false);
        loginHttp.msgCode(phone);
    }

    /**
     * Each third-party login is handed to LoginHttp, which was built with this activity as its
     * listener.
     */
    @OnClick(R.id.iv_login_wb)
        // 微博登录
    void loginWb() {
        loginHttp.wbLogin();
    }

    @OnClick(R.id.iv_login_qq)
        // qq登录
    void loginQq() {
        loginHttp.qqLogin();
    }

    @OnClick(R.id.iv_login_wx)
        // 微信登录
    void loginWX() {
        loginHttp.wxLogin();
    }

    /**
     * Submits the field's current text. tvNext is only enabled at six characters, and by then the
     * watcher has already sent the same code once.
     */
    @OnClick(R.id.tv_next)
        // 下一步
    void next() {
        loginHttp.phoneLogin(phone, etLoginTelnumCode.getText().toString());
    }

    @OnClick(R.id.iv_navigation_icon)
        // 返回
    void back() {
        finish();
    }
    /**
     * Forwards every activity result to UMShareAPI, so the third-party login flows started above
     * receive their authorization results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks and onFinish once the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

}
