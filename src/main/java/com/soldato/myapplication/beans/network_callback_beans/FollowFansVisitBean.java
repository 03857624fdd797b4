/*
 * Holds a success flag, a message and one nested entity with three int counts: follows, fans and
 * visits. The entity is null until set, so a caller must check it before reading the counts, or
 * the call throws a NullPointerException.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class FollowFansVisitBean {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class EntityBean {

        /**
         * The three counts default to 0, so an absent value and a real zero look the same.
         */
        private int userFollowCount;
        private int userFansCount;
        private int visitCount;

        public int getUserFollowCount() {
            return userFollowCount;
        }

        public void setUserFollowCount(int userFollowCount) {
            this.userFollowCount = userFollowCount;
        }

        public int getUserFansCount() {
            return userFansCount;
        }

        public void setUserFansCount(int userFansCount) {
            this.userFansCount = userFansCount;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }
    }
}
