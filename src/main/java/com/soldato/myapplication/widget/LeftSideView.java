/*
 * Builds a side panel from the personal-profile layout, binds its widgets, and fills them from two
 * sources. initView reads saved preference values (visitor flag, member type, authentication,
 * signature, avatar, counts), and getCodeInfo fetches the invite code, invite count and reward
 * amount from the network. EventBus subscriptions, registered while the view is attached, re-run
 * those two paths when login, membership, sign-in, follow, red-packet and unread-message events
 * arrive. Click handlers open other screens, share dialogs and the gallery picker, toggle night
 * mode, and submit an invite code. A successful submit stores the code and member type, then posts
 * ChangeSvipEvent so initView redraws the panel.
 */
package com.soldato.myapplication.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.CustomerServiceActivity;
import com.soldato.myapplication.activitys.common.FansAndFollowActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.activitys.leftMenu.AuthenticationActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.MatchingCodeActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.leftMenu.SettingActivity;
import com.soldato.myapplication.activitys.leftMenu.SignInDetailsActivity;
import com.soldato.myapplication.activitys.leftMenu.SvipActivity;
import com.soldato.myapplication.activitys.login.LoginInviteActivity;
import com.soldato.myapplication.activitys.pay.WithdrawActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangeSvipEvent;
import com.soldato.myapplication.beans.eventbus_bean.EditPersonalDataEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifyAuthenticationEvent;
import com.soldato.myapplication.beans.eventbus_bean.RedPacketEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshMineEvent;
import com.soldato.myapplication.beans.eventbus_bean.SignInSucceedEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.AddCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.GetCodeInfoBean;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SaveSignInDataUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host context must be an Activity for the share, invite-friends and background-picker clicks,
 * because those handlers cast context to Activity.
 */
public class LeftSideView extends LinearLayout {

    /**
     * 是否改变了性签名
     */
    private boolean isChangeSelfSign = false;
    /**
     * Invite-code entry. It is editable and empty for visitors, editable for new users, and locked
     * showing the saved code once a code has been bound.
     */
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Submits etCode. Once a code is bound, its label switches to the completed text and it is
     * disabled.
     */
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Shows shareCount from the last successful getCodeInfo response.
     */
    @BindView(R.id.tv_number)
    TextView tvInviteCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    /**
     * Gradient nickname, shown in place of tvNickname only when the stored leaguer type is 2 or 3.
     */
    @BindView(R.id.tv_nickname_color)
    GradientHorizontalTextView tvNicknameColor;
    /**
     * Invite-code and money panel. getCodeInfo makes it visible on success and hides it on error
     * or failure, and resetData uses the hidden state to decide whether to retry.
     */
    @BindView(R.id.rl_code_money)
    LinearLayout rlCodeMoney;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.iv_change_night)
    ImageView ivChangeNight;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.iv_personinfo_bg)
    ImageView ivPersoninfoBg;
    /**
     * The constructor context, used for preferences, starting activities, toasts and the Activity
     * casts.
     */
    private Context context;
    @BindView(R.id.iv_home_self_red_dot_fans)
    ImageView ivHomeSelfRedDotFans;
    @BindView(R.id.tv_self_center)
    TextView tvSelfCenter;
    @BindView(R.id.iv_home_self_later_visitor_redot)
    ImageView ivHomeSelfLaterVisitorRedot;
    @BindView(R.id.iv_home_self_match_code_redot)
    ImageView ivHomeSelfMatchCodeRedot;
    @BindView(R.id.tv_self_sign)
    TextView tvSelfSign;
    /**
     * Inline signature editor. It takes tvSelfSign's place while editing, and losing focus commits
     * the edit to the server.
     */
    @BindView(R.id.et_self_sign)
    EditText etSelfSign;
    @BindView(R.id.iv_self_center_avatar)
    ImageView ivSelfCenterAvatar;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_avatar_bg)
    ImageView ivAvatarBg;
    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    @BindView(R.id.tv_sign_in_num)
    TextView tvSignInNum;
    @BindView(R.id.iv_svip)
    ImageView ivSvip;
    /**
     * Optional callback, invoked after the night-mode toggle.
     */
    private OnLeftSideSelectedListener listener;
    private String nickNameStr;
    private String selfSignStr;
    /**
     * The user's own invite code from getCodeInfo. It stays null until the first successful fetch
     * and is used to reject inviting oneself.
     */
    private String shareCode;
    /**
     * Last fetched reward. It is displayed in tvMoney and passed to the withdraw screen as the
     * "money" extra.
     */
    private double rewardAmount = 0;
    /**
     * True while a getCodeInfo request is pending, so repeated triggers do not start a second
     * request.
     */
    private boolean isLoad = false;

    public LeftSideView(Context context) {
        this(context, null);
    }

    public LeftSideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers for events immediately, so events posted before the first attach are still
     * delivered. It then inflates the layout without a parent and adds it as this layout's child.
     */
    public LeftSideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // EventBus throws when the same subscriber is registered twice, so every register call is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_mine, null);
        // Binds the @BindView fields and @OnClick methods against the inflated tree. Every handler
        // and initView depend on these fields, so this must run before any of them.
        ButterKnife.bind(this, view);
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this only takes effect on a re-attach after
        // onDetachedFromWindow unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach so no handler touches views of a detached
        // panel.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Full refresh used by the host. It starts the invite-code fetch and synchronously redraws
     * everything that comes from preferences.
     */
    public void setData() {
        getCodeInfo();
        initView();
    }

    /**
     * Retries the invite-code fetch only while the panel is hidden, which getCodeInfo does after
     * an error or failure. A panel that is already showing is left as is.
     */
    public void resetData() {
        if (rlCodeMoney.getVisibility() == GONE) {
            getCodeInfo();
        }
    }

    //监听 EventBus

    /**
     * 个人中心修改了昵称和个人信息
     *
     * @param event 编辑个人资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditPersonalDataEvent event) {
        // Only records the new values. Nothing is redrawn here.
        isChangeSelfSign = true;
        nickNameStr = event.getNickname();
        selfSignStr = event.getSign();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        // Runs the same two refresh paths as setData, after saving sign-in data.
        SaveSignInDataUtils saveSignInDataUtils = new SaveSignInDataUtils();
        saveSignInDataUtils.save();
        getCodeInfo();
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyAuthenticationEvent event) {
        // Redraws from preferences first, so the authentication badge and label update at once.
        // The extraDel request's outcome is ignored in every callback.
        initView();
        OkHttpTools.extraDel(121, new MyStringCallBack() {

            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignInSucceedEvent event) {
        // Rereads the stored sign-in count into the sign-in row.
        setSignInNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        // Rereads the stored follow count.
        changeFocusNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSvipEvent event) {
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMineEvent event) {
        getCodeInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedPacketEvent event) {
        getCodeInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        // Visitors get no dot refresh on unread changes.
        if (!SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            showUnread();
        }
    }

    /**
     * 得到邀请码
     */
    private void getCodeInfo() {
        // A call made while a request is pending is dropped, not queued.
        if (isLoad) {
            return;
        }
        isLoad = true;
        OkHttpTools.getCodeInfo(new MyStringCallBack<GetCodeInfoBean>() {

            @Override
            public void onSuccess(GetCodeInfoBean bean) {
                // Each callback clears isLoad first, so a later trigger can fetch again whichever
                // way this request ended.
                isLoad = false;
                rlCodeMoney.setVisibility(VISIBLE);
                GetCodeInfoBean.EntityBean entity = bean.getEntity();
                shareCode = entity.getShareCode();
                tvCode.setText(shareCode);
                rewardAmount = entity.getRewardAmount();
                tvInviteCount.setText(String.valueOf(entity.getShareCount()));
                // The double is printed as-is, so a reward of 5 shows as "5.0".
                tvMoney.setText(String.valueOf(rewardAmount));
            }

            @Override
            public void onError() {
                isLoad = false;
                // Hiding the panel is the signal resetData checks before retrying.
                rlCodeMoney.setVisibility(GONE);
            }

            @Override
            public void onFailed() {
                isLoad = false;
                rlCodeMoney.setVisibility(GONE);
            }
        });
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        // An empty saved background URL skips the Glide load and leaves the layout's own image.
        String backgroundUrl = SharedPrefUtil.getString(context, "key_background", "");
        // The day/night icon's selected state mirrors the stored night flag, which night() keeps
        // in sync.
        ivDayNight.setSelected(SharedPrefUtil.getBoolean(context, "IS_NIGHT", false));
        if (!TextUtils.isEmpty(backgroundUrl) && context != null) {
            Glide.with(this)
                    .load(backgroundUrl)
                    .into(ivPersoninfoBg);
        }
        // Visitor state: shows a login prompt as the nickname, an empty editable invite field,
        // zero fan and follow counts, and hides the membership, crown and authentication marks.
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            tvNickname.setVisibility(VISIBLE);
            tvNicknameColor.setVisibility(GONE);
            ivSvip.setVisibility(GONE);
            rlCode.setVisibility(VISIBLE);
            ivCrown.setVisibility(GONE);
            tvNickname.setText("登录/注册");
            tvNickname.setTextColor(getResources().getColor(R.color.home_text_black));
            tvStudent.setSelected(false);
            tvStudent.setText("学生认证");
            tvVisit.setVisibility(VISIBLE);
            ivAuthentication.setVisibility(GONE);
            etCode.setText("");
            etCode.setEnabled(true);
            etCode.setFocusable(true);
            btnSure.setText("确定");
            btnSure.setEnabled(true);
            tvFansNum.setText("0");
            tvFocusNum.setText("0");
            ivAvatarBg.setVisibility(VISIBLE);
        } else {
            // For a logged-in user the invite row has three cases. A new user gets an editable
            // field. Otherwise, with no saved code the row is hidden, and with a saved code the
            // row shows it locked with the completed label.
            boolean isNewUser = SharedPrefUtil.getBoolean(context, "key_is_new_user", false);
            String savedCode = SharedPrefUtil.getString(context, "key_code", "");
            if (isNewUser) {
                rlCode.setVisibility(VISIBLE);
                etCode.setEnabled(true);
                etCode.setFocusable(true);
                btnSure.setText("确定");
                btnSure.setEnabled(true);
            } else {
                if (savedCode.equals("")) {
                    rlCode.setVisibility(GONE);
                } else {
                    rlCode.setVisibility(VISIBLE);
                    etCode.setText(savedCode);
                    etCode.setEnabled(false);
                    etCode.setFocusable(false);
                    btnSure.setText("已完成");
                    btnSure.setEnabled(false);
                }
                // Fan and follow counts are only rewritten in the non-new-user branch. For a new
                // user they keep whatever was shown before.
                tvFansNum.setText("" + StaticConstant.messageNumberBean.getMineFansDotShowNumber());
                tvFocusNum.setText("" + SharedPrefUtil.getInt(context, "key_follow_count", 0));
            }
            boolean isAuthentication = SharedPrefUtil.getBoolean(context, "key_authentication", false);
            tvStudent.setSelected(isAuthentication);
            tvVisit.setVisibility(GONE);
            ivSvip.setVisibility(SharedPrefUtil.isSvip(context) ? VISIBLE : GONE);
            // Authentication drives three widgets together: the selected state, the label text and
            // the badge visibility.
            tvStudent.setText(isAuthentication ? "认证成功" : "学生认证");
            ivAuthentication.setVisibility(isAuthentication ? VISIBLE : GONE);
            tvNickname.setText(SharedPrefUtil.getString(context, "key_nickname", ""));
            tvNicknameColor.setText(SharedPrefUtil.getString(context, "key_nickname", ""));
            // Leaguer type 2 or 3 shows the gradient nickname plus a crown chosen by key_sex (0
            // gives the man crown, any other value the woman crown) and hides the avatar
            // background. Type 1 shows the plain nickname in red, and any other value shows it in
            // black.
            int leaguerType = SharedPrefUtil.getInt(context, "key_leaguer_type", 0);
            if (leaguerType == 2 || leaguerType == 3) {
                tvNickname.setVisibility(GONE);
                ivAvatarBg.setVisibility(GONE);
                tvNickname.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.home_text_black));
                tvNicknameColor.setVisibility(VISIBLE);
                ivCrown.setVisibility(VISIBLE);
                if (SharedPrefUtil.getInt(context, "key_sex", 0) == 0) {
                    ivCrown.setImageResource(R.mipmap.ic_crown_man);
                } else {
                    ivCrown.setImageResource(R.mipmap.ic_crown_woman);
                }
            } else {
                if (leaguerType == 1) {
                    tvNickname.setVisibility(VISIBLE);
                    tvNickname.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.red_FF182E));
                    tvNicknameColor.setVisibility(GONE);
                    ivCrown.setVisibility(GONE);
                    ivAvatarBg.setVisibility(VISIBLE);
                } else {
                    tvNickname.setVisibility(VISIBLE);
                    tvNickname.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.home_text_black));
                    tvNicknameColor.setVisibility(GONE);
                    ivCrown.setVisibility(GONE);
                    ivAvatarBg.setVisibility(VISIBLE);
                }
            }
        }
        // Glide.with can throw, for example for a destroyed Activity. The catch keeps such a
        // failure from skipping the signature, dot and sign-in updates below.
        try {//加载头像
            Glide.with(context)
                    .load(SharedPrefUtil.getString(context, "key_avatar", ""))
                    .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                    .into(ivSelfCenterAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved signature fills both the read-only view and the editor, so opening the editor
        // starts from the current text.
        String signature = SharedPrefUtil.getString(context, "key_signature", "");
        tvSelfSign.setText(signature);
        etSelfSign.setText(signature);
        etSelfSign.setFocusable(true);
        etSelfSign.setFocusableInTouchMode(true);
        // Each initView call replaces this listener. A focus loss by a logged-in user commits the
        // edit. The old text is captured before tvSelfSign is overwritten, so a failed request can
        // restore both views.
        etSelfSign.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
                    String content = etSelfSign.getText().toString();
                    String oldContent = tvSelfSign.getText().toString();
                    etSelfSign.clearFocus();
                    etSelfSign.setVisibility(GONE);
                    tvSelfSign.setText(content);
                    tvSelfSign.setVisibility(VISIBLE);
                    //个人签名修改接口
                    OkHttpTools.updateSign(content, new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            // Stores the editor's text at response time, not the content that was
                            // sent. If the text was edited meanwhile, the saved value can differ
                            // from the server's.
                            SharedPrefUtil.putString(context, "key_signature", etSelfSign.getText().toString());
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToastLong(context, "个人签名修改失败");
                            //失败时恢复原内容
                            etSelfSign.setText(oldContent);
                            tvSelfSign.setText(oldContent);
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToastLong(context, "个人签名修改失败");
                            //失败时恢复原内容
                            etSelfSign.setText(oldContent);
                            tvSelfSign.setText(oldContent);
                        }
                    });
                }
            }
        });
        //拦截软键盘的回车
        etSelfSign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the action only when a KeyEvent with the Enter key code arrives, which
                // keeps the signature on one line. IME actions that come with a null event fall
                // through to default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // showUnread refreshes only the match-code dot.
        showUnread();
        setSignInNum();
    }

    /**
     * Visitors never see the sign-in row. The null checks let this run from an event even if the
     * views are not bound.
     */
    private void setSignInNum() {
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            if (rlSignIn != null) {
                rlSignIn.setVisibility(GONE);
            }
        } else {
            if (rlSignIn != null && tvSignInNum != null) {
                rlSignIn.setVisibility(VISIBLE);
                // Defaults to 1 when no sign-in count has been stored.
                tvSignInNum.setText("" + SharedPrefUtil.getInt(context, "key_sign_in_number", 1));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void changeFocusNum() {
        if (tvFocusNum != null) {
            int num = SharedPrefUtil.getInt(context, "key_follow_count", 0);
            // A negative stored count is shown as "0"; for example -1 becomes "0".
            tvFocusNum.setText(num >= 0 ? "" + num : "0");
        }
    }

    /**
     * 客服
     */
    @OnClick(R.id.tv_share)
    void comment(View v) {
        // Every click handler first drops clicks that AntiShakeUtils rejects as too rapid.
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        Intent intentComment = new Intent();
        intentComment.setClass(Objects.requireNonNull(context), CustomerServiceActivity.class);
        context.startActivity(intentComment);
    }

    /**
     * 分享
     */
    @OnClick(R.id.tv_friend)
    void share(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        // The dialog's five buttons share in order to WeChat, WeChat Moments, Sina Weibo, QZone
        // and QQ. The Weibo and QQ shares pass empty title and text.
        MeetShareDialog meetShareDialog = new MeetShareDialog(context, new FiveClickListener() {
            @Override
            public void FirClickListener() {
                UmengShareUtils.shareSoft((Activity) context, SHARE_MEDIA.WEIXIN, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void SecClickListener() {
                UmengShareUtils.shareSoft((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, "班外——一个帮你认识更多同学的大学社交APP！", "班外——一个帮你认识更多同学的大学社交APP！");
            }

            @Override
            public void ThirdClickListener() {
                UmengShareUtils.shareSoft((Activity) context, SHARE_MEDIA.SINA, "", "");
            }

            @Override
            public void ForthClickListener() {
                UmengShareUtils.shareSoft((Activity) context, SHARE_MEDIA.QZONE, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void FivthClickListener() {
                UmengShareUtils.shareSoft((Activity) context, SHARE_MEDIA.QQ, "", "");
            }
        });
        meetShareDialog.show();
    }

    /**
     * 邀请
     */
    @OnClick(R.id.tv_look)
    void friend(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        // Asks for READ_CONTACTS. If it is granted, queries phone contacts for name and number,
        // closes the cursor and opens LoginInviteActivity. If it is denied, shows a toast.
        RxPermissions permissions = new RxPermissions((Activity) context);
        permissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                String[] projection = {
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                        ContactsContract.CommonDataKinds.Phone.NUMBER
                                };
                                @SuppressLint("Recycle")
                                Cursor cursor = context.getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                                        null, null, null);
                                // A null cursor makes requireNonNull throw. The catch below prints
                                // it and the invite screen is not opened.
                                Objects.requireNonNull(cursor).close();
                                Intent intent = new Intent(context, LoginInviteActivity.class);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastManage.s(context, "获取权限失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*点击事件*/
    @OnClick({2131756171, 2131756173, 2131756161, 2131756177, 2131756057, 2131756185, 2131756055, 2131756174,
            2131756061, 2131756193, 2131756191, 2131756202, 2131756197, 2131756207, 2131756212, 2131756735, 2131756731,
            2131756172, 2131756184})
    public void onViewClicked(View view) {
        // One handler for many views, dispatched on the view id. Rapid repeat clicks are dropped
        // first.
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        // While the signature editor is open, any of these clicks only closes it. clearFocus fires
        // the focus listener from initView, which commits the signature, and the click itself is
        // swallowed.
        if (etSelfSign.getVisibility() == VISIBLE) {
            etSelfSign.clearFocus();
            etSelfSign.setVisibility(GONE);
            return;
        }
        // Visitors get no navigation or action from these views.
        if (PermissionUtil.isVisitor(context)) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_self_sign:
                tvSelfSign.setVisibility(GONE);
                etSelfSign.setVisibility(VISIBLE);
                etSelfSign.requestFocus();
                // Focus is requested first so the soft keyboard attaches to the editor.
                InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(etSelfSign, 0);
                break;
            case R.id.tv_nickname:
            case R.id.ll_top:
            case R.id.iv_personinfo_bg://个人中心
            case R.id.rl_my_self_center_container:
            case R.id.tv_self_center:
            case R.id.iv_self_center_avatar:
                // Six different views open the same self-center screen for the stored user_id,
                // which defaults to 0.
                intent.setClass(Objects.requireNonNull(context), SelfCenterActivity.class);
                intent.putExtra("id", SharedPrefUtil.getInt(context, "user_id", 0));
                context.startActivity(intent);
                break;
            case R.id.rl_fans://粉丝
                intent.setClass(Objects.requireNonNull(context), FansAndFollowActivity.class);
                // The fans and follow rows open the same activity, told apart by type 10000 here
                // and 20000 below.
                intent.putExtra("type", 10000);
                context.startActivity(intent);
                break;
            case R.id.rl_sign_in://签到
                intent.setClass(Objects.requireNonNull(context), SignInDetailsActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rl_focus://关注
                intent.setClass(Objects.requireNonNull(context), FansAndFollowActivity.class);
                intent.putExtra("type", 20000);
                context.startActivity(intent);
                break;
            case R.id.tv_student:
                context.startActivity(new Intent(context, AuthenticationActivity.class));
                break;
            case R.id.rl_home_self_later_visitor://最近访客
                intent.setClass(Objects.requireNonNull(context), LatelyVisitorActivity.class);
                // Clears the stored visitor-dot flag and hides the dot before leaving, so it stays
                // off on return.
                SharedPrefUtil.putBoolean(context, "key_show_visitor_dot", false);
                intent.putExtra("id", SharedPrefUtil.getInt(context, "user_id", 0));
                ivHomeSelfLaterVisitorRedot.setVisibility(GONE);
                context.startActivity(intent);
                break;
            case R.id.rl_home_match_code_visitor://配对码
                intent.setClass(context, MatchingCodeActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_self_setting://设置
                intent.setClass(Objects.requireNonNull(context), SettingActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_vip: //购买Svip
                Intent intentVip = new Intent(context, SvipActivity.class);
                context.startActivity(intentVip);
                break;
            case R.id.ll_look:
                // Opens the web page without a toolbar and with the member flag set.
                intent.setClass(Objects.requireNonNull(context), WebviewActivity.class);
                intent.putExtra("isShowToolbar", false);
                intent.putExtra("isMember", true);
                intent.putExtra("url", "https://www.app-server.example/api/v4.1/getuserleaguer/inviter");
                context.startActivity(intent);
                break;
            case R.id.btn_wallet:
                intent.setClass(Objects.requireNonNull(context), WithdrawActivity.class);
                // Passes the reward from the last successful getCodeInfo, or 0 if none has
                // succeeded.
                intent.putExtra("money", rewardAmount);
                context.startActivity(intent);
                break;
            case R.id.btn_sure:
                // The code is trimmed before checks, so "  ab12 " is sent as "ab12". Empty input
                // and the user's own shareCode are rejected locally with a toast.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(context, "请输入邀请码");
                    return;
                }
                if (code.equals(shareCode)) {
                    ToastUtil.showToast(context, "不能邀请自己哦~");
                    return;
                }
                OkHttpTools.addCodeInfo(code, new MyStringCallBack<AddCodeInfoBean>() {

                    @Override
                    public void onSuccess(AddCodeInfoBean bean) {
                        // On success the field is locked, the code is saved and the new-user flag
                        // cleared, so the next initView takes the locked saved-code branch.
                        // Leaguer type becomes 3, and the posted ChangeSvipEvent reruns initView,
                        // which switches to the gradient nickname with a crown.
                        etCode.setEnabled(false);
                        etCode.setFocusable(false);
                        btnSure.setText("已完成");
                        btnSure.setEnabled(false);
                        SharedPrefUtil.putString(context, "key_code", code);
                        SharedPrefUtil.putBoolean(context, "key_is_new_user", false);
                        ToastUtil.showToast(context, "邀请成功");
                        SharedPrefUtil.putInt(context, "key_leaguer_type", 3);
                        EventBus.getDefault().post(new ChangeSvipEvent());
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(context, "邀请失败，请重试");
                    }
                });
                break;
        }
    }

    //切换日夜间模式
    @OnClick(R.id.iv_change_night)
    void night(View view) {
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        // Flips the stored flag and applies the opposite mode app-wide. For example, a stored
        // false sets MODE_NIGHT_YES and stores true, then the icon and listener are updated.
        boolean isNight = SharedPrefUtil.getBoolean(context, "IS_NIGHT", false);
        AppCompatDelegate.setDefaultNightMode(!isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        SharedPrefUtil.putBoolean(context, "IS_NIGHT", !isNight);
        ivDayNight.setSelected(!isNight);
        if (listener != null) {
            listener.onNightSelect();
        }
    }

    /*活动说明*/
    @OnClick(R.id.tv_query)
    void query(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        // Shows the reward rule for invites, with a single button that just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("活动说明")
                .setMessage("邀请的同学认证成功后，您将获得现金红包")
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
    }

    @OnClick(R.id.iv_avatar_bg)
    void changeBg(View view) {
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        // The avatar background image is the tap target for choosing a new panel background.
        changeChatBackground();
    }

    private void changeChatBackground() {
        // Opens the gallery for exactly one image, with the camera allowed, a fixed 9:16 crop and
        // compression into getPath's folder. The result goes to the host Activity's
        // onActivityResult with request code 188, and this view does not handle it.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true) // 是否裁剪
                .compress(true) // 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(9, 16)
                .compressSavePath(getPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    private String getPath() {
        // Builds the folder path under the external storage root. mkdirs returns false both when
        // the folder already exists and when it cannot be created, and the path is returned either
        // way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 显示粉丝红点
     */
    private void showFansRed() {
        // The fans dot needs both the shared message bean's flag and a non-visitor user, and the
        // fans count is rewritten from the same bean.
        if (StaticConstant.messageNumberBean.isMineFansDotShow() && !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            ivHomeSelfRedDotFans.setVisibility(VISIBLE);
        } else {
            ivHomeSelfRedDotFans.setVisibility(GONE);
        }
        tvFansNum.setText("" + StaticConstant.messageNumberBean.getMineFansDotShowNumber());
    }

    /**
     * 显示最近访客红点
     */
    private void showVisitorRed() {
        // Same rule as the fans dot, applied to the recent-visitor dot.
        if (StaticConstant.messageNumberBean.isMineRecentlyWatchDotShow() && !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            ivHomeSelfLaterVisitorRedot.setVisibility(VISIBLE);
        } else {
            ivHomeSelfLaterVisitorRedot.setVisibility(GONE);
        }
    }

    /**
     * 显示匹配码红点
     */
    private void showMatchCodeRed() {
        // Same rule, applied to the match-code dot.
        if (StaticConstant.messageNumberBean.isMineMatchCodeDotShow() && !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            ivHomeSelfMatchCodeRedot.setVisibility(VISIBLE);
        } else {
            ivHomeSelfMatchCodeRedot.setVisibility(GONE);
        }
    }

    /**
     * 显示红点
     */
    private void showUnread() {
        showMatchCodeRed();
    }

    /**
     * Replaces any previous listener. Passing null turns the night-mode callback off.
     */
    public void setOnLeftSideSelectedListener(OnLeftSideSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. This view calls onNightSelect after toggling night mode.
     */
    public interface OnLeftSideSelectedListener {
        void aliPay(String orderInfo);

        void onNightSelect();
    }
}
