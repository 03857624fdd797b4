/*
 * Shows a post's comments in a bottom sheet and lets the user add comments and replies, attach an
 * uploaded picture or an emoticon, delete entries and start a report. setRvComment loads a
 * ListBean into the adapter. The header button and item taps open one shared reply dialog, whose
 * comment and reply overrides send the text to the server. On success they build the new entry
 * locally, insert it after a short delay and post a VideoCommentEvent carrying the new list size.
 * Image state (commentImg, compressPath, width, height, isEmoticon) is filled by setImage or by
 * onActivityResult after a picker upload, read by the next send, then cleared.
 */
package com.soldato.myapplication.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.VideoCommentAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChooseEmoticonEvent;
import com.soldato.myapplication.beans.eventbus_bean.VideoCommentEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.NewSomethingHomeReplyDialog;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentView {
    private final Activity context;
    private final BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    /**
     * Holds the list on screen; after a send its size becomes the count shown in the label and in
     * the posted event.
     */
    private VideoCommentAdapter adapter;
    private Fragment fragment;
    /**
     * Built on the first long press by a logged-in user and reused for every later one.
     */
    private DeleteCopyPopWindow homeCopyPopWindow;
    private ReportView reportView;
    private NewSomethingHomeReplyDialog replyDialog;
    /**
     * Scrolling is switched off while a send is in flight and back on after the delayed insert, or
     * at once on error or failure.
     */
    private ScrollLinearLayoutManager manager;
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    /**
     * commentImg is the value sent with the request: the server's file name after an upload, or
     * the emoticon value. compressPath is the local path used for the preview and stored on the
     * new entry. A send that lands, or clearImg, resets both to empty.
     */
    private String commentImg = "", compressPath = "";
    /**
     * Pixel size of the picked image, copied into the new entry's image info; setImage sets both
     * to 0 for an emoticon.
     */
    private int height, width;
    /**
     * Sent with the request alongside commentImg. setImage sets it, and a finished upload, a
     * landed send or clearImg clears it.
     */
    private boolean isEmoticon = false;
    /**
     * The post on display, set only by setRvComment; comment() and the long-press handler
     * dereference it, so setRvComment must run before the user can tap them.
     */
    private ListBean listBean;


    public VideoCommentView(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;

        bottomSheetDialog = new BottomSheetDialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_comment, null);
        // Binding has to happen before initView, which uses rvComment right away.
        ButterKnife.bind(this, view);
        bottomSheetDialog.setContentView(view);
        // ADJUST_NOTHING keeps the sheet from being resized or pushed up when the keyboard opens.
        bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initView();
    }

    private void initView() {
        manager = new ScrollLinearLayoutManager(context);
        rvComment.setLayoutManager(manager);
        adapter = new VideoCommentAdapter();
        adapter.setOnCommentClickListener(new VideoCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position) {
                // A tap puts the reply dialog in reply mode for the tapped entry and titles it
                // with that entry's author nickname.
                if (replyDialog == null) return;
                ListBean.CommentListBean commitBean = adapter.getItem(position);
                replyDialog.initReply(listBean, commitBean, position, true);
                replyDialog.show(commitBean.getNickname());
            }

            @Override
            public void onCommentLongClick(final int position, int x, int y, final ListBean.CommentListBean commentLongBean) {
                // Visitors get no popup. Both checks compare against the stored user_id, which
                // reads as 0 when none is stored.
                if (!PermissionUtil.isVisitor(context)) {
                    final boolean self = commentLongBean.getUserId() == SharedPrefUtil.getInt(context, "user_id", 0);
                    final boolean master = listBean.getDataDto().getUserId() == SharedPrefUtil.getInt(context, "user_id", 0);
                    if (homeCopyPopWindow == null)
                        homeCopyPopWindow = new DeleteCopyPopWindow(context) {
                            @Override
                            public void deleteClick(int positionComment, int positionStatus, final ListBean parentBean, final ListBean.CommentListBean bean) {
                                // Top-level entries (level 1) are deleted by their comment id,
                                // deeper ones by their reply id, and the level goes with the
                                // request.
                                int commentId = bean.getLevel() == 1 ? bean.getCommentId() : bean.getReplyId();
                                deleteComment(parentBean, bean, commentId, bean.getLevel(), positionComment, positionStatus);
                            }

                            @Override
                            public void reportClick(int position) {
                                if (reportView == null)
                                    reportView = new ReportView(context, fragment);
                                // Lazily creates the report view, which the report-image branch of
                                // onActivityResult later writes to.
                                reportView.show(rvComment, 7, position);
                            }
                        };
                    // The popup gets the comment text, whether the viewer wrote the comment or
                    // owns the post, whether the comment is someone else's, and the positions and
                    // beans that come back in deleteClick. It opens 50 above the touch point.
                    homeCopyPopWindow.setStatus(commentLongBean.getContent(), self || master, !self, position, 0, listBean, commentLongBean);
                    homeCopyPopWindow.show(rvComment, x, y - 50);
                }
            }
        });
        rvComment.setAdapter(adapter);
        //评论回复
        replyDialog = new NewSomethingHomeReplyDialog(context, fragment) {
            @Override
            public void comment(final int position, String tabType, final String content, String dataId, final String type, final ListBean shareBean) {
                // Locks the list so it stays put until the result is handled.
                manager.setCanScroll(false);
                // commentImg and isEmoticon are read now, so an upload that finishes after this
                // call is not part of the request.
                OkHttpTools.addComment(tabType, content, dataId, type, commentImg, isEmoticon, new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean bean) {
                        try {
                            // The new entry is built from the server's id and nickname plus the
                            // stored user id and avatar, not by reloading the list. A new comment
                            // is always level 1, and its comment id is the one the server
                            // returned.
                            final ListBean.CommentListBean commentListBean = new ListBean.CommentListBean();
                            commentListBean.setContent(content);
                            commentListBean.setCommentId(bean.getId());
                            commentListBean.setLevel(1);
                            commentListBean.setUserId(SharedPrefUtil.getInt(App.applicationContext, "user_id", 0));
                            commentListBean.setNickname(bean.getNickname());
                            // type must be numeric text; if parsing fails, the catch below skips
                            // the insert.
                            commentListBean.setType(Integer.parseInt(type));
                            commentListBean.setAvatar(SharedPrefUtil.getString(context, "key_avatar", ""));
                            commentListBean.setFiles(compressPath);
                            commentListBean.setSourceImgs(compressPath);
                            List<ListBean.CommentListBean.ImageInfosBean> imageInfos = new ArrayList<>();
                            ListBean.CommentListBean.ImageInfosBean imageInfoBean = new ListBean.CommentListBean.ImageInfosBean();
                            imageInfoBean.setWidth(width);
                            imageInfoBean.setLength(height);
                            imageInfos.add(imageInfoBean);
                            commentListBean.setImageInfos(imageInfos);
                            isEmoticon = false;
                            // The post's own counter goes up at once, before the delayed insert.
                            ListBean.DataDtoBean dataDto = shareBean.getDataDto();
                            dataDto.setCommentNum(dataDto.getCommentNum() + 1);

                            if (adapter == null) return;
                            // The insert runs 500 ms later on the list's handler. The finally
                            // block turns scrolling back on even if the insert throws.
                            rvComment.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        adapter.addData(commentListBean);
                                        rvComment.scrollToPosition(0);
                                        // The label is taken from the list size. Example: 5
                                        // entries before, 6 after, so the label reads "6条评论" and
                                        // the event carries 6.
                                        int size = adapter.getData().size();
                                        tvCommentNum.setText(size + "条评论");
                                        // Clears the attachment so the next send does not repeat
                                        // it.
                                        commentImg = "";
                                        compressPath = "";
                                        //通知评论数更新
                                        EventBus.getDefault().post(new VideoCommentEvent(size));
                                        if (replyDialog != null) {
                                            replyDialog.clearEdittext();
                                            // Inside this anonymous subclass, dismiss() refers to
                                            // the reply dialog's own method, since the enclosing
                                            // class declares none, so the comment sheet stays
                                            // open.
                                            dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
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
                        // On error or failure only scrolling is restored. The typed text and the
                        // image state are left in place for another try.
                        if (manager != null)
                            manager.setCanScroll(true);
                    }

                    @Override
                    public void onFailed() {
                        if (manager != null)
                            manager.setCanScroll(true);
                    }
                });

            }

            @Override
            public void reply(final int position, String tabType, final String content, final String type, final String dataId, final ListBean shareBean, final ListBean.CommentListBean commitBean) {
                manager.setCanScroll(false);
                OkHttpTools.addReply(tabType, content, type, dataId, commentImg, isEmoticon, new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean bean) {
                        // The reply keeps its parent's comment id, so deleting the top-level
                        // comment also removes it. Its level is one more than the parent's, and
                        // the to-fields record the user being answered.
                        final ListBean.CommentListBean replyCommentListBean = new ListBean.CommentListBean();
                        replyCommentListBean.setContent(content);
                        replyCommentListBean.setCommentId(commitBean.getCommentId());
                        replyCommentListBean.setReplyId(bean.getId());
                        replyCommentListBean.setLevel(commitBean.getLevel() + 1);
                        replyCommentListBean.setUserId(SharedPrefUtil.getInt(App.applicationContext, "user_id", 0));
                        replyCommentListBean.setNickname(bean.getNickname());
                        replyCommentListBean.setAvatar(SharedPrefUtil.getString(context, "key_avatar", ""));
                        // This parse is not inside a try, so type must be numeric text here.
                        replyCommentListBean.setType(Integer.parseInt(type));
                        replyCommentListBean.setToType(commitBean.getType());
                        replyCommentListBean.setToUserId(commitBean.getUserId());
                        replyCommentListBean.setToNickname(commitBean.getNickname());
                        replyCommentListBean.setFiles(compressPath);
                        replyCommentListBean.setSourceImgs(compressPath);
                        List<ListBean.CommentListBean.ImageInfosBean> imageInfos = new ArrayList<>();
                        ListBean.CommentListBean.ImageInfosBean imageInfoBean = new ListBean.CommentListBean.ImageInfosBean();
                        imageInfoBean.setWidth(width);
                        imageInfoBean.setLength(height);
                        imageInfos.add(imageInfoBean);
                        replyCommentListBean.setImageInfos(imageInfos);
                        ListBean.DataDtoBean dataDto = shareBean.getDataDto();
                        dataDto.setCommentNum(dataDto.getCommentNum() + 1);
                        isEmoticon = false;
                        if (adapter == null) return;
                        // Same delayed insert, count update, event and cleanup as in the comment
                        // path.
                        rvComment.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    adapter.addData(replyCommentListBean);
                                    rvComment.scrollToPosition(0);
                                    int size = adapter.getData().size();
                                    tvCommentNum.setText(size + "条评论");
                                    commentImg = "";
                                    compressPath = "";
                                    //通知评论数更新
                                    EventBus.getDefault().post(new VideoCommentEvent(size));
                                    if (replyDialog != null) {
                                        replyDialog.clearEdittext();
                                        dismiss();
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
                        if (manager != null)
                            manager.setCanScroll(true);
                    }

                    @Override
                    public void onFailed() {
                        if (manager != null)
                            manager.setCanScroll(true);
                    }
                });

            }

            @Override
            public void clearImg() {
                commentImg = "";
                compressPath = "";
                isEmoticon = false;
            }
        };
    }

    /**
     * An emoticon replaces any uploaded picture: both image fields take the emoticon value and the
     * size is zeroed, so the new entry's image info reads 0 by 0. The preview shows it right away.
     */
    public void setImage(ChooseEmoticonEvent eventBean) {
        compressPath = eventBean.getEmoticon();
        commentImg = eventBean.getEmoticon();
        height = 0;
        width = 0;
        isEmoticon = true;
        replyDialog.setIvCamera(compressPath);
    }

    public void show() {
        bottomSheetDialog.show();
    }

    /**
     * Replaces the adapter data with the post's comment list. This label counts list entries,
     * while the label after a delete shows the post's stored comment count.
     */
    public void setRvComment(ListBean listBean) {
        if (adapter == null || rvComment == null) return;
        this.listBean = listBean;
        adapter.setNewData(listBean.getCommentList());
        tvCommentNum.setText(listBean.getCommentList().size() + "条评论");
        rvComment.scrollToPosition(0);
    }

    /**
     * Visitors are ignored. Otherwise the dialog opens in new-comment mode at position 0, titled
     * with the post author's nickname.
     */
    @OnClick(R.id.tv_comment)
    void comment() {
        if (PermissionUtil.isVisitor(context)) return;
        if (replyDialog != null) {
            replyDialog.initComment(listBean, 0);
            replyDialog.show(listBean.getDataDto().getNickname());
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        bottomSheetDialog.dismiss();
    }

    /**
     * Handles picker results for two request codes, 188 and 9999. Each needs non-null data and at
     * least one picked item, and only the first item is used. In both branches the upload reports
     * progress on the shared ring bar and shows a toast with the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 评论图片
        if (requestCode == 188 && data != null) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                LocalMedia media = localMedia.get(0);
                height = media.getHeight();
                width = media.getWidth();
                final String path;
                // A GIF is uploaded from its original path; any other picture is uploaded from its
                // compressed copy.
                if (media.getPath().endsWith(".gif")) {
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }
                // The load dialog and its progress bar are created once and shared by both
                // branches.
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(context);
                    View view = loadDialog.getCustomView();
                    TextView tvLoad = (TextView) view.findViewById(R.id.tv_dialog_load);
                    progressBar = (RingProgressBar) view.findViewById(R.id.progress_bar_1);
                    tvLoad.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    File file = new File(path);
                    // Multipart upload with type "comment" and the file under the field name
                    // "mFile".
                    OkHttpTools.post()
                            .url("https://www.app.example/api/v2/static/uploadFile/img")
                            .addParams("type", "comment")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        // An error field of 0 means the upload worked. Any other
                                        // value, a parse exception or a network error only closes
                                        // the dialog, and the old image state is kept.
                                        if (bean.getError() == 0) {
                                            // commentImg takes the server's name while
                                            // compressPath stays local for the preview. On failure
                                            // both keep their previous values.
                                            compressPath = path;
                                            replyDialog.setIvCamera(compressPath);
                                            commentImg = bean.getName();
                                            isEmoticon = false;
                                            ToastUtil.showToast(context, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(context, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        loadDialog.dismiss();
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }

                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    // Scales the progress value by 100, so 0.37 shows as 37 on the
                                    // ring.
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        }

        // 举报图片
        if (requestCode == 9999 && data != null) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                final LocalMedia media = localMedia.get(0);
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(context);
                    View view = loadDialog.getCustomView();
                    TextView tvLoad = (TextView) view.findViewById(R.id.tv_dialog_load);
                    progressBar = (RingProgressBar) view.findViewById(R.id.progress_bar_1);
                    tvLoad.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    File file = new File(media.getCompressPath());
                    OkHttpTools.post()
                            .url("https://www.app.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        if (bean.getError() == 0) {
                                            reportView.setReportImg(media.getCompressPath(), bean.getName());
                                            ToastUtil.showToast(context, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(context, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(context, "图片上传失败，请重试");
                                    }

                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    loadDialog.dismiss();
                    ToastUtil.showToast(context, "图片上传失败，请重试");
                }
            }
        }
    }

    /**
     * Asks the server to delete the entry. Only on success does it change parentBean's list and
     * counter in place and redraw the whole list; on error or failure nothing changes locally.
     */
    private void deleteComment(final ListBean parentBean, final ListBean.CommentListBean commentListBean, int commitId, int level, final int positionComment, final int positionStatus) {
        OkHttpTools.deleteComment(commitId, level, commentListBean.getType(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object bean) {
                ToastUtil.showToast(context, "删除成功");
                // A top-level delete also removes every reply that shares its comment id. The loop
                // runs backward so each removal does not shift entries still to be checked.
                // Example: comment 42 with two replies and a count of 10 removes 3 entries and
                // leaves 7.
                if (commentListBean.getLevel() == 1) {
                    // 一级评论连同其下的回复一起移除
                    int count = 0;
                    List<ListBean.CommentListBean> commentList = parentBean.getCommentList();
                    for (int i = commentList.size() - 1; i >= 0; i--) {
                        if (commentList.get(i).getCommentId() == commentListBean.getCommentId()) {
                            commentList.remove(i);
                            count = count + 1;
                        }
                    }
                    parentBean.getDataDto().setCommentNum(parentBean.getDataDto().getCommentNum() - count);
                } else {
                    // Deeper entries are removed by their list index alone, and the count drops by
                    // one.
                    parentBean.getCommentList().remove(positionComment);
                    parentBean.getDataDto().setCommentNum(parentBean.getDataDto().getCommentNum() - 1);
                }
                // Unlike the send paths, this label comes from the post's stored counter, not from
                // the list size.
                tvCommentNum.setText(parentBean.getDataDto().getCommentNum() + "条评论");
                adapter.notifyDataSetChanged();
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
