/*
 * Lets the user edit a group or chat room name and save it. The field starts with the name passed
 * in the intent, and a counter shows 10 minus the current length. The save text turns
 * accent-colored when the trimmed text is not empty. The isChatRoom extra chooses between a chat
 * room update call and a group update post, and only on success is ChangeGroupNameEvent posted
 * with the new name and the page closed.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangeGroupNameEvent;
import com.soldato.myapplication.beans.network_callback_beans.CreateChatRoomBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import org.greenrobot.eventbus.EventBus;

public class ChangeGroupNameActivity extends BaseCommonActivity {

    /**
     * Assigned in setView; initView relies on them, which holds because the base class calls
     * setView before loadData.
     */
    EditText editText;
    ImageView ivGroupNameCancel;
    TextView tvGroupNameCount;

    @Override
    public void loadData() {
        // Set-up is local only, with no network request.
        initView();
    }

    @Override
    public View setView() {
        // Inflated without a parent because the base class places it into the load layout.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_change_group_name, null);
        editText = view.findViewById(R.id.edit_text);
        ivGroupNameCancel = view.findViewById(R.id.iv_group_name_cancel);
        tvGroupNameCount = view.findViewById(R.id.tv_group_name_count);
        ivGroupNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged, so the counter returns to 10 and the save text
                // turns gray.
                editText.setText("");
            }
        });
        // The 100 ms delay lets the returned view be placed in the load layout and window before
        // focus and the keyboard are requested.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the input service is unavailable, neither focus nor the keyboard is
                // requested.
                if (imm != null) {
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 100);
        return view;
    }

    private void initView() {
        // A missing extra becomes "" so length and setSelection work; the cursor is put at the
        // end.
        String groupName = getIntent().getStringExtra("groupname");
        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }
        tbBaseCommon.setRightText2Color(TextUtils.isEmpty(groupName) ? getResources().getColor(R.color.color_657686) : getResources().getColor(R.color.colorAccent));
        editText.setText(groupName);
        editText.setSelection(groupName.length());
        // E.g. "Team" shows 6, and a 12-character name shows -2.
        tvGroupNameCount.setText(10 - groupName.length() + "");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvGroupNameCount.setText(10 - editable.toString().length() + "");
                // Checks trimmed text, so a spaces-only name shows gray even though the counter
                // counts the spaces.
                tbBaseCommon.setRightText2Color(TextUtils.isEmpty(editText.getText().toString().trim()) ? getResources().getColor(R.color.color_657686) : getResources().getColor(R.color.colorAccent));
            }
        });
        // No request is made here, so the content is shown at once.
        loadLayout.showSuccess();
    }

    @Override
    public void initToolbar() {
        // Final because the click listener below reads it.
        final boolean isChatRoom = getIntent().getBooleanExtra("isChatRoom", false);
        tbBaseCommon.setTitle(isChatRoom ? "编辑聊天室名称" : "更改群名称");
        tbBaseCommon.isShowRightText2(true);
        tbBaseCommon.setRightText2("保存");
        tbBaseCommon.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the check trims; the name sent and posted is the text as typed.
                if (StringUtils.isNotEmpty(editText.getText().toString().trim())) {
                    if (isChatRoom) {
                        // The group id is sent as a string, defaulting to "0"; every other field
                        // is passed as an empty string, so only the name is given.
                        OkHttpTools.updateChatRoom(String.valueOf(getIntent().getIntExtra("groupId", 0)), editText.getText().toString(),
                                "", "", "", ""
                                , "", "", "", "",
                                new MyStringCallBack<CreateChatRoomBean>() {
                                    @Override
                                    public void onSuccess(CreateChatRoomBean response) {
                                        // The event carries the field's text as it is when the
                                        // reply arrives.
                                        EventBus.getDefault().post(new ChangeGroupNameEvent(editText.getText().toString()));
                                        RongCloudUtil.initGroupConversationAvatarAndNickname(ChangeGroupNameActivity.this);
                                        ToastUtil.showToast(ChangeGroupNameActivity.this, "修改成功");
                                        finish();
                                    }

                                    // On error or failure nothing is shown and the page stays
                                    // open.
                                    @Override
                                    public void onError() {

                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                    } else {
                        // Besides the name, fixed values are sent for the other fields: sex 0,
                        // emotion 0, agreeJoin 2, avatar score 0 to 100 and showRange 0.
                        OkHttpTools.post()
                                .url("https://api.app-backend.example/api/v2/chatgroup/updatedata")
                                .addParams("groupId", String.valueOf(getIntent().getIntExtra("groupId", 0)))
                                .addParams("name", editText.getText().toString())
                                .addParams("sex", "0")
                                .addParams("emotion", "0")
                                .addParams("agreeJoin", "2")
                                .addParams("avatarScoreMin", "0")
                                .addParams("avatarScoreMax", "100")
                                .addParams("showRange", "0")
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("GroupDetailActivity --> CHAT_GROUP_UPDATE_DATA --> response :" + response);
                                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                            // When the reply is not a success, or cannot be
                                            // parsed, there is no message and the page stays open.
                                            if (emptyEntityBean.isSuccess()) {
                                                EventBus.getDefault().post(new ChangeGroupNameEvent(editText.getText().toString()));
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });
                    }
                } else {
                    ToastUtil.showToast(ChangeGroupNameActivity.this, "群名称不能为空");
                }
            }
        });
    }
}
