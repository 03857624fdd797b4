/*
 * Builds a fixed emoticon tab for the IM kit's panel: a mipmap icon, and a pager that is a
 * four-column grid of 48 images found by name among the raw resources. The item click listener has
 * to be set before obtainTabPager, since initView passes it to the adapter only once. Each cell is
 * loaded with Glide with no caching, a placeholder and rounded corners.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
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

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

public class DouTuEmoticon implements IEmoticonTab{
    /**
     * Used only when the pager is built; changing it afterwards does not affect an existing grid.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_emoticon_dou);
    }

    @Override
    public View obtainTabPager(Context context) {

        return initView(context);
    }

    /**
     * Tab selection has no effect; the grid content is fixed when the pager is created.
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
            // With memory and disk caches both off, each bind decodes the raw image again while
            // the placeholder shows.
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
        view.setBackgroundResource(R.color.white);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        List<EmoticaonBean> list = new ArrayList<>();
        // Names run from dou_0 to dou_47, giving 48 items in twelve full rows of four.
        for (int i = 0; i < 48; i++) {
            String imgNamePath = "dou_"+i;
            // A name with no matching raw resource yields id 0, which is still added to the list.
            int res = context.getResources().getIdentifier(imgNamePath, "raw", context.getPackageName());
            list.add(new EmoticaonBean(imgNamePath,res));
        }
        EmoticonAdapter adapter = new EmoticonAdapter(list);
        if (mOnItemClickListener!=null)adapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(adapter);
        // The decoration is given a span count of 4, matching the grid's four columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,10,true));

        return view;
    }

}
