/*
 * Lets the user write a short text and attach at most one picture, then sends it as a new listing
 * when the bundle's type is 1, or as a bid on the listing named by firmId for any other type. The
 * picture is uploaded as soon as it is picked. The returned string is kept in img and sent later
 * with the text, so upload and submit are two separate requests. The selected state of tvAuction
 * shows readiness: in type 1 mode it needs both text and an uploaded picture, otherwise text
 * alone. One loading dialog is shared, and dismissing it cancels the three tagged requests.
 */
package com.soldato.myapplication.activitys.auction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.AuctionRefreshEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshWaitAuctionEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.CancelCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenAuctionActivity extends BanWaiActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_input)
    FrameLayout flInput;
    @BindView(R.id.fl_del)
    FrameLayout ivDel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.scb_school)
    ImageView scbSchool;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.scb_sex)
    ImageView scbSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_auction)
    TextView tvAuction;
    /**
     * Shown only while a picture uploads; onSuccess, onError and onFailed dismiss it, and that
     * fires the cancel listener set in processingLogic.
     */
    private LoadDialogNoPhoto loadDialog;
    private TextView tvDialogHint;
    /**
     * Mode read from the bundle: 1 publishes a listing, any other value joins the listing
     * identified by firmId.
     */
    private int type;
    /**
     * Holds the picked picture, at most one; when empty, the add button opens the gallery,
     * otherwise it previews this entry.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();
    /**
     * Only sent in join mode and parsed to an int for the refresh event; defaults to "" when the
     * bundle has no value.
     */
    private String firmId;
    /**
     * 图片上传成功后返回的结果
     */
    private String img = "";

    @Override
    public int layoutID() {
        return R.layout.activity_open_auction;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // getBundle() is read three times here; everything else in the activity depends on type
        // and firmId being set first.
        String title = getBundle().getString("title");
        type = getBundle().getInt("type");
        this.firmId = getBundle().getString("firmId", "");
        tvTitle.setText(title);
        // Type 0 caps the text at 40 characters, any other type at 100; tvTotal shows that cap
        // next to the live count in tvNum.
        int maxLength = type == 0 ? 40 : 100;
        tvTotal.setText(String.valueOf(maxLength));
        // Publish mode changes the hint and button text, shows the tips and the choice row, marks
        // the sex option as always on and starts with the school option off.
        if (type == 1) {
            etContent.setHint("简单介绍一下自己，并说说你的脱单要求…");
            tvTips.setVisibility(View.VISIBLE);
            tvAuction.setText("发布");
            llChoose.setVisibility(View.VISIBLE);
            scbSex.setSelected(true);
            scbSchool.setSelected(false);
        }
        // Starts unselected because the text box is empty.
        tvAuction.setSelected(false);
        // LengthFilter counts raw characters, so tvNum, which counts the trimmed text, never goes
        // above the cap.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count ignores outer spaces: "  hi " shows 2 although it uses 5 of the
                // allowed characters.
                String trim = etContent.getText().toString().trim();
                tvNum.setText(String.valueOf(trim.length()));
                if (TextUtils.isEmpty(trim)) {
                    tvAuction.setSelected(false);
                } else {
                    if (type == 1) {
                        // Publish mode also needs an uploaded picture: text with img still ""
                        // keeps the button unselected.
                        tvAuction.setSelected(!img.equals(""));
                    } else {
                        tvAuction.setSelected(true);
                    }
                }
            }
        });
        loadDialog = new LoadDialogNoPhoto(this);
        // Cancelling by tag covers the upload, publish and join requests, so closing the dialog
        // early aborts whichever is running.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag("IMG_UPLOAD");
                OkHttpUtils.getInstance().cancelTag("PUT_AWAY_AUCTION");
                OkHttpUtils.getInstance().cancelTag("JOIN_AUCTION");
            }
        });
        // The hint view lives inside the dialog's custom layout and is set to the upload text
        // before each show.
        tvDialogHint = loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        // Posted to the decor view with a 100 ms delay so the focus and soft keyboard request run
        // after setup; skipped if the input service is unavailable.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != inputMethodManager) {
                    etContent.requestFocus();
                    inputMethodManager.showSoftInput(etContent, 0);
                }
            }
        }, 100);
    }

    @OnClick(R.id.iv_add)
    void chooseImg() {
        // With no picture yet this opens the gallery for exactly one image (camera allowed,
        // compressed); the result arrives in onActivityResult.
        if (localMedia.size() == 0) {
            PictureSelector.create(this)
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
        } else {
            // A picture already exists, so this only previews it; to choose another the user must
            // remove it first with the delete button.
            PictureSelector.create(OpenAuctionActivity.this).externalPicturePreview(0, localMedia);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled, and a null intent leaves every field unchanged.
        if (requestCode == 188) {
            if (data != null) {
                tvDialogHint.setText("正在上传...");
                // The dialog is shown before the selection is checked, so an empty result still
                // passes through the toast branch with the dialog open.
                loadDialog.show();
                localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia != null && localMedia.size() != 0) {
                    // Uploads the compressed file, not the original, under the "auction" category;
                    // the path is valid because compress(true) was set when picking.
                    OkHttpTools.upLoadImg(new File(localMedia.get(0).getCompressPath()), "auction", new CancelCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            loadDialog.dismiss();
                            // The string returned by the server is what auction() later sends; the
                            // thumbnail is drawn from the local compressed file with 20 px rounded
                            // corners.
                            img = s;
                            Glide.with(OpenAuctionActivity.this)
                                    .load(localMedia.get(0).getCompressPath())
                                    .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
                                    .into(ivImg);
                            //显示删除按钮
                            ivDel.setVisibility(View.VISIBLE);
                            String trim = etContent.getText().toString().trim();
                            // Despite its name, isEmpty is true when the trimmed text has content,
                            // so the button becomes ready once both text and picture exist.
                            boolean isEmpty = !TextUtils.isEmpty(trim);
                            tvAuction.setSelected(isEmpty);
                            try {
                                // Clears the picker's cache folder; any exception is only printed.
                                PictureFileUtils.deleteCacheDirFile(OpenAuctionActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            loadDialog.dismiss();
                            // Clearing the list makes the next tap on the add button open the
                            // gallery again instead of previewing a picture that was never
                            // uploaded.
                            localMedia.clear();
                            ToastUtil.showToast(OpenAuctionActivity.this, "图片上传失败，请重试");
                        }

                        @Override
                        public void onFailed() {
                            loadDialog.dismiss();
                            localMedia.clear();
                            ToastUtil.showToast(OpenAuctionActivity.this, "图片上传失败，请重试");
                        }

                        @Override
                        public void onCancel() {
                            // Unlike the other two paths this does not dismiss the dialog; it only
                            // resets the selection.
                            localMedia.clear();
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "选择图片出错，请重新选择");
                }
            }
        }
    }

    @OnClick(R.id.fl_more)
    void sex() {
        // The sex option cannot be changed; tapping it only shows a notice that just the opposite
        // sex can view for now.
        ToastUtil.showToast(context, "暂时只支持异性查看");
    }

    @OnClick(R.id.fl_school)
    void school() {
        // Toggles the flag that auction() sends as 1 (on) or 0 (off) in publish mode.
        scbSchool.setSelected(!scbSchool.isSelected());
    }

    @OnClick(R.id.fl_del)
    void delete() {
        // Loading a transparent colour blanks the thumbnail; clearing localMedia and img returns
        // to the no-picture state for chooseImg and the readiness checks.
        Glide.with(OpenAuctionActivity.this)
                .load(R.color.transparent)
                .into(ivImg);
        localMedia.clear();
        img = "";
        ivDel.setVisibility(View.GONE);
        // Join mode does not need a picture, so only publish mode loses readiness here.
        if (type == 1) {
            tvAuction.setSelected(false);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_auction)
    void auction(View view) {
        // Repeated quick taps are dropped so one press sends at most one request.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        String trim = etContent.getText().toString().trim();
        // Both modes stop here when the trimmed text is empty; this method does not read
        // tvAuction's selected state.
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast(this, "请简单介绍下自己...");
            return;
        }
        // Publish sends img, the untrimmed text, a fixed 1 and the school flag; join sends firmId,
        // img and the trimmed text. Both toast on error, finish on success and post refresh
        // events.
        if (type == 1) {
            //发出脱单
            OkHttpTools.putAwayAuction(img, etContent.getText().toString(), 1, scbSchool.isSelected() ? 1 : 0, new CancelCallBack<BaseEntityBean>() {
                @Override
                public void onSuccess(BaseEntityBean o) {
                    ToastUtil.showToast(OpenAuctionActivity.this, "发布成功");
                    // Publishing refreshes with id 0 plus the waiting list, while joining
                    // refreshes the listing whose id is firmId.
                    EventBus.getDefault().post(new AuctionRefreshEvent(0));
                    EventBus.getDefault().post(new RefreshWaitAuctionEvent());
                    finish();
                }

                @Override
                public void onError() {
                    ToastUtil.showToast(OpenAuctionActivity.this, "发布失败，请重试");
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFailed() {
                    ToastUtil.showToast(OpenAuctionActivity.this, "发布失败，请重试");
                }
            });
        } else {
            //参与竞拍
            OkHttpTools.joinAuction(firmId, img, etContent.getText().toString().trim(), new CancelCallBack<BaseEntityBean>() {
                @Override
                public void onSuccess(BaseEntityBean o) {
                    ToastUtil.showToast(OpenAuctionActivity.this, "报名成功");
                    EventBus.getDefault().post(new AuctionRefreshEvent(Integer.parseInt(firmId)));
                    finish();
                }

                @Override
                public void onError() {
                    ToastUtil.showToast(OpenAuctionActivity.this, "竞拍失败，请重试");
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here also triggers the cancel listener, so requests still pending are
        // cancelled as the activity is destroyed.
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }
}
