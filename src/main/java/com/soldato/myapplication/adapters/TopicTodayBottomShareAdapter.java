/*
 * Shows share options as a grid of icon-and-label cells built from two parallel arrays, resources
 * for the icons and names for the labels, matched by position. The item count comes from
 * resources, so names needs at least as many entries. A tap reports the cell's 1-based position to
 * the listener set through setOnClickListener.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldato.myapplication.R;

/**
 * 今日话题-底部分享方式Adapter
 */
public class TopicTodayBottomShareAdapter extends RecyclerView.Adapter<TopicTodayBottomShareAdapter.RecyclerHolder> {

    private Context context;
    /**
     * Drawable resource IDs loaded by Glide, lined up index for index with names.
     */
    private int[] resources;
    private String[] names;
    private OnClickListener listener;

    public TopicTodayBottomShareAdapter(Context context, int[] resources, String[] names) {
        this.context = context;
        this.resources = resources;
        this.names = names;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_today_share, viewGroup, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, final int i) {
        recyclerHolder.nameTxt.setText(names[i]);
        Glide.with(context).load(resources[i]).into(recyclerHolder.shareWayImg);
        // Only the sixth cell (index 5) gets 20px padding on every side, which shrinks its icon.
        // The else branch resets the padding because holders are reused.
        if (i == 5) {
            recyclerHolder.shareWayImg.setPadding(20, 20, 20, 20);
        } else {
            recyclerHolder.shareWayImg.setPadding(0, 0, 0, 0);
        }
        recyclerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is captured at bind time and shifted by one, so the first cell reports
                // 1.
                listener.onClick(i + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resources.length;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        ImageView shareWayImg;

        TextView nameTxt;

        private RecyclerHolder(View itemView) {
            super(itemView);

            shareWayImg = itemView.findViewById(R.id.img_share_way);
            nameTxt = itemView.findViewById(R.id.txt_name);
        }
    }

    public interface OnClickListener {
        /**
         * 点击回调
         *
         * @param position 从1开始的分享方式位置
         */
        void onClick(int position);
    }


}
