/*
 * Holds one page of bids with an int code, an unread count and the offset cursor; each ListBean
 * names a firmId and bidderId and carries the bidder's nickname, avatar, authentication flag,
 * introduction and two picture strings. It matches AuctionIndexBean in shape, with bidderId in
 * place of sellerId and fewer per-entry fields, and both classes are plain mutable holders.
 */
package com.soldato.myapplication.beans.network_callback_beans.auction;

import java.util.List;

/**
 * Bids received on the user's auctions, one page; offset is the cursor for the next page.
 */
public class ReceiveAuctionBean {
    private int code;
    /**
     * Set independently of list, so it can differ from the number of entries on this page; nothing
     * here recomputes it from the list.
     */
    private int unReadCount;
    private int offset;
    /**
     * Null until set; the setter keeps the given list reference.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * expand is local state: whether the introduction is shown in full.
     */
    public static class ListBean {
        private int firmId;
        /**
         * The bidder's id, in place of the sellerId that AuctionIndexBean entries carry.
         */
        private int bidderId;
        private String nickName;
        private String avatar;
        private boolean authentication;
        private String introduce;
        private String pictureCut;
        private String pictureSource;
        /**
         * Starts false for each new entry, so every bid begins with its introduction collapsed
         * until setExpand(true) is called.
         */
        private boolean expand;

        public int getFirmId() {
            return firmId;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public int getBidderId() {
            return bidderId;
        }

        public void setBidderId(int bidderId) {
            this.bidderId = bidderId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPictureCut() {
            return pictureCut;
        }

        public void setPictureCut(String pictureCut) {
            this.pictureCut = pictureCut;
        }

        public String getPictureSource() {
            return pictureSource;
        }

        public void setPictureSource(String pictureSource) {
            this.pictureSource = pictureSource;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
