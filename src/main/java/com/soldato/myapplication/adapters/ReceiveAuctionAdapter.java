/*
 * Lists the bidders received for an auction, each row showing a verification badge, an expandable
 * introduction, a name, a circular avatar and a cropped picture. Tapping the picture opens a
 * full-screen preview of the source picture; tapping the avatar or the name opens the bidder's
 * profile screen; the matching-info link opens another screen. Every one of these screens is keyed
 * by the bidder id. Choosing a bidder goes through an OK/Cancel dialog and then to the abstract
 * choose method, which a subclass supplies. notifyDataChange removes one row by position.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetOtherInfoActivity;
import com.soldato.myapplication.beans.network_callback_beans.auction.ReceiveAuctionBean;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.widget.ExpandLayout;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.preview.ImagePreview;

import java.util.List;
import java.util.Objects;

public abstract class ReceiveAuctionAdapter extends BaseQuickAdapter<ReceiveAuctionBean.ListBean, BaseViewHolder> {

    public ReceiveAuctionAdapter(List<ReceiveAuctionBean.ListBean> data) {
        super(R.layout.item_receive_auction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveAuctionBean.ListBean item) {
        ExpandLayout expandLayout = helper.getView(R.id.tv_content);
        // The badge is visible when isAuthentication is true and gone otherwise.
        helper.setGone(R.id.iv_authentication, item.isAuthentication());
        // The expanded state is kept on the bean, not on the view, so a recycled ExpandLayout is
        // reset to this item's state on each bind. The listener flips that flag and redraws the
        // text with the new value.
        expandLayout.setText(item.getIntroduce(), item.isExpand(), new ExpandLayout.OnExpandListener() {
            @Override
            public void expandChange() {
                item.setExpand(!item.isExpand());
                expandLayout.setText(item.getIntroduce(), item.isExpand());
            }
        });
        helper.setText(R.id.tv_name, item.getNickName());

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));

        // The row shows the cut picture, while the preview below opens the source picture.
        Glide.with(mContext)
                .load(item.getPictureCut())
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(
                        20,
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_img));

        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview holds a single image at index 0. Downloads go to the folder named
                // here, and the preview can be closed by a tap or a drag.
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(0)
                        .setImage(item.getPictureSource())
                        .setFolderName("Banwai/Download")
                        .setZoomTransitionDuration(500)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setShowCloseButton(false)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        .setShowDownButton(true)
                        .setDownIconResId(R.drawable.icon_download_new)
                        .setShowIndicator(true)
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        .start();
            }
        });

        /**
         * 查看配对信息
         */
        helper.getView(R.id.tv_matching_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MeetOtherInfoActivity.class);
                intent.putExtra("userId", item.getBidderId());
                // The matching screen reads the bidder id under the key userId, while the profile
                // screen below reads it under id.
                Objects.requireNonNull(mContext).startActivity(intent);
            }
        });

        /**
         * 跳转到用户详细介绍界面
         */
         helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getBidderId());
                mContext.startActivity(intent);
            }
        });

         // The name opens the same profile screen as the avatar, with the same extra.
         helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getBidderId());
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OkAndCancelDialog(mContext,
                        "选Ta",
                        "是否选择该同学脱颖而出？",
                        new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View v) {
                                // The position is read when OK is pressed, not when the row was
                                // bound, so it reflects any rows that moved since the bind. If the
                                // row has already left the adapter, it is RecyclerView.NO_POSITION
                                // (-1).
                                choose(item.getFirmId(), item.getBidderId(), helper.getAdapterPosition());
                            }

                            @Override
                            public void onCancelClick(View v) {

                            }
                        }
                ).show();
            }
        });
    }

    /**
     * Removes the entry at position from the backing list and then redraws the whole list. The
     * position must lie inside the list, or the remove throws IndexOutOfBoundsException.
     */
    public void notifyDataChange(int position) {
        getData().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Runs only after the user confirms in the dialog. It receives the firm id, the bidder id and
     * the row's adapter position at the moment of confirming.
     */
    public abstract void choose(int firmId, int bidderId, int adapterPosition);
}
