/*
 * Plays one video, taken from the "video_path" extra, in a LookUpDownVideo player that loops and
 * starts by itself, with title, back button, auto-rotation and touch gestures turned off; leaving
 * the screen releases all players.
 */
package com.soldato.myapplication.activitys.chat;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.widget.video.LookUpDownVideo;

public class ChatVideoActivity extends BanWaiActivity {
    @BindView(R.id.video)
    LookUpDownVideo gsyVideoPlayer;


    @Override
    public int layoutID() {
        return R.layout.activity_chat_video;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        String videoPath = getIntent().getStringExtra("video_path");
        gsyVideoPlayer.initUIState();

        // Lazy setup with no cache path, headers or title; playback starts at the performClick
        // below, not here.
        gsyVideoPlayer.setUpLazy(videoPath, true, null, null, "");
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置旋转
        gsyVideoPlayer.setRotateViewAuto(false);

        //设置全屏按键功能
        gsyVideoPlayer.setLockLand(false);
        gsyVideoPlayer.setPlayTag("lookVideo");
        gsyVideoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(true);
        gsyVideoPlayer.setIsTouchWiget(false);
        //自动播放
        gsyVideoPlayer.setStartAfterPrepared(true);

        gsyVideoPlayer.setLooping(true);
        gsyVideoPlayer.setNeedLockFull(false);

        // Simulates a tap on the start button so the video begins as soon as the screen opens.
        gsyVideoPlayer.getStartButton().performClick();

    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player managed by the shared GSYVideoManager, not only this one.
        GSYVideoManager.releaseAllVideos();
    }
}
