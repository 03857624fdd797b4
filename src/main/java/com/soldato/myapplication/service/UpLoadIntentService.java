/*
 * Takes a publish request from an intent, uploads any attached images or video, then publishes the
 * post through OkHttpTools. onHandleIntent copies the extras into fields, and init() branches on
 * fileType. Images are compressed and uploaded, video may be compressed and is then uploaded, and
 * music and plain posts go straight to send(), while links go to publishLink(). Each successful
 * upload stores the server-returned name in uploadedName, which getFilesName() then passes as the
 * files argument of the publish call. Outcomes are broadcast on EventBus as
 * SomethingNewRefreshEvent, and an image post also posts a local placeholder before its upload
 * starts.
 */
package com.soldato.myapplication.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.eventbus_bean.PublishSomethingEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.PublishBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.FileSizeUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.utils.videocompressor.VideoCompress;
import com.umeng.socialize.utils.ContextUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
@SuppressLint("Registered")
public class UpLoadIntentService extends IntentService {

    /**
     * Selects the publish call in send(): 0 shares and 1 publishes a team post. It also indexes
     * imgType, which has three entries.
     */
    private int currentItem;
    private String teamName;
    private String edittexContent;
    /**
     * Media kind that init() and getFilesName() branch on: 2 images, 3 video, 4 music, 5 link.
     * Type 1 needs no upload and publishes with an empty files value.
     */
    private int fileType;
    /**
     * Media picked by the user. Image compression marks each entry compressed and points its
     * compress path back at the original path.
     */
    private List<LocalMedia> localMediaLsit;
    /**
     * Name returned by the image or video upload response; getFilesName() sends it for file types
     * 2 and 3.
     */
    private String uploadedName;
    /**
     * Read only when currentItem is 0 and fileType is 4; getFilesName() sends it as text for music
     * posts.
     */
    private int musicSongId;
    private int visibleType;
    private String noVisibleUserId;
    /**
     * The "" defaults hold only until the first intent, because getStringExtra returns null for an
     * absent extra.
     */
    private String linkUrl = "";
    private String linkImg = "";
    private String linkName = "";

    /**
     * Value of the image upload "type" parameter, picked by currentItem, so item 1 uploads with
     * "team".
     */
    String[] imgType = {"share", "team", "ask"};

    /**
     * Set by send() and cleared when onHandleIntent takes a new intent, so each intent publishes
     * at most once.
     */
    private boolean isSend = false;

    public UpLoadIntentService() {
        super("UpLoadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Fields outlive a single intent, so the guard must be reset before this request can
            // publish.
            isSend = false;
            currentItem = intent.getIntExtra("current_item", 0);
            edittexContent = intent.getStringExtra("edittext_content");
            teamName = intent.getStringExtra("team_name");
            // Absent extras fall back to item 0, file type 1 and visibility 1, which makes a bare
            // intent a plain share.
            fileType = intent.getIntExtra("file_type", 1);
            visibleType = intent.getIntExtra("visibleType", 1);
            noVisibleUserId = intent.getStringExtra("noVisibleUserId");
            linkUrl = intent.getStringExtra("linkUrl");
            linkImg = intent.getStringExtra("linkImg");
            linkName = intent.getStringExtra("linkName");
            localMediaLsit = (List<LocalMedia>) intent.getSerializableExtra("local_media_lsit");

            // The extra is read through getExtras().get and unboxed, so a music share without it
            // throws into the catch below and shows the failure toast.
            if (currentItem == 0 && fileType == 4)
                musicSongId = (int) intent.getExtras().get("music_song_id");

            init();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this,"发布失败，请重试");
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {

        // Each branch ends in an asynchronous upload or publish call, so onHandleIntent returns
        // before the server answers.
        switch (fileType) {
            case 2:
                // An empty or absent image list stops here with a toast, so compressImage never
                // sees an empty list.
                if (localMediaLsit == null || localMediaLsit.size() == 0) {
                    ToastUtil.showToastLong(this, "发送失败，请选择正确的图片");
                    return;
                }
                try {
                    compressImage(localMediaLsit);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                break;
            case 3:
                // Only the first entry is used, and one already marked compressed is rejected as a
                // wrong video file.
                boolean isCompressed = localMediaLsit.get(0).isCompressed();
                if (isCompressed){
                    ToastUtil.showToastLong(this, "发送失败，视频格式错误，请选择正确的视频文件");
                    return;
                }
                upLoadVideo();
                break;
            case 4:
                //音乐
                send();
                break;
            case 5:
                //链接
                publishLink(linkImg, linkName);
                break;
            case 1:
                send();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a local placeholder item from the user's saved profile, with id 0 and setLocal(true),
     * so the list can show the post before the server confirms it. The parameters ossPic,
     * songName, artistName and ossUrl feed only the music branch. The only caller shown passes
     * empty strings for all of them.
     */
    private ListBean addLocationBean(int item, String msg, int fileType, List<LocalMedia> lists, String ossPic, String songName, String artistName, String ossUrl) {
        ListBean listBean = new ListBean();
        listBean.setCommentList(new ArrayList<>());
        listBean.setTop(false);
        listBean.setPointList(new ArrayList<>());
        ListBean.DataDtoBean dataDtoBean = new ListBean.DataDtoBean();
        dataDtoBean.setAvatar(SharedPrefUtil.getString(this, "key_avatar", ""));
        dataDtoBean.setCommentNum(0);
        dataDtoBean.setCreateTime(DateUtils.getCurrentDateStr());
        dataDtoBean.setId(0);
        dataDtoBean.setIsPoint(0);
        dataDtoBean.setNickname(SharedPrefUtil.getString(this, "key_nickname", "未知"));
        dataDtoBean.setPointNum(0);
        dataDtoBean.setRoomId(0);
        dataDtoBean.setSchoolName(SharedPrefUtil.getString(this, "key_school", "未知"));
        dataDtoBean.setTitle(msg);
        dataDtoBean.setUserId(SharedPrefUtil.getInt(this, "user_id", 0));
        dataDtoBean.setViewsId(0);
        dataDtoBean.setLeaguerType(SharedPrefUtil.getInt(this, "key_leaguer_type", 0));
        dataDtoBean.setSex(SharedPrefUtil.getInt(this, "key_sex", 0));
        dataDtoBean.setAuthentication(SharedPrefUtil.getBoolean(this, "key_authentication", false));
        dataDtoBean.setLocal(true);
        dataDtoBean.setFiletype(fileType);

        // Item 0 gives list type 3 with media chosen by fileType; any other item gives list type 2
        // with a team member list holding only the current user's avatar.
        if (item == 0) {
            //分享
            listBean.setType(3);
            switch (fileType) {
                case 2:
                    StringBuffer stringBuffer = new StringBuffer();
                    // Paths are joined with commas and the trailing comma is dropped, so paths a
                    // and b become "a,b".
                    for (LocalMedia media : lists) {
                        stringBuffer.append(media.getPath());
                        stringBuffer.append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuffer)) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        dataDtoBean.setFiles(stringBuffer.toString());
                        dataDtoBean.setSourceImgs(stringBuffer.toString());
                    }
                    break;
                case 3:
                    //视频
                    dataDtoBean.setFiles("");
                    ListBean.VideoBean videoBean = new ListBean.VideoBean();
                    // Video placeholders use file type 1003 and a fixed preview image, with the
                    // local path as both source and converted URL.
                    dataDtoBean.setFiletype(1003);
                    dataDtoBean.setSourceImgs(null);

                    videoBean.setSourceUrl(lists.get(0).getPath());
                    videoBean.setConvertUrl(lists.get(0).getPath());
                    videoBean.setVideoImg("http://media.example/videos-img/video-convert.png");
                    listBean.setVideo(videoBean);
                    break;
                case 4:
                    ListBean.MusicBean musicBean = new ListBean.MusicBean();
                    musicBean.setArtistName(artistName);
                    musicBean.setOssPic(ossPic);
                    musicBean.setSongName(songName);
                    musicBean.setOssUrl(ossUrl);
                    listBean.setMusic(musicBean);
                    break;
                case 1:
                case 5:
                default:
                    break;
            }
        } else {
            //组队
            listBean.setType(2);
            dataDtoBean.setCurrentSignup(1);

            StringBuffer stringBuffer = new StringBuffer();
            // Only media marked compressed are listed. compressImage marks every entry before
            // calling this, so all images appear there.
            for (LocalMedia media : lists) {

                if (media.isCompressed()) {
                    stringBuffer.append(media.getPath());
                    stringBuffer.append(",");
                }
            }
            // An empty buffer leaves files and source images unset, which happens when no media is
            // marked compressed.
            if (!TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                dataDtoBean.setFiles(stringBuffer.toString());
                dataDtoBean.setSourceImgs(stringBuffer.toString());
            }

            dataDtoBean.setIsJoin(1);
            List<ListBean.DataDtoBean.TeamMemberBean> beanLists = new ArrayList<>();
            ListBean.DataDtoBean.TeamMemberBean teamMemberBean = new ListBean.DataDtoBean.TeamMemberBean(SharedPrefUtil.getString(this, "key_avatar", ""));

            beanLists.add(teamMemberBean);
            dataDtoBean.setMemberList(beanLists);
            dataDtoBean.setMsgswitch(1);
        }
        listBean.setDataDto(dataDtoBean);

        return listBean;
    }

    @SuppressLint("CheckResult")
    protected void compressImage(final List<LocalMedia> camera) {
        // Luban compresses the list and calls onSuccess with the resulting media. ignoreBy(100)
        // and the empty target directory are passed to Luban unchanged.
        Luban.with(this).loadLocalMedia(camera).ignoreBy(100).setTargetDir("").setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(List<LocalMedia> list) {

                // Keyed by file name. A repeated name gets a numeric prefix, so each file keeps
                // its own upload entry.
                Map<String, File> fileParams = new LinkedTreeMap<>();
                // Each upload carries the type from imgType, the saved token and an AES-encoded
                // secret.
                PostFormBuilder postFormBuilder = OkHttpUtils.post()
                        .url("https://www.app-server.example/api/v2/static/uploadFiles/img")
                        .addParams("type", imgType[currentItem])
                        .addParams("token", SharedPrefUtil.getString(App.applicationContext, "token", ""))
                        .addParams("secret", AES.encode());
                for (LocalMedia localMedia : list) {
                    /**
                     * 压缩
                     * 1.取压缩后路径，若压缩后路径为空，则取真实路径
                     * 2.设置为压缩过的图片
                     * 3.设置压缩路径
                     */
                    if (PictureMimeType.isPictureType(localMedia.getPictureType()) == 1) {
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            File file = new File(localMedia.getPath());
                            putFile(fileParams, file);
                        } else {
                            // A null or empty compress path falls back to the original path.
                            File file = new File(localMedia.getCompressPath() != null && !TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getCompressPath() : localMedia.getPath());
                            putFile(fileParams, file);
                        }
                    }
                    // The marking must happen before addLocationBean below, whose team branch
                    // lists only compressed media; the placeholder then shows the original paths.
                    localMedia.setCompressed(true);
                    localMedia.setCompressPath(localMedia.getPath());
                }
                // The placeholder is posted before the upload starts, so it appears even when the
                // upload later fails.
                EventBus.getDefault().post(new PublishSomethingEvent(currentItem, addLocationBean(currentItem, edittexContent, fileType, list, "", "", "", "")));
                postFormBuilder.files("files", fileParams);
                postFormBuilder.build().execute(new SimpleStringCallback() {
                    // Upload errors are reported, and send() runs only after a successful response
                    // has been parsed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onImageUploadFailed();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onResponse(String response, int error) {
                        try {
                            ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                            if (bean.getError() == 0) {
                                uploadedName = bean.getName();
                                send();
                            } else {
                                onImageUploadFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(UpLoadIntentService.this, "图片出错");
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }

    private void putFile(Map<String, File> fileParams, File file) {
        String name = file.getName();
        // The first clash gets prefix 1 and later ones count upward: a third a.jpg finds a.jpg and
        // 1_a.jpg taken and is stored as 2_a.jpg.
        for (int i = 1; fileParams.containsKey(name); i++) {
            name = i + "_" + file.getName();
        }
        fileParams.put(name, file);
    }

    private void onImageUploadFailed() {
        ToastUtil.showToastLong(this, "图片上传失败，请重试");
        // Posts the same refresh event the matching publish path posts on error: (0, 1) for a
        // share and (0, 3, 1) otherwise.
        EventBus.getDefault().post(currentItem == 0 ? new SomethingNewRefreshEvent(0, 1) : new SomethingNewRefreshEvent(0, 3, 1));
    }

    private void send() {
        if (isSend) return;
        isSend = true;
        // Item 2 sets isSend but publishes nothing; other values do the same.
        switch (currentItem) {
            case 0:
                publishShare();
                break;
            case 1:
                publishTeam();
                break;
            case 2:
                break;
        }
    }

    private void publishTeam() {
        // Both publish calls read getFilesName(), so for media posts they must run only after
        // uploadedName has been set.
        OkHttpTools.publishTeam(edittexContent, teamName, fileType, getFilesName(), visibleType, noVisibleUserId, new MyStringCallBack<PublishBean>() {
            @Override
            public void onSuccess(PublishBean bean) {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布成功");
                // After a team post is published, the chat conversation avatars and nicknames are
                // refreshed through RongCloudUtil, then the new id is broadcast.
                RongCloudUtil.initGroupConversationAvatarAndNickname(ContextUtil.getContext());
                RongCloudUtil.initConversationAvatarAndNickname(ContextUtil.getContext());
                SomethingNewRefreshEvent somethingNewRefreshEvent = new SomethingNewRefreshEvent(0, 3, 1);
                somethingNewRefreshEvent.setSomethingId(bean.getEntity());
                EventBus.getDefault().post(somethingNewRefreshEvent);
            }

            @Override
            public void onError() {
                ToastUtil.showToastLong(UpLoadIntentService.this, "组队失败，请重试...");
                EventBus.getDefault().post(new SomethingNewRefreshEvent(0, 3, 1));
            }

            @Override
            public void onFailed() {
                ToastUtil.showToastLong(UpLoadIntentService.this, "组队失败，请重试...");
            }
        });
    }

    private void publishShare() {
        // On success the server's entity is attached to the refresh event as the new post's id.
        OkHttpTools.publishShare(edittexContent, fileType, getFilesName(), visibleType, noVisibleUserId, new MyStringCallBack<PublishBean>() {

            @Override
            public void onSuccess(PublishBean bean) {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布成功");
                SomethingNewRefreshEvent somethingNewRefreshEvent = new SomethingNewRefreshEvent(0, 1);
                somethingNewRefreshEvent.setSomethingId(bean.getEntity());
                EventBus.getDefault().post(somethingNewRefreshEvent);
            }

            @Override
            public void onError() {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布失败，请重试...");
                EventBus.getDefault().post(new SomethingNewRefreshEvent(0, 1));
            }

            @Override
            public void onFailed() {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布失败，请重试...");
            }
        });
    }

    private void publishLink(String linkImg, String linkName) {
        // The link goes out twice: as the files value via getFilesName(), which returns linkUrl
        // for type 5, and as the separate image and name arguments.
        OkHttpTools.publishLink(edittexContent, fileType, getFilesName(), linkImg, linkName, visibleType, noVisibleUserId, new MyStringCallBack<PublishBean>() {

            @Override
            public void onSuccess(PublishBean bean) {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布成功");
                SomethingNewRefreshEvent somethingNewRefreshEvent = new SomethingNewRefreshEvent(0, 1);
                somethingNewRefreshEvent.setSomethingId(bean.getEntity());
                EventBus.getDefault().post(somethingNewRefreshEvent);
            }

            @Override
            public void onError() {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布失败，请重试...");
                EventBus.getDefault().post(new SomethingNewRefreshEvent(0, 1));
            }

            @Override
            public void onFailed() {
                ToastUtil.showToastLong(UpLoadIntentService.this, "发布失败，请重试...");
            }
        });
    }

    private String getPath() {
        // Compressed videos are written under Luban/video on external storage.
        String path = Environment.getExternalStorageDirectory() + "/Luban/video/";

        File file = new File(path);
        // Both branches return the same path; mkdirs is called only to create the folder, and a
        // false result (folder already present or creation failed) is ignored.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private void upLoadVideo() {
        String videoPath = localMediaLsit.get(0).getPath();
        // The output file is named from the current time in yyyyMMdd_HHmmss form with an .mp4
        // suffix.
        String desPath = getPath()
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".mp4";
        double size02 = FileSizeUtil.getFileOrFilesSize(videoPath, 3);
        // FileSizeUtil measures the original file in unit 3; only a result above 50 is compressed,
        // anything smaller is uploaded as picked.
        if (size02 > 50) {
            VideoCompress.compressVideoLow(videoPath, desPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    double size = FileSizeUtil.getFileOrFilesSize(desPath, 3);
                    // An empty or unreadable compressed file (size 0 or less) makes the upload
                    // fall back to the original video.
                    if (size > 0) {
                        updataVideo(desPath);

                    } else {
                        updataVideo(videoPath);
                    }
                }

                // A failed compression falls back to uploading the original file.
                @Override
                public void onFail() {
                    updataVideo(videoPath);
                }

                @Override
                public void onProgress(float percent) {
                }
            });
        } else {
            updataVideo(videoPath);
        }
    }

    private void updataVideo(String path) {
        File file0 = new File(path);
        // The video upload sends only the secret and the file. No token or type is added here,
        // unlike the image upload.
        OkHttpTools.post().url("https://www.app-server.example/api/v3/static/uploadFile/video")
                .addParams("secret", AES.encode())
                .addFile("file", file0.getName(), file0)
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToastLong(UpLoadIntentService.this, "视频上传失败，请重试");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            @Override
            public void onResponse(String response, int error) {
                try {
                    ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                    if (bean.getError() == 0) {
                        // Same rule as the image upload: the returned name is stored before send()
                        // reads it through getFilesName().
                        uploadedName = bean.getName();
                        send();
                    } else {
                        ToastUtil.showToastLong(UpLoadIntentService.this, "视频上传失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    private String getFilesName() {
        // For example, a music post with musicSongId 17 sends "17", and a type 1 post sends an
        // empty string.
        switch (fileType) {
            case 2:
            case 3:
                return uploadedName;
            case 4:
                return musicSongId + "";
            case 5:
                return linkUrl;
            case 1:
            default:
                return "";
        }
    }
}
