/*
 * Downloads a list item's video source file into a "video-cache" folder under the app's external
 * cache directory, using the OkGo download server. cacheVideo reads the URL and gives up when
 * there is no cache directory, no URL, or no more than 50 MB free. Otherwise it either restores a
 * recorded download or creates and saves a new one, with a priority derived from the list index.
 * When a download finishes, the file is renamed to the name that Md5FileNameGenerator derives from
 * the URL.
 */
package com.soldato.myapplication.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.widget.preview.utility.file.FileUtil;

import java.io.File;

/**
 * 缓存视频类
 *
 */

public class VideoCacheUtils {

    /**
     * The shared object, created lazily by instance(); the class keeps no other state.
     */
    private static VideoCacheUtils videoManager = null;

    public VideoCacheUtils() {

    }

    /**
     * Synchronized, so that concurrent first calls all receive the same object; the public
     * constructor still allows separate instances.
     */
    public static synchronized VideoCacheUtils instance() {
        if (videoManager == null) {
            videoManager = new VideoCacheUtils();
        }
        return videoManager;
    }

    /**
     * 检查SD卡的剩余容量
     * @return
     */
    private boolean checkFreeSpace() {
        // Requires strictly more than 52,428,800 bytes (50*1024*1024) on the external storage
        // root. For example, 20,000 free blocks of 4096 bytes give 81,920,000 bytes and pass.
        return getSDFreeSpace() > 50 * 1024 * 1024;
    }

    /**
     * 判断SD卡上的空闲空间
     *
     * @return
     */
    private long getSDFreeSpace() {
        // 取得SD卡文件路径
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSizeLong();

        // 获取空闲（未使用）数据块的个数
        long freeBlocks = sf.getAvailableBlocksLong();
        // 空闲空间(Byte)
        return freeBlocks * blockSize;
    }

    /**
     * Only sets up and starts the task; the transfer itself runs in OkDownload, and the listener
     * callbacks are all empty except onFinish.
     */
    public void cacheVideo(ListBean listBean, int indexEndVideo) {
        final String convertUrl = listBean.getVideo().getSourceUrl();

        // Android returns null here when shared external storage is not currently available, so
        // nothing is cached in that case.
        File fileCache = App.applicationContext.getExternalCacheDir();
        if (fileCache == null) {
            return;
        }
        if (TextUtils.isEmpty(convertUrl)) {
            return;
        }
        if (!checkFreeSpace()) {
            // 如果剩余空间不足50MB，则不再拓展缓存
            return;
        }

        // The name keeps its leading slash: "…/videos/clip.mp4" gives "/clip.mp4". java.io.File
        // collapses the doubled slash when the path is built on the next line.
        String fileName = convertUrl.substring(convertUrl.lastIndexOf("/"), convertUrl.length());

        File cacheVideoFile = new File(fileCache.getAbsolutePath() + "/" + "video-cache" + "/" + fileName);
        // The URL serves as the download tag, so this looks up a progress record saved by an
        // earlier save() for the same URL.
        Progress progress = DownloadManager.getInstance().get(convertUrl);
        DownloadTask downloadTask;
        // Restoring needs both a saved record and the file on disk; if either is missing, a fresh
        // request is built and persisted instead.
        if (progress != null && cacheVideoFile.exists()) {
            // A smaller list index gives a larger priority value: index 0 gives 100000, and index
            // 5 gives 99995.
            downloadTask = OkDownload.restore(progress).priority(100000 - indexEndVideo).register(new DownloadListener(convertUrl) {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            // Any exception from the rename is only printed, so the downloaded
                            // file keeps its original name.
                            try {
                                FileUtil.rename(file, (new Md5FileNameGenerator()).generate(convertUrl));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });
        } else {
            // The new task writes to the same folder and file name that the restore branch checks
            // for, and save() records it so that a later call can find it.
            downloadTask = OkDownload.request(convertUrl, OkGo.<File>get(convertUrl)).folder(fileCache.getAbsolutePath() + "/" + "video-cache").fileName(fileName).priority(100000 - indexEndVideo).save().register(new DownloadListener(convertUrl) {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onProgress(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {

                }

                @Override
                public void onFinish(File file, Progress progress) {
                    try {
                        FileUtil.rename(file, (new Md5FileNameGenerator()).generate(convertUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });
        }
        // Starts the task in whichever branch built it.
        downloadTask.start();
    }
}
