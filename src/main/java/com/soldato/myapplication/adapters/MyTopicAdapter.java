/*
 * Binds the current user's own topics to item_topic_normal rows: avatar, nickname, school,
 * relative time, sex icon, title, a delete action and an optional first image. Nickname styling,
 * the SVIP badge and the crown come from shared preferences, not from the item, so every row is
 * styled alike. The delete label, avatar and content image are registered as child clicks, so the
 * hosting screen's child click listener handles them. Any exception during binding is printed and
 * reported to Bugly instead of ending the bind with a crash.
 */
package com.soldato.myapplication.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topic.MyTopicListBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.TopicListBean;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import java.util.List;

public class MyTopicAdapter extends BaseQuickAdapter<MyTopicListBean.EntityBean.ListBean, BaseViewHolder> {

    public MyTopicAdapter(List<MyTopicListBean.EntityBean.ListBean> data) {
        super(R.layout.item_topic_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTopicListBean.EntityBean.ListBean item) {
        try {
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.shape_circle_eeeeee)
                            .apply(GlideOptions.bitmapTransform(new CircleCrop())))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            // Sex 0 shows the boy icon and any other value shows the girl icon. The delete icon is
            // made INVISIBLE, which keeps its layout space.
            helper.setText(R.id.tv_name, item.getNickname())
                    .setText(R.id.tv_home_vertical_nickname_color, item.getNickname())
                    .setText(R.id.tv_school, item.getSchoolName())
                    .setText(R.id.tv_time, DateUtils.getFormatTimeUtilNow(item.getCreateTime()))
                    .setImageResource(R.id.iv_sex, item.getSex() == 0 ? R.mipmap.boy : R.mipmap.girl)
                    .setText(R.id.tv_content, item.getTitle())
                    .setVisible(R.id.tv_behavior, true)
                    .setText(R.id.tv_behavior, "删除")
                    .addOnClickListener(R.id.tv_behavior)
                    .addOnClickListener(R.id.iv_avatar)
                    .addOnClickListener(R.id.iv_content_image)
                    .getView(R.id.iv_delete).setVisibility(View.INVISIBLE);

            TextView name = helper.getView(R.id.tv_name);
            GradientHorizontalTextView colorName = helper.getView(R.id.tv_home_vertical_nickname_color);
            // The SVIP badge shows when preferences report SVIP and is otherwise GONE.
            helper.setGone(R.id.iv_svip, SharedPrefUtil.isSvip(mContext));
            // Leaguer type 2 or 3 shows the gradient nickname, type 1 shows a red plain nickname,
            // and any other value, including the default 0, shows black.
            int type = SharedPrefUtil.getInt(mContext, "key_leaguer_type", 0);
            if (type == 2 || type == 3) {
                name.setVisibility(View.GONE);
                colorName.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                name.setVisibility(View.VISIBLE);
                colorName.setVisibility(View.GONE);
                name.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
            } else {
                name.setVisibility(View.VISIBLE);
                colorName.setVisibility(View.GONE);
                name.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
            }
            ImageView crownIv = helper.getView(R.id.iv_crown);
            // Only types 2 and 3 get a crown, chosen by sex. All other types keep the crown
            // INVISIBLE.
            if (type == 2 || type == 3) {
                crownIv.setVisibility(View.VISIBLE);
                if (item.getSex() == 0) {
                    crownIv.setImageResource(R.mipmap.ic_crown_man);
                } else {
                    crownIv.setImageResource(R.mipmap.ic_crown_woman);
                }
            } else {
                crownIv.setVisibility(View.INVISIBLE);
            }

            // The anonymity icon appears when status is non-zero.
            helper.setGone(R.id.iv_anonymity, item.getStatus() != 0);
            ImageView contentImage = helper.getView(R.id.iv_content_image);
            // A null or empty files value hides the content image.
            if (item.getFiles() != null && !item.getFiles().equals("")) {
                contentImage.setVisibility(View.VISIBLE);
                List<TopicListBean.TopicListBean1.ImageInfosBean> imageBeans = item.getImageInfos();
                // Only the first image's size is checked. A length/width ratio above 3 crops to
                // centre: for example 1000/300 ≈ 3.33 crops, but 900/300 = 3 uses FIT_START. With
                // double division, a zero width gives Infinity, which crops, and 0/0 gives NaN,
                // which does not.
                if (imageBeans != null && imageBeans.size() > 0) {
                    TopicListBean.TopicListBean1.ImageInfosBean imageInfosBean = imageBeans.get(0);
                    if (((double) imageInfosBean.getLength()) / ((double) imageInfosBean.getWidth()) > 3) {
                        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        contentImage.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                } else {
                    contentImage.setScaleType(ImageView.ScaleType.FIT_START);
                }
                // asBitmap decodes the file as a still bitmap, so an animated file shows a single
                // frame.
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.getFiles())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.shape_square_gray_eeeeee))
                        .into(contentImage);
            } else {
                contentImage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The exception is printed locally and also posted to Bugly as a caught exception.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
