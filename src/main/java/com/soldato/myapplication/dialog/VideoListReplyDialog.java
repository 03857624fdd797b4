/*
 * Input dialog at the bottom of the screen for writing a comment or a reply, with an emoji page, a
 * saved-emoticon page and an image picker. The caller sets the mode and target with initReply,
 * then opens the dialog with show(name). The send button, throttled to one tap per second, passes
 * the text to the abstract comment or reply hook according to that mode, then dismisses.
 * isKeyBoardShow records whether the keyboard or the emoji panel should be visible, and the emoji
 * toggle and the dismiss listener switch between the two. The owning subclass performs the network
 * work and calls clearEdittext after a post succeeds.
 */
package com.soldato.myapplication.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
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

public abstract class VideoListReplyDialog extends Dialog {
    @BindView(R.id.et_home_reply_dialog)
    EditText etHomeReplyDialog;
    @BindView(R.id.tv_home_reply_dialog_send)
    TextView tvHomeReplyDialogSend;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_emoticon)
    ImageView ivEmoticon;
    @BindView(R.id.vp_emoji)
    ViewPager viewPager;
    @BindView(R.id.fl_emoticon)
    FrameLayout flEmoticon;
    /**
     * range + 1 becomes the type string sent with every comment or reply; nothing here changes
     * range, so the type is always "1".
     */
    private int range = 0;
    /**
     * true while typing uses the keyboard and false while the emoji panel replaces it; it starts
     * true and is reset to true on every dismiss.
     */
    private boolean isKeyBoardShow = true;
    /**
     * Details of the chosen image or emoticon; setIvCamera fills them and clear() empties path and
     * name.
     */
    private String name = "";
    private String path = "";
    private int height = 0;
    private int width = 0;
    /**
     * Set by initReply: true makes send call addReply, false makes it call addComment.
     */
    private boolean isReplay;
    /**
     * The entry a reply answers; addReply refuses to send when it is null.
     */
    private ListBean.CommentListBean commitBean;
    private boolean isEmoticon = false;
    /**
     * Only the Activity constructor sets this; the Context constructor leaves it null.
     */
    private Activity activity;

    public VideoListReplyDialog(Activity activity) {
        super(activity, R.style.HomeReplyDialogTheme);
        this.activity = activity;
    }

    public VideoListReplyDialog(Context context) {
        super(context, R.style.HomeReplyDialogTheme);
    }

    /**
     * Call before each show. The mode and target persist across dismisses until the next call.
     */
    public void initReply(ListBean.CommentListBean commitBean, boolean isReplay) {
        this.commitBean = commitBean;
        this.isReplay = isReplay;
    }

    public void show(String name) {
        // show() runs first because the first show creates the dialog and binds etHomeReplyDialog,
        // which the hint below needs.
        show();
        // Html.fromHtml turns the font tag into styled text, so the hint names @name in blue.
        String str = "回复给<font color='#1177F4'>@" + name + "</font>";
        etHomeReplyDialog.setHint(Html.fromHtml(str));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_comment);
        initView();
    }

    private void initView() {
        // Binding happens before any view is touched below.
        ButterKnife.bind(this);
        // Send starts disabled; the text watcher enables it once the input holds non-blank text.
        tvHomeReplyDialogSend.setEnabled(false);
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The emoji icon starts selected to match the pager's first page.
        ivEmoticon.setSelected(true);
        // Every dismiss returns to keyboard mode and hides the emoji panel, so the next show
        // starts with the keyboard.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isKeyBoardShow = true;
                flEmoticon.setVisibility(View.GONE);
            }
        });
        // Tapping the input also returns to keyboard mode.
        etHomeReplyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Text that is blank after trimming, such as "   ", keeps send disabled with the
                // pale background; any other character enables it.
                if (etHomeReplyDialog.getText().toString().trim().equals("")) {
                    tvHomeReplyDialogSend.setEnabled(false);
                    tvHomeReplyDialogSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_bbe2fb));
                } else {
                    tvHomeReplyDialogSend.setEnabled(true);
                    tvHomeReplyDialogSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_reply_themecolor));
                }
            }
        });

        // throttleFirst lets the first tap through and drops further taps for 1000 ms, so a quick
        // double tap sends only once.
        RxView.clicks(tvHomeReplyDialogSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (isReplay) {
                    addReply();
                } else {
                    addComment();
                }
                // The dialog dismisses right after the hand-off, even when addReply stops with its
                // error toast. The text stays in the field until clearEdittext is called.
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

            // Keeps the two tab icons in step when the user swipes between pages.
            @Override
            public void onPageSelected(int position) {
                ivEmoticon.setSelected(position == 0);
                ivCollect.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Called by the owner once a post has succeeded.
     */
    public void clearEdittext() {
        etHomeReplyDialog.setText("");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The full, untrimmed text is sent. With range at 0 the call becomes comment(text, "3", "1").
     */
    private void addComment() {
        String content = etHomeReplyDialog.getText().toString();
        comment(content, "3", String.valueOf(range + 1));
    }

    /**
     * 添加评论
     *
     * @param content    内容
     */
    public abstract void comment(String content, String recommend, String type);

    @OnClick(R.id.ll_collect)
    void collect() {
        // Moves to page 1 and marks its icon; onPageSelected then sets the same state again.
        viewPager.setCurrentItem(1);
        ivCollect.setSelected(true);
        ivEmoticon.setSelected(false);
    }

    @OnClick(R.id.ll_emoticon)
    void emoticon() {
        // Moves to page 0 and marks the emoji icon.
        viewPager.setCurrentItem(0);
        ivCollect.setSelected(false);
        ivEmoticon.setSelected(true);
    }

    /**
     * Two fixed pages built on demand: position 0 is the emoji grid, and any other position is the
     * saved-emoticon list.
     */
    private class EmojiPagerAdapter extends PagerAdapter {

        public EmojiPagerAdapter() {
            super();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // getCount returns 2, so the else branch only ever builds page 1.
            if (position == 0) {
                VerticalEmojiTab tab0 = new VerticalEmojiTab();
                view = tab0.obtainTabPager(getContext());
                tab0.setOnItemClickListener(new IEmojiItemClickListener() {
                    @Override
                    public void onEmojiClick(String emoji) {
                        if (emoji != null && emoji.equals("\uFE0F")) {
                            emoji = "❤";
                        }
                        // Inserting at the selection start puts the emoji at the cursor, or in
                        // front of a selected range without replacing it.
                        int index = etHomeReplyDialog.getSelectionStart();//获取光标所在位置
                        etHomeReplyDialog.getText().insert(index, emoji);
                    }

                    @Override
                    public void onDeleteClick() {
                        // A synthetic delete key press removes text before the cursor, the same
                        // way the keyboard's delete key does.
                        etHomeReplyDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                });
            } else {
                CollectEmoticon tab1 = new CollectEmoticon();
                view = tab1.obtainTabPager(getContext());
                tab1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                        EmoticaonBean emoticaonBean = (EmoticaonBean) adapter.getData().get(position);
                        // Any entry not named "add", including one with no name, is taken as an
                        // image; the "add" entry opens the emoticon manager with the current list.
                        if (emoticaonBean.getName() == null || !emoticaonBean.getName().equals("add")) {
                            String url = emoticaonBean.getImg();
                            isEmoticon = true;
                            // The image URL serves as both path and name, and the stored height
                            // and width are passed back unchanged.
                            setIvCamera(url, url, height, width);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(App.applicationContext, EmoticonManageActivity.class);
                            intent.putExtra("emoticon", (Serializable) tab1.getList());
                            // NEW_TASK is required because the activity is started from the
                            // application context, not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.applicationContext.startActivity(intent);
                        }
                    }
                });
            }
            // instantiateItem must add its own view; returning that view as the key lets
            // isViewFromObject compare by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Request code passed to forResult; the host activity receives the picked image under this
     * code.
     */
    private static final int REQUEST_SELECT_PICTURE = 188;

    @OnClick(R.id.iv_camera)
    void camera() {
        // Opens the gallery to pick exactly one image, with a camera entry, compression on and
        // cropping off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪
                .withAspectRatio(1, 1)
                .compress(true)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(500)// 显示多少秒以内的视频
                .videoMinSecond(1)
                .recordVideoSecond(60)//视频秒数录制 默认60s int
                .forResult(REQUEST_SELECT_PICTURE);
    }

    @OnClick(R.id.iv_clear)
    void clear() {
        // Drops the chosen image and puts the placeholder icon back.
        path = "";
        name = "";
        Glide.with(activity)
                .asBitmap()
                .load(R.mipmap.icon_pic)
                .apply(new RequestOptions().centerCrop())
                .into(ivCamera);
        ivClear.setVisibility(View.GONE);
    }

    /**
     * Stores the image details, shows the image in the camera slot along with the clear button,
     * and reopens the keyboard in keyboard mode.
     */
    public void setIvCamera(final String path, String name, int height, int width) {
        this.path = path;
        this.name = name;
        this.width = width;
        this.height = height;
        Glide.with(activity)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(ivCamera);
        ivClear.setVisibility(View.VISIBLE);
        // In emoji-panel mode the keyboard is left closed.
        if (isKeyBoardShow) {
            SoftInputUtil.showSoftInput(getContext());
        }
    }

    @OnClick(R.id.iv_emoticon)
    void emoji() {
        if (isKeyBoardShow) {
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

    private void addReply() {
        // Without a target from initReply, it shows an error toast asking the user to refresh and
        // retry, and sends nothing.
        if (commitBean == null) {
            ToastUtil.showToast(getContext(), "评论出错，请刷新后重试");
            return;
        }
        String commitId = "" + commitBean.getCommentId();
        String content = etHomeReplyDialog.getText().toString();
        // A reply id of 0 is sent as ""; any other value is sent as its decimal string, so 42
        // becomes "42".
        int replayId = commitBean.getReplyId();
        reply(commitId, content, String.valueOf(range + 1), replayId == 0 ? "" : "" + replayId, commitBean);
    }

    /**
     * Implemented by the owner to send a reply; commitBean is the entry being answered, and the
     * new entry copies its thread and author from it.
     */
    public abstract void reply(String commentId, String content, String recommend, String replyId, ListBean.CommentListBean commitBean);
}
