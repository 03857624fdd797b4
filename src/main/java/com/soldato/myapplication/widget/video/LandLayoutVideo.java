package com.soldato.myapplication.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The watch-movie room's player. It counts as fullscreen also while its fullscreen copy is shown,
 * so the room can leave fullscreen on back; exitFullScreen() leaves it from either player.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        this(context, null);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads and plays the video set up with setUp. */
    public void startPlayVideo() {
        startPlayLogic();
    }

    public void exitFullScreen() {
        exitFullscreen();
    }

    @Override
    public boolean isIfCurrentIsFullscreen() {
        return super.isIfCurrentIsFullscreen() || mFullPlayer != null;
    }
}
