/*
 * Draws the page dots under a photo card, one indicator per MeetAvatarBean. The choose flag sets
 * both width and drawable, so the chosen photo shows as a dp_19 bar and the rest as dp_6 dots.
 * MeetPhotoAdapter passes in the same list it gives MeetAvatarAdapter.
 */
package com.soldato.myapplication.adapters;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.MeetAvatarBean;

/**
 * 脸部评分 指示器 适配器
 */
public class MeetAvatarIndicatorAdapter extends BaseQuickAdapter<MeetAvatarBean, BaseViewHolder> {
    public MeetAvatarIndicatorAdapter() {
        super(R.layout.item_indicator);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetAvatarBean item) {
        ImageView iv_indicator = helper.getView(R.id.iv_indicator);
        // The params object is changed in place. Both branches must set a width, because the row's
        // view is reused for other items.
        ViewGroup.LayoutParams layoutParams = iv_indicator.getLayoutParams();
        Resources resources = mContext.getResources();
        if(item.isChoose()){
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_19);
            iv_indicator.setBackgroundResource(R.drawable.shape_avatar_indicator_selected);
        }else{
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_6);
            iv_indicator.setBackgroundResource(R.drawable.shape_avatar_indicator_unselected);

        }

    }
}
