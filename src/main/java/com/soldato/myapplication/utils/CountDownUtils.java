package com.soldato.myapplication.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports only its end.
 */
public class CountDownUtils extends CountDownTimer {

    public interface onFinishListener {
        void onFinish();
    }

    private final onFinishListener listener;

    public CountDownUtils(long millisInFuture, long countDownInterval, onFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
