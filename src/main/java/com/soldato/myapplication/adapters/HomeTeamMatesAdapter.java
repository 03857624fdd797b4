/*
 * Lists team members with their nicknames and avatars. Only the row whose id matches the stored
 * user_id shows an exit action. Tapping it sends the exit request for this adapter's teamId and
 * closes the hosting screen. Every other row hides the action.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.MemberListBean;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;

import java.util.List;

public class HomeTeamMatesAdapter extends BaseQuickAdapter<MemberListBean.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Fixed at construction, and used only by the exit request.
     */
    private final int teamId;


    public HomeTeamMatesAdapter(List<MemberListBean.EntityBean.ListBean> data, int teamId) {
        super(R.layout.item_team_mate, data);
        this.teamId = teamId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberListBean.EntityBean.ListBean item) {
        // Prepending "" makes a null nickname show as "null" and not fail.
        helper.setText(R.id.tv_team_mate_nickname, "" + item.getNickname());

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.civ_team_mate_avatar));

        // The comparison uses the stored user_id with a default of 0.
        if (item.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
            helper.setText(R.id.tv_team_mate_behavior, "退出")
                    .setVisible(R.id.tv_team_mate_behavior, true)
                    .addOnClickListener(R.id.tv_team_mate_behavior);
            helper.getView(R.id.tv_team_mate_behavior).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is started and the screen is closed at once, without waiting for
                    // a result. mContext must be an Activity for the cast to work.
                    OkHttpTools.exitTeam(teamId);
                    ((Activity) mContext).finish();
                }
            });
        } else
            helper.setVisible(R.id.tv_team_mate_behavior, false);

    }
}
