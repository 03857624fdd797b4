/*
 * Renders the comments under one feed item as single tappable text lines of the form "sender 回复
 * target : content". Tapping a name opens that user's profile, and tapping the content opens
 * either a delete dialog for the viewer's own comment or the shared reply view. The constructor
 * snapshots the reply-target names and the contents into two lists indexed like the data. It adds
 * a "more" footer that opens the detail screen when there are more than three comments outside the
 * detail screen. A successful delete edits the feed item's comment list and count, then announces
 * the change over EventBus.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.DetailActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.entities.ReplyViewEntity;
import com.soldato.myapplication.beans.eventbus_bean.DetailNotifyDataSetChangedEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewCommentEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.HomeReplyView;
import com.soldato.myapplication.widget.MyLinkMovementMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeCommentAdapter extends BaseQuickAdapter<HomeBean.ListBean.CommentListBean, BaseViewHolder> {

    /**
     * Reply input shared with the surrounding screen; content taps that are not deletes are handed
     * to it.
     */
    private HomeReplyView replyView;
    /**
     * Feed item type copied from the list bean; initComment maps 1, 2 and 3 to the reply biz code.
     */
    private int itemType;
    private HomeBean.ListBean listBeanitem;
    private boolean isDetail;
    /**
     * Position of the feed item in its outer list, or -1, which makes deleteComment skip the
     * SomethingNewCommentEvent.
     */
    private int newsomethingPosition;
    private int searchType;

    private LayoutInflater inflater;
    private Context activity;
    /**
     * Parallel to toName and indexed by comment position; convert reads text from here rather than
     * from the bound item.
     */
    private ArrayList<String> content;
    /**
     * An empty string marks a comment that is not a reply, so each index always holds a value.
     */
    private ArrayList<String> toName;

    public HomeCommentAdapter(Context activity, HomeReplyView replyView, HomeBean.ListBean listBean, List<HomeBean.ListBean.CommentListBean> commentList, boolean isDetail, int newsomethingPosition, int searchType) {
        super(R.layout.home_comment, commentList);
        this.activity = activity;
        this.isDetail = isDetail;
        this.replyView = replyView;
        itemType = listBean.getItemType();
        this.listBeanitem = listBean;
        this.newsomethingPosition = newsomethingPosition;
        this.searchType = searchType;
        toName = new ArrayList<>();
        content = new ArrayList<>();
        // Outside the detail screen the snapshots come from the list handed to the adapter. The
        // footer check still counts the feed item's full comment list, so the footer appears when
        // that list has four or more entries.
        if (!isDetail) {
            for (int i = 0; i < commentList.size(); i++) {
                if (ObjectUtils.isNotNull(commentList.get(i).getToNickname())) {
                    toName.add(commentList.get(i).getToNickname());
                } else {
                    toName.add("");
                }
                content.add(commentList.get(i).getContent());
            }
            if (listBean.getCommentList().size() > 3) {
                initFooterView();
            } else {
                removeAllFooterView();
            }
        } else {
            // On the detail screen the snapshots come from the feed item's own comment list and no
            // footer is shown.
            for (int i = 0; i < listBean.getCommentList().size(); i++) {
                if (ObjectUtils.isNotNull(listBean.getCommentList().get(i).getToNickname())) {
                    toName.add(listBean.getCommentList().get(i).getToNickname());
                } else {
                    toName.add("");
                }
                content.add(listBean.getCommentList().get(i).getContent());
            }
            removeAllFooterView();
        }
    }

    private void initFooterView() {
        // The inflater is created lazily on the first footer build.
        if (ObjectUtils.isNull(inflater)) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.home_vertical_comment_footer, null);
        View tvMore = view.findViewById(R.id.tv_home_vertical_comment_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener does nothing on the detail screen, although initFooterView is only
                // called outside it.
                if (!isDetail) {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", listBeanitem.getDataDto().getId());
                    map.put("searchType", searchType);
                    map.put("openDetailType", 0);
                    map.put("newsomethingPosition", newsomethingPosition);
                    // The detail screen receives one serializable map under "data". openDetailType
                    // 0 is fixed here.
                    intent.putExtra("data", (Serializable) map);
                    activity.startActivity(intent);
                }
            }
        });
        addFooterView(view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeBean.ListBean.CommentListBean item) {
        // Used as the index into toName and content. It matches the data index because no header
        // view is added here, and the footer comes after the items.
        final int commentPosition = helper.getLayoutPosition();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        boolean isReply;
        int fromStart = 0;
        int fromEnd = item.getNickname().length();
        spannableString.append(item.getNickname());
        int toStart = 0;
        int toEnd = 0;
        // Worked example: for sender "Ann", target "Bob" and content "hi" the text is "Ann 回复 Bob
        // : hi". That gives a sender span of [0,3), a target span of [7,10) after the
        // four-character separator, and a content span of [13,15) after " : ".
        if (toName.get(commentPosition) == null || toName.get(commentPosition).length() <= 0) {
            isReply = false;
        } else {
            spannableString.append(" 回复 ");
            toStart = spannableString.length();
            spannableString.append(toName.get(commentPosition));
            toEnd = spannableString.length();
            isReply = true;
        }
        spannableString.append(" : ");
        //设置回复内容点击事件
        int contentStart = spannableString.length();
        spannableString.append(content.get(commentPosition));
        int contentEnd = spannableString.length();

        initFrom(item, spannableString, fromStart, fromEnd);

        if (isReply) {
            initTo(item, spannableString, toStart, toEnd);
        }

        initComment(item, spannableString, contentStart, contentEnd, commentPosition);

        TextView tvComment = helper.getView(R.id.txt_comment);
        tvComment.setText(spannableString);
        // Without a link movement method the ClickableSpans would draw but not react to taps.
        tvComment.setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    private void initFrom(final HomeBean.ListBean.CommentListBean item,
                          SpannableStringBuilder spannableString,
                          int fromStart, int fromEnd) {

        // 设置前缀点击事件，就是发评论的人
        ClickableSpan fromClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // A type of 1 marks a comment whose author may be opened; any other type shows a
                // toast saying anonymous comments cannot open the personal center.
                if (item.getType() == 1) {
                    gotoActivity(item.getUserId());
                } else {
                    ToastUtil.showToast(activity, "匿名评论不可查看个人中心");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 其中，该方法可修改新展示出来部分文字的字体属性
                ds.setColor(activity.getResources().getColor(R.color.blue_507DAF));
                ds.setUnderlineText(false); // 此处设置去除下划线
            }
        };
        // EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end, but not text
        // inserted at its start.
        spannableString.setSpan(fromClickableSpan, fromStart, fromEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }


    private void gotoActivity(int id) {
        Intent intent = new Intent(activity, SelfCenterActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    private void initTo(final HomeBean.ListBean.CommentListBean item,
                        SpannableStringBuilder spannableString,
                        int toStart, int toEnd) {

        ClickableSpan toClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Uses the reply target's own type and user id, independent of the sender's.
                if (item.getToType() == 1) {
                    gotoActivity(item.getToUserId());
                } else {
                    ToastUtil.showToast(activity, "匿名评论不可查看个人中心");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 其中，该方法可修改新展示出来部分文字的字体属性
                ds.setColor(activity.getResources().getColor(R.color.blue_507DAF));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(toClickableSpan, toStart, toEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }


    private void initComment(final HomeBean.ListBean.CommentListBean item, SpannableStringBuilder spannableString,
                             int contentStart, int contentEnd, final int commentPosition) {
        ClickableSpan contentClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The viewer's own comment, matched against the stored "user_id", offers deletion;
                // any other comment opens the reply view.
                if (item.getUserId() == SharedPrefUtil.getInt(activity, "user_id", 0)) {
                    showBottomDialog(item, commentPosition);
                } else {
                    ReplyViewEntity entity = new ReplyViewEntity();
                    entity.setReply(true);
                    entity.setListBean(listBeanitem);
                    entity.setCommentListBean(item);
                    entity.setNewsomethingPosition(newsomethingPosition);
                    entity.setCommentPosition(commentPosition);
                    entity.setShowDialog(true);
                    entity.setDetail(isDetail);
                    entity.setSearchType(searchType);
                    // A level-1 comment is a main comment, so its reply id is reset to 0 on the
                    // bean itself before it is passed on.
                    if (item.getLevel() == 1) {
                        item.setReplyId(0);
                    }
                    // Only item types 1, 2 and 3 reach the reply view, and each is sent with the
                    // same value as its biz code. Any other type makes the tap do nothing.
                    if (itemType == 3) {
                        entity.setBiz(3);
                        replyView.addReplyViewStatus(entity);
                    } else if (itemType == 1) {
                        entity.setBiz(1);
                        replyView.addReplyViewStatus(entity);
                    } else if (itemType == 2) {
                        entity.setBiz(2);
                        replyView.addReplyViewStatus(entity);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 其中，该方法可修改新展示出来部分文字的字体属性
                ds.setColor(activity.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(contentClickableSpan, contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Public so that other callers can open the same confirm-and-delete flow for a given comment
     * and position.
     */
    public void showBottomDialog(final HomeBean.ListBean.CommentListBean item, final int commentPosition) {
        new NewBottomDialog(activity, "确定删除该评论?", "删除", "#181818", "取消", "#fa3b1b", new OkAndCancelDialog.OkAndCancelDialogListener() {

            @Override
            public void onOkClick(View view) {//如果level=1那么就是主评论id，否则是回复id
                int id;
                if (item.getLevel() == 1) {
                    id = item.getCommentId();
                } else {
                    id = item.getReplyId();
                }
                // The sender's type is passed along with the level so that the request can tell
                // the two kinds of id apart.
                deleteComment(id, item.getLevel(), item.getType(), commentPosition);
            }

            @Override
            public void onCancelClick(View view) {

            }
        }).show();
    }

    private void deleteComment(int id, int level, int type, final int commentPosition) {
        OkHttpTools.deleteComment(id,
                level,
                type,
                new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showToast(activity, "删除成功");
                        // The position is the one captured when the row was bound, and it indexes
                        // the feed item's comment list. The adapter's own toName and content
                        // snapshots are not changed here.
                        listBeanitem.getCommentList().remove(commentPosition);
                        // Keeps the displayed comment count in step with the removed entry.
                        listBeanitem.getDataDto().setCommentNum(listBeanitem.getDataDto().getCommentNum() - 1);
                        // The feed-position event is posted only when the item has a known
                        // position. The detail refresh event is posted in both cases.
                        if (newsomethingPosition != -1) {
                            EventBus.getDefault().post(new SomethingNewCommentEvent(listBeanitem, newsomethingPosition, isDetail, searchType));
                            EventBus.getDefault().post(new DetailNotifyDataSetChangedEvent());
                        } else {
                            EventBus.getDefault().post(new DetailNotifyDataSetChangedEvent());
                        }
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
