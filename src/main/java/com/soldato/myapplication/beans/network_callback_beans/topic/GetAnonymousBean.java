/*
 * Holds a nickname and an avatar String with plain accessors and no checks; both stay null until
 * set.
 */
package com.soldato.myapplication.beans.network_callback_beans.topic;

/**
 * A random anonymous identity.
 */
public class GetAnonymousBean {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
