/*
 * Shows the "matching in progress" screen: a rotating background, the number of people queued, the
 * user's own avatar, up to two random avatars, an SMS reminder checkbox and an auction red dot.
 * All of it is read from the shared StaticConstant.newMeetBean and messageNumberBean. The fragment
 * registers with EventBus from onCreate to onDestroy, and it refreshes the screen on
 * RefreshMatchStatusEvent and the red dot on UnreadMessageChangeEvent. The inflated root view is
 * kept across onCreateView calls. ButterKnife binds it in each onCreateView call and unbinds it in
 * onDestroyView, so the event and network callbacks check views for null. Taps open other
 * activities. The SMS checkbox either cancels the reminder over the network or asks for a phone
 * number with request code CODE_PHONE.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetBeautyActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetPhoneNumActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetTopicActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshMatchStatusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.RoundCornerImageView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFindStudentsGetListFragment extends Fragment {
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;//头像
    @BindView(R.id.rciv_meet_beauty_top)
    RoundCornerImageView rcivMeetBeautyTop;
    @BindView(R.id.rciv_meet_beauty_bottom)
    RoundCornerImageView rcivMeetBeautyBottom;
    @BindView(R.id.tv_hiht1)
    TextView tvHiht1;
    @BindView(R.id.rl_matching_bg)
    RelativeLayout rlMatchingBg;
    @BindView(R.id.rl_meet_ing)
    RelativeLayout rlMeetIng;
    /**
     * Its checked state mirrors newMeetBean.isIsRemind when the view is built or refreshed, and is
     * then corrected by the click handler, the cancel callback and the activity result.
     */
    @BindView(R.id.chb_SMS_reminder_visibility)
    CheckBox checkBoxSMS;
    @BindView(R.id.iv_auction_red)
    ImageView ivAuction;
    @BindView(R.id.tv_topic)
    TextView tvTopic;

    private Unbinder unbinder;
    /**
     * Inflated once and reused by later onCreateView calls, so the same view tree survives
     * onDestroyView.
     */
    private View rootView;

    /**
     * Loaded on the first startMatching call and reused after that; non-null means the first start
     * has happened.
     */
    private Animation circleAnim;//转圈动画
    private ImageLoader imageLoader;
    /**
     * Suffix read from resources in initView and placed after the queue count, as in "3" +
     * someonePairing.
     */
    private String someonePairing;
    /**
     * Avatar URL last loaded into ivHeadPortrait; refreshView compares against it to skip
     * reloading an unchanged image, and it is sent to MeetBeautyActivity.
     */
    private String avatar;

    /**
     * Last heights seen by the layout listeners, starting at 0; the animation is restarted only
     * when a height differs from these.
     */
    private int height = 0;
    private int rlMatchHeight = 0;
    /**
     * Set when a RefreshMatchStatusEvent arrives while the visitor flag is stored, and reset in
     * onResume when the animation restarts.
     */
    private boolean newLogin = false;
    private boolean layoutListenersAdded = false;
    private static final int CODE_PHONE = 1002;

    /**
     * Delivered on the main thread; refreshView updates the count, avatar and checkbox from the
     * shared bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMatchStatusEvent event) {
        if (SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            newLogin = true;
        }
        refreshView();
    }


    /**
     * Recomputes the auction dot; showAuctionRed returns early if the view is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent unreadMessageChangeEvent) {
        showAuctionRed();
    }


    public HomeFindStudentsGetListFragment() {
    }

    public static HomeFindStudentsGetListFragment newInstance() {
        HomeFindStudentsGetListFragment fragment = new HomeFindStudentsGetListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until onDestroy, which is longer than the view binding,
        // so events can arrive while the bound views are null.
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
        // Reuses the earlier inflated root; only the binding, the ImageLoader and the view state
        // are redone on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_find_students_get_list, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        imageLoader = new ImageLoader(getActivity());
        startMatching();
        initView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // As written, the animation restarts whenever the status is 2, whatever newLogin holds.
        if (StaticConstant.newMeetBean.getStatus() == 2 && newLogin ||
                StaticConstant.newMeetBean.getStatus() == 2) {
            newLogin = false;
            startMatching();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 开始匹配的特效
     */
    private void startMatching() {
        // On the first call, the rotation animation is loaded with a linear interpolator so the
        // background turns at a steady speed. Later calls clear the running animation and start
        // the same object again from its beginning.
        if (circleAnim == null) {
            circleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);//配置动画
            LinearInterpolator interpolator = new LinearInterpolator();//采用LinearInterpolator能够使背景匀速转动
            circleAnim.setInterpolator(interpolator);
            rlMatchingBg.startAnimation(circleAnim);//开始动画
        } else {
            rlMatchingBg.clearAnimation();
            rlMatchingBg.startAnimation(circleAnim);//开始动画
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        showAuctionRed();

        // Without both newMeetBean and status2, the count shows "0" with the suffix and the SMS
        // checkbox is unchecked.
        someonePairing = getActivity().getResources().getString(R.string.someone_pairing);
        //查看有谁在匹配
        if (StaticConstant.newMeetBean != null && StaticConstant.newMeetBean.getStatus2() != null) {
            //头像
            if (!TextUtils.isEmpty(StaticConstant.newMeetBean.getStatus2().getAvatar())) {
                avatar = StaticConstant.newMeetBean.getStatus2().getAvatar();
                imageLoader.loadCenterImage(avatar, ivHeadPortrait);
            }

            tvHiht1.setText(StaticConstant.newMeetBean.getStatus2().getQueueNum() + someonePairing);
            if (StaticConstant.newMeetBean.isIsRemind()) {
                checkBoxSMS.setChecked(true);
            } else {
                checkBoxSMS.setChecked(false);
            }
        } else {
            tvHiht1.setText("0" + someonePairing);
            checkBoxSMS.setChecked(false);
        }

        //随机头像
        if (StaticConstant.newMeetBean != null && StaticConstant.newMeetBean.getRandAvatars() != null) {
            List<String> randAvatars = StaticConstant.newMeetBean.getRandAvatars();
            // With one URL, only the top image is loaded; with two or more, the top and bottom
            // images use the first two; an empty list loads neither. The dp_2 dimension is
            // converted to whole pixels for the corner radius.
            if (randAvatars.size() > 0) {
                imageLoader.loadImage(randAvatars.get(0), rcivMeetBeautyTop);
                rcivMeetBeautyTop.setRound((int) getResources().getDimension(R.dimen.dp_2));
                rcivMeetBeautyTop.setOri(4);
                if (randAvatars.size() > 1) {
                    imageLoader.loadImage(randAvatars.get(1), rcivMeetBeautyBottom);
                    rcivMeetBeautyBottom.setRound((int) getActivity().getResources().getDimension(R.dimen.dp_2));
                    rcivMeetBeautyBottom.setOri(4);
                }
            }
        }

        // The retained root view keeps its layout listeners, so they are added only once.
        if (layoutListenersAdded) {
            return;
        }
        // The flag is set before the listeners are added, so later initView calls on the reused
        // root return above.
        layoutListenersAdded = true;
        // Restarts the rotation when the root's height changes, but only while an animation is
        // attached to the background.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (height != rootView.getHeight()) {
                    height = rootView.getHeight();
                    if (rlMatchingBg != null && rlMatchingBg.getAnimation() != null) {
                        startMatching();
                    }
                }
            }
        });
        // The first layout pass changes rlMatchHeight from 0 to the measured height and restarts
        // the rotation, so the animation starts on the laid-out size.
        rlMatchingBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rlMatchingBg != null) {
                    if (rlMatchHeight != rlMatchingBg.getHeight()) {
                        rlMatchHeight = rlMatchingBg.getHeight();
                        startMatching();
                    }

                }
            }
        });
    }

    /**
     * One handler for all six click sources, told apart by view id; each case builds its intent on
     * the shared Intent object.
     */
    @OnClick({R.id.chb_SMS_reminder_visibility, R.id.tv_modified_data, R.id.rl_auction, R.id.cv_meet_beauty_top, R.id.cv_meet_beauty_bottom, R.id.tv_topic})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_modified_data:
                //查看个人信息
                intent.setClass(Objects.requireNonNull(getActivity()), MeetInfoActivity.class);
                intent.putExtra("newMeetBean", StaticConstant.newMeetBean);
                startActivity(intent);
                break;
            case R.id.rl_auction:
                //去看竞拍大厅
                if (!PermissionUtil.isVisitor(getContext())) {
                    startActivity(new Intent(getActivity(), AuctionActivity.class));
                }
                break;
            case R.id.cv_meet_beauty_top:
            case R.id.cv_meet_beauty_bottom:
                //查看靓号
                intent.setClass(Objects.requireNonNull(getActivity()), MeetBeautyActivity.class);
                // If newMeetBean is null, no isUploadAvatar extra is added; otherwise it is true
                // only for a non-empty avatar list.
                if (StaticConstant.newMeetBean != null) {
                    if (StaticConstant.newMeetBean.getAvatarList() != null && StaticConstant.newMeetBean.getAvatarList().size() != 0) {
                        intent.putExtra("isUploadAvatar", true);
                    } else {
                        intent.putExtra("isUploadAvatar", false);
                    }
                }
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                break;
            case R.id.chb_SMS_reminder_visibility:
                //修改短信提醒
                if (!checkBoxSMS.isChecked()) {
                    cancelSMSReminder();
                } else {
                    //选择手机号
                    intent.setClass(Objects.requireNonNull(getActivity()), MeetPhoneNumActivity.class);
                    // When a reminder is already on, the current mobile number is passed so the
                    // phone screen can show it.
                    if (StaticConstant.newMeetBean.isIsRemind()) {
                        intent.putExtra("phone", StaticConstant.newMeetBean.getMobile());
                    }
                    // Turning the reminder on puts the box back to unchecked until the phone
                    // screen's result sets it.
                    checkBoxSMS.setChecked(!checkBoxSMS.isChecked());
                    startActivityForResult(intent, CODE_PHONE);
                }
                break;
            case R.id.tv_topic:
                //查看话题库
                intent.setClass(Objects.requireNonNull(getActivity()), MeetTopicActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_PHONE: {
                // A null result Intent leaves the checkbox as it was, so a cancelled phone screen
                // keeps it unchecked.
                if (data != null) {
                    // When the "remind" extra is absent, the value defaults to true, which checks
                    // the box.
                    boolean isRemind = data.getBooleanExtra("remind", true);
                    if (checkBoxSMS != null) {
                        if (isRemind) {
                            checkBoxSMS.setChecked(true);
                        } else {
                            checkBoxSMS.setChecked(false);
                        }
                    }

                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * 删除短信提醒
     */
    private void cancelSMSReminder() {
        // On success the checkbox keeps the unchecked state the click gave it; otherwise it is checked again.
        OkHttpTools.meetRemind(0, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError() {
                // The request failed, so the box is checked again because the reminder is still
                // on; the null check covers a view already unbound.
                if (checkBoxSMS != null) {
                    checkBoxSMS.setChecked(true);
                }
            }

            @Override
            public void onFailed() {
                if (checkBoxSMS != null) {
                    checkBoxSMS.setChecked(true);
                }
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void refreshView() {
        // Does nothing when newMeetBean or its status2 is missing, so the views keep their
        // previous state.
        if (StaticConstant.newMeetBean != null && StaticConstant.newMeetBean.getStatus2() != null) {
            //查看有谁在匹配
            if (tvHiht1 != null && StaticConstant.newMeetBean.getStatus2() != null) {
                if (!TextUtils.equals(tvHiht1.getText().toString(), StaticConstant.newMeetBean.getStatus2().getQueueNum() + "")) {
                    tvHiht1.setText(StaticConstant.newMeetBean.getStatus2().getQueueNum() + someonePairing);
                } else {
                    tvHiht1.setText("0" + someonePairing);
                }
            } else if (tvHiht1 != null) {
                tvHiht1.setText("0" + someonePairing);
            }
            // The image is reloaded only when the avatar URL differs from the one last loaded;
            // TextUtils.equals also handles null on either side.
            if (!TextUtils.equals(avatar, StaticConstant.newMeetBean.getStatus2().getAvatar())) {
                //头像
                avatar = StaticConstant.newMeetBean.getStatus2().getAvatar();
                imageLoader.loadCenterImage(avatar, ivHeadPortrait);
            }
            //短信提醒
            if (checkBoxSMS != null) {
                if (StaticConstant.newMeetBean.isIsRemind()) {
                    checkBoxSMS.setChecked(true);
                } else {
                    checkBoxSMS.setChecked(false);
                }
            }
        }
    }


    private void showAuctionRed() {
        if (ivAuction == null) {
            return;
        }
        // The dot is visible only when the auction flag is set and the stored visitor flag is
        // false; otherwise it is removed from the layout with GONE.
        if (StaticConstant.messageNumberBean.isAuctionDotShow() &&
                !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivAuction.setVisibility(View.VISIBLE);
        } else {
            ivAuction.setVisibility(View.GONE);
        }
    }
}
