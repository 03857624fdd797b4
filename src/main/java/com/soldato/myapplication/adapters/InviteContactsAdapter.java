/*
 * Shows each contact's nickname and mobile number, with a selector that reflects isChoose. The
 * selector is disabled and not clickable, so it only displays the state and never changes it.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.InviteContactsBean;

/**
 * 通讯人员
 */
public class InviteContactsAdapter extends BaseQuickAdapter<InviteContactsBean,BaseViewHolder> {


    public InviteContactsAdapter() {
        super(R.layout.item_invite);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteContactsBean item) {

        helper.setText(R.id.tv_name,item.getNickName());
        helper.setText(R.id.tv_phone,item.getMobile());
        ImageView scbOpen = helper.getView(R.id.scb_open);
        // Turning off enabled and clickable lets the selector show the choice without taking the
        // touch itself.
        scbOpen.setEnabled(false);
        scbOpen.setClickable(false);
        // Set on every bind, so a recycled row shows the current item's choice.
        scbOpen.setSelected(item.isChoose());

    }
}
