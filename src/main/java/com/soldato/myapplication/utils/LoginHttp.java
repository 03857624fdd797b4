/*
 * Runs QQ, WeChat and Weibo login through the share SDK, phone code login, one-key login and the
 * SMS code request, and reports results to the LoginResultListener kept by BaseRequest. One
 * LoginDialog built in the constructor serves as the loading indicator for all attempts made
 * through this object, and its hint text is rewritten as a request moves on. A third-party login
 * goes from threeLogin to the SDK's user-info callback, then to a finishLogin overload that posts
 * to the backend. A successful server reply either leads to nickname setup or phone binding when a
 * security value comes back, or stores the user and calls loginSuccess. The ban codes 10602 and
 * 10605 finish the screen, set a static flag and post a SuspendAnAccountEvent.
 */
package com.soldato.myapplication.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.login.LoginNickNameActivity;
import com.soldato.myapplication.beans.eventbus_bean.SuspendAnAccountEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginBean;
import com.soldato.myapplication.dialog.LoginDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.inter.BaseRequest;
import com.soldato.myapplication.inter.LoginRequestListener;
import com.soldato.myapplication.inter.LoginResultListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc：登录请求
 */
public class LoginHttp extends BaseRequest<LoginResultListener> implements LoginRequestListener {

    /**
     * Label inside the dialog's custom view; threeLogin and phoneLogin change its text to show
     * which stage the login has reached.
     */
    private final TextView tvLoginHint;
    private LoginDialog loginDialog;

    public LoginHttp(BanWaiActivity context, LoginResultListener listener) {
        super(context, listener);

        // Created once and reused for every attempt through this object; the lookup below needs
        // the dialog's custom view to contain R.id.tv_dialog_load.
        loginDialog = new LoginDialog(context);
        tvLoginHint = loginDialog.getCustomView().findViewById(R.id.tv_dialog_load);
    }

    /**
     * 取消加载中弹窗
     */
    public void dismiss(){
        // Lets the caller close the shared loading dialog outside the request callbacks; a
        // third-party result that arrives after this is dropped by the isShowing check in
        // onComplete.
        loginDialog.dismiss();
    }

    /**
     * qq登录
     */
    @Override
    public void qqLogin() {
        loginDialog.show();
        // Each entry point sends its own event code before its request: 1 SMS code, 2 phone, 3
        // one-key, 4 Weibo, 5 QQ, 6 WeChat.
        OkHttpTools.buriedPoint("5");
        threeLogin(SHARE_MEDIA.QQ);
    }

    /**
     * 微信登录
     */
    @Override
    public void wxLogin() {
        loginDialog.show();
        OkHttpTools.buriedPoint("6");
        threeLogin(SHARE_MEDIA.WEIXIN);
    }

    /**
     * 微博登录
     */
    @Override
    public void wbLogin() {
        loginDialog.show();
        OkHttpTools.buriedPoint("4");
        threeLogin(SHARE_MEDIA.SINA);
    }

    /**
     * 第三方登录
     * @param shareMedia 请求方式
     */
    private void threeLogin(SHARE_MEDIA shareMedia) {
        // If the chosen app is not installed, a toast names it, the dialog the caller just showed
        // is closed, and no SDK call is made.
        if(!UMShareAPI.get(context).isInstall(context,shareMedia)){ //检查客户端是否安装
            if (shareMedia == SHARE_MEDIA.QQ) {
                ToastUtil.showToastLong(context, "您还没有安装QQ，请更换其它登陆方式");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showToastLong(context, "您还没有安装微信，请更换其它登陆方式");
            } else if (shareMedia == SHARE_MEDIA.SINA) {
                ToastUtil.showToastLong(context, "您还没有安装微博，请更换其它登陆方式");
            }
            loginDialog.dismiss();
            return;
        }

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true); //开启后授权与获取信息都在一次过程中完成,否则需要分别调一次登录和获取信息
        // The config goes onto the shared UMShareAPI instance before getPlatformInfo, so
        // authorisation and profile fetch come back together in onComplete.
        UMShareAPI.get(context).setShareConfig(config);

        // Of the four SDK callbacks only onComplete goes on to the backend; onError and onCancel
        // just close the dialog and log, and the listener is not told.
        UMShareAPI.get(context).getPlatformInfo(this.context, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                tvLoginHint.setText("连接中...");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                tvLoginHint.setText("正在登录...");
                // A result is ignored once the dialog is closed, for example by dismiss(), so an
                // abandoned login does not reach the server.
                if (loginDialog != null && loginDialog.isShowing()) {
                    String openid = data.get("openid");
                    String uid = data.get("uid");
                    String name = data.get("name");
                    String gender = data.get("gender");
                    // Only iconurl gets an empty-string default; openid, uid, name and gender may
                    // be null and are passed on as they are.
                    String iconurl = data.get("iconurl") == null ? "" : data.get("iconurl");
                    if (platform.equals(SHARE_MEDIA.QQ)) {
                        finishLogin("QQ", uid, name, gender, iconurl, shareMedia);
                    } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                        // WeChat uses the seven-argument overload, which also sends openid as
                        // sourceKey; QQ and the else branch, which here can only be Weibo, send
                        // uid alone.
                        finishLogin("WEIXIN", uid, openid, name, gender, iconurl, shareMedia);
                    } else {
                        finishLogin("SINA", uid, name, gender, iconurl, shareMedia);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                loginDialog.dismiss();
                LogUtil.logi("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                loginDialog.dismiss();
                LogUtil.logi("已取消");
            }
        });
    }

    /**
     * 手机号登录
     * @param account 手机号
     * @param password 验证码
     */
    @Override
    public void phoneLogin(String account, String password) {
        // The hint is set before show, so the dialog does not open with text left from an earlier
        // third-party attempt.
        tvLoginHint.setText("登录中...");
        loginDialog.show();
        OkHttpTools.buriedPoint("2");
        OkHttpTools.login(account, password, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The untyped callback hands the body over as an Object that is cast to String;
                // fromJson throws if the body is not valid JSON.
                LoginBean bean = new Gson().fromJson((String) response, LoginBean.class);
                if (bean.isSuccess()) {
                    saveInfo(bean);
                } else {
                    ToastUtil.showToast(context, bean.getMessage());
                    // Besides the toast, either of these two codes finishes the screen, sets the
                    // global flag and posts the event; any other failure only shows the toast and
                    // closes the dialog.
                    if (!TextUtils.isEmpty(bean.getCode()) && (TextUtils.equals(bean.getCode(), "10602") || TextUtils.equals(bean.getCode(), "10605"))) {
                        //账号被封禁
                        context.finish();
                        StaticConstant.suspendAnAccount = true;
                        EventBus.getDefault().post(new SuspendAnAccountEvent());
                    }
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                loginDialog.dismiss();
            }

            @Override
            public void onFailed() {
                loginDialog.dismiss();
            }
        });
    }

    /**
     * 获取验证码
     * @param phone 手机号
     */
    @Override
    public void msgCode(String phone) {
        OkHttpTools.buriedPoint("1");
        // A reply reaches the listener; a network error reaches it as a failed bean. No dialog is
        // involved.
        OkHttpTools.sendCode(phone, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean response) {
                // The bean is passed on without checking its success flag, so the listener gets
                // accepted and rejected sends alike.
                listener.msgCodeSuccess(response);
            }

            @Override
            public void onError() {
                // Only the message is set on the stand-alone bean; its other fields keep their
                // defaults.
                EmptyEntityBean bean = new EmptyEntityBean();
                bean.setMessage("验证码发送失败，请稍后重试");
                listener.msgCodeSuccess(bean);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 一键登录
     * @param token 一键登录token
     */
    @Override
    public void oneKeyLogin(String token) {
        // A null token stops here with nothing logged, no event code sent and the dialog left as
        // it is.
        if(token == null){
            return;
        }
        OkHttpTools.buriedPoint("3");
        // This path does not show the dialog or set its hint itself; reply handling matches
        // phoneLogin, closing the dialog on every outcome except success, where saveInfo closes
        // it.
        OkHttpTools.oneKeyLogin(token, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                LoginBean bean = new Gson().fromJson((String) response, LoginBean.class);
                if (bean.isSuccess()) {
                    saveInfo(bean);
                } else {
                    ToastUtil.showToast(context, bean.getMessage());
                    if (!TextUtils.isEmpty(bean.getCode()) && (TextUtils.equals(bean.getCode(), "10602") || TextUtils.equals(bean.getCode(), "10605"))) {
                        //账号被封禁
                        context.finish();
                        StaticConstant.suspendAnAccount = true;
                        EventBus.getDefault().post(new SuspendAnAccountEvent());
                    }
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                loginDialog.dismiss();
            }

            @Override
            public void onFailed() {
                loginDialog.dismiss();
            }
        });
    }

    /**
     * 保存登录信息
     */
    private void saveInfo(LoginBean bean) {
        // Before either branch, the key_match_list_save preference is reset to false and the IM
        // session is logged out with its connection flag cleared, so the next account connects
        // afresh.
        SharedPrefUtil.putBoolean(context, "key_match_list_save", false);
        RongIM.getInstance().logout();
        StaticConstant.isRongCloudconnect = false;

        // A non-empty security value means the account still needs setup: the nickname screen
        // opens with isNewAccount and security, and loginSuccess is not called; otherwise the user
        // bean is stored and login completes.
        if (StringUtils.isNotEmpty(bean.getSecurity())) {
            Intent intent = new Intent(context, LoginNickNameActivity.class);
            intent.putExtra("isNewAccount", bean.getIsNewAccount());
            intent.putExtra("security", bean.getSecurity());
            context.startActivity(intent);
            loginDialog.dismiss();
        } else {
            OkHttpTools.loginSuccess();
            SaveUserBeanUtils.save(context, bean.getEntity());
            String registrationId = JPushInterface.getRegistrationID(context);
            // The push registration id is uploaded only when present and not blank; the reply is
            // ignored, and loginSuccess below does not wait for it.
            if (registrationId != null && !registrationId.trim().equals("")) {
                //注册到服务器
                OkHttpTools.post()
                        .url("https://www.app-backend.example/api/v2/user/clientid/update")
                        .addParams("clientId", JPushInterface.getRegistrationID(context))
                        .addParams("secret", AES.encode())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {

                            }
                        });
            }
            loginDialog.dismiss();
            listener.loginSuccess();
        }
    }

    /**
     * 第三方登录（QQ、微博）
     * @param profiletype 登录平台
     * @param uid 登录 key
     * @param name 用户名
     * @param gender 用户性别
     * @param iconurl 头像
     * @param shareMedia 选择登录方式
     */
    private void finishLogin(String profiletype, String uid, String name, String gender, String iconurl, SHARE_MEDIA shareMedia) {
        // Posts the platform name and uid with the AES-encoded secret; a network error only closes
        // the dialog, and the listener hears nothing.
        OkHttpTools.post()
                .url("https://www.app-backend.example/api/v2/thirdparty/login")
                .addParams("profiletype", profiletype)
                .addParams("key", uid)
                .addParams("secret", AES.encode())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loginDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    LoginBean bean = new Gson().fromJson(response.toString().trim(), LoginBean.class);
                    // The dialog is closed as soon as parsing succeeds, before any branch; a
                    // failure reply without a ban code gets no toast here, unlike phoneLogin.
                    loginDialog.dismiss();

                    if (bean.isSuccess()) { //登录成功则执行
                        //-------------切换账号设置-----------------
                        RongIM.getInstance().logout();
                        // The session reset runs for every successful reply; then a non-null
                        // security value goes to listener.bindPhone with the SDK profile, and
                        // otherwise the user is stored.
                        StaticConstant.isRongCloudconnect = false;
                        //--------------------------------------
                        if (ObjectUtils.isNotNull(bean.getSecurity())) {
                            //第一次登录-->绑定手机
                            listener.bindPhone(name, iconurl, gender, bean.getSecurity(), bean.getIsNewAccount());
                        } else {
                            OkHttpTools.loginSuccess();
                            SaveUserBeanUtils.save(context, bean.getEntity());
                            // Push setup here is JPushUitl.init after the user is saved, while
                            // phone and one-key logins upload the registration id in saveInfo.
                            JPushUitl.init();
                            listener.loginSuccess();
                        }
                        //告诉本地所选的登录方式
                        StaticConstant.shareMedia = shareMedia;
                    } else { //登录失败
                        if (!TextUtils.isEmpty(bean.getCode()) && (TextUtils.equals(bean.getCode(), "10602") || TextUtils.equals(bean.getCode(), "10605"))) {
                            //账号被封禁
                            context.finish();
                            StaticConstant.suspendAnAccount = true;
                            EventBus.getDefault().post(new SuspendAnAccountEvent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in reply handling, such as a parse error or a throwing
                    // listener, is reported through CrashReport and the dialog is closed.
                    CrashReport.postCatchedException(e);
                    loginDialog.dismiss();
                }
            }
        });
    }

    /**
     * 微信登录
     * @param profiletype 登录平台
     * @param uid 登录key
     * @param sourceKey openid
     * @param name 用户名
     * @param gender 用户性别
     * @param iconurl 头像
     * @param shareMedia 选择登录方式
     */
    private void finishLogin(String profiletype, String uid, String sourceKey, String name, String gender, String iconurl, SHARE_MEDIA shareMedia) {
        // Same as the six-argument overload, except that openid goes out as sourceKey and the raw
        // reply is logged before parsing.
        OkHttpTools.post()
                .url("https://www.app-backend.example/api/v2/thirdparty/login")
                .addParams("profiletype", profiletype)
                .addParams("sourceKey", sourceKey)
                .addParams("key", uid)
                .addParams("secret", AES.encode())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loginDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    LogUtil.logi("UmengShareUtils --> THIRDPARTYLOGIN --> response :" + response);
                    LoginBean bean = new Gson().fromJson(response.toString().trim(), LoginBean.class);
                    loginDialog.dismiss();

                    if (bean.isSuccess()) { //如果微信登录成功则执行
                        //-------------切换账号设置-----------------
                        RongIM.getInstance().logout();
                        StaticConstant.isRongCloudconnect = false;
                        //--------------------------------------
                        if (ObjectUtils.isNotNull(bean.getSecurity())) { //第一次登录-->绑定手机
                            listener.bindPhone(name, iconurl, gender, bean.getSecurity(), bean.getIsNewAccount());
                        } else {
                            OkHttpTools.loginSuccess();
                            SaveUserBeanUtils.save(context, bean.getEntity());
                            JPushUitl.init();
                            listener.loginSuccess();
                        }
                        //告诉本地所选的登录方式
                        StaticConstant.shareMedia = shareMedia;
                    } else {
                        if (!TextUtils.isEmpty(bean.getCode()) && (TextUtils.equals(bean.getCode(), "10602") || TextUtils.equals(bean.getCode(), "10605"))) {
                            //账号被封禁
                            context.finish();
                            StaticConstant.suspendAnAccount = true;
                            EventBus.getDefault().post(new SuspendAnAccountEvent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    loginDialog.dismiss();
                }
            }
        });
    }
}
