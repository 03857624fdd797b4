/*
 * Binds tag tabs and draws the chosen one selected, bold and larger. setCurrentTab clears every
 * choose flag, marks one position, redraws the whole list and returns that tab's tag id.
 */
package com.soldato.myapplication.adapters;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTeamTypeBean;

public class TeamTabAdapter extends BaseQuickAdapter<SomethingTeamTypeBean.ListBean, BaseViewHolder> {

    public TeamTabAdapter() {
        super(R.layout.item_team_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, SomethingTeamTypeBean.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTagName());

        boolean isChoose = item.isChoose();
        tvName.setSelected(isChoose);

        TextPaint paint = tvName.getPaint();
        paint.setFakeBoldText(isChoose);

        if (isChoose) {
            // Uses COMPLEX_UNIT_PX because getDimensionPixelSize already returns pixels. The
            // one-argument setTextSize would read the value as sp and scale it again.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp_15));
        } else {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp_14));
        }
    }

    /**
     * Position must be within getData(). Otherwise get throws IndexOutOfBoundsException after all
     * flags have already been cleared.
     */
    public int setCurrentTab(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChoose(false);
        }

        SomethingTeamTypeBean.ListBean listBean = getData().get(position);
        listBean.setChoose(true);
        notifyDataSetChanged();

        return listBean.getTagId();
    }
}
