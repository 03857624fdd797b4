/*
 * Lists group members under index headers and supports picking members to act on. In edit mode,
 * tapping a row toggles its checked flag, except on the current user's own row. Outside edit mode,
 * a tap opens that member's profile. getCheckedIds then joins the ids of all checked entries into
 * one string.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.utils.GlideCircleTransform;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;

import java.util.List;

public class GroupMembersListAdapter extends BaseSectionQuickAdapter<GroupMembersListBean.MemberDataBean, BaseViewHolder> {

    /**
     * Read both when binding and inside the click handler. setEdit changes it without refreshing,
     * so the caller must notify the adapter to show or hide the selectors.
     */
    private boolean isEdit;

    public GroupMembersListAdapter(List<GroupMembersListBean.MemberDataBean> data, boolean isEdit) {
        super(R.layout.item_group_members_normal, R.layout.item_group_member_index, data);
        this.isEdit = isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupMembersListBean.MemberDataBean item) {

        // The name card takes priority, and the nickname is used only when the name card is empty.
        helper.setText(R.id.tv_group_member_normal, StringUtils.isNotEmpty(item.getNameCard()) ? item.getNameCard() : item.getNickname());
        // The hint is shown only on the row whose id matches the stored user_id. With no stored
        // id, the default 0 is compared.
        helper.setVisible(R.id.tv_group_member_hint, item.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0));
        final ImageView scb = helper.getView(R.id.scb_group_member);
        scb.setSelected(item.isChecked());
        if (isEdit) {
            // The user's own row is made INVISIBLE, so it keeps its space and can't be selected.
            scb.setVisibility(item.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0) ? View.INVISIBLE : View.VISIBLE);
        } else {
            scb.setVisibility(View.GONE);
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder_circle_eeeeee)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform());
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_group_member_normal_icon));
        helper.setOnClickListener(R.id.v_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Own-row taps are ignored in edit mode, so the current user never ends up in
                    // getCheckedIds.
                    if (item.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0))
                        return;
                    // The view and the item are flipped together, so a later rebind shows the same
                    // selection.
                    if (item.isChecked()) {
                        scb.setSelected(false);
                        item.setChecked(false);
                    } else {
                        scb.setSelected(true);
                        item.setChecked(true);
                    }
                } else {
                    Intent intent = new Intent(mContext, SelfCenterActivity.class);
                    // The member id is passed as an int extra under "id".
                    intent.putExtra("id", item.getUserId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GroupMembersListBean.MemberDataBean item) {
        // A "↑" header shows a fixed label, and any other header text is shown as it is.
        helper.setText(R.id.tv_group_member_index, item.header.equals("↑") ? "群主" : item.header);
    }

    /**
     * Walks every entry in the data list in order. If ids 3, 7 and 9 are checked, the result is
     * "3,7,9". With none checked, it is an empty string.
     */
    public String getCheckedIds() {
        String userIds = "";
        for (GroupMembersListBean.MemberDataBean bean : getData()) {
            if (bean.isChecked()) {
                if (StringUtils.isNotEmpty(userIds)) {
                    userIds = userIds + "," + bean.getUserId();
                } else {
                    userIds = userIds + bean.getUserId();
                }
            }
        }
        return userIds;
    }
}
