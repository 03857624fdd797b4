/*
 * Declares a row type tagged SHARE_PRAISE_COMMIT through BaseSomethingBean with no fields of its
 * own, plus a nested PointList entry that holds an id and a nickname, both as Strings.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

/**
 * Share, like and comment row.
 */
public class SomethingShareBean extends BaseSomethingBean {

    public SomethingShareBean() {
        super(BaseSomethingBean.SHARE_PRAISE_COMMIT);
    }

    /**
     * A user who liked the post.
     */
    public static class PointList {
        private String id;
        private String nickname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
