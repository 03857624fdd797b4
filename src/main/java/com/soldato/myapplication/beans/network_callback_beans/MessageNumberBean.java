/*
 * Keeps red-dot flags and unread counts for several app sections and derives home-screen badge
 * state from them. Every field starts false or 0. Callers write through setters, all synchronized
 * on the instance except setMineFansDotShowNumber, while getters and derived checks read without
 * locking. The derived methods combine fields: the message dot hides whenever a count is non-zero,
 * the message total adds both counts plus one per set mine flag, and the mine dot ORs three flags.
 * Implementing Serializable lets the whole state travel as one object.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.io.Serializable;

public class MessageNumberBean implements Serializable {
    // 寻找同频
    private boolean findStudentsMatchShow = false;
    private boolean findStudentsParticipantShow = false;
    private int findStudentsParticipantNumber = 0;

    // 消息通知
    private boolean messageNotificationDotShow = false;
    private int messageNotificationNumber = 0;
    private int messageChatNumber = 0;

    // 我的模块
    private boolean mineFansDotShow = false;
    private int mineFansDotShowNumber = 0;
    private boolean mineRecentlyWatchDotShow = false;
    private boolean mineMatchCodeDotShow = false;

    // 非单拍卖是否有红点
    private boolean auctionDotShow = false;
    private int auctionDotShowNumber = 0;

    // cp红点
    private boolean cpDotShow = false;

    // 寻找同频模块
    public boolean isHomeFindStudentsRedDotShow() {
        // Returns the same flag as isFindStudentsMatchShow.
        return findStudentsMatchShow;
    }

    public boolean isHomeNotSingleRedDotShow() {
        // Reads auctionDotShow only; auctionDotShowNumber plays no part.
        return auctionDotShow;
    }

    public boolean isHomeFaceScoreRedDotShow() {
        // Returns the same flag as isFindStudentsParticipantShow, not a separate field.
        return findStudentsParticipantShow;
    }

    // 消息 当有会话数量的时候，点不显示
    public boolean isHomeMessageRedDotShow() {
        // True only when the flag is set and both counts are 0; for example, flag true,
        // notification 0 and chat 2 give false.
        return (messageNotificationDotShow && messageNotificationNumber == 0 && messageChatNumber == 0);
    }

    public int getHomeMessageNumber() {
        // Sums both counts, then adds 1 for each of the fans and recently-watched flags;
        // mineFansDotShowNumber is not used. Example: notification 3, chat 2, fans true and
        // watched false give 6.
        int number = messageNotificationNumber + messageChatNumber;
        boolean isFollowShow = isMineFansDotShow();
        boolean isBrowseShow = isMineRecentlyWatchDotShow();
        if (isFollowShow) {
            number += 1;
        }
        if (isBrowseShow) {
            number += 1;
        }
        return number;
    }

    // 消息通知点
    public boolean isMessageNotificationDotShow() {
        // Unlike isHomeMessageRedDotShow, this ignores messageChatNumber: flag true, notification
        // 0 and chat 5 give true here.
        return messageNotificationDotShow && messageNotificationNumber == 0;
    }

    // 参与者数量
    public int getFindStudentsParticipantNumber() {
        return findStudentsParticipantNumber;
    }

    public synchronized void setFindStudentsParticipantNumber(int findStudentsParticipantNumber) {
        this.findStudentsParticipantNumber = findStudentsParticipantNumber;
    }

    // 我的模块
    public boolean isHomeMineRedDotShow() {
        // True if any one of the three mine flags is set; no count is consulted.
        return mineFansDotShow || mineRecentlyWatchDotShow || mineMatchCodeDotShow;
    }

    public int getMineFansDotShowNumber() {
        return mineFansDotShowNumber;
    }

    public void setMineFansDotShowNumber(int mineFansDotShowNumber) {
        // This is the only setter that is not synchronized.
        this.mineFansDotShowNumber = mineFansDotShowNumber;
    }

    public synchronized void setMessageNotificationDotShow(boolean messageNotificationDotShow) {
        this.messageNotificationDotShow = messageNotificationDotShow;
    }

    // 寻找同频模块
    public boolean isFindStudentsMatchShow() {
        return findStudentsMatchShow;
    }

    public synchronized void setFindStudentsMatchShow(boolean findStudentsMatchShow) {
        this.findStudentsMatchShow = findStudentsMatchShow;
    }

    public boolean isFindStudentsParticipantShow() {
        return findStudentsParticipantShow;
    }

    public synchronized void setFindStudentsParticipantShow(boolean findStudentsParticipantShow) {
        this.findStudentsParticipantShow = findStudentsParticipantShow;
    }

    // 消息通知
    public int getMessageNotificationNumber() {
        return messageNotificationNumber;

    }

    public synchronized void setMessageNotificationNumber(int messageNotificationNumber) {
        this.messageNotificationNumber = messageNotificationNumber;
    }

    public int getMessageChatNumber() {
        return messageChatNumber;
    }

    public synchronized void setMessageChatNumber(int messageChatNumber) {
        this.messageChatNumber = messageChatNumber;
    }

    public boolean isMineFansDotShow() {
        return mineFansDotShow;
    }

    public synchronized void setMineFansDotShow(boolean mineFansDotShow) {
        this.mineFansDotShow = mineFansDotShow;
    }

    // 我的模块
    public boolean isMineRecentlyWatchDotShow() {
        return mineRecentlyWatchDotShow;
    }

    public synchronized void setMineRecentlyWatchDotShow(boolean mineRecentlyWatchDotShow) {
        this.mineRecentlyWatchDotShow = mineRecentlyWatchDotShow;
    }

    public boolean isMineMatchCodeDotShow() {
        return mineMatchCodeDotShow;
    }

    public synchronized void setMineMatchCodeDotShow(boolean mineMatchCodeDotShow) {
        this.mineMatchCodeDotShow = mineMatchCodeDotShow;
    }

    public boolean isAuctionDotShow() {
        return auctionDotShow;
    }

    public synchronized void setAuctionDotShow(boolean auctionDotShow) {
        this.auctionDotShow = auctionDotShow;
    }

    public int getAuctionDotShowNumber() {
        return auctionDotShowNumber;
    }

    public synchronized void setAuctionDotShowNumber(int auctionDotShowNumber) {
        this.auctionDotShowNumber = auctionDotShowNumber;
    }

    public boolean isCpDotShow() {
        return cpDotShow;
    }

    public synchronized void setCpDotShow(boolean cpDotShow) {
        // cpDotShow feeds no derived method in this class.
        this.cpDotShow = cpDotShow;
    }
}
