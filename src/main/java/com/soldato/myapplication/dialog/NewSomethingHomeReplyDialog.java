/*
 * Bottom dialog for writing a comment on a feed post or a reply to one of its comments. It can
 * also attach one image, insert emoji or collected emoticons from a two-page pager, and mark the
 * text private. A caller first stores the target with initComment or initReply, then calls
 * show(name). show decides from a stored preference and user ids whether the privacy row appears
 * and what range starts at. The throttled send button goes to addComment or addReply. These turn
 * the stored beans, text and range into strings for the abstract comment and reply methods, while
 * clearImg lets a subclass drop its stored image. isKeyBoardShow, range and isCanCheck are shared
 * by the click handlers and decide how the next tap behaves.
 */
package com.soldato.myapplication.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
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
import com.soldato.myapplication.beans.eventbus_bean.ChooseEmoticonEvent;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.rongIm.CollectEmoticon;
import com.soldato.myapplication.widget.rongIm.VerticalEmojiTab;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.emoticon.IEmojiItemClickListener;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页动态 评论后回复
 */
public abstract class NewSomethingHomeReplyDialog extends Dialog {
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.vp_emoji)
    ViewPager viewPager;
    @BindView(R.id.fl_emoticon)
    FrameLayout flEmoticon;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckBox;
    @BindView(R.id.iv_emoticon)
    ImageView ivEmoticon;
    @BindView(R.id.iv_collect)
    TextView ivCollect;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.et_home_reply_dialog)
    EditText etHomeReplyDialog;
    private final Activity activity;
    private final Fragment fragment;
    /**
     * Visibility value sent with each comment or reply: 1 while the privacy checkbox is clear, 3
     * while it is selected; show and checkbox are the only places that change it.
     */
    private int range = 1;
    // 软键盘是否开着
    private boolean isKeyBoardShow = true;
    // 是否可以切换勾选状态
    private boolean isCanCheck = true;
    /**
     * Comment being replied to; set only by initReply and read only when isReplay is true, so
     * after initComment it may still hold an old comment that is ignored.
     */
    private ListBean.CommentListBean commitBean;
    private int position;
    private ListBean shareBean;
    private boolean isReplay;

    public NewSomethingHomeReplyDialog(Activity context, Fragment fragment) {
        super(context, R.style.HomeReplyDialogTheme);
        this.activity = context;
        this.fragment = fragment;
    }

    /**
     * The previous comment is compared by both comment id and user id, and the draft text and
     * image are wiped only when either differs, so reopening on the same comment keeps the unsent
     * draft. The first call never clears because no comment is stored yet.
     */
    public void initReply(ListBean shareBean, ListBean.CommentListBean commitBean, int position, boolean isReplay) {
        // 本地 commitBean 不为空且 不是同一条评论的时候清空输入框
        if (this.commitBean != null && (this.commitBean.getCommentId() != commitBean.getCommentId() || this.commitBean.getUserId() != commitBean.getUserId())) {
            clear();
            etHomeReplyDialog.setText("");
        }
        this.commitBean = commitBean;
        this.shareBean = shareBean;
        this.position = position;
        this.isReplay = isReplay;
    }

    /**
     * Only the post id is compared, so reopening the comment box on the same post keeps the draft;
     * isReplay is forced false so send goes to addComment.
     */
    public void initComment(ListBean shareBean, int position) {
        // 本地 shareBean 不为空且 不是同一条动态的时候清空输入框
        if (this.shareBean != null && this.shareBean.getDataDto().getId() != shareBean.getDataDto().getId()) {
            clear();
            etHomeReplyDialog.setText("");
        }
        this.shareBean = shareBean;
        this.position = position;
        isReplay = false;
    }

    /**
     * show() runs first so that on the first display onCreate has bound the views before the hint
     * and privacy row are touched.
     */
    public void show(String name) {
        this.show();
        String type = "回复 ";
        etHomeReplyDialog.setHint(type + name);
        // When the preference is false the privacy row is hidden and range is fixed at 1, so every
        // message goes out with range 1.
        if (!SharedPrefUtil.getBoolean(getContext(), "IS_CAN_SECRET", true)) {
            llCheckBox.setVisibility(View.GONE);
            range = 1;
            return;
        }
        // shareBean must already be set by initComment or initReply, and commitBean too when
        // isReplay is true, or these reads fail.
        int shareUserId = shareBean.getDataDto().getUserId();
        // Example: the post owner replying to a comment of type 3 sees the row checked and locked
        // with range 3. Anyone replying to a type 1 comment by the post owner gets an unchecked,
        // toggleable row with range 1. A reply to a third user's comment hides the row with range
        // 1.
        if (isReplay) {
            if (shareUserId == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                llCheckBox.setVisibility(View.VISIBLE);
                tvType.setText("私密回复");
                // A type 3 comment forces the reply to stay private: the checkbox is locked
                // selected so checkbox() only shows a toast.
                if (commitBean.getType() == 3) {
                    // 回复私密回复
                    isCanCheck = false;
                    range = 3;
                    checkbox.setSelected(true);

                } else {
                    // 回复公开回复
                    isCanCheck = true;
                    range = 1;
                    checkbox.setSelected(false);
                }
            } else if (shareUserId == commitBean.getUserId()) {
                llCheckBox.setVisibility(View.VISIBLE);
                tvType.setText("仅楼主可见");
                // 回复的是楼主的评论
                if (commitBean.getType() == 3) {
                    // 回复私密回复
                    isCanCheck = false;
                    range = 3;
                    checkbox.setSelected(true);

                } else {
                    // 回复公开回复
                    isCanCheck = true;
                    range = 1;
                    checkbox.setSelected(false);
                }
            } else {
                llCheckBox.setVisibility(View.GONE);
                isCanCheck = false;
                range = 1;
                checkbox.setSelected(false);
            }
        } else {
            // When the post is the user's own, the row is hidden and range stays 1. On someone
            // else's post the row is shown and can be toggled, starting at range 1.
            if (shareUserId == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_reply);
        ButterKnife.bind(this);
        // Send starts disabled and is enabled only by the text watcher below once non-blank text
        // exists.
        tvSend.setEnabled(false);
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Highlights the emoji tab to match the pager's starting page 0.
        ivEmoticon.setSelected(true);
        // Tapping the field brings the keyboard back, so the emoticon panel is hidden and the
        // toggle icon reset to match isKeyBoardShow.
        etHomeReplyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isKeyBoardShow = true;
                ivEmoji.setBackgroundResource(R.mipmap.icon_emji);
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
                // Text is trimmed for this check only, so whitespace-only input keeps send
                // disabled while the untrimmed text is what gets sent.
                if (etHomeReplyDialog.getText().toString().trim().equals("")) {
                    tvSend.setEnabled(false);
                    tvSend.setSelected(false);
                    return;
                }
                tvSend.setEnabled(true);
                tvSend.setSelected(true);
            }
        });

        // throttleFirst passes only the first click in each 1000 ms window, so a fast double tap
        // sends one comment instead of two.
        RxView.clicks(tvSend).
                throttleFirst(1000, TimeUnit.MILLISECONDS).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Sending closes the emoticon panel and records keyboard-hidden state, so
                        // setIvCamera will not reopen the keyboard afterwards.
                        isKeyBoardShow = false;
                        flEmoticon.setVisibility(View.GONE);
                        // 添加回复
                        if (isReplay) addReply();
                            // 添加评论
                        else addComment();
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
                // Keeps the two tab icons in step when the user swipes rather than taps a tab.
                ivEmoticon.setSelected(position == 0);
                ivCollect.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Resets to keyboard mode on every dismiss so the next show starts with the panel hidden
        // and the emoji icon shown.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isKeyBoardShow = true;
                flEmoticon.setVisibility(View.GONE);
                ivEmoji.setBackgroundResource(R.mipmap.icon_emji);
            }
        });
    }

    /**
     * Shows the chosen image in place of the camera button and reveals the clear button. The
     * keyboard is reopened only when the dialog was in keyboard mode, leaving an open emoticon
     * panel undisturbed.
     */
    public void setIvCamera(String itemImg) {
        Glide.with(activity).asBitmap().load(itemImg).apply(new RequestOptions().centerCrop()).into(ivCamera);
        ivClear.setVisibility(View.VISIBLE);
        if (isKeyBoardShow)
            SoftInputUtil.showSoftInput(getContext());
    }

    @OnClick(R.id.iv_collect)
    void collect() {
        viewPager.setCurrentItem(1);
        ivCollect.setSelected(true);
        ivEmoticon.setSelected(false);
    }

    @OnClick(R.id.iv_emoticon)
    void emoticon() {
        viewPager.setCurrentItem(0);
        ivCollect.setSelected(false);
        ivEmoticon.setSelected(true);
    }

    /**
     * While the row is locked a toast is shown and range is left as is. Otherwise the selection
     * flips and range follows it: selected gives 3, cleared gives 1.
     */
    @OnClick(R.id.ll_checkbox)
    void checkbox() {
        if (!isCanCheck) {
            ToastUtil.showToast(activity, "本条仅限【私密回复】");
            return;
        }
        checkbox.setSelected(!checkbox.isSelected());
        if (checkbox.isSelected())
            range = 3;
        else range = 1;
    }

    /**
     * The gallery is opened from the fragment, so the result with request code CHOOSE_REQUEST
     * arrives at that fragment rather than at this dialog. It is limited to exactly one image,
     * with camera capture and compression on.
     */
    @OnClick(R.id.iv_camera)
    void camera() {
        // 进入相册
        PictureSelector.create(fragment)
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Restores the placeholder image and hides the clear button, then calls clearImg so the
     * subclass drops whatever image it stored. initReply and initComment also call this when the
     * target changes.
     */
    @OnClick(R.id.iv_clear)
    void clear() {
        Glide.with(activity).load(R.mipmap.icon_pic).apply(new RequestOptions().centerCrop()).into(ivCamera);
        ivClear.setVisibility(View.GONE);
        clearImg();
    }

    public abstract void clearImg();

    @OnClick(R.id.iv_emoji)
    void emoji() {
        // Keyboard mode switches to the panel. The keyboard is hidden at once, and the panel
        // appears 200 ms later so the keyboard has time to close first.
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
            // Panel mode switches back. The panel is hidden after 200 ms and the keyboard is
            // requested 250 ms after that, about 450 ms after the tap.
            ivEmoji.setBackgroundResource(R.mipmap.icon_emji);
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

    /**
     * 清空输入框
     */
    public void clearEdittext() {
        // Clears only the text; the attached image and its clear button are left as they are.
        etHomeReplyDialog.setText("");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Page 0 is the emoji grid and page 1 the collected emoticons; a new tab view is built each
     * time the pager instantiates a page.
     */
    private class EmojiPagerAdapter extends PagerAdapter {

        public EmojiPagerAdapter() {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View tab = null;
            if (position == 0) {
                VerticalEmojiTab emoticon = new VerticalEmojiTab();
                tab = emoticon.obtainTabPager(getContext());
                emoticon.setOnItemClickListener(new IEmojiItemClickListener() {
                    @Override
                    public void onEmojiClick(String item) {
                        // One specific character from the emoji grid is swapped for another before
                        // insertion.
                        if (item != null && item.equals("\uFE0F")) {
                            item = "\u2764";
                        }
                        // Inserts at the selection start, so with a highlighted range the emoji
                        // goes before it and nothing is replaced.
                        int index = etHomeReplyDialog.getSelectionStart();
                        Editable editable = etHomeReplyDialog.getText();
                        editable.insert(index, item);
                    }

                    @Override
                    public void onDeleteClick() {
                        // Simulates a hardware backspace press so the field deletes the character
                        // before the cursor, as the keyboard would.
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        etHomeReplyDialog.dispatchKeyEvent(event);
                    }
                });
            } else {
                CollectEmoticon collectEmoticon = new CollectEmoticon();
                collectEmoticon.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EmoticaonBean dataBean1 = (EmoticaonBean) adapter.getData().get(position);
                        // An item named "add" opens the emoticon management screen with the
                        // current list. Because it starts from the application context,
                        // FLAG_ACTIVITY_NEW_TASK is required.
                        if (dataBean1.getName() != null && dataBean1.getName().equals("add")) {
                            Intent intent = new Intent();
                            intent.setClass(App.applicationContext, EmoticonManageActivity.class);
                            intent.putExtra("emoticon", (Serializable) collectEmoticon.getList());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.applicationContext.startActivity(intent);
                        } else {
                            // Any other emoticon is not inserted into the text; its image URL is
                            // posted on the default EventBus as a ChooseEmoticonEvent.
                            String imgUrl = dataBean1.getImg();
                            EventBus.getDefault().post(new ChooseEmoticonEvent(imgUrl));
                        }
                    }
                });
                tab = collectEmoticon.obtainTabPager(getContext());
            }
            container.addView(tab);
            return tab;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Sends the post id, the raw untrimmed text, the post type and range, all as strings, plus
        // the list position. Afterwards only the image is reset; the text stays until
        // clearEdittext is called.
        if (shareBean == null) {
            ToastUtil.showToast(getContext(), "评论出错，请刷新后重试");
            return;
        }
        String fromId = shareBean.getDataDto().getId() + "";
        String content = etHomeReplyDialog.getText().toString();
        String type = shareBean.getType() + "";
        comment(position, fromId, content, type, range + "", shareBean);
        Glide.with(activity).load(R.mipmap.icon_pic).apply(new RequestOptions().centerCrop()).into(ivCamera);
        ivClear.setVisibility(View.GONE);
    }

    /**
     * 添加回复
     */
    private void addReply() {
        if (shareBean == null) {
            ToastUtil.showToast(getContext(), "评论出错，请刷新后重试");
            return;
        }
        // Only shareBean is checked; commitBean must already be set by initReply. A replyId of 0
        // is sent as an empty string, so 0 gives "" and 42 gives "42".
        String commentId = commitBean.getCommentId() + "";
        String content = etHomeReplyDialog.getText().toString();
        int replyId = commitBean.getReplyId();
        reply(position, commentId, content, range + "", replyId == 0 ? "" : replyId + "", shareBean, commitBean);
        Glide.with(activity).load(R.mipmap.icon_pic).apply(new RequestOptions().centerCrop()).into(ivCamera);
        ivClear.setVisibility(View.GONE);
    }

    /**
     * Implemented by the subclass to submit a new comment; range arrives as "1" or "3".
     */
    public abstract void comment(int position, String fromId, String content, String type, String range, ListBean shareBean);

    /**
     * Implemented by the subclass to submit a reply. replyId is empty when the stored comment's
     * reply id was 0.
     */
    public abstract void reply(int position, String commentId, String content, String range, String replyId, ListBean shareBean, ListBean.CommentListBean commitBean);

}
