/*
 * Shows photo URLs as rounded thumbnails, one item per URL, and opens a full-screen preview of the
 * whole list when one is tapped. NewMeetMatchAdapter creates one for each match card, holding the
 * photos after the first. The activity passed in is used to build the image loader and to resolve
 * the corner radius. The preview itself is started from the base adapter's context.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.preview.ImagePreview;

import java.util.List;

public class NewMeetPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Kept to resolve the corner radius dimension on every bind.
     */
    private Activity activity;
    private ImageLoader imageLoader;

    /**
     * The ImageLoader is created once per adapter and shared by all thumbnails.
     */
    public NewMeetPhotoAdapter(Activity activity, List<String> data) {
        super(R.layout.item_new_meet_photo, data);
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout position is read at bind time and captured by the click handler below, so the
        // preview starts at the index this holder had when it was bound. With no header rows that
        // is the data index: tapping the second thumbnail opens at index 1.
        int position = helper.getLayoutPosition();
        RoundCornerImageView rciv_photo = (RoundCornerImageView) helper.getView(R.id.rciv_photo);
        imageLoader.loadImage(item, rciv_photo);
        // getDimension returns pixels for the current screen density as a float, and the cast
        // drops any fraction before it becomes the corner radius.
        float round = activity.getResources().getDimension(R.dimen.dp_3);
        rciv_photo.setRound((int) round);
        rciv_photo.setOri(4);
        // Each bind sets a fresh listener, which replaces the one left from this holder's previous
        // item.
        rciv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preview receives getData(), this adapter's whole URL list, so from the
                // tapped photo the user can swipe through every photo in this strip.
                ImagePreview
                        .getInstance()
                        // 上下文，必须是activity
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从 0 开始）
                        .setIndex(position)
                        //=================================================================//
                        //                           图片相关                               //
                        //=================================================================//
                        // 添加带有String的List
                        .setImageList(getData())
                        //===========================保存相关===========================//
                        // 图片下载保存的地址
                        .setFolderName("Banwai/Download")
                        //=================================================================//
                        //                          缩放动画效果相关                          //
                        //=================================================================//
                        // 缩放动画时长，单位ms
                        .setZoomTransitionDuration(500)
                        //=================================================================//
                        //                              关闭效果相关                         //
                        //=================================================================//
                        // 点击图片关闭页面
                        .setEnableClickClose(true)
                        // 滑动关闭页面
                        .setEnableDragClose(true)
                        // 是否显示关闭页面按钮，可以自己做关闭页面
                        .setShowCloseButton(false)
                        // 关闭按钮的icon资源id(setShowCloseButton()为true时有效)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        //=================================================================//
                        //                            下载按钮相关                          //
                        //=================================================================//
                        // 设置是否显示下载按钮
                        .setShowDownButton(true)
                        // 下载按钮的icon资源id(setShowDownButton()为true时有效)
                        .setDownIconResId(R.drawable.icon_download_new)
                        //=================================================================//
                        //                             指示器相关                         //
                        //=================================================================//
                        // 设置是否显示指示器
                        .setShowIndicator(true)
                        //=================================================================//
                        //                   占位图相关                                     //
                        //=================================================================//
                        // 加载失败时的占位图资源id
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        //=================================================================//
                        //                           启动大图预览                           //
                        //=================================================================//
                        // 调用start()后，会弹出大图预览，不调用不显示
                        .start();


            }
        });
    }

}
