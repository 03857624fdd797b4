/*
 * Shows one image full screen, with a ring progress bar fed by a download-progress interceptor
 * keyed by the image URL. onCreateView reads the image and thumbnail URLs from the arguments and
 * binds the views, then initView starts two Glide loads of the same URL: one into the zoomable
 * PhotoView with the thumbnail shown first, and one as a Bitmap that moves very tall images to a
 * subsampling view. A tap closes the hosting activity with a fade, and a long press offers to
 * download the image into the DCIM/Camera folder. Views are unbound in onDestroyView, so several
 * load callbacks check for null views first.
 */
package com.soldato.myapplication.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.GlideProgress.ProgressInterceptor;
import com.soldato.myapplication.widget.GlideProgress.ProgressListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.File;

import okhttp3.Call;

/**
 * Page of an image viewer that expects a "url" argument for the full image and a "thumbpic"
 * argument for its preview.
 */
@SuppressLint("ValidFragment")
public class PhotoViewFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    RingProgressBar progressBar;

    @BindView(R.id.photo_view)
    PhotoView photoView;

    /**
     * Root view from the glide_progress layout, returned to the framework and used as the
     * ButterKnife binding root.
     */
    private View inflate;
    /**
     * Full-size image address: the Glide load source, the key for progress listeners and the
     * source of the saved file name.
     */
    private String url;
    private String thumbpic;

    Unbinder unbinder;

    @BindView(R.id.longImg)
    SubsamplingScaleImageView longImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the inflater is null, inflate stays unset and the bind call below gets no root view.
        if (inflater != null) {
            inflate = inflater.inflate(R.layout.glide_progress, null);
        }
        Bundle bundle = getArguments();
        // The assert only runs when assertions are enabled, so a missing arguments Bundle
        // otherwise fails on the next line.
        assert bundle != null;
        url = bundle.getString("url");
        thumbpic = bundle.getString("thumbpic");
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        // Progress is reported under the url key, so the same string must be passed to
        // removeListener when a load ends; the null check covers progress arriving after the views
        // are unbound.
        ProgressInterceptor.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (progressBar != null) progressBar.setProgress(progress);
            }
        });

        // Loads the thumbnail URL as a low-cost preview that loadOther shows while the full image
        // is still loading.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(getMyActivity())
                .load(thumbpic);

        loadOther(thumbnailRequest);

        // Very tall images (height more than 4x width) are shown in the subsampling view
        Glide.with(getMyActivity())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The callback can come after onDestroyView has cleared the bindings, so
                        // it stops when the view is gone.
                        if (longImg == null) return;
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Worked case: a 1000x5000 bitmap gives 5000 > 4000 and uses the long
                        // view, while 1000x4000 does not, because the test is strictly greater.
                        // The PhotoView load keeps running in both cases.
                        if (height > width * 4) {
                            displayLongPic(resource);
                        }
                    }
                });

        //单击查看大图使用
        longImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is how a single tap leaves the viewer, and the exit
                // animation is set right after finish so the fade applies to this close.
                getMyActivity().finish();
                getMyActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.anim_photoview_exit);
            }
        });

        //单击查看大图使用
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                getMyActivity().finish();
                getMyActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.anim_photoview_exit);
            }

            @Override
            public void onOutsidePhotoTap() {
                getMyActivity().finish();
                getMyActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.anim_photoview_exit);
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Any exception from building or showing the dialog is logged and sent to Bugly
                // instead of crashing, and returning true marks the long press as handled.
                try {
                    showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return true;
            }
        });

        longImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return true;
            }
        });
    }

    /**
     * Turns on quick-scale, zoom and pan, then sets the bitmap with a saved state of scale 0,
     * center (0,0) and orientation 0. It also fades out the progress bar, because the subsampling
     * view now shows the image.
     */
    private void displayLongPic(Bitmap bmp) {
        longImg.setVisibility(View.VISIBLE);
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        // Double-tap zoom animates over 100 milliseconds.
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(2);
        longImg.setDoubleTapZoomDpi(2);
        longImg.setImage(ImageSource.cachedBitmap(bmp), new ImageViewState(0, new PointF(0, 0), 0));
        AnimUtils.alphaDismiss(progressBar);
    }

    /**
     * Asks for confirmation before saving the full image, and does nothing on cancel.
     */
    private void showDialog() {
        OkAndCancelDialog dialog = new OkAndCancelDialog(getContext(), "是否保存图片", null, new OkAndCancelDialog.OkAndCancelDialogListener() {
            @Override
            public void onOkClick(View view) {
                String fileName;
                if (url.contains("/")) {
                    String[] split = url.split("/");
                    fileName = split[split.length - 1];
                } else {
                    fileName = System.currentTimeMillis() + ".png";
                }
                final File file = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera", fileName);
                // An existing file with the same name stops the save with a toast, so no download
                // starts and nothing is overwritten.
                if (file.exists()) {
                    ToastUtil.showToast(App.applicationContext, "图片已存在");
                    return;
                }
                // The download goes to the same DCIM/Camera folder and name that were checked
                // above. On failure any partial file is removed and the user gets a toast.
                OkHttpUtils.get()
                        .url(url)
                        .build()
                        .execute(new FileCallBack(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera", fileName)
                        {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.logi("onError");
                                // Deletes whatever part of the file was written before the error.
                                file.delete();
                                ToastUtil.showToast(App.applicationContext, "保存失败");
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                LogUtil.logi("onResponse");
                                ToastUtil.showToast(App.applicationContext, "已保存");

                                // 最后通知图库更新
                                App.applicationContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response)));
                            }
                        });
            }

            @Override
            public void onCancelClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * Loads the URL as an animated GIF into the PhotoView. It skips the memory cache and keeps
     * only the decoded resource on disk.
     */
    private void loadGif(RequestBuilder<Drawable> thumbnailRequest) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH);
        Glide.with(getMyActivity())
                .asGif()
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        AnimUtils.alphaDismiss(progressBar);
                        ProgressInterceptor.removeListener(url);
                        // Returning false lets Glide go on to show the error or the GIF in the
                        // target. The progress bar and the url progress listener are cleared on
                        // both outcomes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        AnimUtils.alphaDismiss(progressBar);
                        ProgressInterceptor.removeListener(url);
                        return false;
                    }
                })
                .apply(options)
                .into(photoView);
    }

    /**
     * Full-size load into the PhotoView with the thumbnail request as its preview, scaled with
     * fitCenter.
     */
    private void loadOther(RequestBuilder<Drawable> thumbnailRequest) {

        RequestOptions options = new RequestOptions()
                .fitCenter()
                .priority(Priority.HIGH);
        Glide.with(getMyActivity())
                .load(url)
                .thumbnail(thumbnailRequest)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // progressBar is null once the view is unbound, so the fade is skipped
                        // then, while the progress listener is removed either way.
                        if (progressBar != null) AnimUtils.alphaDismiss(progressBar);
                        ProgressInterceptor.removeListener(url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) AnimUtils.alphaDismiss(progressBar);
                        ProgressInterceptor.removeListener(url);
                        // Returning false leaves display of the drawable to Glide's normal target
                        // handling.
                        return false;
                    }
                })
                .apply(options)
                .into(photoView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and the load callbacks above check for
        // that state.
        unbinder.unbind();
    }
}
