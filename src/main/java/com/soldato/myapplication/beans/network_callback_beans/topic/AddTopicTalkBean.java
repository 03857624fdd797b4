package com.soldato.myapplication.beans.network_callback_beans.topic;

/**
 * Reply to a new small-talk topic; toUserId is the user it is addressed to.
 */
public class AddTopicTalkBean {
    private boolean success;
    private String message;
    private String toUserId;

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

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
