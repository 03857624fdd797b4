/*
 * Drives an expandable list for picking group members. TYPE_LEVEL_0 rows are group headers whose
 * tap expands or collapses the group under them. TYPE_LEVEL_1 rows are people whose tap toggles a
 * checked flag stored on the bean and mirrored in the row's ImageView selected state. People whose
 * fromUserId is not numeric cannot be picked, and a toast says anonymous users can't be chosen.
 * getCheckedIds reads those bean flags back and joins the ids with commas.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.common.FansListBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddGroupMemberListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    /**
     * Built once from the activity and reused for every avatar load.
     */
    private ImageLoader imageLoader;
    private Activity activity;

    public AddGroupMemberListAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_add_group_member_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_group_members_normal);
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final FansListBean.EntityBean.ListHeadBean listHeadBean = (FansListBean.EntityBean.ListHeadBean) item;
                // The arrow mirrors the header's current expanded flag, so it is redrawn correctly
                // after expand or collapse rebinds the row.
                holder.setImageResource(R.id.iv_add_group_member_head_arrow, listHeadBean.isExpanded() ? R.mipmap.arrow_down_gray : R.mipmap.arrow_right_gray)
                        .setText(R.id.tv_add_group_member_head, listHeadBean.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing an earlier group shifts later rows.
                        int pos = holder.getAdapterPosition();
                        if (listHeadBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final FansListBean.EntityBean.ListBean listBean = (FansListBean.EntityBean.ListBean) item;
                holder.setText(R.id.tv_group_member_normal, listBean.getNickname());
                final ImageView scb = holder.getView(R.id.scb_group_member);
                scb.setVisibility(View.VISIBLE);
                // Disabled so the indicator only shows state; toggling goes through the v_layout
                // click listener below.
                scb.setEnabled(false);
                // The bean holds the checked state, so a recycled row is reset from it on every
                // bind.
                if (listBean.isChecked()) {
                    scb.setSelected(true);
                } else {
                    scb.setSelected(false);
                }
                imageLoader.loadCenterImage(listBean.getAvatar(), (ImageView) holder.getView(R.id.iv_group_member_normal_icon));
                holder.setOnClickListener(R.id.v_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only numeric ids can be selected; anything else is treated as an
                        // anonymous user and only gets a toast.
                        if (StringUtils.isNumber(listBean.getFromUserId())) {
                            if (listBean.isChecked()) {
                                scb.setSelected(false);
                                listBean.setChecked(false);
                            } else {
                                scb.setSelected(true);
                                listBean.setChecked(true);
                            }
                        } else {
                            ToastUtil.showToast(activity, "不能选择匿名用户");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Scans getData() for checked person rows and joins their fromUserIds with commas. It returns
     * "" when none are checked.
     */
    public String getCheckedIds() {
        String ids = "";
        // A set drops duplicate ids, for example the same user checked under two groups. With ids
        // "7", "9", "7" checked, the result holds 7 and 9 once each, in HashSet order rather than
        // list order.
        Set<String> fromIds = new HashSet<>();
        for (MultiItemEntity multiItemEntity : getData()) {
            if (multiItemEntity.getItemType() == TYPE_LEVEL_1) {
                FansListBean.EntityBean.ListBean listBean = (FansListBean.EntityBean.ListBean) multiItemEntity;
                if (listBean.isChecked()) {
                    fromIds.add(listBean.getFromUserId());
                }
            }
        }
        for (String id : fromIds) {
            // The first id is added without a comma, so the result never starts or ends with one.
            if (StringUtils.isEmpty(ids)) {
                ids = ids + id;
            } else {
                ids = ids + "," + id;
            }
        }
        return ids;
    }
}
