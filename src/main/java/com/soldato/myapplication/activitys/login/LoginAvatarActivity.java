/*
 * Lets the user choose, crop and upload a profile picture as one step of a sign-up flow, then
 * passes the LoginParams it received on to the next screen. processingLogic reads the params and,
 * when they already hold an avatar URL other than "avatar.png", downloads and shows that image.
 * requestData asks for storage permission, then initImg fills an inline grid of local images.
 * Picking from the grid (onChange) or from the full gallery (avatar) leads through cropping to
 * onActivityResult, which stores the chosen path in mImageFile and selects the next button. next
 * uploads that file, and next and jump both set the avatar in loginParams before toNext opens the
 * sex or school screen.
 */
package com.soldato.myapplication.activitys.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LoginAvatarActivity extends BanWaiActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener{

    private LoginParams loginParams;
    /**
     * Absolute path of the image that next uploads; null or empty means nothing is chosen, which
     * next rejects and which onChange sets again when a selection is cleared.
     */
    private String mImageFile;
    /**
     * 所有图片
     */
    private List<LocalMedia> images  = new ArrayList<>();
    /**
     * Selection and crop settings filled in initImg and shared by the grid adapter and startCrop;
     * startCrop is reached only through onChange, from the adapter that initImg creates after
     * filling this.
     */
    protected PictureSelectionConfig config;
    @BindView(R.id.tv_next)      TextView tvNext;
    @BindView(R.id.iv_avatar)    ImageView ivAvatar;
    @BindView(R.id.progress)     ProgressBar progress;
    @BindView(R.id.rv_img)       RecyclerView rvImg;
    private LoadDialogNoPhoto loadDialog;
    private PictureImageGridAdapter adapter;

    @Override
    public int layoutID() {return R.layout.activity_login_avatar;}

    @Override
    public void processingLogic(Bundle saveInstance) {
        // Expects the launching screen to have put a LoginParams under "params"; the code below
        // and every button handler use it without a null check.
        loginParams = (LoginParams) getIntent().getSerializableExtra("params");
        loadDialog = new LoadDialogNoPhoto(this);
        ((TextView)loadDialog.getCustomView().findViewById(R.id.tv_dialog_load)).setText("保存中...");

        // "avatar.png" is the value next and jump write when there is no real picture, so only a
        // real URL starts the download.
        if (!TextUtils.isEmpty(loginParams.getAvatar()) && !loginParams.getAvatar().equals("avatar.png")) {
            try {
                AnimUtils.alphaShow(progress);
                // Saves the remote avatar as DCIM/Camera/avatar.jpg on external storage, so next
                // can upload it like a locally picked file.
                OkHttpUtils.get().url(loginParams.getAvatar()).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera", "avatar.jpg") {
                    @Override
                    public void onError(Call call, Exception e, int id) {AnimUtils.alphaDismiss(progress);}

                    @Override
                    public void onResponse(File response, int id) {
                        // unbind in the view binding sets these fields to null, so a response that
                        // arrives after that returns here instead of using them.
                        if (progress == null || ivAvatar == null || tvNext == null)return;
                        AnimUtils.alphaDismiss(progress);
                        Glide.with(LoginAvatarActivity.this)
                                .load(response)
                                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into(ivAvatar);
                        // Pre-fills the choice with the downloaded file, so the user can press
                        // next without picking again.
                        mImageFile = response.getAbsolutePath();
                        tvNext.setSelected(true);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                AnimUtils.alphaDismiss(progress);
            }
        }

    }

    @Override
    protected void requestData() {
        // Storage access is needed both for the local media query in initImg and for the download
        // target; a refusal closes the screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Boolean granted) {
                // A false result shows a toast and finishes instead of leaving an empty grid.
                if (granted) {
                    initImg();
                }else {
                    ToastManage.s(LoginAvatarActivity.this,"获取权限失败");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
    }

    @OnClick(R.id.iv_avatar)
    void avatar(){
        // Opens the full gallery in single-select mode with a camera button, 1:1 cropping and
        // compression; the result returns to onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(false) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Accepts the pick only when the first image was compressed and the grid exists; the
            // grid is told of the selection, and the compressed path becomes the file to upload.
            case 188:// 图片选择
                // This local list shadows the images field that backs the grid.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if(images.size() > 0 && images.get(0).isCompressed() && adapter != null) {
                    adapter.setSelectImages(images);
                    Glide.with(this)
                            .load(images.get(0).getCompressPath())
                            .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                            .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                            .into(ivAvatar);
                    mImageFile = images.get(0).getCompressPath();
                    tvNext.setSelected(true);
                }
                break;
        }
        // Runs after the first switch for every request code; a cancel with no data clears the
        // grid's selection, which expects initImg to have created the adapter.
        if (resultCode == RESULT_CANCELED) {//取消
            if (data == null) {
                adapter.bindSelectImages(new ArrayList<LocalMedia>());
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 69 is UCrop's crop request code, used when startCrop calls start(this); the
                // cropped output file becomes the image to upload.
                case 69:// 图片裁剪完成回调
                    Uri resultUri = UCrop.getOutput(data);
                    String path = resultUri.getPath();
                    Glide.with(this)
                            .load(path)
                            .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                            .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                            .into(ivAvatar);
                    mImageFile = path;
                    tvNext.setSelected(true);
                    break;
            }
        }
    }

    @OnClick(R.id.tv_next)
    void next(){
        // With nothing chosen, only a prompt is shown and the loading dialog never opens.
        if (TextUtils.isEmpty(mImageFile)){ToastUtil.showToast(this,"请上传头像");return;}
        loadDialog.show();
        // Success stores the returned string as the avatar; error and failure both fall back to
        // "avatar.png". All three paths dismiss the dialog and go on, so a failed upload does not
        // stop sign-up.
        OkHttpTools.upLoadAvatar(
                new File(mImageFile), new MyStringCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (loadDialog!=null){
                            loginParams.setAvatar(s);
                            loadDialog.dismiss();
                            toNext();
                        }
                    }

                    @Override
                    public void onError() {
                        if (loadDialog!=null){
                            loginParams.setAvatar("avatar.png");
                            loadDialog.dismiss();
                            toNext();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (loadDialog!=null){
                            loginParams.setAvatar("avatar.png");
                            loadDialog.dismiss();
                            toNext();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_jump)
    void jump(){
        // Skipping stores the same value used when an upload fails, which processingLogic treats
        // as having no avatar.
        loginParams.setAvatar("avatar.png");
        toNext();
    }

    /**
     * A sex already set in loginParams sends the flow on to the school screen, otherwise to sex
     * selection; both receive the updated params, and this screen is not finished.
     */
    private void toNext(){
        if (StringUtils.isNotEmpty(loginParams.getSex())){
            Intent intent1 = new Intent(this, LoginSchoolActivity.class);
            intent1.putExtra("params", loginParams);
            startActivity(intent1);
        }else {
            Intent intent1 = new Intent(this, LoginSexActivity.class);
            intent1.putExtra("params", loginParams);
            startActivity(intent1);
        }
    }

    @OnClick(R.id.iv_navigation_icon)
    void back(){finish();}

    private void initImg(){
        // Single selection, four columns, 1:1 crop without frame, grid, rotation or scaling, and
        // 160x160 thumbnails; startCrop and the adapter read these values.
        config = PictureSelectionConfig.getInstance();
        config.maxSelectNum               = 1;                       //最大图片选择数
        config.minSelectNum               = 1;                       //最小选择数
        config.imageSpanCount             = 4;                       //每行显示个数
        config.selectionMode              = PictureConfig.SINGLE;    //多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
        config.previewEggs                = true;                  //预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        config.enablePreviewAudio         = false;                 //是否可播放音频
        config.enPreviewVideo             = false;                 //是否可预览视频
        config.enablePreview              = false;                 //是否可预览图片
        config.videoQuality               = 1;                     //视频录制质量 0 or 1
        config.isCamera                   = false;                  //是显示拍照按钮
        config.zoomAnim                   = false;                   //图片列表点击 缩放效果
        config.sizeMultiplier             = 0.5f;                  //glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
        config.enableCrop                 = true;                   //裁剪
        config.isCompress                 = true;
        config.freeStyleCropEnabled       = false;                  //裁剪框是否可拖拽
        config.circleDimmedLayer          = false;                 //圆形裁剪
        config.showCropFrame              = false;//是否显示裁剪矩形边框 圆形裁剪时建议设为false
        config.showCropGrid               = false;//是否显示裁剪矩形网格 圆形裁剪时建议设为false
        config.rotateEnabled              = false;                  //裁剪是否可旋转图片
        config.scaleEnabled               = false;                  //裁剪是否可放大缩小图片
        config.overrideHeight             = 160;                //glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
        config.overrideWidth              = 160;
        config.isGif                      = true;                 //是否显示gif图片
        config.aspect_ratio_x = 1;
        config.aspect_ratio_y = 1;
        // Four columns, matching config.imageSpanCount and the spacing decoration below.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setHasFixedSize(true);
        ((SimpleItemAnimator) rvImg.getItemAnimator()).setSupportsChangeAnimations(false);
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 6), true));
        adapter = new PictureImageGridAdapter(this, config);
        adapter.setOnPhotoSelectChangedListener(this);
        rvImg.setAdapter(adapter);
        adapter.setTeam(false);
        // Loads the local images in the background and reports the folders through loadComplete.
        LocalMediaLoader mediaLoader = new LocalMediaLoader(this,1,true, 50000L, 1000L);
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // Only the first folder is used and marked checked. Its list replaces images only
                // if it is at least as long as the current list: with images empty and 30 files in
                // the folder, images becomes those 30. With no folders, images stays as it was.
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localImg = folder.getImages();
                    if (localImg.size() >= images.size()){
                        images = localImg;
                    }
                }
                if (adapter != null){
                    // Keeps bindImagesData from receiving null when a folder returned no list.
                    if (images == null){
                        images = new ArrayList<>();
                    }
                    adapter.bindImagesData(images);
                }
            }
        });
    }

    @Override
    public void onChange(List<LocalMedia> images) {
        LocalMedia media = null;
        if (images.size() > 0){
            media = images.get(0);
        }
        // An empty type when nothing is selected makes startsWith return false instead of reading
        // from a null media.
        String pictureType = media != null ? media.getPictureType() : "";
        boolean eqImg = pictureType.startsWith("image");
        if (media != null){
            if (!media.isChecked()) {
                if (config.enableCrop && eqImg) {
                    startCrop(media.getPath());
                }
            } else {
                // Loading a transparent color blanks the avatar view.
                Glide.with(this).load(R.color.transparent).into(ivAvatar);
                mImageFile = null;
                tvNext.setSelected(false);
            }
        }else {
            Glide.with(this).load(R.color.transparent).into(ivAvatar);
            mImageFile = null;
            tvNext.setSelected(false);
        }
    }

    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {

    }

    /**
     * 开始裁剪
     */
    protected void startCrop(String path) {
        // Crop screen options come from config, with the bottom controls always hidden.
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(config.circleDimmedLayer);
        options.setShowCropFrame(config.showCropFrame);
        options.setShowCropGrid(config.showCropGrid);
        options.setDragFrameEnabled(config.isDragFrame);
        options.setScaleEnabled(config.scaleEnabled);
        options.setRotateEnabled(config.rotateEnabled);
        options.setStatusBarColor(getResources().getColor(R.color.android5_0_status_bar));
        options.setCompressionQuality(config.cropCompressQuality);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(config.freeStyleCropEnabled);

        // Remote paths are parsed as URIs and local ones wrapped as file URIs; the output goes to
        // the disk cache directory under the current time in milliseconds followed by the suffix
        // taken from the source path.
        boolean isHttp = PictureMimeType.isHttp(path);
        String suffix = PictureMimeType.getLastImgType(path);
        Uri uri = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
        String dir = PictureFileUtils.getDiskCacheDir(this);
        // Without a cache directory no crop starts, and the user is asked to pick again.
        if (dir!=null){
            UCrop.of(uri, Uri.fromFile(new File(dir, System.currentTimeMillis() + suffix)))
                    .withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y)
                    .withMaxResultSize(config.cropWidth, config.cropHeight)
                    .withOptions(options)
                    .start(this);
        }else {ToastUtil.showToast(this,"图片出错，请重新选择");}
    }

}
