/*
 * A dialog anchored at the bottom of the screen for writing and posting a topic, made of text with
 * emoji, at most one picked image and a checkbox state. When it is created it requests an
 * anonymous nickname and avatar, which sending needs, and restores an unsent draft from shared
 * preferences. Dismissing writes the draft back, and a successful post clears the draft and posts
 * a RefreshTopicEvent. The image picker delivers its result to the owning fragment or activity,
 * and setImg is the public way to show a chosen image here. Subclasses supply openSvip for users
 * without VIP status.
 */
package com.soldato.myapplication.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.cacheBean.SmallTalkCacheBean;
import com.soldato.myapplication.beans.eventbus_bean.RefreshTopicEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.GetAnonymousBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.rongIm.VerticalEmojiTab;

import io.rong.imkit.emoticon.IEmojiItemClickListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public abstract class TopicReplyDialog extends Dialog {

    @BindView(R.id.et_home_reply_dialog)
    EditText etHomeReplyDialog;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.vp_emoji)
    ViewPager vpEmoji;
    @BindView(R.id.iv_emoticon)
    ImageView ivEmoticon;
    @BindView(R.id.fl_emoticon)
    FrameLayout flEmoticon;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    /**
     * Filled asynchronously by initData. While it is null, or lacks an avatar or nickname, tapping
     * send does nothing.
     */
    private GetAnonymousBean getAnonymousBean;

    /**
     * URL of the displayed image. Together with the text it decides whether a draft is saved on
     * dismiss, and clear() empties it.
     */
    private String url;
    /**
     * True while the keyboard is the active input and the emoji panel is not. emoji() branches on
     * it, and clicking the text field or dismissing sets it back to true.
     */
    private boolean isKeyBoardShow = true;

    private final Activity context;
    private final Fragment fragment;
    private int range = 0;
    /**
     * Second argument of setImg. It is sent as the "files" parameter and stored in the draft, and
     * it is empty when no image is chosen.
     */
    private String name = "";

    /**
     * fragment may be null, in which case img() starts the picker from the activity.
     */
    public TopicReplyDialog(Activity context, Fragment fragment) {
        super(context, R.style.HomeReplyDialogTheme);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_topic_reply);
        // Binding must come before the field accesses below, which all use the bound views.
        ButterKnife.bind(this);
        // The anonymous-identity request finishes later, so send stays a no-op until it does.
        initData();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        etHomeReplyDialog.setHint("聊点什么吧...");
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        // An empty cache leaves send disabled. Otherwise the JSON is parsed into
        // SmallTalkCacheBean, and the title, image and checkbox state are put back.
        String smallTalkCache = SharedPrefUtil.getString(getContext(), "CACHE_PUBLISH_SMALL_TALK", "");
        if (TextUtils.isEmpty(smallTalkCache)) {
            tvSend.setEnabled(false);
        } else {
            SmallTalkCacheBean bean = new Gson().fromJson(smallTalkCache, SmallTalkCacheBean.class);
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                etHomeReplyDialog.setText(title);
                tvSend.setSelected(true);
                tvSend.setEnabled(true);
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                setImg(bean.getUrl(), bean.getmImageFileString());
            }
            // Status 1 selects the checkbox and 0 clears it; any other value leaves the checkbox
            // as it is.
            switch (bean.getStatus()) {
                case 0:
                    checkbox.setSelected(false);
                    break;
                case 1:
                    checkbox.setSelected(true);
                    break;
            }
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
                // The text is trimmed, so whitespace-only input counts as empty: "  " becomes ""
                // and disables send. Enabled and selected are always set together.
                if (etHomeReplyDialog.getText().toString().trim().equals("")) {
                    tvSend.setEnabled(false);
                    tvSend.setSelected(false);
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setSelected(true);
                }
            }
        });

        // Hides the panel and restores keyboard mode for the next show. If both the text and url
        // are empty the draft is cleared. Otherwise the text, url, name and checkbox state (1 or
        // 0) are saved as JSON under CACHE_PUBLISH_SMALL_TALK, which onCreate and show() read
        // back.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isKeyBoardShow = true;
                flEmoticon.setVisibility(View.GONE);

                if (TextUtils.isEmpty(etHomeReplyDialog.getText()) && TextUtils.isEmpty(url)) {
                    SharedPrefUtil.putString(getContext(), "CACHE_PUBLISH_SMALL_TALK", "");
                } else {
                    String smallTalkCache = new Gson().toJson(new SmallTalkCacheBean(etHomeReplyDialog.getText().toString(), url, name, checkbox.isSelected() ? 1 : 0));
                    SharedPrefUtil.putString(getContext(), "CACHE_PUBLISH_SMALL_TALK", smallTalkCache);
                }
            }
        });
        // Tapping the text field hands input back to the keyboard, so the emoji panel is hidden
        // and the flag is reset.
        etHomeReplyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isKeyBoardShow = true;
                flEmoticon.setVisibility(View.GONE);
            }
        });

        // A single-page pager that holds the emoji grid.
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter();
        vpEmoji.setAdapter(emojiPagerAdapter);
    }

    @OnClick(R.id.ll_checkbox)
    void checkbox() {
        boolean isSVip = SharedPrefUtil.isSvip(context);
        boolean isVip = SharedPrefUtil.isVip(context);
        if (!isSVip && !isVip) {
            openSvip();
            dismiss();
            return;
        }
        checkbox.setSelected(!checkbox.isSelected());

    }

    /**
     * Shows the dialog and opens the image picker straight away.
     */
    public void showImg() {
        show();
        img();
    }

    @Override
    public void show() {
        super.show();
        String smallTalkCache = SharedPrefUtil.getString(getContext(), "CACHE_PUBLISH_SMALL_TALK", "");
        if (!TextUtils.isEmpty(smallTalkCache)) {
            SmallTalkCacheBean bean = new Gson().fromJson(smallTalkCache, SmallTalkCacheBean.class);
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                etHomeReplyDialog.setText(title);
                tvSend.setSelected(true);
                tvSend.setEnabled(true);
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                setImg(bean.getUrl(), bean.getmImageFileString());
            }
            switch (bean.getStatus()) {
                case 0:
                    checkbox.setSelected(false);
                    break;
                case 1:
                    checkbox.setSelected(true);
                    break;
            }
        }
    }

    /**
     * A parse failure is logged and reported to the crash reporter and leaves getAnonymousBean
     * null, which keeps send inactive.
     */
    private void initData() {
        OkHttpTools.post()
                .url("https://www.app.example/api/v2/topic/getAnonymous")
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            getAnonymousBean = gson.fromJson(response, GetAnonymousBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * 设置图片
     */
    public void setImg(String url, String path) {
        // Keeps the url for display and the draft, and keeps path as name for the upload. Glide
        // loads the url centre-cropped into ivCamera, and the clear button becomes visible.
        this.url = url;
        Glide.with(context).asBitmap().centerCrop().load(url).into(ivCamera);
        ivClear.setVisibility(View.VISIBLE);
        this.name = path;
    }

    /**
     * getCount returns 1, so there is one page, built by VerticalEmojiTab. Each page's key is its
     * view, so destroyItem removes exactly the view that instantiateItem added.
     */
    private class EmojiPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            VerticalEmojiTab emojiTab = new VerticalEmojiTab();
            View view = emojiTab.obtainTabPager(getContext());

            emojiTab.setOnItemClickListener(new IEmojiItemClickListener() {
                @Override
                public void onEmojiClick(String emoji) {
                    if (emoji != null && emoji.equals("\uFE0F")) {
                        emoji = "❤";
                    }

                    // Inserts at the start of the selection, so with the cursor in "ab|c" the
                    // emoji lands between b and c. A selected range is not replaced.
                    int index = etHomeReplyDialog.getSelectionStart();
                    Editable editable = etHomeReplyDialog.getText();
                    editable.insert(index, emoji);
                }

                @Override
                public void onDeleteClick() {
                    // A synthetic DEL key press makes the EditText delete as a backspace would.
                    etHomeReplyDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @OnClick(R.id.iv_camera)
    void img() {
        // Single-image picker. The result comes back through the fragment's (without one, the
        // activity's) onActivityResult with request code 188, not to this dialog.
        (fragment != null ? PictureSelector.create(fragment) : PictureSelector.create(context))
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题风格
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// 裁剪比例
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .videoMaxSecond(500)// 视频最大秒数 int
                .videoMinSecond(1)// 视频最小秒数 int
                .recordVideoSecond(60)//视频秒数录制 int
                .forResult(188);//结果回调onActivityResult code
    }

    @OnClick(R.id.iv_clear)
    void clear() {
        // Puts the placeholder icon back, hides the clear button and empties url and name. The
        // next send then posts an empty "files", and dismiss saves no image.
        Glide.with(context).asBitmap().centerCrop().load(R.mipmap.icon_pic).into(ivCamera);
        ivClear.setVisibility(View.GONE);
        this.name = "";
        url = "";
    }

    @OnClick(R.id.iv_emoji)
    void emoji() {
        // Going from keyboard to panel, the keyboard is hidden first and the panel appears only
        // after 200 ms, giving the hide time to take effect.
        if (isKeyBoardShow) {
            SoftInputUtil.hideSoftInput(getContext(), flEmoticon);
            flEmoticon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isKeyBoardShow = false;
                            flEmoticon.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 200);

        } else {
            // Going from panel to keyboard, the panel is hidden after 200 ms and the keyboard is
            // shown 250 ms after that, about 450 ms in total.
            flEmoticon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.runOnUiThread(new Runnable() {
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

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (etHomeReplyDialog == null) return;
                if (getAnonymousBean == null) return;
                if (getAnonymousBean.getAvatar() == null) return;
                if (getAnonymousBean.getNickname() == null) return;

                // Disabled before sending so repeated taps cannot send twice; re-enabled on a
                // failed or unreadable response or a network error.
                tvSend.setEnabled(false);

                isKeyBoardShow = false;
                flEmoticon.setVisibility(View.GONE);

                // The title is sent untrimmed. status is "1" when the checkbox is selected, else
                // "0". files is name, which is empty without an image. nickname and avatar come
                // from the anonymous bean, and secret from AES.encode().
                OkHttpTools.post()
                        .url("https://www.app.example/api/v2/topic/save")
                        .addParams("title", etHomeReplyDialog.getText().toString())
                        .addParams("status", checkbox.isSelected() ? "1" : "0")
                        .addParams("files", name)
                        .addParams("nickname", getAnonymousBean.getNickname())
                        .addParams("avatar", getAnonymousBean.getAvatar())
                        .addParams("secret", AES.encode())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                    // On a failure response send is re-enabled and the server
                                    // message is shown, while the text, image and draft stay as
                                    // they are.
                                    if (!bean.isSuccess()) {
                                        tvSend.setEnabled(true);
                                        ToastUtil.showToast(getContext(), bean.getMessage());
                                        return;
                                    }
                                    // Emptying the text and url before dismiss() matters, because
                                    // the dismiss listener then sees both empty and stores an
                                    // empty draft instead of saving the sent post back.
                                    // setText("") also triggers the watcher, so send stays
                                    // disabled when the dialog reopens.
                                    ToastUtil.showToast(getContext(), "发布成功");
                                    EventBus.getDefault().post(new RefreshTopicEvent());
                                    etHomeReplyDialog.setText("");
                                    url = "";
                                    clear();
                                    SharedPrefUtil.putString(getContext(), "CACHE_PUBLISH_SMALL_TALK", "");
                                    dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                    tvSend.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                tvSend.setEnabled(true);
                            }
                        });

                break;
            default:
                break;
        }
    }

    /**
     * Called from checkbox() for users with neither SVIP nor VIP, right before the dialog is
     * dismissed.
     */
    public abstract void openSvip();

}
