/*
 * Renders a row of round friend avatars. Each item's avatar URL is loaded with Glide, cropped to a
 * circle over a placeholder, and padded by the dp_1 dimension. Every avatar except the last gets
 * the dp_m_6 right margin, and the last gets zero.
 */
package com.soldato.myapplication.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;

public class PermissionAvatarAdapter extends BaseQuickAdapter<FansAndFollowBean.FriendListBean, BaseViewHolder> {

    public PermissionAvatarAdapter() {
        super(R.layout.item_permission_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansAndFollowBean.FriendListBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);

        // The circle placeholder is shown while the image loads, and CircleCrop gives the loaded
        // image the same round shape.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        Resources resources = mContext.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp_1);
        imageView.setPadding(dimensionPixelSize,dimensionPixelSize,dimensionPixelSize,dimensionPixelSize);

        FrameLayout flContent = helper.getView(R.id.fl_content);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) flContent.getLayoutParams();
        // The last position is size minus one, so with 4 friends it is position 3; the margin is
        // set on both branches because a recycled view keeps the margin from its previous item.
        if (getData().size() == helper.getAdapterPosition() +1){
            layoutParams.rightMargin = 0;
            flContent.setLayoutParams(layoutParams);
        }else {
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dp_m_6);
            flContent.setLayoutParams(layoutParams);
        }

    }
}
