/*
 * Renders the meeting-purpose tags as a single-choice list. Label ids 61–65 get a fixed icon and
 * text, and the choose flag drives the selected state of the icon, text, check mark and row.
 * Tapping an unchosen row moves the choice to it, and getSelectTagId reads the result back.
 */
package com.soldato.myapplication.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetAskBean;

public class MeetTagAdapter extends BaseQuickAdapter<GetMeetAskBean.SelectLabelsBean, BaseViewHolder> {
    public MeetTagAdapter(){
        super(R.layout.item_meet_choose_tag);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetMeetAskBean.SelectLabelsBean item) {
        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvTag = helper.getView(R.id.tv_tag);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        RelativeLayout rlTag = helper.getView(R.id.rl_tag);
        // Ids outside 61–65 set neither icon nor text, so those views keep whatever they last
        // held.
        switch (item.getLabelId()){
            case 61:
                ivTag.setBackgroundResource(R.drawable.select_meet_study);
                tvTag.setText("一起自习");
                break;
            case 62:
                ivTag.setBackgroundResource(R.drawable.select_meet_game);
                tvTag.setText("组队游戏");

                break;
            case 63:
                ivTag.setBackgroundResource(R.drawable.select_meet_chat);
                tvTag.setText("一起聊天");
                break;
            case 64:
                ivTag.setBackgroundResource(R.drawable.select_meet_not_single);
                tvTag.setText("恋爱脱单");

                break;
            case 65:
                ivTag.setBackgroundResource(R.drawable.select_meet_all);
                tvTag.setText("都可以");
                break;
        }
        boolean isChoose = item.isIsChoose();
        ivTag.setSelected(isChoose);
        tvTag.setSelected(isChoose);
        ivChoose.setSelected(isChoose);
        rlTag.setSelected(isChoose);
        rlTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already chosen tag does nothing, so the choice cannot be cleared by
                // tapping.
                if (item.isIsChoose()) return;

                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setIsChoose(false);
                }
                // The whole list is redrawn, so both the old and the new row refresh their
                // selected state.
                getData().get(helper.getAdapterPosition()).setIsChoose(true);
                notifyDataSetChanged();

            }
        });
    }

    /**
     *  获取已选择的标签
     */
    public int getSelectTagId() {
        // Returns the id of the last chosen tag found, or 0 when none is chosen. For example, with
        // tag 62 chosen it returns 62.
        int tagId = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isIsChoose()){
                tagId = getData().get(i).getLabelId();
            }
        }
        return tagId;
    }
}
