/*
 * Binds each auction entry to an item_mine_auction row showing the seller's avatar and nickname, a
 * verification badge, an expandable introduction, a popularity count and a rounded thumbnail.
 * Tapping the thumbnail opens a full-screen preview of the source picture. Tapping the avatar or
 * the name opens SelfCenterActivity with the seller id. The cancel button asks for confirmation
 * and then hands the firm id and row position to the abstract cancelAuction, which the subclass
 * implements. The subclass can then call notifyDataChange to drop the row. The expand state is
 * stored on the item itself, so a recycled view shows the right state when it is bound again.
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
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.widget.ExpandLayout;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.preview.ImagePreview;

import java.util.List;

public abstract class MineAuctionAdapter extends BaseQuickAdapter<AuctionIndexBean.ListBean, BaseViewHolder> {

    public MineAuctionAdapter(List<AuctionIndexBean.ListBean> data) {
        super(R.layout.item_mine_auction, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AuctionIndexBean.ListBean item) {
        final ExpandLayout expandLayout = helper.getView(R.id.tv_content);
        // setGone shows the badge when the flag is true and sets it GONE otherwise, so a row
        // without verification takes no space for it.
        helper.setGone(R.id.iv_authentication, item.isAuthentication());
        // The current expand flag is passed in, so a recycled view is redrawn in the state this
        // item last had.
        expandLayout.setText(item.getIntroduce(), item.isExpand(), new ExpandLayout.OnExpandListener() {
            @Override
            public void expandChange() {
                // The flag is toggled on the item before redrawing. The two-argument setText
                // redraws the text without installing another listener.
                item.setExpand(!item.isExpand());
                expandLayout.setText(item.getIntroduce(), item.isExpand());
            }
        });
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_hot, String.valueOf(item.getHumanCount()));
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee)
                        .apply(GlideOptions.bitmapTransform(new CircleCrop())))
                .into((ImageView) helper.getView(R.id.iv_head));
        // The list shows the cut picture with 20 px rounded corners, while the preview below loads
        // the separate source picture.
        Glide.with(mContext)
                .load(item.getPictureCut())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_place_all)
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL))))
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview holds the single source image, so the start index is always 0.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(0)
                        // 图片地址
                        .setImage(item.getPictureSource())
                        // 保存的文件夹
                        .setFolderName("Banwai/Download")
                        // 缩放图片的时间
                        .setZoomTransitionDuration(500)
                        // 是否启用点击图片关闭
                        .setEnableClickClose(true)
                        // 是否启用上拉关闭
                        .setEnableDragClose(true)
                        // 是否显示关闭按钮
                        .setShowCloseButton(false)
                        // 设置关闭按钮图片资源
                        .setCloseIconResId(R.drawable.ic_action_close)
                        // 是否显示下载按钮
                        .setShowDownButton(true)
                        // 设置下载按钮图片资源
                        .setDownIconResId(R.drawable.icon_download_new)
                        // 是否显示数字指示器
                        .setShowIndicator(true)
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        // 开启预览
                        .start();
            }
        });
        // The avatar and the name both open the seller's profile, keyed by seller id.
        helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_cancel_auction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button triggers the cancellation. The other button does
                // nothing.
                new OkAndCancelDialog(mContext, "取消自荐", "取消自荐后无法再次报名?", "是", "否", new OkAndCancelDialog.OkAndCancelDialogListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The position is read when the button is clicked, not captured at bind
                        // time, so it reflects rows removed since then. It is an adapter position
                        // and matches the data index only while the adapter has no header views.
                        cancelAuction(item.getFirmId(), helper.getAdapterPosition());
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
            }
        });
    }

    /**
     * 更新
     */
    public void notifyDataChange(int position) {
        // Removes by index from the backing list. A position outside getData() throws
        // IndexOutOfBoundsException.
        getData().remove(position);
        // A full refresh follows, so every visible row is rebound, not just the ones after the
        // removed item.
        notifyDataSetChanged();
    }

    /**
     * Implementations perform the actual cancellation for the given firm and decide when to remove
     * the row at position.
     */
    public abstract void cancelAuction(int firmId, int position);
}
