/*
 * Binds each passive-match profile into a card: a background image, a nickname styled by
 * membership level, online status, school details, tag chips, a photo strip and up to six
 * question-and-answer rows. convert runs once per bound row. It first calls ButterKnife.bind so
 * the @BindView fields point at that row's views, then fills them from the item, and setQuestion
 * fills or hides one question row. The ImageLoader made in the constructor is the only state kept
 * across rows; the bound view fields are overwritten on every bind, so they are valid only within
 * the current convert call.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.PassiveBean;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.GradientHorizontalTextView;
import com.soldato.myapplication.widget.HorizontalRecyclerView;
import com.soldato.myapplication.widget.NewQuestionLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PassivityMatchItemAdapter extends BaseQuickAdapter<PassiveBean.PassiveListBean, BaseViewHolder> {

    /**
     * Created once from the constructor's Activity and reused for every image load in convert.
     */
    private ImageLoader imageLoader;


    public PassivityMatchItemAdapter(Activity activity1) {
        super(R.layout.item_match_item_condition);
        imageLoader = new ImageLoader(activity1);
    }

    /**
     * Filled by ButterKnife.bind at the start of each convert; between binds these fields refer to
     * whichever row was bound last.
     */
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tv_meet_self_school_name)
    TextView tvMeetSelfSchoolName;
    @BindView(R.id.tv_meet_self_grade)
    TextView tvMeetSelfGrade;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.recyclerview)
    HorizontalRecyclerView recyclerview;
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
    @BindView(R.id.ll_container_question)
    LinearLayout llContainerQuestion;
    @BindView(R.id.tv_meet_boy_list_star)
    TextView tvStar;
    @BindView(R.id.tv_repport)
    TextView tvRepport;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @Override
    protected void convert(BaseViewHolder helper, PassiveBean.PassiveListBean item) {

        // Must run before any @BindView field below is used, otherwise those fields would still
        // hold the previous row's views, or null on the very first bind.
        ButterKnife.bind(this,helper.itemView);
        // setGone shows a view when the flag is true and hides it otherwise, so v_left appears
        // only on the first card and v_right only on the last; with 5 items, position 4 equals
        // getItemCount()-1.
        helper.setGone(R.id.v_left,helper.getAdapterPosition()==0);
        helper.setGone(R.id.v_right,helper.getAdapterPosition()==getItemCount()-1);

        // Clicks on these views are reported through the adapter's child-click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.tv_meet_ed_info)
                .addOnClickListener(R.id.iv_top_bg)
                .addOnClickListener(R.id.tv_chat)
                .addOnClickListener(R.id.tv_info)
                .addOnClickListener(R.id.tv_repport);


        // Uses the item's background URL when it is non-empty, otherwise the local drawable
        // resource; the avatar load further down targets the same ivTopBg.
        imageLoader.loadImage(StringUtils.isNotEmpty(item.getBackground())?item.getBackground():(Integer)R.drawable.shape_home_mine,ivTopBg);
        tvEdit.setText(item.getSelectLabel());
        // A null label hides tvEdit, the fixed literal compared below also hides it, and any other
        // label shows it.
        if (item.getSelectLabel()==null){
            tvEdit.setVisibility(View.GONE);
        }else {
            tvEdit.setVisibility(item.getSelectLabel().equals("都可以")?View.GONE:View.VISIBLE);
        }


        //昵称
        TextView tvMeetingBoyListNickName = helper.getView(R.id.tv_meeting_boy_list_nick_name);
        GradientHorizontalTextView tvHomeVerticalNickName = helper.getView(R.id.tv_home_vertical_nickname_color);

        tvMeetingBoyListNickName.setText(item.getNickname());
        tvHomeVerticalNickName.setText(item.getNickname());
        // The SVIP marker is shown only for leaguerType 3.
        helper.setGone(R.id.iv_svip, item.getLeaguerType() == 3);
        // Types 2 and 3 show the gradient nickname and keep the plain one INVISIBLE, so it still
        // takes layout space; type 1 shows the plain nickname in red, and every other type shows
        // it in the default black.
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            tvMeetingBoyListNickName.setVisibility(View.INVISIBLE);
            tvHomeVerticalNickName.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            tvMeetingBoyListNickName.setVisibility(View.VISIBLE);
            tvHomeVerticalNickName.setVisibility(View.INVISIBLE);
            tvMeetingBoyListNickName.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            tvMeetingBoyListNickName.setVisibility(View.VISIBLE);
            tvHomeVerticalNickName.setVisibility(View.INVISIBLE);
            tvMeetingBoyListNickName.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }
        tvMeetingBoyListNickName.setText(item.getNickname());



        tvStar.setText(item.getStar());
        // Empty or null star text removes the view entirely.
        tvStar.setVisibility(TextUtils.isEmpty(item.getStar()) ? View.GONE : View.VISIBLE);


        // An isOnLine value of "Y" shows the fixed online text; any other value shows the last
        // login time as formatted by DateUtils.
        helper.setText(R.id.tv_online_status, item.getIsOnLine().equals("Y") ? "在线" : DateUtils.getFormatTimeNewSomething(item.getLastLoginTime()));

        tvMeetSelfSchoolName.setText(item.getSchoolName());
        tvMeetSelfGrade.setText(item.getGrade());
        // An empty major hides the subject view, and the else branch shows it again, because
        // recycled views keep their previous visibility.
        if (item.getMajor().equals("")) {
            tvSubject.setVisibility(View.GONE);
        } else {
            tvSubject.setText(item.getMajor());
            tvSubject.setVisibility(View.VISIBLE);
        }
        // Null or empty labels hide the tag row; otherwise the comma-separated string becomes one
        // chip per entry, so "a,b,c" yields three chips inflated from item_meet_tag.
        if (item.getLabels() != null) {
            if (TextUtils.isEmpty(item.getLabels())) {
                helper.setGone(R.id.ll_tag, false);
            } else {
                helper.setGone(R.id.ll_tag, true);
                TagFlowLayout tflTag = helper.getView(R.id.tfl_tag);
                String labels[] = item.getLabels().split(",");
                tflTag.setAdapter(new TagAdapter<String>(Arrays.asList(labels)) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        View tv = LayoutInflater.from(mContext).inflate(R.layout.item_meet_tag, null);
                        TextView tvTag = tv.findViewById(R.id.tv_tag);
                        tvTag.setText(tag);
                        return tv;
                    }
                });
            }
        } else {
            helper.setGone(R.id.ll_tag, false);
        }

        //头像
        ArrayList<String> strings = new ArrayList<>();
        // Splitting on commas and skipping blanks turns "u1,,u2," into [u1, u2].
        String myAvatars = item.getMyAvatars();
        String[] split = myAvatars.split(",");
        for (String avatarurl : split) {
            if (!TextUtils.isEmpty(avatarurl)) {
                strings.add(avatarurl);
            }
        }
        //主图片
        imageLoader.loadImage(strings.size() > 0?strings.get(0):item.getAvatar(),ivTopBg);

        // With fewer than two photos nothing is left for the strip after the main image; three
        // photos give main image u1 and a strip of u2, u3.
        if (strings.size() < 2) {
            recyclerview.setVisibility(View.GONE);
        } else {
            //移除第一张
            strings.remove(0);
            recyclerview.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on each bind, so the strip shows only
            // this row's remaining photos.
            NewMeetPhotoAdapter adapterIcon = new NewMeetPhotoAdapter((Activity) mContext, strings);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerview.setAdapter(adapterIcon);
        }

        //如果questionList为空的话
        List<PassiveBean.PassiveListBean.QuestionListBean> questionListBeanList = item.getQuestionList();
        // The signature is appended as an extra question only when the item already has questions;
        // an item with no questions hides the whole block, signature included.
        if (questionListBeanList != null && questionListBeanList.size() > 0) {
            if (!item.getSignature().trim().equals("")) {
                // Copying first keeps the item's own list from gaining another signature entry
                // each time the row is rebound.
                questionListBeanList = new ArrayList<>(questionListBeanList);
                PassiveBean.PassiveListBean.QuestionListBean qsb = new PassiveBean.PassiveListBean.QuestionListBean();
                qsb.setQuestionName("个性签名");
                qsb.setContent(item.getSignature());
                questionListBeanList.add(qsb);
            }
            llContainerQuestion.setVisibility(View.VISIBLE);
            // Hiding the six rows first clears what a recycled view showed for an earlier item
            // with more questions; the loop then shows only the rows it fills.
            ql1.setVisibility(View.GONE);
            ql2.setVisibility(View.GONE);
            ql3.setVisibility(View.GONE);
            ql4.setVisibility(View.GONE);
            ql5.setVisibility(View.GONE);
            ql6.setVisibility(View.GONE);
            // Index i maps to ql1 through ql6, and entries from index 6 onward change nothing, so
            // at most six questions are displayed.
            for (int i = 0; i < questionListBeanList.size(); i++) {
                String title = questionListBeanList.get(i).getQuestionName();
                switch (i) {
                    case 0:
                        setQuestion(title, questionListBeanList.get(i).getContent(),ql1);
                        break;
                    case 1:
                        setQuestion(title, questionListBeanList.get(i).getContent(),ql2);
                        break;
                    case 2:
                        setQuestion(title, questionListBeanList.get(i).getContent(),ql3);
                        break;
                    case 3:
                        setQuestion(title, questionListBeanList.get(i).getContent(),ql4);
                        break;
                    case 4:
                        setQuestion(title, questionListBeanList.get(i).getContent(),ql5);
                        break;
                    case 5:
                        setQuestion(title, questionListBeanList.get(i).getContent(),ql6);
                        break;
                    case 6:
                        break;
                }
            }
        } else {
            llContainerQuestion.setVisibility(View.GONE);
        }



        SpannableString spanStr = new SpannableString("被骚扰了? 举报对方");


        // The color span starts at index 6, just after the question mark and space, so only the
        // last four characters of the string take the theme color.
        spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 6, spanStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvRepport.setText(spanStr);
    }

    /**
     * Fills one question row and hides it when either the title or the answer is empty, so no
     * half-filled row appears.
     */
    private void setQuestion(String title, String answer, NewQuestionLayout ql) {
        ql.setTitle(title);
        if (answer.equals("") || title.equals("")) {
            ql.setVisibility(View.GONE);
        } else {
            ql.setTitle(title);
            ql.setAnswer(answer);
            ql.setVisibility(View.VISIBLE);
        }
    }

}
