/*
 * Lets the user submit student verification: a student number typed into a field, plus up to two
 * photos shown in a horizontal list. requestData loads any earlier submission and fills the list,
 * the status text and the number. Tapping an image slot opens the camera; the photo comes back in
 * onActivityResult, is uploaded, and is added to the list. Tapping submit sends the number and the
 * adapter's images. The adapter, the submit button's enabled/selected state and one shared loading
 * dialog are the state every step touches. Dismissing that dialog cancels all requests tagged for
 * upload, fetch or submit.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.AuthenticationImgAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NotifyAuthenticationEvent;
import com.soldato.myapplication.beans.network_callback_beans.AuthenticationImgBean;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.authenticatrion.AuthenticationBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */

public class AuthenticationActivity extends BanWaiActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rv_authentication)
    RecyclerView rvAuthentication;
    /**
     * Holds photo items (type 0) and the add slot (type 1). When its getImg() is empty, both the
     * text watcher and submit stop early.
     */
    private AuthenticationImgAdapter adapter;
    /**
     * One dialog is shared by the photo upload and the submit request. Its message is changed
     * through tvDialogHint before each show.
     */
    private LoadDialogNoPhoto loadDialog;
    private TextView tvDialogHint;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        initLoadingNetError();
        // The screen-level loading state stays on until requestData's callback hides it, or swaps
        // in the error view.
        showLoading();
        //初始化加载dialog
        loadDialog = new LoadDialogNoPhoto(this);
        // Any dismissal cancels all three tagged requests: by the user, after a response, or from
        // onDestroy. An upload cancelled this way reaches its onError with the "Canceled" message.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag("IMG_UPLOAD");
                OkHttpUtils.getInstance().cancelTag("GET_AUTHENTICATION_INFO");
                OkHttpUtils.getInstance().cancelTag("ADD_AUTHENTICATION_INFO");
            }
        });
        // The hint view comes from the dialog's custom layout, so its text can show progress such
        // as "正在上传...45%".
        tvDialogHint = (TextView) loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        //输入框监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state only changes here once a photo exists. With no photo the
                // watcher leaves the button as it is, and the upload callback sets it after a
                // photo is added.
                boolean isHavaImg = !TextUtils.isEmpty(adapter.getImg());
                if (etCode == null || tvCommit == null || !isHavaImg) {
                    return;
                }
                // Whitespace-only input counts as empty, matching the trim in authentication().
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    tvCommit.setEnabled(false);
                    tvCommit.setSelected(false);
                } else {
                    tvCommit.setEnabled(true);
                    tvCommit.setSelected(true);
                }
            }
        });
        //初始化图片列表
        rvAuthentication.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new AuthenticationImgAdapter();
        rvAuthentication.setAdapter(adapter);
        // Child clicks on the items (delete and pick photo) are handled in onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public int layoutID() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void requestData() {
        // Html.fromHtml renders the font tag, so only the accepted document types show in blue.
        tvTop.setText(Html.fromHtml("为维护纯净的学生氛围，认证<font color='#2966FF'>学生卡/学生证/录取通知书</font>，就可以使用全部功能，并获得蓝V认证。"));

        // Fetches the previous submission. On error or failure the error view is shown, and its
        // retry calls requestData again through onRetry.
        OkHttpTools.getAuthenticationInfo(new MyStringCallBack<AuthenticationBean>() {
            @Override
            public void onSuccess(AuthenticationBean bean) {
                hideLoading();
                hideErrorView();

                AuthenticationBean.UserAuthenticationVoBean authenticationVo = bean.getUserAuthenticationVo();
                //判断认证照片是否为空
                String studentPhoto = authenticationVo.getStudentPhoto();
                // A null photo means nothing has been submitted yet. The else branch then gives
                // the list only the add slot and keeps submit disabled.
                if (studentPhoto != null) {
                    //这里要判断状态，通过status判断
                    //审核通过 ： 0-审核中   1-通过  2-不通过被拒绝  3-证件过期  4-账号违规  5证件重复
                    tvReason.setText("拒绝理由：" + authenticationVo.getRemark());
                    // Only status 1 stores true for the verified flag. Every other value,
                    // including ones outside 0–5, stores false.
                    int status = authenticationVo.getStatus();
                    //保存认证状态
                    SharedPrefUtil.putBoolean(AuthenticationActivity.this, "key_authentication", status == 1);
                    List<AuthenticationImgBean> list = new ArrayList<>();
                    // A status outside 0–5 leaves statusStr empty and does not touch the reason
                    // line's visibility.
                    String statusStr = "";
                    switch (status) {
                        case 0:
                            statusStr = "审核中";
                            break;
                        case 1:
                            statusStr = "审核通过";
                            break;
                        case 2:
                            statusStr = "审核失败";
                            // Statuses 2 to 5 are the rejected kinds, so only they show the reason
                            // text set above.
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            statusStr = "证件过期";
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            statusStr = "账号违规";
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            statusStr = "证件重复";
                            tvReason.setVisibility(View.VISIBLE);
                            break;
                    }
                    //给数据源集合添加认证状态数据
                    if (studentPhoto.contains(",")) {
                        // Comma-separated photos become one item each, with no add slot. The name
                        // is the text after the last '/', so "a/b/x.png" gives "x.png".
                        String[] imgs = studentPhoto.split(",");
                        for (String img : imgs) {
                            list.add(new AuthenticationImgBean(0, status, img, img.substring(img.lastIndexOf("/") + 1, img.length()), statusStr));
                        }
                    } else {
                        //先把自带的数据添加进去
                        list.add(new AuthenticationImgBean(0, status, studentPhoto, studentPhoto.substring(studentPhoto.lastIndexOf("/") + 1, studentPhoto.length()), statusStr));
                        //在把添加的添加进去
                        list.add(new AuthenticationImgBean(1));
                    }
                    // setNewData replaces whatever the list held before.
                    adapter.setNewData(list);
                    //然后设置学号
                    etCode.setText(authenticationVo.getStudentCode());
                    //设置为可点击状态
                    tvCommit.setEnabled(true);
                    // The setText above fires the watcher first. These two lines then override it,
                    // so a loaded submission starts with submit enabled even when the loaded
                    // number is empty.
                    tvCommit.setSelected(true);
                } else {
                    List<AuthenticationImgBean> list = new ArrayList<>();
                    list.add(new AuthenticationImgBean(1));
                    adapter.setNewData(list);
                    tvCommit.setEnabled(false);
                    tvCommit.setSelected(false);
                }
            }

            @Override
            public void onError() {
                hideLoading();
                showErrorView();
            }

            @Override
            public void onFailed() {
                hideLoading();
                showErrorView();
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_commit)
    void authentication() {
        // The photo is checked before the number, so a missing photo is reported even when the
        // number is also empty.
        String img = adapter.getImg();
        if (TextUtils.isEmpty(img)) {
            ToastUtil.showToast(this, "请上传认证照片");
            return;
        }
        String studentCard = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(studentCard)) {
            ToastUtil.showToast(this, "请输入学号");
            return;
        }
        //请求接口
        tvDialogHint.setText("提交中。。。");
        // The dialog is not dismissed on success. finish() leads to onDestroy, which dismisses it.
        loadDialog.show();
        OkHttpTools.addAuthenticationInfo(studentCard, img, new MyStringCallBack<BaseEntityBean>() {
            @Override
            public void onSuccess(BaseEntityBean baseEntityBean) {
                //提交成功，本地保存为未认证状态
                SharedPrefUtil.putBoolean(AuthenticationActivity.this, "key_authentication", false);
                EventBus.getDefault().post(new NotifyAuthenticationEvent());//EB通知状态更改
                try {
                    // Clears the picker's cached camera and compressed files. A failure here is
                    // only logged, so finish() still runs.
                    PictureFileUtils.deleteCacheDirFile(AuthenticationActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onError() {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry simply repeats the whole fetch, which rebuilds the list from the server data.
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 188 is the request code passed to forResult when the camera is opened from the
            // fl_img slot.
            case 188:
                //选择图片回调
                if (data == null) {
                    return;
                }
                //弹出dialog上传图片，记得在消失时取消图片上传的请求
                tvDialogHint.setText("正在上传...0%");
                loadDialog.show();
                // Only the first result is uploaded, using its compressed path, because the picker
                // was opened with compress(true).
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                String compressPath = localMedias.get(0).getCompressPath();
                File file = new File(compressPath);
                try {
                    // A multipart upload tagged IMG_UPLOAD, so the dialog's dismiss listener can
                    // cancel it. Any exception while building or starting the request is logged
                    // and sent to the crash reporter.
                    OkHttpTools.post()
                            .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                            .addParams("type", "authent")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .tag("IMG_UPLOAD")
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        // error 0 means success. The new item stores the local
                                        // compressed path and the name returned by the server.
                                        if (bean.getError() == 0) {
                                            //把审核失败样式消失
                                            tvReason.setVisibility(View.GONE);
                                            loadDialog.dismiss();
                                            //成功后添加到adapter中
                                            if (adapter.getData().size() == 1) {
                                                //没有添加过图片，只有添加+对象
                                                adapter.addData(0, new AuthenticationImgBean(0, compressPath, bean.getName(), ""));
                                            } else {
                                                //添加过图片了，就把第二项删除，再在末尾添加这张图片
                                                adapter.remove(1);
                                                adapter.addData(new AuthenticationImgBean(0, compressPath, bean.getName(), ""));
                                            }
                                            //给提交按钮的样式做处理
                                            String s = etCode.getText().toString().trim();
                                            // Once a photo is in, submit simply follows whether a
                                            // number is typed.
                                            boolean isHaveNumber = !TextUtils.isEmpty(s);
                                            tvCommit.setSelected(isHaveNumber);
                                            tvCommit.setEnabled(isHaveNumber);
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(AuthenticationActivity.this, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        // A malformed response, or one that parses to null, ends
                                        // here and is shown as an upload failure.
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(AuthenticationActivity.this, "图片上传失败，请重试");
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    // progress is a fraction truncated to a whole percent; for
                                    // example 0.457 gives 45.
                                    int i = (int) (progress * 100);
                                    tvDialogHint.setText("正在上传..." + i + "%");
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // OkHttp reports a call stopped by cancelTag with the message
                                    // "Canceled", which comes from the dialog's dismiss listener.
                                    // If the message is null, it is treated as a failed upload.
                                    if (e.getMessage() != null) {
                                        if (e.getMessage().equals("Canceled")) {
                                            if (loadDialog != null) {
                                                loadDialog.dismiss();
                                                ToastUtil.showToast(AuthenticationActivity.this, "图片上传已取消");
                                            }
                                        } else {
                                            if (loadDialog != null) {
                                                loadDialog.dismiss();
                                                ToastUtil.showToast(AuthenticationActivity.this, "图片上传失败，请重试");
                                            }
                                        }
                                    } else if (loadDialog != null) {
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(AuthenticationActivity.this, "图片上传失败，请重试");
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                break;
        }
    }

    /*释放资源*/
    @Override
    protected void onDestroy() {
        // Dismissing here also fires the dismiss listener, which cancels any request of this
        // screen still running.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            // After a delete, if one item remains and it is a photo, the add slot is appended
            // again: [a, b] minus b becomes [a, add]. If the remaining item is already the add
            // slot, nothing changes.
            case R.id.fl_del:
                //点击删除图片
                adapter.remove(position);
                //剩最后一项情况，确认是否需要添加+
                int count = adapter.getItemCount();
                if (count == 1) {
                    //只剩了一个，可能是更新也可能是添加
                    List list = this.adapter.getData();
                    AuthenticationImgBean data = (AuthenticationImgBean) list.get(0);
                    if (data.getItemType() == 1) {
                        //是添加，就什么也不做
                        return;
                    } else {
                        //是更新，addData一个item
                        this.adapter.addData(new AuthenticationImgBean(1));
                    }

                }
                break;
            // Opens the camera rather than the gallery, saving a compressed PNG. The result
            // returns to onActivityResult under request code 188.
            case R.id.fl_img:
                //点击上传图片
                PictureSelector.create(AuthenticationActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .compress(true)// 是否压缩
                        .forResult(188);
                break;
        }
    }
}
