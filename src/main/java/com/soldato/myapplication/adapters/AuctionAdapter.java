/*
 * Binds each "not single" wall entry: collapsible intro text, school plus year label, verification
 * badge, circular avatar, rounded photo and an action button. The current user's stored key_sex
 * decides what the button does. For 0 it opens OpenAuctionActivity to recommend oneself. Otherwise
 * it calls OkHttpTools.joinAuction and posts refresh events on success. Tapping the photo opens a
 * single-image preview. Tapping the avatar or name opens the seller's SelfCenterActivity. Visitors
 * are stopped before any action except the preview. The button's look depends on getDidderStatus.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.auction.OpenAuctionActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.eventbus_bean.AuctionRefreshEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshWaitAuctionEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.utils.MyInterface.CancelCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.ExpandLayout;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuctionAdapter extends BaseQuickAdapter<AuctionIndexBean.ListBean, BaseViewHolder> {

    public AuctionAdapter() {
        super(R.layout.item_not_single);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AuctionIndexBean.ListBean item) {
        final ExpandLayout expandable_text = (ExpandLayout) viewHolder.getView(R.id.tv_content);
        // The expanded flag lives on the item, so a recycled row reopens in the same state. The
        // listener flips the flag and redraws the text.
        expandable_text.setText(item.getIntroduce(), item.isExpand(), new ExpandLayout.OnExpandListener() {
            @Override
            public void expandChange() {
                item.setExpand(!item.isExpand());
                expandable_text.setText(item.getIntroduce(), item.isExpand());
            }
        });
        String grade;
        // Grades 1–8 map to year labels for undergraduate years 1–4, master's years 1–3 and
        // doctorate. Any other value, including 0 or negatives, falls through to the graduated
        // label. For example, grade 6 gives the second master's year, shown as school plus two
        // spaces plus label.
        if (item.getGrade() == 1) {
            grade = "大一";
        } else if (item.getGrade() == 2) {
            grade = "大二";
        } else if (item.getGrade() == 3) {
            grade = "大三";
        } else if (item.getGrade() == 4) {
            grade = "大四";
        } else if (item.getGrade() == 5) {
            grade = "研一";
        } else if (item.getGrade() == 6) {
            grade = "研二";
        } else if (item.getGrade() == 7) {
            grade = "研三";
        } else if (item.getGrade() == 8) {
            grade = "博士";
        } else {
            grade = "毕业";
        }
        viewHolder.setText(R.id.tv_school_grade, item.getSchool() + "  " + grade);
        // Read from preferences on each bind, default 0. The click listener captures this value,
        // so a change takes effect only after the row is rebound.
        final int sex = SharedPrefUtil.getInt(mContext, "key_sex", 0);
        boolean authentication = item.isAuthentication();
        if (authentication) {
            // setGone(true) shows the badge, so it is visible exactly when the item is
            // authenticated.
            viewHolder.setGone(R.id.iv_authentication, true);
        } else {
            viewHolder.setGone(R.id.iv_authentication, false);
        }
        viewHolder.setText(R.id.tv_name, item.getNickName());
        Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.shape_place_top)).apply(GlideOptions.bitmapTransform(new CircleCrop())).into((ImageView) viewHolder.getView(R.id.iv_head));
        ImageView iv_img = (ImageView) viewHolder.getView(R.id.iv_img);
        String pictureCut = item.getPictureCut();
        GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(14, GlideRoundedCornersTransform.CornerType.ALL);
        // Options are applied in order, so the rounded-corner transform comes first and the
        // placeholder option is added on top.
        Glide.with(mContext).load(pictureCut).apply(GlideOptions.bitmapTransform(transform)).apply(new RequestOptions().placeholder(R.drawable.shape_place_top)).into(iv_img);
        viewHolder.getView(R.id.tv_auction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PermissionUtil.isVisitor gates the action, and a true result ends the click with
                // nothing done.
                if (PermissionUtil.isVisitor(mContext)) return;
                // Users with key_sex 0 don't call the server. They open OpenAuctionActivity with
                // title, type 0 and the firm id as a string, then return.
                if (sex == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "自荐");
                    bundle.putInt("type", 0);
                    bundle.putString("firmId", String.valueOf(item.getFirmId()));
                    Intent intent = new Intent(mContext, OpenAuctionActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    return;
                }
                // The other users join with an empty second argument and a fixed message. On
                // success the two events let other screens refresh this firm's entry and the
                // waiting list. Only onError shows feedback; cancel and failure do nothing.
                OkHttpTools.joinAuction(String.valueOf(item.getFirmId()), "", "她对你的脱单墙信息感兴趣", new CancelCallBack<BaseEntityBean>() {
                    @Override
                    public void onSuccess(BaseEntityBean bean) {
                        ToastUtil.showToast(mContext, "报名成功");
                        EventBus.getDefault().post(new AuctionRefreshEvent(item.getFirmId()));
                        EventBus.getDefault().post(new RefreshWaitAuctionEvent());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(mContext, "请求失败，请重试");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });
        viewHolder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets one ImageInfo with the source picture as original and the cut
                // picture as thumbnail. Index 0 is therefore the only page.
                List<ImageInfo> imageInfo = new ArrayList<>();
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(item.getPictureSource());
                info.setThumbnailUrl(item.getPictureCut());
                imageInfo.add(info);
                ImagePreview.getInstance()
                        .setContext(mContext)
                        //设置从第几张开始看（索引从0开始）
                        .setIndex(0)
                        //设置图片url,可以是普通url,也可以是ImageInfo的实例，如果是ImageInfo,可以设置大图url
                        .setImageInfoList(imageInfo)
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .setFolderName("Banwai/Download")
                        .setZoomTransitionDuration(500)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        //设置关闭按钮图标
                        .setShowCloseButton(false)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        .setShowDownButton(true)
                        .setDownIconResId(R.drawable.icon_download_new)
                        .setShowIndicator(true)
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        .start();
            }
        });
        // Avatar and name taps share one behaviour: visitors are stopped, others open
        // SelfCenterActivity with the seller id.
        viewHolder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.isVisitor(mContext)) return;
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.isVisitor(mContext)) return;
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        TextView tv_auction = (TextView) viewHolder.getView(R.id.tv_auction);
        // Status 0 shows a disabled, selected button meaning chosen, and a disabled view gets no
        // clicks. Status 1 hides the button. Status 2 enables it with a label that depends on sex.
        // Any other status changes nothing, so the view keeps whatever its last bind set.
        switch (item.getDidderStatus()) {
            case 0://恭喜被选中
                tv_auction.setVisibility(View.VISIBLE);
                tv_auction.setEnabled(false);
                tv_auction.setText("已选");
                tv_auction.setSelected(true);
                break;
            case 1:
                tv_auction.setVisibility(View.GONE);
                break;
            case 2:
                tv_auction.setVisibility(View.VISIBLE);
                tv_auction.setEnabled(true);
                tv_auction.setText(sex == 0 ? "自荐" : "感兴趣");
                tv_auction.setSelected(false);
                break;
        }
    }
}
