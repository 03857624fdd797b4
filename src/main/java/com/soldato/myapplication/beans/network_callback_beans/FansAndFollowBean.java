/*
 * Holds a success flag and a list of friend entries, each with a string user id, a nickname, an
 * avatar and a choose flag.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.io.Serializable;
import java.util.List;

public class FansAndFollowBean {

    private boolean success;
    private List<FriendListBean> friendList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendListBean> friendList) {
        this.friendList = friendList;
    }

    /**
     * This entry is Serializable while the outer class is not, so an entry can be serialized on
     * its own but a whole response cannot.
     */
    public static class FriendListBean implements Serializable {

        private String userId;
        private String nickname;
        private String avatar;
        /**
         * A selection mark that starts false on each new entry and changes only through setChoose.
         */
        private boolean choose;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
