/*
 * Binds stranger list entries to the same row layout as the fate list, showing nickname, score and
 * avatar and opening the tapped user's profile screen. The click handler is set again on every
 * bind, so a recycled row always opens the user it currently shows.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetingYouBean;
import com.soldato.myapplication.utils.ImageLoader;

import java.util.List;

/**
 * 陌生人放大镜
 */

public class MeetingYouStrangeDetailAdapter extends BaseQuickAdapter<MeetingYouBean.StrangeFateListBean,BaseViewHolder>{
    private ImageLoader imageLoader;
    private Activity activity;
    private RecyclerView mRecyclerView;

    public MeetingYouStrangeDetailAdapter(Activity activity, List<MeetingYouBean.StrangeFateListBean> strangeFateListBeans, RecyclerView mRecyclerView) {
        super(R.layout.item_meeting_you_detail, strangeFateListBeans);
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        // Starting the profile activity uses this context from the recycler view, not the activity
        // field.
        this.mContext = mRecyclerView.getContext();
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeetingYouBean.StrangeFateListBean item) {
        helper.setText(R.id.tv_meeting_you_detail_nickname, item.getNickname());
        // The concatenation makes the score a string; a bare int would pick the overload that
        // looks it up as a string resource.
        helper.setText(R.id.tv_meeting_you_detail_hot, item.getScore() + "");
        imageLoader.loadCenterImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_meeting_you_detail_avator));
        helper.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getUserId());
                mContext.startActivity(intent);
            }
        });
    }
}
