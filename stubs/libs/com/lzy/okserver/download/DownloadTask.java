// Stand-in for okserver (not served here): downloads one URL to a file over OkHttp, resuming a partial file with a Range request.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable, Comparable<DownloadTask> {

    private static final long PROGRESS_INTERVAL = 300;

    private final Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call call;
    private volatile boolean removed;

    public DownloadTask(String tag, String url) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = url;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        // A stored record can say waiting or loading from an earlier run; no thread runs it now.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.NONE;
        }
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /** Stores this task's record, so DownloadManager.get finds it later. */
    public DownloadTask save() {
        progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void start() {
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            removed = false;
            // okserver's start throws IllegalStateException when save was not called first. This
            // stub has no such check: it starts an unsaved task and builds filePath from folder
            // and fileName here. okserver also reports an error for a finished task whose file is
            // missing or the wrong size. This stub skips that error: the check below fails, and
            // the file is downloaded again.
            if (progress.filePath == null) {
                progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
            }
            File file = new File(progress.filePath);
            if (progress.status == Progress.FINISH && file.exists() && file.length() == progress.totalSize) {
                notifyFinish(file);
                return;
            }
            progress.status = Progress.WAITING;
        }
        dispatch(Event.START, null);
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops the download, drops its record and tells the listeners; the partial file stays. */
    public void remove() {
        // okserver's remove also takes the task out of OkDownload's task map. This one leaves it
        // there, so OkDownload.request with the same tag returns this removed task until
        // OkDownload.removeTask or removeAll drops it.
        synchronized (this) {
            removed = true;
            progress.status = Progress.NONE;
            DownloadManager.getInstance().delete(progress.tag);
        }
        OkDownload.getInstance().getThreadPool().remove(this);
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        dispatch(Event.REMOVE, null);
    }

    @Override
    public void run() {
        if (removed) {
            return;
        }
        progress.status = Progress.LOADING;
        File file = new File(progress.filePath);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        long start = file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(progress.url);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        Response response = null;
        try {
            response = call.execute();
            if (response.code() == 416 && start > 0 && start == progress.totalSize) {
                // The file on disk is already whole.
                finish(file);
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            boolean append = response.code() == 206;
            if (!append) {
                start = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            progress.currentSize = start;
            progress.totalSize = length < 0 ? -1 : start + length;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastPost = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (removed) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastPost >= PROGRESS_INTERVAL) {
                        lastPost = now;
                        if (!saveUnlessRemoved()) {
                            return;
                        }
                        dispatch(Event.PROGRESS, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            finish(file);
        } catch (IOException e) {
            synchronized (this) {
                if (removed) {
                    return;
                }
                progress.status = Progress.ERROR;
                progress.exception = e;
                DownloadManager.getInstance().replace(progress);
            }
            dispatch(Event.ERROR, null);
        } finally {
            call = null;
            if (response != null) {
                response.close();
            }
        }
    }

    private synchronized boolean saveUnlessRemoved() {
        if (removed) {
            return false;
        }
        DownloadManager.getInstance().replace(progress);
        return true;
    }

    private void finish(File file) {
        synchronized (this) {
            if (removed) {
                return;
            }
            progress.fraction = 1f;
            progress.currentSize = file.length();
            progress.status = Progress.FINISH;
            DownloadManager.getInstance().replace(progress);
        }
        dispatch(Event.PROGRESS, null);
        notifyFinish(file);
    }

    private void notifyFinish(File file) {
        dispatch(Event.FINISH, file);
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void dispatch(final Event event, final File file) {
        final List<DownloadListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners.values());
            if (event == Event.REMOVE) {
                listeners.clear();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : targets) {
                    switch (event) {
                        case START:
                            listener.onStart(progress);
                            break;
                        case PROGRESS:
                            listener.onProgress(progress);
                            break;
                        case ERROR:
                            listener.onError(progress);
                            break;
                        case FINISH:
                            listener.onFinish(file, progress);
                            break;
                        case REMOVE:
                            listener.onRemove(progress);
                            break;
                    }
                }
            }
        });
    }

    /** Higher priority runs first when tasks wait for a thread. */
    @Override
    public int compareTo(DownloadTask other) {
        return other.progress.priority - progress.priority;
    }
}
