/*
 * Shows a user's profile and switches between two modes depending on whether
 * PermissionUtil.isMySelf matches the "id" extra. On your own profile, the sex, star sign and
 * grade fields open wheel pickers when they gain focus, the school field opens
 * ChooseSchoolActivity, and the save button posts everything to the info-update endpoint. On
 * another user's profile, the same fields are read-only, and the screen offers follow or unfollow,
 * report, blacklist and a remark name. Starting values come from intent extras, and the album
 * strip is fetched from the server. processingLogic must run initData before initView, because
 * initView reads the grade list and builds pickers over the option lists; initDiffView runs last
 * and overrides field state per mode.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.common.ChooseSchoolActivity;
import com.soldato.myapplication.adapters.AlbumAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeSelfFollowEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChooseSchoolEvent;
import com.soldato.myapplication.beans.eventbus_bean.EditPersonalDataEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.dialog.MyAlertDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.OneClickListener;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SpecialFilter;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plugs into BanWaiActivity through the layoutID, requestData and processingLogic overrides below.
 * Views are bound by ButterKnife before processingLogic touches them, and the inherited context
 * field is used as the Context for adapters and intents.
 */
public class EditPersonalDataActivity extends BanWaiActivity {

    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save_remark)
    TextView tvSaveRemark;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.et_edit_personal_data_nickname)
    EditText etEditPersonalDataNickname;
    @BindView(R.id.et_edit_personal_data_sex)
    EditText etEditPersonalDataSex;
    @BindView(R.id.et_edit_personal_data_sign)
    EditText etEditPersonalDataSign;
    @BindView(R.id.tv_personal_sign)
    TextView tvPersonalSign;
    @BindView(R.id.et_edit_personal_data_school)
    EditText etEditPersonalDataSchool;
    @BindView(R.id.et_edit_personal_data_grade)
    EditText etEditPersonalDataGrade;
    @BindView(R.id.ll_container_personal_remarkname)
    LinearLayout llContainerPersonalRemarkname;
    @BindView(R.id.et_edit_personal_data_remarkname)
    EditText etEditPersonalDataRemarkname;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @BindView(R.id.et_edit_personal_data_star)
    EditText etEditPersonalDataStar;
    @BindView(R.id.et_edit_personal_data_major)
    EditText etEditPersonalDataMajor;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    /**
     * Target user's id, read from the "id" extra with a default of 0; it is compared with
     * PermissionUtil.isMySelf and with the stored "user_id" preference to pick the owner or
     * visitor behaviour.
     */
    private int mUserId;
    private AlbumAdapter adapter;
    /**
     * Sex wheel picker, built once in initPickerSex and shown from the sex field's focus listener;
     * its dismiss listener clears that focus so the next tap fires again.
     */
    private OptionsPickerView<String> pvSex;
    /**
     * Sex labels, where position 0 is the label that updateData turns into server value 0 and
     * position 1 into value 1.
     */
    private ArrayList<String> optionsSexItems;
    /**
     * Twelve star-sign labels; the selected label text itself is what gets sent as "star".
     */
    private ArrayList<String> optionsStarItems;
    private OptionsPickerView<String> pvStar;

    /**
     * Nine grade labels whose position plus one is the numeric grade exchanged with the server,
     * both in initView and in updateData.
     */
    private ArrayList<String> optionsGradeItems;
    private OptionsPickerView<String> pvGrade;
    /**
     * Progress dialog shown while saving the profile or uploading a report image; every branch of
     * those callbacks dismisses it.
     */
    private LoadDialogNoPhoto loadDialog;
    /**
     * Cached launch intent, read later by callbacks for "follow", "nickname" and other extras.
     */
    private Intent intent;
    /**
     * Image file read by upLoadBackground and upLoadAvatar; it must be assigned before either
     * method runs, since both call getName on it.
     */
    private File mImageFile;
    /**
     * Alert built in initView and shown only when the save request fails with code 11505.
     */
    private MyAlertDialog confirmDialog;
    /**
     * Current follow state, seeded from the "follow" extra and flipped only after the server
     * reports success, so it decides which endpoint the next tap calls.
     */
    private boolean follow;

    /**
     * Server id of the chosen school, null until a ChooseSchoolEvent arrives; updateData sends an
     * empty string while it is still null.
     */
    String schoolId ;

    // 从选择学校页面返回后回填学校
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseSchoolEvent event){
        // Appending "" turns the bean's id into the string form expected by the request builder.
        schoolId = event.schoolMessageBean.getId()+"";
        etEditPersonalDataSchool.setText(event.schoolMessageBean.getSname());
        // Dropping focus lets the school field gain focus again on the next tap, which is what
        // reopens ChooseSchoolActivity.
        etEditPersonalDataSchool.clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen returns to the front, and EventBus rejects
        // registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here rather than in onStop keeps this screen subscribed while
        // ChooseSchoolActivity is in front, so the ChooseSchoolEvent posted there still fills in
        // the school.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_edit_personal_data;
    }

    /**
     * Nothing is fetched through this hook; the album request is issued from initView instead.
     */
    @Override
    protected void requestData() {

    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // Stored before initView and initDiffView run, because both read extras from it.
        intent = getIntent();
        mUserId = getIntent().getIntExtra("id", 0);
        // Nicknames pass through SpecialFilter and are capped at 10 characters as they are typed,
        // not only when saving.
        etEditPersonalDataNickname.setFilters(new InputFilter[]{
                new SpecialFilter(),
                new InputFilter.LengthFilter(10)
        });
        // Option lists first, then views and pickers built over those lists, then the per-mode
        // overrides of editability and visibility.
        initData();
        initView();
        initDiffView();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, if the focused view is an EditText and the touch lands outside it,
        // the soft keyboard is hidden. The event is still passed to super, so the touched view
        // receives it as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftKeyBoard(v, ev)) {
                hideSoftKeyBoard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText when the touch point is not strictly inside the
     * rectangle from getLocationInWindow. For example, a field at left 40 and width 200 gives a
     * right edge of 240, so x = 250 returns true and x = 100 returns false, provided y is inside.
     * A null or non-EditText view always returns false.
     */
    private boolean isShouldHideSoftKeyBoard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left
                    + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null window token is skipped, so calling this with a detached view does nothing.
     */
    private void hideSoftKeyBoard(IBinder klass) {
        if (klass != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(klass, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Owner mode turns the top-right button into save and hides the remark, blacklist, follow and
     * report rows. Visitor mode hides that button, shows the remark row, sets the follow label
     * from the "follow" extra and locks every profile field.
     */
    private void initDiffView() {
        if (PermissionUtil.isMySelf(this, mUserId)) {
            tvComplete.setText("保存");
            llContainerPersonalRemarkname.setVisibility(View.GONE);
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateData();
                }
            });
            // With the key listener removed, these fields can still take focus and so trigger
            // their pickers or the school screen, but the keyboard cannot type into them.
            etEditPersonalDataSex.setKeyListener(null);
            etEditPersonalDataStar.setKeyListener(null);
            etEditPersonalDataSchool.setKeyListener(null);
            etEditPersonalDataGrade.setKeyListener(null);
            llBlack.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            llReport.setVisibility(View.GONE);
        } else {
            tvComplete.setVisibility(View.GONE);
            tvComplete.setText("拉黑");
            follow = intent.getBooleanExtra("follow", false);
            tvFollow.setText(follow ? "取消关注" : "关注");
            llContainerPersonalRemarkname.setVisibility(View.VISIBLE);
            tvTitle.setText("详细资料");
            // Each profile field below gets the same three-step lock: disabled, not clickable and
            // hint cleared, followed by a right arrow from setTvDraw.
            etEditPersonalDataNickname.setEnabled(false);
            etEditPersonalDataNickname.setClickable(false);
            etEditPersonalDataNickname.setHint("");
            setTvDraw(etEditPersonalDataNickname);


            etEditPersonalDataSign.setEnabled(false);
            etEditPersonalDataSign.setClickable(false);
            etEditPersonalDataSign.setHint("");
            setTvDraw(etEditPersonalDataSign);

            etEditPersonalDataMajor.setEnabled(false);
            etEditPersonalDataMajor.setClickable(false);
            etEditPersonalDataMajor.setHint("");
            setTvDraw(etEditPersonalDataMajor);


            etEditPersonalDataSex.setEnabled(false);
            etEditPersonalDataSex.setClickable(false);
            etEditPersonalDataSex.setHint("");
            setTvDraw(etEditPersonalDataSex);

            etEditPersonalDataStar.setEnabled(false);
            etEditPersonalDataStar.setClickable(false);
            etEditPersonalDataStar.setHint("");
            setTvDraw(etEditPersonalDataStar);

            etEditPersonalDataSchool.setEnabled(false);
            etEditPersonalDataSchool.setClickable(false);
            etEditPersonalDataSchool.setHint("");
            setTvDraw(etEditPersonalDataSchool);

            etEditPersonalDataGrade.setEnabled(false);
            etEditPersonalDataGrade.setClickable(false);
            etEditPersonalDataGrade.setHint("");
            setTvDraw(etEditPersonalDataGrade);

            // In visitor mode the hidden button gets an empty listener, replacing nothing else and
            // doing nothing when pressed.
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds rather than its intrinsic size, so the
     * bounds are set first to a 20 dp square; the arrow goes in the right slot and the other slots
     * are cleared.
     */
    private void setTvDraw(TextView tv) {
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_chat_right_white);
        int dpOffset = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        nav_up.setBounds(0, 0, dpOffset, dpOffset);
        tv.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * Chooses the unfollow or follow endpoint from the current flag. On success either branch
     * flips the flag, updates the label, shifts the stored "key_follow_count" by one and posts
     * SomethingNewFocusEvent and ChangeSelfFollowEvent carrying the new state.
     */
    @OnClick(R.id.ll_follow)
    void follow() {
        if (follow) {
            OkHttpTools
                    .post()
                    .url("https://www.campus-app.example/api/v2/relation/followcancel")
                    .addParams("userId", mUserId + "")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {

                            try {
                                LogUtil.logi("SelfCenterActivity --> USER_CANCEL_FOLLOW --> response :" + response);
                                EmptyEntityBean hffb = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Only a successful response changes local state; a failed
                                // unfollow leaves the label and count untouched and shows nothing.
                                if (hffb.isSuccess()) {
                                    // After the flip the flag is false, so both events below carry
                                    // false for an unfollow.
                                    follow = !follow;
                                    tvFollow.setText("关注");
                                    // Count goes down by one from the stored value, with 0 used
                                    // when the key is absent.
                                    SharedPrefUtil.putInt(EditPersonalDataActivity.this,"key_follow_count",SharedPrefUtil.getInt(EditPersonalDataActivity.this, "key_follow_count", 0)-1);
                                    EventBus.getDefault().post(new SomethingNewFocusEvent(follow , mUserId));
                                    EventBus.getDefault().post(new ChangeSelfFollowEvent(follow));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } else {
            OkHttpTools
                    .post()
                    .url("https://www.campus-app.example/api/v2/relation/follow")
                    .addParams("userId", mUserId + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean hffb = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Unlike the unfollow branch, a failed follow shows the server
                                // message through the else branch.
                                if (hffb.isSuccess()) {
                                    follow = !follow;
                                    tvFollow.setText("已关注");
                                    // Count goes up by one from the stored value, with 0 used when
                                    // the key is absent.
                                    SharedPrefUtil.putInt(EditPersonalDataActivity.this,"key_follow_count",SharedPrefUtil.getInt(EditPersonalDataActivity.this, "key_follow_count", 0)+1);
                                    // The flag is already true after the flip, so this literal
                                    // matches the ChangeSelfFollowEvent value posted next.
                                    EventBus.getDefault().post(new SomethingNewFocusEvent(true, mUserId));
                                    EventBus.getDefault().post(new ChangeSelfFollowEvent(follow));
                                } else {
                                    ToastUtil.showToast(EditPersonalDataActivity.this, hffb.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }

    }

    /**
     * Report popup kept across taps, so the image uploaded in onActivityResult is attached to the
     * same instance that is on screen.
     */
    private ReportView reportView;

    @OnClick(R.id.ll_report)
    void report() {
        // Created lazily on first tap and reused after that.
        if (reportView == null)
            reportView = new ReportView(this);
        reportView.show(rvAlbum, 1, mUserId);
    }

    /**
     * 加入黑名单
     */
    @OnClick(R.id.ll_black)
    void black() {
        // Asks for confirmation first; only the OK button sends the blacklist request, and cancel
        // does nothing.
        NewBottomDialog bottomDialog = new NewBottomDialog(this, "加黑名单", "", "确定", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
            @Override
            public void onOkClick(View view) {
                OkHttpTools
                        .post()
                        .url("https://www.campus-app.example/api/v2/userblack/pullblack")
                        .addParams("userId", mUserId + "")
                        .addParams("secret", AES.encode())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtil.logi("EditPersonalDataActivity --> BLACK_ADD --> response :" + response);
                                    LogUtil.logi(response);
                                    EmptyEntityBean fb = new Gson().fromJson(response, EmptyEntityBean.class);
                                    // On success this jumps to the RongIM conversation list,
                                    // passing private, group and discussion types each mapped to
                                    // false; on failure nothing visible happens.
                                    if (fb.isSuccess()) {
                                        Map<String, Boolean> supportedConversation = new HashMap<String, Boolean>();
                                        supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                        supportedConversation.put(Conversation.ConversationType.GROUP.getName(), false);
                                        supportedConversation.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                        RongIM.getInstance().startConversationList(EditPersonalDataActivity.this, supportedConversation);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
            }

            @Override
            public void onCancelClick(View view) {

            }
        });
        bottomDialog.show();

    }

    @OnClick(R.id.iv_back)
    void back() {
        // Closes the screen without saving any edits.
        this.finish();
    }

    /**
     * PICKER_ITEM---初始化
     */
    private void initData() {
        optionsSexItems = new ArrayList<>();
        optionsSexItems.add("男");
        optionsSexItems.add("女");
        optionsStarItems = new ArrayList<>();
        optionsStarItems.add("白羊座");
        optionsStarItems.add("金牛座");
        optionsStarItems.add("双子座");
        optionsStarItems.add("巨蟹座");
        optionsStarItems.add("狮子座");
        optionsStarItems.add("处女座");
        optionsStarItems.add("天秤座");
        optionsStarItems.add("天蝎座");
        optionsStarItems.add("射手座");
        optionsStarItems.add("摩羯座");
        optionsStarItems.add("水瓶座");
        optionsStarItems.add("双鱼座");
        optionsGradeItems = new ArrayList<>();
        optionsGradeItems.add("大一");
        optionsGradeItems.add("大二");
        optionsGradeItems.add("大三");
        optionsGradeItems.add("大四");
        optionsGradeItems.add("研一");
        optionsGradeItems.add("研二");
        optionsGradeItems.add("研三");
        optionsGradeItems.add("博士");
        optionsGradeItems.add("毕业");
    }

    private void initView() {
        // Album thumbnails scroll horizontally in a single row.
        rvAlbum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new AlbumAdapter();
        rvAlbum.setAdapter(adapter);
        // Opens the pager at the tapped position and passes the adapter's whole list, cast to
        // Serializable so it fits in the intent.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, AlbumPagerActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("album", (Serializable) adapter.getData());
                startActivity(intent);
            }
        });
        // Loads the target user's photos. A null list becomes empty, so setNewData always receives
        // a list. The album row shows when there are photos, and also when the viewer owns the
        // profile, so an empty album stays reachable for its owner. Failure and error leave the
        // row as laid out.
        OkHttpTools.album(mUserId + "", "", new MyStringCallBack<AlbumBean>() {
            @Override
            public void onSuccess(AlbumBean albumBean) {
                List<AlbumBean.PhotosBean> photos = albumBean.getPhotos();
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                adapter.setNewData(photos);
                if (photos.size() > 0) {
                    llAlbum.setVisibility(View.VISIBLE);
                } else {
                    if (SharedPrefUtil.getInt(context,"user_id",0) != mUserId){
                        llAlbum.setVisibility(View.GONE);
                    }else {
                        llAlbum.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });
        // Fields are filled from extras; a missing string extra sets null text.
        etEditPersonalDataSign.setText(intent.getStringExtra("sign"));
        etEditPersonalDataRemarkname.setText(intent.getStringExtra("remark"));
        etEditPersonalDataNickname.setText(intent.getStringExtra("nickname"));
        etEditPersonalDataMajor.setText(intent.getStringExtra("major"));
        // Sex extra 0 shows the first label and any other value, including the default of 1, shows
        // the second.
        etEditPersonalDataSex.setText(intent.getIntExtra("sex", 1) == 0 ? "男" : "女");
        etEditPersonalDataStar.setText(intent.getStringExtra("star"));
        etEditPersonalDataSchool.setText(intent.getStringExtra("schoolName"));
        // Grade 0 leaves the field empty; otherwise the value is one-based, so grade 5 reads
        // optionsGradeItems.get(4), the fifth label, and values from 1 to 9 cover the list.
        if (intent.getIntExtra("grade", 1) != 0) {
            etEditPersonalDataGrade.setText(optionsGradeItems.get(intent.getIntExtra("grade", 1) - 1));
        }
        intent.getStringExtra("bg");

        // Pickers are built after the option lists are filled, because setPicker takes those
        // lists.
        initPickerSex();
        initPickerGrade();
        initPickerStar();

        // The same progress dialog is reused for saving the profile and for uploading report
        // images, so its text stays fixed to the saving message.
        loadDialog = new LoadDialogNoPhoto(this);
        TextView tv_dialog_load = (TextView) loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        tv_dialog_load.setText("正在保存信息...");
        // Built once here so the save callback only has to show it; its button listener adds no
        // action beyond the dialog's own.
        confirmDialog = new MyAlertDialog(this, "啊哦，今天重新匹配次数已用完，不能修改性别了！明天再来吧。", "确定", "#fa3b1b", new OneClickListener() {
            @Override
            public void OneClicked(String name) {
            }
        });

        // Returning true for the Enter key consumes it, so the single-line text gets no line
        // break. IME actions without a KeyEvent fall through with false.
        etEditPersonalDataSign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //防止回车换行
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        etEditPersonalDataMajor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //防止回车换行
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The save-remark button is visible only while the remark field has focus, so it
        // disappears as soon as focus moves away.
        etEditPersonalDataRemarkname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    tvSaveRemark.setVisibility(View.VISIBLE);

                } else {
                    tvSaveRemark.setVisibility(View.GONE);
                }
            }
        });
        // Acts only on focus gain and only on the owner's profile. When the stored
        // "key_authentication" flag is true, a toast replaces the picker, so sex cannot be changed
        // after authentication.
        etEditPersonalDataSex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && PermissionUtil.isMySelf(EditPersonalDataActivity.this, mUserId)) {
                    if(SharedPrefUtil.getBoolean(EditPersonalDataActivity.this,"key_authentication",false)){
                        ToastUtil.showToast(EditPersonalDataActivity.this,"认证成功后学校、性别不可修改");
                    }else {
                        pvSex.show();
                    }
                }
            }
        });
        // The star sign picker has no authentication check, unlike sex and school.
        etEditPersonalDataStar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && PermissionUtil.isMySelf(EditPersonalDataActivity.this, mUserId)) {
                    pvStar.show();
                }
            }
        });
        // Opens the school chooser, whose result comes back through ChooseSchoolEvent; the same
        // authentication flag blocks it with a toast.
        etEditPersonalDataSchool.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && PermissionUtil.isMySelf(EditPersonalDataActivity.this, mUserId)) {
                    if(SharedPrefUtil.getBoolean(EditPersonalDataActivity.this,"key_authentication",false)){
                        ToastUtil.showToast(EditPersonalDataActivity.this,"认证成功后学校、性别不可修改");
                    }else {
                        startActivity(new Intent(EditPersonalDataActivity.this, ChooseSchoolActivity.class));
                    }
                }
            }
        });
        // The grade picker has no authentication check either; its dismiss listener clears focus
        // so the next tap reopens it.
        etEditPersonalDataGrade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && PermissionUtil.isMySelf(EditPersonalDataActivity.this, mUserId)) {
                    pvGrade.show();
                }
            }
        });
    }

    /**
     * The custom layout replaces the picker's default buttons. Sure calls returnData, which runs
     * the select listener with the wheel position, then dismisses; cancel only dismisses. Either
     * way the dismiss listener clears focus from the field. Only the first wheel loops.
     */
    private void initPickerStar() {//选项选择器
        pvStar = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                // options1 indexes the star list directly, since this is a single-level picker.
                etEditPersonalDataStar.setText(optionsStarItems.get(options1));

            }
        })
                .setDecorView(rlLayout)//设置遮罩布局为其它视图
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvStar.returnData();
                                pvStar.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvStar.dismiss();
                            }
                        });

                    }
                })
                .setCyclic(true, false, false)
                .build();
        // Single-level data; setting it after build is what fills the wheel.
        pvStar.setPicker(optionsStarItems);//一级选择器
        pvStar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                etEditPersonalDataStar.clearFocus();
            }
        });
    }

    /**
     * Same pattern as the star sign picker. The chosen label is written to the field, and
     * updateData later turns it back into a one-based number by searching the list.
     */
    private void initPickerGrade() {//选项选择器
        pvGrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                etEditPersonalDataGrade.setText(optionsGradeItems.get(options1));

            }
        })
                .setDecorView(rlLayout)//设置遮罩布局为其它视图
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvGrade.returnData();
                                pvGrade.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvGrade.dismiss();
                            }
                        });

                    }
                })
                .setCyclic(true, false, false)
                .build();
        pvGrade.setPicker(optionsGradeItems);//一级选择器
        pvGrade.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                etEditPersonalDataGrade.clearFocus();
            }
        });
    }

    /**
     * Same pattern as the other pickers, but with a non-looping wheel because there are only two
     * entries.
     */
    private void initPickerSex() {//选项选择器
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                etEditPersonalDataSex.setText(optionsSexItems.get(options1));

            }
        })
                .setDecorView(rlLayout)//设置遮罩布局为其它视图
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvSex.returnData();
                                pvSex.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvSex.dismiss();
                            }
                        });

                    }
                })
                .setCyclic(false, false, false)
                .build();
        pvSex.setPicker(optionsSexItems);//一级选择器
        pvSex.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                etEditPersonalDataSex.clearFocus();
            }
        });
    }


    /**
     * Kept as a field so the asynchronous save callback can read the grade sent with the request
     * when it builds EditPersonalDataEvent.
     */
    private int mGradeIndex;

    /**
     * Validates the nickname, turns the grade and sex labels back into numbers, shows the progress
     * dialog, then posts every profile field in one request. On success it stores the nickname and
     * signature, broadcasts the change and closes after a delay; on failure it reports the error
     * and keeps the screen open.
     */
    private void updateData() {
        String gradeName = etEditPersonalDataGrade.getText().toString();

        // Defaults to 1 when the field text matches no label, an empty field included. Otherwise
        // the match's position plus one is used, so "研一" at position 4 sends 5.
        mGradeIndex = 1;
        for (int i = 0; i < optionsGradeItems.size(); i++) {
            if (StringUtils.equals(optionsGradeItems.get(i), gradeName)) {
                mGradeIndex = i + 1;
                break;
            }
        }
        final String nickname = etEditPersonalDataNickname.getText().toString();
        // A nickname made only of spaces stops here, before the dialog is shown or any request is
        // sent.
        if (TextUtils.isEmpty(nickname.trim())) {
            ToastUtil.showToast(EditPersonalDataActivity.this, "昵称不能为空");
            return;
        }
        final String major = etEditPersonalDataMajor.getText().toString();
        final String signature = etEditPersonalDataSign.getText().toString();
        // The same label check is repeated inline for the "sex" parameter; this int copy is what
        // goes into the event.
        final int sexIndex = etEditPersonalDataSex.getText().toString().equals("男") ? 0 : 1;

        LogUtil.logi(mGradeIndex + "mGradeIndex");
        loadDialog.show();
        // The nickname is sent trimmed, schoolId is sent empty when no school was chosen this
        // session, emotion is always "0", and secret comes from AES.encode.
        OkHttpTools
                .post()
                .url("https://www.campus-app.example/api/v3/user/infoUpdate")
                .addParams("nickname", nickname.trim())
                .addParams("major", major)
                .addParams("sex", etEditPersonalDataSex.getText().toString().equals("男") ? String.valueOf(0) : String.valueOf(1))
                .addParams("star", etEditPersonalDataStar.getText().toString())
                .addParams("schoolId", ObjectUtils.isNotNull(schoolId)?schoolId:"")
                .addParams("grade", mGradeIndex + "")
                .addParams("emotion", "0")
                .addParams("signature", signature)
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("EditPersonalDataActivity --> USER_INFO_UPDATE --> response :" + response);
                            LogUtil.logi(response);
                            EmptyEntityBean fb = new Gson().fromJson(response, EmptyEntityBean.class);
                            // Only a success result persists anything locally or notifies other
                            // screens.
                            if (fb.isSuccess()) {
                                SharedPrefUtil.putString(EditPersonalDataActivity.this, "key_nickname", nickname);
                                SharedPrefUtil.putString(EditPersonalDataActivity.this, "key_signature", signature);
                                // Lets other subscribers update with the new values without
                                // reloading; the school is passed by its display text taken from
                                // the field.
                                EventBus.getDefault().post(new EditPersonalDataEvent(mUserId, nickname, sexIndex
                                        , etEditPersonalDataSchool.getText().toString()
                                        , mGradeIndex
                                        , etEditPersonalDataStar.getText().toString()
                                        , ""
                                        , 0
                                        , signature
                                        , etEditPersonalDataMajor.getText().toString()
                                ));
                                EventBus.getDefault().post(new FinishLoginEvent());
                                // The dialog stays up for 2000 ms after success before the screen
                                // closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDialog.dismiss();
                                        EditPersonalDataActivity.this.finish();
                                    }
                                }, 2000);
                            } else {
                                // Failure code 11505 shows the prepared confirmDialog; any other
                                // failure shows the server message as a toast. In both cases the
                                // progress dialog is then dismissed.
                                if (fb.getCode() == 11505) {
                                    confirmDialog.show();
                                } else {
                                    ToastUtil.showToast(EditPersonalDataActivity.this, fb.getMessage());
                                }
                                loadDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                            loadDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Sends the trimmed remark. On success it refreshes RongIM's cached user info for this id,
     * using the remark as the display name, or the "nickname" extra when the remark is empty, and
     * the "head" extra as the avatar URI.
     */
    @OnClick(R.id.tv_save_remark)
    void saveRemark() {
        final String remark = etEditPersonalDataRemarkname.getText().toString().trim();
        OkHttpTools.editRemark(mUserId, remark, new MyStringCallBack() {

            @Override
            public void onSuccess(Object o) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                        "" + mUserId
                        , TextUtils.isEmpty(remark) ? intent.getStringExtra("nickname") : remark
                        , Uri.parse(getIntent().getStringExtra("head"))
                ));
                ToastUtil.showToast(EditPersonalDataActivity.this, "修改成功");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(EditPersonalDataActivity.this, "修改失败");
            }

            @Override
            public void onError() {
                ToastUtil.showToast(EditPersonalDataActivity.this, "修改失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 9999 with data present. The first selected media's compressed
        // file is uploaded with type "report", and on error code 0 both the local path and the
        // server file name are handed to the report popup.
        if (requestCode == 9999 && data != null) {
            final List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                final LocalMedia localMedia = result.get(0);
                loadDialog.show();
                try {
                    // A null compress path makes the File constructor throw, which the outer catch
                    // turns into the failure toast.
                    final File file = new File(localMedia.getCompressPath());
                    OkHttpTools
                            .post()
                            .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret",AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean iub = new Gson().fromJson(response, ImgUploadBean.class);
                                        if (iub.getError() == 0) {
                                            reportView.setReportImg(localMedia.getCompressPath(), iub.getName());
                                            ToastUtil.showToast(EditPersonalDataActivity.this, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(EditPersonalDataActivity.this, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(EditPersonalDataActivity.this, "图片上传失败，请重试");
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(EditPersonalDataActivity.this,"图片上传失败，请重试");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    loadDialog.dismiss();
                    ToastUtil.showToast(EditPersonalDataActivity.this, "图片上传失败，请重试");
                }
            }
        }
    }

    /**
     * Two chained requests: upload the file as type "background", then send the returned name to
     * the background-update endpoint. Only when both succeed is the returned URL stored under
     * "key_background", FinishLoginEvent posted and the selector cache cleared.
     */
    private void upLoadBackground() {
        OkHttpTools
                .post()
                .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                .addParams("type", "background")
                .addParams("secret", AES.encode())
                .addFile("mFile", mImageFile.getName(), mImageFile)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            LogUtil.logi("SelfCenterActivity --> IMG_UPLOAD --> response :" + response);
                            final ImgUploadBean iub = new Gson().fromJson(response, ImgUploadBean.class);
                            // A non-zero upload error stops the chain with a toast, and the update
                            // request is never sent.
                            if (iub.getError() == 0) {

                                OkHttpTools
                                        .post()
                                        .url("https://www.campus-app.example/api/v2/ucenter/backgroundupdate")
                                        .addParams("background", iub.getName())
                                        .addParams("secret", AES.encode())
                                        .build()
                                        .execute(new SimpleStringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {

                                                try {
                                                    LogUtil.logi("SelfCenterActivity --> USER_BACKGROUND_UPDATE --> response :" + response);
                                                    EmptyEntityBean fb = new Gson().fromJson(response, EmptyEntityBean.class);
                                                    if (fb.isSuccess()) {

                                                        SharedPrefUtil.putString(EditPersonalDataActivity.this, "key_background", iub.getUrl());

                                                        EventBus.getDefault().post(new FinishLoginEvent());
                                                        try {
                                                            PictureFileUtils.deleteCacheDirFile(EditPersonalDataActivity.this);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                        });
                            } else {
                                ToastUtil.showToast(EditPersonalDataActivity.this, "貌似出了点问题...");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }

                    }
                });
    }

    /**
     * Same chain as upLoadBackground with type "avatar". On full success it also stores the URL
     * under "key_avatar" and pushes the new avatar to RongCloudUtil with the "nickname" extra.
     */
    private void upLoadAvatar() {
        OkHttpTools
                .post()
                .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                .addParams("type", "avatar")
                .addParams("secret", AES.encode())
                .addFile("mFile", mImageFile.getName(), mImageFile)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            LogUtil.logi("SelfCenterActivity --> IMG_UPLOAD --> response :" + response);
                            final ImgUploadBean iub = new Gson().fromJson(response, ImgUploadBean.class);
                            if (iub.getError() == 0) {

                                OkHttpTools
                                        .post()
                                        .url("https://www.campus-app.example/api/v2/ucenter/avatarUpdate")
                                        .addParams("avatar", iub.getName())
                                        .addParams("secret", AES.encode())
                                        .build()
                                        .execute(new SimpleStringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {

                                                try {
                                                    LogUtil.logi("SelfCenterActivity --> USER_AVATAR_UPDATE --> response :" + response);
                                                    EmptyEntityBean fb = new Gson().fromJson(response, EmptyEntityBean.class);
                                                    if (fb.isSuccess()) {
                                                        SharedPrefUtil.putString(EditPersonalDataActivity.this, "key_avatar", iub.getUrl());

                                                        EventBus.getDefault().post(new FinishLoginEvent());
                                                        RongCloudUtil.setUserInfo("" + mUserId, intent.getStringExtra("nickname"), iub.getUrl());
                                                        try {
                                                            PictureFileUtils.deleteCacheDirFile(EditPersonalDataActivity.this);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                        });
                            } else {
                                ToastUtil.showToast(EditPersonalDataActivity.this, "貌似出了点问题...");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Returning from ChooseSchoolActivity can leave the school field focused, so focus is cleared
     * here so the next tap gains focus and reopens the chooser.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (etEditPersonalDataSchool!=null&&etEditPersonalDataSchool.hasFocus()){
            etEditPersonalDataSchool.clearFocus();
        }
    }

    /**
     * Opens the full album, flagged as "mine" when the stored "user_id" equals the target id.
     */
    @OnClick(R.id.ll_album)
    void album() {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("mine",SharedPrefUtil.getInt(context,"user_id",0)==mUserId);
        intent.putExtra("id", mUserId);
        startActivity(intent);
    }
}
