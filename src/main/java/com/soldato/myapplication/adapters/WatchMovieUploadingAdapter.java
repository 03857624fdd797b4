/*
 * Lists the user's uploaded programs with name, URL and a relative creation time, and can switch
 * into a delete mode. setDel only flips a flag that convert reads on each bind, so the caller must
 * refresh the adapter afterwards for rows already shown to change. In delete mode the time is
 * hidden and the delete icon reports the item id and its position to the listener given to
 * setDeleteListener.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieMineUploadingBean;
import com.soldato.myapplication.utils.DateUtils;

public class WatchMovieUploadingAdapter extends BaseQuickAdapter<WatchMovieMineUploadingBean.ListBean, BaseViewHolder> {
    private boolean isDel = false;
    private WatchMovieMineUploadingBean bean;
    private DeleteListener listener;
    private Activity activity;

    public WatchMovieUploadingAdapter(WatchMovieMineUploadingBean bean,Activity activity) {
        super(R.layout.item_watch_movie_mine_uploading, bean.getList());
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchMovieMineUploadingBean.ListBean item) {
        helper.getView(R.id.tv_name).setVisibility(View.GONE);
        helper.setText(R.id.tv_name, item.getProgramName());
        helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_url, item.getProgramUrl());
        helper.setText(R.id.tv_time, DateUtils.getFormatTimeUtilNow(item.getCreateTime()));

        ImageView ivDel = (ImageView) helper.getView(R.id.iv_delete);
        // The click handler is attached only in delete mode and calls listener directly, so
        // setDeleteListener must run before delete mode is turned on.
        if (isDel) {
            ivDel.setVisibility(View.VISIBLE);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it reflects any shifts in the list since then.
                    listener.delClick(item.getId(), helper.getLayoutPosition());
                }
            });
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            ivDel.setVisibility(View.GONE);
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        }
    }

    public void setDel(boolean del) {
        isDel = del;
    }
    public interface DeleteListener {
        void delClick(int ChrmId, int position);
    }

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }
}
