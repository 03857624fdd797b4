/*
 * Holds process-wide mutable state in public static fields: the share channel, cached beans for
 * updates, message counts, music and meet data, and flags for privacy, chat music, the IM
 * connection and account status. Any class can read or overwrite these fields with no locking.
 * Being static, they reset to their initial values when the process restarts.
 */
package com.soldato.myapplication.global;

import com.soldato.myapplication.beans.cacheBean.NotSingleUpdateBean;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.MessageNumberBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class StaticConstant {
    public static boolean isLoginMeet = false;
    public static SHARE_MEDIA shareMedia; // 渠道
    public static NotSingleUpdateBean notSingleUpdateBean;
    public static MessageNumberBean messageNumberBean;
    public static ChatMusicEvent chatMusicEvent;//音乐

    public static boolean isPhotoInvisible = false; //照片是否可见
    public static boolean isOnlineVisible = false; //是否在线是否可见
    public static boolean isChatMusic = true; //是否在聊天页面播放音乐
    /**
     * Connected and connecting are two separate flags, so a caller can tell an attempt in progress
     * from one that finished.
     */
    public static boolean isRongCloudconnect = false; //是否连接融云成功
    public static boolean isRongCloudconnecting = false; //是否正在连接融云
    public static boolean suspendAnAccount = false; //账号是否被封
    public static NewMeetBean newMeetBean;
    /**
     * Stays null until some code assigns a room id.
     */
    public static String watchMovieChatRoomId;
}
