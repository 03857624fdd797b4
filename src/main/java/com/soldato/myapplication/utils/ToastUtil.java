/*
 * Shows short or long toasts from any thread. Both public methods go through show, which uses the
 * application context. When called off the main thread, show posts the toast to a main-looper
 * Handler.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.soldato.myapplication.App;

public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    // Services and worker threads call this too, so the toast is always made on the main thread.
    private static void show(Context context, final String message, final int duration) {
        // A null context falls back to App.applicationContext. Using the application context keeps
        // the toast from holding a reference to an activity.
        final Context ctx = context != null ? context.getApplicationContext() : App.applicationContext;
        // On the main thread the toast is shown at once. From other threads it is queued behind
        // main-thread work already pending.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, message, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, message, duration).show();
                }
            });
        }
    }
}
