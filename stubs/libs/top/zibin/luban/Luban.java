// Stand-in for Luban (not served by any registry here): only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Shrinks one image into the app's cache; the listener hears the outcome on the main thread. */
public class Luban {
    private final Context context;
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File result = null;
        Throwable error = null;
        try {
            // Passing 0 recompresses every file, and the work runs on the calling thread; Luban
            // itself leaves files of 100 KB or less unchanged by default and compresses on a
            // background thread.
            result = Engine.compress(file, new File(dir, "luban_disk_cache"), 0);
        } catch (Exception e) {
            error = e;
        }
        final File done = result;
        final Throwable failure = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onSuccess(done);
                }
            }
        });
    }
}
