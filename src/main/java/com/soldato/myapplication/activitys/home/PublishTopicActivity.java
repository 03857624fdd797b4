/*
 * Lets the user attach one square-cropped image and submit it with two values taken from the
 * launching intent through OkHttpTools.addCp. Tapping the image view opens PictureSelector with
 * request code 188, and onActivityResult uploads either the compressed pick or a UCrop output as a
 * multipart POST. A reply with error code 0 stores the returned name in mImageFileString and shows
 * the picture with rounded corners. Deleting, or cancelling in the bottom picker, puts back the
 * add-photo placeholder and clears the stored name. publish sends whatever name is stored at that
 * moment, which is "" if no upload has succeeded; on success it posts CpAddEvent, opens
 * CpMeetActivity and finishes.
 */
package com.soldato.myapplication.activitys.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.meetingYou.CpMeetActivity;
import com.soldato.myapplication.beans.eventbus_bean.CpAddEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.BottomPictureSelectView;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PublishTopicActivity extends BaseAppCompatActivity {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_publish_topic)
    RoundCornerImageView ivPublishTopic;
    @BindView(R.id.iv_publish_topic_delete_picture)
    ImageView ivPublishTopicDeletePicture;
    @BindView(R.id.rl_publish_bottom)
    RelativeLayout rlPublishBottom;
    @BindView(R.id.picture)
    BottomPictureSelectView bottomPictureSelectView;
    @BindView(R.id.rootview_publish_topic)
    RelativeLayout rootviewPublishTopic;

    /**
     * Server-side name of the uploaded image, passed as the image argument of addCp. It starts as
     * "" and is reset to "" on delete or cancel, so "" means no image is attached.
     */
    private String mImageFileString = "";
    /**
     * Holds the URL from the upload reply, but only on the request-188 path; the UCrop path leaves
     * it as it was. It is reset to "" on delete.
     */
    private String compressPath = "";
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_topic);
        ButterKnife.bind(this);
        imageLoader = new ImageLoader(this);
        // The bottom picker is loaded before the cancel listener is set.
        bottomPictureSelectView.loadImg(this);
        bottomPictureSelectView.setOnPictureChooseListener(new BottomPictureSelectView.OnPictureChooseListener() {
            @Override
            public void onCancelChoose() {
                mImageFileString = "";
                ivPublishTopicDeletePicture.setVisibility(View.GONE);
                // Zero orientation and radius undo the setOri(4) and dp_15 rounding that a
                // successful upload applies.
                ivPublishTopic.setOri(0);
                ivPublishTopic.setRound(0);
                imageLoader.loadImage(R.mipmap.icon_add_photo, ivPublishTopic);
            }
        });
    }

    @OnClick(R.id.tv_save)
    void sendPublish(View v) {
        // Returns without publishing when AntiShakeUtils.isInvalidClick rejects the tap.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        publish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    private void publish() {
        // The extras "opposite" and "spec" come from the launching intent; getStringExtra returns
        // null for a missing extra, and that null goes straight into the request.
        Intent intent = getIntent();
        OkHttpTools.addCp(intent.getStringExtra("opposite"), intent.getStringExtra("spec"), mImageFileString, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean bean) {
                ToastUtil.showToast(PublishTopicActivity.this, bean.getMessage());
                // The event carries true and is posted before CpMeetActivity starts; this screen
                // then finishes, so back does not return to it.
                EventBus.getDefault().post(new CpAddEvent(true));
                startActivity(new Intent(PublishTopicActivity.this, CpMeetActivity.class));
                finish();
            }

            // onError and onFailed are empty: the screen stays open and shows no message, so the
            // user can tap save again.
            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick({R.id.iv_publish_topic_delete_picture, R.id.iv_publish_topic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish_topic_delete_picture:
                // Resets everything that a successful upload set. The empty list also clears the
                // bottom picker's selected images, so both ways of picking start fresh.
                mImageFileString = "";
                ivPublishTopicDeletePicture.setVisibility(View.GONE);
                ivPublishTopic.setOri(0);
                ivPublishTopic.setRound(0);
                imageLoader.loadImage(R.mipmap.icon_add_photo, ivPublishTopic);
                compressPath = "";
                bottomPictureSelectView.bindSelectImages(new ArrayList<>());
                break;
            // Single-image gallery with 1:1 cropping and compression; the result arrives in
            // onActivityResult under request code 188.
            case R.id.iv_publish_topic:
                // 进入相册 以下是例子：不需要的api可以不写
                PictureSelector.create(PublishTopicActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(false)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(true)// 是否裁剪 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用 int
                        .videoMinSecond(10)// 显示多少秒以内的视频or音频也可适用 int
                        .forResult(188);//结果回调onActivityResult code
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection does nothing.
            if (selectList.size() > 0) {
                // 图片选择结果回调
                if (selectList.get(0).isCompressed()) {
                    // One dialog per upload, dismissed in finally or in onError, so it closes
                    // whatever the reply.
                    final LoadDialogNoPhoto loadDialog = new LoadDialogNoPhoto(this);
                    loadDialog.show();
                    File imgFile = new File(selectList.get(0).getCompressPath());
                    // Multipart POST with type "meet", a secret from AES.encode() computed at
                    // request time, and the file sent under the field "mFile" with its own file
                    // name.
                    OkHttpTools.post()
                            .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                            .addParams("type", "meet")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", imgFile.getName(), imgFile)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // Error code 0 means success. Any other code leaves the
                                        // previous image and name as they were, and finally still
                                        // closes the dialog. A parse exception is printed and sent
                                        // to the crash reporter instead of crashing.
                                        ImgUploadBean imgUploadBean = new Gson().fromJson(response, ImgUploadBean.class);
                                        if (imgUploadBean.getError() == 0) {
                                            mImageFileString = imgUploadBean.getName();
                                            // getDimension returns pixels as a float; the cast
                                            // drops the fraction, so for example 45.9 px becomes a
                                            // radius of 45.
                                            ivPublishTopic.setRound((int) getResources().getDimension(R.dimen.dp_15));
                                            ivPublishTopic.setOri(4);
                                            ivPublishTopicDeletePicture.setVisibility(View.VISIBLE);
                                            compressPath = imgUploadBean.getUrl();
                                            // Shows the local compressed file, not the returned
                                            // URL, so the preview needs no download.
                                            imageLoader.loadImage(selectList.get(0).getCompressPath(), ivPublishTopic);
                                            if (loadDialog != null) {
                                                loadDialog.dismiss();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    } finally {
                                        // Runs on every path out of onResponse, including parse
                                        // failures and nonzero error codes.
                                        loadDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                    if (loadDialog != null) {
                                        loadDialog.dismiss();
                                    }
                                }
                            });
                }
            }
        }
        switch (resultCode) {
            // 取消且没有返回数据时，清空已选图片
            case RESULT_CANCELED:
                // A cancel that returns no data clears the bottom picker's selection. A cancel
                // that returns data leaves it in place.
                if (data == null) {
                    bottomPictureSelectView.bindSelectImages(new ArrayList<>());
                }
                break;
            case RESULT_OK:
                switch (requestCode) {
                    // Crop results come back under UCrop.REQUEST_CROP with RESULT_OK, and the
                    // output Uri's path is the file to upload.
                    case UCrop.REQUEST_CROP:
                        final String mediaPath = UCrop.getOutput(data).getPath();
                        final LoadDialogNoPhoto loadDialog = new LoadDialogNoPhoto(this);
                        loadDialog.show();
                        File imgFile = new File(mediaPath);
                        OkHttpTools.post()
                                .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                                .addParams("type", "meet")
                                .addParams("secret", AES.encode())
                                .addFile("mFile", imgFile.getName(), imgFile)
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            ImgUploadBean imgUploadBean = new Gson().fromJson(response, ImgUploadBean.class);
                                            // Same success handling as the request-188 path,
                                            // except that the preview loads mediaPath and
                                            // compressPath is not updated.
                                            if (imgUploadBean.getError() == 0) {
                                                mImageFileString = imgUploadBean.getName();
                                                ivPublishTopic.setRound((int) getResources().getDimension(R.dimen.dp_15));
                                                ivPublishTopic.setOri(4);
                                                ivPublishTopicDeletePicture.setVisibility(View.VISIBLE);
                                                imageLoader.loadImage(mediaPath, ivPublishTopic);
                                                if (loadDialog != null) {
                                                    loadDialog.dismiss();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        } finally {
                                            loadDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        super.onError(call, e, id);
                                        if (loadDialog != null) {
                                            loadDialog.dismiss();
                                        }
                                    }
                                });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
