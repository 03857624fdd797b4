/*
 * Fills one profile card for a single matched user from the NewMeetBean.PassiveListBean passed in
 * the fragment arguments, and handles the card's actions. onCreateView reads that bean and calls
 * initView, which fills the text, star-sign icon, labels, photo strip and up to eight question
 * slots; chageBg sets a blurred copy of the avatar as the card background once Glide finishes
 * loading it. onViewClicked sends each tapped view to a profile, chat, topic, star-giving, report
 * or reset flow, and all of them read the same bean field. onActivityResult turns the star button
 * off after the star-giving screen returns, and report sends the chosen reason to the server.
 */
package com.soldato.myapplication.fragments.findStudents;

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
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetGiveStarActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetTopicActivity;
import com.soldato.myapplication.adapters.NewMeetPhotoAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.UserFollowBean;
import com.soldato.myapplication.dialog.MeetBottomDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.BitmapUtil;
import com.soldato.myapplication.utils.GlideSelectBlurformation;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.MeetLabelView;
import com.soldato.myapplication.widget.NewQuestionLayout;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.ViewPagerRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FindStudentsConditionMatchItemFragment extends Fragment {
    /**
     * Request code passed to startActivityForResult for the star-giving screen; onActivityResult
     * checks for it to know which result came back.
     */
    private static final int CODE_GIVE_TA_STAR = 1001;
    @BindView(R.id.rciv_avatar)
    RoundCornerImageView rcivAvatar;
    Unbinder unbinder;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_meet_self_school_and_grade)
    LinearLayout rlMeetSelfSchoolAndGrade;
    @BindView(R.id.recyclerview)
    ViewPagerRecyclerView recyclerview;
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
    @BindView(R.id.ql_7)
    NewQuestionLayout ql7;
    @BindView(R.id.ql_8)
    NewQuestionLayout ql8;
    @BindView(R.id.tv_meet_ed_info)
    TextView tvMeetEdInfo;
    @BindView(R.id.tv_meet_ed_chat)
    TextView tvMeetEdChat;
    @BindView(R.id.rl_meet_bottom_btn)
    LinearLayout rlMeetBottomBtn;
    @BindView(R.id.rl_container)
    LinearLayout rlContainer;
    @BindView(R.id.fl_label)
    TagFlowLayout flLabel;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_meet_star)
    TextView tvMeetStar;
    @BindView(R.id.tv_meet_give_him_star)
    TextView tvMeetGiveHimStar;
    @BindView(R.id.iv_meet_self_star)
    ImageView ivMeetSelfStar;
    @BindView(R.id.rl_meet_self_star)
    LinearLayout rlMeetSelfStar;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_repport)
    TextView tvRepport;
    @BindView(R.id.ll_container_photo)
    LinearLayout llContainerPhoto;
    @BindView(R.id.ll_container_question)
    LinearLayout llContainerQuestion;
    @BindView(R.id.tv_meet_self_school_name)
    TextView tvMeetSelfSchoolName;
    @BindView(R.id.tv_meet_self_grade)
    TextView tvMeetSelfGrade;
    @BindView(R.id.divider_above_question)
    View dividerAboveQuestion;
    @BindView(R.id.divider_above_report)
    View dividerAboveReport;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.black_dot)
    View blackDot;
    private View rootView;
    private ImageLoader imageLoader;
    /**
     * Set only in onCreateView from the "passive_list" argument; every display and click path
     * reads from it, so it must be non-null before initView or any click runs.
     */
    private NewMeetBean.PassiveListBean bean;
    private float preY;
    private ArrayList<String> photoList;
    private List<NewMeetBean.PassiveListBean.QuestionListBean> questionList;
    private boolean isUnfold = false;

    /**
     * Attaches no arguments, yet onCreateView reads "passive_list" from them, so the caller must
     * set a Bundle holding that key before the view is created.
     */
    public static FindStudentsConditionMatchItemFragment newInstance() {
        return new FindStudentsConditionMatchItemFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so when the view is created again after
        // onDestroyView the same view is reused; binding and initView still run each time and
        // refill it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_condition, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        imageLoader = new ImageLoader(getActivity());

        assert getArguments() != null;
        // The bean is read from the bundle with an unchecked cast, so the value under
        // "passive_list" must be a PassiveListBean.
        bean = (NewMeetBean.PassiveListBean) getArguments().get("passive_list");
        initView();
        return rootView;
    }


    private void initView() {
//        根据头像,设置背景颜色

        chageBg();

        // Each getter used below is dereferenced or compared with equals, so the bean's string
        // fields are expected to be non-null; an empty string is the "absent" case for the fields
        // checked with equals("").
        tvNickname.setText(bean.getNickname());

        tvMeetSelfSchoolName.setText(bean.getSchoolName());
        tvMeetSelfGrade.setText(bean.getGrade());
        if (bean.getMajor().equals("")) {
            tvSubject.setVisibility(View.GONE);
        } else {
            tvSubject.setText(bean.getMajor());
        }

        if (bean.getSignature().equals("")) {
            tvSign.setVisibility(View.GONE);
        } else {
            tvSign.setText(bean.getSignature());
        }



        // The score is shown by string concatenation, e.g. a score of 8 becomes "8分".
        tvMeetStar.setText(bean.getJudgeScore()+"分");
        imageLoader.loadCenterImage(bean.getAvatar(), rcivAvatar);

        /*标签*/
        String[] strings = bean.getLabels().split(",");
        // String.split on an empty labels string returns one empty element, so the tag layout then
        // shows a single empty label instead of none.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            arrayList.add(strings[i]);
        }
        initTag(arrayList);


        photoList = new ArrayList<>();
        String myAvatars = bean.getMyAvatars();
        // Avatars arrive as one comma-separated string; "a.jpg,b.jpg" gives two entries, while an
        // empty string gives one empty entry.
        String[] photos = myAvatars.split(",");
        for (int i = 0; i < photos.length; i++) {
            photoList.add(photos[i]);
        }
        // The horizontal photo strip is only set up and shown when there are at least two entries;
        // with one entry (including the empty-string case) the container is hidden and no adapter
        // is attached.
        if (photoList.size() > 1) {
            NewMeetPhotoAdapter newMeetPhotoAdapter = new NewMeetPhotoAdapter(getActivity(), photoList);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerview.setAdapter(newMeetPhotoAdapter);
        }

        if (photoList.size() > 1) {
            llContainerPhoto.setVisibility(View.VISIBLE);
        } else {
            llContainerPhoto.setVisibility(View.GONE);
        }


        /*问题卡片*/
        questionList = bean.getQuestionList();

        // When questions exist, the question block and the divider above it are shown and the
        // divider above the report line is hidden; with no questions the two dividers swap.
        if (questionList != null && questionList.size() > 0) {
            llContainerQuestion.setVisibility(View.VISIBLE);
            dividerAboveReport.setVisibility(View.GONE);
            dividerAboveQuestion.setVisibility(View.VISIBLE);
            // Only eight question slots (ql1 to ql8) exist, so list entries from index 8 on match
            // no case and are not shown.
            for (int i = 0; i < questionList.size(); i++) {
                switch (i) {
                    case 0:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql1);
                        break;

                    case 1:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql2);
                        break;

                    case 2:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql3);
                        break;

                    case 3:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql4);
                        break;

                    case 4:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql5);
                        break;

                    case 5:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql6);
                        break;

                    case 6:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql7);
                        break;

                    case 7:
                        setQuestion(questionList.get(i).getQuestionName(), questionList.get(i).getContent(), ql8);
                        break;
                }
            }
        } else {
            llContainerQuestion.setVisibility(View.GONE);
            dividerAboveReport.setVisibility(View.VISIBLE);
            dividerAboveQuestion.setVisibility(View.GONE);
        }


        // The reset button is always hidden on this card, so its handler in onViewClicked runs
        // only if something else makes the view visible.
        tvAgain.setVisibility(View.GONE);

        // Each of the twelve star-sign names maps to its own mipmap icon; an empty or unmatched
        // value leaves ivIcon's background as the layout sets it.
        if (!bean.getStar().equals("")) {
            switch (bean.getStar()) {
                case "白羊座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_baiyang));
                    break;

                case "金牛座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_jinniu));
                    break;

                case "双子座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_shuangzi));
                    break;

                case "巨蟹座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_juxie));
                    break;

                case "狮子座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_shizi));
                    break;

                case "处女座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_chunv));
                    break;

                case "天秤座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_tiancheng));
                    break;

                case "天蝎座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_tianxie));
                    break;

                case "射手座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_sheshou));
                    break;

                case "摩羯座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_moxie));
                    break;

                case "水瓶座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_shuiping));
                    break;

                case "双鱼座":
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.meet_icon_shuangyu));
                    break;

            }
        }

        SpannableString spannableString = new SpannableString("被骚扰了? 举报对方");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.themeColor));
        // Colors only the text from index 6 to the end: the 10-character string has the question
        // part at 0 to 4 and a space at 5, so the span covers 6 to 10, the four-character report
        // phrase.
        spannableString.setSpan(foregroundColorSpan, 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRepport.setText(spannableString);
    }


    /**
     * The title is always written; the answer is written and the slot made visible only for a
     * non-empty answer, and the slot is then disabled. With an empty answer the slot's visibility
     * is left unchanged.
     */
    private void setQuestion(String title, String answer, NewQuestionLayout ql) {
        ql.setTitle(title);
        if (!answer.equals("")) {
            ql.setAnswer(answer);
            ql.setVisibility(View.VISIBLE);
            ql.setEnabled(false);
        }

    }


    /**
     * Glide loads the avatar as a Bitmap with center crop, a blur transform and high priority,
     * showing the card placeholder until the image is ready; the result is cropped by
     * BitmapUtil.ImageCropWithRect and used as the card background.
     */
    private void chageBg() {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.new_meet_card_bg).transform(new GlideSelectBlurformation(getContext()))
                .priority(Priority.HIGH);

        String avatar = bean.getAvatar();

        // requireNonNull throws if the fragment is no longer attached to an activity when this
        // runs.
        Glide.with(Objects.requireNonNull(getActivity()))
                .asBitmap()
                .load(avatar)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap copyBitmap = BitmapUtil.ImageCropWithRect(resource);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(copyBitmap);
                        // The load finishes asynchronously, possibly after onDestroyView, when
                        // ButterKnife's unbind has already set the bound view fields to null; this
                        // check keeps a late callback from dereferencing a null view.
                        if (rlBackground != null) {
                            rlBackground.setBackgroundDrawable(bitmapDrawable);
                        }
                    }
                });
    }


    /**
     * Builds one MeetLabelView per label, each with two empty click listeners, and the flow layout
     * is disabled afterwards, so the labels are display only.
     */
    private void initTag(ArrayList<String> list) {
        TagAdapter<String> adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                MeetLabelView lv = new MeetLabelView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, list.get(position), getContext());
                return lv;
            }
        };
        flLabel.setAdapter(adapter);
        flLabel.setEnabled(false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings for this view; onCreateView binds again when the view is
        // recreated.
        unbinder.unbind();
    }


    /**
     * One handler for all bound clickable views; the shared Intent is only used by the branches
     * that open an activity.
     */
    @OnClick({R.id.rciv_avatar, R.id.tv_meet_ed_info, R.id.tv_meet_ed_chat, R.id.tv_topic, R.id.tv_meet_give_him_star, R.id.tv_repport, R.id.tv_again, R.id.tv_info})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            // Avatar and info button both open the user's profile, passing the user id under "id".
            case R.id.rciv_avatar:
            case R.id.tv_meet_ed_info:
                intent.setClass(getActivity(), SelfCenterActivity.class);
                intent.putExtra("id", bean.getUserId());
                startActivity(intent);
                break;


            case R.id.tv_meet_ed_chat:
                //根据userType判断
                if (TextUtils.equals(bean.getUserType(),"operate")){

                    int userId = SharedPrefUtil.getInt(getActivity(),"user_id",0);
              RongCloudUtil.startPrivateChat(getActivity(), "a" + userId + "-" + bean.getUserId(), bean.getNickname(), bean.getAvatar());

                }else {
                   RongCloudUtil.startPrivateChat(getActivity(), "" + bean.getUserId(), bean.getNickname(), bean.getAvatar());

                }
                break;


            case R.id.tv_topic:
                intent.setClass(getActivity(), MeetTopicActivity.class);
                startActivity(intent);
                break;


            case R.id.tv_meet_give_him_star:
                intent.setClass(getActivity(), MeetGiveStarActivity.class);
                intent.putExtra("id", bean.getUserId());
                // Started for a result so that onActivityResult can turn off this button once the
                // star-giving screen returns data.
                startActivityForResult(intent, CODE_GIVE_TA_STAR);
                break;


            case R.id.tv_repport:
                // The dialog's first four options send report reasons 0 to 3; the fifth option
                // does nothing.
                MeetBottomDialog meetBottomDialog = new MeetBottomDialog(getContext(), new FiveClickListener() {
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
                });
                meetBottomDialog.show();
                break;


            case R.id.tv_again:
                // Asks for confirmation before the reset request; cancelling does nothing.
                NewBottomDialog newBottomDialog = new NewBottomDialog(getContext(), "遇见都是一种缘分,每天只有一次重置的机会,确定要重置么?", "重置", "#fa3b1b", "取消", "#181818", new OkAndCancelDialog.OkAndCancelDialogListener() {
                    @Override
                    public void onOkClick(View v) {
                        OkHttpTools.meetGirlReset(new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                UserFollowBean userFollowBean = (UserFollowBean) response;
                                // A successful reset posts RefreshHomeMeetEvent on the default
                                // EventBus for subscribers to reload; a response with isSuccess
                                // false shows the server's message instead.
                                if (userFollowBean.isSuccess()) {
                                    EventBus.getDefault().post(new RefreshHomeMeetEvent());
                                } else {
                                    ToastUtil.showToast(getContext(), userFollowBean.getMessage());
                                }

                            }

                            @Override
                            public void onError() {

                            }

                            // onFailed shows a fixed "no chances left today" toast, while onError
                            // shows nothing.
                            @Override
                            public void onFailed() {
                                ToastUtil.showToast(getContext(), "今天的机会已经用光了呦~");
                            }
                        });
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                });
                newBottomDialog.show();
                break;


            case R.id.tv_info:
                intent.setClass(getActivity(), MeetInfoActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the star-giving request code is handled; the button is dimmed to half opacity and
        // disabled whenever the returned Intent is non-null, whatever the result code.
        switch (requestCode) {
            case CODE_GIVE_TA_STAR:
                if (data != null) {
                    tvMeetGiveHimStar.setAlpha(0.5f);
                    tvMeetGiveHimStar.setEnabled(false);
                }
                break;

        }
    }


    /**
     * Sends the reported user's id, the fixed type value 2 and the reason index as a string, e.g.
     * index 3 becomes "3"; only success gives feedback, and errors and failures show nothing.
     */
    private void report(int index) {
        OkHttpTools.repportAdd(bean.getUserId(), 2, "" + index, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(getContext(), "举报成功");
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
