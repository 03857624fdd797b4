package com.soldato.myapplication.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.beans.eventbus_bean.MeetShareBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that build a web-link card and launch it through ShareAction. The shared
 * listeners toast through the application context, so they hold no activity.
 */
public class UmengShareUtils {
    /**
     * Toasts on start, error and cancel. Success is silent.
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
     * On success it records the share through shareSave. Only when that call succeeds does it post
     * MatchShareBean on the default EventBus. Server errors and failures are ignored.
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
            Log.e("onError", share_media + ":" + throwable.toString());
            ToastUtil.showToast(App.applicationContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(App.applicationContext, "分享取消");
        }
    };

    /**
     * Same flow as faceScoreShareListener, but posts MeetShareBean.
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
        // The title and text parameters are not used. The card uses fixed strings.
        UMWeb web = new UMWeb("https://www.app-share.example/");
        UMImage image;
        // umShare must be non-null, since equals is called on it. QZONE gets a different thumbnail
        // resource from the other platforms.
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
        // The link path ends in userId/type. For example, userId 42 and type 3 give a path ending
        // in /front/share/42/3. Filetypes 1 to 4 are handled. For any other value nothing is
        // shared and the callback never fires.
        UMWeb web = new UMWeb("https://www.app-share.example/front/share/" + userId + "/" + type);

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
                // Only this branch falls back to a default description. The share text passed to
                // withText is not defaulted.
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
        // The link is built the same way as in videoShare. Filetypes 1 to 5 are handled, and any
        // other value shares nothing.
        UMWeb web = new UMWeb("https://www.app-share.example/front/share/" + userId + "/" + type);
        // Defaulting before the switch gives every branch a non-empty description and share text.
        if (TextUtils.isEmpty(text)) {
            text = "打开班外";
        }
        String title = dataBean.getDataDto().getNickname() + "的分享";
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
     * 友盟分享每日话题
     *
     * @param activity
     * @param umShare
     */
    public static void topicTodayShare(Activity activity, int topicId, String text, String title, String image, SHARE_MEDIA umShare) {

        // The text parameter is not used. title fills both the description and the share text,
        // while the card title is fixed.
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
     * 批量认识 分享带邀请码的链接
     *
     * @param activity
     * @param mediaChannel
     */
    public static void webViewShareCode(Activity activity, SHARE_MEDIA mediaChannel, String title, String phoneNumber) {
        // An empty title falls back to the default. webTitle then uses the default whenever
        // phoneNumber is empty, whatever title holds.
        if (TextUtils.isEmpty(title)) {
            title = "班外APP-轻松认识新同学";
        }
        String webTitle = TextUtils.isEmpty(phoneNumber) ? "班外APP-轻松认识新同学" : title;
        // The invite link carries the stored user_id, which is -1 when none has been saved.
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
                        // On a successful save the activity is cast to WebviewActivity, so callers
                        // must pass one or a ClassCastException is thrown there.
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

}
