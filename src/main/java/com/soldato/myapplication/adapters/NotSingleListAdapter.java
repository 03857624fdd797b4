/*
 * Builds each recommended user card. It shows a line of school, grade and height, bold-prefixed
 * expectation and difference texts that collapse or expand together, a flow of the user's selected
 * labels, and a rounded photo that opens a single-image preview. The two texts and the expand and
 * collapse views share one state, which is changed by click listeners set anew on every bind. The
 * iv_home_meet, iv_wx and tv_look views are registered as child-click views, so the host handles
 * them through the base adapter's item-child click listener.
 */
package com.soldato.myapplication.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleListBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.WrapContentTagAdapter;
import com.soldato.myapplication.widget.WrapContentTagFlowLayout;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :不是单身列表的适配器
 */
public class NotSingleListAdapter extends BaseQuickAdapter<NotSingleListBean.UserSingleBean, BaseViewHolder> {
    /**
     * Uses one fixed item layout and starts with no data list.
     */
    public NotSingleListAdapter() {
        super(R.layout.item_not_single_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NotSingleListBean.UserSingleBean item) {
        //点击可以展开收起TextView
        final View open = helper.getView(R.id.tv_open);
        final View close = helper.getView(R.id.tv_close);
        // The length of the difference text decides whether the expand view appears. More than
        // seven characters shows it, so eight characters show it and seven hide it.
        int length = item.getUnusual().length();
        //第一步：设置TextView状态，根据字数来
        helper.setGone(R.id.tv_open, length > 7);

        // Held as final so the click handlers below can change these views later.
        final TextView tvHope = helper.getView(R.id.tv_hope);
        final TextView tvDifferent = helper.getView(R.id.tv_different);
        // The home-meet icon depends on singleStatus, with one image for true and another for
        // false.
        if (item.isSingleStatus()) {
            helper.setImageResource(R.id.iv_home_meet, R.mipmap.icon_not_single_home);
        } else {
            helper.setImageResource(R.id.iv_home_meet, R.mipmap.icon_not_single_meet);
        }
        // Grade arrives as a string here. 大一 is preset so that any code outside "1" to "9" still
        // shows the first-year label. The codes "1" to "9" map to four undergraduate years, three
        // graduate years, doctoral and graduated.
        String classStr = "大一";
        switch (item.getGrade()) {
            case "1":
                classStr = "大一";
                break;

            case "2":
                classStr = "大二";
                break;

            case "3":
                classStr = "大三";
                break;

            case "4":
                classStr = "大四";
                break;

            case "5":
                classStr = "研一";
                break;
            case "6":
                classStr = "研二";
                break;
            case "7":
                classStr = "研三";
                break;
            case "8":
                classStr = "博士";
                break;
            case "9":
                classStr = "毕业";
                break;

        }
        // Joins the school, grade label and height with slashes; for example, grade code "2" puts
        // 大二 in the middle part.
        helper.setText(R.id.tv_school_grade_height, item.getSchoolName() + "/" + classStr + "/" + item.getHeight());
        // Both strings carry an HTML bold tag, so Html.fromHtml renders the prefix in bold and the
        // rest as plain text.
        String hope = "<b>期待：</b>" + item.getExpect();
        String different = "<b>不同：</b>" + item.getUnusual();
        tvHope.setText(Html.fromHtml(hope));
        tvDifferent.setText(Html.fromHtml(different));
        // The super-VIP badge shows only for leaguerType 3.
        helper.setGone(R.id.iv_svip, item.getLeaguerType() == 3);

        // Tapping the text flips the expand and collapse views, then makes both texts single-line
        // exactly when the expand view is now visible. From collapsed (expand shown, collapse
        // hidden), one tap hides expand, shows collapse and lets both texts wrap.
        tvHope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open.setVisibility(open.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                close.setVisibility(close.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDifferent.setSingleLine(open.getVisibility() == View.VISIBLE);
                tvHope.setSingleLine(open.getVisibility() == View.VISIBLE);

            }
        });

        // This is the same toggle as on the expectation text, so tapping either text keeps both
        // texts in one state.
        tvDifferent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open.setVisibility(open.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                close.setVisibility(close.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDifferent.setSingleLine(open.getVisibility() == View.VISIBLE);
                tvHope.setSingleLine(open.getVisibility() == View.VISIBLE);

            }
        });

        //第三步，展开的点击事件
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding swaps in the collapse view and lets both texts wrap onto several
                // lines.
                open.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                tvDifferent.setSingleLine(false);
                tvHope.setSingleLine(false);
            }
        });
        //第四步，收起的点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing restores the expand view and puts each text back on a single line.
                open.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
                tvDifferent.setSingleLine(true);
                tvHope.setSingleLine(true);
            }
        });


        WrapContentTagFlowLayout tagFlowLayout = helper.getView(R.id.fl_tag);
        List<String> tags = new ArrayList<>();
        // Only labels with isSelect 0 become tags, the same selected convention as
        // NotSingleLabelAdapter. For example, labels marked 0, 1 and 0 give two tags.
        for (int i = 0; i < item.getMyLabelList().size(); i++) {
            NotSingleListBean.UserSingleBean.LabelBean labelBean = item.getMyLabelList().get(i);
            if (labelBean.getIsSelect() == 0) {
                tags.add(labelBean.getLable());
            }
        }

        // A new tag adapter is set on every bind, so the flow layout is rebuilt from this item's
        // tags only.
        tagFlowLayout.setAdapter(new WrapContentTagAdapter<String>(tags) {
            @Override
            public View getView(WrapContentTagFlowLayout parent, int position, String s) {
                // Each tag view is inflated without a parent and filled with the tag text.
                View view =
                        LayoutInflater.from(mContext).inflate(R.layout.layout_not_single_list_label, null);
                TextView tv = view.findViewById(R.id.tv_label_view);
                tv.setText(s);
                return view;
            }
        });
        ImageView ivImg = helper.getView(R.id.iv_img);
        String url = item.getPhoto();
        // Glide loads the photo with all four corners rounded by the custom transform at radius
        // 14, and shows a placeholder drawable until the image arrives.
        Glide.with(mContext)
                .load(url)
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(14, GlideRoundedCornersTransform.CornerType.ALL)))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_top))
                .into(ivImg);
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看图片
                List<ImageInfo> mList;
                // The preview gets a one-entry list that uses the same URL as both origin and
                // thumbnail, which is why it starts at index 0. AlwaysOrigin makes it load that
                // original URL.
                mList = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(item.getPhoto());
                imageInfo.setThumbnailUrl(item.getPhoto());
                mList.add(imageInfo);
                ImagePreview
                        .getInstance()
                        // 上下文，必须是activity
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从 0 开始）
                        .setIndex(0)
                        //=================================================================//
                        //                           图片相关                               //
                        //=================================================================//
                        // 添加带有ImageInfo的List，可以携带额外信息
                        .setImageInfoList(mList)
                        //===========================加载策略===========================//
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        //===========================保存相关===========================//
                        // 图片下载保存的地址
                        .setFolderName("Banwai/Download")
                        //=================================================================//
                        //                          缩放动画效果相关                          //
                        //=================================================================//
                        // 缩放动画时长，单位ms
                        .setZoomTransitionDuration(500)
                        //=================================================================//
                        //                              关闭效果相关                         //
                        //=================================================================//
                        // 点击图片关闭页面
                        .setEnableClickClose(true)
                        // 滑动关闭页面
                        .setEnableDragClose(true)
                        // 是否显示关闭页面按钮，可以自己做关闭页面
                        .setShowCloseButton(false)
                        // 关闭按钮的icon资源id(setShowCloseButton()为true时有效)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        //=================================================================//
                        //                            下载按钮相关                          //
                        //=================================================================//
                        // 设置是否显示下载按钮
                        .setShowDownButton(true)
                        // 下载按钮的icon资源id(setShowDownButton()为true时有效)
                        .setDownIconResId(R.drawable.icon_download_new)
                        //=================================================================//
                        //                             指示器相关                         //
                        //=================================================================//
                        // 设置是否显示指示器
                        .setShowIndicator(true)
                        //=================================================================//
                        //                   占位图相关                                     //
                        //=================================================================//
                        // 加载失败时的占位图资源id
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        //=================================================================//
                        //                           启动大图预览                           //
                        //=================================================================//
                        // 调用start()后，会弹出大图预览，不调用不显示

                        .start();
            }
        });
        // No listener is set on these views here; their taps go to the base adapter's item-child
        // click listener registered by the host.
        helper.addOnClickListener(R.id.iv_home_meet);
        helper.addOnClickListener(R.id.iv_wx);
        helper.addOnClickListener(R.id.tv_look);
    }
}
