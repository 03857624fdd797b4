/*
 * Screen where the user enters a four-digit matching code, saves or clears it on the server, and
 * sees the users matched with it. onCreate starts a MatchingCodeHttp request, and the result comes
 * back through matchingCodeInfo. That method switches on the server's step: it either resets the
 * four fields for entry (noMatchCode) or locks them and shows the stored code with a step-specific
 * tip and user list. Each successful save, clear or reset call fetches the info again, so the
 * screen is rebuilt from whatever step the server then reports. The isNoEdit flag and the saved
 * field backgrounds are shared by the locking and unlocking paths.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.MatchingCodeAdapter;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MatchingCodeBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.inter.MatchingCodeResultListener;
import com.soldato.myapplication.utils.MatchingCodeHttp;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MatchingCodeResultListener so MatchingCodeHttp can report info, failure and
 * save/clear/reset results back to this screen.
 */
public class MatchingCodeActivity extends BaseAppCompatActivity implements MatchingCodeResultListener {
    @BindView(R.id.iv_matching)
    ImageView ivMatching;
    @BindView(R.id.rv_matching)
    RecyclerView rvMatching;
    @BindView(R.id.et_one)
    EditText etOne;
    @BindView(R.id.et_two)
    EditText etTwo;
    @BindView(R.id.et_three)
    EditText etThree;
    @BindView(R.id.et_four)
    EditText etFour;
    @BindView(R.id.ll_wait_matching)
    LinearLayout llWaitMatching;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_matching)
    LinearLayout llMatching;
    @BindView(R.id.tv_change_code)
    TextView tvChangeCode;

    /**
     * Starts with an empty list; each later matchingCodeInfo or noMatchCode call replaces its
     * whole data set through setNewData.
     */
    private MatchingCodeAdapter adapter;
    /**
     * Created in onCreate with this activity as both context and listener; every server call on
     * this screen goes through it.
     */
    private MatchingCodeHttp http;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_code);
        // Binding must happen before any @BindView field below is touched, including the Glide
        // target and the RecyclerView.
        ButterKnife.bind(this);

        //gif动画
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)).asGif().load(R.mipmap.matching_loading).into(ivMatching);
        //RecycleView初始化
        rvMatching.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchingCodeAdapter(new ArrayList<>());
        rvMatching.setAdapter(adapter);
        //初始化网络异常
        initLoadingNetError();
        //显示加载动画
        showLoading();
        http = new MatchingCodeHttp(this, this);
        //获取匹配信息
        http.getMatchCodeInfo();
        //未读消息处理
        readRedDot();
    }


    @Override
    protected void initLoadingNetError() {
        // Fills the inherited netError and progress views from this layout and points the retry
        // text at onRetry, which requests the match info again.
        netError = findViewById(R.id.ll_network_error);
        progress = findViewById(R.id.ll_progress_bar);
        findViewById(R.id.tv_error_retry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
    }


    @Override
    protected void fullScreen(Activity activity) {
        // API 21 and up lays the content out under a transparent status bar; API 19 and 20 fall
        // back to the translucent-status window flag; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Each watcher moves focus to the next field once its own field has text, but only while
     * isNoEdit is true, so digits written in by matchingCodeInfo after setEnabled do not shift
     * focus. The fourth field has no watcher. Only noMatchCode calls this, so auto-advance starts
     * once the empty-entry state has been shown.
     */
    private void initListener() {
        etOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etOne.getText().toString().length() > 0 && isNoEdit) {
                    etTwo.requestFocus();
                }
            }
        });
        etTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTwo.getText().toString().length() > 0 && isNoEdit) {
                    etThree.requestFocus();
                }
            }
        });
        etThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etThree.getText().toString().length() > 0 && isNoEdit) {
                    etFour.requestFocus();
                }
            }
        });
    }

    @OnClick(R.id.tv_change_code)
    void changeCode() {
        // nextInt(10) yields 0 to 9. While isNoEdit is true, each setText
        // also moves focus forward.
        etOne.setText(String.valueOf(new Random().nextInt(10)));
        etTwo.setText(String.valueOf(new Random().nextInt(10)));
        etThree.setText(String.valueOf(new Random().nextInt(10)));
        etFour.setText(String.valueOf(new Random().nextInt(10)));
    }

    @OnClick(R.id.radio_back1)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_error_back)
    void errorBack() {
        finish();
    }

    @OnClick(R.id.btn_clear)
    void clear() {
        // The server result comes back through clearSuccess, which reloads the info and so redraws
        // the screen.
        http.codeClear();
    }

    @OnClick(R.id.btn_match)
    void match() {
        // All four fields must hold text before anything is sent; otherwise a toast asks for the
        // matching code and nothing is saved.
        if (etOne.getText().toString().length() == 0 || etTwo.getText().toString().length() == 0
                || etThree.getText().toString().length() == 0 || etFour.getText().toString().length() == 0) {
            ToastUtil.showToast(this, "请输入匹配码");
            return;
        }

        // Digits are joined with no separator, e.g. 1, 2, 3, 4 becomes "1234", while the code read
        // back in matchingCodeInfo is split on commas; saveSuccess reloads so the stored code is
        // shown.
        http.saveCode(etOne.getText().toString() + etTwo.getText().toString() + etThree.getText().toString() + etFour.getText().toString());
    }

    /**
     * True while the fields are open for entry, and it gates the focus-advance watchers;
     * noMatchCode sets it true and setEnabled sets it false.
     */
    private boolean isNoEdit = true;

    @Override
    public void matchingCodeInfo(MatchingCodeBean bean) {
        // Steps "1" to "5" each set the fields, panels, tip and list; any other step value changes
        // nothing beyond hiding the loading and error views.
        hideLoading();
        hideErrorView();
        switch (bean.getStep()) {
            case "1":
                noMatchCode();
                break;
            case "2":
                // Three blank entries serve as placeholders while no match exists yet.
                List<MatchingCodeBean.UserListBean> list1 = new ArrayList<>();
                list1.add(new MatchingCodeBean.UserListBean());
                list1.add(new MatchingCodeBean.UserListBean());
                list1.add(new MatchingCodeBean.UserListBean());
                adapter.setNewData(list1);
                String code = bean.getMatecode().getCode();
                // The code must split into at least four comma-separated parts. For example,
                // "3,7,1,9" fills the fields in order, while "3,7" gives two parts and falls back
                // to the empty-entry state.
                if (code.split(",").length < 4) {
                    noMatchCode();
                    return;
                }
                // Locks the fields and clears isNoEdit before the digits are written, so these
                // text changes do not move focus.
                setEnabled();
                etOne.setText(code.split(",")[0]);
                etTwo.setText(code.split(",")[1]);
                // The re-match clear button is shown only in step "5"; steps "2" to "4" hide it.
                btnClear.setVisibility(View.GONE);
                etThree.setText(code.split(",")[2]);
                etFour.setText(code.split(",")[3]);
                llWaitMatching.setVisibility(View.GONE);
                llMatching.setVisibility(View.VISIBLE);
                tvTips.setText("会匹配到哪些好友呢(,,•́.•̀,,)");
                break;
            case "3":
                String code2 = bean.getMatecode().getCode();
                if (code2.split(",").length < 4) {
                    noMatchCode();
                    return;
                }
                setEnabled();
                etOne.setText(code2.split(",")[0]);
                etTwo.setText(code2.split(",")[1]);
                etThree.setText(code2.split(",")[2]);
                etFour.setText(code2.split(",")[3]);
                llWaitMatching.setVisibility(View.GONE);
                btnClear.setVisibility(View.GONE);
                llMatching.setVisibility(View.VISIBLE);
                tvTips.setText("输入号码相同的好友出现啦(づ●─●)づ");
                List<MatchingCodeBean.UserListBean> userList = bean.getUserList();
                // Two blank entries are appended after the returned users; this adds to the bean's
                // own list before the list is handed to the adapter.
                userList.add(new MatchingCodeBean.UserListBean());
                userList.add(new MatchingCodeBean.UserListBean());
                adapter.setNewData(userList);
                break;
            case "4":
                String code3 = bean.getMatecode().getCode();
                if (code3.split(",").length < 4) {
                    noMatchCode();
                    return;
                }
                setEnabled();
                etOne.setText(code3.split(",")[0]);
                etTwo.setText(code3.split(",")[1]);
                etThree.setText(code3.split(",")[2]);
                etFour.setText(code3.split(",")[3]);
                llWaitMatching.setVisibility(View.GONE);
                llMatching.setVisibility(View.VISIBLE);
                btnClear.setVisibility(View.GONE);
                tvTips.setText("好事成双！找到了第二位号码相同的好友(^_−)☆");
                List<MatchingCodeBean.UserListBean> userList1 = bean.getUserList();
                // One blank entry is appended after the returned users.
                userList1.add(new MatchingCodeBean.UserListBean());
                adapter.setNewData(userList1);
                break;
            case "5":
                String code1 = bean.getMatecode().getCode();
                if (code1.split(",").length < 4) {
                    noMatchCode();
                    return;
                }
                setEnabled();
                etOne.setText(code1.split(",")[0]);
                etTwo.setText(code1.split(",")[1]);
                etThree.setText(code1.split(",")[2]);
                etFour.setText(code1.split(",")[3]);
                llWaitMatching.setVisibility(View.GONE);
                llMatching.setVisibility(View.VISIBLE);
                tvTips.setText("对匹配的结果不满意,戳我重新匹配吧！");
                btnClear.setVisibility(View.VISIBLE);
                // The returned user list is shown as it is, with no blank entries added.
                adapter.setNewData(bean.getUserList());
                break;
        }

    }

    @Override
    public void matchingCodeFail() {
        // Shows the network error view, whose retry text calls onRetry.
        hideLoading();
        showErrorView();
    }

    //网络异常重新加载
    @Override
    protected void onRetry() {
        super.onRetry();
        // Requests the match info again once the base class has handled its part of the retry.
        http.getMatchCodeInfo();
    }

    //无匹配码
    private void noMatchCode() {
        // Resets to the entry state: three placeholder entries, the waiting panel shown, and the
        // fields enabled and emptied.
        List<MatchingCodeBean.UserListBean> list1 = new ArrayList<>();
        list1.add(new MatchingCodeBean.UserListBean());
        list1.add(new MatchingCodeBean.UserListBean());
        list1.add(new MatchingCodeBean.UserListBean());
        adapter.setNewData(list1);
        llWaitMatching.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.GONE);
        llMatching.setVisibility(View.GONE);
        tvTips.setText("会匹配到哪些好友呢(,,•́.•̀,,)");
        // isNoEdit is set before the fields are emptied; the empty text still does not move focus
        // because each watcher also needs text in its own field.
        isNoEdit = true;
        etOne.setEnabled(true);
        etTwo.setEnabled(true);
        etThree.setEnabled(true);
        etFour.setEnabled(true);
        // fieldBackgrounds is still null if setEnabled has never run, and in that case the fields
        // still have their own backgrounds.
        if (fieldBackgrounds != null) {
            etOne.setBackground(fieldBackgrounds[0]);
            etTwo.setBackground(fieldBackgrounds[1]);
            etThree.setBackground(fieldBackgrounds[2]);
            etFour.setBackground(fieldBackgrounds[3]);
        }
        etOne.setText("");
        etTwo.setText("");
        etThree.setText("");
        etFour.setText("");
        // Attaches the focus-advance watchers, which act from now on because isNoEdit is true.
        initListener();
    }

    //重置匹配码
    @Override
    public void resetSuccess() {
        // Resetting, clearing and saving each finish by reloading the info, so matchingCodeInfo
        // decides the resulting state.
        http.getMatchCodeInfo();
    }

    //清除匹配码
    @Override
    public void clearSuccess() {
        http.getMatchCodeInfo();
    }

    //保存匹配码
    @Override
    public void saveSuccess() {
        http.getMatchCodeInfo();
    }

    /**
     * The four fields' own backgrounds, kept by the first setEnabled so noMatchCode can put them
     * back.
     */
    private Drawable[] fieldBackgrounds;

    private void setEnabled() {
        // Backgrounds are captured only on the first call, before they are nulled below; capturing
        // them on a later call would store the nulls.
        if (fieldBackgrounds == null) {
            fieldBackgrounds = new Drawable[]{etOne.getBackground(), etTwo.getBackground(),
                    etThree.getBackground(), etFour.getBackground()};
        }
        isNoEdit = false;
        etOne.setEnabled(false);
        etTwo.setEnabled(false);
        etThree.setEnabled(false);
        etFour.setEnabled(false);
        // The null backgrounds stay until noMatchCode puts the saved ones back.
        etOne.setBackground(null);
        etTwo.setBackground(null);
        etThree.setBackground(null);
        etFour.setBackground(null);
    }

    //未读消息改变
    private void readRedDot() {

        // On success, the match-code red dot flag is cleared and an UnreadMessageChangeEvent is
        // posted so subscribers refresh their unread indicators. This happens only when
        // messageNumberBean exists and the key_is_visitor preference is not true. Errors and
        // failures are ignored.
        OkHttpTools.extraDel(108, new MyStringCallBack() {
            @Override
            public void onSuccess(Object obj) {
                //改变未读消息数据
                if (StaticConstant.messageNumberBean != null && !SharedPrefUtil.getBoolean(MatchingCodeActivity.this,
                        "key_is_visitor", false)) {
                    StaticConstant.messageNumberBean.setMineMatchCodeDotShow(false);
                    EventBus.getDefault().post(new UnreadMessageChangeEvent());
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
}
