/*
 * Feeds a RecyclerView of picked media whose last cell is an add button while the list is below
 * selectMax. Both cell kinds share one layout; onBindViewHolder switches it by type. Tapping the
 * add cell calls the required listener. Media cells load their image with Glide and offer delete
 * and tap callbacks through the optional OnItemClickListener.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of picked media on the publish screen, with an "add" cell at the end while fewer than
 * selectMax items are picked. The list passed to setList is kept, not copied, so a delete here also
 * removes the item from the caller's list.
 */
public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ViewHolder> {

    /**
     * The add cell is the one extra cell after the media; TYPE_MEDIA marks every other position.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 6, the add cell disappears once six items are picked.
     */
    private int selectMax = 6;

    public PublishImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with 3 items and a max of 6 the count is 4, the last being the add cell;
        // with 6 items it is 6 and there is no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the list is the add cell; when the list is full no such
        // position is requested.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, so a recycled holder can serve either kind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_publish_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivDel.setVisibility(View.GONE);
            // Cancels any Glide load still pending into this recycled view, so a late media image
            // cannot overwrite the add icon.
            Glide.with(context).clear(holder.ivImg);
            holder.ivImg.setImageResource(R.mipmap.icon_add_photo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Shows the compressed file when one exists and is non-empty, otherwise the original path.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        holder.ivDel.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(holder.ivImg);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, because earlier
                // deletes shift items. NO_POSITION shows up while a removal is in progress, and an
                // index at or past the list size would be the add cell.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index on, so the add cell can reappear once
                // the list drops below selectMax.
                notifyItemRangeChanged(index, getItemCount());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemDeleteClick();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Serves both the media cells and the add cell; ivDel is hidden for the add cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onItemDeleteClick();
    }
}
