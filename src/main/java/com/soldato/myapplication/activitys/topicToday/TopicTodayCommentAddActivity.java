/*
 * Lets the user write an opinion on a topic and post it. initToolbar reads the topic title and the
 * viewsId from the intent and sets up the toolbar's right-hand publish button. setView builds the
 * input field, and its text watcher restyles that button whenever the text becomes empty or
 * non-empty. Tapping publish sends viewsId and the text in a POST. The activity finishes with
 * RESULT_OK only when the parsed response reports success. Every other outcome makes the button
 * clickable again, so the user can retry.
 */
package com.soldato.myapplication.activitys.topicToday;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayIsAgreeBean;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import okhttp3.Call;

/**
 * Description:添加看法
 */
public class TopicTodayCommentAddActivity extends BaseCommonActivity {


    /**
     * Set in setView and read by the publish click handler to get the text that is posted.
     */
    private EditText editText;
    /**
     * Comes from the "viewsId" intent extra and is sent as the viewsId request parameter.
     */
    private int viewsId;
    /**
     * Comes from the "title" intent extra and is only used in the input hint.
     */
    private String title;

    @Override
    public void loadData() {
        // Nothing is fetched for this screen, so the loading layout switches straight to its
        // content state.
        loadLayout.showSuccess();
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_topic_today_comment_add,null);
         editText = (EditText)view.findViewById(R.id.et_comment_add);
        // title is assigned in initToolbar, so the hint contains it only if initToolbar runs
        // before this method; otherwise string concatenation inserts "null".
        editText.setHint("对于“"+title+"”，我想说的是...");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns: once the text reaches 1000 characters, every further change shows
                // the toast again, and this code itself does not cut the text.
                if (s.length()>=1000){
                    ToastUtil.showToast(TopicTodayCommentAddActivity.this,"内容已达1000字，无法继续输入！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes between the active and the greyed drawable; the text
                // colour is white in both branches, and the button stays clickable, so the empty
                // check in onClick is what actually blocks empty posts.
                if (s.length()>0){
                    tbBaseCommon.getMtv_RightText2().setTextColor(getResources().getColor(R.color.white));
                    tbBaseCommon.getMtv_RightText2().setBackgroundResource(R.drawable.shape_circle_blue);

                }else {
                    tbBaseCommon.getMtv_RightText2().setTextColor(getResources().getColor(R.color.white));
                    tbBaseCommon.getMtv_RightText2().setBackgroundResource(R.drawable.shape_circle_blue_ban);
                }
            }
        });

        return view;
    }

    @Override
    public void initToolbar() {
        // The caller must supply both extras: with no extras getExtras() is null, and a missing or
        // non-Integer "viewsId" fails on the cast or the unboxing.
        title = (String)getIntent().getExtras().get("title");
        viewsId = (Integer)getIntent().getExtras().get("viewsId");
        tbBaseCommon.setTitle("写看法");
        tbBaseCommon.showDivider(false);
        tbBaseCommon.showNavigationIcon(false);
        tbBaseCommon.showNavigationText(true);
        tbBaseCommon.setNavigationTextColor(getResources().getColor(R.color.home_text_gray));
        tbBaseCommon.setNavigationText("取消");

        tbBaseCommon.isShowRightText2(true);
        tbBaseCommon.setRightText2("发布");
        tbBaseCommon.setRightText2Color(getResources().getColor(R.color.white));

        final TextView mtv_rightText2 = tbBaseCommon.getMtv_RightText2();
        // The size is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from scaling it a
        // second time.
        mtv_rightText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_15));
        mtv_rightText2.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_60));
        mtv_rightText2.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_30));
        // Starts with the greyed look because the field is empty when the screen opens.
        mtv_rightText2.setBackgroundResource(R.drawable.shape_circle_blue_ban);

        tbBaseCommon.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops repeated taps from sending duplicate posts
                // while a request is in flight; every exit except success turns it back on.
                mtv_rightText2.setClickable(false);
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast(TopicTodayCommentAddActivity.this,"没有输入内容，不能发布！");
                    mtv_rightText2.setClickable(true);
                    return;
                }

                OkHttpTools.post().
                        url("https://www.app-service.example/api/v3/views/comment/add").
                        addParams("viewsId",String.valueOf(viewsId)).
                        addParams("content",content).
                        build().
                        execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // If the response is empty, Gson returns null and
                                    // bean.isSuccess() throws; that is caught below, like
                                    // malformed JSON.
                                    TopicTodayIsAgreeBean bean = new Gson().fromJson(response,TopicTodayIsAgreeBean.class);
                                    if (bean.isSuccess()){
                                        ToastUtil.showToast(TopicTodayCommentAddActivity.this,"发布成功");
                                        // An empty Intent with RESULT_OK only tells the caller
                                        // that a post succeeded, so it can refresh its view.
                                        setResult(RESULT_OK,new Intent());
                                        finish();
                                    }else {
                                        mtv_rightText2.setClickable(true);
                                        ToastUtil.showToast(TopicTodayCommentAddActivity.this,bean.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Reports the parse or handling failure to Bugly without
                                    // crashing, then lets the user retry.
                                    CrashReport.postCatchedException(e);
                                    mtv_rightText2.setClickable(true);
                                    ToastUtil.showToast(TopicTodayCommentAddActivity.this,"发布失败，请重试！");
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network error re-enables the button but shows no message.
                                mtv_rightText2.setClickable(true);
                            }
                        });
            }
        });
    }
}
