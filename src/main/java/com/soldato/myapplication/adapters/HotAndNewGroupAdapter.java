/*
 * Shows group entries, section titles and a load-more row in one list. Each item picks its layout
 * from its own item type, 0, 1 or 2. Group entries show a name, description and picture, titles
 * show only the name, and the load-more row binds nothing.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.chat.HotAndNewGroupBean;
import com.soldato.myapplication.utils.ImageLoader;

import java.util.List;

public class HotAndNewGroupAdapter extends BaseMultiItemQuickAdapter<HotAndNewGroupBean.EntityBean.ListBean, BaseViewHolder> {

    private ImageLoader imageLoader;

    /**
     * BaseMultiItemQuickAdapter chooses the layout from each item's own type, so every item in
     * data must report 0, 1 or 2.
     */
    public HotAndNewGroupAdapter(Activity activity, List<HotAndNewGroupBean.EntityBean.ListBean> data) {
        super(data);
        imageLoader = new ImageLoader(activity);
        // 0：群条目，1：分组标题，2：加载更多
        addItemType(0, R.layout.item_user_with_sign);
        addItemType(1, R.layout.item_hot_and_new_group_head);
        addItemType(2, R.layout.item_hot_and_new_group_load_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAndNewGroupBean.EntityBean.ListBean item) {
        // The view type is the one registered in the constructor.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_user_with_sign_nickname, item.getName())
                        .setText(R.id.tv_user_with_sign_sign, item.getDescribe());
                // The picture loads through ImageLoader.loadCenterImage, built from the Activity
                // passed in.
                imageLoader.loadCenterImage(item.getPicture(), (ImageView) helper.getView(R.id.civ_user_with_sign_item));
                break;
            case 1:
                helper.setText(R.id.tv_hot_and_new_group_head, item.getName());
                break;
            case 2:
                // The load-more layout is static, so there is nothing to bind.
                break;
        }
    }
}
