/*
 * Lets the user edit a group's or chat room's introduction, up to 300 characters, and save it to
 * the server. setView builds the editor, the remaining-character counter, the clear button and a
 * delayed keyboard popup, and loadData fills the editor from the "content" extra. initToolbar
 * wires the Save button, which picks one of two update requests according to the "isChatRoom"
 * extra. On success the new text is posted as a ChangeGroupRecommendEvent on the default EventBus
 * and the screen closes, so other screens subscribed to that event can refresh.
 */
package com.soldato.myapplication.activitys.chat;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangeGroupRecommendEvent;
import com.soldato.myapplication.beans.network_callback_beans.CreateChatRoomBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import org.greenrobot.eventbus.EventBus;

public class ChangeGroupRecommendActivity extends BaseCommonActivity {


    EditText editText;
    TextView tvGroupRecommendCount;
    TextView tvGroupRecommendCancel;


    @Override
    public void loadData() {
        initView();
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_change_group_recommend, null);
        editText = (EditText) view.findViewById(R.id.edit_text);
        // Caps input at 300 characters; the counter in afterTextChanged uses the same literal, so
        // both must change together.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        tvGroupRecommendCount = (TextView) view.findViewById(R.id.tv_group_recommend_count);
        tvGroupRecommendCancel = (TextView) view.findViewById(R.id.tv_group_recommend_cancel);
        tvGroupRecommendCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which resets the counter to 300.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, e.g. 120 typed gives 300 - 120 = 180. It also runs
                // when initView sets the initial content, so the counter is right from the start.
                tvGroupRecommendCount.setText(300 - s.toString().length() + "");
            }
        });
        // The 100 ms delay gives the view time to be attached and laid out before focus is
        // requested and the soft keyboard is asked for.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 100);
        return view;
    }

    @Override
    public void initToolbar() {
        // Read once and captured by the Save listener, so both the title and the choice of request
        // follow the extra given when the screen was opened; a missing extra means the group form.
        final boolean isChatRoom = getIntent().getBooleanExtra("isChatRoom", false);
        tbBaseCommon.setTitle(isChatRoom ? "编辑聊天室简介" : "群介绍");
        tbBaseCommon.isShowRightText2(true);
        tbBaseCommon.setRightText2("保存");
        tbBaseCommon.setRightText2Color(getResources().getColor(R.color.colorAccent));
        tbBaseCommon.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text is rejected with a toast, so neither request is ever sent with an
                // empty description.
                if (StringUtils.isNotEmpty(editText.getText().toString())) {
                    if (isChatRoom) {
                        // Only the fifth argument carries the new text; all other fields go as
                        // empty strings. A missing "groupId" extra becomes "0". Failures and
                        // errors are ignored, leaving the screen open with the text intact.
                        OkHttpTools.updateChatRoom(String.valueOf(getIntent().getIntExtra("groupId",0)), "", "", "", editText.getText().toString(), "",
                                "", "", "", "", new MyStringCallBack<CreateChatRoomBean>() {
                                    @Override
                                    public void onSuccess(CreateChatRoomBean response) {
                                        // Reads the field again rather than the value that was
                                        // sent; the two match unless the text was edited while the
                                        // request was in flight.
                                        EventBus.getDefault().post(new ChangeGroupRecommendEvent(editText.getText().toString()));
                                        ToastUtil.showToast(ChangeGroupRecommendActivity.this, "修改成功");
                                        ChangeGroupRecommendActivity.this.finish();
                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    } else {
                        // Besides the description, this request sends fixed values for sex,
                        // emotion, agreeJoin, the avatar score range 0 to 100 and showRange, plus
                        // the encoded secret.
                        OkHttpTools.post()
                                .url("https://www.groupchat.example/api/v2/chatgroup/updatedata")
                                .addParams("groupId", "" + getIntent().getIntExtra("groupId", 0))
                                .addParams("describe", editText.getText().toString())
                                .addParams("sex", "0")
                                .addParams("emotion", "0")
                                .addParams("agreeJoin", "2")
                                .addParams("avatarScoreMin", "0")
                                .addParams("avatarScoreMax", "100")
                                .addParams("showRange", "0")
                                .addParams("secret", AES.encode())
                                .build().execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtil.logi("GroupDetailActivity --> CHAT_GROUP_UPDATE_DATA --> response :" + response);
                                    // A parse failure or null body lands in the catch block and is
                                    // reported to the crash reporter; a response whose isSuccess
                                    // is false is ignored and the screen stays open.
                                    EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                    if (bean.isSuccess()) {
                                        EventBus.getDefault().post(new ChangeGroupRecommendEvent(editText.getText().toString()));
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
                    ToastUtil.showToast(ChangeGroupRecommendActivity.this, "群介绍不能为空");
                }

            }
        });
    }

    private void initView() {
        // editText is assigned in setView, so this must run after it or it throws
        // NullPointerException; a null "content" extra leaves the editor empty.
        String content = getIntent().getStringExtra("content");
        editText.setText(content);
        loadLayout.showSuccess();
    }
}
