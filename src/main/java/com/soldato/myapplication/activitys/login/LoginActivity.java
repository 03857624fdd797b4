/*
 * Handles phone-number login with an SMS code, plus third-party login. setView inflates the
 * layout, wires the views and text watchers, and creates an SMS content observer that is given
 * mHandler. onResume registers that observer and onPause unregisters it. Code requests and logins
 * go through OkHttpTools with a loading dialog shown and the tapped control disabled until a
 * callback arrives. A successful login either hands off to LoginNickNameActivity, or saves the
 * user, posts FinishLoginEvent (which closes this screen), updates the push id and reconnects
 * RongIM.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.SuspendAnAccountEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginBean;
import com.soldato.myapplication.dialog.LoginDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusUtils;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.utils.observer.SmsObserver;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CodeTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseCommonActivity implements View.OnClickListener {
    /**
     * The handler checks for this message code before treating msg.obj as a verification code
     * string.
     */
    public static final int MSG_RECEIVED_CODE = 1;
    /**
     * onResume registers this with the content resolver, so it has to exist by then. It is created
     * in setView.
     */
    private SmsObserver mObserver;
    public TextView tvLoginHint;

    @Override
    public void loadData() {
        // Shows the loaded state at once, because this screen fetches nothing before display.
        loadLayout.showSuccess();
    }

    private LoginDialog loginDialog;
    TextView tvLogin;
    public ImageView ivLoginWb;
    public ImageView ivLoginWx;
    public ImageView ivLoginQq;
    CodeTextView tvLoginTelnumCode;
    EditText etLoginTelnumCode;
    EditText etLoginTelnumId;
    TextView tvBottom;
    /**
     * Set to the platform chosen by the most recent third-party login button.
     */
    private SHARE_MEDIA shrareMedia;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. For MSG_RECEIVED_CODE it writes the code into the code field, which in turn
     * runs that field's watcher.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECEIVED_CODE) {
                String code = (String) msg.obj;
                etLoginTelnumCode.setText(code);
            }
        }
    };

    @Override
    public View setView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_new_login, null);
        // The dialog and its text view are created once, so each request can change the hint
        // before showing the same dialog.
        loginDialog = new LoginDialog(this);
        tvLoginHint = (TextView) loginDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        tvBottom = (TextView) inflate.findViewById(R.id.tv_bottom);
        tvLogin = (TextView) inflate.findViewById(R.id.tv_login);
        ivLoginWb = (ImageView) inflate.findViewById(R.id.iv_login_wb);
        ivLoginWx = (ImageView) inflate.findViewById(R.id.iv_login_wx);
        ivLoginQq = (ImageView) inflate.findViewById(R.id.iv_login_qq);
        tvLoginTelnumCode = (CodeTextView) inflate.findViewById(R.id.tv_login_telnum_code);
        etLoginTelnumCode = (EditText) inflate.findViewById(R.id.et_login_telnum_code);
        etLoginTelnumId = (EditText) inflate.findViewById(R.id.et_login_telnum_id);
        etLoginTelnumCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly six characters enable the login button at full opacity. Any other
                // length, including an empty field after it is cleared, disables it at half
                // opacity.
                if (etLoginTelnumCode.getText().toString().length() == 6) {
                    tvLogin.setAlpha(1);
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setAlpha((float) 0.50);
                    tvLogin.setEnabled(false);
                }
            }
        });
        etLoginTelnumId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An 11-character phone number switches the code button to status 1, and any other
                // length switches it back to 0. Status 2 is set only after a code has been sent
                // successfully.
                if (etLoginTelnumId.getText().toString().length() == 11) {
                    tvLoginTelnumCode.setStatus(1);
                } else {
                    tvLoginTelnumCode.setStatus(0);
                }
            }
        });
        SpannableString ss = new SpannableString("登陆班外代表您同意班外 服务条款 和 隐私条约");
        // Span ends are exclusive, so 12–16 underlines characters 12 to 15 (the terms phrase) and
        // 19–23 underlines 19 to 22 (the privacy phrase), the last four of the 23 characters.
        ss.setSpan(new UnderlineSpan(), 12, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 19, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBottom.setText(ss);
        // The button starts disabled at 0.1 opacity. Once the code watcher has run, it uses 0.5
        // for the disabled look.
        tvLogin.setAlpha((float) 0.10);
        tvLogin.setEnabled(false);
        tvLogin.setOnClickListener(this);
        tvLoginTelnumCode.setOnClickListener(this);
        ivLoginWb.setOnClickListener(this);
        ivLoginQq.setOnClickListener(this);
        ivLoginWx.setOnClickListener(this);
        tvBottom.setOnClickListener(this);

        // Receives mHandler, so codes read from the SMS provider can fill the code field on the
        // handler's thread.
        mObserver = new SmsObserver(this, mHandler);

        return inflate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //用完回调要注销掉，否则可能会出现内存泄露
        getContentResolver().unregisterContentObserver(mObserver);
    }

    @Override
    public void initToolbar() {
        StatusUtils.setCommonToolbar(tbBaseCommon, flBaseCommon);
        homeDivide.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_telnum_code:
                // Turning off both clickable and enabled stops repeated taps from starting several
                // code requests. Every callback path turns them back on.
                tvLoginTelnumCode.setClickable(false);//防抖
                tvLoginTelnumCode.setEnabled(false);
                tvLoginHint.setText("获取验证码...");
                loginDialog.show();//显示提示框
                // Sends the phone field's current text. This callback receives the response
                // already as an EmptyEntityBean, unlike the login callback, which receives a JSON
                // string.
                OkHttpTools.sendCode(etLoginTelnumId.getText().toString(), new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        loginDialog.dismiss();
                        tvLoginTelnumCode.setClickable(true);
                        tvLoginTelnumCode.setEnabled(true);
                        EmptyEntityBean eeb = (EmptyEntityBean) response;
                        if (eeb.success) {
                            // Status 2 is set only after the server reports success. Focus then
                            // moves to the code field for typing or autofill.
                            tvLoginTelnumCode.setStatus(2);
                            etLoginTelnumCode.setFocusable(true);
                            etLoginTelnumCode.setFocusableInTouchMode(true);
                            etLoginTelnumCode.requestFocus();
                            etLoginTelnumCode.requestFocusFromTouch();
                            ToastUtil.showToast(LoginActivity.this,eeb.message);
                        } else {
                            ToastUtil.showToast(LoginActivity.this,eeb.message);
                        }
                    }

                    @Override
                    public void onError() {
                        loginDialog.dismiss();
                        tvLoginTelnumCode.setClickable(true);
                        tvLoginTelnumCode.setEnabled(true);
                    }

                    @Override
                    public void onFailed() {
                        loginDialog.dismiss();
                        tvLoginTelnumCode.setClickable(true);
                        tvLoginTelnumCode.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_login://登陆
                tvLogin.setClickable(false);//防抖
                tvLogin.setEnabled(false);
                if (loginDialog!=null){
                    tvLoginHint.setText("登录中...");
                    loginDialog.show();//显示提示框
                }
                // Sends the phone number and code. Every callback path re-enables the login
                // button. Every path except a successful login also clears the code and dismisses
                // the dialog.
                OkHttpTools.login(etLoginTelnumId.getText().toString(),
                        etLoginTelnumCode.getText().toString(), new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object loginResponse) {
                                // The response arrives as a raw JSON string and is parsed into a
                                // LoginBean here.
                                Gson gson = new Gson();
                                LoginBean loginBean =
                                        gson.fromJson((String) loginResponse, LoginBean.class);
                                if (loginBean.isSuccess()) {
                                    //保存部分信息
                                    saveInfo(loginBean);
                                    tvLogin.setClickable(true);
                                    tvLogin.setEnabled(true);
                                } else {
                                    // Only these two codes finish this screen, set
                                    // StaticConstant.suspendAnAccount and post
                                    // SuspendAnAccountEvent. Any other failure just resets the
                                    // form.
                                    if (!TextUtils.isEmpty(loginBean.getCode())
                                            && (TextUtils.equals(loginBean.getCode(), "10602") ||
                                                TextUtils.equals(loginBean.getCode(), "10605"))) {
                                        finish();
                                        StaticConstant.suspendAnAccount = true;
                                        EventBus.getDefault().post(new SuspendAnAccountEvent());
                                    }
                                    // Clearing the code triggers the code watcher, which disables
                                    // the button, so the re-enable below must come after it.
                                    etLoginTelnumCode.setText("");
                                    loginDialog.dismiss();
                                    tvLogin.setClickable(true);
                                    tvLogin.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError() {
                                // Network error and failure paths reset the form the same way as a
                                // rejected login, without the account-code check.
                                etLoginTelnumCode.setText("");
                                loginDialog.dismiss();
                                tvLogin.setClickable(true);
                                tvLogin.setEnabled(true);
                            }

                            @Override
                            public void onFailed() {
                                etLoginTelnumCode.setText("");
                                loginDialog.dismiss();
                                tvLogin.setClickable(true);
                                tvLogin.setEnabled(true);
                            }
                        });
                break;
            // The whole bottom text is one click target, so both underlined phrases open the same
            // terms page in WebviewActivity.
            case R.id.tv_bottom://跳转网页
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title", "使用条款");
                intent.putExtra("url", "https://www.app.example/websiteabout/term");
                startActivity(intent);
                break;
            // Each third-party button disables itself, shows the dialog, records the platform and
            // starts the login through UmengShareUtils. The result comes back through
            // onActivityResult.
            case R.id.iv_login_qq://qq登陆
                ivLoginQq.setClickable(false);//防抖
                ivLoginQq.setEnabled(false);
                loginDialog.show();
                shrareMedia = SHARE_MEDIA.QQ;
                UmengShareUtils.Login(this, SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_wx://微信登陆
                ivLoginWx.setClickable(false);//防抖
                ivLoginWx.setEnabled(false);
                loginDialog.show();
                shrareMedia = SHARE_MEDIA.WEIXIN;
                UmengShareUtils.Login(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_wb://新浪微博
                ivLoginWb.setClickable(false);//防抖
                ivLoginWb.setEnabled(false);
                loginDialog.show();
                shrareMedia = SHARE_MEDIA.SINA;
                UmengShareUtils.Login(this, SHARE_MEDIA.SINA);
                break;
        }
    }

    private void saveInfo(LoginBean loginBean) {
        // Resets the saved match-list flag and drops any existing RongIM connection before the new
        // login is handled.
        SharedPrefUtil.putBoolean(LoginActivity.this, "key_match_list_save", false);
        RongIM.getInstance().logout();//先登出融云连接
        StaticConstant.isRongCloudconnect = false;
        // A non-empty security value sends the user to LoginNickNameActivity with isNewAccount and
        // security. This screen stays open, and no user entity is saved on this branch.
        if (StringUtils.isNotEmpty(loginBean.getSecurity())) {
            Intent intentNick = new Intent(this, LoginNickNameActivity.class);
            intentNick.putExtra("isNewAccount", loginBean.getIsNewAccount());
            intentNick.putExtra("security", loginBean.getSecurity());
            startActivity(intentNick);
            loginDialog.dismiss();
        } else {
            // Otherwise the returned entity is saved, and the FinishLoginEvent posted below closes
            // this screen through onMessageEvent.
            SaveUserBeanUtils.save(LoginActivity.this, loginBean.getEntity());
            loginDialog.dismiss();
            EventBus.getDefault().post(new FinishLoginEvent());
            //获取推送的id
            String registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
            // The push id is sent only when it is non-null and not blank, together with the token
            // read from shared preferences and an AES-derived secret.
            if (registrationID != null && !registrationID.trim().equals("")) {
                OkHttpUtils.post()//更新推送id
                        .url("https://www.app.example/api/v2/user/clientid/update")
                        .addParams("token",
                                SharedPrefUtil.getString(LoginActivity.this, "token", ""))
                        .addParams("clientId", JPushInterface.getRegistrationID(LoginActivity.this))
                        .addParams("secret", AES.encode())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                // The response is only logged, and nothing else depends on it.
                                LogUtil.logi("LoginActivity --> PUSH_ID_UPDATE --> response :" + response);
                            }
                        });
            }
            // Opens a new RongIM connection after the logout at the start of this method.
            RongCloudUtil.initConnect(LoginActivity.this);//登录成功后建立融云连接
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering with descendants included means changes anywhere under the SMS provider
        // reach mObserver. onPause removes it each time, so registrations stay paired across
        // resumes.
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, mObserver);
        etLoginTelnumId.setFocusable(true);
        etLoginTelnumId.setFocusableInTouchMode(true);
        etLoginTelnumId.requestFocus();
        // On every resume, focuses the phone field and asks the input method to show the keyboard.
        InputMethodManager inputManager = (InputMethodManager) etLoginTelnumId.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etLoginTelnumId, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI, which needs them to complete the third-party logins
        // started in onClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public so code outside this class can close the shared loading dialog.
     */
    public void dialogDismiss() {
        loginDialog.dismiss();
    }

}
