/*
 * Binds three kinds of column cards in one RecyclerView list: a matching entry card (type 0), a
 * match-list profile card (type 2) and a matched-profile card (type 3), each with its own layout.
 * convert reads the item type and casts the bean to the subclass for that card, so a bean's type
 * value must agree with its class. Both profile binders follow the same path: online status,
 * membership styling of the nickname, a cover photo plus a horizontal strip of the remaining
 * photos, comma-separated interest tags, and question slots filled through setQuestion. Child taps
 * are only registered here; what they do is decided by whoever listens to the adapter's
 * child-click events.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.column.BaseColumnBean;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumSuccessBean;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumnListBean;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumnNormalBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.widget.GradientHorizontalTextView;
import com.soldato.myapplication.widget.HorizontalRecyclerView;
import com.soldato.myapplication.widget.NewQuestionLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ColumnAdapter extends BaseMultiItemQuickAdapter<BaseColumnBean, BaseViewHolder> {
    public ColumnAdapter() {
        // Starts with no data; the list is supplied later through the base adapter.
        super(Collections.emptyList());
        // Registers layouts per item type; types 0, 2 and 3 are the only ones convert handles, so
        // any other type value binds nothing.
        addItemType(0, R.layout.item_student);
        addItemType(2, R.layout.item_home_meet_girls_boy);
        addItemType(3, R.layout.item_meet_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseColumnBean item) {
        switch (item.getItemType()) {
            case 0:
                convertNormal(helper, (ColumnNormalBean) item);
                break;
            case 2:
                convertList(helper, (ColumnListBean) item);
                break;
            case 3:
                convertSuccess(helper, (ColumSuccessBean) item);
                break;

        }

    }
    /**
     * Binds the type 3 card, which has six question slots and appends the signature after the
     * questions.
     */
    private void convertSuccess(BaseViewHolder helper, ColumSuccessBean column) {
        // Registered ids are forwarded to the adapter's child-click listener with the item
        // position, so the screen can tell chat, cover photo, nickname and report taps apart.
        helper.addOnClickListener(R.id.tv_chat)
                .addOnClickListener(R.id.iv_top_bg)
                .addOnClickListener(R.id.tv_nickname)
                .addOnClickListener(R.id.tv_repport);
        NewMeetBean.Status3Bean item = column.getBean();
        // equals is called on the online flag, so it must be non-null; "Y" shows the online label,
        // anything else shows the last login time formatted by DateUtils.
        helper.setText(R.id.tv_online_status,item.getIsOnLine().equals("Y")?"在线":DateUtils.getFormatTimeNewSomething(item.getLastLoginTime()));    //在线状态
        //添加之星
        helper.setText(R.id.tv_meet_boy_list_star, item.getStar());
        // setGone here takes a visible flag: true shows the view, false removes it, so the star
        // badge appears only for non-empty text.
        helper.setGone(R.id.tv_meet_boy_list_star, !TextUtils.isEmpty(item.getStar()));

        //标签设置
        helper.setText(R.id.tv_edit,item.getSelectLabel());
        View edit = helper.getView(R.id.tv_edit);
        if (item.getSelectLabel() == null) {
            edit.setVisibility(View.GONE);
        } else {
            // The label "都可以" means no preference and is hidden like a null label; any other text
            // is shown.
            edit.setVisibility(item.getSelectLabel().equals("都可以") ? View.GONE : View.VISIBLE);
        }
        TextView nickName = helper.getView(R.id.tv_meeting_boy_list_nick_name);
        // Both views get the same nickname; the membership branch below only decides which one is
        // visible, so the text is always current whichever style shows.
        GradientHorizontalTextView colorName = helper.getView(R.id.tv_home_vertical_nickname_color);
        nickName.setText(item.getNickname());
        colorName.setText(item.getNickname());

        // The SVIP icon shows only for leaguer type 3.
        helper.setGone(R.id.iv_svip, item.getLeaguerType()==3? true:false);


        //是否是VIP
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {     //会员
            nickName.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            nickName.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            nickName.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {    //非会员
            nickName.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            nickName.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }
        helper.setText(R.id.tv_meet_self_school_name,item.getSchoolName());   //学校
        helper.setText(R.id.tv_meet_self_grade,item.getGrade());   //年级
        TextView subject = helper.getView(R.id.tv_subject);
        // equals is called on the major, so it must be non-null; an empty major removes the
        // subject view.
        if (item.getMajor().equals("")) {  //专业
            subject.setVisibility(View.GONE);
        } else {
            subject.setText(item.getMajor());
            subject.setVisibility(View.VISIBLE);
        }

        //兴趣标签
        if (item.getLabels() != null) {
            // A null or empty label string hides the tag row; only a non-empty string builds tags.
            if (TextUtils.isEmpty(item.getLabels())) {
                helper.setGone(R.id.ll_tag, false);
            } else {
                helper.setGone(R.id.ll_tag, true);
                TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_tag);
                String s = item.getLabels();
                // String.split drops trailing empty pieces, so "a,b," gives two tags, but an empty
                // piece between commas, as in "a,,b", still becomes an empty tag.
                String[] split = s.split(",");
                // A new TagAdapter is built on every bind, so a recycled TagFlowLayout always
                // shows this item's tags.
                TagAdapter<String> tagAdapter = new TagAdapter<String>(Arrays.asList(split)) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meet_tag, null);
                        TextView tv_tag = view.findViewById(R.id.tv_tag);
                        tv_tag.setText(o);
                        return view;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter);
            }
        } else {
            helper.setGone(R.id.ll_tag,false);
        }

        List<String> mList = new ArrayList<>();
        // myAvatars is a comma-separated URL list and must be non-null; empty pieces are skipped,
        // so "u1,,u2" yields [u1, u2].
        String[] split = item.getMyAvatars().split(",");
        for (String s : split) {
            if (TextUtils.isEmpty(s))continue;
            mList.add(s);
        }
        // The first photo becomes the cover; with no photos the single avatar is used instead.
        String url = mList.size() > 0 ? mList.get(0) : item.getAvatar();
        Glide.with(mContext).load(url).apply(new RequestOptions().centerCrop().error(R.drawable.shape_square_gray_eeeeee)).into((ImageView) helper.getView(R.id.iv_top_bg));
        HorizontalRecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The strip only appears with at least two photos, because the first is already the cover;
        // with [u1, u2, u3] the cover is u1 and the strip shows u2 and u3.
        if (mList.size() <2) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mList.remove(0);
            // mContext is cast to Activity, so this adapter must be attached to a list hosted
            // directly in an Activity.
            NewMeetPhotoAdapter photoAdapter = new NewMeetPhotoAdapter((Activity) mContext,mList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            recyclerView.setAdapter(photoAdapter);
        }


        View llContainerQuestion = helper.getView(R.id.ll_container_question);
        List<NewMeetBean.Status3Bean.QuestionListBean> questionList = item.getQuestionList() == null ? null : new ArrayList<NewMeetBean.Status3Bean.QuestionListBean>(item.getQuestionList());
        if (questionList != null && questionList.size() > 0) {
            // The signature is appended as an extra question titled "个性签名" and must be non-null.
            // It goes into a copy, so the bean's own list is left as it is.
            if (!item.getSignature().trim().equals("")) {
                NewMeetBean.Status3Bean.QuestionListBean question = new NewMeetBean.Status3Bean.QuestionListBean();
                question.setQuestionName("个性签名");
                question.setContent(item.getSignature());
                questionList.add(question);
            }
            llContainerQuestion.setVisibility(View.VISIBLE);
            // All six slots are hidden first so a recycled card does not keep questions from the
            // previous item when this one has fewer.
            helper.setGone(R.id.ql_1, false).setGone(R.id.ql_2, false).setGone(R.id.ql_3, false).setGone(R.id.ql_4, false).setGone(R.id.ql_5, false).setGone(R.id.ql_6, false);
            // Each index maps to one slot; entries past the sixth match no case and are not drawn,
            // so with five questions plus a signature all six slots fill.
            for (int i = 0; i < questionList.size(); i++) {
                String title = questionList.get(i).getQuestionName();
                switch (i) {
                    case 0:
                        setQuestion(title, questionList.get(i).getContent(), helper.getView(R.id.ql_1));
                        break;
                    case 1:
                        setQuestion(title, questionList.get(i).getContent(), helper.getView(R.id.ql_2));
                        break;
                    case 2:
                        setQuestion(title, questionList.get(i).getContent(), helper.getView(R.id.ql_3));

                        break;
                    case 3:
                        setQuestion(title, questionList.get(i).getContent(), helper.getView(R.id.ql_4));

                        break;
                    case 4:
                        setQuestion(title, questionList.get(i).getContent(), helper.getView(R.id.ql_5));

                        break;
                    case 5:
                        setQuestion(title, questionList.get(i).getContent(), helper.getView(R.id.ql_6));
                        break;
                }

            }
        } else {
            llContainerQuestion.setVisibility(View.GONE);
        }

        SpannableString value = new SpannableString("被骚扰了? 举报对方");
        // The span starts after the six characters of "被骚扰了? ", so only "举报对方" takes the theme
        // color.
        value.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 6, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_repport,value);
    }

    /**
     * Binds the type 2 card, which has five question slots and inserts the signature among them.
     */
    private void convertList(BaseViewHolder helper, ColumnListBean columnListBean) {
        NewMeetBean.Status2Bean.MatchListBean item = columnListBean.getItem();
        helper.addOnClickListener(R.id.ll_refresh);
        helper.addOnClickListener(R.id.ll_mine_edit);
        helper.addOnClickListener(R.id.tv_match);
        // This view is shown only on the card at adapter position 0 and removed on all others.
        helper.getView(R.id.v_left).setVisibility(helper.getAdapterPosition() == 0?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_online_status,item.getIsOnLine().equals("Y")?"在线":DateUtils.getFormatTimeNewSomething(item.getLastLoginTime()));    //在线状态
        helper.setText(R.id.tv_edit,item.getSelectLabels());
        if (item.getSelectLabels() == null) {
            helper.setGone(R.id.tv_edit, false);
        }else
            helper.setGone(R.id.tv_edit, item.getSelectLabels().equals("都可以") ? false : true);
        //设置头部的照片
        List<String> mPhotoList = new ArrayList<>();
        // The avatar list must be non-null; its URLs are copied into a new list so removing the
        // cover below leaves the bean untouched.
        for (int j = 0; j < item.getAvatarList().size(); j++) {
            mPhotoList.add(item.getAvatarList().get(j).getUrl());
        }
        Glide.with(mContext).load(mPhotoList.size() > 0 ? mPhotoList.get(0) : item.getAvatar())
                .apply(new RequestOptions().centerCrop()
                .placeholder(R.drawable.shape_square_gray_eeeeee))
                .into((ImageView) helper.getView(R.id.iv_top_bg));
        HorizontalRecyclerView photoRecyclerView = helper.getView(R.id.recyclerview);      //照片
        // With two or more photos the first is dropped from the strip because it is the cover;
        // with one or none the strip is removed.
        if (mPhotoList.size() > 1) {
            mPhotoList.remove(0);
            photoRecyclerView.setVisibility(View.VISIBLE);
            NewMeetPhotoAdapter photoAdapter = new NewMeetPhotoAdapter((Activity) mContext, mPhotoList);
            photoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            photoRecyclerView.setAdapter(photoAdapter);
        } else {
            photoRecyclerView.setVisibility(View.GONE);
        }

        // Copying keeps the signature insert below out of the bean's own list, so repeated binds
        // do not add it again.
        List<NewMeetBean.Status2Bean.QuestionListBean> questionList = item.getQuestionList() == null ? null : new ArrayList<NewMeetBean.Status2Bean.QuestionListBean>(item.getQuestionList());

        View llContainerQuestion = helper.getView(R.id.ll_container_question);
        if (questionList != null && questionList.size() > 0) {
            if (!item.getSignature().trim().equals("")) {
                NewMeetBean.Status2Bean.QuestionListBean bean = new NewMeetBean.Status2Bean.QuestionListBean();
                bean.setQuestionName("个性签名");
                bean.setContent(item.getSignature());
                // the signature goes into the fifth slot, or after the last question if there are fewer
                questionList.add(Math.min(4, questionList.size()),bean);
            }
            llContainerQuestion.setVisibility(View.VISIBLE);
            // Five slots are reset before filling, for the same recycling reason as the six-slot
            // card.
            helper.setGone(R.id.ql_1, false).setGone(R.id.ql_2, false).setGone(R.id.ql_3, false).setGone(R.id.ql_4, false).setGone(R.id.ql_5, false);
            // With three questions the signature goes to index 3 and fills ql_4; with six
            // questions it goes to index 4, making seven entries, and the last two questions fall
            // past ql_5 and are not drawn.
            for (int i = 0; i < questionList.size(); i++) {
                String title = questionList.get(i).getQuestionName();
                switch (i) {
                    case 0:
                        setQuestion(title,questionList.get(i).getContent(),helper.getView(R.id.ql_1));
                        break;
                    case 1:
                        setQuestion(title,questionList.get(i).getContent(),helper.getView(R.id.ql_2));
                        break;
                    case 2:
                        setQuestion(title,questionList.get(i).getContent(),helper.getView(R.id.ql_3));
                        break;
                    case 3:
                        setQuestion(title,questionList.get(i).getContent(),helper.getView(R.id.ql_4));
                        break;
                    case 4:
                        setQuestion(title,questionList.get(i).getContent(),helper.getView(R.id.ql_5));
                        break;
                }
            }
        }else {
            llContainerQuestion.setVisibility(View.GONE);
        }

        TextView nickName = helper.getView(R.id.tv_meeting_boy_list_nick_name);
        GradientHorizontalTextView colorName = helper.getView(R.id.tv_home_vertical_nickname_color);
        nickName.setText(item.getNickname());
        colorName.setText(item.getNickname());
        /////////设置svip ///////////////
        helper.setGone(R.id.iv_svip,item.getLeaguerType() == 3);
        //是否是VIP
        if (item.getLeaguerType() == 2 || item.getLeaguerType()==3) {     //会员
            nickName.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            nickName.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            nickName.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {    //非会员
            nickName.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            nickName.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }

        // Grade is numeric here: 1–4 are undergraduate years, 5–7 graduate years, 8 doctoral and 9
        // graduated; values outside 1–9 set no text.
        switch (item.getGrade()) {      //年级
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

        //添加之星
        helper.setText(R.id.tv_meet_boy_list_star, item.getStar());
        helper.setGone(R.id.tv_meet_boy_list_star, !TextUtils.isEmpty(item.getStar()));

        helper.setText(R.id.tv_meeting_boy_list_school_name, item.getSchoolName());   //学校
        // A null major is shown as an empty string rather than passed to setText.
        helper.setText(R.id.tv_meeting_boy_list_project, item.getMajor() == null ? "" : item.getMajor());   //专业



        if (item.getLabels() != null) {
            if (TextUtils.isEmpty(item.getLabels())) {
                helper.setGone(R.id.ll_tag, false);
            } else {
                helper.setGone(R.id.ll_tag, true);
                TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_tag);
                String s = item.getLabels();
                String[] split = s.split(",");
                TagAdapter<String> tagAdapter = new TagAdapter<String>(Arrays.asList(split)) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meet_tag, null);
                        TextView tv_tag = view.findViewById(R.id.tv_tag);
                        tv_tag.setText(o);
                        return view;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter);
            }
        } else {
            helper.setGone(R.id.ll_tag,false);
        }
    }

    /**
     * Shows a question slot only when both title and content are non-empty; equals is called on
     * both, so neither may be null.
     */
    private void setQuestion(String title,String content,NewQuestionLayout questionLayout){
        if (content.equals("")||title.equals("")){
            questionLayout.setVisibility(View.GONE);
        }else {
            questionLayout.setTitle(title);
            questionLayout.setAnswer(content);
            questionLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds the type 0 entry card: the start button state, the count of people playing, a row of
     * avatars and the card's tappable areas.
     */
    private void convertNormal(BaseViewHolder helper, ColumnNormalBean item) {
        View edit = helper.getView(R.id.iv_meet);
        // Selected and enabled both follow canClick, so the button looks and behaves inactive
        // together when it is false.
        edit.setSelected(item.isCanClick());
        edit.setEnabled(item.isCanClick());
        edit.setEnabled(item.isCanClick());
        // The queue number is prefixed to "人在玩", so 12 renders as "12人在玩".
        helper.setText(R.id.tv_meet_num, item.getQueueNum() + "人在玩");
        RecyclerView rvAvatar = helper.getView(R.id.rv_head);
        // A fresh layout manager and avatar adapter are set on every bind, and the avatars are
        // handed over through setNewData.
        rvAvatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        MatchingAvatarAdapter avatarAdapter = new MatchingAvatarAdapter();
        rvAvatar.setAdapter(avatarAdapter);
        avatarAdapter.setNewData(item.getAvatars());

        helper.addOnClickListener(R.id.iv_meet)
                .addOnClickListener(R.id.ll_start_meet)
                .addOnClickListener(R.id.rl_chat)
                .addOnClickListener(R.id.tv_svip)
                .addOnClickListener(R.id.tv_lover_svip)
                .addOnClickListener(R.id.rl_auction)
                .addOnClickListener(R.id.rl_cp)
                .addOnClickListener(R.id.iv_online_setting)
                .addOnClickListener(R.id.iv_setting);
    }

}
