/*
 * Shows the profile card of a successful match, read from the shared StaticConstant.newMeetBean
 * status-3 data, and offers actions on that match. onCreateView inflates the layout once and binds
 * views, then initView fills in the name, school, labels, photos, up to six questions and
 * star-sign icon, while chageBg loads a blurred copy of the avatar as the page background. Clicks
 * open other screens, start a chat, file a report or request a match reset. A reset answered with
 * code 11503 opens a share dialog, and a later MatchShareBean event saves the share and retries
 * the reset. The fragment stays registered on EventBus from onCreate to onDestroy, which is longer
 * than its views stay bound.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetGiveStarActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetTopicActivity;
import com.soldato.myapplication.adapters.NewMeetPhotoAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.UserFollowBean;
import com.soldato.myapplication.dialog.MeetBottomDialog;
import com.soldato.myapplication.dialog.MeetShareMatchDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.BitmapUtil;
import com.soldato.myapplication.utils.GlideSelectBlurformation;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.MeetLabelView;
import com.soldato.myapplication.widget.NewQuestionLayout;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.ViewPagerRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFindStudentsSuccessfulMatchesFragment  extends Fragment {


    /**
     * Inflated view kept across onCreateView calls, so later calls rebind the same view instead of
     * inflating it again.
     */
    private View rootView;
    /**
     * Request code for the star-rating screen; onActivityResult matches on it to disable the
     * rating button.
     */
    private static final int CODE_GIVE_TA_STAR = 1001;
    /**
     * Set while a share-save request is running, so that repeated share events do not start
     * overlapping requests; every callback of that request clears it again.
     */
    private boolean isSaveShare;

    @BindView(R.id.recyclerview)
    ViewPagerRecyclerView recyclerview;
    @BindView(R.id.tv_meet_ed_chat)
    TextView tvMeetEdChat;
    /**
     * Non-empty avatar URLs of the matched user, rebuilt on every initView call and handed to the
     * horizontal photo list.
     */
    private ArrayList<String> photoList;
    Unbinder unbinder;
    @BindView(R.id.ll_container_photo)
    LinearLayout llContainerPhoto;
    @BindView(R.id.tv_meet_ed_info)
    TextView tvMeetEdInfo;
    @BindView(R.id.tv_meet_give_him_star)
    TextView tvMeetGiveHimStar;
    private ImageLoader imageLoader;
    @BindView(R.id.black_dot)
    View blackDot;
    @BindView(R.id.fl_label)
    TagFlowLayout flLabel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_meet_star)
    TextView tvMeetStar;
    @BindView(R.id.iv_meet_self_star)
    ImageView ivMeetSelfStar;
    @BindView(R.id.rl_meet_self_star)
    RelativeLayout rlMeetSelfStar;
    @BindView(R.id.tv_meet_self_school_name)
    TextView tvMeetSelfSchoolName;
    @BindView(R.id.tv_meet_self_grade)
    TextView tvMeetSelfGrade;
    @BindView(R.id.rl_meet_self_school_and_grade)
    RelativeLayout rlMeetSelfSchoolAndGrade;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.rciv_avatar)
    RoundCornerImageView rcivAvatar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_container_question)
    LinearLayout llContainerQuestion;
    @BindView(R.id.ql_1)
    NewQuestionLayout ql1;
    @BindView(R.id.ql_2)
    NewQuestionLayout ql2;
    @BindView(R.id.ql_3)
    NewQuestionLayout ql3;
    @BindView(R.id.ql_4)
    NewQuestionLayout ql4;
    @BindView(R.id.ql_5)
    NewQuestionLayout ql5;
    @BindView(R.id.ql_6)
    NewQuestionLayout ql6;
    @BindView(R.id.divider_above_question)
    View dividerAboveQuestion;
    @BindView(R.id.divider_above_report)
    View dividerAboveReport;
    @BindView(R.id.tv_repport)
    TextView tvRepport;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rl_meet_bottom_btn)
    RelativeLayout rlMeetBottomBtn;
    @BindView(R.id.rl_container)
    LinearLayout rlContainer;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.iv_auction_red)
    ImageView ivAuction;
    /**
     * Question entries from the match data; only the first six are shown, one per question layout.
     */
    private List<NewMeetBean.Status3Bean.QuestionListBean> questionList;
    @BindView(R.id.tv_again)
    TextView tvAgain;

    /**
     * Runs on the main thread when a MatchShareBean event arrives, treats it as a finished share
     * and retries the reset through saveShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchShareBean event) {
        ToastUtil.showToast(getContext(), "分享成功，正在重置");
        saveShare();
    }

    /**
     * ButterKnife sets bound fields to null on unbind, and this subscription outlives the view, so
     * the null check skips the refresh while no view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent unreadMessageChangeEvent) {
        if (ivAuction != null) {
            showAuctionRed();
        }
    }

    public static HomeFindStudentsSuccessfulMatchesFragment newInstance() {
        return new HomeFindStudentsSuccessfulMatchesFragment();
    }

    /**
     * Registration happens here and not in onCreateView, so events are received for the fragment's
     * whole life, including while its view is destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The inflate step is skipped when a view already exists, which keeps the earlier content
        // and background; binding and initView still run each time so the fields point at that
        // view again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_find_students_successful_matches, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        imageLoader   = new ImageLoader(getActivity());
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; after this, the bound view fields are null
        // until the next bind.
        unbinder.unbind();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        chageBg();
        showAuctionRed();
        if (StaticConstant.newMeetBean != null) {
            if (StaticConstant.newMeetBean.getStatus3() != null) {
                tvNickname.setText(StaticConstant.newMeetBean.getStatus3().getNickname());
                tvMeetSelfSchoolName.setText(StaticConstant.newMeetBean.getStatus3().getSchoolName());
                tvMeetSelfGrade.setText(StaticConstant.newMeetBean.getStatus3().getGrade());
                // An empty major or signature hides its view instead of showing blank text; a
                // non-empty value is set without changing visibility.
                if (StaticConstant.newMeetBean.getStatus3().getMajor().equals("")) {
                    tvSubject.setVisibility(View.GONE);
                } else {
                    tvSubject.setText(StaticConstant.newMeetBean.getStatus3().getMajor());
                }
                if (StaticConstant.newMeetBean.getStatus3().getSignature().equals("")) {
                    tvSign.setVisibility(View.GONE);
                } else {
                    tvSign.setText(StaticConstant.newMeetBean.getStatus3().getSignature());
                }
                // The score has the unit character appended, so a score of 8 is shown as "8分".
                tvMeetStar.setText(StaticConstant.newMeetBean.getStatus3().getJudgeScore() + "分");
                imageLoader.loadCenterImage(StaticConstant.newMeetBean.getStatus3().getAvatar(),
                        rcivAvatar);
                // Labels come as one comma-separated string; each piece becomes one tag, for
                // example "music,travel" gives two tags.
                String[] split = StaticConstant.newMeetBean.getStatus3().getLabels().split(",");
                ArrayList<String> list =
                        new ArrayList<>(Arrays.asList(split));
                initTag(list);
                photoList = new ArrayList<>();
                String myAvatars = StaticConstant.newMeetBean.getStatus3().getMyAvatars();
                // Empty segments are dropped, so "a,,b" gives two photos.
                String[] split1 = myAvatars.split(",");
                for (int i = 0; i < split1.length; i++) {
                    String avatar = split1[i];
                    if (!TextUtils.isEmpty(avatar)) {
                        photoList.add(avatar);
                    }
                }
                // With no non-empty avatar URL, the whole photo strip is hidden and no adapter is
                // attached.
                if (photoList.size() == 0) {
                    llContainerPhoto.setVisibility(View.GONE);
                } else {
                    llContainerPhoto.setVisibility(View.VISIBLE);
                    NewMeetPhotoAdapter newMeetPhotoAdapter = new NewMeetPhotoAdapter(getActivity(),
                            photoList);
                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext(),
                            LinearLayoutManager.HORIZONTAL, false));
                    recyclerview.setAdapter(newMeetPhotoAdapter);
                }
                questionList =
                        StaticConstant.newMeetBean.getStatus3().getQuestionList();
                // The two dividers switch together: with questions present, the divider sits above
                // the question block, otherwise above the report line.
                if (questionList != null && questionList.size() > 0) {
                    llContainerQuestion.setVisibility(View.VISIBLE);
                    dividerAboveReport.setVisibility(View.GONE);
                    dividerAboveQuestion.setVisibility(View.VISIBLE);
                    // Index i picks the matching layout ql1 to ql6; list entries past the sixth
                    // have no case in the switch and are not shown.
                    for (int i = 0; i < questionList.size(); i++) {
                        switch (i) {
                            case 0:
                                setQuestion(questionList.get(i).getQuestionName(),
                                        questionList.get(i).getContent(), ql1);
                                break;
                            case 1:
                                setQuestion(questionList.get(i).getQuestionName(),
                                        questionList.get(i).getContent(), ql2);
                                break;
                            case 2:
                                setQuestion(questionList.get(i).getQuestionName(),
                                        questionList.get(i).getContent(), ql3);
                                break;
                            case 3:
                                setQuestion(questionList.get(i).getQuestionName(),
                                        questionList.get(i).getContent(), ql4);
                                break;
                            case 4:
                                setQuestion(questionList.get(i).getQuestionName(),
                                        questionList.get(i).getContent(), ql5);
                                break;
                            case 5:
                                setQuestion(questionList.get(i).getQuestionName(),
                                        questionList.get(i).getContent(), ql6);
                                break;
                        }
                    }
                } else {
                    llContainerQuestion.setVisibility(View.GONE);
                    dividerAboveReport.setVisibility(View.VISIBLE);
                    dividerAboveQuestion.setVisibility(View.GONE);
                }
                // The twelve star-sign names each select their own icon; an empty value skips the
                // switch, and a name outside the twelve leaves the icon as it was.
                if (!StaticConstant.newMeetBean.getStatus3().getStar().equals("")) {
                    switch (StaticConstant.newMeetBean.getStatus3().getStar()) {
                        case "白羊座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_baiyang));
                            break;
                        case "金牛座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_jinniu));
                            break;
                        case "双子座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_shuangzi));
                            break;
                        case "巨蟹座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_juxie));
                            break;
                        case "狮子座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_shizi));
                            break;
                        case "处女座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_chunv));
                            break;
                        case "天秤座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_tiancheng));
                            break;
                        case "天蝎座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_tianxie));
                            break;
                        case "射手座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_sheshou));
                            break;
                        case "摩羯座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_moxie));
                            break;
                        case "水瓶座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_shuiping));
                            break;
                        case "双鱼座":
                            ivIcon.setBackground(getResources()
                                    .getDrawable(R.mipmap.meet_icon_shuangyu));
                            break;
                    }
                }
                // The space after the question mark is the sixth character (index 5), so the span
                // from index 6 to the end colors only the last four characters, the report prompt.
                SpannableString spannableString = new SpannableString("被骚扰了? 举报对方");
                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(getResources().getColor(R.color.themeColor));
                spannableString.setSpan(colorSpan, 6, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvRepport.setText(spannableString);
            }
        }
    }

    /**
     * Always sets the title, but makes the layout visible only when the answer is non-empty, so a
     * question without an answer keeps whatever visibility the layout already had.
     */
    private void setQuestion(String questionName,String content,NewQuestionLayout ql){
        ql.setTitle(questionName);
        if (!content.equals("")){
            ql.setAnswer(content);
            ql.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when a non-empty avatar URL exists; otherwise the background is not touched.
     */
    private void chageBg() {
        if (StaticConstant.newMeetBean != null && StaticConstant.newMeetBean.getStatus3()
                != null &&
                !TextUtils.isEmpty(StaticConstant.newMeetBean.getStatus3().getAvatar())) {
            // Glide shows the placeholder card image while loading, center-crops the avatar and
            // applies the blur transform before the bitmap reaches the target below.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.new_meet_card_bg)
                    .transform(new GlideSelectBlurformation(getContext())).priority(Priority.HIGH);
            String avatar = StaticConstant.newMeetBean.getStatus3().getAvatar();
            // requireNonNull throws if the fragment is no longer attached to an activity when this
            // runs.
            Glide.with(Objects.requireNonNull(getActivity())).asBitmap().load(avatar).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                    // The blurred bitmap is cropped again by BitmapUtil before use; the null check
                    // covers a load that finishes when no view was ever inflated.
                    Bitmap bitmap = BitmapUtil.ImageCropWithRect(resource);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    if (rootView != null) {
                        rootView.setBackgroundDrawable(bitmapDrawable);
                    }
                }
            });
        }
    }

    /**
     * Each label string becomes a MeetLabelView whose two click handlers do nothing, and the flow
     * layout is disabled, so the tags are shown for display only and cannot be selected.
     */
    private void initTag(ArrayList<String> list) {
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                MeetLabelView lv = new MeetLabelView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        list.get(position), getContext());
                return lv;
            }
        };
        flLabel.setAdapter(tagAdapter);
        flLabel.setEnabled(false);
    }

    /**
     * One handler covers all clickable views; a fresh Intent is filled per case, and cases that do
     * not start an activity leave it unused.
     */
    @OnClick({R.id.rciv_avatar, R.id.tv_topic, R.id.tv_meet_give_him_star, R.id.tv_meet_ed_chat
            , R.id.tv_repport, R.id.tv_again, R.id.tv_info, R.id.tv_meet_ed_info,R.id.rl_auction})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Avatar and info-button taps both open the profile screen, passing the matched user's
            // id under the key "id".
            case R.id.rciv_avatar:
            case R.id.tv_meet_ed_info:
                intent.setClass(Objects.requireNonNull(getActivity()), SelfCenterActivity.class);
                intent.putExtra("id", StaticConstant.newMeetBean.getStatus3().getUserId());
                startActivity(intent);
                break;
            case R.id.tv_topic:
                intent.setClass(Objects.requireNonNull(getActivity()), MeetTopicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_meet_give_him_star:
                intent.setClass(Objects.requireNonNull(getActivity()), MeetGiveStarActivity.class);
                intent.putExtra("id", StaticConstant.newMeetBean.getStatus3().getUserId());
                // Started for a result so that onActivityResult can disable this button after a
                // rating has been given.
                startActivityForResult(intent, CODE_GIVE_TA_STAR);
                break;
            case R.id.tv_meet_ed_chat:
                // For users of type "operate", the chat target id combines the own stored id with
                // the match's id: own id 42 and match id 7 give "a42-7". Other users are chatted
                // with by their plain id, "7". A missing stored id falls back to 0.
                if (TextUtils.equals(StaticConstant.newMeetBean.getStatus3()
                        .getUserType(), "operate")) {
                    int userId = SharedPrefUtil.getInt(getActivity(), "user_id", 0);
                    RongCloudUtil.startPrivateChat(getActivity(),
                            "a" + userId + "-" + StaticConstant.newMeetBean.getStatus3().getUserId(),
                            StaticConstant.newMeetBean.getStatus3().getNickname(),
                            StaticConstant.newMeetBean.getStatus3().getAvatar());
                } else {
                    RongCloudUtil.startPrivateChat(getActivity(),
                            StaticConstant.newMeetBean.getStatus3().getUserId() + "",
                            StaticConstant.newMeetBean.getStatus3().getNickname(),
                            StaticConstant.newMeetBean.getStatus3().getAvatar());
                }
                break;
            case R.id.tv_repport:
                // The first four dialog options send report types 0 to 3; the fifth option sends
                // nothing.
                new MeetBottomDialog(getContext(),new FiveClickListener(){

                    @Override
                    public void FirClickListener() {
                        report(0);
                    }

                    @Override
                    public void SecClickListener() {
                        report(1);
                    }

                    @Override
                    public void ThirdClickListener() {
                        report(2);
                    }

                    @Override
                    public void ForthClickListener() {
                        report(3);
                    }

                    @Override
                    public void FivthClickListener() {

                    }
                }).show();
                break;
            case R.id.tv_again:
                resetMatching();
                break;
            case R.id.tv_info:
                intent.setClass(Objects.requireNonNull(getActivity()), MeetInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_auction:
                // Visitor accounts get no reaction on the auction entry.
                if (!PermissionUtil.isVisitor(getContext())) {
                    startActivity(new Intent(getActivity(), AuctionActivity.class));
                }
                break;
        }
    }

    /**
     * Asks the server to reset the match and branches on the returned code. Code 11503 opens the
     * share dialog instead of resetting, code 11507 shows the server's message, and any other code
     * counts as success: a toast plus a RefreshHomeMeetEvent so the home screen reloads. Both
     * failure callbacks show the same retry toast.
     */
    private void resetMatching() {
        OkHttpTools.meetGirlReset(new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                UserFollowBean userFollowBean =
                        gson.fromJson(((String) response), UserFollowBean.class);
                if (userFollowBean.getCode() == 11503) {
                    shareApp();
                } else if (userFollowBean.getCode() == 11507) {
                    ToastUtil.showToast(getContext(), userFollowBean.getMessage());
                } else {
                    ToastUtil.showToast(getContext(),
                            "重置成功");
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(getContext(), "重置失败，请重试");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(getContext(), "重置失败，请重试");
            }
        });
    }

    /**
     * Records the share on the server and, only when that succeeds, retries resetMatching, so a
     * share followed by a successful save leads to a second reset request.
     */
    private void saveShare() {
        if (!isSaveShare) {
            isSaveShare = true;
            OkHttpTools.shareBoySave(new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    isSaveShare = false;
                    resetMatching();
                }

                @Override
                public void onError() {
                    isSaveShare = false;
                    ToastUtil.showToast(getContext(), "重置失败，请重试");
                }

                @Override
                public void onFailed() {
                    isSaveShare = false;
                    ToastUtil.showToast(getContext(), "重置失败，请重试");
                }
            });
        }
    }

    /**
     * Each of the five dialog options shares to a different platform through UmengShareUtils; two
     * of the options pass empty title and description strings.
     */
    public void shareApp() {
        new MeetShareMatchDialog(getActivity(), new FiveClickListener() {
            @Override
            public void FirClickListener() {
                UmengShareUtils.shareSoft(getActivity(), SHARE_MEDIA.WEIXIN, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void SecClickListener() {
                UmengShareUtils.shareSoft(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, "班外——一个帮你认识更多同学的大学社交APP！", "班外——一个帮你认识更多同学的大学社交APP！");
            }

            @Override
            public void ThirdClickListener() {
                UmengShareUtils.shareSoft(getActivity(), SHARE_MEDIA.SINA, "", "");
            }

            @Override
            public void ForthClickListener() {
                UmengShareUtils.shareSoft(getActivity(), SHARE_MEDIA.QZONE, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void FivthClickListener() {
                UmengShareUtils.shareSoft(getActivity(), SHARE_MEDIA.QQ, "", "");
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Any non-null result data counts as a given rating: the button is dimmed to half
            // opacity and disabled. The result code itself is not checked, and a null result
            // leaves the button active.
            case CODE_GIVE_TA_STAR:
                if (data != null) {
                    tvMeetGiveHimStar.setAlpha(0.5F);
                    tvMeetGiveHimStar.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Sends a report about the matched user with the chosen type as a string, for example type 2
     * becomes "2". Only success gives feedback; errors and failures are silently ignored.
     */
    private void report(int type){
        OkHttpTools.repportAdd(StaticConstant.newMeetBean.getStatus3().getUserId(), 2, type + "", new MyStringCallBack(){
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(getContext(),"举报成功");
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The auction dot is shown only when the shared message counts ask for it and the stored
     * visitor flag is not set, with a missing flag read as false. Called from initView and on
     * every unread-message change event.
     */
    private void showAuctionRed() {
        if (StaticConstant.messageNumberBean.isAuctionDotShow() && !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivAuction.setVisibility(View.VISIBLE);
        } else {
            ivAuction.setVisibility(View.GONE);
        }
    }
}
