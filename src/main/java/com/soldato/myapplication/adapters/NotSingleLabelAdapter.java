/*
 * Lists labels grouped under section headers. Header entries show their header text in the title
 * layout, and other entries show the label text in a tag view. The adapter starts with an empty
 * list, so its data is supplied later.
 */
package com.soldato.myapplication.adapters;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleLabelBean;

import java.util.Collections;

/**
 * desc   :不是单身标签
 */
public class NotSingleLabelAdapter extends BaseSectionQuickAdapter<NotSingleLabelBean.EntityBean, BaseViewHolder> {


    public NotSingleLabelAdapter() {
        super(R.layout.item_education, R.layout.item_not_single_label_title, Collections.<NotSingleLabelBean.EntityBean>emptyList());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NotSingleLabelBean.EntityBean item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotSingleLabelBean.EntityBean item) {
        helper.setText(R.id.tv_tag, item.getLable());
        // An isSelect value of 0 marks the tag as selected, and any other value clears the
        // selection.
        helper.getView(R.id.tv_tag).setSelected(item.getIsSelect() == 0);

    }
}
