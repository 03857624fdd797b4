/*
 * Formats a playback time in milliseconds as a clock string. Negative times become zero and
 * partial seconds are truncated.
 */
package com.soldato.myapplication.utils;

import java.util.Locale;

public class JCUtils {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(int timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        // Minutes wrap at 60 because hours are shown separately. For example, 3,725,000 ms is 3725
        // s, which gives 1:02:05.
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
