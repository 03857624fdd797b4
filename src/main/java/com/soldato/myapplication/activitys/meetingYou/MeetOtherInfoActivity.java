/*
 * Loads another user's meeting profile by the userId intent extra and fills a read-only screen
 * with it. The request callback stores the result in NewMeetBean, swaps the loading view for the
 * scroll view and calls initView. initView fills up to six photo slots, shows only the labels the
 * user chose as pre-selected tags, and fills the first four question layouts. Tapping a photo
 * opens a preview of every avatar URL, built by getUrls from the same stored bean and starting at
 * that photo's index.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OtherMeetInfoBean;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.MeetLabelNewView;
import com.soldato.myapplication.widget.QuestionLayout;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 其他用户的细缆信息
 */

public class MeetOtherInfoActivity extends BaseAppCompatActivity {
    /**
     * Null until the request succeeds; initView and getUrls both read it, so neither may run
     * before onSuccess.
     */
    private OtherMeetInfoBean NewMeetBean;
    /**
     * The value -1 marks a missing extra, and it is passed to the request unchanged.
     */
    private int userId;
    @BindView(R.id.tv_photo_whose)
    TextView tvPhotoWhose;
    @BindView(R.id.rl_container_loading)
    RelativeLayout rlContainerLoading;

    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    /**
     * initView fills ql1 to ql4 from the question list, in list order.
     */
    @BindView(R.id.ql_1)
    QuestionLayout ql1;
    @BindView(R.id.ql_2)
    QuestionLayout ql2;
    @BindView(R.id.ql_3)
    QuestionLayout ql3;
    @BindView(R.id.ql_4)
    QuestionLayout ql4;
    @BindView(R.id.ql_5)
    QuestionLayout ql5;
    @BindView(R.id.ql_6)
    QuestionLayout ql6;
    @BindView(R.id.ql_7)
    QuestionLayout ql7;
    @BindView(R.id.ql_8)
    QuestionLayout ql8;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rl_container_my_labels)
    TagFlowLayout rlContainerMyLabels;
    @BindView(R.id.tb_main)
    TextFinishToolbar tbMain;
    /**
     * The six slots take avatars 0 to 5 in order; further avatars get no slot but still appear in
     * the preview list.
     */
    @BindView(R.id.rciv_other_photo_one)
    RoundCornerImageView rcivOtherPhotoOne;
    @BindView(R.id.rciv_other_photo_two)
    RoundCornerImageView rcivOtherPhotoTwo;
    @BindView(R.id.rciv_other_photo_three)
    RoundCornerImageView rcivOtherPhotoThree;
    @BindView(R.id.rciv_other_photo_four)
    RoundCornerImageView rcivOtherPhotoFour;
    @BindView(R.id.rciv_other_photo_five)
    RoundCornerImageView rcivOtherPhotoFive;
    @BindView(R.id.rciv_other_photo_six)
    RoundCornerImageView rcivOtherPhotoSix;
    @BindView(R.id.rl_photo_container)
    RelativeLayout rlPhotoContainer;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_other_info);
        // Binding has to happen before initToolbar and initData, because both use the bound views.
        ButterKnife.bind(this);
        userId=getIntent().getIntExtra("userId",-1);
        initToolbar();
        initData();
    }

    private void initToolbar(){
        tbMain.setTitle("详细资料");
    }


    private void initData() {
        // On failure a toast asks to try again and the screen closes, as MeetInfoActivity does.
        OkHttpTools.otherMeetInfo(userId, new MyStringCallBack<OtherMeetInfoBean>() {
            @Override
            public void onSuccess(OtherMeetInfoBean result) {
                // The scroll view fades in and the loading container fades out before the views
                // are filled.
                AnimUtils.alphaShow(scrollview);
                AnimUtils.alphaDismiss(rlContainerLoading);
                // The bean is stored before initView runs, because initView reads it through the
                // field.
                NewMeetBean = result;
                initView();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(MeetOtherInfoActivity.this, "加载失败，请重试");
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(MeetOtherInfoActivity.this, "加载失败，请重试");
                finish();
            }
        });
    }

    /**
     * 初始画视图
     * 赋值
     *
     */
    private void initView() {
        ArrayList<String> strings = new ArrayList<>();
        ImageLoader loader = new ImageLoader(MeetOtherInfoActivity.this);

        List<OtherMeetInfoBean.AvatarListBean> avatarList = NewMeetBean.getAvatarList();
        // Each index is mapped to its own slot. Slots 0, 1, 3 and 5 get setOri values 0, 1, 2 and
        // 3 plus a 6dp corner; slots 2 and 4 keep whatever the layout gives them. With no avatars,
        // the whole photo area is hidden.
        if (avatarList.size() > 0) {
            for (int i = 0; i < avatarList.size(); i++) {
                switch (i) {
                    case 0:
                        rcivOtherPhotoOne.setOri(0);
                        rcivOtherPhotoOne.setRound((int) getResources().getDimension(R.dimen.dp_6));
                        loader.loadImage(avatarList.get(i).getUrl(), rcivOtherPhotoOne);
                        // The loop counter changes on each pass and cannot be captured by the
                        // listener, so a local copy of the index is captured instead.
                        int postion = i;
                        rcivOtherPhotoOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClick(postion);
                            }
                        });
                        break;
                    case 1:
                        rcivOtherPhotoTwo.setOri(1);
                        rcivOtherPhotoTwo.setRound((int) getResources().getDimension(R.dimen.dp_6));
                        loader.loadImage(avatarList.get(i).getUrl(), rcivOtherPhotoTwo);
                        int postion1 = i;
                        rcivOtherPhotoTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClick(postion1);
                            }
                        });
                        break;
                    case 2:
                        loader.loadImage(avatarList.get(i).getUrl(), rcivOtherPhotoThree);
                        int postion2 = i;
                        rcivOtherPhotoThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClick(postion2);
                            }
                        });
                        break;
                    case 3:
                        rcivOtherPhotoFour.setOri(2);
                        rcivOtherPhotoFour.setRound((int) getResources().getDimension(R.dimen.dp_6));
                        loader.loadImage(avatarList.get(i).getUrl(), rcivOtherPhotoFour);
                        int postion3 = i;
                        rcivOtherPhotoFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClick(postion3);
                            }
                        });
                        break;
                    case 4:
                        loader.loadImage(avatarList.get(i).getUrl(), rcivOtherPhotoFive);
                        int postion4 = i;
                        rcivOtherPhotoFive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClick(postion4);
                            }
                        });
                        break;
                    case 5:
                        rcivOtherPhotoSix.setOri(3);
                        rcivOtherPhotoSix.setRound((int) getResources().getDimension(R.dimen.dp_6));
                        loader.loadImage(avatarList.get(i).getUrl(), rcivOtherPhotoSix);
                        int postion5 = i;
                        rcivOtherPhotoSix.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClick(postion5);
                            }
                        });
                        break;
                }
            }
        } else {
            rlPhotoContainer.setVisibility(View.GONE);
        }

        // Only labels flagged as chosen are collected, so an unchosen label never appears as a
        // tag.
        for (OtherMeetInfoBean.MyLabelsBean labels : NewMeetBean.getMyLabels()) {
            if (labels.isIsChoose()) {
                strings.add(labels.getLabelName());
            }
        }
        addFlowLayout(strings);
        List<OtherMeetInfoBean.QuestionListBean> questionList = NewMeetBean.getQuestionList();
        // Only indices 0 to 3 have a case, so any questions past the fourth are ignored.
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

            }
        }
    }

    /**
     * Joins every avatar URL with commas and drops the trailing comma; for example, URLs a and b
     * give "a,b". imgClick splits this string again to rebuild the list.
     */
    private String getUrls() {
        StringBuilder builder = new StringBuilder();
        for (OtherMeetInfoBean.AvatarListBean avatarListBean :NewMeetBean.getAvatarList()){
            builder.append(avatarListBean.getUrl());
            builder.append(",");
        }
        if(builder.length()>0)
            builder.deleteCharAt(builder.length()-1);
        return builder.toString();
    }

    /**
     * The tapped slot's index becomes the preview's start index, which matches the photo's place
     * in the URL list because the slots follow avatar order.
     */
    private void imgClick(int postion) {
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(postion)
                .setImageList(Arrays.asList(getUrls().split(",")))
                .setGroups(null)
                .setFolderName("Banwai/Download")
                .setZoomTransitionDuration(500)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(true)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .start();
    }



    /**
     * The title is always set. A non-empty answer also hides the percentage, shows the answer,
     * makes the layout visible and disables it. An empty answer leaves the layout's visibility
     * unchanged.
     */
    private void setQuestion(String question, String answer, QuestionLayout QuestionLayout) {
        QuestionLayout.setTitle(question);
        if (!answer.equals("")) {
            QuestionLayout.hidePercent();
            QuestionLayout.setAnswer(answer);
            QuestionLayout.setVisibility(View.VISIBLE);
            QuestionLayout.setEnabled(false);
        }
        // The answer view is made non-focusable, disabled and given no key listener, so it cannot
        // be edited whether or not an answer was set; the cast requires the answer view to be an
        // EditText.
        QuestionLayout.getAnswerView().setFocusable(false);
        QuestionLayout.getAnswerView().setEnabled(false);
        ((EditText) QuestionLayout.getAnswerView()).setKeyListener(null);

    }

    private void addFlowLayout(ArrayList<String> strings) {
        // Each tag is a MeetLabelNewView whose two click listeners do nothing, so tapping a label
        // has no effect.
        TagAdapter<String> adapter = new TagAdapter(strings) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View labelView = new MeetLabelNewView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, (String) o, MeetOtherInfoActivity.this);
                return labelView;
            }
        };
        rlContainerMyLabels.setAdapter(adapter);
        // Every index is selected, so all tags show in the selected state; for example, three
        // labels give the set {0, 1, 2}.
        Set<Integer> set = new HashSet();
        for (int i = 0; i < strings.size(); i++) {
            set.add(i);
        }
        adapter.setSelectedList(set);
    }

}
