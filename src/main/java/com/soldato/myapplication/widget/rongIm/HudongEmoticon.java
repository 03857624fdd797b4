/*
 * Builds a fixed emoticon tab for the IM kit's panel, with a TextDrawable label as the tab icon
 * and a pager showing a four-column grid of 16 images found by name among the raw resources. The
 * item click listener must be set before obtainTabPager, since initView hands it to the adapter
 * only once. Each cell is loaded by Glide with caching off, a placeholder and rounded corners.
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

public class HudongEmoticon implements IEmoticonTab{
    /**
     * Only initView reads this field, so a listener set after the pager exists is ignored by that
     * pager.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public Drawable obtainTabDrawable(Context context) {
        return  new TextDrawable(context,"\u4e92\u52a8",40,40,Color.BLACK);
    }

    @NonNull
    @Override
    public View obtainTabPager(Context context) {

        return initView(context);
    }

    /**
     * Selecting the tab triggers no work; the grid is filled when the pager is created.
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
            // With both Glide caches disabled, each bind reloads the raw image while the
            // placeholder is shown.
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
        // No background is applied to the inflated view in this tab.
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        List<EmoticaonBean> list = new ArrayList<>();
        // The loop starts at 1, so the names run from hudong_1 to hudong_16: 16 items in four rows
        // of four.
        for (int i = 1; i < 17; i++) {
            String imgNamePath = "hudong_"+i;
            // A missing raw resource gives id 0 from getIdentifier, and that 0 is still added to
            // the list.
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
