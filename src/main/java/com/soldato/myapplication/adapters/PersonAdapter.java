/*
 * Binds friend-list entries to rows that show a nickname, a circular avatar and a selection
 * indicator, and handles taps on each row. A tap on an entry whose user id is not numeric only
 * shows a toast. For other entries, a set select listener receives the tapped entry and nothing is
 * toggled. With no select listener, the entry's choose flag and the indicator's selected state
 * flip together, and the choose listener, if any, is told the new value.
 */
package com.soldato.myapplication.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;

public class PersonAdapter extends BaseQuickAdapter<FansAndFollowBean.FriendListBean, BaseViewHolder> {

    private OnChoosePersonListener listener;
    private OnSelectPersonListener selectPersonListener;

    public PersonAdapter() {
        super(R.layout.item_group_members_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansAndFollowBean.FriendListBean item) {

        helper.setText(R.id.tv_group_member_normal, item.getNickname());

        ImageView imageView = helper.getView(R.id.scb_group_member);
        imageView.setVisibility(View.VISIBLE);
        // The indicator state is read from the bean on every bind, so a recycled row shows the
        // flag of the item it now holds, not the flag of the item it held before.
        imageView.setSelected(item.isChoose());

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_group_member_normal_icon));

        helper.setOnClickListener(R.id.v_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-numeric ids are refused before either listener runs, so neither mode ever
                // receives such an entry.
                if (!StringUtils.isNumber(item.getUserId())) {
                    ToastUtil.showToast(mContext, "不能选择匿名用户");
                    return;
                }
                // A non-null select listener turns the row into a single-pick list: the entry is
                // handed over as it is, and its choose flag and indicator stay unchanged.
                if (selectPersonListener != null) {
                    selectPersonListener.onSelect(item);
                } else {
                    // The bean and the view are updated together, so a later rebind of this row
                    // shows the same state that the tap left.
                    if (item.isChoose()) {
                        imageView.setSelected(false);
                        item.setChoose(false);
                        if (listener != null) {
                            listener.choose(false);
                        }
                    } else {
                        imageView.setSelected(true);
                        item.setChoose(true);
                        if (listener != null) {
                            listener.choose(true);
                        }
                    }
                }
            }
        });
    }

    public void setOnChoosePersonListener(OnChoosePersonListener listener) {
        this.listener = listener;
    }

    public interface OnChoosePersonListener {
        void choose(boolean isChoose);
    }

    public void setOnSelectPersonListener(OnSelectPersonListener selectPersonListener) {
        this.selectPersonListener = selectPersonListener;
    }

    public interface OnSelectPersonListener {
        void onSelect(FansAndFollowBean.FriendListBean friendListBean);
    }
}
