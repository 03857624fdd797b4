/*
 * Builds a fixed emoticon tab for the IM kit's panel whose tab icon is a TextDrawable made from a
 * fixed label, not an image resource. Its pager is a four-column grid of 8 images found by name
 * among the raw resources. The click listener must be set before obtainTabPager, because initView
 * copies it into the adapter only once. Cells load through Glide with caching turned off, a
 * placeholder and rounded corners.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

public class HiEmoticon implements IEmoticonTab {
    /**
     * Read only during initView, so it must be set before the kit requests the pager.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public Drawable obtainTabDrawable(Context context) {
        return  new TextDrawable(context,"\u62db\u547c",40,40,Color.BLACK);
    }

    @NonNull
    @Override
    public View obtainTabPager(Context context) {

        return initView(context);
    }

    /**
     * Nothing happens on selection; the grid is already complete when the pager is created.
     */
    @Override
    public void onTableSelected(int i) {

    }

    class EmoticonAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {

        public EmoticonAdapter(List<EmoticaonBean> data) {
            super(R.layout.item_emoticon,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmoticaonBean item) {
            // Skipping both the memory and disk caches means every bind decodes the raw resource
            // again behind the placeholder.
            Glide.with(mContext).
                    load(item.getRes()).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                    apply(new RequestOptions().placeholder(R.drawable.shape_music_place))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20,GlideRoundedCornersTransform.CornerType.ALL))).
                    into((ImageView) helper.getView(R.id.iv_emoticon));
        }
    }

    private View initView(Context context){
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_base_recyclerview,null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Unlike some sibling tabs, no background is set on the inflated view here.
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        List<EmoticaonBean> list = new ArrayList<>();
        // The loop starts at 1, so the names are hi_1 to hi_8: 8 items, two rows of four.
        for (int i = 1; i < 9; i++) {
            String imgNamePath = "hi_"+i;
            // getIdentifier gives 0 for a name with no raw resource, and that value is kept in the
            // bean unchanged.
            int res = context.getResources().getIdentifier(imgNamePath, "raw", context.getPackageName());
            list.add(new EmoticaonBean(imgNamePath,res));
        }
        EmoticonAdapter adapter = new EmoticonAdapter(list);
        if (mOnItemClickListener!=null)adapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,10,true));

        return view;
    }


}
