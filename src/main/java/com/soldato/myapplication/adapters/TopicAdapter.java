/*
 * Binds each topic entry to the item_topic_normal row, with the avatar and optional content image
 * loaded through Glide, plus name, school, formatted time, sex icon, title and a behavior label.
 * The membership level from getLeaguerType picks between the plain and gradient name views, the
 * name color, the crown and the svip badge. Whether the entry belongs to the current user decides
 * if the behavior button and delete icon appear. Taps on delete, behavior, content image and, for
 * type 0 only, avatar reach the base adapter's item-child click listener. Each view state is set
 * on both branches because row holders are reused.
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
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topic.TopicListBean;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import java.util.List;

/**
 * 话题Adapter
 */
public class TopicAdapter extends BaseQuickAdapter<TopicListBean.TopicListBean1, BaseViewHolder> {


    public TopicAdapter() {
        super(R.layout.item_topic_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.TopicListBean1 item) {
        // setGone shows the view when the flag is true and makes it GONE otherwise, so the badge
        // appears only for authenticated entries.
        helper.setGone(R.id.iv_authentication, item.isAuthentication());
        Glide.with(mContext).load(item
                .getAvatar()).apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee)).apply(GlideOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_home_vertical_nickname_color, item.getNickname())
                .setText(R.id.tv_school, item.getSchoolName())
                .setText(R.id.tv_time, DateUtils.getFormatTimeTopic(item.getCreateTime()))
                .setImageResource(R.id.iv_sex, item.getSex() == 0 ? R.mipmap.boy : R.mipmap.girl)
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_behavior, item.getType() == 0 ? "聊天" : "打招呼")
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_behavior)
                .addOnClickListener(R.id.iv_content_image);
//        标签颜色
        TextView name = helper.getView(R.id.tv_name);
        GradientHorizontalTextView colorName = helper.getView(R.id.tv_home_vertical_nickname_color);
        // Only level 3 shows the svip badge, while levels 2 and 3 both switch to the gradient name
        // view and show the crown.
        helper.setGone(R.id.iv_svip, item.getLeaguerType() == 3);
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            // The plain name is made INVISIBLE rather than GONE, so it keeps its layout space
            // while the gradient view shows the same nickname.
            name.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            name.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            name.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }

        ImageView crown = helper.getView(R.id.iv_crown);
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            crown.setVisibility(View.VISIBLE);
            if (item.getSex() == 0) {
                crown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                crown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            crown.setVisibility(View.INVISIBLE);
        }
        helper.setGone(R.id.iv_anonymity, item.getStatus() != 0);
        // For the user's own entries, setGone removes the behavior button and setVisible makes the
        // delete icon only INVISIBLE, so it keeps its space; other users' entries show both.
        if (PermissionUtil.isMySelf(mContext, item.getUserId())) {
            helper.setGone(R.id.tv_behavior, false);
            helper.setVisible(R.id.iv_delete, false);
        } else {
            helper.setGone(R.id.tv_behavior, true);
            helper.setVisible(R.id.iv_delete, true);
        }
        // Type 0 forwards avatar taps to the item-child click listener. Other types clear the
        // listener and clickability explicitly, because a reused holder may still carry the avatar
        // listener from a type-0 row.
        if (item.getType() == 0) {
//            聊天
            helper.addOnClickListener(R.id.iv_avatar);
        } else {
            View avatar = helper.getView(R.id.iv_avatar);
            avatar.setOnClickListener(null);
            avatar.setClickable(false);
        }

//        图片
        if (StringUtils.isNotEmpty(item.getFiles())) {
            helper.setGone(R.id.iv_content_image, true);
            ImageView iv_content_image = helper.getView(R.id.iv_content_image);
//            判断图片比例
            List<TopicListBean.TopicListBean1.ImageInfosBean> imageInfos = item.getImageInfos();
            if (imageInfos != null && imageInfos.size() > 0) {
                TopicListBean.TopicListBean1.ImageInfosBean imageInfosBean = imageInfos.get(0);
                // The cast makes the division floating-point. A 200-wide, 700-long image gives 3.5
                // and is cropped, where integer division would give 3 and fit it. Only ratios
                // above 3 use CENTER_CROP; 600 long by 400 wide (1.5) is fitted to the start.
                if ((double) imageInfosBean.getLength() / imageInfosBean.getWidth() > 3D) {
                    iv_content_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    iv_content_image.setScaleType(ImageView.ScaleType.FIT_START);
                }
            } else {
                iv_content_image.setScaleType(ImageView.ScaleType.FIT_START);
            }
            Glide.with(mContext).asBitmap().load(item.getFiles()).apply(new RequestOptions().placeholder(R.drawable.shape_small_talk_place)).into(iv_content_image);
        } else {
            helper.setGone(R.id.iv_content_image, false);
        }
    }
}
