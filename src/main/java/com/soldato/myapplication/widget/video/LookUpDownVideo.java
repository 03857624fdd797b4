/*
 * Taps all go through onClickUiToggle, which holds a first tap for DOUBLE_TAP_TIMEOUT in the
 * posted singleTap Runnable and treats a second tap inside that window as a like instead. The
 * main-thread handler, lastTapTime and the pending Runnable are the state shared between taps.
 * Detaching from the window drops a pending tap, and cloneParams hands the listener to the
 * fullscreen copy so double taps there still like.
 */
package com.soldato.myapplication.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Full-height player of the swipe-up video feed. A single tap pauses or resumes; a double tap
 * likes the video (OnPriseListener.onPrise) and pops a heart.
 */
public class LookUpDownVideo extends SampleCoverVideo {

    /**
     * Milliseconds, both the longest gap between two taps that still counts as a double tap and
     * the delay before a single tap acts; taps at 1000 and 1250 give 250 < 300, a like.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private OnPriseListener onPriseListener;
    /**
     * Uptime of the tap still waiting to become a single tap; set to 0 after a double tap so a
     * quick third tap starts a new pair instead of liking again.
     */
    private long lastTapTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs only when no second tap cancelled it; LookUpDownVideo.super calls the parent's toggle,
     * since calling this class's own override would feed the tap back into double-tap detection.
     */
    private final Runnable singleTap = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                clickStartIcon();
            } else {
                LookUpDownVideo.super.onClickUiToggle();
            }
        }
    };

    public interface OnPriseListener {
        void onPrise();
    }

    public LookUpDownVideo(Context context) {
        this(context, null);
    }

    public LookUpDownVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPriseListener(OnPriseListener onPriseListener) {
        this.onPriseListener = onPriseListener;
    }

    @Override
    protected void onClickUiToggle() {
        // Uptime is the clock the handler's postDelayed uses, so the gap here and the delay below
        // measure time the same way.
        long now = SystemClock.uptimeMillis();
        if (now - lastTapTime < DOUBLE_TAP_TIMEOUT) {
            // Cancelling the waiting single tap keeps a like from also pausing the video.
            handler.removeCallbacks(singleTap);
            lastTapTime = 0;
            showHeart();
            if (onPriseListener != null) {
                onPriseListener.onPrise();
            }
            return;
        }
        lastTapTime = now;
        // A lone tap therefore pauses or resumes only after the 300 ms window has passed with no
        // second tap.
        handler.postDelayed(singleTap, DOUBLE_TAP_TIMEOUT);
    }

    private void showHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextColor(Color.parseColor("#FF3B5C"));
        heart.setTextSize(72);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        heart.setScaleX(0.5f);
        heart.setScaleY(0.5f);
        // The heart grows from 0.5 to 1.2 times its size while fading over 600 ms, then is removed
        // so repeated likes do not pile up views.
        heart.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A tap still pending when the view leaves the window would otherwise act on a detached
        // player.
        handler.removeCallbacks(singleTap);
        super.onDetachedFromWindow();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof LookUpDownVideo && to instanceof LookUpDownVideo) {
            ((LookUpDownVideo) to).onPriseListener = ((LookUpDownVideo) from).onPriseListener;
        }
    }
}
