/*
 * Builds a fixed emoticon tab for the IM kit's panel: a mipmap icon, and a pager that is a
 * four-column grid of 22 images found by name among the raw resources. The click listener must be
 * set before obtainTabPager, since initView passes it to the adapter only once. Unlike the similar
 * tabs, images load with Glide's default caching and no corner transform.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

public class LuKaKaEmoticon implements IEmoticonTab{
    /**
     * Read once in initView; a later change does not reach a grid that already exists.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Drawable obtainTabDrawable(Context context) {
           return context.getResources().getDrawable(R.mipmap.lukaka);
    }

    @NonNull
    @Override
    public View obtainTabPager(Context context) {

        return initView(context);
    }

    /**
     * Selection does nothing here; the grid content is fixed at pager creation.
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
            // Only a placeholder is applied, so images keep their own corners and use Glide's
            // default caches.
            Glide.with(mContext).
                    load(item.getRes()).
                    apply(new RequestOptions().placeholder(R.drawable.shape_music_place)).
                    into((ImageView) helper.getView(R.id.iv_emoticon));
        }
    }

    private View initView(Context context){
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_base_recyclerview,null);
        view.setBackgroundResource(R.color.white);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        List<EmoticaonBean> list = new ArrayList<>();
        // Names run from lukaka_0 to lukaka_21: 22 items, which make five full rows plus two cells
        // in a sixth.
        for (int i = 0; i < 22; i++) {
            String imgNamePath = "lukaka_"+i;
            // getIdentifier returns 0 when the name has no raw resource, and the bean keeps that
            // 0.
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
