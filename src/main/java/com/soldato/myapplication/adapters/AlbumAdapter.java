/*
 * Binds each album photo into a rounded-corner (radius 10) Glide image with an error placeholder.
 * The play icon is shown only for item type 1.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

public class AlbumAdapter extends BaseQuickAdapter<AlbumBean.PhotosBean, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.PhotosBean item) {
        GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL);
        Glide.with(mContext).load(item.getName()).error(R.drawable.shape_place_4_all).apply(GlideOptions.bitmapTransform(transform)).into((ImageView) helper.getView(R.id.iv_album));
        // setGone shows the view when the condition is true, so iv_play is visible exactly for
        // type 1 items.
        helper.setGone(R.id.iv_play, item.getItemType() == 1);
    }
}
