/*
 * Holds one page of auction entries together with an int code and the offset cursor. Each ListBean
 * describes one entry by its firm and seller ids, the seller's nickname, avatar, authentication
 * flag, grade and school, an introduction, two picture strings and several int status fields. Both
 * classes are plain mutable holders with an implicit no-argument constructor, and nothing is
 * computed from the fields.
 */
package com.soldato.myapplication.beans.network_callback_beans.auction;

import java.util.List;

/**
 * One page of auctions; offset is the cursor for the next page.
 */
public class AuctionIndexBean {
    /**
     * An int code, unlike the boolean success flag on other beans in this package; it reads 0 when
     * never set.
     */
    private int code;
    private int offset;
    /**
     * Null until set; an empty page and an unset list differ, the first giving size 0 and the
     * second null.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
        private int sellerId;
        private String nickName;
        private String avatar;
        private boolean authentication;
        private int grade;
        private String school;
        private String introduce;
        /**
         * pictureCut and pictureSource are two separate strings; nothing here links one to the
         * other.
         */
        private String pictureCut;
        private String pictureSource;
        /**
         * humanCount, didderStatus, shieldSameSchoolId and isReadBidder are plain ints with no
         * meaning fixed in this class; each reads 0 when never set.
         */
        private int humanCount;
        private int didderStatus;
        private int shieldSameSchoolId;
        /**
         * An int despite the is prefix, so its getter is getIsReadBidder returning an int rather
         * than a boolean.
         */
        private int isReadBidder;
        /**
         * Starts false for every new entry, so each entry begins collapsed until setExpand(true)
         * is called.
         */
        private boolean expand;

        public int getFirmId() {
            return firmId;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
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

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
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

        public int getHumanCount() {
            return humanCount;
        }

        public void setHumanCount(int humanCount) {
            this.humanCount = humanCount;
        }

        public int getDidderStatus() {
            return didderStatus;
        }

        public void setDidderStatus(int didderStatus) {
            this.didderStatus = didderStatus;
        }

        public int getShieldSameSchoolId() {
            return shieldSameSchoolId;
        }

        public void setShieldSameSchoolId(int shieldSameSchoolId) {
            this.shieldSameSchoolId = shieldSameSchoolId;
        }

        public int getIsReadBidder() {
            return isReadBidder;
        }

        public void setIsReadBidder(int isReadBidder) {
            this.isReadBidder = isReadBidder;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
