/*
 * Shows each picked local media item as a thumbnail: Glide loads its path into the row's image
 * view with no placeholder or transform.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.R;

public class PublishMediaAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public PublishMediaAdapter() {
        super(R.layout.item_media);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        Glide.with(mContext)
                .load(item.getPath())
                .into((ImageView) helper.getView(R.id.iv_picture));
    }
}
