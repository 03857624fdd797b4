/*
 * Fills the message list row layout with each visit entry's nickname, title and creation time,
 * shown as given with no formatting.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.message.VisitLogBean;

import java.util.List;

public class VisitlogAdapter extends BaseQuickAdapter<VisitLogBean.EntityBean.ListBean, BaseViewHolder>{

    public VisitlogAdapter(List<VisitLogBean.EntityBean.ListBean> data, Context context) {
        super(R.layout.item_message_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitLogBean.EntityBean.ListBean item) {
        // The three calls can be chained because each setText returns the same holder.
        helper.setText(R.id.tv_message_list_item_username, item.getNickname())
                .setText(R.id.tv_message_list_item_message, item.getTitle())
                .setText(R.id.tv_message_list_item_time, item.getCreateTime());
    }
}
