/*
 * Shows each LeaderBean as one item_leader row whose only bound content is the image from getImg,
 * loaded by Glide into iv_circle with no placeholder or crop.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.LeaderBean;

public class LeaderAdapter extends BaseQuickAdapter<LeaderBean, BaseViewHolder> {

    public LeaderAdapter() {
        super(R.layout.item_leader);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBean item) {
        Glide.with(mContext).load(item.getImg()).into(((ImageView) helper.getView(R.id.iv_circle)));
    }
}
