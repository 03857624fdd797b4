/*
 * Lists the groups in a GroupInfoBean's entity list, one item_user_with_sign row per group,
 * showing the group's name, description and picture. A single ImageLoader created from the
 * activity is reused for every row's picture.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupInfoBean;
import com.soldato.myapplication.utils.ImageLoader;

public class MyGroupAdapter extends BaseQuickAdapter<GroupInfoBean.EntityBean, BaseViewHolder> {

    private final ImageLoader imageLoader;

    public MyGroupAdapter(Activity mContext, GroupInfoBean bean) {
        // The adapter's data is the bean's entity list, so the bean must have been parsed before
        // the adapter is built.
        super(R.layout.item_user_with_sign, bean.getEntity());
        imageLoader = new ImageLoader(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.EntityBean item) {
        // setText returns the holder, so the name and description are set in one chain.
        helper.setText(R.id.tv_user_with_sign_nickname, item.getName()).setText(R.id.tv_user_with_sign_sign, item.getDescribe());
        imageLoader.loadCenterImage(item.getPicture(), (ImageView) helper.getView(R.id.civ_user_with_sign_item));
    }
}
