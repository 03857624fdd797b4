/*
 * Shows a user's album as a three-column grid that pages in through a server cursor, and lets the
 * owner add or delete items. requestData loads the first page and replaces the grid, while the
 * adapter's load-more callback appends later pages using the shared offset. The add button opens a
 * media picker whose result arrives in onActivityResult. That method shows the progress dialog and
 * sends a lone video to upLoadVideo and anything else to uploadImg. Both paths upload first, then
 * register the returned name with addAlbum and prepend the new items, and the dialog stays up
 * until one of their callbacks dismisses it.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.AlbumManagerAdapter;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.FileSizeUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.utils.videocompressor.VideoCompress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//个人相册
public class AlbumActivity extends BanWaiActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Created in processingLogic. requestData, the load-more callback and both upload paths all
     * write into it, so processingLogic has to run before any of them.
     */
    private AlbumManagerAdapter adapter;
    /**
     * Paging cursor from the last album response: an empty string asks for the first page, and
     * each successful load replaces it with the server's next offset.
     */
    private String offset = "";
    /**
     * Album id read from the "id" extra, -1 when absent, and sent as a string in every album
     * request.
     */
    private int id;
    private LoadDialog loadDialog;
    /**
     * Ring inside the upload dialog; the image and video uploads both write their percentage into
     * it.
     */
    private RingProgressBar progressBar;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // The dialog is built once here so that onActivityResult can show it and the upload
        // callbacks can reach its progress ring and dismiss it.
        loadDialog = new LoadDialog(this);
        View loadDialogView = loadDialog.getCustomView();
        progressBar = loadDialogView.findViewById(R.id.progress_bar_1);
        TextView tvDialogLoad = loadDialogView.findViewById(R.id.tv_dialog_load);
        tvDialogLoad.setText("正在上传照片...");
        tvTitle.setText("相册");
        tvRight.setTextColor(getResources().getColor(R.color.colorAccent));
        tvRight.setText(getIntent().getBooleanExtra("mine", true)?"删除":"");
        if(getIntent().getBooleanExtra("mine",false)){
            ivAdd.setVisibility(View.VISIBLE);
        }
        id = getIntent().getIntExtra("id", -1);

        rvAlbum.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new AlbumManagerAdapter();
        rvAlbum.setAdapter(adapter);

        // Later pages are fetched with the current offset and appended. A page with an empty photo
        // list ends paging, while a non-empty one marks the load complete so the next scroll to
        // the bottom can trigger another request.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                OkHttpTools.album(id + "", offset, new MyStringCallBack<AlbumBean>() {
                    @Override
                    public void onSuccess(AlbumBean albumBean) {
                        //请求成功
                        if (albumBean.getPhotos() != null) {
                            // The offset is stored before the data is appended, so the next
                            // request continues after this page.
                            offset = albumBean.getOffset();
                            adapter.addData(albumBean.getPhotos());
                            if (albumBean.getPhotos().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // onError and onFailed both mark the page load as failed in the adapter.
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
            }
        }, rvAlbum);

        // The delete happens on the server first. The item leaves the grid only on success, and
        // errors leave it in place without a message.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        AlbumBean.PhotosBean photosBean = (AlbumBean.PhotosBean) adapter.getItem(position);
                        OkHttpTools.deleteAlbum(photosBean.getId() + "", new MyStringCallBack<EmptyEntityBean>() {
                            @Override
                            public void onSuccess(EmptyEntityBean emptyBean) {
                                // This uses the position captured at click time and applies it
                                // once the server answers.
                                adapter.remove(position);
                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                        break;
                }
            }
        });

        // Opens the full-screen pager on the tapped item, passing the whole loaded list and its
        // index; the cast requires the adapter's data list to be Serializable.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AlbumBean.PhotosBean> list = adapter.getData();
                Intent intent = new Intent(context,AlbumPagerActivity.class);
                intent.putExtra("index",position);
                intent.putExtra("album", (Serializable) list);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is uploaded, and an empty selection also returns before the
        // dialog is shown.
        if (data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() == 0) {
                return;
            }
            // The dialog is shown before a path is chosen, so every path below has to end by
            // dismissing it.
            loadDialog.show();
            // Only a single video takes the video path. For example, one video plus two images
            // still goes to uploadImg, where only entries passing the picture check are sent.
            if (list.size() == 1) {
                LocalMedia localMedia = list.get(0);
                if (localMedia.getPictureType().startsWith("video")) {
                    upLoadVideo(localMedia.getPath());
                } else {
                    uploadImg(list);
                }
            } else {
                uploadImg(list);
            }
        }
    }

    @Override
    protected void requestData() {
        // The cursor is reset so this load starts from the first page and its result replaces the
        // grid instead of being appended.
        offset = "";
        OkHttpTools.album(id + "", offset, new MyStringCallBack<AlbumBean>() {
            @Override
            public void onSuccess(AlbumBean albumBean) {
                //请求成功
                if (albumBean.getPhotos() != null) {
                    offset = albumBean.getOffset();
                    adapter.setNewData(albumBean.getPhotos());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @OnClick(R.id.tv_right)
    void edit() {
        // Flips edit mode and rebinds every row so the items pick up the new mode. While editing,
        // the add button is hidden and the right label switches to save; leaving edit mode
        // restores the delete label and shows the add button.
        adapter.setEdit(!adapter.isEdit());
        adapter.notifyDataSetChanged();
        if(adapter.isEdit()){
            ivAdd.setVisibility(View.GONE);
            tvRight.setText("保存");
        }else{
            ivAdd.setVisibility(View.VISIBLE);
            tvRight.setText("删除");
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_album;
    }

    //上传图片
    private void uploadImg(final List<LocalMedia> list) {
        // Files are keyed by file name; a repeated name gets a numeric prefix, so each pick keeps
        // its own entry. The map keeps insertion order.
        Map<String, File> maps = new LinkedTreeMap<>();
        // Image upload form: the type, the login token from shared preferences and the value of
        // AES.encode as secret, with every chosen picture file sent under the single "files"
        // field.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://www.app-server.example/api/v2/static/uploadFiles/img")
                .addParams("type", "meet")
                .addParams("token", SharedPrefUtil.getString(App.applicationContext, "token", ""))
                .addParams("secret", AES.encode());
        for (LocalMedia localMedia : list) {
            // Only entries for which isPictureType returns 1 are put in the map.
            if(PictureMimeType.isPictureType(localMedia.getPictureType())==1){
                File file = new File(localMedia.getPath());
                String name = file.getName();
                // Example: three picks all named a.png become keys a.png, 1_a.png and 2_a.png,
                // because the third tries a.png and then 1_a.png before 2_a.png is free.
                for (int i = 1; maps.containsKey(name); i++) {
                    name = i + "_" + file.getName();
                }
                maps.put(name, file);
            }
        }
        builder.files("files", maps);
        builder.build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A malformed or empty response makes this parse or the next line
                            // throw. That lands in the catch below, which dismisses the dialog and
                            // shows a failure toast.
                            final ImgUploadBean iub = new Gson().fromJson(response, ImgUploadBean.class);
                            if (iub.getError() != 0) {
                                loadDialog.dismiss();
                                ToastUtil.showToastLong(context, "照片上传失败，请重试");
                                return;
                            }
                            // The uploaded batch is registered under type "0" using the server's
                            // returned name; the grid changes only after this second call
                            // succeeds.
                            OkHttpTools.addAlbum("0", iub.getName(), new MyStringCallBack<EmptyEntityBean>() {
                                @Override
                                public void onSuccess(EmptyEntityBean emptyBean) {
                                    //请求成功
                                    List<String> list = Arrays.asList(iub.getUrl().split(","));
                                    // getUrl holds a comma-separated list, and each URL becomes
                                    // one type-0 item. For example, two URLs give two items
                                    // inserted at the top in server order.
                                    List<AlbumBean.PhotosBean> photosBeans = new ArrayList<>();
                                    for (int i=0;i<list.size();i++){
                                        AlbumBean.PhotosBean photosBean = new AlbumBean.PhotosBean();
                                        photosBean.setName(list.get(i));
                                        photosBean.setType(0);
                                        photosBeans.add(photosBean);
                                    }
                                    adapter.addData(0,photosBeans);
                                    loadDialog.dismiss();
                                }

                                @Override
                                public void onError() {
                                    loadDialog.dismiss();
                                }

                                @Override
                                public void onFailed() {
                                    loadDialog.dismiss();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                            loadDialog.dismiss();
                            ToastUtil.showToastLong(context, "照片上传失败，请重试");
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1; for example, 0.42 shows 42 on the
                        // ring.
                        progressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only closes the dialog, with no toast.
                        loadDialog.dismiss();
                    }
                });
    }

    private void upLoadVideo(final String path) {
        // Compression target: a .mp4 named by the current time in yyyyMMdd_HHmmss form, inside the
        // directory returned by getPath.
        final String outputPathFile = getPath() +
                (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new
                        Date(System.currentTimeMillis())) + ".mp4";
        // Files over 50 MB are compressed first. For example, an 80 MB clip is compressed, while a
        // 30 MB clip uploads as is.
        if (FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB) > 50) {
            VideoCompress.compressVideoLow(path, outputPathFile, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    // If the compressed output measures 0 MB, the original file is uploaded
                    // instead.
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(outputPathFile, FileSizeUtil.SIZETYPE_MB);
                    if (fileOrFilesSize > 0) {
                        updataVideo(outputPathFile);
                    } else {
                        updataVideo(path);
                    }
                }

                @Override
                public void onFail() {
                    loadDialog.dismiss();
                    ToastUtil.showToastLong(context, "视频上传失败，请重试");
                }

                @Override
                public void onProgress(float percent) {
                }
            });
        } else {
            updataVideo(path);
        }
    }

    private void updataVideo(String path) {
        // Uploads one file under the "file" field; on success the returned name is registered with
        // addAlbum as type "1".
        File file = new File(path);
        OkHttpTools.post()
                .url("https://www.app-server.example/api/v3/static/uploadFile/video")
                .addParams("secret", AES.encode())
                .addFile("file", file.getName(), file)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final ImgUploadBean iub = new Gson().fromJson(response, ImgUploadBean.class);
                            if (iub.getError() == 0) {
                                OkHttpTools.addAlbum("1", iub.getName(), new MyStringCallBack<EmptyEntityBean>() {
                                    @Override
                                    public void onSuccess(EmptyEntityBean emptyBean) {
                                        //请求成功
                                        AlbumBean.PhotosBean photosBean = new AlbumBean.PhotosBean();
                                        // The new video appears in the grid with a fixed cover
                                        // image rather than a frame from the clip, marked as type
                                        // 1.
                                        photosBean.setName("http://static-bucket.example/videos-img/video-convert.png");
                                        photosBean.setType(1);
                                        adapter.addData(0,photosBean);
                                        loadDialog.dismiss();
                                    }

                                    @Override
                                    public void onError() {
                                        loadDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailed() {
                                        loadDialog.dismiss();
                                    }
                                });
                            } else {
                                loadDialog.dismiss();
                                ToastUtil.showToastLong(context, "视频上传失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                            loadDialog.dismiss();
                            ToastUtil.showToastLong(context, "视频上传失败，请重试");
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // This drives the same progress ring that the image upload uses.
                        progressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDialog.dismiss();
                        ToastUtil.showToastLong(context, "视频上传失败，请重试");
                    }
                });
    }

    private String getPath() {
        // Directory under external storage for compressed video. mkdirs creates it if it is
        // missing, and the same path is returned whether or not it had to be created.
        String path = Environment.getExternalStorageDirectory() + "/Luban/video/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @OnClick(R.id.iv_add)
    void add(){
        // Opens the picker for one to six items in multiple mode; the chosen media comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage() & PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(600)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(1)
                .recordVideoSecond(60)//视频秒数录制 默认60s int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }
}
