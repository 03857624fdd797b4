/*
 * Final page (5 / 5) of a multi-step form: it shows four questions taken from the NewMeetBean
 * passed in the launching intent's "map" extra, pre-fills the answer boxes, highlights whichever
 * question has focus and hides the keyboard on taps outside a box. Tapping tv_end sorts the avatar
 * list into images the server already holds and local images, compresses and uploads the local
 * ones one at a time through chained callbacks while a ring progress bar advances, then calls
 * uploadInfo. uploadInfo packs the answers as JSON, writes them and the final avatar list back
 * into the same map and forwards it to MainActivity. The map, position and the two image lists are
 * shared by this chain, so trimImgUrl must run first to reset them.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.StringUtils;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Focus changes on all four answer boxes are routed to this activity's onFocusChange, which
 * repaints the question rows.
 */
public class SelectQuestionActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_container_top)
    RelativeLayout rlContainerTop;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.iv_meet_question_icon_one)
    ImageView ivMeetQuestionIconOne;
    @BindView(R.id.tv_question_one)
    TextView tvQuestionOne;

    @BindView(R.id.divide_question_one)
    View divideQuestionOne;

    @BindView(R.id.iv_meet_question_icon_two)
    ImageView ivMeetQuestionIconTwo;
    @BindView(R.id.tv_question_two)
    TextView tvQuestionTwo;
    @BindView(R.id.divide_question_two)
    View divideQuestionTwo;

    @BindView(R.id.iv_meet_question_icon_three)
    ImageView ivMeetQuestionIconThree;
    @BindView(R.id.tv_question_three)
    TextView tvQuestionThree;
    @BindView(R.id.divide_question_three)
    View divideQuestionThree;

    @BindView(R.id.iv_meet_question_icon_four)
    ImageView ivMeetQuestionIconFour;
    @BindView(R.id.tv_question_four)
    TextView tvQuestionFour;
    @BindView(R.id.divide_question_four)
    View divideQuestionFour;

    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.editText3)
    EditText editText3;
    @BindView(R.id.editText4)
    EditText editText4;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rl_container_bottom)
    RelativeLayout rlContainerBottom;
    @BindView(R.id.view_status)
    View viewStatus;

    /**
     * Loading dialog shown during the upload chain; its custom view holds progressBar1, and every
     * failure path and uploadInfo dismiss it.
     */
    private LoadDialog loadDialog;
    /**
     * Answer boxes in question order; uploadInfo numbers answers by their index here plus one.
     */
    private ArrayList<EditText> editTexts;
    private ArrayList<String> anwsers;
    /**
     * Serializable map received from the previous step and passed on to MainActivity with
     * "questions" and "avatarList" added.
     */
    private Map map;
    private NewMeetBean newMeetBean;
    /**
     * Comma-separated image list taken from the map; trimImgUrl splits it into uploadingImageUrl
     * and httpImageUrl.
     */
    private String avatarList;
    /**
     * Local images still to upload, which new File(new URI(...)) in uploadAvatar expects to be
     * file: URIs.
     */
    private List<String> uploadingImageUrl;
    /**
     * Image names for the final list: file-name parts of images already on the server, then the
     * strings the upload callback returns.
     */
    private List<String> httpImageUrl;
    private RingProgressBar progressBar1;
    /**
     * Index into uploadingImageUrl of the image being uploaded; reset to 0 by trimImgUrl and
     * advanced after each successful upload.
     */
    private int position = 0;
    /**
     * Number (1–4) of the answer box that last gained focus; it is static, so every instance
     * shares it.
     */
    private static int STATUSFOCUS = 1;  //一开始是第一个输入框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pan mode shifts the window so the focused box stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_question_new);
        ButterKnife.bind(this);
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        setStatuContent(true);
        setStatuColor(true);
        initStatuBar();
        // Asks for the keyboard to stay hidden when the screen opens, so no box brings it up at
        // launch.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The status strip is white on API 23+, where initStatuBar makes the status icons dark; on
        // 21–22 the icons stay light, so a darker grey keeps them readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewStatus.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT >= 21) {
            viewStatus.setBackgroundColor(Color.parseColor("#657786"));
        }
        editTexts = new ArrayList<>();
        anwsers = new ArrayList<>();
        tvPager.setText("5 / 5");
        // The question list must hold at least four entries, or the get(3) calls below throw.
        map = (Map) getIntent().getSerializableExtra("map");
        newMeetBean = (NewMeetBean) map.get("newMeetBean");
        avatarList = (String) map.get("avatarList");
        List<NewMeetBean.QuestionListBeanX> questionList = newMeetBean.getQuestionList();
        tvQuestionOne.setText(questionList.get(0).getQuestionName());
        tvQuestionTwo.setText(questionList.get(1).getQuestionName());
        tvQuestionThree.setText(questionList.get(2).getQuestionName());
        tvQuestionFour.setText(questionList.get(3).getQuestionName());

        editText1.setOnFocusChangeListener(this);
        editText2.setOnFocusChangeListener(this);
        editText3.setOnFocusChangeListener(this);
        editText4.setOnFocusChangeListener(this);

        // Pre-fills each box with content already stored for its question, so reopening this page
        // shows earlier answers.
        if (newMeetBean.getQuestionList() != null) {
            List<NewMeetBean.QuestionListBeanX> questionListBeanXES = newMeetBean.getQuestionList();
            editText1.setText(questionListBeanXES.get(0).getContent());
            editText2.setText(questionListBeanXES.get(1).getContent());
            editText3.setText(questionListBeanXES.get(2).getContent());
            editText4.setText(questionListBeanXES.get(3).getContent());
        }
        editTexts.add(editText1);
        editTexts.add(editText2);
        editTexts.add(editText3);
        editTexts.add(editText4);

        // Returns true only for a hardware Enter key event, which consumes it so Enter adds no new
        // line; soft-keyboard actions arrive with a null event and get default handling.
        for (int i = 0; i < editTexts.size(); i++) {
            editTexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
        }
        // The progress bar is looked up once here and reused across all uploads.
        loadDialog = new LoadDialog(this);
        progressBar1 = (RingProgressBar) loadDialog.getCustomView().findViewById(R.id.progress_bar_1);
    }

    /**
     * Draws content under a transparent status bar; the view_status strip sized in onCreate fills
     * that area.
     */
    @Override
    public void initStatuBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // This second call replaces the first one's flags, leaving light-status-bar plus
            // layout-fullscreen, so status icons are drawn dark on the white strip.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } //开启状态栏透明
        else if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.KITKAT) {
            // Before Lollipop the status bar can only be made translucent through a window flag.
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    localLayoutParams.flags);
        }
    }

    /**
     * On each finger-down, closes the keyboard if the focused view is an EditText and the touch
     * lands outside it; the event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftKeyBoard(v, ev)) {
                hideSoftKeyBoard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's bounds in window coordinates; the
     * comparisons are strict, so a touch exactly on an edge counts as outside. A view at left 40
     * and width 600 keeps the keyboard for x = 100 and hides it for x = 700.
     */
    private boolean isShouldHideSoftKeyBoard(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if ((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top)
                    && (ev.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        // Non-EditText or null focus never hides the keyboard here.
        return false;
    }

    /**
     * A null token means the view is not attached to a window, so there is nothing to hide.
     */
    private void hideSoftKeyBoard(IBinder tocken) {
        if (tocken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tocken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each branch darkens the focused question's icon and text and gives its divider the theme
     * color, while the other three go grey; a box losing focus changes nothing, because the box
     * gaining focus repaints all four rows.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.editText1:
                if (hasFocus) {
                    STATUSFOCUS = 1;
                    ivMeetQuestionIconOne.setBackground(getResources().getDrawable(R.mipmap.bg_question_ganme_black));
                    ivMeetQuestionIconTwo.setBackground(getResources().getDrawable(R.mipmap.bg_question_dosomething_gray));
                    ivMeetQuestionIconThree.setBackground(getResources().getDrawable(R.mipmap.bg_question_book_gray));
                    ivMeetQuestionIconFour.setBackground(getResources().getDrawable(R.mipmap.bg_question_lesson_gray));

                    tvQuestionOne.setTextColor(getResources().getColor(R.color.home_text_black));
                    tvQuestionTwo.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionThree.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionFour.setTextColor(getResources().getColor(R.color.home_text_gray));

                    divideQuestionOne.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    divideQuestionTwo.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionThree.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionFour.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                }
                break;
            case R.id.editText2:
                if (hasFocus) {
                    STATUSFOCUS = 2;
                    ivMeetQuestionIconOne.setBackground(getResources().getDrawable(R.mipmap.bg_question_ganme_gray));
                    ivMeetQuestionIconTwo.setBackground(getResources().getDrawable(R.mipmap.bg_question_dosomething_black));
                    ivMeetQuestionIconThree.setBackground(getResources().getDrawable(R.mipmap.bg_question_book_gray));
                    ivMeetQuestionIconFour.setBackground(getResources().getDrawable(R.mipmap.bg_question_lesson_gray));

                    tvQuestionOne.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionTwo.setTextColor(getResources().getColor(R.color.home_text_black));
                    tvQuestionThree.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionFour.setTextColor(getResources().getColor(R.color.home_text_gray));

                    divideQuestionOne.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionTwo.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    divideQuestionThree.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionFour.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                }
                break;
            case R.id.editText3:
                if (hasFocus) {
                    STATUSFOCUS = 3;
                    ivMeetQuestionIconOne.setBackground(getResources().getDrawable(R.mipmap.bg_question_ganme_gray));
                    ivMeetQuestionIconTwo.setBackground(getResources().getDrawable(R.mipmap.bg_question_dosomething_gray));
                    ivMeetQuestionIconThree.setBackground(getResources().getDrawable(R.mipmap.bg_question_book_black));
                    ivMeetQuestionIconFour.setBackground(getResources().getDrawable(R.mipmap.bg_question_lesson_gray));

                    tvQuestionOne.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionTwo.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionThree.setTextColor(getResources().getColor(R.color.home_text_black));
                    tvQuestionFour.setTextColor(getResources().getColor(R.color.home_text_gray));

                    divideQuestionOne.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionTwo.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionThree.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    divideQuestionFour.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));

                }
                break;
            case R.id.editText4:
                if (hasFocus) {
                    STATUSFOCUS = 4;
                    ivMeetQuestionIconOne.setBackground(getResources().getDrawable(R.mipmap.bg_question_ganme_gray));
                    ivMeetQuestionIconTwo.setBackground(getResources().getDrawable(R.mipmap.bg_question_dosomething_gray));
                    ivMeetQuestionIconThree.setBackground(getResources().getDrawable(R.mipmap.bg_question_book_gray));
                    ivMeetQuestionIconFour.setBackground(getResources().getDrawable(R.mipmap.bg_question_lesson_black));

                    tvQuestionOne.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionTwo.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionThree.setTextColor(getResources().getColor(R.color.home_text_gray));
                    tvQuestionFour.setTextColor(getResources().getColor(R.color.home_text_black));

                    divideQuestionOne.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionTwo.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionThree.setBackgroundColor(getResources().getColor(R.color.home_notice_divider));
                    divideQuestionFour.setBackgroundColor(getResources().getColor(R.color.themeColor));
                }
                break;
        }
    }

    /**
     * tv_end shows the loading dialog before the upload chain, because compression and uploads run
     * asynchronously and the dialog stays up until uploadInfo or a failure callback dismisses it.
     */
    @OnClick({R.id.iv_back, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_end:
                loadDialog.show();
                trimImgUrl();
                break;
        }
    }

    /**
     * Builds both image lists from avatarList, then either starts the upload chain or, when
     * nothing needs uploading, goes straight to uploadInfo.
     */
    private void trimImgUrl() {
        uploadingImageUrl = new ArrayList<>();
        httpImageUrl = new ArrayList<>();
        position = 0;
        if (avatarList != null) {
            String[] split = avatarList.split(",");
            for (int i = 0; i < split.length; i++) {
                // Scanning stops at the first empty or "null" entry, so for "a.jpg,,b.jpg" only
                // a.jpg is considered.
                if (TextUtils.isEmpty(split[i]) || TextUtils.equals(split[i], "null")) {
                    break;
                } else {
                    boolean have = false;
                    // An entry counts as already on the server when any avatar URL from the bean
                    // contains it as a substring.
                    if (newMeetBean.getAvatarList() != null) {
                        for (NewMeetBean.AvatarListBean avatarListBean : newMeetBean.getAvatarList()) {
                            if (avatarListBean.getUrl().contains(split[i])) {
                                have = true;
                                break;
                            }
                        }
                    }
                    if (!have) {
                        uploadingImageUrl.add(split[i]);
                    } else {
                        // Only the file-name part is kept, e.g. ".../img/abc.jpg" becomes
                        // "abc.jpg"; a string without "/" is kept whole because lastIndexOf
                        // returns -1.
                        String urls = split[i];
                        httpImageUrl.add(urls.substring(urls.lastIndexOf("/") + 1, urls.length()));
                    }
                }
            }
        } else {
            // A missing list becomes empty, so both lists stay empty and uploadInfo runs directly.
            avatarList = "";
        }
        if (uploadingImageUrl.size() != 0) {
            uploadAvatar();
        } else {
            uploadInfo();
        }
    }

    /**
     * Uploads uploadingImageUrl[position]: the image is compressed first, the compressed file is
     * uploaded to the "meet" folder, and the success callback calls this method again for the next
     * index, so uploads run one after another rather than in parallel.
     */
    private void uploadAvatar() {
        String temp = uploadingImageUrl.get(position);
        File file = null;
        try {
            file = new File(new URI(temp));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        Luban.with(this)
                .load(file)                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // Any compression or upload error dismisses the dialog and ends the chain,
                        // leaving position where it stopped; tapping tv_end again restarts from
                        // the first image.
                        OkHttpTools.upLoadImager(file, "meet", new MyStringCallBack() {

                            @Override
                            public void onError() {
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(Object response) {
                                // The callback's response is taken as the stored image name and
                                // added after the names of images already on the server.
                                httpImageUrl.add((String) response);
                                position = position + 1;
                                // More images remain while position is at most size - 1. With
                                // three images, after the first success position is 1 and progress
                                // is 1/3*100 = 33.33, formatted with no decimals as "33"; after
                                // the third success position is 3, so uploadInfo runs.
                                if (position <= uploadingImageUrl.size() - 1) {
                                    NumberFormat numberFormat = NumberFormat.getInstance();
                                    // 设置精确到小数点后0位
                                    numberFormat.setMaximumFractionDigits(0);
                                    String progress = numberFormat.format((float) position / (float) uploadingImageUrl.size() * 100);
                                    progressBar1.setProgress(Integer.parseInt(progress));
                                    uploadAvatar();
                                } else {
                                    uploadInfo();
                                }
                            }

                            @Override
                            public void onFailed() {
                                loadDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Collects the box texts in order, maps answer i to key "i+1", and serializes the map with
     * Gson to get the questions string.
     */
    private void uploadInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < editTexts.size(); i++) {
            String temp = editTexts.get(i).getText().toString();
            anwsers.add(temp);
        }
        for (int i = 0; i < anwsers.size(); i++) {
            // HashMap iteration order decides the key order in the JSON; keys are strings "1" to
            // "4".
            hashMap.put((i + 1) + "", anwsers.get(i));
        }
        Gson gson = new Gson(); // 存储json格式
        //{"1":"anwser01","2":"anwser02","3":"anwser03","4":"anwser04"} 需要传送这种格式的字符串给服务器
        String questions = gson.toJson(hashMap);
        // The final avatar list joins httpImageUrl with commas, so it holds server names only,
        // replacing the local paths that came in under the same key.
        String avatarList = StringUtils.arrayToString(httpImageUrl.toArray(), ",");
        map.put("questions", questions);
        map.put("avatarList", avatarList);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("map", (Serializable) map);
        intent.putExtra("is_matching", true);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
        // hands this intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loadDialog.dismiss();
        startActivity(intent);
    }
}
