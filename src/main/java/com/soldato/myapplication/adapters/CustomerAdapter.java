/*
 * Shows rows of staff contacts with avatar, nickname and a fixed text in the school field, and
 * opens a private chat when a row is tapped. Before the chat opens, checkSign sends the row's user
 * id to OkHttpTools.signCheck. A reply of "1" makes the conversation id from the stored own user
 * id and the row's id. Any other reply, an error or a failure opens the chat on the row's plain
 * user id.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.common.CustomerBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerBean.OnlineListBean, BaseViewHolder> {
    private ImageLoader imageLoader;
    /**
     * Stays false when the two-argument constructor is used, so the type icon is hidden for those
     * rows.
     */
    private boolean isOnline;
    private Activity activity;

    public CustomerAdapter(List<CustomerBean.OnlineListBean> data, Activity activity) {
        super(R.layout.item_customer, data);
        imageLoader = new ImageLoader(activity);
        this.activity = activity;
    }

    public CustomerAdapter(List<CustomerBean.OnlineListBean> data, Activity activity, boolean isOnline) {
        super(R.layout.item_customer, data);
        this.isOnline = isOnline;
        imageLoader = new ImageLoader(activity);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerBean.OnlineListBean item) {
        imageLoader.loadCenterImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        // BaseViewHolder.setGone shows the view when the flag is true and sets it GONE otherwise,
        // so the type icon appears only for an adapter built with isOnline true.
        helper.setGone(R.id.iv_type, isOnline);
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_school, "官方客服");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSign(item);
            }
        });
    }

    private void checkSign(CustomerBean.OnlineListBean item) {
        // The int id is turned into a string by appending "". The chat is opened only from inside
        // this callback, after the server answers.
        OkHttpTools.signCheck(item.getUserId() + "", new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                String returnSign = (String) object;
                // The success object is cast to String, so signCheck must deliver a String here.
                if (returnSign.equals("1")) {
                    int userId = SharedPrefUtil.getInt(activity, "user_id", 0);
                    // If the stored user_id is 15 and the row's user id is 42, the conversation id
                    // is "a15-42". With no stored id the default 0 gives "a0-42".
                    RongCloudUtil.startPrivateChat(activity, "a" + userId + "-" + item.getUserId(), item.getNickname(), item.getAvatar());
                } else {
                    RongCloudUtil.startPrivateChat(mContext, item.getUserId() + "", item.getNickname(), item.getAvatar());
                }
            }

            @Override
            public void onError() {
                // Errors and failures fall back to the plain user id, so a tap still opens a chat
                // when the check can't complete.
                RongCloudUtil.startPrivateChat(mContext, item.getUserId() + "", item.getNickname(), item.getAvatar());
            }

            @Override
            public void onFailed() {
                RongCloudUtil.startPrivateChat(mContext, item.getUserId() + "", item.getNickname(), item.getAvatar());
            }
        });
    }
}
