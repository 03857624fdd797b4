package com.soldato.myapplication.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseLoginActivity;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CodeTextView;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone-number login with an SMS code. A response carrying "security" continues into registration,
 * and one without it completes the login directly.
 */
public class TelNumLoginActivity extends BaseLoginActivity{
    @BindView(R.id.tb_login_telnum)
    TextFinishToolbar tbLoginTelnum;
    @BindView(R.id.tv_login_telnum_welcome)
    TextView tvLoginTelnumWelcome;
    @BindView(R.id.et_login_telnum_id)
    EditText etLoginTelnumId;
    @BindView(R.id.tv_login_telnum_code)
    CodeTextView tvLoginTelnumCode;
    @BindView(R.id.rl_login_telnum_id)
    RelativeLayout rlLoginTelnumId;
    @BindView(R.id.et_login_telnum_code)
    EditText etLoginTelnumCode;
    @BindView(R.id.rl_login_telnum_code)
    RelativeLayout rlLoginTelnumCode;
    @BindView(R.id.btn_login_telnum)
    Button btnLoginTelnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telnum_login);
        ButterKnife.bind(this);
        setStatuColor(true);
        setStatuContent(true);
        initStatuBar();
        tbLoginTelnum.setTitle("");
        tbLoginTelnum.setNavigationText("");
        tbLoginTelnum.showDivider(false);
        etLoginTelnumId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code sender is set to status 1 only when the number is exactly 11
                // characters. At 10 or 12 it goes back to 0.
                if (etLoginTelnumId.getText().toString().length()==11){
                    tvLoginTelnumCode.setStatus(1);
                }else {
                    tvLoginTelnumCode.setStatus(0);
                }
            }
        });
        etLoginTelnumCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login is enabled only at exactly 6 code characters. At 5 or 7 it is dimmed and
                // disabled again.
                if (etLoginTelnumCode.getText().toString().length()==6){
                    btnLoginTelnum.setAlpha(1f);
                    btnLoginTelnum.setEnabled(true);
                }else {
                    btnLoginTelnum.setAlpha(0.1f);
                    btnLoginTelnum.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen puts focus back on the phone field
        // and raises the keyboard.
        etLoginTelnumId.setFocusable(true);
        etLoginTelnumId.setFocusableInTouchMode(true);
        etLoginTelnumId.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etLoginTelnumId.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etLoginTelnumId, 0);
    }

    @OnClick({R.id.tv_login_telnum_code, R.id.btn_login_telnum})
    public void onClick(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.tv_login_telnum_code:
                // Status 2 is set only when the send succeeds. The server's message is shown
                // whether or not it does.
                OkHttpUtils.post().url("https://www.service.example/api/v2/register/sendCode")
                        .addParams("mobile", etLoginTelnumId.getText().toString())
                        .addParams("token", SharedPrefUtil.getString(TelNumLoginActivity.this, "token", ""))
                        .addParams("secret", AES.encode())
                        .build().execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("TelNumLoginActivity --> SENDCODE --> response :" + response);
                            Gson gson = new Gson();
                            EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                            if (eeb.isSuccess()) {
                                tvLoginTelnumCode.setStatus(2);
                            }
                            ToastUtil.showToast(TelNumLoginActivity.this, eeb.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
                break;
            //验证码登录
            case R.id.btn_login_telnum:
                // Sends the phone and code with os "android". The previous chat account is logged
                // out on any successful login, before the branch below.
                OkHttpUtils.post().url("https://www.service.example/api/v2/login")
                        .addParams("mobile", etLoginTelnumId.getText().toString())
                        .addParams("code", etLoginTelnumCode.getText().toString())
                        .addParams("os", "android")
                        .addParams("token", SharedPrefUtil.getString(TelNumLoginActivity.this, "token", ""))
                        .addParams("secret", AES.encode())
                        .build().execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("TelNumLoginActivity --> LOGIN --> response :" + response);
                            Gson gson = new Gson();
                            LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                            if (loginBean.isSuccess()) {
                                //退出上个融云账号
                                RongIM.getInstance().logout();
                                //有security时继续走注册逻辑，否则直接保存用户信息
                                if (StringUtils.isNotEmpty(loginBean.getSecurity())) {
                                    // isNewAccount and security are passed to the nickname step.
                                    // security later reaches the profile post as its "key".
                                    Intent intent = new Intent(TelNumLoginActivity.this, LoginNickNameActivity.class);
                                    intent.putExtra("isNewAccount", loginBean.getIsNewAccount());
                                    intent.putExtra("security", loginBean.getSecurity());
                                    startActivity(intent);
                                } else {
                                    //save entity data into sharedPreference
                                    SaveUserBeanUtils.save(TelNumLoginActivity.this, loginBean.getEntity());
                                    EventBus.getDefault().post(new FinishLoginEvent());
                                    //链接融云
                                    RongCloudUtil.initConnect(TelNumLoginActivity.this);
                                }
                            } else {
                                // On failure only the server message is shown. The entered number
                                // and code stay, so the user can retry.
                                ToastUtil.showToast(TelNumLoginActivity.this, loginBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
                break;
        }
    }
}
