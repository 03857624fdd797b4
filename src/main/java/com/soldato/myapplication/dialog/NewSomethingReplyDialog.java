/*
 * Bottom dialog for writing either a comment on a post or a reply to a comment, with an emoji
 * panel, a collected-sticker panel, one optional image and a visibility toggle. The host first
 * calls initComment or initReply to set the target, then show or showPhoto. Views exist only after
 * the first show, because onCreate is where ButterKnife binds them. The send button calls
 * addComment or addReply, chosen by isReplay. On success, each builds a local entry, appends it to
 * the post's comment list, bumps the count and posts a NewSomethingCommitEvent on EventBus. Draft
 * text and attachment survive dismissal and are cleared only when the target changes or a send
 * succeeds.
 */
package com.soldato.myapplication.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.EmoticonManageActivity;
import com.soldato.myapplication.beans.eventbus_bean.NewSomethingCommitEvent;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.rongIm.CollectEmoticon;
import com.soldato.myapplication.widget.rongIm.VerticalEmojiTab;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.emoticon.IEmojiItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NewSomethingReplyDialog extends Dialog {

    @BindView(R.id.et_home_reply_dialog)
    EditText etHomeReplyDialog;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.vp_emoji)
    ViewPager viewPager;
    @BindView(R.id.iv_emoticon)
    ImageView ivEmoticon;
    @BindView(R.id.iv_collect)
    TextView ivCollect;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.fl_emoticon)
    FrameLayout flEmoticon;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckBox;
    /**
     * Host activity, used for Glide requests, the picture picker, toasts and runOnUiThread; it is
     * also checked with isDestroyed before async UI work.
     */
    private Activity activity;
    /**
     * True when the send button should call addReply, false for addComment; set by initReply and
     * initComment.
     */
    private boolean isReplay;
    /**
     * Visibility value sent to the server as a string and stored on the local entry as its type.
     * It is 1 normally and 3 when the checkbox is selected or forced on by show.
     */
    private int range = 1;
    //创建布尔类型的变量，用于判断键盘是否打开
    private boolean isKeyBoardShow = true;
    /**
     * Read by the show listener; when true, the emoji panel opens instead of the keyboard once the
     * dialog appears.
     */
    private boolean isShowEmoji;
    /**
     * Comment being replied to. addReply and the reply branch of show dereference it, so initReply
     * must run before a reply is shown or sent.
     */
    private ListBean.CommentListBean commitBean;
    /**
     * Adapter position of the post in the host list, passed back through NewSomethingCommitEvent
     * so the host can refresh that row.
     */
    private int position;
    /**
     * Post being commented on. Its DataDto supplies the post id and the author id, and its comment
     * list receives the new local entry on success.
     */
    private ListBean shareBean;
    /**
     * Attachment name sent to the server. For a sticker it equals the image URL; it is empty when
     * nothing is attached.
     */
    private String name = "";
    /**
     * Local path or URL of the attached image. It is empty when none is attached, and is copied
     * into the new entry's files and source images.
     */
    private String path = "";
    /**
     * Pixel size of the attached image as given to setIvCamera, stored in the ImageInfosBean of a
     * new comment.
     */
    private int height = 0, width = 0;
    /**
     * Tells the server the attachment is a collected sticker rather than a picked photo. Only the
     * sticker click path sets it to true.
     */
    private boolean isEmoticon = false;
    /**
     * Passed through unchanged to every posted event so receivers can tell which kind of screen
     * opened the dialog.
     */
    private boolean isOther;
    /**
     * When false, the checkbox click only shows a toast and range stays as show set it.
     */
    private boolean isCanCheck = true;

    /**
     * Uses the HomeReplyDialogTheme style. The Activity is kept separately because Glide and
     * PictureSelector need it rather than the themed context.
     */
    public NewSomethingReplyDialog(@NonNull Activity context, boolean isOther) {
        super(context, R.style.HomeReplyDialogTheme);
        this.activity = context;
        this.isOther = isOther;
    }

    /**
     * 初始化回复
     */
    public void initReply(ListBean shareBean, ListBean.CommentListBean commitBean, int position, boolean isReplay) {
        // The draft is dropped only when a previous target exists and differs by comment id or
        // user id. Reopening on the same comment keeps the half-written text and image.
        if (this.commitBean != null && (this.commitBean.getCommentId() != commitBean.getCommentId()
                || this.commitBean.getUserId() != commitBean.getUserId())) {
            clear();
            etHomeReplyDialog.setText("");
        }
        this.commitBean = commitBean;
        this.shareBean = shareBean;
        this.position = position;
        this.isReplay = isReplay;
    }

    /**
     * 初始化评论
     */
    public void initComment(ListBean shareBean, int position, boolean isReplay) {
        // Same rule as initReply, keyed on the post id: switching to another post clears text and
        // attachment, while the same post keeps the draft. This compares only shareBean, so a
        // comment draft left over from a reply on the same post is kept.
        if (this.shareBean != null && this.shareBean.getDataDto().getId() != shareBean.getDataDto().getId()) {
            clear();
            etHomeReplyDialog.setText("");
        }
        this.shareBean = shareBean;
        this.position = position;
        this.isReplay = isReplay;
    }

    /**
     * 显示回复框，可直接展开表情面板
     */
    public void show(String name, boolean isShowEmoji) {
        // show() comes first so that on the first call onCreate binds the views used below.
        show();
        String hintText = "回复 " + name;
        etHomeReplyDialog.setHint(hintText);
        this.isShowEmoji = isShowEmoji;
        // If the stored IS_CAN_SECRET flag is false, the checkbox row is hidden and range is reset
        // to 1 before any of the author checks.
        boolean canSecret = SharedPrefUtil.getBoolean(getContext(), "IS_CAN_SECRET", true);
        if (!canSecret) {
            llCheckBox.setVisibility(View.GONE);
            range = 1;
            return;
        }
        // toId is the post author. The branches below compare it with the stored user_id, which is
        // 0 when absent, and with the replied comment's user.
        int toId = shareBean.getDataDto().getUserId();
        // Example: the current user owns the post and replies to a comment of type 3. Then the row
        // shows, the box is selected, range is 3 and isCanCheck is false, so the reply stays at 3.
        // A type-1 comment instead gives an unselected, toggleable box with range 1.
        if (isReplay) {
            if (toId == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                llCheckBox.setVisibility(View.VISIBLE);
                tvType.setText("私密回复");
                if (commitBean.getType() == 3) {
                    isCanCheck = false;
                    range = 3;
                    checkbox.setSelected(true);
                } else {
                    isCanCheck = true;
                    range = 1;
                    checkbox.setSelected(false);
                }
            } else if (toId == commitBean.getUserId()) {
                llCheckBox.setVisibility(View.VISIBLE);
                tvType.setText("仅楼主可见");
                if (commitBean.getType() == 3) {
                    isCanCheck = false;
                    range = 3;
                    checkbox.setSelected(true);
                } else {
                    isCanCheck = true;
                    range = 1;
                    checkbox.setSelected(false);
                }
            } else {
                // A reply between two users who are not the author gets no toggle and always goes
                // out with range 1.
                llCheckBox.setVisibility(View.GONE);
                isCanCheck = false;
                range = 1;
                checkbox.setSelected(false);
            }
        } else {
            // The author commenting on their own post gets no toggle. Every other user may tick
            // the box to send range 3.
            if (toId == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                llCheckBox.setVisibility(View.GONE);
                isCanCheck = false;
                range = 1;
                checkbox.setSelected(false);
            } else {
                llCheckBox.setVisibility(View.VISIBLE);
                tvType.setText("仅楼主可见");
                isCanCheck = true;
                range = 1;
                checkbox.setSelected(false);
            }
        }
    }

    /**
     * 图片
     */
    public void showPhoto(String name) {
        // Opens the picker right away. The chosen image is returned to the host activity under
        // request code 188, and setIvCamera is the public way to place it into this dialog.
        show();
        // The name is concatenated into HTML and shown in blue through Html.fromHtml, unlike the
        // plain hint in show.
        String hintText = "回复给<font color='#1177F4'>@" + name + "</font>";
        etHomeReplyDialog.setHint(Html.fromHtml(hintText));
        // The show listener reads this flag, so it is cleared to keep the emoji panel closed while
        // the picker is open.
        isShowEmoji = false;
        camera();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_reply);
        ButterKnife.bind(this);
        // Send starts disabled; the TextWatcher below enables it only once the text has non-blank
        // content.
        tvSend.setEnabled(false);
        // The width and height are written into the window's attributes object so the dialog spans
        // the screen width at the bottom with content height.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The plain emoji tab matches page 0, which the ViewPager shows first.
        ivEmoticon.setSelected(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each dismissal resets to keyboard mode and hides the panel, so the next show
                // starts from the keyboard unless isShowEmoji asks otherwise.
                isKeyBoardShow = true;
                ivEmoji.setBackgroundResource(R.mipmap.icon_emji);
                flEmoticon.setVisibility(View.GONE);
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (isShowEmoji) {
                    // The panel opens 300 ms after showing, the keyboard is hidden, and the panel
                    // is made visible 200 ms later. The delays let the keyboard close before the
                    // panel takes its place.
                    flEmoticon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftInputUtil.hideSoftInput(getContext(), flEmoticon);
                            flEmoticon.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isKeyBoardShow = false;
                                            flEmoticon.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }, 200);
                        }
                    }, 300);
                }
            }
        });

        etHomeReplyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field brings the keyboard back, so the panel is hidden and the
                // mode flag is updated to match.
                isKeyBoardShow = true;
                flEmoticon.setVisibility(View.GONE);
            }
        });
        etHomeReplyDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. An image or sticker alone therefore cannot
                // be sent without some text.
                if (etHomeReplyDialog.getText().toString().trim().equals("")) {
                    tvSend.setEnabled(false);
                    tvSend.setSelected(false);
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setSelected(true);
                }
            }
        });
        // throttleFirst drops further taps within 1000 ms of an accepted one, so a double tap
        // sends only once.
        RxView.clicks(tvSend)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        isKeyBoardShow = false;
                        flEmoticon.setVisibility(View.GONE);
                        // The dialog is dismissed right after the request starts, not after the
                        // response. Clearing the draft and updating the list happen later in the
                        // success callback.
                        if (isReplay) addReply();
                        else addComment();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        viewPager.setAdapter(new EmojiPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the two tab icons in step when the user swipes between pages instead of
                // tapping the tabs.
                ivEmoticon.setSelected(position == 0);
                ivCollect.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_collect)
    void collect() {
        viewPager.setCurrentItem(1);
        ivCollect.setSelected(true);
        ivEmoticon.setSelected(false);
    }

    @OnClick(R.id.checkbox)
    void checkbox(){
        // Locked when show found a type-3 comment, in which case the reply must stay private.
        if (!isCanCheck){
            ToastUtil.showToast(activity,"本条仅限【私密回复】");
            return;
        }
        // Toggles the selection and derives range from it: selected gives 3, unselected gives 1.
        checkbox.setSelected(!checkbox.isSelected());
        if (checkbox.isSelected()) {
            range = 3;
        } else {
            range = 1;
        }
    }

    @OnClick(R.id.iv_emoticon)
    void emoticon() {
        viewPager.setCurrentItem(0);
        ivCollect.setSelected(false);
        ivEmoticon.setSelected(true);
    }

    @OnClick(R.id.iv_emoji)
    void emoji() {
        // Toggles between keyboard and emoji panel; isKeyBoardShow records which one is meant to
        // be visible. Going to the panel hides the keyboard first and shows the panel 200 ms
        // later. The icon switches to a keyboard glyph to show that the next tap goes back.
        if (isKeyBoardShow) {
            ivEmoji.setBackgroundResource(R.mipmap.icon_something_keyborad);
            SoftInputUtil.hideSoftInput(getContext(), flEmoticon);
            flEmoticon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isKeyBoardShow = false;
                            flEmoticon.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 200);
        } else {
            //收起表情面板并显示键盘
            ivEmoji.setBackgroundResource(R.mipmap.icon_emji);
            // Going back hides the panel after 200 ms and requests the keyboard 250 ms after that,
            // so the two never appear together.
            flEmoticon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isKeyBoardShow = true;
                            flEmoticon.setVisibility(View.GONE);
                            flEmoticon.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SoftInputUtil.showSoftInput(getContext());
                                }
                            }, 250);
                        }
                    });
                }
            }, 200);
        }
    }

    @OnClick(R.id.iv_camera)
    void camera() {
        // Single-image gallery with camera capture, GIFs allowed, compression on and no cropping.
        // The result is delivered to the activity with request code 188; the video settings have
        // no effect because only images are offered.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .glideOverride(160, 160)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoQuality(1)
                .videoMaxSecond(500)
                .videoMinSecond(1)
                .recordVideoSecond(60)
                .forResult(188);
    }

    @OnClick(R.id.iv_clear)
    void clear() {
        // Resets the attachment fields and puts the placeholder picture back into the image slot.
        // initReply, initComment and the iv_clear button all use it.
        path = "";
        name = "";
        isEmoticon = false;
        Glide.with(activity).asBitmap()
                .load(R.mipmap.icon_pic).apply(new RequestOptions().centerCrop()).into(ivCamera);
        ivClear.setVisibility(View.GONE);
    }

    /**
     * Note the parameter order: height comes before width. Any picked file also resets isEmoticon
     * to false, so the sticker path must set it afterwards.
     */
    public void setIvCamera(String path, String name, int h, int w) {
        this.path = path;
        this.name = name;
        this.isEmoticon = false;
        this.width = w;
        this.height = h;
        Glide.with(activity).asBitmap()
                .load(path).apply(new RequestOptions().centerCrop()).into(ivCamera);
        ivClear.setVisibility(View.VISIBLE);
        // If the user was in keyboard mode before picking, the keyboard is requested again.
        // Picking from the gallery or camera left the dialog, so it needs to come back.
        if (isKeyBoardShow)
            SoftInputUtil.showSoftInput(getContext());
    }

    /**
     * Every value the callback needs is copied into locals before the request. A later initComment
     * that retargets the dialog while the request is in flight does not change what is added to
     * the list.
     */
    private void addComment() {
        if (shareBean == null) {
            ToastUtil.showToast(getContext(), "评论出错，请刷新后重试");
            return;
        }
        ListBean.DataDtoBean dataDto = shareBean.getDataDto();
        String somethingId = dataDto.getId() + "";
        String content = etHomeReplyDialog.getText().toString();
        String sentPath = path;
        ListBean sentBean = shareBean;
        int sentPosition = position;
        // Post id, text, post type, range, attachment name and sticker flag go to the server. The
        // local path and the image size are used only for the locally built entry.
        OkHttpTools.addComment(somethingId, content, shareBean.getType() + "", range + "", name, isEmoticon,
                new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean bean) {
                        // A top-level entry (level 1) is built from the response's id and nickname
                        // plus the stored user id and avatar. The view can then show the comment
                        // without refetching.
                        ListBean.CommentListBean newComment = new ListBean.CommentListBean();
                        newComment.setContent(content);
                        newComment.setCommentId(bean.getId());
                        newComment.setLevel(1);
                        newComment.setUserId(SharedPrefUtil.getInt(getContext(), "user_id", 0));
                        newComment.setAvatar(SharedPrefUtil.getString(getContext(), "key_avatar", ""));
                        newComment.setNickname(bean.getNickname());
                        newComment.setType(range);
                        newComment.setFiles(sentPath);
                        newComment.setSourceImgs(sentPath);
                        List<ListBean.CommentListBean.ImageInfosBean> list = new ArrayList<>();
                        ListBean.CommentListBean.ImageInfosBean imageInfosBean = new ListBean.CommentListBean.ImageInfosBean();
                        // One ImageInfosBean is always added, even without an attachment, in which
                        // case it carries the last stored size.
                        imageInfosBean.setLength(height);
                        imageInfosBean.setWidth(width);
                        list.add(imageInfosBean);
                        newComment.setImageInfos(list);
                        sentBean.getCommentList().add(newComment);
                        // The post's comment count is incremented locally to match the appended
                        // entry.
                        dataDto.setCommentNum(dataDto.getCommentNum() + 1);
                        etHomeReplyDialog.setText("");
                        // The event carries the position and updated post captured at send time,
                        // so the host can refresh that row.
                        NewSomethingCommitEvent event = new NewSomethingCommitEvent(sentPosition);
                        event.setShareBean(sentBean);
                        event.setOther(isOther);
                        event.setDetails(true);
                        event.setNotifyHome(true);
                        event.setSomethingId(dataDto.getId());
                        EventBus.getDefault().post(event);
                        path = "";
                        name = "";
                        isEmoticon = false;
                        // Glide.with throws on a destroyed activity, so the placeholder reset is
                        // skipped when the response arrives after the host has closed.
                        if (activity.isDestroyed()) return;
                        Glide.with(activity).asBitmap()
                                .load(R.mipmap.icon_pic).apply(new RequestOptions().centerCrop()).into(ivCamera);
                        ivClear.setVisibility(View.GONE);
                    }

                    // Failure and error leave the draft fields untouched, but the dialog has
                    // already been dismissed by the send handler.
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private void addReply() {
        if (shareBean == null) {
            ToastUtil.showToast(getContext(), "评论出错，请刷新后重试");
            return;
        }
        // Unlike addComment, this snapshots only the target comment, text and path. shareBean and
        // position are read from the fields when the response arrives.
        String commitId;
        commitId = commitBean.getCommentId() + "";
        String content = etHomeReplyDialog.getText().toString();
        String sentPath = path;
        ListBean.CommentListBean target = commitBean;
        int replyId;
        // A replyId of 0 is sent as an empty string, a nonzero one as its decimal text.
        replyId = commitBean.getReplyId();
        OkHttpTools.addReply(commitId, content, range + "", replyId == 0 ? "" : replyId + "", name, isEmoticon,
                new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean bean) {
                        ListBean.CommentListBean newReply = new ListBean.CommentListBean();
                        newReply.setContent(content);
                        // The reply keeps the target's commentId so it groups under the same
                        // thread. Its own server id goes into replyId, and its level is one
                        // deeper: replying to a level-1 comment gives level 2.
                        newReply.setCommentId(target.getCommentId());
                        newReply.setReplyId(bean.getId());
                        newReply.setLevel(target.getLevel() + 1);
                        newReply.setUserId(SharedPrefUtil.getInt(getContext(), "user_id", 0));
                        newReply.setAvatar(SharedPrefUtil.getString(getContext(), "key_avatar", ""));
                        newReply.setNickname(bean.getNickname());
                        newReply.setType(range);
                        // The target's type, user and nickname are copied so the entry can show
                        // whom it answers.
                        newReply.setToType(target.getType());
                        newReply.setToUserId(target.getUserId());
                        newReply.setToNickname(target.getNickname());
                        newReply.setFiles(sentPath);
                        newReply.setSourceImgs(sentPath);
                        shareBean.getCommentList().add(newReply);
                        ListBean.DataDtoBean dataDto = shareBean.getDataDto();
                        dataDto.setCommentNum(dataDto.getCommentNum() + 1);
                        NewSomethingCommitEvent event = new NewSomethingCommitEvent(position);
                        // Marked as a reply so receivers can tell it apart from a new top-level
                        // comment.
                        event.setReply(true);
                        event.setShareBean(shareBean);
                        event.setOther(isOther);
                        event.setDetails(true);
                        event.setNotifyHome(true);
                        event.setSomethingId(dataDto.getId());
                        EventBus.getDefault().post(event);
                        etHomeReplyDialog.setText("");
                        path = "";
                        name = "";
                        isEmoticon = false;
                        // Same destroyed-activity guard as in addComment before touching Glide.
                        if (activity.isDestroyed()) return;
                        Glide.with(activity).asBitmap()
                                .load(R.mipmap.icon_pic).apply(new RequestOptions().centerCrop()).into(ivCamera);
                        ivClear.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Two fixed pages: page 0 is the plain emoji grid and page 1 the collected stickers. The tab
     * icons and collect/emoticon use these indexes.
     */
    private class EmojiPagerAdapter extends PagerAdapter {

        EmojiPagerAdapter() {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            if (position == 0) {
                VerticalEmojiTab tab = new VerticalEmojiTab();
                view = tab.obtainTabPager(getContext());
                tab.setOnItemClickListener(new IEmojiItemClickListener() {
                    @Override
                    public void onEmojiClick(String emoji) {
                        // A lone U+FE0F code point from the grid is replaced with U+2764 before
                        // insertion.
                        if (emoji != null && emoji.equals("\uFE0F")) {
                            emoji = "\u2764";
                        }
                        // The emoji is inserted at the cursor's start position in the current
                        // text, not appended at the end.
                        int index = etHomeReplyDialog.getSelectionStart();
                        Editable editable = etHomeReplyDialog.getText();
                        editable.insert(index, emoji);
                    }

                    @Override
                    public void onDeleteClick() {
                        // Only a key-down DEL is dispatched, so the field deletes one character
                        // before the cursor as a physical backspace would.
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        etHomeReplyDialog.dispatchKeyEvent(event);
                    }
                });
            } else {
                CollectEmoticon collectEmoticon = new CollectEmoticon();
                collectEmoticon.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EmoticaonBean emoticaonBean = (EmoticaonBean) adapter.getData().get(position);
                        // An item named "add" opens the sticker manager with the current list. It
                        // is started from the application context, which requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (emoticaonBean.getName() != null && emoticaonBean.getName().equals("add")) {
                            Intent intent = new Intent();
                            intent.setClass(App.applicationContext, EmoticonManageActivity.class);
                            intent.putExtra("emoticon", (Serializable) collectEmoticon.getList());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.applicationContext.startActivity(intent);
                        } else {
                            String URL = emoticaonBean.getImg();
                            // The sticker URL serves as both path and name. The dialog's current
                            // height and width are passed back unchanged, because a sticker
                            // carries no size here.
                            setIvCamera(URL, URL, NewSomethingReplyDialog.this.height, NewSomethingReplyDialog.this.width);
                            // Must follow setIvCamera, which resets isEmoticon to false.
                            isEmoticon = true;
                        }
                    }
                });
                view = collectEmoticon.obtainTabPager(getContext());
            }
            // The page view is added to the container and returned as its key; isViewFromObject
            // relies on that key being the view itself.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added; the object is that same view.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the index-0 and index-1 branches in instantiateItem.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the view itself, so identity comparison is
            // enough.
            return view == object;
        }
    }

}
