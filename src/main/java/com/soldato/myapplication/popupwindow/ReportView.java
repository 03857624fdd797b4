/*
 * Shows a popup that combines a row of share buttons with a report form where the user attaches a
 * screenshot, types a reason and submits both. Callers open it through one of three show methods.
 * Each one decides which sections are visible, stores the id and type that report() later sends,
 * and dims the host window; the dismiss listener undoes the dimming. addImg only opens the image
 * picker. This class learns of a chosen image only when setReportImg is called. The submit
 * button's selected look tracks whether both an image and non-blank text are present. The
 * blacklist checkbox sends report() down a path that can call OnBlackListener.
 */
package com.soldato.myapplication.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.BasePopWindow;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The constructors use tvTips and etReport straight after super(activity). The annotated views
 * must therefore already be bound by the time the superclass constructor returns.
 */
public class ReportView extends BasePopWindow {
    /**
     * Type codes offered to callers. None is read inside this class, and showChat uses the literal
     * 1, the value of SELF.
     */
    public static final int SOMETHING = 0;
    public static final int SELF = 1;
    public static final int MEET = 2;
    public static final int SMALL_TALK = 3;
    public static final int COMMENT = 7;
    @BindView(R.id.iv_share_wx_friends)
    ImageView ivShareWxFriends;
    @BindView(R.id.iv_share_qq_zone)
    ImageView ivShareQqZone;
    @BindView(R.id.iv_share_wb)
    ImageView ivShareWb;
    @BindView(R.id.iv_share_wx)
    ImageView ivShareWx;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.iv_report_add)
    ImageView ivReportAdd;
    @BindView(R.id.et_report)
    EditText etReport;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.scb_black)
    ImageView scbBlack;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.fl_report)
    FrameLayout flReport;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    /**
     * Value submitted as the report image. Empty means no image has been chosen, and report() and
     * the submit-button state both test it with TextUtils.isEmpty.
     */
    private String img = "";
    //举报对象的id和举报类型，随举报一起提交
    private int id;
    private int type;
    private Activity activity;
    /**
     * When non-null, addImg opens the picker from this fragment instead of the activity, so the
     * picker result is delivered to the fragment.
     */
    private Fragment fragment;
    private OnBlackListener listener;
    /**
     * Set only by show(View, ListBean, int). share() and shareListener read it, so sharing is only
     * reachable in that variant; the other show methods hide flShare.
     */
    private ListBean listBean;

    @SuppressLint("WrongConstant")
    public ReportView(Activity activity) {
        super(activity);
        this.activity = activity;
        setSoftInputMode(INPUT_METHOD_NEEDED);
        // Adjust-resize lets the popup shrink when the keyboard opens, so the text field stays in
        // view.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window brightness whenever the popup closes, however it was
                // closed.
                backgroundAlpha(1.0f);
            }
        });
        // Renders the tip as HTML so the leading asterisk appears in red, marking the screenshot
        // as required.
        tvTips.setText(Html.fromHtml("<font color='#E92B2B'>*</font>截图举证"));
        etReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit look turns on only when an image is set and the trimmed text is
                // non-blank. For example, text of three spaces trims to empty and leaves it off.
                // The selected state only changes appearance; report() runs its own checks.
                if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(etReport.getText()
                        .toString()
                        .trim())) {
                    tvReport.setSelected(true);
                } else {
                    tvReport.setSelected(false);
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    public ReportView(Activity activity, Fragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        setSoftInputMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        tvTips.setText(Html.fromHtml("<font color='#E92B2B'>*</font>截图举证"));
        etReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(etReport.getText()
                        .toString()
                        .trim())) {
                    tvReport.setSelected(true);
                } else {
                    tvReport.setSelected(false);
                }
            }
        });
    }

    @Override
    public int layoutID() {
        // Layout inflated by the base popup; every view bound in ReportView_ViewBinding must exist
        // in it.
        return R.layout.pop_report;
    }

    @OnClick(R.id.iv_share_qq)
    void qq() {
        share(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.iv_share_wx)
    void wx() {
        share(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.iv_share_wb)
    void wb() {
        share(SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.iv_share_qq_zone)
    void qqZone() {
        share(SHARE_MEDIA.QZONE);
    }

    @OnClick(R.id.iv_share_wx_friends)
    void wxCircle() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.iv_report_add)
    void addImg() {
        if (fragment == null) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(1)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(false)
                    .withAspectRatio(1,1)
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
                    .forResult(9999);//结果回调onActivityResult
        } else {
            PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(1)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(false)
                    .withAspectRatio(1,1)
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
                    .forResult(9999);//结果回调onActivityResult
        }
    }

    @OnClick(R.id.iv_clear)
    void clear() {
        Glide.with(context)
                .load(R.mipmap.icon_add_photo)
                .into(ivReportAdd);
        img = "";
        ivClear.setVisibility(View.GONE);
        tvReport.setSelected(false);
    }

    @OnClick(R.id.ll_black)
    void black() {
        scbBlack.setSelected(!scbBlack.isSelected());
    }

    @OnClick(R.id.ll_layout)
    void layout() {

    }

    /**
     * After a successful share, the server is notified through videoShare only when the shared
     * item's file type is 3. A cancel shows a toast, and start and error are ignored.
     */
    private UMShareListener shareListener =new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (listBean!=null&&listBean.getDataDto().getFiletype()==3){
                OkHttpTools.videoShare(listBean.getDataDto().getId()+"");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(context, "分享取消");
        }
    };

    /**
     * Passes the stored item's type, id and title, plus the whole item, to the share helper. The
     * popup then closes at once, without waiting for shareListener.
     */
    private void share(SHARE_MEDIA share_media) {
        UmengShareUtils.shareSomething(activity, listBean.getType(), listBean.getDataDto()
                .getId(), listBean.getDataDto().getTitle(), share_media, listBean,shareListener);
        dismiss();
    }

    /**
     * imgPath is what gets displayed, with corner radius 10, while images is the value stored and
     * submitted. The clear button shows even when imgPath is empty. Unlike the text watcher, the
     * submit-look check here tests imgPath rather than the stored img.
     */
    public void setReportImg(String imgPath, String images) {
        img = images;
        Glide.with(context)
                .load(imgPath)
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(ivReportAdd);
        ivClear.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imgPath)&&!TextUtils.isEmpty(etReport.getText()
                .toString()
                .trim())) {
            tvReport.setSelected(true);
        } else {
            tvReport.setSelected(false);
        }
    }

    /**
     * Full variant: shows sharing and takes the report id from the item. The report section is
     * hidden when the item's userId equals the stored user_id (default 0). For example, userId 42
     * with a stored user_id of 42 leaves only sharing visible.
     */
    public void show(View view, ListBean listBean, int type) {
        flShare.setVisibility(View.VISIBLE);
        flReport.setVisibility(listBean.getDataDto()
                .getUserId() == SharedPrefUtil.getInt(context, "user_id", 0) ? View.GONE : View.VISIBLE);
        this.listBean = listBean;
        id = listBean.getDataDto()
                .getId();
        this.type = type;
        show(view);
        backgroundAlpha(0.75f);
    }

    /**
     * Report-only variant: hides sharing and uses the caller's type and id. listBean keeps
     * whatever an earlier full show stored.
     */
    public void show(View view, int type, int id) {
        flShare.setVisibility(View.GONE);
        show(view);
        this.type = type;
        this.id = id;
        backgroundAlpha(0.75f);
    }

    /**
     * Chat variant: shows the blacklist row with the box already checked, relabels the submit
     * button and reports with type 1. Because the box starts checked, submitting with no text and
     * no image only calls the listener.
     */
    public void showChat(View view, int id) {
        flShare.setVisibility(View.GONE);
        llBlack.setVisibility(View.VISIBLE);
        scbBlack.setSelected(true);
        tvReport.setText("确定");
        show(view);
        type = 1;
        this.id = id;
        backgroundAlpha(0.75f);
    }

    /**
     * Sets the host window's alpha and its dim flag together. A value of 1.0 clears
     * FLAG_DIM_BEHIND; any other value, such as the 0.75 used by the show methods, adds it.
     * setAttributes must follow for the new alpha to take effect.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        //弹窗显示时调暗背景，关闭时恢复
        if (bgAlpha == 1) {
            activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow()
                .setAttributes(lp);
    }

    @OnClick(R.id.tv_report)
    void report() {
        if (scbBlack.isSelected()) {
            String content = etReport.getText()
                    .toString()
                    .trim();
            if (TextUtils.isEmpty(content) && TextUtils.isEmpty(img)) {
                if (listener != null) {
                    listener.addBlack();
                    dismiss();
                }
            } else {
                if (SharedPrefUtil.getBoolean(context,"REPORT_IMG_REQUIRED",true)) {
                    if (TextUtils.isEmpty(img)) {
                        ToastUtil.showToast(context,"请上传图片");
                        return;
                    }
                }else {
                    if (TextUtils.isEmpty(img) && TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(context, "图片和原因至少添加一条");
                        return;
                    }
                }
                // On success the text is emptied, the image cleared and the popup closed, then the
                // listener is told to add the block. Failures and errors are silent and leave the
                // form as it was.
                OkHttpTools.repportAdd(id, type, content, img, new MyStringCallBack() {
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showToast(context, "举报成功");
                        etReport.setText("");
                        clear();
                        dismiss();
                        if (listener != null) {
                            listener.addBlack();
                            dismiss();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } else {
            // Same checks as the blacklist path, but a successful report never calls the listener.
            String content = etReport.getText()
                    .toString()
                    .trim();
            if (SharedPrefUtil.getBoolean(context,"REPORT_IMG_REQUIRED",true)) {
                if (TextUtils.isEmpty(img)) {
                    ToastUtil.showToast(context,"请上传图片");
                    return;
                }
            }else {
                if (TextUtils.isEmpty(img) && TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(context, "图片和原因至少添加一条");
                    return;
                }
            }
            OkHttpTools.repportAdd(id, type, content, img, new MyStringCallBack() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onSuccess(Object o) {
                    ToastUtil.showToast(context, "举报成功");
                    etReport.setText("");
                    clear();
                    dismiss();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Optional. Without it, the blacklist path in report() does nothing when both fields are
     * empty, and it skips the call after a successful report.
     */
    public void setOnBlackListener(OnBlackListener onBlackListener) {
        this.listener = onBlackListener;
    }

    /**
     * Called when report() takes the blacklist path, either right away with an empty form or after
     * a successful report.
     */
    public interface OnBlackListener {
        void addBlack();
    }

}
