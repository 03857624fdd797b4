/*
 * Binds each match card: a top photo with a horizontal strip of the remaining photos, up to five
 * question-and-answer slots with the personal signature inserted among them, and profile text such
 * as online state, grade, school and labels. convert sets both shown and hidden states, because
 * holders are reused for other items. Taps on the top photo and the dislike button reach a
 * MatchingListListener set through setListListener. Those taps carry data-list indices rather than
 * adapter positions.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.widget.HorizontalRecyclerView;
import com.soldato.myapplication.widget.NewQuestionLayout;

import java.util.ArrayList;
import java.util.List;

public class NewMeetMatchAdapter extends BaseQuickAdapter<NewMeetBean.Status2Bean.MatchListBean, BaseViewHolder> {
    private ImageLoader imageLoader;
    private MatchingListListener listListener;

    /**
     * The item layout is fixed, and the ImageLoader built here from the activity is reused by
     * every bind.
     */
    public NewMeetMatchAdapter(List<NewMeetBean.Status2Bean.MatchListBean> data, Activity activity) {
        super(R.layout.item_home_meet_girls_boy, data);
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMeetBean.Status2Bean.MatchListBean item) {
        // These three views report taps through the base adapter's item-child click listener,
        // which the host registers, not through MatchingListListener.
        helper.addOnClickListener(R.id.ll_refresh);
        helper.addOnClickListener(R.id.ll_mine_edit);
        helper.addOnClickListener(R.id.tv_match);
        // The holder is captured so each click handler reads its position at tap time, not bind
        // time. Subtracting the header count gives a data index: adapter position 3 with one
        // header yields item 2.
        final BaseViewHolder holder = helper;
        helper.getView(R.id.iv_top_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) listListener.clickSomeone(holder.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        helper.getView(R.id.tv_dislike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) listListener.clickDislikeBottom(holder.getAdapterPosition() - getHeaderLayoutCount(), v);
            }
        });
        // The left spacer shows only for the holder at raw adapter position 0, with header rows
        // counted.
        helper.getView(R.id.v_left).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        // An isOnLine value of "Y" shows the online text, and any other value shows the last login
        // time formatted by DateUtils.
        helper.setText(R.id.tv_online_status,item.getIsOnLine().equals("Y")?"在线":DateUtils.getFormatTimeNewSomething(item.getLastLoginTime()));
        helper.setText(R.id.tv_edit, item.getSelectLabels());
        // The edit hint shows only when selectLabels is non-null and differs from 都可以, and a null
        // value or that value hides it.
        if (item.getSelectLabels() == null) {
            helper.setGone(R.id.tv_edit, false);
        } else {
            helper.setGone(R.id.tv_edit, !item.getSelectLabels().equals("都可以"));
        }
        // 顶部图片
        List<String> photos = new ArrayList<>();
        // Every avatar URL is collected in order. The first becomes the top image, and the avatar
        // field is used only when the list is empty.
        for (int i = 0; i < item.getAvatarList().size(); i++) {
            photos.add(item.getAvatarList().get(i).getUrl());
        }
        imageLoader.loadImage(photos.size() > 0 ? photos.get(0) : item.getAvatar(), (ImageView) helper.getView(R.id.iv_top_bg));
        HorizontalRecyclerView recyclerView = (HorizontalRecyclerView) helper.getView(R.id.recyclerview);
        // With two or more photos the first is dropped, since it is already on top, and the rest
        // fill a new horizontal adapter. For example, three URLs put URL 0 on top and URLs 1 and 2
        // in the strip. Zero or one photo hides the strip.
        if (photos.size() > 1) {
            photos.remove(0);
            recyclerView.setVisibility(View.VISIBLE);
            NewMeetPhotoAdapter adapter = new NewMeetPhotoAdapter((Activity) mContext, photos);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // The list is copied so that inserting the signature never changes the item's own question
        // list. A null list stays null and hides the question area.
        List<NewMeetBean.Status2Bean.QuestionListBean> questions = item.getQuestionList() == null ? null : new ArrayList<NewMeetBean.Status2Bean.QuestionListBean>(item.getQuestionList());
        View ll_container = helper.getView(R.id.ll_container_question);
        if (questions != null && questions.size() > 0) {
            if (!item.getSignature().trim().equals("")) {
                NewMeetBean.Status2Bean.QuestionListBean qBean = new NewMeetBean.Status2Bean.QuestionListBean();
                qBean.setQuestionName("个性签名");
                qBean.setContent(item.getSignature());
                // min(4, size) places the signature at index 4 when there are at least four
                // questions, and at the end otherwise. With six questions it becomes the fifth
                // entry, and with two it becomes the third.
                questions.add(Math.min(4, questions.size()), qBean); //放到第五位，问题不足时放到末尾
            }
            ll_container.setVisibility(View.VISIBLE);
            // All five slots are hidden first so that slots filled in an earlier bind of this
            // holder do not stay visible. The loop then shows only the slots it fills.
            helper.setGone(R.id.ql_1, false).setGone(R.id.ql_2, false).setGone(R.id.ql_3, false).setGone(R.id.ql_4, false).setGone(R.id.ql_5, false);
            // Only indices 0 to 4 have a slot. For example, six questions plus the signature make
            // seven entries, and the last two are not shown.
            for (int i = 0; i < questions.size(); i++) {
                String question_name = questions.get(i).getQuestionName();
                switch (i) {
                    case 0:
                        setQuestion(question_name, questions.get(i).getContent(), (NewQuestionLayout) helper.getView(R.id.ql_1));
                        break;
                    case 1:
                        setQuestion(question_name, questions.get(i).getContent(), (NewQuestionLayout) helper.getView(R.id.ql_2));
                        break;
                    case 2:
                        setQuestion(question_name, questions.get(i).getContent(), (NewQuestionLayout) helper.getView(R.id.ql_3));
                        break;
                    case 3:
                        setQuestion(question_name, questions.get(i).getContent(), (NewQuestionLayout) helper.getView(R.id.ql_4));
                        break;
                    case 4:
                        setQuestion(question_name, questions.get(i).getContent(), (NewQuestionLayout) helper.getView(R.id.ql_5));
                        break;
                }
            }
        } else {
            ll_container.setVisibility(View.GONE);
        }

        TextView tvMeetingBoyListNickName = helper.getView(R.id.tv_meeting_boy_list_nick_name);
        tvMeetingBoyListNickName.setText(item.getNickname());
        // Codes 1 to 4 map to undergraduate years, 5 to 7 to graduate years, 8 to doctoral and 9
        // to graduated. Any other code sets no text here.
        switch (item.getGrade()) {
            case 1:
                helper.setText(R.id.tv_class_number, "大一");
                break;
            case 2:
                helper.setText(R.id.tv_class_number, "大二");
                break;
            case 3:
                helper.setText(R.id.tv_class_number, "大三");
                break;
            case 4:
                helper.setText(R.id.tv_class_number, "大四");
                break;

            case 5:
                helper.setText(R.id.tv_class_number, "研一");
                break;
            case 6:
                helper.setText(R.id.tv_class_number, "研二");
                break;
            case 7:
                helper.setText(R.id.tv_class_number, "研三");
                break;
            case 8:
                helper.setText(R.id.tv_class_number, "博士");
                break;
            case 9:
                helper.setText(R.id.tv_class_number, "毕业");
                break;

        }

        helper.setText(R.id.tv_meet_boy_list_star, item.getStar());
        helper.setText(R.id.tv_meeting_boy_list_school_name, item.getSchoolName());
        helper.setText(R.id.tv_meeting_boy_list_project, item.getMajor() == null ? "" : item.getMajor()); //没有填写专业的直接填写这个
        // The labels view is shown with its text only when labels is non-null.
        if (item.getLabels() != null) {
            helper.setGone(R.id.tv_meeting_boy_list_labels, true);
            helper.setText(R.id.tv_meeting_boy_list_labels, item.getLabels());
        } else {
            helper.setGone(R.id.tv_meeting_boy_list_labels, false);
        }

    }

    /**
     * The slot is hidden when either the question name or the answer is empty; otherwise both are
     * filled and the slot is shown.
     */
    private void setQuestion(String question_name, String answer, NewQuestionLayout questionLayout) {
        if (answer.equals("") || question_name.equals("")) {
            questionLayout.setVisibility(View.GONE);
        } else {
            questionLayout.setTitle(question_name);
            questionLayout.setAnswer(answer);
            questionLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Until a non-null listener is set, taps on the top photo and the dislike button do nothing.
     */
    public void setListListener(MatchingListListener listListener) {
        this.listListener = listListener;
    }

    /**
     * Both callbacks receive data-list indices with header rows already subtracted, and the
     * dislike callback also receives the tapped view.
     */
    public interface MatchingListListener {
        void clickDislikeBottom(int position, View v);

        void clickSomeone(int position);
    }
}
