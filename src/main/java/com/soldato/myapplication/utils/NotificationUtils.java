/*
 * Posts a notification that opens MainActivity, unless Foreground reports the app as being in
 * front. Before posting, showNotification makes sure the static mNotificationManager is set. Below
 * API 26 it is fetched once. On API 26+ each call also creates the group and the channel named by
 * channelId, because a notification posted to a channel that does not exist is not shown there.
 * The id passed in decides whether a post replaces an earlier one.
 */
package com.soldato.myapplication.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.soldato.myapplication.App;
import com.soldato.myapplication.Foreground;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;

/**
 * Posts app notifications. On API 26+ it also creates one shared channel group and a channel for
 * each id it is given.
 */
public class NotificationUtils {
    /**
     * Shared by all calls and set by getNotificationNotificationChannel, which showNotification
     * always runs before notify while this is still null.
     */
    private static NotificationManager mNotificationManager;
    /**
     * Channel ids offered for showNotification's channelId; on API 26+ each distinct id becomes
     * its own channel, all built with the same name and settings.
     */
    public static String    CHANNEL_ID_100 = "xiaocool_channel_100";
    public static String    CHANNEL_ID_106 = "xiaocool_channel_106";
    public static String    CHANNEL_ID_108 = "xiaocool_channel_108";
    public static String    CHANNEL_ID_111 = "xiaocool_channel_111";
    public static String    CHANNEL_ID_124 = "xiaocool_channel_124";
    public static String GROUP_ID = "xiaocool_group";

    /**
     * Groups are keyed by GROUP_ID, so repeated calls keep one group and only refresh its name
     * from app_name.
     */
    private static void gettNotificationNotificationGroup() {
        if (Build.VERSION.SDK_INT >= 26) {
            String name = App.applicationContext.getResources().getString(R.string.app_name);
            NotificationManager manager = (NotificationManager) App.applicationContext.getSystemService
                    (Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannelGroup(new NotificationChannelGroup(GROUP_ID, name));
        }
    }

    /**
     * Sets mNotificationManager on every API level, because notify needs it; only on 26+ does it
     * also build the channel.
     */
    private static void getNotificationNotificationChannel(String id) {
        if (Build.VERSION.SDK_INT >= 26) {
            gettNotificationNotificationGroup();
            mNotificationManager = (NotificationManager) App.applicationContext.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            String name = App.applicationContext.getResources().getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager
                    .IMPORTANCE_HIGH);
            channel.setDescription("新消息");
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            channel.getAudioAttributes();
            mNotificationManager.createNotificationChannel(channel);
        } else {
            mNotificationManager = (NotificationManager) App.applicationContext.getSystemService(Context
                    .NOTIFICATION_SERVICE);
        }
    }

    public static void showNotification(Context context, String title, String content, String ticker, String
            channelId, int id) {
        // While the app is in front nothing reaches notify, and the manager and channel are not
        // touched either.
        if (Foreground.get().isForeground()) {
            return;
        }
        // On API 26+ the channel for each channelId is created here (creating an existing one is a
        // no-op); below that the manager is set only once.
        if (mNotificationManager == null || Build.VERSION.SDK_INT >= 26) {
            getNotificationNotificationChannel(channelId);
        }
        // A fixed request code with the same MainActivity intent means every notification shares
        // one PendingIntent, which FLAG_UPDATE_CURRENT refreshes instead of creating a new one.
        int requstCode = 1;
        // setDefaults(-1) is DEFAULT_ALL, so below API 26 sound, vibration and lights follow the
        // system defaults; on 26+ the channel settings govern instead.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(-1)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setTicker(ticker)// 上方滚动显示
                .setColor(Color.parseColor("#80E0E0E0"))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(PendingIntent.getActivities(context, requstCode, new Intent[]{new Intent
                        (context, MainActivity.class)}, PendingIntent.FLAG_UPDATE_CURRENT))
                .setChannelId(channelId)
                .build();
        // Posting with an id that is already shown replaces that notification; e.g. two calls with
        // id 5 leave one entry showing the second title.
        mNotificationManager.notify(id, notification);
    }
}
