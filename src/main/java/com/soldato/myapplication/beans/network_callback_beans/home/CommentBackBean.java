/*
 * Reply to posting a comment, carrying success, message, the new comment's int id and the
 * commenter's nickname. id reads 0 and nickname null when the reply leaves them out, so success is
 * the field to check before using either.
 */
package com.soldato.myapplication.beans.network_callback_beans.home;

/**
 * Reply to a new comment: the id the server gave it and the commenter's nickname.
 */
public class CommentBackBean {
    private boolean success;
    private String message;
    private int id;
    private String nickname;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
