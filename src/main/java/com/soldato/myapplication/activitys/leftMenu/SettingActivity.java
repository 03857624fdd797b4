/*
 * A settings screen that fills its labels from values stored through SharedPrefUtil and sends each
 * tapped row through onClick to another activity, a dialog or a network request. setView inflates
 * the layout, keeps every row in a field and registers this activity as the listener. loadData
 * then fills the views and fetches the user's own share code. Logout and account deletion both end
 * in exit followed by init, and the logout button stays disabled while one of those flows is
 * pending. Cache clearing runs on a worker thread that first snapshots the login keys; after the
 * clear, the main-thread handler writes them back and refreshes the size label.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.db.DownloadManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.common.BlackListActivity;
import com.soldato.myapplication.activitys.common.CustomerServiceActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.beans.eventbus_bean.BindPhoneEvent;
import com.soldato.myapplication.beans.eventbus_bean.ClosePlayMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.AddCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.GetCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.MessageNumberBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.CacheDataManager;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.floatingview.FloatingView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are held as fields so that onClick, initView and the asynchronous callbacks can update
 * them after setView has bound them.
 */
public class SettingActivity extends BaseCommonActivity implements View.OnClickListener {
    FrameLayout rlSettingBlackList, rlSettingCleanCache, rlSettingUpdate, rlSettingDisturb, rlBindPhone;
    /**
     * rlSettingExit and rlSelfBbs are TextViews despite their prefix. rlSettingExit is the logout
     * button; it is disabled while a logout is pending and re-enabled by the dialog and request
     * callbacks.
     */
    TextView tvSettingCacheSize, tvSettingVersion, tvPhone, rlSelfBbs, rlSettingExit;
    /**
     * Its selected state mirrors the key_open_disturb preference. initSwitchButton sets it, and
     * the disturb row flips it.
     */
    ImageView sbDisturb;
    TextView tvSvipRecharge;
    /**
     * Part of the login snapshot: storeUserData fills it from key_is_visitor, and restoreUserData
     * writes it back.
     */
    private boolean isVisitor;
    TextView tvSignCount, tvSvipDate;
    /**
     * Created in initView with the cache-cleaning text. It is shown just before the clearing
     * thread starts and dismissed by the handler or by onDestroy.
     */
    private LoadDialogNoPhoto loadDialog;
    EditText etCode;
    /**
     * Container for the invite-code field and button. initView shows it in one of three states,
     * depending on key_is_new_user and key_code.
     */
    RelativeLayout rlCode;
    TextView btnSure;
    TextView tvCode;
    TextView tvNumber;
    /**
     * The user's own code from getCodeInfo. It stays null until that request succeeds, so before
     * then the self-invite check in onClick cannot match.
     */
    private String shareCode;

    @Override
    public void loadData() {
        loadLayout.showSuccess();
        initSwitchButton();
        initView();
        // Only a successful response fills the code and count labels. On error or failure, both
        // labels keep their layout text and shareCode stays null.
        OkHttpTools.getCodeInfo(new MyStringCallBack<GetCodeInfoBean>() {
            @Override
            public void onSuccess(GetCodeInfoBean bean) {
                GetCodeInfoBean.EntityBean entity = bean.getEntity();
                shareCode = entity.getShareCode();
                tvCode.setText(shareCode);
                // The count is turned into text with String.valueOf. If it is an int, passing it
                // to setText directly would make Android treat it as a string resource id.
                tvNumber.setText(String.valueOf(entity.getShareCount()));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BindPhoneEvent event) {
        boolean isBound = SharedPrefUtil.getBoolean(SettingActivity.this, "key_bind_phone", false);
        if (tvPhone != null) {
            tvPhone.setText(isBound ? "已绑定" : "未绑定");
        }
    }


    @Override
    public View setView() {
        // Inflated without a parent. Every row gets this activity as its listener, and onClick
        // tells the rows apart by view id.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        rlSettingBlackList = (FrameLayout) view.findViewById(R.id.rl_setting_black_list);
        rlSettingCleanCache = (FrameLayout) view.findViewById(R.id.rl_setting_clean_cache);
        rlSettingUpdate = (FrameLayout) view.findViewById(R.id.rl_setting_update);
        // tv_setting_out is the logout button, even though its field is named like a row
        // container.
        rlSettingExit = (TextView) view.findViewById(R.id.tv_setting_out);
        rlSettingDisturb = (FrameLayout) view.findViewById(R.id.rl_setting_disturb);
        sbDisturb = (ImageView) view.findViewById(R.id.sb_disturb);
        tvSettingCacheSize = (TextView) view.findViewById(R.id.tv_setting_cache_size);
        tvSettingVersion = (TextView) view.findViewById(R.id.tv_setting_version);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        rlBindPhone = (FrameLayout) view.findViewById(R.id.rl_bind_phone);
        rlSelfBbs = (TextView) view.findViewById(R.id.rl_self_fan_bbs);
        tvSignCount = (TextView) view.findViewById(R.id.tv_sign_count);
        tvSvipDate = (TextView) view.findViewById(R.id.tv_svip_date);
        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        tvSvipRecharge = (TextView) view.findViewById(R.id.tv_svip_recharge);
        etCode = (EditText) view.findViewById(R.id.et_code);
        btnSure = (TextView) view.findViewById(R.id.btn_sure);
        rlCode = (RelativeLayout) view.findViewById(R.id.rl_code);
        // fl_cancel is not kept in a field; onClick opens the account-deletion confirmation for
        // it.
        view.findViewById(R.id.fl_cancel).setOnClickListener(this);
        rlSettingDisturb.setOnClickListener(this);
        rlSettingBlackList.setOnClickListener(this);
        rlSettingCleanCache.setOnClickListener(this);
        rlSettingUpdate.setOnClickListener(this);
        rlSettingExit.setOnClickListener(this);
        rlSelfBbs.setOnClickListener(this);
        rlBindPhone.setOnClickListener(this);
        view.findViewById(R.id.rl_setting_change_chat_background).setOnClickListener(this);
        view.findViewById(R.id.fl_sign).setOnClickListener(this);
        view.findViewById(R.id.fl_authentication).setOnClickListener(this);
        view.findViewById(R.id.fl_svip).setOnClickListener(this);
        view.findViewById(R.id.fl_share).setOnClickListener(this);
        view.findViewById(R.id.fl_suggest).setOnClickListener(this);
        // btn_sure is also kept in btnSure; here the listener is set by looking the view up again
        // by id.
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        return view;
    }

    /**
     * 根据SharedPreferences中的值初始switch_button的状态.
     */
    private void initSwitchButton() {
        // Defaults to off when the key has never been written.
        boolean isOpen = SharedPrefUtil.getBoolean(this, "key_open_disturb", false);
        if (isOpen) {
            sbDisturb.setSelected(true);
        } else {
            sbDisturb.setSelected(false);
        }
    }


    /**
     * Fills each label from stored preferences, sets up the invite row and builds the cache
     * dialog. This must run before any clean-cache click, because onClick shows loadDialog without
     * a null check.
     */
    private void initView() {
        refreshCacheSize();
        tvSettingVersion.setText(getAppVersionName(this));
        // The sign-in count defaults to 1 when the key is absent, and a day suffix is appended to
        // the number.
        tvSignCount.setText(SharedPrefUtil.getInt(this, "key_sign_in_number", 1) + "天");
        boolean isBound = SharedPrefUtil.getBoolean(SettingActivity.this, "key_bind_phone", false);
        tvPhone.setText(isBound ? "已绑定" : "未绑定");
        String svipTime = SharedPrefUtil.getString(this, "KEY_SVIP_TIME", "");
        // An empty expiry string means there is no expiry to show. In that case the recharge label
        // appears and the date label is hidden but keeps its space. Otherwise the recharge label
        // is taken out of the layout and the date is shown with an expiry suffix.
        if (TextUtils.isEmpty(svipTime)) {
            tvSvipDate.setVisibility(View.INVISIBLE);
            tvSvipRecharge.setVisibility(View.VISIBLE);
        } else {
            tvSvipRecharge.setVisibility(View.GONE);
            tvSvipDate.setVisibility(View.VISIBLE);
            tvSvipDate.setText(svipTime + "到期");
        }
        boolean isNewUser = SharedPrefUtil.getBoolean(this, "key_is_new_user", false);
        String code = SharedPrefUtil.getString(this, "key_code", "");
        // A new user gets an editable field and an active confirm button. A returning user with a
        // saved code sees it read-only with the button disabled. A returning user with no saved
        // code does not see the row at all.
        if (isNewUser) {
            rlCode.setVisibility(View.VISIBLE);
            etCode.setEnabled(true);
            etCode.setFocusable(true);
            btnSure.setText("确定");
            btnSure.setEnabled(true);
        } else {
            if (code.equals("")) {
                rlCode.setVisibility(View.GONE);
            } else {
                rlCode.setVisibility(View.VISIBLE);
                etCode.setText(code);
                etCode.setEnabled(false);
                etCode.setFocusable(false);
                btnSure.setText("已完成");
                btnSure.setEnabled(false);
            }
        }
        // The IM quiet-hours setting is fetched only to log its integer value. The disturb switch
        // does not use this result; it follows the stored preference instead.
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String s, int i) {
                LogUtil.logi(i + "");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // A new dialog is built on each initView call, and its label is replaced with the
        // cache-cleaning text.
        loadDialog = new LoadDialogNoPhoto(this);
        TextView textView = (TextView) loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        textView.setText("正在清理缓存...");
        // The logout button starts out usable; the logout case in onClick disables it until the
        // flow ends.
        rlSettingExit.setClickable(true);
        rlSettingExit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed, for example in the middle of a
        // clean, is dismissed first so its window is not leaked.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called at startup and again after the handler restores the login keys. If measuring throws,
     * the error is printed and reported, and the label keeps its previous text.
     */
    private void refreshCacheSize() {
        try {
            tvSettingCacheSize.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void initToolbar() {
        tbBaseCommon.setTitle("设置");
    }

    /**
     * 通知服务器退出，成功后取消第三方登录授权
     */
    private void exit() {
        // The request carries the encrypted secret. A successful response revokes authorization
        // only when StaticConstant.shareMedia records a platform. A failure response or a network
        // error re-enables the logout button so the user can retry.
        OkHttpTools.post()
                .url("https://api.app.example/api/v2/exit")
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("SettingActivity --> EXIT --> response :" + response);
                            // If the response cannot be parsed, or the bean comes back null,
                            // control reaches the catch. The error is only reported there, and the
                            // button state is left unchanged.
                            EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (bean.success) {
                                if (StaticConstant.shareMedia != null) {
                                    UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, StaticConstant.shareMedia, new UMAuthListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                            // The recorded platform is cleared only when
                                            // revocation completes; an error or a cancel keeps it.
                                            StaticConstant.shareMedia = null;
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media, int i) {

                                        }
                                    });
                                }
                            } else {
                                ToastUtil.showToast(SettingActivity.this, bean.message);
                                rlSettingExit.setClickable(true);
                                rlSettingExit.setEnabled(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // After the base callback's own error handling, the button is released so
                        // the user can tap logout again.
                        rlSettingExit.setClickable(true);
                        rlSettingExit.setEnabled(true);
                    }
                });
    }

    /**
     * 退出登录
     */
    private void init() {
        // Sent through postNoToken with the stored device id and the encrypted secret. A
        // successful response supplies a user object that replaces the saved one before the app
        // restarts at MainActivity.
        OkHttpTools.postNoToken()
                .url("https://api.app.example/api/v2/init")
                .addParams("imei", SharedPrefUtil.getString(this, "key_imei", ""))
                .addParams("secret", AES.encode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(SettingActivity.this, "啊哦,貌似网络出了点小问题");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            SplashBean bean = new Gson().fromJson(response, SplashBean.class);
                            if (bean.isSuccess()) {
                                // The success steps run in this order: stop music through an
                                // event, log out of IM, clear the school visibility flags and the
                                // sign-in time, save the returned user, reset the message counts,
                                // then restart the task.
                                EventBus.getDefault().post(new ClosePlayMusicEvent());
                                RongIM.getInstance().logout();//融云退出登录
                                StaticConstant.isRongCloudconnect = false;
                                SharedPrefUtil.putBoolean(SettingActivity.this, "key_our_school_is_visibility", false);
                                SharedPrefUtil.putBoolean(SettingActivity.this, "key_in_this_school_are_not_visible", false);
                                SharedPrefUtil.putString(SettingActivity.this, "key_sign_in_time", "");//清空用户签到信息
                                SaveUserBeanUtils.save(SettingActivity.this, bean.getUser());
                                StaticConstant.messageNumberBean = new MessageNumberBean();
                                Intent intent = new Intent();
                                intent.setClass(SettingActivity.this, MainActivity.class);
                                // NEW_TASK combined with CLEAR_TASK finishes every activity in the
                                // task, this one included, so no screen from the old session stays
                                // on the back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                // A non-success response shows the same network toast as onError.
                                ToastUtil.showToast(SettingActivity.this, "啊哦,貌似网络出了点小问题");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getAppVersionName(Context context) {
        // The result is an empty string when versionName is null or empty, or when the lookup
        // throws; a thrown lookup is also reported to crash reporting.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        // Every row passes through this check first. A click that AntiShakeUtils reports as
        // invalid is dropped before the id switch.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_sign:
                startActivity(new Intent(this, SignInDetailsActivity.class));
                break;
            case R.id.fl_authentication:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.fl_svip:
                startActivity(new Intent(this, SvipActivity.class));
                break;
            case R.id.rl_setting_change_chat_background:
                changeChatBackground();
                break;
            case R.id.fl_share:
                // The dialog's five callbacks map, in order, to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE,
                // SINA, QZONE and QQ. The SINA and QQ shares pass an empty title and text.
                new MeetShareDialog(this, new FiveClickListener() {
                    @Override
                    public void FirClickListener() {
                        UmengShareUtils.shareSoft(SettingActivity.this, SHARE_MEDIA.WEIXIN, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
                    }

                    @Override
                    public void SecClickListener() {
                        UmengShareUtils.shareSoft(SettingActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "班外——一个帮你认识更多同学的大学社交APP！", "班外——一个帮你认识更多同学的大学社交APP！");
                    }

                    @Override
                    public void ThirdClickListener() {
                        UmengShareUtils.shareSoft(SettingActivity.this, SHARE_MEDIA.SINA, "", "");
                    }

                    @Override
                    public void ForthClickListener() {
                        UmengShareUtils.shareSoft(SettingActivity.this, SHARE_MEDIA.QZONE, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
                    }

                    @Override
                    public void FivthClickListener() {
                        UmengShareUtils.shareSoft(SettingActivity.this, SHARE_MEDIA.QQ, "", "");
                    }
                }).show();
                break;
            case R.id.rl_bind_phone:
                // intent is declared here and reused by the next two cases, because all cases
                // share the switch's scope.
                Intent intent = new Intent();
                intent.setClass(this, BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_self_fan_bbs:
                intent = new Intent();
                intent.setClass(this, WebviewActivity.class);
                // The web page opens with the toolbar hidden.
                intent.putExtra("isShowToolbar", false);
                intent.putExtra("url", "https://api.app.example/api/v2/bbs/index");
                startActivity(intent);
                break;
            case R.id.fl_suggest://跳转到意见反馈的界面
                intent = new Intent();
                intent.setClass(this, CustomerServiceActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_setting_black_list:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.rl_setting_disturb:
                // The switch is flipped first, so the branch below reads the new state. Two taps
                // return it to its starting value.
                sbDisturb.setSelected(!sbDisturb.isSelected());
                //打开或关闭免打扰
                if (sbDisturb.isSelected()) {
                    // In both branches, the new value is saved for initSwitchButton,
                    // RongCloudUtil's listener is added, and then a global receive listener is
                    // installed. That listener returns true when the switch is on and false when
                    // it is off.
                    SharedPrefUtil.putBoolean(this, "key_open_disturb", true);
                    RongCloudUtil.addOnReceiveMessageListener(this);
                    RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                        @Override
                        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                            return true;
                        }
                    });
                } else {
                    SharedPrefUtil.putBoolean(this, "key_open_disturb", false);
                    RongCloudUtil.addOnReceiveMessageListener(this);
                    RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                        @Override
                        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                            return false;
                        }
                    });
                }
                break;
            case R.id.rl_setting_clean_cache:
                // The dialog is shown before the worker starts so it stays visible during the
                // clear; clearCache closes it through handler message 0.
                loadDialog.show();
                new Thread(new clearCache()).start();
                break;
            case R.id.fl_cancel:
                // Account deletion: confirming removes the floating view and asks the server to
                // cancel the account. On success, it runs the same exit-then-init sequence as
                // logout; on error, it shows a retry toast.
                OkAndCancelDialog dialog = new OkAndCancelDialog(this,
                        "注销账户",
                        "删除账号后数据不可恢复",
                        "确定注销",
                        "取消",
                        "#ff0000",
                        "#ff0000",
                        new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View view) {
                                FloatingView.get().remove();
                                OkHttpTools.cancelAccount(new MyStringCallBack<EmptyEntityBean>() {
                                    @Override
                                    public void onSuccess(EmptyEntityBean bean) {
                                        FloatingView.get().remove();
                                        SettingActivity.this.exit();
                                        SettingActivity.this.init();
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtil.showToast(SettingActivity.this, "注销失败请重试");
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            }

                            @Override
                            public void onCancelClick(View view) {
                            }
                        });
                // Any dismissal re-enables the logout button, including the one that follows a
                // confirmation, even though this case never disables it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rlSettingExit.setClickable(true);
                        rlSettingExit.setEnabled(true);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_setting_update://判断版本更新
                // The upgrade check is handed entirely to Bugly's Beta module.
                Beta.checkUpgrade();
                break;
            case R.id.tv_setting_out:
                // Disabled before the dialog opens so that a second tap cannot start another
                // logout. Both cancel and dismissal re-enable it.
                rlSettingExit.setClickable(false);
                rlSettingExit.setEnabled(false);
                dialog = new OkAndCancelDialog(this,
                        "退出登录",
                        "是否退出登录？",
                        new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View view) {
                                FloatingView.get().remove();
                                // exit and init start back to back without waiting for each other,
                                // so the server logout and the re-init requests run concurrently.
                                // init's success is what restarts the task.
                                SettingActivity.this.exit();
                                SettingActivity.this.init();
                            }

                            @Override
                            public void onCancelClick(View view) {
                                rlSettingExit.setClickable(true);
                                rlSettingExit.setEnabled(true);
                            }
                        });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rlSettingExit.setClickable(true);
                        rlSettingExit.setEnabled(true);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_sure:
                // The input is trimmed so surrounding spaces are not sent. An empty code, or one
                // equal to the user's own shareCode, is rejected locally before any request is
                // made.
                final String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "请输入邀请码");
                    return;
                }
                if (code.equals(shareCode)) {
                    ToastUtil.showToast(this, "不能邀请自己哦~");
                    return;
                }
                // On success, the field is locked, key_code is saved and key_is_new_user is
                // cleared, so the next initView shows the read-only completed state.
                // key_leaguer_type is also set to 3.
                OkHttpTools.addCodeInfo(code, new MyStringCallBack<AddCodeInfoBean>() {
                    @Override
                    public void onSuccess(AddCodeInfoBean bean) {
                        etCode.setEnabled(false);
                        etCode.setFocusable(false);
                        btnSure.setText("已完成");
                        btnSure.setEnabled(false);
                        SharedPrefUtil.putString(SettingActivity.this, "key_code", code);
                        SharedPrefUtil.putBoolean(SettingActivity.this, "key_is_new_user", false);
                        ToastUtil.showToast(SettingActivity.this, "邀请成功");
                        SharedPrefUtil.putInt(SettingActivity.this, "key_leaguer_type", 3);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(SettingActivity.this, "邀请失败，请重试");
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
        }
    }

    /**
     * Opens the image picker for exactly one image, with the camera allowed, cropped at 9:16 and
     * compressed into getPath's folder. The result comes back to onActivityResult under request
     * code 188.
     */
    private void changeChatBackground() {
        PictureSelector.create(SettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(9, 16)
                .compressSavePath(getPath())
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the picker's request code is handled. The path is stored only when the first item
        // was compressed, under a key prefixed with the user id; for example, id 42 gives
        // 42CHAT_BACKGROUND, so each account keeps its own background.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                SharedPrefUtil.putString(this, SharedPrefUtil.getInt(SettingActivity.this, "user_id", 0) + "CHAT_BACKGROUND", selectList.get(0).getCompressPath());
                ToastUtil.showToast(SettingActivity.this, "设置成功");
            }
        }
    }

    private String getPath() {
        // A folder under the external storage root. mkdirs returns false when the folder already
        // exists or cannot be made, and the same path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Saves the login keys, clears every cache, waits, clears download records only when the
     * reported size starts with "0", then posts message 0. The saved keys are written back only
     * by the handler on message 0, so the login state depends on that message arriving.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            // storeUserData must run before clearAllCache so the login keys are captured before
            // the preferences are wiped.
            try {
                storeUserData();//删除缓存之前先将用户登录信息拷贝一次
                CacheDataManager.clearAllCache(SettingActivity.this);//第一步清理缓存
                Thread.sleep(3000);//让对话框显示一会
                // The size text is re-read after clearing. A value such as "0.0K" passes the
                // check, and any non-zero size skips clearing the download records. Message 0 is
                // sent either way, so the dialog closes and the login keys are written back.
                if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {//判断清除是否完成
                    //第二步清除下载记录
                    DownloadManager.getInstance().clear();
                }
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                // Any exception is printed and reported, and nothing is posted to the handler from
                // this path.
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Created during field initialization with no Looper argument, so it binds to the main
     * thread's looper. handleMessage therefore runs there and can touch views on behalf of the
     * worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled, and only the clearing thread sends it.
            if (msg.what == 0) {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                // The restore runs only after the worker has finished clearing, so the wiped
                // preferences get the saved login keys back before the size label is re-measured.
                restoreUserData();//恢复缓存数据
                refreshCacheSize();
            }
        }
    };

    /**
     * Snapshot fields are written on the worker thread by storeUserData and read on the main
     * thread by restoreUserData after message 0.
     */
    private String token, RongCloudToken;
    private int userId;

    private void storeUserData() {
        // Missing keys are read as empty strings, 0 or false, and restoreUserData writes those
        // defaults back, so the keys exist after a clean even if they were absent before.
        token = SharedPrefUtil.getString(SettingActivity.this, "token", "");
        userId = SharedPrefUtil.getInt(SettingActivity.this, "user_id", 0);
        RongCloudToken = SharedPrefUtil.getString(SettingActivity.this, "rongcloud_token", "");
        isVisitor = SharedPrefUtil.getBoolean(SettingActivity.this, "key_is_visitor", false);
    }

    private void restoreUserData() {
        // Each key is written unconditionally, replacing whatever the clear left behind.
        SharedPrefUtil.putString(SettingActivity.this, "token", token);
        SharedPrefUtil.putInt(SettingActivity.this, "user_id", userId);
        SharedPrefUtil.putString(SettingActivity.this, "rongcloud_token", RongCloudToken);
        SharedPrefUtil.putBoolean(SettingActivity.this, "key_is_visitor", isVisitor);
    }

}
