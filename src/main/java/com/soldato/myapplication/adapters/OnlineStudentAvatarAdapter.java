/*
 * Shows a row of circle-cropped avatars, one per image URL string. The first position has no left
 * margin, and every later position takes its left margin from the dp_m_5 dimension resource. The
 * margin is reassigned on each bind.
 */
package com.soldato.myapplication.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;

public class OnlineStudentAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OnlineStudentAvatarAdapter() {
        super(R.layout.item_online_avatar);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // The cast assumes the item view sits directly in a RecyclerView, whose layout params
        // carry the margins.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Both branches assign the margin because a recycled holder keeps the params from its
        // previous position. getAdapterPosition counts headers, so with a header added the first
        // avatar would no longer be position 0.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_m_5);
        }

        // A grey circle placeholder shows until the avatar URL loads.
        Glide.with(mContext).load(item)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avatar);
    }
}
