/*
 * Shows each selectable label as a row of text whose taps are routed to the adapter's child click
 * listener.
 */
package com.soldato.myapplication.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;

import java.util.List;

public class SelectOtherLabelAdapter extends BaseQuickAdapter<NewMeetBean.SelectLabelsBean, BaseViewHolder> {


    /**
     * The list is passed straight to the base adapter, which may be null.
     */
    public SelectOtherLabelAdapter(@Nullable List<NewMeetBean.SelectLabelsBean> data) {
        super(R.layout.item_select_other_label, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewMeetBean.SelectLabelsBean selectLabelsBean) {
        baseViewHolder.setText(R.id.tv_label, selectLabelsBean.getLabelName());
        baseViewHolder.addOnClickListener(R.id.tv_label);
    }
}
