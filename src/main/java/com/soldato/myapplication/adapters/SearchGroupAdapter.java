/*
 * Shows each group found by a search with its circular picture, its name, and a label telling
 * whether the user has already joined it (已加入) or not (未加入).
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchGroupBean;

public class SearchGroupAdapter extends BaseQuickAdapter<SearchGroupBean.EntityBean.ListBean, BaseViewHolder> {

    public SearchGroupAdapter() {
        super(R.layout.item_search_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGroupBean.EntityBean.ListBean item) {
        Glide.with(mContext)
                .load(item.getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head_portrait));
        helper.setText(R.id.tv_group_name, item.getName());

        // The label is set from the flag on every bind, so a recycled row never keeps another
        // group's joined state.
        helper.setText(R.id.tv_is_join, item.isIsJoin() ? "已加入" : "未加入");
    }
}
