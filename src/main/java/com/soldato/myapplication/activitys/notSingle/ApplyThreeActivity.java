/*
 * Third step of the non-single entry flow: it takes the entity passed under "entity", lets the
 * user pick a height on a wheel, a photo from the gallery and their own labels, then writes these
 * back into the entity and hands it on to ApplyFourActivity. processingLogic reads the entity and
 * sets up the wheel, the labels and the scroll shade. requestData shows any stored photo, so it
 * relies on entity having been read first. The photo name and URL, the height and labelList are
 * kept in fields that next() reads when the user moves on. next() maps the positions the tag
 * layout reports as selected back to labels through labelList.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleLabelBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 非单约会项目信息录入第三页
 */

public class ApplyThreeActivity extends BanWaiActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_img)
    ImageView ivPhoto;
    @BindView(R.id.wv_height)
    WheelView wvHeight;
    @BindView(R.id.fl_tag)
    TagFlowLayout flTag;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.iv_shade)
    ImageView ivShade;

    /**
     * Record shared by the whole flow: it is read from the intent, updated by next() and passed on
     * as a Serializable extra.
     */
    private NotSingleInfoBean.EntityBean entity;
    /**
     * Labels shown in flTag, in display order. next() maps selected positions back to codes
     * through this list, so it must match the adapter's data item for item.
     */
    private List<NotSingleLabelBean.EntityBean> labelList;
    /**
     * Chosen height, kept equal to the wheel index plus 140 whenever the wheel selection changes.
     */
    private int reqHeight;
    /**
     * Server-side name and URL of the photo. They stay empty until a stored photo is shown or an
     * upload succeeds, and next() writes them back as they are.
     */
    private String headUrlName = "";
    private String headUrl = "";

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // The previous step puts the entity into the bundle under this same "entity" key.
        entity = (NotSingleInfoBean.EntityBean) getIntent().getExtras().getSerializable("entity");
        wvHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing scroll view from taking drags meant for the wheel; returning
                // false still lets the wheel handle the touch itself.
                wvHeight.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        wvHeight.setItemsVisibleCount(3);
        wvHeight.setTextSize(14f);
        wvHeight.setDividerColor(getResources().getColor(R.color.transparent));
        // Items run from 140 to 200 inclusive, so item index i stands for height 140 + i.
        wvHeight.setAdapter(new NumericWheelAdapter(140, 200));
        wvHeight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Example: index 35 gives 175.
                reqHeight = index + 140;
            }
        });
        int height = entity.getHeight();
        // The default depends on the stored key_sex: 0 starts at index 30 (170), any other value
        // at index 10 (150). A saved height h selects index h - 140, so 165 selects index 25.
        if (SharedPrefUtil.getInt(this, "key_sex", 0) == 0) {
            wvHeight.setCurrentItem(height <= 0 ? 30 : height - 140);
            // reqHeight is set here as well, so next() has a value even if the user never moves
            // the wheel.
            reqHeight = height == 0 ? 170 : height;
        } else {
            wvHeight.setCurrentItem(height <= 0 ? 10 : height - 140);
            reqHeight = height <= 0 ? 150 : height;
        }
        setTag();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The shade hides only when scrollY equals the content height minus the viewport
                // height, that is, at the very bottom. With content 2000 and viewport 1500, it
                // hides at scrollY 500.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    ivShade.setVisibility(View.GONE);
                } else {
                    ivShade.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // With no stored photo name, the photo fields stay empty and the image view keeps its
        // layout content.
        if (TextUtils.isEmpty(entity.getPhoto())) {
            return;
        }
        headUrlName = entity.getPhoto();
        headUrl = entity.getPhotoUrl();
        // The photo is shown with rounded corners of radius 14f on all four corners, with a
        // placeholder shown while it loads.
        Glide.with(context).load(entity.getPhotoUrl())
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(14f, GlideRoundedCornersTransform.CornerType.ALL)))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_top))
                .into(ivPhoto);
    }

    private void setTag() {
        // Labels already held in the entity are reused. Only when they are absent are they
        // fetched, and a failed request shows no tags.
        List<NotSingleLabelBean.EntityBean> myLabelList = entity.getMyLabelList();
        if (myLabelList == null) {
            OkHttpTools.getNotSingleLabelList(new MyStringCallBack<NotSingleLabelBean>() {
                @Override
                public void onSuccess(NotSingleLabelBean bean) {
                    initMyLabel(bean.getEntity());
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            initMyLabel(myLabelList);
        }

    }

    private void initMyLabel(List<NotSingleLabelBean.EntityBean> myLabelList) {

        // The list is rebuilt on each call so that its positions match the adapter created below.
        labelList = new ArrayList<>();

        final Set<Integer> tagsSet = new HashSet<>();
        List<NotSingleLabelBean.EntityBean> zeroList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> oneList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> twoList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> threeList = new ArrayList<>();
        for (int i = 0; i < myLabelList.size(); i++) {
            NotSingleLabelBean.EntityBean bean = myLabelList.get(i);
            // Labels whose group is outside 0 to 3 fall through the switch and are not shown.
            switch (bean.getGroup()) {
                case 0:
                    zeroList.add(bean);
                    break;
                case 1:
                    oneList.add(bean);
                    break;
                case 2:
                    twoList.add(bean);
                    break;
                case 3:
                    threeList.add(bean);
                    break;
            }
        }
        // key_sex 0 shows groups 1, 2 and 3 in that order; any other value shows group 0 only.
        if (SharedPrefUtil.getInt(context, "key_sex", 0) == 0) {
            labelList.addAll(oneList);
            labelList.addAll(twoList);
            labelList.addAll(threeList);
        } else {
            labelList.addAll(zeroList);
        }
        // isSelect 0 marks a label as chosen, so its position starts preselected.
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).getIsSelect() == 0) {
                tagsSet.add(i);
            }
        }
        TagAdapter<NotSingleLabelBean.EntityBean> adapter = new TagAdapter<NotSingleLabelBean.EntityBean>(labelList) {

            @Override
            public View getView(FlowLayout parent, int position, NotSingleLabelBean.EntityBean s) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_not_single_school_list_label, null);
                ((TextView) view.findViewById(R.id.tv_label_view)).setText(s.getLable());
                return view;
            }
        };
        flTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // This only shows a notice when eight tags are already selected. Returning false
                // leaves the selection toggle itself to the layout.
                if (flTag.getSelectedList().size() == 8) {
                    ToastUtil.showToast(context, "最多选8个标签");
                }
                return false;
            }
        });
        flTag.setAdapter(adapter);
        adapter.setSelectedList(tagsSet);
    }

    @OnClick(R.id.ll_next)
    void next() {
        // Selected positions become label codes joined by commas. For example, positions {0, 2}
        // holding codes 5 and 9 give "5,9". The trailing comma is cut off, and no selection gives
        // an empty string.
        StringBuilder tags = new StringBuilder();
        Set<Integer> selectedList = flTag.getSelectedList();
        for (int index :
                selectedList) {
            tags.append(labelList.get(index).getCode());
            tags.append(",");
        }
        // The photo fields are written even when empty, so the entity ends up without a photo if
        // none was shown or uploaded.
        entity.setPhoto(headUrlName);
        entity.setPhotoUrl(headUrl);
        entity.setHeight(reqHeight);
        entity.setMyLabel(selectedList.size() == 0 ? "" : tags.substring(0, tags.length() - 1));
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        startActivity(ApplyFourActivity.class, bundle);
    }

    /**
     * Request code that ties the gallery result back to onActivityResult.
     */
    private static final int PHOTO_CODE = 188;

    @OnClick(R.id.fl_img)
    void head() {
        // Opens the gallery for exactly one image, with a camera button, compression and no
        // cropping. The result comes back through onActivityResult under PHOTO_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .withAspectRatio(9, 16)// 图片裁剪比例
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// 裁剪框拖动时，图片自动缩放系数
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 裁剪压缩之后的大小
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪矩阵网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览时底部列表是否做缩放效果
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true)// 是否旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .forResult(PHOTO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null data intent are ignored.
        if (requestCode == PHOTO_CODE) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // Only the compressed path is used; a missing or empty path shows an error toast
                // instead of starting an upload.
                String path = selectList.get(0).getCompressPath();
                if (path != null && !path.equals("")) {
                    // The photo fields change only in onSuccess, so a failed upload keeps whatever
                    // photo was shown before.
                    OkHttpTools.upLoadImager(new File(path), "meet", new MyStringCallBack<ImgUploadBean>() {

                        @Override
                        public void onSuccess(ImgUploadBean bean) {
                            headUrlName = bean.getName();
                            headUrl = bean.getUrl();
                            Glide.with(ApplyThreeActivity.this.context)
                                    .load(bean.getUrl())
                                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(14f, GlideRoundedCornersTransform.CornerType.ALL)))
                                    .apply(new RequestOptions().placeholder(R.drawable.shape_place_top))
                                    .into(ivPhoto);
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(ApplyThreeActivity.this.context, "图片出错，请重新选择");
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToast(ApplyThreeActivity.this.context, "图片出错，请重新选择");
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "图片出错，请重新选择");
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Returns to the previous step; this page's choices are written into the entity only by
        // next().
        finish();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_apply_three;
    }
}
