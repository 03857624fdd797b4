/*
 * Shows one upload-progress notification with id 0, posted on channel "0", which is created on
 * Android 8.0 and later. The singleton registers that channel in its private constructor. The
 * static manager and builder are shared, so each update edits the same notification, and
 * cancelNotification removes it.
 */
package com.soldato.myapplication.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.soldato.myapplication.App;
import com.soldato.myapplication.R;

public class NotificationProgressUtils {

    public static NotificationProgressUtils getInstance() {
        if (instance == null) {
            instance = new NotificationProgressUtils();
        }
        return instance;
    }

    private static NotificationProgressUtils instance;

    private static NotificationManager manager;
    private static NotificationCompat.Builder builder;
    private NotificationProgressUtils() {
        //注册通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) //如果是大于等于8.0
        {
            //创建一个通道
            NotificationChannel channel = new NotificationChannel("0", "文件上传", NotificationManager.IMPORTANCE_LOW);
            getManager().createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Setting the category here creates the shared builder early, with its defaults of
            // title 上传中... and text 进度:0%.
            getBuilder().setCategory(Notification.CATEGORY_PROGRESS);
        }
    }

    //创建或者获取NotificationManager
    private static NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) App.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    //创建或者获取builder
    private static NotificationCompat.Builder getBuilder() {
        if (builder == null) {
            builder = new NotificationCompat.Builder(App.applicationContext, "0")              //创建Notification.Builde
                    .setSmallIcon(R.mipmap.ic_launcher)         //设置图标
                    .setAutoCancel(false)                       //点击后不自动删除
                    .setChannelId("0")                        //设置通道
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setContentTitle("上传中...")               //设置标题
                    .setProgress(100, 0, false)
                    .setContentText("进度:0%");                 //设置消息
        }
        return builder;
    }



    /**
     * 更新进度通知
     */
    public void updateNotification(float progress,String title){
        NotificationCompat.Builder builder = getBuilder();
        builder.setContentTitle(title);
        // progress is a percentage truncated to int, for example 42.7 gives bar position 42 and
        // text 进度:42%; values outside 0 to 100 go to setProgress unchanged.
        builder.setProgress(100,(int) progress,false).setContentText("进度:"+((int) (progress/100.0*100.0)+"%"));
        Notification notification = builder.build();
        // Posting again with id 0 replaces the previous notification instead of adding another,
        // and the builder keeps the last title between calls.
        getManager().notify(0,notification);
    }

    public void cancelNotification(){
        // Only removes notification 0; the shared builder keeps its last title and progress for
        // the next update.
        getManager().cancel(0);
    }
}
