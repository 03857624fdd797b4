/*
 * Album grid for managing photos. Item types 0 and 1 share one layout and differ only in the play
 * icon. isEdit decides whether the delete icon shows on every cell. Delete taps go to the
 * adapter's child-click listener.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

import java.util.Collections;

public class AlbumManagerAdapter extends BaseMultiItemQuickAdapter<AlbumBean.PhotosBean, BaseViewHolder> {


    /**
     * Read on each bind. setEdit does not refresh the list, so the caller must notify the adapter
     * for visible cells to show or hide delete icons.
     */
    private boolean isEdit = false;

    public AlbumManagerAdapter() {
        super(Collections.emptyList());
        addItemType(0, R.layout.item_album_list);
        addItemType(1, R.layout.item_album_list);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.PhotosBean item) {
        switch (item.getItemType()) {
            case 0:
            case 1:
                GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL);
                // The same placeholder is used while loading and on error, so a failed URL looks
                // like an empty cell.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.shape_place_all).error(R.drawable.shape_place_all);
                Glide.with(mContext).load(item.getName())
                        .apply(requestOptions)
                        .apply(GlideOptions.bitmapTransform(transform))
                        .into((ImageView) helper.getView(R.id.iv_album));
                // True shows the delete icon, so every cell gets one only while editing.
                helper.setGone(R.id.iv_delete, isEdit);
                helper.setGone(R.id.iv_play, item.getItemType() == 1);
                // Registers iv_delete as a child view, so taps go to the adapter's
                // OnItemChildClickListener, which handles deletion.
                helper.addOnClickListener(R.id.iv_delete);
                break;
        }
    }
}
