/*
 * Shows who sent hearts: nickname, avatar, time of day, heart count, and a date header shown only
 * on the first row of each day. The date is the part of createTime before the first space. Each
 * row compares its own date with the previous item's date to decide whether to show the header.
 * oriTime carries the most recently bound date across convert calls. Tapping a row opens that
 * user's profile.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MyHeartBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.StringUtils;

import java.util.List;

public class MyHeartListAdapter extends BaseQuickAdapter<MyHeartBean.ListBean, BaseViewHolder> {
    private String oriTime = "";
    private ImageLoader imageLoader;

    public MyHeartListAdapter(Activity activity, List<MyHeartBean.ListBean> data) {
        super(R.layout.item_my_heart_normal, data);
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyHeartBean.ListBean item) {
        int position = helper.getPosition();
        helper.setText(R.id.tv_my_heart_nickname, item.getNickname());
        imageLoader.loadCenterImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_lately_visitor_normal_icon));
        String createTime = item.getCreateTime();
        // For a value shaped like "<day> <time>" this yields "<day>". A value with no space yields
        // the whole string, and a null createTime throws.
        String time1 = createTime.split(" ")[0];
        // A later row hides the header when its day matches the previous item's day, so rows from
        // the same day group under one header.
        if (position > 0) {
            String time2 = getItem(position - 1).getCreateTime().split(" ")[0];
            if (time1.equals(time2)) {
                helper.setGone(R.id.tv_lately_visitor_index, false);
            } else {
                helper.setGone(R.id.tv_lately_visitor_index, true);
                helper.setText(R.id.tv_lately_visitor_index, time1);
            }
        } else {
            // The first row always shows its date header.
            helper.setGone(R.id.tv_lately_visitor_index, true);
            helper.setText(R.id.tv_lately_visitor_index, time1);
        }
        if (!oriTime.equals(time1)) {
            // After this check oriTime always equals time1, so the next line sets the same date
            // text chosen above.
            oriTime = time1;
        }
        helper.setText(R.id.tv_lately_visitor_index, oriTime);
        // The header holds the day, and this field holds only the hour and minute of the same
        // createTime.
        helper.setText(R.id.tv_lately_visitor_time, StringUtils.getHourAndMin(createTime));
        helper.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getUserId());
                mContext.startActivity(intent);
            }
        });
        // Shows the item's heart count inside the fixed sentence.
        helper.setText(R.id.tv_my_heart_num, "送给你" + item.getNum() + "颗心");
    }
}
