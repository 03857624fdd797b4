package com.soldato.myapplication.widget.GlideProgress;

/**
 * Told how far an image download has got, in percent (0 to 100).
 */
public interface ProgressListener {
    void onProgress(int progress);
}
