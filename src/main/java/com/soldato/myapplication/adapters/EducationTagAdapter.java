package com.soldato.myapplication.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;

import java.util.List;

/**
 * Single-choice education tags, the first one chosen at start; the caller moves the choice with
 * setIndex and refreshes.
 */
public class EducationTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int index = 0;

    public EducationTagAdapter(List<String> data) {
        super(R.layout.item_education, data);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
        helper.getView(R.id.tv_tag).setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == index);
    }
}
