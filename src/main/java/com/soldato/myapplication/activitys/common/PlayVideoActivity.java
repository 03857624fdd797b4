/*
 * Plays one video from a path passed in the intent. Creation first posts ClosePlayMusicEvent on
 * the default EventBus, then configures the player and starts playback. The activity lifecycle
 * then pauses, resumes and finally releases the player, and the back image just finishes the
 * screen.
 */
package com.soldato.myapplication.activitys.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.ClosePlayMusicEvent;

import org.greenrobot.eventbus.EventBus;

public class PlayVideoActivity extends AppCompatActivity {
    @BindView(R.id.gsy_video_player)
    StandardGSYVideoPlayer gsyVideoPlayer;
    @BindView(R.id.iv_play_video_back)
    ImageView ivPlayVideoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        // Posted before the player is set up, so any subscriber receives it ahead of playback.
        EventBus.getDefault().post(new ClosePlayMusicEvent());
        String pathString = getIntent().getStringExtra("videoPath");
        // Sets the source without caching and with an empty title; the title view is hidden below
        // anyway.
        gsyVideoPlayer.setUp(pathString, false, "");

        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //是否可以滑动调整
        gsyVideoPlayer.setIsTouchWiget(true);
        //不加载rotation方向的
        gsyVideoPlayer.setRotateViewAuto(false);

        gsyVideoPlayer.setLockLand(true);
        gsyVideoPlayer.setShowFullAnimation(true);
        //设置wifi提示
        gsyVideoPlayer.setNeedShowWifiTip(true);

        //开始播放
        gsyVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing false resumes the existing playback in place when the screen returns to the
        // foreground.
        gsyVideoPlayer.onVideoResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback when the screen leaves the foreground. onResume resumes it.
        gsyVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen is destroyed; the player must not be used after this.
        gsyVideoPlayer.release();
    }

    @OnClick(R.id.iv_play_video_back)
    public void onClick() {
        finish();
    }
}
