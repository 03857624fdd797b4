/*
 * Shows a four-column grid of local images from the PictureSelector library inside a FrameLayout,
 * for picking a single image. loadImg requests storage permissions; once they are granted, initImg
 * fills a PictureSelectionConfig, sets up the RecyclerView and adapter, and loads media from the
 * device. The adapter reports selection changes to onChange, which either starts a square UCrop
 * session for the picked image or tells the OnPictureChooseListener that the choice was cancelled.
 * The context must be a FragmentActivity, since it is cast to Activity and FragmentActivity.
 * bindSelectImages needs initImg to have run first.
 */
package com.soldato.myapplication.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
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
import com.soldato.myapplication.R;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BottomPictureSelectView extends FrameLayout implements PictureImageGridAdapter.OnPhotoSelectChangedListener {

    private Context context;
    /**
     * Starts empty and is replaced by the first folder's list when loading finishes.
     */
    private List<LocalMedia> images = new ArrayList<>();
    protected PictureSelectionConfig config;
    private PictureImageGridAdapter adapter;
    private RecyclerView rvImg;

    private OnPictureChooseListener listener;

    public BottomPictureSelectView(@NonNull Context context) {
        this(context, null);
    }

    public BottomPictureSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BottomPictureSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated without a parent and then added, so the root's layout attributes are ignored
        // and FrameLayout's default parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_select, null);
        rvImg=view.findViewById(R.id.rv_img);
        addView(view);
    }

    public void loadImg(Activity activity) {
        // Both permissions are requested together; onNext receives true only when all of them are
        // granted.
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Errors and completion are ignored. A grant goes on to initImg, and a
                        // denial shows a toast.
                        if (aBoolean) {
                            initImg();
                        } else {
                            ToastManage.s(context, "获取权限失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initImg() {
        config = PictureSelectionConfig.getInstance();
        // Together with selection mode 1, the minimum and maximum of 1 make this a single pick;
        // enableCrop is what onChange checks before cropping.
        config.maxSelectNum = 1;
        config.minSelectNum = 1;
        config.imageSpanCount = 4;
        // 单选
        config.selectionMode = 1;
        config.previewEggs = true;
        config.enablePreviewAudio = false;
        config.enPreviewVideo = false;
        config.enablePreview = false;
        config.videoQuality = 1;
        config.isCamera = false;
        config.zoomAnim = false;
        config.sizeMultiplier = 0.5f;
        config.enableCrop = true;
        config.isCompress = true;
        config.freeStyleCropEnabled = false;
        config.circleDimmedLayer = false;
        config.showCropFrame = false;
        config.showCropGrid = false;
        config.rotateEnabled = false;
        config.scaleEnabled = false;
        config.overrideHeight = 160;
        config.overrideWidth = 160;

        config.isGif = true;
        rvImg.setLayoutManager(new GridLayoutManager(context, 4));
        rvImg.setHasFixedSize(true);
        ((SimpleItemAnimator) rvImg.getItemAnimator()).setSupportsChangeAnimations(false);
        int spacingW = ScreenUtils.dip2px(context, 6.0f);
        // The 6dp spacing is converted to pixels, and the decoration uses the same 4 columns as
        // the layout manager.
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, spacingW, true));
        adapter = new PictureImageGridAdapter(context, config);
        adapter.setOnPhotoSelectChangedListener(this);
        rvImg.setAdapter(adapter);
        adapter.setTeam(false);
        // The context is cast to FragmentActivity for the loader, and the results arrive
        // asynchronously in loadComplete.
        new LocalMediaLoader((FragmentActivity) context, 1, false, 50000, 1000)
                .loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
                    @Override
                    public void loadComplete(List<LocalMediaFolder> folders) {
                        // Only the first folder is used. Example: if images already holds 10 items
                        // and the folder has 8, the 10 are kept; if the folder has 12, its list
                        // replaces them.
                        if (folders.size() > 0) {
                            LocalMediaFolder folder = folders.get(0);
                            folder.setChecked(true);
                            List<LocalMedia> localImg = folder.getImages();
                            // 如果查询出来的图片大于或等于当前集合的图片则取查询结果，否则保留当前集合
                            if (localImg.size() >= images.size()) {
                                images = localImg;
                            }
                        }
                        if (adapter != null) {
                            if (images == null) {
                                images = new ArrayList<>();
                            }
                            // Runs even when no folders were found, so the grid is bound to
                            // whatever list images holds, which may be empty.
                            adapter.bindImagesData(images);
                        }
                    }
                });
    }

    public void bindSelectImages(List<LocalMedia> selectImages) {
        // adapter is created in initImg, so this works only after permission has been granted and
        // initImg has run.
        adapter.bindSelectImages(selectImages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        String pictureType;
        LocalMedia media = null;
        // Only the first element is examined, in line with the single-pick limit set in initImg.
        if (selectImages.size() > 0) {
            media = selectImages.get(0);
        }
        // Using an empty type for a missing item makes the image check false without a separate
        // null check.
        pictureType = media != null ? media.getPictureType() : "";
        boolean mimeType = pictureType.startsWith("image");
        if (media != null) {
            // A checked item and an empty selection both report a cancel. An unchecked item starts
            // a crop only when it is an image and cropping is enabled; otherwise nothing happens.
            if (media.isChecked()) {
                if (listener != null) {
                    listener.onCancelChoose();
                }
            } else {
                if (config.enableCrop && mimeType) {
                    startCrop(media.getPath());
                }
            }
        } else {
            if (listener != null) {
                listener.onCancelChoose();
            }
        }
    }

    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {

    }


    public interface OnPictureChooseListener{
        void onCancelChoose();
    }

    public void setOnPictureChooseListener(OnPictureChooseListener listener){
        this.listener=listener;
    }

    protected void startCrop(String cutPath) {
        // These options, not the config's crop fields, shape the UCrop screen: scaling on;
        // rotation, grid, frame, circle overlay and free-style crop off; bottom controls hidden.
        UCrop.Options options = new UCrop.Options();
        options.setScaleEnabled(true);
        options.setRotateEnabled(false);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        options.setCircleDimmedLayer(false);
        options.setFreeStyleCropEnabled(false);
        options.setStatusBarColor(getResources().getColor(R.color.android5_0_status_bar));
        options.setHideBottomControls(true);
        // Remote paths are parsed as URIs and local paths become file URIs. The output goes to the
        // disk cache directory, named by the current time in milliseconds plus the source's image
        // suffix.
        boolean isHttp = PictureMimeType.isHttp(cutPath);
        String suffix = PictureMimeType.getLastImgType(cutPath);
        UCrop.of(isHttp ? Uri.parse(cutPath) : Uri.fromFile(new File(cutPath)),
                Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(context), System.currentTimeMillis() + suffix)))
                .withAspectRatio(1, 1)
                .withMaxResultSize(config.cropWidth, config.cropHeight)
                .withOptions(options)
                .start((Activity) context);
    }
}
