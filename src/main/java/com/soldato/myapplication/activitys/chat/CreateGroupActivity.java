/*
 * Creates a chat group from a nickname, a description and a square-cropped avatar. Tapping the
 * avatar opens the image picker. Its result goes to the cropper through onActivityResult and
 * beginCrop, and the cropped file is stored in mImageFile. Tapping finish checks the inputs, then
 * makes two chained POST requests. The first uploads the image, and the second creates the group
 * using the uploaded file's name as its picture. When creation succeeds the screen closes and the
 * group avatars and nicknames are refreshed.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

public class CreateGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.tb_create_group)
    TextFinishToolbar tbCreateGroup;
    @BindView(R.id.tbfl_main)
    FrameLayout tbflMain;
    @BindView(R.id.iv_create_group_avatar)
    ImageView ivCreateGroupAvatar;
    @BindView(R.id.et_create_group_brief_introduction)
    EditText etCreateGroupBriefIntroduction;
    @BindView(R.id.tv_create_group_brief_introduction_limit)
    TextView tvCreateGroupBriefIntroductionLimit;
    @BindView(R.id.et_create_group_nickname)
    EditText etCreateGroupNickname;
    @BindView(R.id.btn_create_group_finish)
    TextView btnCreateGroupFinish;

    private ArrayList<String> photo;
    private ImageLoader imageLoader;
    /**
     * Cropped avatar file. It stays null until a crop returns RESULT_OK, and while it is null the
     * finish button refuses to submit.
     */
    private File mImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        setStatuColor(false);
        setStatuContent(true);
        initStatuBar();
        initToolbar();
        // The toolbar and the text watcher must be set up after ButterKnife.bind, because the
        // bound view fields are null before it runs.
        initView();
    }

    private void initView() {
        imageLoader = new ImageLoader(this);

        // Keeps the counter under the description box in step with each edit.
        etCreateGroupBriefIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is 300 minus the current length: 12 characters give "上限 288 字".
                // The value becomes negative if the text exceeds 300 characters.
                tvCreateGroupBriefIntroductionLimit.setText("上限 " + (300 - s.toString().length()) + " 字");
            }
        });
    }

    private void initToolbar() {
        tbCreateGroup.setNavigationText("");
        tbCreateGroup.setTitle("创建群组");
        // Paints the toolbar container white behind the status bar configured in onCreate.
        tbflMain.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_create_group_avatar, R.id.btn_create_group_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_create_group_avatar:
                // Launches the library's image picker. Its result comes back to onActivityResult
                // with Crop.REQUEST_PICK.
                Crop.pickImage(this);
                break;
            case R.id.btn_create_group_finish:
                // The nickname is checked before the avatar, so a user missing both sees only the
                // nickname message. No request starts until both checks pass.
                if (ObjectUtils.isNull(etCreateGroupNickname.getText().toString())) {
                    ToastUtil.showToast(this, "群昵称不可为空");
                } else if (ObjectUtils.isNull(mImageFile)) {
                    ToastUtil.showToast(this, "请选择群头像");
                } else {
                    try {
                        // First request: uploads the cropped file as multipart field "mFile" with
                        // the saved token and a freshly encoded secret. The group is created only
                        // from inside this request's callback.
                        OkHttpUtils.post().url("https://www.app.example/api/v2/static/uploadFile/img")
                                .addParams("type", "group")
                                .addParams("token", SharedPrefUtil.getString(this, "token", ""))
                                .addParams("secret", AES.encode())
                                .addFile("mFile", mImageFile.getName(), mImageFile)
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("CreateGroupActivity --> IMG_UPLOAD --> response :" + response);

                                            Gson mGson = new Gson();
                                            // An error code of 0 means the upload worked. Any
                                            // other code ends the flow silently, and the screen
                                            // stays open.
                                            ImgUploadBean iub = mGson.fromJson(response, ImgUploadBean.class);
                                            if (iub.getError() == 0) {
                                                // Second request: creates the group. The nickname
                                                // and description are read from the fields at
                                                // response time, not at click time. The picture
                                                // parameter is the name the upload returned.
                                                OkHttpUtils.post()
                                                        .url("https://www.app.example/api/v2/chatgroup/add")
                                                        .addParams("name", etCreateGroupNickname.getText().toString())
                                                        .addParams("picture", iub.getName())
                                                        .addParams("sex", String.valueOf(0))
                                                        .addParams("name", etCreateGroupNickname.getText().toString())//群昵称
                                                        .addParams("talkMode", "public")
                                                        .addParams("emotion", "1")
                                                        .addParams("describe", etCreateGroupBriefIntroduction.getText().toString())//群描述
                                                        .addParams("agreeJoin", "1")
                                                        .addParams("avatarScoreMin", "0")
                                                        .addParams("avatarScoreMax", "100")
                                                        .addParams("showRange", "0")
                                                        .addParams("schoolIds", "1")
                                                        .addParams("token", SharedPrefUtil.getString(CreateGroupActivity.this, "token", ""))
                                                        .addParams("secret", AES.encode())
                                                        .build()
                                                        .execute(new SimpleStringCallback() {
                                                            @Override
                                                            public void onResponse(String response, int id) {
                                                                try {
                                                                    LogUtil.logi("CreateGroupActivity --> CHAT_CREATE_GROUP --> response :" + response);

                                                                    Gson gson = new Gson();
                                                                    EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                                    // When success is false nothing is shown and the
                                                                    // user can tap finish again, which uploads the image
                                                                    // again.
                                                                    if (emptyEntityBean.success) {
                                                                        ToastUtil.showToast(CreateGroupActivity.this, emptyEntityBean.message);
                                                                        // finish only schedules the close, so the refresh on
                                                                        // the next line still runs with this activity as its
                                                                        // context.
                                                                        finish();

                                                                        RongCloudUtil.initGroupConversationAvatarAndNickname(CreateGroupActivity.this);
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    CrashReport.postCatchedException(e);
                                                                }
                                                            }
                                                        });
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
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri output = Crop.getOutput(data);
            // Stores the cropped file for the upload and previews it straight from the crop output
            // URI.
            mImageFile = new File(output.getPath());
            ivCreateGroupAvatar.setImageURI(output);
        }
    }

    /**
     * Builds a unique destination in the app cache and starts a square crop. Its result returns
     * with Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        // Takes the text after the last dot of the source URI as the extension. For example,
        // ".../photo.jpg" gives "jpg".
        String tempStr = source.toString().substring(source.toString().lastIndexOf(".") + 1);
        LogUtil.logi(tempStr + "prefix");
        // The current time in milliseconds keeps each crop's file name distinct, for example
        // cropped1700000000000.jpg.
        Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped" + System.currentTimeMillis() + "." + tempStr));
        Crop.of(source, destination).asSquare().start(this);
    }
}
