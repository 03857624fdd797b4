/*
 * Shows one vote candidate's result: the percent string drives both the progress bar and its
 * label, the vote count gets 票 appended, and a chosen candidate is marked （已选）.
 */
package com.soldato.myapplication.adapters;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;

import java.util.List;

public class TopicVoteAfterAdapter extends BaseQuickAdapter<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean, BaseViewHolder> {
    public TopicVoteAfterAdapter(List<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean> data) {
        super(R.layout.item_topic_vote_after, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean item) {
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // The percent is parsed and then truncated, so "37.5" sets progress 37 while the label
        // still reads 37.5%; a string that is not a number throws NumberFormatException.
        progressBar.setProgress((int) Double.parseDouble(item.getPercent()));
        helper.setText(R.id.tv_title, item.getCandidateName() + (item.isHasChoiced() ? "（已选）" : ""));
        helper.setText(R.id.tv_vote_total, item.getCount() + "票");
        helper.setText(R.id.tv_percent, item.getPercent() + "%");

    }
}
