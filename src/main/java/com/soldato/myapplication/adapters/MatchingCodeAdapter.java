/*
 * Binds matched users into item_matching_code rows. Rows with both a nickname and an avatar show
 * the user's info, styled by membership type, and open SelfCenterActivity with the user's id on
 * tap; any row missing either value shows the empty placeholder instead and has no click action.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MatchingCodeBean;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import java.util.List;

public class MatchingCodeAdapter extends BaseQuickAdapter<MatchingCodeBean.UserListBean, BaseViewHolder> {

    public MatchingCodeAdapter(List<MatchingCodeBean.UserListBean> data) {
        super(R.layout.item_matching_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchingCodeBean.UserListBean item) {
        if (item.getNickname() != null && item.getAvatar() != null) {
            // The authentication badge shows only when isAuthentication is true.
            helper.setGone(R.id.iv_authentication, item.isAuthentication());
            helper.getView(R.id.ll_info).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_empty).setVisibility(View.GONE);
            TextView tvName = ((TextView) helper.getView(R.id.tv_name));
            GradientHorizontalTextView textView=helper.getView(R.id.tv_home_vertical_nickname_color);
            tvName.setText(item.getNickname());
            textView.setText(item.getNickname());
            // Types 2 and 3 show the nickname in the gradient view; type 1 shows the plain name in
            // red and other types in black. The unused view is GONE, so it takes no space.
            if (item.getLeaguerType()==2||item.getLeaguerType() == 3) {
                tvName.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }else if (item.getLeaguerType()==1){
                tvName.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
            }
            else{
                tvName.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.home_text_black));

            }
            final ImageView iv_crown = helper.getView(R.id.iv_crown);
            // The crown shows for types 2 and 3 only, with the man icon for sex 0 and the woman
            // icon otherwise.
            if (item.getLeaguerType()==2||item.getLeaguerType()==3){
                iv_crown.setVisibility(View.VISIBLE);
                if (item.getSex()==0){
                    iv_crown.setImageResource(R.mipmap.ic_crown_man);
                }else {
                    iv_crown.setImageResource(R.mipmap.ic_crown_woman);
                }
            }else {
                iv_crown.setVisibility(View.GONE);
            }
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_head));
            // The listener reads the user id from the item bound here when tapped.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, SelfCenterActivity.class);
                    intent.putExtra("id", item.getUserId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Both the info and empty views are set in each branch so a recycled row shows only
            // one of them.
            helper.getView(R.id.ll_info).setVisibility(View.GONE);
            helper.getView(R.id.tv_empty).setVisibility(View.VISIBLE);
            // Clearing the listener matters because rows are recycled; otherwise an empty row
            // would still open the profile of the user bound before.
            helper.itemView.setOnClickListener(null);
        }
    }
}
