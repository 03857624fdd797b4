/*
 * Renders a topic's detail list, where each entry's item type picks both the layout and the shape
 * of its payload. Type 9 is a user's post held in a Map, 5 is the agree/against vote block held in
 * a Map, 6 is a header with the comment count, 7 is an empty placeholder, and 8 is a reply held as
 * a ReplyListBean. Taps on users, the delete label and the vote buttons go to the
 * TopicTodayListener, and long presses on text copy it to the clipboard. Map-based entries rely on
 * fixed string keys and on numbers stored as boxed Integers.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayCommentBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayDetilsEntity;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 在话题内评论的适配器
 */
public class TopicTodayCommentAdapter extends BaseMultiItemQuickAdapter<TopicTodayDetilsEntity, BaseViewHolder> {

    /**
     * Receives every click in this adapter. No handler checks it for null, so set it through
     * setOnTopicTodayListener before rows can be tapped.
     */
    private TopicTodayListener listener;

    private ImageLoader imageLoader;


    public TopicTodayCommentAdapter(Activity activity, List<TopicTodayDetilsEntity> data) {
        super(data);
        imageLoader = new ImageLoader(activity);
        // Each call pairs a value returned by getItemType with the row layout used for it; convert
        // handles the same five values.
        addItemType(9, R.layout.item_topic_today_comment_details);
        addItemType(5, R.layout.item_topic_today_is_agree);
        addItemType(6, R.layout.item_topic_today_comment_top);
        addItemType(7, R.layout.item_topic_today_comment_empty);
        addItemType(8, R.layout.item_topic_today_details_comment);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final TopicTodayDetilsEntity item) {
        switch (item.getItemType()) {
            case 9:
                final Map<String, Object> objectMap = (Map<String, Object>) item.getObject();
                // The keys read are nickanme, school, createTime, content, avatar and userId.
                // createTime is shown as stored, without formatting.
                helper.setText(R.id.tv_home_vertical_nickname, (String) objectMap.get("nickanme"));
                helper.setText(R.id.tv_home_vertical_school, (String) objectMap.get("school"));
                helper.setText(R.id.tv_home_vertical_time, (String) objectMap.get("createTime"));
                helper.setText(R.id.tv_context, (String) objectMap.get("content"));
                CircleImageView iv_avatar = helper.getView(R.id.iv_home_vertical_avatar);
//                根据头像加载图片
                String url = (String) objectMap.get("avatar");
                imageLoader.loadImage(url, iv_avatar);
                helper.getView(R.id.rl_home_vertival_user).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        跳转到个人页面
                        listener.onClickUser((int) objectMap.get("userId"));
                    }
                });
                helper.getView(R.id.tv_context).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Copies the whole content string and returns true, so the long press is
                        // consumed and no normal click follows.
                        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText((String) objectMap.get("content"));
                        ToastUtil.showToast(mContext, "已复制到剪切板");
                        return true;
                    }
                });
                break;
            case 6:
                Map<String, Object> map1 = (Map<String, Object>) item.getObject();
                // A stored 12 shows as 12条评论.
                helper.setText(R.id.text_comment_number, (int) map1.get("comment_number") + "条评论");
                break;
            case 7:
                break;
            case 8:
                final TopicTodayCommentBean.ReplyListBean commentListBean = (TopicTodayCommentBean.ReplyListBean) item.getObject();
                CircleImageView iv_avatar2 = helper.getView(R.id.civ_user);
//                根据头像加载图片
                imageLoader.loadImage(commentListBean.getAvatar(), iv_avatar2);
                iv_avatar2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        跳转到个人页面
                        listener.onClickUser(commentListBean.getUserId());
                    }
                });
                TextView name = helper.getView(R.id.txt_name);
                name.setText(commentListBean.getNickname());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickUser(commentListBean.getUserId());
                    }
                });
                helper.setText(R.id.txt_create_time, DateUtils.getFormatTimeUtilNow(commentListBean.getCreateTime()));
                TextView contentTxt = helper.getView(R.id.txt_comment_content);
                // Clearing the ellipsize lets the reply show in full, and the full-text toggle
                // below is always hidden for replies.
                contentTxt.setEllipsize(null);
                contentTxt.setText(commentListBean.getContent());
                contentTxt.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(commentListBean.getContent());
                        ToastUtil.showToast(mContext, "已复制到剪切板");
                        return true;
                    }
                });
                helper.getView(R.id.txt_full_text).setVisibility(View.GONE);
                final TextView delTxt = helper.getView(R.id.txt_del);
                // A reply counts as the user's own when its user id equals the stored user_id,
                // which is 0 when nothing is stored. Own replies show the delete label and use
                // divider v_bottom; others use v_bottom_2. On the last row v_bottom is GONE, while
                // v_bottom_2 is only INVISIBLE and keeps its height.
                if (SharedPrefUtil.getInt(mContext, "user_id", 0) == commentListBean.getUserId()) {
                    delTxt.setVisibility(View.VISIBLE);
                    delTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabling the label blocks further taps until the row is bound
                            // again, because setOnClickListener makes a view clickable when it is
                            // set.
                            delTxt.setClickable(false);
                            listener.onClickDel(commentListBean.getReplyId(), helper.getLayoutPosition());
                        }
                    });
                    helper.getView(R.id.v_bottom_2).setVisibility(View.GONE);
                    // The position is compared with every row the adapter reports, so the last-row
                    // check includes entries of the other types.
                    if (helper.getLayoutPosition() == getItemCount() - 1) {
                        helper.getView(R.id.v_bottom).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
                    }
                } else {
                    delTxt.setVisibility(View.GONE);
                    helper.getView(R.id.v_bottom).setVisibility(View.GONE);
                    if (helper.getLayoutPosition() == getItemCount() - 1) {
                        helper.getView(R.id.v_bottom_2).setVisibility(View.INVISIBLE);
                    } else {
                        helper.getView(R.id.v_bottom_2).setVisibility(View.VISIBLE);
                    }
                }
                // This layout's tool bar is never shown for replies.
                helper.getView(R.id.rl_tool).setVisibility(View.GONE);
                break;
            case 5:
                helper.getView(R.id.txt_question).setVisibility(View.GONE);
                // The vote map must hold isAgree, agreeNum and againstNum as Integers; 12 agrees
                // and 8 against give 20人参与投票.
                final int isAgree = (int) ((Map<String, Object>) item.getObject()).get("isAgree");
                final int agreeNum = (int) ((Map<String, Object>) item.getObject()).get("agreeNum");
                int againstNum = (int) ((Map<String, Object>) item.getObject()).get("againstNum");

                helper.setText(R.id.txt_number_of_participants, (agreeNum + againstNum) + "人参与投票");
                RelativeLayout beforeTxt = helper.getView(R.id.rl_btn_before);
                RelativeLayout afterTxt = helper.getView(R.id.rl_btn_after);
                // isAgree 0 shows the voting buttons, and 1 or 2 shows the result counts. Any
                // other value leaves both panels as they were.
                switch (isAgree) {
                    case 0:
                        beforeTxt.setVisibility(View.VISIBLE);
                        afterTxt.setVisibility(View.GONE);
                        final ImageView agreeingImg = helper.getView(R.id.img_agreeing);
                        final ImageView disagreeingImg = helper.getView(R.id.img_disagreeing);
                        final LinearLayout agreeingll = helper.getView(R.id.rl_agreeing);
                        final LinearLayout disagreeingll = helper.getView(R.id.rl_disagreeing);
                        agreeingll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons are disabled on the first tap so only one vote is
                                // sent, and the next bind re-enables them through
                                // setOnClickListener. Agree sends 1 with its image and disagree
                                // sends 0, matching the listener's documentation.
                                agreeingll.setClickable(false);
                                disagreeingll.setClickable(false);
                                listener.onClickAgreeingOrDisagreeing(1, agreeingImg);
                            }
                        });
                        disagreeingll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disagreeingll.setClickable(false);
                                agreeingll.setClickable(false);
                                listener.onClickAgreeingOrDisagreeing(0, disagreeingImg);
                            }
                        });
                        break;
                    case 1:
                    case 2:
                        beforeTxt.setVisibility(View.GONE);
                        afterTxt.setVisibility(View.VISIBLE);
                        TextView agreeTxt = helper.getView(R.id.txt_agree);
                        TextView againstTxt = helper.getView(R.id.txt_against);
                        // With 12 agrees and 8 against, the labels read 12人赞同 and 8人反对.
                        agreeTxt.setText(agreeNum + "人赞同");
                        againstTxt.setText(againstNum + "人反对");
                        helper.setText(R.id.txt_agree, agreeNum + "人赞同");
                        helper.setText(R.id.txt_against, againstNum + "人反对");
                        break;
                }
                break;
        }
    }

    public void setOnTopicTodayListener(TopicTodayListener listener) {
        this.listener = listener;
    }

    public interface TopicTodayListener {
        /**
         * 是否赞同
         *
         * @param isAgree 1:同意，0:拒绝
         */
        void onClickAgreeingOrDisagreeing(int isAgree, View imageView);

        /**
         * 点击删除
         */
        void onClickDel(int id, int position);

        /**
         * 点击用户
         */
        void onClickUser(int userId);
    }
}
