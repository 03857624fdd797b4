/*
 * Shows a personal signature that switches between a read-only label, an edit field and an empty
 * prompt, with a pen icon shown while editing or empty. Each constructor ends in initview, which
 * inflates the layout and binds the views, so every later call can use them. Tapping the root
 * calls setEditStatus, which fills the field from the label, or clears it when empty. Pressing the
 * keyboard's "next" action hides the keyboard and calls setTextStatus, which posts the field text
 * with a token and secret. Only a successful response moves the view back to the text or empty
 * state; setText sets that state directly.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 *
 * 可编辑的TextView
 */
public class SelfCenterEditableTextView extends FrameLayout {
    private LayoutInflater mInflater;
    /**
     * The inflated child layout; initview checks it for null so the layout is inflated and added
     * only once.
     */
    private View mView;

    @BindView(R.id.tv_self_center_editable_view)
    TextView tvSelfCenterEditableView;
    @BindView(R.id.et_self_center_editable_view)
    EditText etSelfCenterEditableView;
    @BindView(R.id.view_self_center_pen) View viewSelfCenterPen;

    /**
     * Decides what setEditStatus copies into the field and is updated by every state change.
     */
    private int status = STATUS_TEXT;       // 当前状态
    public static final int STATUS_TEXT = 0;     // 初始，显示textview
    public static final int STATUS_EDIT = 1;    // 显示editview
    /**
     * The label shows the fixed prompt text, and the pen stays visible, unlike in STATUS_TEXT.
     */
    public static final int STATUS_EMPTY = 2;    // 显示textview，提示文字。点击进入编辑状态

    /**
     * Both shorter constructors chain to the three-argument one, which alone calls initview.
     */
    public SelfCenterEditableTextView(@NonNull Context context) {
        this(context, null);
    }

    public SelfCenterEditableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfCenterEditableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    /**
     * Attached to the root view's debounced click listener by the generated binding class.
     */
    @OnClick(R.id.rootview_self_center_editable_view)
    public void onClick() {
        setEditStatus();
    }

    /**
     * From STATUS_EDIT neither branch runs, so the field keeps its current text and the label
     * stays hidden.
     */
    public void setEditStatus(){
        etSelfCenterEditableView.setVisibility(View.VISIBLE);
        viewSelfCenterPen.setVisibility(View.VISIBLE);
        if (status == STATUS_TEXT){
            tvSelfCenterEditableView.setVisibility(View.GONE);
            // Example: a label showing "hello" opens the field with "hello" in it.
            etSelfCenterEditableView.setText(tvSelfCenterEditableView.getText().toString());
        }else if (status == STATUS_EMPTY){       // 空状态
            tvSelfCenterEditableView.setVisibility(View.GONE);
            // The field is cleared so the prompt text is not offered for editing as if it were a
            // signature.
            etSelfCenterEditableView.setText("");
        }
        status = STATUS_EDIT;
    }

    /**
     * The view stays in STATUS_EDIT until the response arrives; if it reports no success or
     * parsing throws, it stays there and the user can press "next" again.
     */
    public void setTextStatus(){
        // 上传服务器
        final String signature = etSelfCenterEditableView.getText().toString();
        // The request is asynchronous, so the state changes happen later in the callback, not
        // before this method returns.
        OkHttpUtils.post()
                .url("https://api.example/api/v3/user/infoUpdate")
                .addParams("signature", StringUtils.isNotEmpty(etSelfCenterEditableView.getText().toString()) ? etSelfCenterEditableView.getText().toString() : "")
                .addParams("token", SharedPrefUtil.getString(getContext(),"token",""))
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("SelfCenterEditableTextView --> USER_INFO_UPDATE --> response :" + response);
                            Gson gson = new Gson();
                            EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                            // The response is parsed only for its success flag; its other content
                            // is logged and otherwise unused.
                            if(emptyEntityBean.success){
                                // The text read when the request was sent decides the shown state,
                                // not text typed while waiting for the response.
                                if (StringUtils.isNotEmpty(signature)){      // 非空状态
                                    status = STATUS_TEXT;
                                    etSelfCenterEditableView.setVisibility(View.GONE);
                                    viewSelfCenterPen.setVisibility(View.GONE);
                                    tvSelfCenterEditableView.setVisibility(View.VISIBLE);
                                    tvSelfCenterEditableView.setText(signature);
                                }else{    // 空状态
                                    status = STATUS_EMPTY;
                                    etSelfCenterEditableView.setVisibility(View.GONE);
                                    viewSelfCenterPen.setVisibility(View.VISIBLE);
                                    tvSelfCenterEditableView.setVisibility(View.VISIBLE);
                                    tvSelfCenterEditableView.setText("点此编辑个性签名");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors, and any error in the state changes, are printed and
                            // sent to the crash reporter instead of being thrown.
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Example: setText("") or setText with the prompt text itself gives STATUS_EMPTY with the
     * prompt shown; setText("hello") gives STATUS_TEXT with the pen hidden.
     */
    public void setText(String text){
        // Matching the prompt text means label text read back from this view maps to the empty
        // state again.
        if (StringUtils.isEmpty(text) || StringUtils.equals(text, "点此编辑个性签名")){
            status = STATUS_EMPTY;
            etSelfCenterEditableView.setVisibility(View.GONE);
            viewSelfCenterPen.setVisibility(View.VISIBLE);
            tvSelfCenterEditableView.setVisibility(View.VISIBLE);
            tvSelfCenterEditableView.setText("点此编辑个性签名");
        }else{
            status = STATUS_TEXT;
            etSelfCenterEditableView.setVisibility(View.GONE);
            viewSelfCenterPen.setVisibility(View.GONE);
            tvSelfCenterEditableView.setVisibility(View.VISIBLE);
            tvSelfCenterEditableView.setText(text);
        }
    }

    // 初始化布局
    private void initview(){
        // Guards against inflating and adding a second copy of the layout.
        if (ObjectUtils.isNull(mView)){
            // 初始化基本的view
            mInflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so the root's own layout attributes are not applied; the
            // explicit LayoutParams added below take their place.
            mView = mInflater.inflate(R.layout.layout_self_center_editable_textview, null);
            // Fills the three bound fields and wires the root click; it must run before the
            // listener below uses the field.
            ButterKnife.bind(this, mView);

            // 初始化editview事件
            etSelfCenterEditableView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the "next" action uploads; returning true consumes every editor action,
                    // so other actions do nothing here.
                    if (actionId == EditorInfo.IME_ACTION_NEXT){
                        LogUtil.logi("下一步");
                        InputMethodManager imm = (InputMethodManager) etSelfCenterEditableView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSelfCenterEditableView.getWindowToken(), 0);

                        setTextStatus();
                    }
                    return true;
                }
            });

            // 添加布局
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mView, lp);
        }
    }
}
