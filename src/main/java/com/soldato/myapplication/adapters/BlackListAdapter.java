/*
 * Lists blocked users from a BlackListBean, showing each one's nickname and avatar with a remove
 * button. Taps on the remove button go to the adapter's child-click listener.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.BlackListBean;
import com.soldato.myapplication.utils.ImageLoader;

public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.EntityBean, BaseViewHolder> {

    private final ImageLoader imageLoader;

    public BlackListAdapter(Activity mContext, BlackListBean blackList) {
        // Uses the bean's entity list directly as the adapter's data.
        super(R.layout.item_blacklist, blackList.getEntity());
        imageLoader = new ImageLoader(mContext);
        // Sets the context explicitly to the activity passed in.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.EntityBean item) {
        helper.setText(R.id.tv_blacklist_nickname, item.getNickname()).addOnClickListener(R.id.tv_blacklist_remove);

        // The avatar is loaded centred through the shared ImageLoader.
        imageLoader.loadCenterImage(item.getAvatar(), (ImageView) helper.getView(R.id.civ_blacklist_item));
    }
}
