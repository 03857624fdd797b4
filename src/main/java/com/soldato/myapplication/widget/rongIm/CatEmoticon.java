/*
 * Builds a fixed emoticon tab for the IM kit's emoticon panel: a mipmap icon for the tab, and a
 * pager that is a four-column grid of 20 images looked up by name among the app's raw resources.
 * The click listener must be set before the kit asks for the pager, because initView copies it
 * into the adapter only once. Each cell is loaded through Glide with caching turned off, a
 * placeholder while loading and rounded corners on all sides.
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

public class CatEmoticon implements IEmoticonTab{
    /**
     * Read only inside initView, so a listener set after the pager has been built never reaches
     * that pager's adapter.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_emoticon_cat);
    }

    @Override
    public View obtainTabPager(Context context) {

        return initView(context);
    }

    /**
     * Selecting the tab does nothing here; the grid is built once when obtainTabPager is called.
     */
    @Override
    public void onTableSelected(int i) {

    }

    class EmoticonAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {

        EmoticonAdapter(List<EmoticaonBean> data) {
            super(R.layout.item_emoticon,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmoticaonBean item) {
            // Both memory and disk caching are skipped, so every bind decodes the raw resource
            // again, with the placeholder shown until it is ready.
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
        // Names run from cat_0 to cat_19, so 20 items fill five rows of four.
        for (int i = 0; i < 20; i++) {
            String imgNamePath = "cat_"+i;
            // getIdentifier returns 0 when no raw resource has that name, and that 0 is stored in
            // the bean as is.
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
