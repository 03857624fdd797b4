// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player: on request (resolveByClick,
 * backToProtVideo) and, while enabled and the system's auto-rotate is on, when the device is
 * turned. After a request the sensor is ignored until the device is held the requested way.
 * isLand: 0 portrait, 1 landscape, 2 reverse landscape.
 */
public class OrientationUtils {
    private static final int BACK_DELAY = 500;

    private final Activity activity;
    private final OrientationEventListener listener;
    private int isLand;
    private boolean clicked;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onDeviceRotated(rotation);
            }
        };
        listener.enable();
    }

    private void onDeviceRotated(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN || activity.isFinishing()) {
            return;
        }
        boolean autoRotate = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (!autoRotate) {
            return;
        }
        int wanted;
        if (rotation <= 30 || rotation >= 330) {
            wanted = 0;
        } else if (rotation >= 240 && rotation <= 300) {
            wanted = 1;
        } else if (rotation >= 60 && rotation <= 120) {
            wanted = 2;
        } else {
            return;
        }
        if (clicked) {
            // Wait until the device is held the way the user asked for before following it again.
            if ((wanted == 0) == (isLand == 0)) {
                clicked = false;
            }
            return;
        }
        if (wanted != isLand) {
            apply(wanted);
        }
    }

    private void apply(int land) {
        isLand = land;
        activity.setRequestedOrientation(land == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : land == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    /** Flips between portrait and landscape. */
    public void resolveByClick() {
        clicked = true;
        apply(isLand == 0 ? 1 : 0);
    }

    /** Back to portrait; returns how long to wait before leaving fullscreen (0 when already portrait). */
    public int backToProtVideo() {
        if (isLand > 0) {
            clicked = true;
            apply(0);
            return BACK_DELAY;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    public void releaseListener() {
        listener.disable();
    }

    public int getIsLand() {
        return isLand;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }
}
