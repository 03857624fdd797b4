/*
 * Shows a read-only preview of a not-single entry passed in the intent under "entity", then
 * submits it to the server as a new entry or an update. processingLogic sets up the title bar and
 * hides the bottom bar. requestData stores the entry in item and fills the school/grade/height
 * line, the expectation and difference texts, the label tags and the photo; it also wires the
 * expand/collapse and photo-viewer taps. next() reads the same item field and only shows a toast
 * while it is still null. On a successful submit it opens the list screen, closes the apply
 * screens, posts a refresh event and finishes.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshNotSingleEvent;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleLabelBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.WrapContentTagAdapter;
import com.soldato.myapplication.widget.WrapContentTagFlowLayout;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotSinglePreviewActivity extends BanWaiActivity {
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_svip)
    ImageView ivSvip;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    @BindView(R.id.tv_school_grade_height)
    TextView tvSchoolGradeHeight;
    @BindView(R.id.fl_tag)
    WrapContentTagFlowLayout flTag;
    @BindView(R.id.tv_hope)
    TextView tvHope;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_different)
    TextView tvDifferent;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_different)
    RelativeLayout rlDifferent;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.iv_home_meet)
    ImageView ivHomeMeet;

    /**
     * The entry being previewed. requestData sets it from the intent extra, and next() later sends
     * it to the server.
     */
    private NotSingleInfoBean.EntityBean item;

    @Override
    public int layoutID() {
        return R.layout.activity_not_single_preview;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // The title reads "Preview" and the right-hand text reads "Modify"; tapping that text only
        // finishes this screen (see right()).
        tvTitle.setText("预览");
        tvRight.setTextColor(getResources().getColor(R.color.colorAccent));
        tvRight.setText("修改");

        rlBottom.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        // Callers must put a NotSingleInfoBean.EntityBean under "entity". Both the extras bundle
        // and the entry are used directly below, starting with getHeight().
        item = (NotSingleInfoBean.EntityBean) getIntent().getExtras().getSerializable("entity");
        String grade;
        // The stored grade number (default 1) is turned into a string and mapped to a label: 1–4
        // give undergraduate years 大一 to 大四, 5–7 give postgraduate years 研一 to 研三, 8 gives
        // doctoral and 9 gives graduated. Any other value also shows 大一; for example, a stored 6
        // yields 研二 and a stored 12 yields 大一.
        switch (String.valueOf(SharedPrefUtil.getInt(context, "user_grade", 1))) {
            case "1":
                grade = "大一";
                break;
            case "2":
                grade = "大二";
                break;
            case "3":
                grade = "大三";
                break;
            case "4":
                grade = "大四";
                break;
            case "5":
                grade = "研一";
                break;
            case "6":
                grade = "研二";
                break;
            case "7":
                grade = "研三";
                break;
            case "8":
                grade = "博士";
                break;
            case "9":
                grade = "毕业";
                break;
            default:
                grade = "大一";
                break;
        }
        String school = SharedPrefUtil.getString(context, "key_school", "");

        StringBuilder sb = new StringBuilder();
        // Builds "school/grade/height"; for example, school "X", stored grade 3 and height 175
        // give "X/大三/175". An empty stored school leaves the text starting with "/".
        sb.append(school).append("/").append(grade).append("/").append(item.getHeight());

        tvSchoolGradeHeight.setText(sb.toString());
        // The bold prefixes mean "Expect:" and "Different:". Html.fromHtml renders the <b> tag,
        // and it also interprets any markup contained in the user's own text.
        String html1 = "<b>期待：</b>" + item.getExpect();
        String html2 = "<b>不同：</b>" + item.getUnusual();
        tvHope.setText(Html.fromHtml(html1));
        tvDifferent.setText(Html.fromHtml(html2));

        // Only leaguer type 3 shows the svip badge; every other value hides it.
        ivSvip.setVisibility(item.getLeaguerType() == 3 ? View.VISIBLE : View.GONE);

        // Tapping either text toggles tvOpen and tvClose, then makes both texts single-line
        // exactly when tvOpen ended up visible. So the texts are collapsed while the open control
        // shows and expanded while the close control shows. The toggle swaps the pair only when
        // exactly one of the two starts visible.
        tvHope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOpen.setVisibility(tvOpen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvClose.setVisibility(tvClose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDifferent.setSingleLine(tvOpen.getVisibility() == View.VISIBLE);
                tvHope.setSingleLine(tvOpen.getVisibility() == View.VISIBLE);
            }
        });
        tvDifferent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOpen.setVisibility(tvOpen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvClose.setVisibility(tvClose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDifferent.setSingleLine(tvOpen.getVisibility() == View.VISIBLE);
                tvHope.setSingleLine(tvOpen.getVisibility() == View.VISIBLE);
            }
        });
        // The open and close controls set both states explicitly instead of toggling, so they
        // leave the pair consistent whatever it was before.
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOpen.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                tvDifferent.setSingleLine(false);
                tvHope.setSingleLine(false);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOpen.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                tvDifferent.setSingleLine(true);
                tvHope.setSingleLine(true);
            }
        });

        // getMyLabel holds comma-separated label codes. Only labels from getMyLabelList whose code
        // appears among those codes are shown, in getMyLabelList order. For example, myLabel "2,5"
        // against list codes 1, 2 and 5 yields the names for 2 and 5. Matching is by exact string,
        // so "2, 5" with a space would match only 2.
        List<String> list = new ArrayList<>();
        List<String> ids = Arrays.asList(item.getMyLabel().split(","));

        List<NotSingleLabelBean.EntityBean> labelList = item.getMyLabelList();
        // A null label list leaves the tag area empty without an error.
        if (labelList != null) {
            for (int i = 0; i < labelList.size(); i++) {
                NotSingleLabelBean.EntityBean labelBean = labelList.get(i);
                if (ids.contains(String.valueOf(labelBean.getCode()))) {
                    list.add(labelBean.getLable());
                }
            }
        }

        flTag.setAdapter(new WrapContentTagAdapter<String>(list) {
            @Override
            public View getView(WrapContentTagFlowLayout parent, int position, String s) {
                @SuppressLint("InflateParams")
                View tagView = LayoutInflater.from(NotSinglePreviewActivity.this.context).inflate(R.layout.layout_not_single_list_label, null);
                TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_label_view);
                tvLabel.setText(s);
                return tagView;
            }
        });

        // Falls back to the stored avatar when the entry has no photo URL. pictureCut is therefore
        // empty only when both the entry photo and the stored avatar are empty.
        String pictureCut = TextUtils.isEmpty(item.getPhotoUrl()) ? SharedPrefUtil.getString(context, "key_avatar", "") : item.getPhotoUrl();

        // Loads with corner radius 14 on all corners through GlideRoundedCornersTransform, and
        // shows shape_place_top until the image arrives.
        Glide.with(this).load(TextUtils.isEmpty(pictureCut) ? SharedPrefUtil.getString(context, "key_avatar", "") : pictureCut).apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(14, GlideRoundedCornersTransform.CornerType.ALL)))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_top))
                .into(ivImg);

        // Opens the full-screen viewer on this single image at index 0, always loading the
        // original. The captured pictureCut serves as both the origin URL and the thumbnail URL.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageInfo> images = new ArrayList<>();

                ImageInfo info = new ImageInfo();
                info.setOriginUrl(pictureCut);
                info.setThumbnailUrl(pictureCut);
                images.add(info);

                ImagePreview darkTheme = ImagePreview.getInstance()
                        // 上下文
                        .setContext(context)
                        // 从第几张图片开始，索引从0开始；
                        .setIndex(0)
                        // 加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .setImageInfoList(images)
                        //保存文件夹名称
                        .setFolderName("Banwai/Download")
                        // 动画过渡时间
                        .setZoomTransitionDuration(500)
                        // 启用点击关闭
                        .setEnableClickClose(true)
                        // 启用下拉关闭
                        .setEnableDragClose(true)
                        // 不显示关闭按钮
                        .setShowCloseButton(false)
                        // 设置关闭按钮图标资源
                        .setCloseIconResId(R.drawable.ic_action_close)
                        // 显示“保存”按钮
                        .setShowDownButton(true)
                        // 设置保存按钮图标资源
                        .setDownIconResId(R.drawable.icon_download_new)
                        // 显示数字角标
                        .setShowIndicator(true)
                        // 设置错误图标资源
                        .setErrorPlaceHolder(R.drawable.load_failed);
                darkTheme.start();
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Despite the "Modify" label, this only closes the preview; nothing is saved.
     */
    @OnClick(R.id.tv_right)
    void right() {
        finish();
    }

    @OnClick(R.id.ll_next)
    void next() {
        // Guards against a tap before requestData has set item. The toast says the data is wrong
        // and to try again later.
        if (item == null) {
            ToastUtil.showToast(context, "数据有误，请稍后重试");
            return;
        }
        // isEdit selects updateNotSingleList for an existing entry or addNotSingleList for a new
        // one. Both success paths open NotSingleListActivity, close the apply screens, post
        // RefreshNotSingleEvent so subscribers reload, and finish. ApplyFourActivity is closed
        // only on the add path. The failure and error callbacks do nothing, so the user stays on
        // the preview.
        if (item.isEdit()) {
            OkHttpTools.updateNotSingleList(item, new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onSuccess(EmptyEntityBean emptyEntityBean) {
                    startActivity(NotSingleListActivity.class);
                    ActivityUtils.finishActivity(ApplyOneActivity.class);
                    ActivityUtils.finishActivity(ApplyTwoActivity.class);
                    ActivityUtils.finishActivity(ApplyThreeActivity.class);
                    EventBus.getDefault().post(new RefreshNotSingleEvent());
                    finish();
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            OkHttpTools.addNotSingleList(item, new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onSuccess(EmptyEntityBean emptyEntityBean) {
                    startActivity(NotSingleListActivity.class);
                    ActivityUtils.finishActivity(ApplyOneActivity.class);
                    ActivityUtils.finishActivity(ApplyTwoActivity.class);
                    ActivityUtils.finishActivity(ApplyThreeActivity.class);
                    ActivityUtils.finishActivity(ApplyFourActivity.class);
                    EventBus.getDefault().post(new RefreshNotSingleEvent());
                    finish();
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Abandons the whole flow: closes all four apply screens and this one without sending anything
     * to the server.
     */
    @OnClick(R.id.tv_exit)
    void exit() {
        ActivityUtils.finishActivity(ApplyOneActivity.class);
        ActivityUtils.finishActivity(ApplyTwoActivity.class);
        ActivityUtils.finishActivity(ApplyThreeActivity.class);
        ActivityUtils.finishActivity(ApplyFourActivity.class);
        finish();
    }
}
