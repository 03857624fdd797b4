/*
 * Lists school years to choose from. Each row shows the year and a check image whose selected
 * state follows the item's choose flag.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.ChooseGradeEntity;

/**
 * 选择学年的列表
 */
public class ChooseGradeAdapter extends BaseQuickAdapter<ChooseGradeEntity, BaseViewHolder> {
    public ChooseGradeAdapter() {
        // No data is passed here, so rows appear only after the caller sets them.
        super(R.layout.item_choose_grade);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGradeEntity item) {
        ImageView scb = (ImageView) helper.getView(R.id.scb_grade);
        // The selected state is set on every bind, so recycled rows never keep a stale check.
        scb.setSelected(item.isChoose());
        helper.setText(R.id.tv_grade, item.getGrade());
    }
}
