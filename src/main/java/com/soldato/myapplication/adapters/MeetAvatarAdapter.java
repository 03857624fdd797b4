/*
 * Shows one card's photo thumbnails in a horizontal strip. Each MeetAvatarBean's image URL is
 * loaded as a bitmap into iv_img, and its choose flag decides the frame drawn over it.
 * MeetPhotoAdapter owns the bean list and flips the flags to move the selection.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.MeetAvatarBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

/**
 * 头像适配器
 */
public class MeetAvatarAdapter extends BaseQuickAdapter<MeetAvatarBean, BaseViewHolder> {

    public MeetAvatarAdapter() {
        super(R.layout.item_meet_avatar);
    }

    @Override
    public void convert(BaseViewHolder helper, MeetAvatarBean item) {
        // A rounded-corner transform with radius 10 on all four corners is built anew on every
        // bind.
        RequestOptions requestOptions = GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(mContext)
                .asBitmap()
                .load(item.getImg())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_img));
        ImageView iv_avatar_bg = helper.getView(R.id.iv_avatar_bg);
        // The chosen thumbnail has its overlay cleared so it shows plainly. Every other thumbnail
        // keeps the shape_face_score_avatar_above background on top.
        if (item.isChoose()) {
            iv_avatar_bg.setBackground(null);
        } else {
            iv_avatar_bg.setBackgroundResource(R.drawable.shape_face_score_avatar_above);

        }

    }


}
