/*
 * Edits the user's album of meeting photos in a draggable square grid and saves the result back to
 * the server. On load, the grid is filled from the server's photo list. Tapping a slot opens the
 * gallery or camera through PictureSelector; the chosen image is uploaded, and the returned URL is
 * placed into the slot that was tapped. Save sends the file names of all filled slots as a JSON
 * array and posts RefreshHomeMeetEvent before closing. A separate toggle, kept in step with
 * StaticConstant.isPhotoInvisible, switches photo invisibility on the server.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.network_callback_beans.GetMyPhotoListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.dragSquareImage.DraggablePresenterImpl;
import com.soldato.myapplication.widget.dragSquareImage.DraggableSquareView;
import com.soldato.myapplication.widget.dragSquareImage.MyActionDialog;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的相册编辑界面
 */

public class MyPictureActivity extends BanWaiActivity implements DraggableSquareView.Listener {

    @BindView(R.id.drag_square)
    DraggableSquareView dragSquare;
    @BindView(R.id.scb_school_mate)
    ImageView scbSchoolMate;

    /**
     * Created in processingLogic and used by both the album response and saveMeetPhoto, so both
     * rely on processingLogic having run first.
     */
    private DraggablePresenterImpl draggablePresent;
    // 待填充图片的位置状态
    private int imageStatus;
    // 是否是修改
    private boolean isModify;

    private LoadDialog loadDialog;
    /**
     * The dialog and its ring bar are looked up once in processingLogic; the upload callbacks set
     * the bar to 100 just before dismissing.
     */
    private RingProgressBar progressBar;

    @Override
    protected void requestData() {
        // 请求我的相册
        OkHttpTools.getMyPhoto(new MyStringCallBack<GetMyPhotoListBean>() {
            @Override
            public void onSuccess(GetMyPhotoListBean getMyPhotoListBean) {
                // 把照片列表解析并且调用presenter填充图片方法
                List<GetMyPhotoListBean.EntityBean> entity = getMyPhotoListBean.getEntity();
                // A null or empty list leaves the grid untouched; otherwise the URLs keep the
                // server's order, so three entries give a three-element array.
                if (entity != null && entity.size() > 0) {
                    String[] urlArray = new String[entity.size()];
                    for (int i = 0; i < entity.size(); i++) {
                        urlArray[i] = entity.get(i).getUrl();
                    }
                    draggablePresent.setImages(urlArray);
                }
            }

            @Override
            public void onFailed() {
                // getMyPhoto has already shown the server's message.
                finish();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(MyPictureActivity.this, "获取相册失败，请稍后重试");
                finish();
            }
        });
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // The starting selection comes from the shared StaticConstant.isPhotoInvisible, which
        // selectSchool rewrites after each successful change.
        scbSchoolMate.setClickable(false);
        scbSchoolMate.setEnabled(false);
        scbSchoolMate.setSelected(StaticConstant.isPhotoInvisible);
        // This activity is passed in as the listener; pickImage and takePhoto below are its
        // overrides of that interface.
        draggablePresent = new DraggablePresenterImpl(dragSquare, this);
        // 初始化弹窗
        MyActionDialog dialog = new MyActionDialog(context);
        draggablePresent.setCustomActionDialog(dialog);

        loadDialog = new LoadDialog(this);
        View customView = loadDialog.getCustomView();
        progressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);
        TextView tvDialogLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
        tvDialogLoad.setText("正在上传照片...");
    }

    @Override
    public int layoutID() {
        return R.layout.activity_my_picture;
    }

    @OnClick(R.id.scb_school_mate)
    void selectSchool(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        // The requested state is the opposite of what is shown, but the view changes only after
        // the server accepts it; on failure or error both the toggle and the shared flag stay as
        // they were.
        boolean inVisibleSelectFinal = !scbSchoolMate.isSelected();
        OkHttpTools.meetPhotoInvisible(inVisibleSelectFinal ? 1 : 0, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                // 数据请求成功后执行
                scbSchoolMate.setSelected(inVisibleSelectFinal);
                // The shared flag is copied from the view after the view is updated, so the two
                // match after every success.
                StaticConstant.isPhotoInvisible = scbSchoolMate.isSelected();
                ToastUtil.showToast(context, "设置成功");
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 保存按钮
     */
    @OnClick(R.id.tv_save)
    void save(View v) {
        // Disabling the button before the request blocks repeated saves; only the failure and
        // error callbacks turn it back on, while success finishes the activity.
        v.setEnabled(false);
        v.setClickable(false);
        saveMeetPhoto(v);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * 空出的位置点击事件
     */
    @Override
    public void pickImage(int imageStatus, boolean isModify) {
        // 保存状态
        this.imageStatus = imageStatus;
        // imageStatus and isModify are kept for the upload callback in onActivityResult; a new
        // pick made before an upload returns overwrites them, and any pending upload then uses the
        // newer values.
        this.isModify = isModify;
        // 调用相册picker
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 开启相册
                .theme(R.style.picture_default_style) // 主题
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(3) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)  // 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true) // 是否显示拍照按钮
                .withAspectRatio(9, 16)// 裁剪比
                .imageFormat(".png")  // 拍照保存图片格式后缀
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .sizeMultiplier((float) 0.5)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)// 显示多少秒以内的视频
                .videoMinSecond(10)// 显示多少秒以上的视频
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 调用camera
     */
    @Override
    public void takePhoto(int imageStatus, boolean modifyDelete) {
        // 保存状态
        this.imageStatus = imageStatus;
        // Same shared state as pickImage; both pickers use request code 188, so onActivityResult
        // treats gallery and camera results alike.
        this.isModify = modifyDelete;

        // Like the gallery path, the camera path uses a 9:16 crop and compression, so
        // onActivityResult can read the compressed path from either one.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .theme(R.style.picture_default_style) // 主题
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(3) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)  // 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(".png")  // 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier((float) 0.5)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(9, 16)// 裁剪比
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(500)// 显示多少秒以内的视频
                .videoMinSecond(1)// 显示多少秒以上的视频
                .recordVideoSecond(60)//视频秒数录制
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's code 188 is handled; a null intent or an empty selection ends below
        // without uploading.
        if (requestCode != 188) {
            return;
        }
        if (data == null) {
            return;
        }
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        if (images == null || images.size() == 0) {
            return;
        }
        // Only the compressed path is read, which the picker fills because both configurations
        // turn compression on; a null or empty path shows the error toast instead of uploading.
        String path = images.get(0).getCompressPath();
        if (path != null && !path.equals("")) {
            // 显示进度
            loadDialog.show();
            // The file is uploaded with "meet" as its category argument; the returned URL, not the
            // local file, is what goes into the grid and later into the save request.
            OkHttpTools.upLoadImager(new File(path), "meet", new MyStringCallBack<ImgUploadBean>() {

                @Override
                public void onSuccess(ImgUploadBean imgUploadBean) {
                    // 防止退出的时候产生空指针异常
                    if (dragSquare == null) {
                        return;
                    }

                    // fillItemImage receives the slot and modify flag captured when the picker was
                    // opened, so the new URL lands in the slot that was tapped.
                    dragSquare.fillItemImage(imageStatus, imgUploadBean.getUrl(), isModify);

                    // The ring is set to full right before dismissal; this class updates no
                    // intermediate progress.
                    progressBar.setProgress(100);
                    loadDialog.dismiss();
                }

                @Override
                public void onFailed() {
                    // 防止退出的时候产生空指针异常
                    if (progressBar == null) {
                        return;
                    }
                    ToastUtil.showToast(MyPictureActivity.this, "图片出错，请重新选择");
                    progressBar.setProgress(100);
                    loadDialog.dismiss();
                }

                @Override
                public void onError() {
                    // 防止退出的时候产生空指针异常
                    if (progressBar == null) {
                        return;
                    }
                    ToastUtil.showToast(MyPictureActivity.this, "图片出错，请重新选择");
                    progressBar.setProgress(100);
                    loadDialog.dismiss();
                }
            });
        } else {
            ToastUtil.showToast(this, "图片出错，请重新选择");
        }
    }

    /**
     * 保存按钮点击保存照片
     */
    private void saveMeetPhoto(final View v) {
        // If the presenter or its URL map is missing, no request is sent and the save button stays
        // disabled.
        if (draggablePresent != null && draggablePresent.getImageUrls() != null) {
            SparseArray<String> imageUrls = draggablePresent.getImageUrls();
            List<String> newUrls = new ArrayList<>();
            // SparseArray yields its keys in ascending order, so the file names follow slot order
            // rather than insertion order.
            for (int i = 0; i < imageUrls.size(); i++) {
                int key = imageUrls.keyAt(i);
                String url = imageUrls.get(key);
                if (url != null && !url.equals("")) {
                    // Keeps the text after the last slash, e.g. "a/b/c.png" gives "c.png"; a URL
                    // with no slash gives index -1 + 1 = 0 and is kept whole.
                    String imgName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    newUrls.add(imgName);
                }
            }
            Gson gson = new Gson();
            // Gson turns the list into a JSON array such as ["c.png","d.png"]; a grid with no
            // filled slots sends [].
            OkHttpTools.savePhoto(gson.toJson(newUrls), new MyStringCallBack() {

                @Override
                public void onSuccess(Object tokenBean) {
                    ToastUtil.showToast(MyPictureActivity.this, "上传成功");
                    // 通知首页刷新数据
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());
                    finish();
                }

                @Override
                public void onFailed() {
                    // Turned back on here so the user can retry after a failed save; clickable is
                    // restored along with enabled, mirroring how save turned both off.
                    v.setClickable(true);
                    v.setEnabled(true);
                }

                @Override
                public void onError() {
                    v.setClickable(true);
                    v.setEnabled(true);
                }
            });
        }
    }
}
