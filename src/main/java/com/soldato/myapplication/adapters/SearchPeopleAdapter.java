/*
 * Shows each user found by a search as a circular avatar, with a light circle as placeholder until
 * it loads, next to the nickname. No click handling is set on the rows.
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
import com.soldato.myapplication.beans.network_callback_beans.search.SearchUserBean;

public class SearchPeopleAdapter extends BaseQuickAdapter<SearchUserBean.EntityBean.ListBean, BaseViewHolder> {

    public SearchPeopleAdapter() {
        super(R.layout.item_search_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.EntityBean.ListBean item) {
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head_portrait));
        // The nickname is set as plain text, with no keyword highlighting.
        helper.setText(R.id.tv_nickname, item.getNickname());
    }
}
