/*
 * Popup for an image URL with two actions. The download action asks for storage permissions and
 * then saves the picture to the device. The collect action fetches the file through Glide, uploads
 * it and broadcasts the uploaded URL over EventBus. Callers open it with show or showNoSave, which
 * store the URL the click handlers later read and decide whether the collect option is visible.
 * Both handlers dismiss the popup after starting their work.
 */
package com.soldato.myapplication.popupwindow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.AddCollectEmoticonEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.BasePopWindow;
import com.soldato.myapplication.widget.preview.utility.image.DownloadPictureUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SaveDownPop extends BasePopWindow {
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Set by show or showNoSave before the popup appears, and read by both click handlers, so it
     * always holds the URL from the most recent show call.
     */
    private String url;

    public SaveDownPop(Context context) {
        super(context);
    }


    @Override
    public int layoutID() {
        return R.layout.pop_save_down;
    }

    @OnClick(R.id.tv_down)
    void down() {

        // The context must be an Activity here, since RxPermissions is built from one; any other
        // Context makes this cast throw.
        RxPermissions permissions = new RxPermissions((Activity) context);
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The download runs only when the permissions are granted, and it is given
                        // the application context rather than the Activity.
                        if (aBoolean) {
                            DownloadPictureUtil.downloadPicture(context.getApplicationContext(), url);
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
        // Called straight after subscribing, not inside onNext, so the popup closes without
        // waiting for the permission answer.
        dismiss();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_save)
    void save() {
        // When isVisitor returns true, no fetch or upload happens, but the popup still closes
        // below.
        if (!PermissionUtil.isVisitor(context)) {
            // downloadOnly hands back the image as a local File, which is then uploaded under the
            // "emotion" type.
            Glide.with(context).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    OkHttpTools.upLoadImager(resource, "emotion", new MyStringCallBack<ImgUploadBean>() {
                        @Override
                        public void onSuccess(ImgUploadBean bean) {
                            ToastUtil.showToast(context, "收藏成功");
                            // Listeners receive the URL returned in the upload response, not the
                            // url field this popup was shown with.
                            EventBus.getDefault().post(new AddCollectEmoticonEvent(bean.getUrl()));
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(context, "收藏失败");
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToast(context, "收藏失败");
                        }
                    });
                }
            });
        }
        dismiss();
    }

    public void show(String url, View view) {
        // Visibility is set on every call because the same popup instance can be shown through
        // either show or showNoSave.
        tvSave.setVisibility(View.VISIBLE);
        this.url = url;
        show(view);
    }

    public void showNoSave(String url, View view) {
        tvSave.setVisibility(View.GONE);
        this.url = url;
        show(view);
    }
}
