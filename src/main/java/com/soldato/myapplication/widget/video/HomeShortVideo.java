package com.soldato.myapplication.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;

/**
 * The short-video player of the post lists. A tap on the playing video opens the post it belongs
 * to (setSomethingId), except on that post's own detail screen, where it shows or hides the
 * controls. requestFocus(needMute) takes the audio focus only while sound is on, so a muted video
 * does not stop other audio.
 */
public class HomeShortVideo extends SampleCoverVideo {

    private int somethingId;

    public HomeShortVideo(Context context) {
        this(context, null);
    }

    public HomeShortVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSomethingId(int somethingId) {
        this.somethingId = somethingId;
    }

    public void requestFocus(boolean needMute) {
        if (needMute) {
            abandonAudioFocus();
        } else {
            requestAudioFocus();
        }
    }

    @Override
    protected void onClickUiToggle() {
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (somethingId > 0 && !mIfCurrentIsFullscreen && activity != null
                && !(activity instanceof NewSomethingDetailActivity)) {
            Intent intent = new Intent(activity, NewSomethingDetailActivity.class);
            intent.putExtra("id", somethingId);
            activity.startActivity(intent);
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof HomeShortVideo && to instanceof HomeShortVideo) {
            ((HomeShortVideo) to).somethingId = ((HomeShortVideo) from).somethingId;
        }
    }
}
