package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.common.ChooseSchoolActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChooseSchoolEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishNewLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.SelectGradeEvent;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.dialog.SelectorDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.BitmapUtil;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusUtils;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.SmoothCheckBox;
import com.soldato.myapplication.widget.selectpicture.PictureSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Second step of sign-up after a login. It collects avatar, gender, school, grade and an optional
 * major. It uploads the avatar, then posts the profile together with the "security" key from the
 * previous step.
 */
public class LoginSecondActivity extends BaseCommonActivity implements View.OnClickListener {
    public static final int SEX_BOY = 0;
    public static final int SEX_GIRL = 1;
    /**
     * sex, schoolId and gradeNum use -1 as "not chosen yet". The submit handler refuses to
     * continue while any of them is still -1.
     */
    public int sex = -1;
    private int schoolId = -1;
    private int gradeNum = -1;
    private boolean genderIsok = false;
    private boolean avatarIsok = false;
    private File mImageFile;
    private ImageLoader imageLoader;
    RoundCornerImageView rcivAvatar;
    SmoothCheckBox scbBoy;
    SmoothCheckBox scbGirl;
    TextView tvLoginSchool;
    EditText etMajor;
    TextView tvLoginGrade;
    TextView tvSuccuess;
    private LoadDialogNoPhoto loadDialog;
    RelativeLayout rlLoginAvator;
    RelativeLayout rlLoginSexBoy;
    RelativeLayout rlLoginSexGirl;
    RelativeLayout rlLoginChooseSchoool;
    RelativeLayout rlLoginChooseGrade;
    private String major;
    private String nickname;
    private String avatar;
    private String security;
    private TextView tvNickname;

    /**
     * Closes this screen whenever a FinishLoginEvent is delivered, including the one saveInfo
     * posts on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }

    /**
     * The school picked in ChooseSchoolActivity arrives as an event. The label switches from hint
     * colour to normal text colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseSchoolEvent event) {
        schoolId = event.schoolMessageBean.getId();
        tvLoginSchool.setTextColor(getResources().getColor(R.color.home_text_black));
        tvLoginSchool.setText(event.schoolMessageBean.getSname());
        checkInfo();
    }

    /**
     * The grade choice arrives as an event, with both its number and its display name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectGradeEvent event) {
        gradeNum = event.getGradeNum();
        tvLoginGrade.setTextColor(getResources().getColor(R.color.home_text_black));
        tvLoginGrade.setText(event.getGradeName());
        checkInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans instead of resizing when the major field
        // takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        // initView uses views bound in setView, so setView has to have run before this.
        loadLayout.showSuccess();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        security = intent.getStringExtra("security");
        avatar = intent.getStringExtra("avatar");
        security = intent.getStringExtra("security");
        tvNickname.setText(nickname);
        // A non-empty "sdksex" extra pre-fills the gender: "男" means boy and any other value means
        // girl. The boxes are checked before the listeners below are attached, so genderIsok is
        // set by hand here.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("sdksex"))) {

            if (StringUtils.equals(getIntent().getStringExtra("sdksex"), "男")) {
                sex = SEX_BOY;
                scbBoy.setChecked(true);
            } else {
                sex = SEX_GIRL;
                scbGirl.setChecked(true);
            }
            genderIsok = true;
        }
        // Checking one box unchecks the other. genderIsok becomes true on any change, and an
        // uncheck leaves sex at its last checked value.
        scbBoy.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    scbGirl.setChecked(false);
                    sex = SEX_BOY;
                }
                genderIsok = true;
                checkInfo();
            }
        });
        scbGirl.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    scbBoy.setChecked(false);
                    sex = SEX_GIRL;
                }
                genderIsok = true;
                checkInfo();
            }
        });
        loadDialog = new LoadDialogNoPhoto(this);
        TextView tvDialogLoad = (TextView) loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        tvDialogLoad.setText("保存中，如未保存\n可大退重启解决~");
        // A non-empty avatar extra is downloaded, shown and written to avatar.jpg. That file then
        // goes through the same upload path as a picked image. On a download error nothing
        // changes, so an avatar has to be picked from the gallery.
        if (!TextUtils.isEmpty(avatar)) {
            rcivAvatar.setOri(4);
            rcivAvatar.setBackgroundResource(R.drawable.shape_square_gray_eeeeee);
            OkHttpUtils
                    .get()//
                    .url(avatar)//
                    .build()//
                    .execute(new BitmapCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            rcivAvatar.setOri(4);
                            rcivAvatar.setImageBitmap(response);
                            mImageFile = BitmapUtil.saveJpgBitmapFile(response, "avatar.jpg");
                            avatarIsok = true;
                        }
                    });
        }
    }

    @Override
    public View setView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_login_new_cecond, null);
        homeDivide.setVisibility(View.GONE);
        rcivAvatar = (RoundCornerImageView) inflate.findViewById(R.id.rciv_avatar);
        rlLoginAvator = (RelativeLayout) inflate.findViewById(R.id.rl_login_avator);
        rlLoginChooseSchoool = (RelativeLayout) inflate.findViewById(R.id.rl_login_choose_schoool);
        rlLoginChooseGrade = (RelativeLayout) inflate.findViewById(R.id.rl_login_choose_grade);
        rlLoginSexBoy = (RelativeLayout) inflate.findViewById(R.id.rl_login_sex_boy);
        rlLoginSexGirl = (RelativeLayout) inflate.findViewById(R.id.rl_login_sex_girl);
        scbBoy = (SmoothCheckBox) inflate.findViewById(R.id.scb_boy);
        scbGirl = (SmoothCheckBox) inflate.findViewById(R.id.scb_girl);
        tvLoginSchool = (TextView) inflate.findViewById(R.id.tv_login_school);
        etMajor = (EditText) inflate.findViewById(R.id.et_major);
        tvLoginGrade = (TextView) inflate.findViewById(R.id.tv_login_grade);
        tvSuccuess = (TextView) inflate.findViewById(R.id.tv_succuess);
        tvNickname = (TextView) inflate.findViewById(R.id.tv_nickname);
        rcivAvatar.setOnClickListener(this);
        rlLoginChooseSchoool.setOnClickListener(this);
        rlLoginChooseGrade.setOnClickListener(this);
        rlLoginSexBoy.setOnClickListener(this);
        rlLoginSexGirl.setOnClickListener(this);
        tvSuccuess.setOnClickListener(this);
        // Submit starts dimmed and disabled. checkInfo enables it once avatar, gender, grade and
        // school are all set.
        tvSuccuess.setAlpha(0.1f);
        tvSuccuess.setEnabled(false);
        imageLoader = new ImageLoader(this);
        return inflate;
    }

    @Override
    public void initToolbar() {
        StatusUtils.setCommonToolbar(tbBaseCommon, flBaseCommon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rciv_avatar:
                // Opens the picker for a single image, cropped 1:1 and compressed into getPath().
                // The result returns to onActivityResult with request code 188.
                PictureSelector.create(LoginSecondActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// glide 加载宽高
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compressSavePath(getPath())//压缩图片保存地址
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖动
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .videoMaxSecond(15)// 视频最大秒数
                        .videoMinSecond(10)// 视频最小秒数
                        .forResult(188);//结果回调onActivityResult code

                break;
            case R.id.rl_login_sex_boy:
                // Tapping the whole row checks its box, which runs the listener set in initView.
                scbBoy.setChecked(true, true);
                break;
            case R.id.rl_login_sex_girl:
                scbGirl.setChecked(true, true);
                break;
            case R.id.rl_login_choose_schoool:
                startActivity(new Intent(this, ChooseSchoolActivity.class));
                break;
            case R.id.rl_login_choose_grade:
                SelectorDialog selectorDialog = new SelectorDialog(LoginSecondActivity.this, 0, gradeNum);
                selectorDialog.show();
                break;
            case R.id.tv_succuess:
                // The checks run in this order, so the first missing item decides which toast
                // appears.
                if (sex == -1) {
                    ToastUtil.showToast(LoginSecondActivity.this, "请检查性别后重试");
                    return;
                }
                if (gradeNum == -1) {
                    ToastUtil.showToast(LoginSecondActivity.this, "请检查年级后重试");
                    return;
                }
                if (schoolId == -1) {
                    ToastUtil.showToast(LoginSecondActivity.this, "请检查学校后重试");
                    return;
                }
                if (mImageFile == null) {
                    ToastUtil.showToast(LoginSecondActivity.this, "请检查头像后重试");
                    return;
                }
                // The avatar is uploaded first. Its returned URL replaces the avatar field, and
                // only then does saveInfo post the profile with that URL. Major is read at tap
                // time, so later edits are not sent.
                loadDialog.show();
                major = etMajor.getText().toString();
                OkHttpTools.upLoadAvatar(mImageFile, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        avatar = (String) response;
                        saveInfo();
                    }

                    @Override
                    public void onError() {
                        loadDialog.dismiss();
                        ToastUtil.showToast(LoginSecondActivity.this, "图片上传失败，请重试");
                    }

                    @Override
                    public void onFailed() {
                        loadDialog.dismiss();
                        ToastUtil.showToast(LoginSecondActivity.this, "图片上传失败，请重试");
                    }
                });
                break;
        }
    }

    /**
     * Sends the profile. The int fields go out as decimal strings, so sex SEX_GIRL becomes "1" and
     * an unchosen grade would become "-1". An empty major is sent as "". Exceptions go to the
     * Bugly crash report and nothing else happens.
     */
    private void saveInfo() {
        try {
            OkHttpUtils.post().url("https://www.service.example/api/v2/user/dataupdate")
                    .addParams("nickname", nickname)//
                    .addParams("avatar", avatar)//
                    .addParams("sex", "" + sex)//
                    .addParams("schoolId", "" + schoolId)
                    .addParams("grade", "" + gradeNum)
                    .addParams("key", security)
                    .addParams("token", SharedPrefUtil.getString(LoginSecondActivity.this, "token", ""))
                    .addParams("secret", AES.encode())
                    .addParams("major", TextUtils.isEmpty(major) ? "" : major)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi(
                                        "LoginActivity --> FINISH_USER_INFO --> response :" + response
                                );
                                Gson gson = new Gson();
                                LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                                if (loginBean.isSuccess()) {
                                    //退出上个融云账号
                                    RongIM.getInstance().logout();
                                    StaticConstant.isRongCloudconnect = false;
                                    //save entity data into sharedPreference
                                    SaveUserBeanUtils.save(LoginSecondActivity.this, loginBean.getEntity());
                                    //链接融云
                                    RongCloudUtil.initConnect(LoginSecondActivity.this);
                                    String registrationID=JPushInterface.getRegistrationID(LoginSecondActivity.this);
                                    // The push id is uploaded only when it is non-null and not
                                    // blank. Its response is only logged.
                                    if(registrationID!=null&&!registrationID.trim().equals("")) {
                                        //上传推送id
                                        OkHttpUtils.post().url("https://www.service.example/api/v2/user/clientid/update")
                                                .addParams("token", SharedPrefUtil.getString(LoginSecondActivity.this, "token", ""))
                                                .addParams("clientId", JPushInterface.getRegistrationID(LoginSecondActivity.this))
                                                .addParams("secret", AES.encode())
                                                .build().execute(new SimpleStringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                LogUtil.logi("LoginActivity --> PUSH_ID_UPDATE --> response :" +
                                                        response);
                                            }
                                        });
                                    }
                                    // Both finish events are posted after everything else.
                                    // FinishLoginEvent reaches onMessageEvent above, which closes
                                    // this screen.
                                    EventBus.getDefault().post(new FinishLoginEvent());
                                    EventBus.getDefault().post(new FinishNewLoginEvent());
                                } else {
                                    // On a server-side failure, the server's message is shown and
                                    // the dialog is dismissed so the user can try again.
                                    ToastUtil.showToast(LoginSecondActivity.this, loginBean.getMessage());
                                    loadDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * This only ever enables the submit button and never disables it again. Major is optional and
     * not checked here.
     */
    private void checkInfo() {
        if (avatarIsok && genderIsok && gradeNum != -1 && schoolId != -1) {
            tvSuccuess.setAlpha(1.0f);
            tvSuccuess.setEnabled(true);
        }
    }

    /**
     * mkdirs returns false when the folder already exists. The path, ending in a slash, is
     * returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches forResult in the picker call. Only the first item is used, and only when it
        // was compressed. The compressed path is taken because cropping happens before
        // compression.
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                    rcivAvatar.setOri(4);
                    imageLoader.loadImage(selectList.get(0).getCompressPath(), rcivAvatar);
                    mImageFile = new File(selectList.get(0).getCompressPath());
                    avatarIsok = true;
                    checkInfo();
                }
                break;
        }
    }
}
