/*
 * Shows the chat emoticon grid, loading each emoticon image with rounded corners. Each item's
 * getRes string is parsed into a number and handed to Glide as the image to load.
 */
package com.soldato.myapplication.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

import java.util.List;

/**
 * 聊天表情列表
 */

public class ChatEmotionAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {
    public ChatEmotionAdapter(@Nullable List<EmoticaonBean> data) {
        super(R.layout.item_chat_emoticon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmoticaonBean item) {
        // Integer.valueOf throws NumberFormatException when getRes is not a decimal number. Both
        // memory and disk caching are turned off, so every bind loads the image again.
        Glide.with(mContext)
                .load(Integer.valueOf(item.getRes()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().placeholder(R.drawable.shape_music_place))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20.0F, GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_emoticon));
    }
}
