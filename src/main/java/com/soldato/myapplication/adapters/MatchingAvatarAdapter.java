/*
 * Shows a list of avatar URLs as circular images with a grey placeholder. The first item gets no
 * left margin and each later one gets the dp_m_10 dimension as its left margin, set directly on
 * the item's RecyclerView layout params.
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

public class MatchingAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MatchingAvatarAdapter() {
        super(R.layout.item_matching_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, String charSequence) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Both branches set the margin because rows are recycled, so a view moving to position 0
        // must lose any margin it had before.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_m_10);
        }

        Glide.with(mContext)
                .load(charSequence)
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }
}
