/*
 * Supplies a status-sticker tab: a four-column RecyclerView grid of twelve raw resources named
 * zhuangtai_1 to zhuangtai_12, each drawn by Glide with rounded corners. Item taps go to the
 * BaseQuickAdapter listener given to setOnItemClickListener. That listener is copied into the
 * adapter only when the pager is built, so it must be set before obtainTabPager, and later changes
 * do not reach an existing pager.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.TextDrawable;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

public class ZhuangtaiEmoticon implements IEmoticonTab {
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ZhuangtaiEmoticon() {

    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return new TextDrawable(context, "状态", 40, 40, Color.BLACK);
    }

    @Override
    public View obtainTabPager(Context context) {
        return initView(context);
    }

    @Override
    public void onTableSelected(int i) {

    }

    private View initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_base_recyclerview, null);
        // The layout must contain a RecyclerView with the id recyclerView, or this cast fails or
        // yields null.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        List<EmoticaonBean> emoticaonBeans = new ArrayList<>();
        // raw resources zhuangtai_1 .. zhuangtai_12
        for (int i = 1; i < 13; i++) {
            String name = "zhuangtai_" + i;
            // getIdentifier returns 0 when no raw resource has that name, and the bean is still
            // added with that 0.
            int drawableId =
                    context.getResources().getIdentifier(name, "raw", context.getPackageName());
            emoticaonBeans.add(new EmoticaonBean(name, drawableId));
        }
        EmoticonAdapter emoticonAdapter = new EmoticonAdapter(emoticaonBeans);
        if (mOnItemClickListener != null) {
            emoticonAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        recyclerView.setAdapter(emoticonAdapter);
        // The span count of 4 matches the GridLayoutManager's four columns, so spacing is applied
        // per column correctly.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));
        return view;
    }

    class EmoticonAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {

        public EmoticonAdapter(List<EmoticaonBean> data) {
            super(R.layout.item_emoticon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmoticaonBean item) {
            // Memory and disk caching are both off, so each bind loads the image again from
            // getRes; the placeholder shows until it arrives, and corners are rounded by 20 on all
            // four sides.
            Glide.with(mContext)
                    .load(item.getRes())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().placeholder(R.drawable.shape_music_place))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20,
                            GlideRoundedCornersTransform.CornerType.ALL)))
                    .into((ImageView) helper.getView(R.id.iv_emoticon));
        }
    }
}
