package com.soldato.myapplication.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.MatchingCodeActivity;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetBeautyActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetTopicActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab that opens the new-student, auction, face-score, matching-code and topic screens. It
 * shows a red dot on four of them when the shared message flags say so, and never for visitors.
 */
public class NewStudentFragment  extends BanwaiFragment{

    @BindView(R.id.iv_auction_red)
    ImageView ivAuctionRed;
    @BindView(R.id.iv_face_score_red)
    ImageView ivFaceScoreRed;
    @BindView(R.id.iv_matching_code_red)
    ImageView ivMatchingCodeRed;
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.iv_new_student_red)
    ImageView ivNewStudentRed;
    @BindView(R.id.tv_new_student)
    TextView tvNewStudent;
    @BindView(R.id.tv_auction)
    TextView tvAuction;
    @BindView(R.id.tv_face_score)
    TextView tvFaceScore;
    @BindView(R.id.tv_matching_code)
    TextView tvMatchingCode;

    public static NewStudentFragment newInstance() {
        NewStudentFragment fragment = new NewStudentFragment();
        return fragment;
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_new_student;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus holds the fragment until it is
        // unregistered, so the two calls must stay together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because every path here changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent unreadMessageChangeEvent){
        showParticipantRedDot();
        showMatchRedDot();
        showMatchCodeRed();
        showAuctionRed();
    }


    /**
     * Only refreshes StaticConstant.newMeetBean; no view is updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHomeMeetEvent event){
        getMatchData();
    }


    /**
     * On success, replaces the shared StaticConstant.newMeetBean that faceScore() reads. On error
     * or failure the previous value stays, possibly null.
     */
    private void getMatchData() {
        OkHttpTools.getMeetInfo(new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                StaticConstant.newMeetBean = (NewMeetBean) o;
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }



    @Override
    protected void initView(View view) {
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        viewStatus.setBackgroundColor(getResources().getColor(R.color.android5_0_status_bar));
    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {

    }

    /**
     * Same four dots as the unread event, in a different order. showMatchRedDot may also start a
     * meet-data fetch.
     */
    @Override
    protected void requestData() {
        showMatchRedDot();
        showParticipantRedDot();
        showMatchCodeRed();
        showAuctionRed();
    }


    @OnClick(R.id.rl_new_student)
    void newStudent(){
        startActivity(NewStudentActivity.class);
    }

    @OnClick(R.id.rl_auction)
    void auction(){
         startActivity(AuctionActivity.class);
    }

    @OnClick(R.id.rl_face_score)
    void faceScore(){

        Intent intent = new Intent(getActivity(),MeetBeautyActivity.class);

        // isUploadAvatar is set only when meet data exists: a null or empty avatar list gives
        // false, and any entry gives true. With no data the extra is absent, and the receiver uses
        // its own default.
        if (StaticConstant.newMeetBean != null) {
            if (StaticConstant.newMeetBean.getAvatarList() == null || StaticConstant.newMeetBean.getAvatarList().size() == 0){
                intent.putExtra("isUploadAvatar",false);
            }else {
                intent.putExtra("isUploadAvatar",true);
            }
        }

        // Prefers the avatar from status2 when it is non-empty. Otherwise it uses the stored
        // "key_avatar", or "" if none was stored.
        if (StaticConstant.newMeetBean != null
                && StaticConstant.newMeetBean.getStatus2() != null
                && !TextUtils.isEmpty(StaticConstant.newMeetBean.getStatus2().getAvatar())){
            intent.putExtra("avatar",StaticConstant.newMeetBean.getStatus2().getAvatar());
        }else {
            intent.putExtra("avatar",SharedPrefUtil.getString(getActivity(),"key_avatar",""));
        }

        startActivity(intent);
    }

    @OnClick(R.id.rl_matching_code)
    void matchingCode(){
         startActivity(MatchingCodeActivity.class);
    }


    @OnClick(R.id.rl_small_talk)
    void smallTalk(){
        startActivity(MeetTopicActivity.class);
    }


    /**
     * Each dot shows only when its flag in StaticConstant.messageNumberBean is set and the user is
     * not a visitor. An unset "key_is_visitor" counts as not a visitor.
     */
    private void showParticipantRedDot() {
        if (StaticConstant.messageNumberBean.isFindStudentsParticipantShow()
                && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivFaceScoreRed.setVisibility(View.VISIBLE);
        } else {
            ivFaceScoreRed.setVisibility(View.GONE);
        }
    }

    /**
     * Meet data is fetched only while this dot is shown. Otherwise newMeetBean keeps whatever it
     * last held.
     */
    private void showMatchRedDot() {
        if (StaticConstant.messageNumberBean.isFindStudentsMatchShow()
                && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivNewStudentRed.setVisibility(View.VISIBLE);
            getMatchData();
        } else {
            ivNewStudentRed.setVisibility(View.GONE);
        }
    }

    /**
     * 显示对码小红点
     */
    private void showMatchCodeRed() {
        if (StaticConstant.messageNumberBean.isMineMatchCodeDotShow()
                && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivMatchingCodeRed.setVisibility(View.VISIBLE);
        } else {
            ivMatchingCodeRed.setVisibility(View.GONE);
        }
    }



    /**
     * 显示拍卖会小红点
     */
    private void showAuctionRed() {
        if (StaticConstant.messageNumberBean.isAuctionDotShow()
                && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivAuctionRed.setVisibility(View.VISIBLE);
        } else {
            ivAuctionRed.setVisibility(View.GONE);
        }
    }

}
