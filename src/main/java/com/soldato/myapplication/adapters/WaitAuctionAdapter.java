/*
 * Binds each pending auction item to a card with an expandable description, a cropped picture and
 * actions to view bids, preview the full picture or delete the item. The class is abstract. A
 * delete is confirmed in a dialog and then passed to cancelAuction, which a subclass implements,
 * and notifyDataChange lets that subclass drop the row afterwards. Per-item UI state (expanded
 * text, unread-bid dot) is kept on the bean, so it survives view recycling.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.auction.ReceiveAuctionActivity;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.widget.ExpandLayout;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.preview.ImagePreview;

import java.util.List;

/**
 * desc：待拍列表适配器
 */

public abstract class WaitAuctionAdapter extends BaseQuickAdapter<AuctionIndexBean.ListBean, BaseViewHolder> {

    /**
     * All rows use one layout, and the given list is the adapter's backing data.
     */
    public WaitAuctionAdapter(List<AuctionIndexBean.ListBean> data) {
        super(R.layout.item_wait_sell_auction, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AuctionIndexBean.ListBean item) {
        final ExpandLayout expandLayout = helper.getView(R.id.tv_content);
        // Expansion state lives on the item. The callback flips it and redraws the text with the
        // new state, so a recycled view that rebinds this item shows it the same way.
        expandLayout.setText(item.getIntroduce(), item.isExpand(), new ExpandLayout.OnExpandListener() {
            @Override
            public void expandChange() {
                item.setExpand(!item.isExpand());
                expandLayout.setText(item.getIntroduce(), item.isExpand());
            }
        });
        // setGone makes a view visible when the flag is true: the school icon shows only for a
        // non-zero shieldSameSchoolId, and the sex icon always shows.
        helper.setGone(R.id.iv_school, item.getShieldSameSchoolId() != 0);
        helper.setGone(R.id.iv_sex, true);
        helper.setText(R.id.tv_hot, String.valueOf(item.getHumanCount()));
        // The red dot marks unread bids; any non-zero isReadBidder shows it.
        helper.getView(R.id.iv_look_red).setVisibility(item.getIsReadBidder() == 0 ? View.GONE : View.VISIBLE);
        Glide.with(mContext)
                .load(item.getPictureCut())
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.getView(R.id.tv_look_auction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看竞拍
                Bundle bundle = new Bundle();
                bundle.putInt("firmId", item.getFirmId());
                // Clears the unread flag on the item and hides the dot at once, so the dot stays
                // hidden when the row is rebound.
                item.setIsReadBidder(0);
                helper.getView(R.id.iv_look_red).setVisibility(View.GONE);
                Intent intent = new Intent(mContext, ReceiveAuctionActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent, bundle);
            }
        });
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card shows the cut picture, while the preview opens the source picture.
                ImagePreview.getInstance().setContext(mContext).setIndex(0)
                        .setImage(item.getPictureSource()).setFolderName("Banwai/Download")
                        .setZoomTransitionDuration(500).setEnableClickClose(true)
                        .setEnableDragClose(true).setShowCloseButton(false)
                        .setCloseIconResId(R.drawable.ic_action_close).setShowDownButton(true)
                        .setDownIconResId(R.drawable.icon_download_new).setShowIndicator(true)
                        .setErrorPlaceHolder(R.drawable.load_failed).start();
            }
        });
        helper.getView(R.id.tv_cancel_auction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消竞拍
                new OkAndCancelDialog(mContext, "删除", "是否删除？", "是", "否", new OkAndCancelDialog.OkAndCancelDialogListener() {
                    @Override
                    public void onOkClick(View v) {
                        // The position is read when the user confirms, not at bind time, so it
                        // matches the row's current place in the list.
                        cancelAuction(item.getFirmId(), helper.getAdapterPosition());
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                }).show();
            }
        });
    }

    /**
     * Deletes the auction with the given firm id on the subclass's side; notifyDataChange is the
     * adapter's way to drop the row afterwards.
     */
    public abstract void cancelAuction(int firmId, int position);

    /**
     * Removes the item at pos from the backing list and redraws every row; pos must be a valid
     * index into the data list.
     */
    public void notifyDataChange(int pos) {
        getData().remove(pos);
        notifyDataSetChanged();
    }
}
