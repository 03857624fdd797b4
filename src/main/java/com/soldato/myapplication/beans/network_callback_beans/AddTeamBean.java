/*
 * Holds the result of joining a team: a success flag, a message and the chat group created or
 * joined. Every field has a getter and setter. success is also public, so it can be read or
 * written directly.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class AddTeamBean {

    public boolean success;
    private String message;
    /**
     * The chat group id and name come with the result, so a caller can open the group chat without
     * another request.
     */
    private String chatGroupId;
    private String chatGroupName;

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

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getChatGroupName() {
        return chatGroupName;
    }

    public void setChatGroupName(String chatGroupName) {
        this.chatGroupName = chatGroupName;
    }
}
