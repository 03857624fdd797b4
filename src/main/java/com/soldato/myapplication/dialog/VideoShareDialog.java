/*
 * Bottom-sheet share dialog for one video item held in a ListBean. onCreate binds the views, fills
 * a horizontal RecyclerView with six icon and label tiles, and pins the window to the bottom of
 * the screen. Every tap, from a tile or from the cancel text, goes through onEventSwitch, which
 * first dismisses the dialog. Ids 1 to 5 share through UmengShareUtils with shareListener as the
 * callback. Id 6 asks for storage permissions and downloads the video into the camera folder.
 */
package com.soldato.myapplication.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.TopicTodayBottomShareAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.Call;

public class VideoShareDialog extends Dialog {
    /**
     * Taken from the window in onCreate, where only its width is changed.
     */
    private WindowManager.LayoutParams params;
    private final Activity activity;
    /**
     * shareListener checks this for null, but onEventSwitch reads it without a check for ids 1 to
     * 6.
     */
    private final ListBean listBean;

    @BindView(R.id.rv_share_btn)
    RecyclerView recyclerView;

    @BindView(R.id.txt_cancel)
    TextView cancelTxt;
    /**
     * resources and names are parallel arrays: index i of each makes one tile, so both must keep
     * the same length and order.
     */
    private int[] resources = new int[]{R.mipmap.meet_share_wx_fri, R.mipmap.meet_share_qzone, R.mipmap.meet_share_wx,
            R.mipmap.meet_share_qq, R.mipmap.meet_share_sina, R.mipmap.icon_video_down};
    private String[] names = new String[]{"朋友圈", "QQ空间", "微信", "QQ", "微博", "保存本地"};
    /**
     * Callback for every share started in onEventSwitch; onStart and onError do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // On a successful share, the item's id is turned into a string and passed to
            // OkHttpTools.videoShare; a null listBean skips this step.
            if (listBean != null) {
                OkHttpTools.videoShare(listBean.getDataDto().getId() + "");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getContext(), "分享取消");
        }
    };

    public VideoShareDialog(Activity context, ListBean listBean) {
        super(context);
        this.activity = context;
        this.listBean = listBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_share);
        // Binding after setContentView lets the generated binding find rv_share_btn and
        // txt_cancel; it throws if either one is missing.
        ButterKnife.bind(this);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel passes 0, the id that only dismisses.
                onEventSwitch(0);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        TopicTodayBottomShareAdapter adapter = new TopicTodayBottomShareAdapter(getContext(), resources, names);
        adapter.setOnClickListener(new TopicTodayBottomShareAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter's position goes to onEventSwitch unchanged.
                onEventSwitch(position);
            }
        });
        recyclerView.setAdapter(adapter);
        params = getWindow().getAttributes();
        final Window window = getWindow();
        // 底部出现
        window.setGravity(Gravity.BOTTOM);
        // 消除边框
        window.setBackgroundDrawableResource(R.color.transparent);
        //设置出场动画显示
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        // The width is written on the object returned by getAttributes so that the sheet spans the
        // screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

    }

    /**
     * Dismisses first for every id, so the dialog is gone before any share or download starts; the
     * second dismiss in case 0 has nothing left to close, and ids outside 0 to 6 only dismiss.
     */
    private void onEventSwitch(int id) {
        dismiss();
        switch (id) {
            case 0:
                dismiss();
                break;
            case 1:
                // Cases 1 to 5 differ only in the SHARE_MEDIA constant; each passes the item's
                // type, id and title, the bean itself and shareListener.
                UmengShareUtils.videoShare(activity, listBean.getType(), listBean.getDataDto().getId(), listBean.getDataDto().getTitle(),
                        SHARE_MEDIA.WEIXIN_CIRCLE, listBean, shareListener);
                break;
            case 2:
                UmengShareUtils.videoShare(activity, listBean.getType(), listBean.getDataDto().getId(), listBean.getDataDto().getTitle(),
                        SHARE_MEDIA.QZONE, listBean, shareListener);
                break;
            case 3:
                UmengShareUtils.videoShare(activity, listBean.getType(), listBean.getDataDto().getId(), listBean.getDataDto().getTitle(),
                        SHARE_MEDIA.WEIXIN, listBean, shareListener);
                break;
            case 4:
                UmengShareUtils.videoShare(activity, listBean.getType(), listBean.getDataDto().getId(), listBean.getDataDto().getTitle(),
                        SHARE_MEDIA.QQ, listBean, shareListener);
                break;
            case 5:
                UmengShareUtils.videoShare(activity, listBean.getType(), listBean.getDataDto().getId(), listBean.getDataDto().getTitle(),
                        SHARE_MEDIA.SINA, listBean, shareListener);
                break;
            case 6:
                // Both storage permissions are requested together before any file is checked or
                // written.
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Only a true value starts the download; false shows a permission
                                // failure toast.
                                if (aBoolean) {
                                    String source_url = listBean.getVideo().getSourceUrl();
                                    // The file name is the tail of the URL from the last slash,
                                    // slash included: ".../v/clip.mp4" gives "/clip.mp4", which
                                    // File joins under DCIM/Camera as clip.mp4; a URL with no
                                    // slash makes lastIndexOf return -1, and substring throws.
                                    String substring = source_url.substring(source_url.lastIndexOf("/"), source_url.length());
                                    File file1 = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera", substring);
                                    // An existing file with that name counts as already saved, so
                                    // nothing is downloaded.
                                    if (file1.exists()) {
                                        ToastUtil.showToast(App.applicationContext, "视频已存在");
                                    } else {
                                        OkHttpUtils
                                                .get()
                                                .url(source_url)
                                                .build()
                                                .execute(new FileCallBack(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera", substring) {
                                                    @Override
                                                    public void onResponse(File response, int id) {
                                                        ToastUtil.showToast(activity, "已保存");
                                                        // The media scan broadcast makes the new file
                                                        // visible to gallery apps.
                                                        App.applicationContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response)));
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        // A failed download removes whatever was written
                                                        // under that name, so a retry is not stopped by the
                                                        // exists check.
                                                        file1.delete();
                                                        ToastUtil.showToast(activity, "保存失败");
                                                    }
                                                });
                                    }
                                } else {
                                    // 未获取权限
                                    ToastManage.s(activity, "获取权限失败");
                                }
                            }

                            // Errors from the permission stream are ignored and show nothing to
                            // the user.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;

        }
    }

}
