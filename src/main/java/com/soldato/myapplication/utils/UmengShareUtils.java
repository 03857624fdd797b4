/*
 * Wraps the Umeng social SDK for two jobs: sharing web link cards to third-party platforms and
 * logging in with a third-party account. Each share path builds a UMWeb link with a title,
 * thumbnail and description, then hands it with the chosen platform to a ShareAction whose
 * callback is one of three static listeners, an inline listener or one supplied by the caller.
 * Some success callbacks record the share on the server through OkHttpTools.shareSave and, if that
 * succeeds, post an EventBus event or start the web page's lottery. Login runs the platform's
 * authorisation, sends the returned uid to the backend and, from the reply, opens phone binding,
 * saves the session or handles a suspended account.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.activitys.leftMenu.BindPhoneActivity;
import com.soldato.myapplication.activitys.login.LoginActivity;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.MeetShareBean;
import com.soldato.myapplication.beans.eventbus_bean.SuspendAnAccountEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import io.rong.imkit.RongIM;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

public class UmengShareUtils {
    /**
     * Toast-only listener used by showShare: a successful share shows nothing and nothing is
     * reported to the server. Toasts use the application context, so these static listeners hold
     * no activity.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "正在后台打开");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(App.applicationContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "分享取消");
        }
    };

    /**
     * Used by shareSoft: a successful share is recorded through shareSave, and only when that
     * request succeeds is a MatchShareBean posted; failures of the record request are ignored.
     */
    private static UMShareListener faceScoreShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "正在后台打开");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            OkHttpTools.shareSave(new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    EventBus.getDefault().post(new MatchShareBean());
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Logs the platform and the error before the toast.
            Log.e("onError", share_media + ":" + throwable.toString());
            ToastUtil.showToast(App.applicationContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "分享取消");
        }
    };

    /**
     * Same flow as faceScoreShareListener, but a recorded share posts MeetShareBean instead.
     */
    private static UMShareListener meetShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "正在后台打开");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            OkHttpTools.shareSave(new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    EventBus.getDefault().post(new MeetShareBean());
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(App.applicationContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "分享取消");
        }
    };


    /**
     * 友盟分享推荐
     *
     * @param activity
     * @param umShare
     */
    public static void shareSoft(Activity activity, SHARE_MEDIA umShare, String title, String text) {
        UMWeb web = new UMWeb("https://www.app-share.example/");
        UMImage image;
        // QQ Zone gets a different logo mipmap from every other platform.
        if (umShare.equals(SHARE_MEDIA.QZONE)) {
            image = new UMImage(activity, R.mipmap.ic_logo_share);
        } else {
            image = new UMImage(activity, R.mipmap.icon_logo_share);
        }
        web.setTitle("大学生的线上集聚地");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("认识不同专业、学校的新同学，和全城大学生交朋友");//描述
        new ShareAction(activity).setPlatform(umShare)
                .withText("大学生的线上集聚地")
                .withMedia(web)
                .setCallback(faceScoreShareListener)
                .share();
    }


    /**
     * 友盟分享视频
     *
     * @param activity
     * @param umShare
     */
    public static void videoShare(Activity activity, int userId, int type, String text, SHARE_MEDIA umShare, ListBean video, UMShareListener umShareListener) {
        // The link path is the user id then the type, e.g. user 7 and type 3 give
        // .../front/share/7/3.
        UMWeb web = new UMWeb("https://www.app-share.example/front/share/" + userId + "/" + type);

        // Only file types 1 to 4 are handled; any other value builds the link but never calls
        // share, so the callback is never invoked.
        switch (video.getDataDto().getFiletype()) {
            case 1:
                //文本
                UMImage txtImage = new UMImage(activity, R.mipmap.ic_logo_share);
                web.setTitle("每天认识一个新同学");//标题
                web.setThumb(txtImage);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 2:
                //图片
                String[] url2 = video.getDataDto().getFiles().split(",");
                // getFiles() holds comma-separated image URLs and only the first becomes the
                // thumbnail, e.g. a.jpg,b.jpg gives a.jpg.
                List imgList2 = Arrays.asList(url2);
                UMImage image2 = new UMImage(activity, (String) imgList2.get(0));
                web.setTitle("每天认识一个新同学");//标题
                web.setThumb(image2);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 3:
                //视频
                UMImage videoImage = new UMImage(activity, video.getVideo().getVideoImg());
                web.setTitle("大学生的线上集聚地");//标题
                web.setThumb(videoImage);  //缩略图
                // Only the description falls back to a default when text is empty; withText still
                // receives the original text.
                web.setDescription(TextUtils.isEmpty(text) ? "打开班外" : text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 4:
                //音乐
                UMImage musicImage = new UMImage(activity, video.getMusic().getOssPic());
                // The title is the song name behind a fixed prefix, unlike the fixed titles of the
                // other cases.
                web.setTitle("音乐:" + video.getMusic().getSongName());//标题
                web.setThumb(musicImage);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;

        }
    }


    /**
     * 友盟分享动态（文本、图片、视频、音乐、链接）
     *
     * @param activity
     * @param umShare
     */
    public static void shareSomething(Activity activity, int userId, int type, String text, SHARE_MEDIA umShare, ListBean dataBean, UMShareListener umShareListener) {
        UMWeb web = new UMWeb("https://www.app-share.example/front/share/" + userId + "/" + type);
        // The default is applied before the switch, so every case gets a non-empty description and
        // share text.
        if (TextUtils.isEmpty(text)) {
            text = "打开班外";
        }
        // Every card in this method carries the author's nickname followed by a fixed suffix as
        // its title.
        String title = dataBean.getDataDto().getNickname() + "的分享";
        // Types 1 to 5 are handled; any other value shares nothing and the callback never fires.
        switch (dataBean.getDataDto().getFiletype()) {
            case 1:
                //文本
                UMImage txtImage = new UMImage(activity, R.mipmap.icon_logo_share);
                web.setTitle(title);//标题
                web.setThumb(txtImage);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 2:
                //图片
                String[] url2 = dataBean.getDataDto().getSourceImgs().split(",");
                // The thumbnail is the first of the comma-separated source images, read from
                // getSourceImgs here where videoShare uses getFiles.
                List imgList2 = Arrays.asList(url2);
                UMImage image2 = new UMImage(activity, (String) imgList2.get(0));
                web.setTitle(title);//标题
                web.setThumb(image2);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 3:
                //视频
                UMImage videoImage = new UMImage(activity, dataBean.getVideo().getVideoImg());
                web.setTitle(title);//标题
                web.setThumb(videoImage);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 4:
                //音乐
                UMImage musicImage = new UMImage(activity, dataBean.getMusic().getOssPic());
                web.setTitle(title);//标题
                web.setThumb(musicImage);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 5:
                //链接
                UMImage linkImage = new UMImage(activity, dataBean.getLink().getLinkPic());
                web.setTitle(title);//标题
                web.setThumb(linkImage);  //缩略图
                web.setDescription(text);//描述
                new ShareAction(activity).setPlatform(umShare)
                        .withText(text)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;

        }
    }


    /**
     * 友盟分享动态 for a row of the older feed (HomeBean.ListBean): the same link and card as
     * shareSomething, with the thumbnail taken from the row's file type.
     */
    public static void showShare(Activity activity, int type, int id, String text, SHARE_MEDIA umShare, HomeBean.ListBean item) {
        // The path is type then id, e.g. type 2 and id 15 give .../front/share/2/15.
        UMWeb web = new UMWeb("https://www.app-share.example/front/share/" + type + "/" + id);
        if (TextUtils.isEmpty(text)) {
            text = "打开班外";
        }
        UMImage image;
        // Only the thumbnail depends on the file type; types 1, 5 and any other value fall back to
        // the app logo, so every row can be shared.
        switch (item.getDataDto().getFiletype()) {
            case 2:
                image = new UMImage(activity, item.getDataDto().getSourceImgs().split(",")[0]);
                break;
            case 3:
                image = new UMImage(activity, item.getVideo().getVideoImg());
                break;
            case 4:
                image = new UMImage(activity, item.getMusic().getOssPic());
                break;
            default:
                image = new UMImage(activity, R.mipmap.icon_logo_share);
                break;
        }
        web.setTitle(item.getDataDto().getNickname() + "的分享");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述
        new ShareAction(activity).setPlatform(umShare)
                .withText(text)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }


    /**
     * 友盟分享每日话题
     *
     * @param activity
     * @param umShare
     */
    public static void topicTodayShare(Activity activity, int topicId, String text, String title, String image, SHARE_MEDIA umShare) {

        // Only the topic id varies in the link; the card title is fixed and the passed title
        // becomes both the description and the share text.
        UMWeb mediaUrl = new UMWeb("https://www.app-share.example/front/views//" + topicId);
        UMImage topicImage = new UMImage(activity, image);
        mediaUrl.setTitle("大学生的线上集聚地");//标题
        mediaUrl.setThumb(topicImage);  //缩略图
        mediaUrl.setDescription(title);//描述
        new ShareAction(activity).setPlatform(umShare)
                .withText(title)
                .withMedia(mediaUrl)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(App.applicationContext, "正在后台打开");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Unlike the static listeners, success here shows a toast and nothing is
                        // reported to the server.
                        ToastUtil.showToast(App.applicationContext, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(App.applicationContext, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(App.applicationContext, "分享取消");
                    }
                })
                .share();
    }

    /**
     * 友盟分享每日话题 from the share sheet's map: "activity", "viewsId", "summary", "title",
     * "imgUrl" and the platform under "name".
     */
    public static void topicTodayShare(Map map) {
        // Each value is cast directly: a missing or null viewsId throws NullPointerException when
        // unboxed to int, and a value of the wrong type throws ClassCastException.
        topicTodayShare((Activity) map.get("activity"), (int) map.get("viewsId"), (String) map.get("summary"),
                (String) map.get("title"), (String) map.get("imgUrl"), (SHARE_MEDIA) map.get("name"));
    }

    /**
     * 批量认识 分享带邀请码的链接
     *
     * @param activity
     * @param mediaChannel
     */
    public static void webViewShareCode(Activity activity, SHARE_MEDIA mediaChannel, String title, String phoneNumber) {
        // The card title is the passed title only when a phone number is given; with no phone
        // number, or no title, the fixed default is used.
        if (TextUtils.isEmpty(title)) {
            title = "班外APP-轻松认识新同学";
        }
        String webTitle = TextUtils.isEmpty(phoneNumber) ? "班外APP-轻松认识新同学" : title;
        // The user id comes from shared preferences, with -1 in the link when none has been saved.
        UMWeb web = new UMWeb("https://www.app-share.example/api/v4/getusershare/invitercode?userId=" + SharedPrefUtil.getInt(activity, "user_id", -1));
        UMImage image = new UMImage(activity, R.mipmap.ic_logo_share);
        web.setTitle(webTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");//描述
        new ShareAction(activity).setPlatform(mediaChannel)
                .withText("班外——一个帮你认识更多同学的大学社交APP！")
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, "正在后台打开");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, "分享成功");
                        // The share is recorded first and only on success is startJsLottery run;
                        // the cast means this listener expects the activity to be a
                        // WebviewActivity.
                        OkHttpTools.shareSave(new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                ((WebviewActivity) activity).startJsLottery();
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, "分享取消");
                    }
                })
                .share();

    }

    /**
     * 友盟第三方登录 from LoginActivity, whose loading dialog is already showing: authorises with the
     * platform and fetches the profile in one pass, then logs in to the server with it. A new
     * account goes on to bind a phone; a known one is saved and the login screen closes.
     */
    public static void Login(final Activity activity, final SHARE_MEDIA shareMedia) {
        // The cast runs before anything else, so calling this from any other activity throws
        // ClassCastException at once.
        final LoginActivity loginActivity = (LoginActivity) activity;
        // A missing client ends the attempt before any SDK call, and loginEnd restores the dialog
        // and buttons.
        if (!UMShareAPI.get(activity).isInstall(activity, shareMedia)) { //检查客户端是否安装
            ToastUtil.showToastLong(activity, "您还没有安装该客户端，请更换其它登陆方式");
            loginEnd(loginActivity);
            return;
        }
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The SDK callbacks update the login screen's hint text: first while connecting,
                // then while the server login runs.
                loginActivity.tvLoginHint.setText("连接中...");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
                loginActivity.tvLoginHint.setText("正在登录...");
                // profiletype maps QQ to QQ, WeChat to WEIXIN and any other platform to SINA; key
                // is the platform's uid.
                PostFormBuilder builder = OkHttpTools.post()
                        .url("https://www.app-backend.example/api/v2/thirdparty/login")
                        .addParams("profiletype", platform.equals(SHARE_MEDIA.QQ) ? "QQ" : platform.equals(SHARE_MEDIA.WEIXIN) ? "WEIXIN" : "SINA")
                        .addParams("key", data.get("uid"))
                        .addParams("secret", AES.encode());
                // Only WeChat logins also send the openid.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    builder.addParams("sourceKey", data.get("openid"));
                }
                builder.build().execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Runs before parsing, so the dialog closes and the buttons come back
                        // whatever the reply holds, even if parsing throws.
                        loginEnd(loginActivity);
                        try {
                            LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                            if (bean.isSuccess()) {
                                // The previous RongIM session is closed and marked disconnected
                                // before either branch, and the platform is stored in
                                // StaticConstant.
                                RongIM.getInstance().logout();
                                StaticConstant.isRongCloudconnect = false;
                                StaticConstant.shareMedia = shareMedia;
                                if (ObjectUtils.isNotNull(bean.getSecurity())) { //第一次登录-->绑定手机
                                    // The bind screen gets the platform's name, gender and avatar
                                    // (null becomes empty) plus the server's security value and
                                    // new-account flag.
                                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                                    intent.putExtra("nickname", data.get("name"));
                                    intent.putExtra("avatar", data.get("iconurl") == null ? "" : data.get("iconurl"));
                                    intent.putExtra("sdksex", data.get("gender"));
                                    intent.putExtra("security", bean.getSecurity());
                                    intent.putExtra("isNewAccount", bean.getIsNewAccount());
                                    intent.putExtra("isRegister", true);
                                    activity.startActivity(intent);
                                } else {
                                    // A known account is marked logged in, its entity saved, push
                                    // and RongCloud started, and FinishLoginEvent posted.
                                    OkHttpTools.loginSuccess();
                                    SaveUserBeanUtils.save(activity, bean.getEntity());
                                    JPushUitl.init();
                                    RongCloudUtil.initConnect(activity);
                                    EventBus.getDefault().post(new FinishLoginEvent());
                                }
                            } else if (TextUtils.equals(bean.getCode(), "10602") || TextUtils.equals(bean.getCode(), "10605")) {
                                //账号被封禁
                                activity.finish();
                                // Either of the two codes takes this path: the login activity is
                                // finished first, then the suspended flag is set and
                                // SuspendAnAccountEvent posted.
                                StaticConstant.suspendAnAccount = true;
                                EventBus.getDefault().post(new SuspendAnAccountEvent());
                            } else {
                                // Any other failure shows the server's message.
                                ToastUtil.showToast(activity, bean.getMessage());
                            }
                        } catch (Exception e) {
                            // Parse failures and null fields in the reply are printed and reported
                            // to Bugly; the dialog is already closed by then.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The parent callback runs first, then the dialog and buttons are
                        // restored.
                        super.onError(call, e, id);
                        loginEnd(loginActivity);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Authorisation errors and cancellations only restore the UI; no toast is shown.
                loginEnd(loginActivity);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                loginEnd(loginActivity);
            }
        });
    }

    /**
     * Closes the login dialog and makes the third-party buttons, disabled on click, usable again.
     */
    private static void loginEnd(LoginActivity activity) {
        // Reached from each end of Login: missing client, authorisation error, cancel, server
        // reply and network error.
        activity.dialogDismiss();
        for (View button : new View[]{activity.ivLoginQq, activity.ivLoginWx, activity.ivLoginWb}) {
            button.setClickable(true);
            button.setEnabled(true);
        }
    }

}
