/*
 * Lists vote candidates before voting, showing each name with a check image whose selected state
 * mirrors hasChoiced.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;

import java.util.List;

public class TopicVoteBeforeAdapter extends BaseQuickAdapter<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean, BaseViewHolder> {
    public TopicVoteBeforeAdapter(List<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean> data) {
        super(R.layout.item_topic_vote_before, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean item) {
        ImageView scbButtonImageView = helper.getView(R.id.scb_choose);
        // The check image is disabled and not clickable, so it only displays state and does not
        // take taps itself; the selection it shows comes solely from the bean.
        scbButtonImageView.setEnabled(false);
        scbButtonImageView.setClickable(false);

        helper.setText(R.id.tv_title, item.getCandidateName());
        scbButtonImageView.setSelected(item.isHasChoiced());

    }
}
