/*
 * Shows a group's members as a sectioned list, with header rows for index letters and normal rows
 * for members, and switches the list between browsing, multi-select and single-select modes.
 * setStatus swaps which of three click listeners is attached to the RecyclerView and sets
 * isCheckable, which convert reads to decide whether each row shows a check circle. The click
 * listeners store the selection in each member bean's checked flag. getCheckedIds later collects
 * those flags into a comma-separated id string.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;

import java.util.List;

public class GroupMemberListAdapter extends BaseSectionQuickAdapter<GroupMembersListBean.MemberDataBean, BaseViewHolder> {


    // Qualified because the inherited BaseQuickAdapter.OnItemClickListener hides an import.
    private final com.chad.library.adapter.base.listener.OnItemClickListener mCheckTouchListener;
    /**
     * Single-select click handler: after a tap at most one bean stays checked.
     */
    private final com.chad.library.adapter.base.listener.OnItemClickListener mCheckOnlyOneTouchListener;
    /**
     * Browsing click handler: opens the tapped member's profile.
     */
    private final com.chad.library.adapter.base.listener.OnItemClickListener mNormalTouchListener;
    /**
     * Only used to build the ImageLoader.
     */
    private Activity activity;
    private ImageLoader imageLoader;

    public static final int STATUS_NORMAL=0;
    public static final int STATUS_CHECK_ONLY_ONE=1;
    public static final int STATUS_CHECK=2;
    /**
     * RecyclerView that setStatus attaches and detaches the click listeners on, so the adapter
     * must be built with the list it will be set on.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Read by convert on each bind; set only through setStatus so that it stays in step with the
     * attached listener.
     */
    public boolean isCheckable;

    /**
     * @param data             section data
     */
    public GroupMemberListAdapter(Activity activity, List<GroupMembersListBean.MemberDataBean> data, RecyclerView recycler) {
        // The first layout is used for member rows and the second for section header rows.
        super(R.layout.item_group_member_normal, R.layout.item_group_member_index, data);
        this.activity=activity;
        this.mContext = recycler.getContext();
        mRecyclerView = recycler;
        imageLoader=new ImageLoader(activity);
        mCheckTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // Toggles only this row's icon in place, with no rebind, while the bean's flag
                // keeps the state for later binds and for getCheckedIds.
                if(getData().get(position).isChecked()) {
                    ((ImageView) view.findViewById(R.id.iv_group_member_normal_check)).setImageResource(R.drawable.shape_circle_stroke_gray);
                    getData().get(position).setChecked(false);
                }else {
                    ((ImageView) view.findViewById(R.id.iv_group_member_normal_check)).setImageResource(R.mipmap.chat_group_member_checked);
                    getData().get(position).setChecked(true);
                }
            }
        };
        mCheckOnlyOneTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // Tapping the checked row unchecks it, leaving nothing selected.
                if(getData().get(position).isChecked()) {
                    getData().get(position).setChecked(false);
                    notifyDataSetChanged();
                }else {
                    // Clears every bean first, then checks the tapped one and rebinds all rows, so
                    // the icon of the previous choice is cleared as well.
                    for (GroupMembersListBean.MemberDataBean item : getData()) {
                        item.setChecked(false);
                    }
                    getData().get(position).setChecked(true);
                    notifyDataSetChanged();
                }
            }
        };

        mNormalTouchListener=new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                Intent intent=new Intent(mContext,SelfCenterActivity.class);
                // The profile screen receives the member's user id under the "id" extra.
                intent.putExtra("id",getData().get(position).getUserId());
                mContext.startActivity(intent);
            }
        };
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GroupMembersListBean.MemberDataBean item) {
        helper.setText(R.id.tv_group_member_index, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupMembersListBean.MemberDataBean item) {
        // A non-empty group name card wins over the nickname. The hint is visible only on the row
        // whose user id matches the "user_id" stored in shared preferences, which defaults to 0.
        // The check icon follows the bean's flag, so it survives view recycling.
        helper.setText(R.id.tv_group_member_normal, StringUtils.isNotEmpty(item.getNameCard())?item.getNameCard():item.getNickname())
                .setVisible(R.id.tv_group_member_hint,item.getUserId()==SharedPrefUtil.getInt(mContext,"user_id",0))
                .setImageResource(R.id.iv_group_member_normal_check,item.isChecked()? R.mipmap.chat_group_member_checked:R.drawable.shape_circle_stroke_gray);

        // The divider is visible unless the position returned by getParentPosition is the last
        // data index or the item after it is a header, so no line is drawn directly above a
        // section header.
        helper.getView(R.id.view_group_member_divider).setVisibility(getParentPosition(item)!=getData().size()-1&&!getItem(getParentPosition(item)+1).isHeader?View.VISIBLE:View.INVISIBLE);


        if (isCheckable) {
            // In a checkable mode the current user's own row still hides its check circle.
            helper.getView(R.id.iv_group_member_normal_check).setVisibility(isCheckable&&(item.getUserId()!=SharedPrefUtil.getInt(mContext,"user_id",0))?View.VISIBLE:View.INVISIBLE);
        } else {
            helper.setVisible(R.id.iv_group_member_normal_check,false);
        }
        imageLoader.loadCenterImage(item.getAvatar(),(ImageView) helper.getView(R.id.iv_group_member_normal_icon));
    }

    public String getCheckedIds(){
        // Worked example: if members 12 and 34 are checked, the first appends "12" with no comma
        // and the second appends ",34", giving "12,34". If nothing is checked the result is the
        // empty string.
        String memberIds="";
        for (GroupMembersListBean.MemberDataBean item:getData()) {
            if(item.isChecked()){
                if(StringUtils.isNotEmpty(memberIds)){
                    memberIds=memberIds+","+item.getUserId();
                }else {
                    memberIds=memberIds+item.getUserId();
                }
            }
        }
        return memberIds;
    }


    public void setStatus(int status){
        // Each case first removes the two other listeners, so only the chosen one stays attached.
        // A status outside the three constants changes nothing.
        switch (status){
            case STATUS_CHECK:
                mRecyclerView.removeOnItemTouchListener(mNormalTouchListener);
                mRecyclerView.removeOnItemTouchListener(mCheckOnlyOneTouchListener);
                mRecyclerView.addOnItemTouchListener(mCheckTouchListener);
                isCheckable=true;
                notifyDataSetChanged();

                break;
            case STATUS_CHECK_ONLY_ONE:
                mRecyclerView.removeOnItemTouchListener(mNormalTouchListener);
                mRecyclerView.removeOnItemTouchListener(mCheckTouchListener);
                mRecyclerView.addOnItemTouchListener(mCheckOnlyOneTouchListener);
                isCheckable=true;
                notifyDataSetChanged();
                break;
            case STATUS_NORMAL:
                mRecyclerView.removeOnItemTouchListener(mCheckTouchListener);
                mRecyclerView.removeOnItemTouchListener(mCheckOnlyOneTouchListener);
                mRecyclerView.addOnItemTouchListener(mNormalTouchListener);
                isCheckable=false;
                notifyDataSetChanged();
                // The checked flags are cleared on leaving a select mode, so a later select mode
                // or getCheckedIds starts from an empty selection.
                for (GroupMembersListBean.MemberDataBean item:getData()) {
                    item.setChecked(false);
                }
                break;
        }

    }


}
