/*
 * Banner reply: success, message and viewHots, a list of banner entries, each with an image URL, a
 * target id and a jumpType that chooses what a tap does. The list is null when absent, and it
 * keeps the entries in the order they were read.
 */
package com.soldato.myapplication.beans.network_callback_beans.home;

import java.util.List;

public class HomeBannerBean {
    private boolean success;
    private String message;
    private List<ViewHotsBean> viewHots;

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

    public List<ViewHotsBean> getViewHots() {
        return viewHots;
    }

    public void setViewHots(List<ViewHotsBean> viewHots) {
        this.viewHots = viewHots;
    }

    /**
     * jumpType 0 opens the topic of the day viewId.
     */
    public static class ViewHotsBean {
        private int viewId;
        private String hotImgUrl;
        /**
         * jumpType is 0 both when the reply sends 0 and when it omits the field, so an entry
         * without a jumpType behaves like the topic-of-the-day case.
         */
        private int jumpType;

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public String getHotImgUrl() {
            return hotImgUrl;
        }

        public void setHotImgUrl(String hotImgUrl) {
            this.hotImgUrl = hotImgUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }
    }
}
