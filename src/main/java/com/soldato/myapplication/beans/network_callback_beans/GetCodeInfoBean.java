/*
 * Holds a string code and one nested entity with a share code, an int share count and a double
 * reward amount; unlike most beans here it has no success flag.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class GetCodeInfoBean {

    private String code;
    private EntityBean entity;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String shareCode;
        private int shareCount;
        /**
         * A double, so amounts such as 0.1 are held in binary floating point and may not be exact.
         */
        private double rewardAmount;

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }
}
