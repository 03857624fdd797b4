/*
 * Full-screen pager of album items. Type 0 loads the URL into a zoomable PhotoView. Type 1 sets up
 * a LookUpDownVideo player for the URL without starting it. autoPlay starts a bound video by
 * clicking its start button; the caller picks which holder to start.
 */
package com.soldato.myapplication.adapters;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.widget.video.LookUpDownVideo;

import io.rong.photoview.PhotoView;

import java.util.Collections;

public class AlbumPagerAdapter extends BaseMultiItemQuickAdapter<AlbumBean.PhotosBean, BaseViewHolder> {


    public AlbumPagerAdapter() {
        super(Collections.emptyList());
        addItemType(0, R.layout.item_album_img);
        addItemType(1, R.layout.item_album_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.PhotosBean item) {
        switch (item.getItemType()) {
            case 0:
                PhotoView photoView = (PhotoView) helper.getView(R.id.iv_album);
                Glide.with(mContext).load(item.getName()).into(photoView);
                break;
            case 1:
                LookUpDownVideo video_item_player = (LookUpDownVideo) helper.getView(R.id.video);
                String source1 = item.getName();
                // Resets the UI of a possibly recycled player before it is given the new URL.
                video_item_player.initUIState();
                // setUpLazy records the source now and defers the real player setup until playback
                // starts. It is called with true, no cache path, no headers and an empty title.
                video_item_player.setUpLazy(source1, true, null, null, "");
                video_item_player.getTitleTextView().setVisibility(View.GONE);
                video_item_player.getBackButton().setVisibility(View.GONE);
                video_item_player.setRotateViewAuto(false);
                video_item_player.setLockLand(false);
                // The "lookVideo" play tag groups these players under one tag in GSYVideoManager.
                video_item_player.setPlayTag("lookVideo");
                video_item_player.setAutoFullWithSize(false);
                video_item_player.setReleaseWhenLossAudio(false);
                video_item_player.setShowFullAnimation(false);
                video_item_player.setIsTouchWiget(false);
                // Playback starts as soon as preparation ends, and looping restarts the clip when
                // it finishes.
                video_item_player.setStartAfterPrepared(true);
                video_item_player.setLooping(true);
                video_item_player.setNeedLockFull(false);
                break;
        }
    }

    /**
     * Exceptions are caught and only printed. A holder without a LookUpDownVideo at R.id.video
     * (for example an image page) just logs an error instead of crashing.
     */
    public void autoPlay(BaseViewHolder baseViewHolder) {
        try {
            LookUpDownVideo video_item_player = (LookUpDownVideo) baseViewHolder.getView(R.id.video);
            video_item_player.getStartButton().performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
