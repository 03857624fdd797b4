/*
 * Shows a video's comment list in a dialog anchored to the bottom of the screen, and lets the user
 * post a top-level comment or a reply through a VideoListReplyDialog it owns. setRvComment fills
 * the list and the count label and records the video id. The reply dialog's comment and reply
 * hooks send the text through OkHttpTools. On success they build a local ListBean.CommentListBean,
 * insert it at the top after 500 ms, refresh the count and post a VideoCommentEvent with the new
 * total. Scrolling on the ScrollLinearLayoutManager is switched off while a request runs and
 * switched back on afterwards.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.VideoCommentAdapter;
import com.soldato.myapplication.beans.eventbus_bean.VideoCommentEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.ScrollLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentBottomDialog extends Dialog {

    /**
     * Assigned by ButterKnife.bind in onCreate, so these are null until the dialog has been
     * created.
     */
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    private VideoCommentAdapter adapter;
    /**
     * Video id read from the list data in setRvComment and sent as a string with every new
     * top-level comment; it is 0 until setRvComment succeeds.
     */
    private int id;
    /**
     * Last data passed to setRvComment; comment() reads the author nickname from it, so it must be
     * set before the comment button is tapped.
     */
    private ListBean listBean;
    /**
     * One reply dialog is reused for every comment and reply; initView creates it once.
     */
    private VideoListReplyDialog replyDialog;
    /**
     * Held in a field so the network callbacks below can lock and unlock scrolling.
     */
    private ScrollLinearLayoutManager manager;

    public VideoCommentBottomDialog(Context context) {
        super(context, R.style.no_border_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_comment);
        // Binding must follow setContentView so the layout's views exist; initView depends on
        // rvComment being bound.
        ButterKnife.bind(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Window window = getWindow();
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Bottom gravity, a transparent background and full width make the dialog sit as a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        initView();

    }

    private void initView() {
        manager = new ScrollLinearLayoutManager(getContext());
        rvComment.setLayoutManager(manager);
        adapter = new VideoCommentAdapter();
        // A tap on an item opens the reply dialog aimed at that comment; long clicks do nothing.
        adapter.setOnCommentClickListener(new VideoCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position) {
                // replyDialog is only assigned further down in initView, so a null check guards it
                // here.
                if (replyDialog == null) return;
                ListBean.CommentListBean bean = adapter.getItem(position);
                // true selects reply mode, so the send button in the reply dialog goes to addReply
                // with this bean as the target.
                replyDialog.initReply(bean, true);
                replyDialog.show(bean.getNickname());
            }

            @Override
            public void onCommentLongClick(int position, int commentId, int replyId, ListBean.CommentListBean bean) {

            }
        });
        rvComment.setAdapter(adapter);
        // The anonymous subclass supplies the network side of the reply dialog's abstract comment
        // and reply hooks.
        replyDialog = new VideoListReplyDialog(getContext()) {
            @Override
            public void comment(String content, String userId, String type) {
                // Scrolling stays locked while the request runs; the delayed insert's finally
                // block, onError and onFailed each turn it back on.
                manager.setCanScroll(false);
                // The video id is sent as a string; the userId parameter receives the reply
                // dialog's second argument, which its addComment passes as "3".
                OkHttpTools.addComment("" + id, content, userId, type, "", false, new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean commentBackBean) {
                        try {
                            // The new entry is built locally, as a level-1 item, from the typed
                            // text and the id and nickname returned by the server.
                            ListBean.CommentListBean commentListBean = new ListBean.CommentListBean();
                            commentListBean.setContent(content);
                            commentListBean.setCommentId(commentBackBean.getId());
                            commentListBean.setLevel(1);
                            // The author id comes from the stored "user_id" preference, or 0 when
                            // that preference is absent.
                            commentListBean.setUserId(SharedPrefUtil.getInt(App.applicationContext, "user_id", 0));
                            commentListBean.setNickname(commentBackBean.getNickname());
                            // type is the string the reply dialog built from range + 1, so with
                            // range at 0 it is "1" and parses to 1. A non-numeric value would
                            // throw, be caught below, and the entry would not be added.
                            commentListBean.setType(Integer.parseInt(type));
                            if (adapter == null) return;
                            // The insert runs on the UI thread 500 ms later through the
                            // RecyclerView's message queue.
                            rvComment.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        //修改数据
                                        adapter.addData(0, commentListBean);
                                        // The new entry sits at position 0, so scrolling there
                                        // brings it into view.
                                        rvComment.scrollToPosition(0);
                                        // The label shows the adapter's item count, which includes
                                        // replies added here as separate items. For example, 4
                                        // items before the insert give 5.
                                        int size = adapter.getData().size();
                                        tvCommentNum.setText(size + "条评论");

                                        // Other subscribers learn the new total through EventBus.
                                        EventBus.getDefault().post(new VideoCommentEvent(size));
                                        if (replyDialog != null) {
                                            // The input is cleared only here, after success, so
                                            // the typed text is kept if the request fails.
                                            replyDialog.clearEdittext();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The finally block unlocks scrolling even when the UI
                                        // update throws.
                                        manager.setCanScroll(true);
                                    }

                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError() {
                        // On error the list is unlocked again so it does not stay frozen.
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }
                });
            }

            // This follows the same flow as comment, but the new entry keeps the thread's comment
            // id, takes the server id as its reply id, and records whom it answers.
            @Override
            public void reply(String commentId, String content, String type, String replyId, ListBean.CommentListBean commentListBean) {
                //添加回复
                manager.setCanScroll(false);
                OkHttpTools.addReply(commentId, content, type, replyId, "", false, new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean commentBackBean) {
                        ListBean.CommentListBean commentListBean1 = new ListBean.CommentListBean();
                        commentListBean1.setContent(content);
                        // The parent's comment id is copied, so a later reply to this entry stays
                        // in the same thread.
                        commentListBean1.setCommentId(commentListBean.getCommentId());
                        commentListBean1.setReplyId(commentBackBean.getId());
                        // The level is one deeper than the target's; replying to a level-1 comment
                        // gives level 2.
                        commentListBean1.setLevel(commentListBean.getLevel() + 1);
                        commentListBean1.setUserId(SharedPrefUtil.getInt(App.applicationContext, "user_id", 0));
                        commentListBean1.setNickname(commentBackBean.getNickname());
                        commentListBean1.setType(Integer.parseInt(type));
                        // The to-fields copy the target's type, user id and nickname.
                        commentListBean1.setToType(commentListBean.getType());
                        commentListBean1.setToUserId(commentListBean.getUserId());
                        commentListBean1.setToNickname(commentListBean.getNickname());
                        if (adapter == null) return;
                        // Like new comments, replies are inserted at position 0 rather than under
                        // their parent.
                        rvComment.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //修改数据
                                    adapter.addData(0, commentListBean1);

                                    //刷新
                                    rvComment.scrollToPosition(0);
                                    int size = adapter.getData().size();
                                    tvCommentNum.setText(size + "条评论");

                                    EventBus.getDefault().post(new VideoCommentEvent(size));
                                    if (replyDialog != null) {
                                        replyDialog.clearEdittext();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    manager.setCanScroll(true);
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onError() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }
                });
            }
        };
    }

    /**
     * Replaces the list with the given comments and stores the video id. It does nothing before
     * onCreate has bound the views and built the adapter, and in that case listBean is not stored
     * either.
     */
    public void setRvComment(ListBean listBean) {
        if (adapter == null || rvComment == null) return;
        this.listBean = listBean;
        id = listBean.getDataDto().getId();
        adapter.setNewData(listBean.getCommentList());
        // The count label starts from the size of the incoming comment list.
        tvCommentNum.setText(listBean.getCommentList().size() + "条评论");
        rvComment.scrollToPosition(0);
    }

    @OnClick(R.id.tv_comment)
    void comment() {
        // Visitors, as judged by PermissionUtil.isVisitor, cannot comment; everyone else gets the
        // reply dialog with the video author's nickname as the hint.
        if (!PermissionUtil.isVisitor(getContext()) && replyDialog != null) {
            // A null target with false selects comment mode, so send goes to addComment.
            replyDialog.initReply(null, false);
            replyDialog.show(listBean.getDataDto().getNickname());
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

}
