/*
 * Bottom sheet for posting either a top-level comment on a feed item or a reply to one of its
 * comments, chosen by the entity that the given HomeReplyView holds. onCreate binds the views,
 * places a full-width window at the bottom, wires a row of visibility options whose selected index
 * is kept in range, and enables send only for non-blank text. Sending calls addComment or
 * addReply. These post to the server through OkHttpTools, and on success they update the item's
 * list bean in place and post EventBus events carrying the change.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.DetailNotifyDataSetChangedEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewCommentEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.HomeReplyView;

import org.greenrobot.eventbus.EventBus;

/*
* 首页回复评论的dialog类
* */
public class HomeReplyDialog extends Dialog {

    /**
     * Each child of this container is one visibility option, and that child's index becomes range.
     */
    @BindView(R.id.ll_home_reply_dialog_range_container)
    LinearLayout llHomeReplyDialogRangeContainer;
    @BindView(R.id.tv_home_reply_dialog_send)
    TextView tvHomeReplyDialogSend;
    @BindView(R.id.et_home_reply_dialog)
    EditText etHomeReplyDialog;
    @BindView(R.id.tv_home_reply_dialog_range_public)
    TextView tvHomeReplyDialogRangePublic;
    @BindView(R.id.tv_home_reply_dialog_range_stranger)
    TextView tvHomeReplyDialogRangeStranger;

    private WindowManager.LayoutParams params;

    /**
     * Supplies the reply context: its entity says whether this is a reply and holds the list bean,
     * the target comment and the list position used when sending.
     */
    private final HomeReplyView homeReplyView;
    private final String hintString;
    private boolean isSendDismiss;
    /**
     * Starts at 0 to match the first child highlighted in onCreate. Requests send range + 1, so
     * index 0 goes out as 1.
     */
    public int range = 0; // 选中的可见范围，即范围容器中子项的下标

    public HomeReplyDialog(final HomeReplyView homeReplyView, String hintString) {
        super(homeReplyView.getContext(), R.style.HomeReplyDialogTheme);
        this.homeReplyView = homeReplyView;
        this.hintString = hintString;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_reply);
        ButterKnife.bind(this);

        // Send starts disabled because the field starts empty; only the text watcher below enables
        // it.
        tvHomeReplyDialogSend.setEnabled(false);
        params = getWindow().getAttributes();
        etHomeReplyDialog.setHint(hintString);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //清除边框有白边
        window.setBackgroundDrawableResource(R.color.transparent);
        //添加动画
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Only child 0 is highlighted here, matching the initial range. Every child must be a
        // TextView for the casts in the listeners below.
        llHomeReplyDialogRangeContainer.getChildAt(0).setBackgroundResource(R.drawable.shape_rect_00a5f8);

        // Each child's listener captures its own index in finalI. A tap first resets the child at
        // the old range to the unselected look, then moves range and highlights the new child.
        // Example: with range 0, tapping child 2 resets child 0, sets range to 2 and highlights
        // child 2.
        for (int i = 0; i < llHomeReplyDialogRangeContainer.getChildCount(); i++) {
            final int finalI = i;
            llHomeReplyDialogRangeContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TextView) llHomeReplyDialogRangeContainer.getChildAt(range)).setBackgroundResource(R.drawable.shape_rect_808f9b);
                    ((TextView) llHomeReplyDialogRangeContainer.getChildAt(range)).setTextColor(Color.parseColor("#808f9b"));
                    range = finalI;
                    ((TextView) llHomeReplyDialogRangeContainer.getChildAt(range)).setBackgroundResource(R.drawable.shape_rect_00a5f8);
                    ((TextView) llHomeReplyDialogRangeContainer.getChildAt(range)).setTextColor(Color.parseColor("#00a5f8"));
                }
            });
        }

        etHomeReplyDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is tested, so spaces alone keep send disabled: "  " trims to empty,
                // while " hi " enables it. The button background is swapped to match the enabled
                // state.
                if (etHomeReplyDialog.getText().toString().trim().equals("")) {
                    tvHomeReplyDialogSend.setEnabled(false);
                    tvHomeReplyDialogSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_cccccc));
                } else {
                    tvHomeReplyDialogSend.setEnabled(true);
                    tvHomeReplyDialogSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_corners_themecolor));
                }
            }
        });
    }


    @OnClick({R.id.tv_home_reply_dialog_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_reply_dialog_send:
                Log.e("range", range + "" + "+" + homeReplyView.getReplyViewEntity().isReply());
                // The entity's isReply flag picks the request: either a reply to the entity's
                // comment or a new comment on the item.
                if (homeReplyView.getReplyViewEntity().isReply()) {
                    addReply(etHomeReplyDialog, range, homeReplyView);
                } else {
                    addComment(etHomeReplyDialog, range, homeReplyView);
                }
                // The dialog closes as soon as the request is started. The callback still holds
                // the EditText and reads and clears it later.
                isSendDismiss = true;
                dismiss();
                break;

        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sends the text as a comment on the item, using the item's data id as the target, the
     * entity's biz value, and type + 1 as the visibility code. On success it builds a level-1
     * entry from the server's id and nickname plus the locally stored user id. It puts that entry
     * at the head of the comment list and raises the item's comment count by one.
     */
    private void addComment(final EditText editText, final int type, final HomeReplyView homeReplyView) {
        String targetId = homeReplyView.getReplyViewEntity().getListBean().getDataDto().getId() + "";
        String content = editText.getText().toString();
        String biz = homeReplyView.getReplyViewEntity().getBiz() + "";
        OkHttpTools.addComment(targetId, content, biz, (type + 1) + "", "", false, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                CommentBackBean commentBackBean = (CommentBackBean) object;
                HomeBean.ListBean.CommentListBean commentListBean = new HomeBean.ListBean.CommentListBean();
                commentListBean.setContent(editText.getText().toString());
                commentListBean.setCommentId(commentBackBean.getId());
                commentListBean.setLevel(1);
                // Falls back to 0 when no "user_id" is stored.
                commentListBean.setUserId(SharedPrefUtil.getInt(getContext(), "user_id", 0));
                commentListBean.setNickname(commentBackBean.getNickname());
                commentListBean.setType(type + 1);
                homeReplyView.getReplyViewEntity().getListBean().getCommentList().add(0, commentListBean);

                homeReplyView.getReplyViewEntity().getListBean().getDataDto().setCommentNum(homeReplyView.getReplyViewEntity().getListBean().getDataDto().getCommentNum() + 1);
                editText.setText("");
                // A position of -1 means there is no list row to update, so only the detail
                // refresh event is posted. Otherwise the updated bean, its position, the detail
                // flag and the search type are posted first.
                if (homeReplyView.getReplyViewEntity().getNewsomethingPosition() != -1) {
                    EventBus.getDefault().post(new SomethingNewCommentEvent(homeReplyView.getReplyViewEntity().getListBean()
                            , homeReplyView.getReplyViewEntity().getNewsomethingPosition()
                            , homeReplyView.getReplyViewEntity().isDetail()
                            , homeReplyView.getReplyViewEntity().getSearchType()));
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

    /**
     * Sends the text as a reply to the entity's comment; a replyId of 0 is sent as an empty string
     * and any other value as its digits. On success the new entry keeps the parent's comment id
     * and takes the server's id as its replyId. It also records the parent's type, user id and
     * nickname as its target.
     */
    private void addReply(final EditText editText, final int type, final HomeReplyView homeReplyView) {
        String commentId = homeReplyView.getReplyViewEntity().getCommentListBean().getId() + "";
        String content = editText.getText().toString();
        int replyId = homeReplyView.getReplyViewEntity().getCommentListBean().getReplyId();
        OkHttpTools.addReply(commentId, content, (type + 1) + "", replyId == 0 ? "" : replyId + "", "", false, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                CommentBackBean commentBackBean = (CommentBackBean) object;
                HomeBean.ListBean.CommentListBean commentListBean = new HomeBean.ListBean.CommentListBean();
                commentListBean.setContent(editText.getText().toString());
                commentListBean.setCommentId(homeReplyView.getReplyViewEntity().getCommentListBean().getCommentId());
                commentListBean.setReplyId(commentBackBean.getId());
                // One level below the parent: a reply to a level-1 comment is level 2, and a reply
                // to that is level 3.
                commentListBean.setLevel(homeReplyView.getReplyViewEntity().getCommentListBean().getLevel() + 1);
                commentListBean.setUserId(SharedPrefUtil.getInt(getContext(), "user_id", 0));
                commentListBean.setNickname(commentBackBean.getNickname());
                commentListBean.setType(type + 1);
                commentListBean.setToType(homeReplyView.getReplyViewEntity().getCommentListBean().getType());
                commentListBean.setToUserId(homeReplyView.getReplyViewEntity().getCommentListBean().getUserId());
                commentListBean.setToNickname(homeReplyView.getReplyViewEntity().getCommentListBean().getNickname());
                // Unlike a new comment, a reply is appended at the end of the list. The comment
                // count still rises by one.
                homeReplyView.getReplyViewEntity().getListBean().getCommentList().add(commentListBean);

                homeReplyView.getReplyViewEntity().getListBean().getDataDto().setCommentNum(homeReplyView.getReplyViewEntity().getListBean().getDataDto().getCommentNum() + 1);
                editText.setText("");
                if (homeReplyView.getReplyViewEntity().getNewsomethingPosition() != -1) {
                    EventBus.getDefault().post(new SomethingNewCommentEvent(homeReplyView.getReplyViewEntity().getListBean()
                            , homeReplyView.getReplyViewEntity().getNewsomethingPosition()
                            , homeReplyView.getReplyViewEntity().isDetail()
                            , homeReplyView.getReplyViewEntity().getSearchType()));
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
