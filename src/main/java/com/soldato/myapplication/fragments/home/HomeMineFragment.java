/*
 * Drives the "mine" tab of the home screen: background, avatar, nickname styled by membership
 * level, follow and fan counts, sign-in count, an inline-editable signature, red dots for new
 * fans, visitors and match codes, and entries that open other screens. Nearly every shown value is
 * read from SharedPrefUtil keys or StaticConstant.messageNumberBean, so initView and the small
 * refresh helpers only repaint from that shared state. EventBus events trigger targeted repaints,
 * except the edit-personal-data event, whose values are held until onResume. Signature edits are
 * shown at once, uploaded through OkHttpTools.updateSign and rolled back if the upload fails.
 */
package com.soldato.myapplication.fragments.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.CustomerServiceActivity;
import com.soldato.myapplication.activitys.common.FansAndFollowActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.MatchingCodeActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.leftMenu.SettingActivity;
import com.soldato.myapplication.activitys.leftMenu.SignInDetailsActivity;
import com.soldato.myapplication.beans.eventbus_bean.EditPersonalDataEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.SignInSucceedEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.fragments.BaseFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SaveSignInDataUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.SideBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMineFragment extends BaseFragment {
    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    /**
     * Kept across view recreation so the layout is inflated only once and later onCreateView calls
     * hand back the same hierarchy.
     */
    private View rootView;
    @BindView(R.id.rl_my_self_center_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_edit_personal_sign)
    ImageView ivEditPersonalSign;
    @BindView(R.id.iv_self_center_setting)
    ImageView ivSelfCenterSetting;
    @BindView(R.id.iv_self_center_avatar)
    ImageView ivSelfCenterAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_nickname_color)
    TextView tvNicknameColor;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.iv_home_self_later_visitor_redot)
    ImageView ivHomeSelfLaterVisitorRedot;
    @BindView(R.id.iv_home_self_match_code_redot)
    ImageView ivHomeSelfMatchCodeRedot;
    @BindView(R.id.iv_personinfo_bg)
    ImageView ivPersoninfoBg;
    @BindView(R.id.tv_self_center)
    TextView tvSelfCenter;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.rl_focus)
    RelativeLayout rlFocus;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_self_sign)
    TextView tvSelfSign;
    @BindView(R.id.et_self_sign)
    EditText etSelfSign;
    @BindView(R.id.rl_home_self_later_visitor)
    RelativeLayout rlHomeSelfLaterVisitor;
    @BindView(R.id.rl_home_match_code_visitor)
    RelativeLayout rlHomeMatchCodeVisitor;
    @BindView(R.id.iv_home_self_red_dot_fans)
    ImageView ivHomeSelfRedDotFans;
    @BindView(R.id.tv_self_lottery)
    TextView tvSelfLottery;
    @BindView(R.id.tv_self_share)
    TextView tvSelfShare;
    @BindView(R.id.tv_self_wallet)
    TextView tvSelfWallet;
    @BindView(R.id.tv_self_comment)
    TextView tvSelfComment;
    @BindView(R.id.tv_self_match_code)
    TextView tvSelfMatchCode;
    @BindView(R.id.tv_self_lately_visitor)
    TextView tvSelfLatelyVisitor;
    @BindView(R.id.tv_sign_in_num)
    TextView tvSignInNum;
    Unbinder unbinder;
    private ImageLoader imageLoader;
    /**
     * Set by EditPersonalDataEvent and cleared in onResume; while true, nickNameStr and
     * selfSignStr hold values still waiting to be written to the views.
     */
    private boolean isChangeSelfSign = false;
    private String selfSignStr;
    private String nickNameStr;

    /**
     * 有
     * event消息过来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        // Registration spans onCreate to onDestroy, so this can arrive while no view is bound; the
        // tvNickname check skips the repaint then, because ButterKnife nulls bound fields on
        // unbind.
        new SaveSignInDataUtils().save();
        if (tvNickname != null) {
            initView();
        }
    }

    /**
     * 签到后
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignInSucceedEvent event) {
        setSignInNum();
    }

    /**
     * 有成员被关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        changeFocusNum();
    }

    /**
     * 未读消息数变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent unreadMessageChangeEvent) {
        showUnread();
    }

    /**
     * 修改昵称或签名完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditPersonalDataEvent event) {
        // Only buffered here; onResume applies the values, so the views change when this screen is
        // shown again rather than while another screen is on top.
        isChangeSelfSign = true;
        nickNameStr = event.getNickname();
        selfSignStr = event.getSign();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, which is why the event
        // handlers and refresh helpers null-check views before touching them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflate happens on the first call only; on later calls the cached rootView is
        // rebound and repainted.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_mine, container, false);
            //绑定黄油刀
            ButterKnife.bind(this, rootView);
        }
        imageLoader = new ImageLoader(getActivity());
        // Rebinding on every call keeps unbinder tied to the current binding, which onDestroyView
        // releases.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // An empty stored value means no custom background, so the default drawable is shown
        // instead.
        String background = SharedPrefUtil.getString(getContext(), "key_background", "");
        if (!background.equals("")) {
            imageLoader.loadImage(background, ivPersoninfoBg);
        } else {
            imageLoader.loadImage(R.drawable.shape_home_mine, ivPersoninfoBg);
        }
        // Visitors get a login/register prompt in place of a nickname, and the crown and coloured
        // nickname are hidden.
        if (SharedPrefUtil.getBoolean(getContext(), "key_is_visitor", false)) {
            //VISTOR
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            ivCrown.setVisibility(View.GONE);
            tvNickname.setText("登录/注册");
        } else {
            //NORMAL
            tvNickname.setText(SharedPrefUtil.getString(getContext(), "key_nickname", ""));
            tvNicknameColor.setText(SharedPrefUtil.getString(getContext(), "key_nickname", ""));
            // Type 2 shows the coloured nickname plus a crown and no avatar frame; type 1 shows
            // the plain nickname in red with a white circle frame; any other value, including the
            // default 0, shows it in black with the frame.
            int leaguerType = SharedPrefUtil.getInt(getActivity(), "key_leaguer_type", 0);
            if (leaguerType == 2) {
                tvNickname.setVisibility(View.GONE);
                tvNickname.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.home_text_black));
                tvNicknameColor.setVisibility(View.VISIBLE);
                ivCrown.setVisibility(View.VISIBLE);
                int sex = SharedPrefUtil.getInt(getActivity(), "key_sex", 0);
                // A stored sex of 0 picks the first crown icon; every other value picks the
                // second.
                if (sex == 0) {
                    ivCrown.setImageResource(R.mipmap.ic_crown_man);
                } else {
                    ivCrown.setImageResource(R.mipmap.ic_crown_woman);
                }
                // initView runs again on the same views after login, so each branch sets
                // background, padding and visibility itself to undo whatever an earlier branch
                // left behind.
                ivSelfCenterAvatar.setBackground(null);
                ivSelfCenterAvatar.setPadding(0, 0, 0, 0);
            } else if (leaguerType == 1) {
                tvNickname.setVisibility(View.VISIBLE);
                tvNickname.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.red_FF182E));
                tvNicknameColor.setVisibility(View.GONE);
                ivCrown.setVisibility(View.GONE);
                ivSelfCenterAvatar.setBackgroundResource(R.drawable.shape_circle_ffffff);
                // A 3 dp inset converted to pixels, leaving the white circle background visible as
                // a ring around the avatar.
                int dipNum = SideBar.dip2px(getActivity(), 3F);
                ivSelfCenterAvatar.setPadding(dipNum, dipNum, dipNum, dipNum);
            } else {
                tvNickname.setVisibility(View.VISIBLE);
                tvNickname.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.home_text_black));
                tvNicknameColor.setVisibility(View.GONE);
                ivCrown.setVisibility(View.GONE);
                ivSelfCenterAvatar.setBackgroundResource(R.drawable.shape_circle_ffffff);
                int dipNum = SideBar.dip2px(getActivity(), 3F);
                ivSelfCenterAvatar.setPadding(dipNum, dipNum, dipNum, dipNum);
            }
        }

        imageLoader.loadCenterImage(SharedPrefUtil.getString(getContext(), "key_avatar", ""), ivSelfCenterAvatar);
        // The fan count comes from the global message bean, while the follow count comes from
        // preferences; showFansRed repaints the fan count later.
        tvFansNum.setText("" + StaticConstant.messageNumberBean.getMineFansDotShowNumber());
        tvFocusNum.setText("" + SharedPrefUtil.getInt(getContext(), "key_follow_count", 0));

        // The same signature fills both the read-only text and the hidden editor, so showing the
        // editor starts from the current text.
        String sign = SharedPrefUtil.getString(getContext(), "key_signature", "");
        tvSelfSign.setText(sign);
        etSelfSign.setText(sign);
        etSelfSign.setFocusable(true);
        etSelfSign.setFocusableInTouchMode(true);
        etSelfSign.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is the commit point for an edit; visitors never upload. Focus is
                // dropped by a click elsewhere on this screen or by onPause.
                if (!hasFocus && !SharedPrefUtil.getBoolean(getContext(), "key_is_visitor", false)) {
                    //被隐藏之前
                    final String content = etSelfSign.getText().toString();
                    //修改失败时用于恢复原签名
                    final String oldContent = tvSelfSign.getText().toString();
                    // The editor is swapped back to the text view with the new content before the
                    // server answers.
                    etSelfSign.clearFocus();
                    etSelfSign.setVisibility(View.GONE);
                    tvSelfSign.setText(content);
                    tvSelfSign.setVisibility(View.VISIBLE);
                    // The upload result arrives later; the new text is stored in preferences only
                    // on success.
                    OkHttpTools.updateSign(content, new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            // Stores the uploaded text once the server accepts it.
                            SharedPrefUtil.putString(getContext(), "key_signature", content);
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToastLong(getActivity(), "个人签名修改失败");
                            // The callback may run after the view was unbound, when these fields
                            // are null, so the rollback is skipped then.
                            if (etSelfSign != null && tvSelfSign != null) {
                                etSelfSign.setText(oldContent);
                                tvSelfSign.setText(oldContent);
                            }
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToastLong(getActivity(), "个人签名修改失败");
                            if (etSelfSign != null && tvSelfSign != null) {
                                etSelfSign.setText(oldContent);
                                tvSelfSign.setText(oldContent);
                            }
                        }
                    });
                }
            }
        });
        etSelfSign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter key events are consumed so the signature cannot take a line
                // break; IME action events with a null KeyEvent fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // Red dots and the sign-in count are refreshed last, after the profile fields are filled.
        showUnread();
        setSignInNum();

    }

    /**
     * 初始化签到次数
     */
    private void setSignInNum() {
        // Visitors have no sign-in record, so the row is hidden instead of showing a count.
        if (SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            if (rlSignIn != null) {
                rlSignIn.setVisibility(View.GONE);
            }
        } else {
            if (rlSignIn != null && tvSignInNum != null) {
                rlSignIn.setVisibility(View.VISIBLE);
                // With no stored count the display defaults to 1.
                tvSignInNum.setText(SharedPrefUtil.getInt(getActivity(), "key_sign_in_number", 1) + "");
            }
        }
    }

    /**
     * 关注数变化时
     * 界面上的关注数也该变化
     */
    @SuppressLint("SetTextI18n")
    private void changeFocusNum() {
        if (tvFocusNum != null) {
            int count = SharedPrefUtil.getInt(getContext(), "key_follow_count", 0);
            // Negative stored counts are clamped for display, so a stored -1 shows "0" and a
            // stored 5 shows "5".
            tvFocusNum.setText(count >= 0 ? (count + "") : "0");
        }
    }

    /**
     * When the signature editor is open, any click only closes it, which fires its focus listener
     * and so the upload, and nothing is opened. Otherwise navigation happens only for
     * non-visitors.
     */
    @OnClick({R.id.iv_self_center_setting, R.id.iv_personinfo_bg, R.id.tv_self_center, R.id.tv_nickname,
            R.id.rl_sign_in, R.id.rl_fans, R.id.rl_focus, R.id.ll_top, R.id.tv_self_fan_bbs,
            R.id.rl_home_self_later_visitor, R.id.rl_home_match_code_visitor, R.id.tv_self_lottery,
            R.id.iv_self_center_avatar, R.id.tv_self_share, R.id.tv_home_self_member, R.id.tv_self_wallet,
            R.id.tv_self_comment, R.id.rl_my_self_center_container, R.id.tv_self_sign})
    public void onViewClicked(View view) {
        //点击时 判断是否修改签名
        if (etSelfSign.getVisibility() == View.VISIBLE) {
            etSelfSign.clearFocus();
            etSelfSign.setVisibility(View.GONE);
        } else if (!PermissionUtil.isVisitor(getContext())) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.tv_nickname:
                case R.id.iv_personinfo_bg:
                case R.id.ll_top:
                case R.id.rl_my_self_center_container:
                case R.id.tv_self_center:
                case R.id.iv_self_center_avatar:
                    intent.setClass(Objects.requireNonNull(getActivity()), SelfCenterActivity.class);
                    // The personal page receives the stored user id, 0 if none is stored.
                    intent.putExtra("id", SharedPrefUtil.getInt(getContext(), "user_id", 0));
                    startActivity(intent);
                    break;

                case R.id.iv_self_center_setting:
                    intent.setClass(Objects.requireNonNull(getActivity()), SettingActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tv_self_sign:
                    //1点击签名
                    tvSelfSign.setVisibility(View.GONE);
                    //2显示输入框
                    etSelfSign.setVisibility(View.VISIBLE);
                    //3获取输入焦点
                    etSelfSign.requestFocus();

                    //弹出输入法
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Shows the keyboard for the editor that just took focus, so typing can start
                    // without a second tap.
                    assert imm != null;
                    imm.showSoftInput(etSelfSign, 0);
                    break;

                case R.id.rl_focus:
                    intent.setClass(Objects.requireNonNull(getActivity()), FansAndFollowActivity.class);
                    // The follow and fans entries open the same activity and differ only in this
                    // "type" extra: 20000 here and 10000 for fans.
                    intent.putExtra("type", 20000);
                    startActivity(intent);
                    break;
                case R.id.rl_fans:
                    intent.setClass(Objects.requireNonNull(getActivity()), FansAndFollowActivity.class);
                    intent.putExtra("type", 10000);
                    startActivity(intent);
                    break;

                case R.id.rl_sign_in:
                    intent.setClass(Objects.requireNonNull(getActivity()), SignInDetailsActivity.class);
                    startActivity(intent);
                    break;

                case R.id.rl_home_self_later_visitor:
                    //最近访问
                    intent.setClass(Objects.requireNonNull(getActivity()), LatelyVisitorActivity.class);
                    // The persisted flag is cleared and the dot hidden before launch, so the dot
                    // stays off after returning here.
                    SharedPrefUtil.putBoolean(getContext(), "key_show_visitor_dot", false);
                    intent.putExtra("id", SharedPrefUtil.getInt(getContext(), "user_id", 0));
                    ivHomeSelfLaterVisitorRedot.setVisibility(View.GONE);
                    startActivity(intent);
                    break;

                case R.id.tv_home_self_member:
                    //会员
                    intent.setClass(Objects.requireNonNull(getActivity()), WebviewActivity.class);
                    intent.putExtra("isShowToolbar", false);
                    intent.putExtra("isMember", true);
                    intent.putExtra("url", "https://www.app-host.example/api/v4.1/getuserleaguer/inviter");
                    startActivity(intent);
                    break;

                case R.id.rl_home_match_code_visitor:
                    //匹配码
                    intent.setClass(Objects.requireNonNull(getActivity()), MatchingCodeActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tv_self_lottery:
                    //幸运抽奖
                    intent.setClass(Objects.requireNonNull(getActivity()), WebviewActivity.class);
                    intent.putExtra("title", "幸运大抽奖");
                    intent.putExtra("isShowToolbar", false);
                    intent.putExtra("url", "https://www.app-host.example/api/v2/lottery/index");
                    startActivity(intent);
                    break;

                case R.id.tv_self_share:
                    //分享APP
                    new MeetShareDialog(getMyActivity(), new FiveClickListener() {
                        @Override
                        public void FirClickListener() {
                            UmengShareUtils.shareSoft(getMyActivity(), SHARE_MEDIA.WEIXIN, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
                        }

                        @Override
                        public void SecClickListener() {
                            UmengShareUtils.shareSoft(getMyActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, "班外——一个帮你认识更多同学的大学社交APP！", "班外——一个帮你认识更多同学的大学社交APP！");
                        }

                        @Override
                        public void ThirdClickListener() {
                            UmengShareUtils.shareSoft(getMyActivity(), SHARE_MEDIA.SINA, "", "");
                        }

                        @Override
                        public void ForthClickListener() {
                            UmengShareUtils.shareSoft(getMyActivity(), SHARE_MEDIA.QZONE, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
                        }

                        @Override
                        public void FivthClickListener() {
                            UmengShareUtils.shareSoft(getMyActivity(), SHARE_MEDIA.QQ, "", "");
                        }
                    }).show();

                    break;

                case R.id.tv_self_comment:
                    //客服中心
                    intent.setClass(Objects.requireNonNull(getActivity()), CustomerServiceActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tv_self_fan_bbs:
                    intent.setClass(Objects.requireNonNull(getActivity()), WebviewActivity.class);
                    intent.putExtra("isShowToolbar", false);
                    intent.putExtra("url", "https://www.app-host.example/api/v2/bbs/index");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 粉丝未读红点
     */
    private void showFansRed() {
        // Red dots stay hidden for visitors even when the message bean flags news.
        if (StaticConstant.messageNumberBean.isMineFansDotShow() && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivHomeSelfRedDotFans.setVisibility(View.VISIBLE);
        } else {
            ivHomeSelfRedDotFans.setVisibility(View.GONE);
        }
        // The fan count is repainted together with its dot so both reflect the same bean state.
        tvFansNum.setText("" + StaticConstant.messageNumberBean.getMineFansDotShowNumber());
    }

    private void showVisitorRed() {
        if (StaticConstant.messageNumberBean.isMineRecentlyWatchDotShow() && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivHomeSelfLaterVisitorRedot.setVisibility(View.VISIBLE);
        } else {
            ivHomeSelfLaterVisitorRedot.setVisibility(View.GONE);
        }
    }

    private void showMatchCodeRed() {
        if (StaticConstant.messageNumberBean.isMineMatchCodeDotShow() && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivHomeSelfMatchCodeRedot.setVisibility(View.VISIBLE);
        } else {
            ivHomeSelfMatchCodeRedot.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //如果修改了个人签名，则更新
        if (isChangeSelfSign) {
            isChangeSelfSign = false;
            etSelfSign.setText(selfSignStr);
            tvSelfSign.setText(selfSignStr);
            tvNickname.setText(nickNameStr);
            tvNicknameColor.setText(nickNameStr);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus here runs the signature focus listener, so an edit in progress is
        // uploaded when the screen is left.
        etSelfSign.clearFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; rootView itself is kept and rebound in the next
        // onCreateView.
        unbinder.unbind();
    }

    private void showUnread() {
        // One bound view stands in for the whole binding: if it is null the view is gone and none
        // of the red dots are touched.
        if (ivHomeSelfRedDotFans == null) {
            return;
        }
        showFansRed();
        showVisitorRed();
        showMatchCodeRed();
    }

}
