/*
 * Holds a page of group hits as ChatGroupBean rows. These extend SearchBaseBean and tag themselves
 * with GROUP through its constructor, so they can sit in one list with other SearchBaseBean rows.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

import java.util.List;

/**
 * Group hits of a search, one page; offset is the cursor for the next page.
 */
public class TabSearchGroupBean {
    private boolean success;
    private String offset;
    private List<ChatGroupBean> chatGroup;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<ChatGroupBean> getChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(List<ChatGroupBean> chatGroup) {
        this.chatGroup = chatGroup;
    }

    public static class ChatGroupBean extends SearchBaseBean {
        /**
         * id is an int here, unlike the String id in SearchGroupBean.ListBean; an unset id reads
         * as 0.
         */
        private int id;
        private String name;
        private String picture;
        /**
         * isJoin defaults to false when never set.
         */
        private boolean isJoin;

        /**
         * This is the only constructor, so every ChatGroupBean carries GROUP.
         */
        public ChatGroupBean() {
            super(GROUP);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public boolean isIsJoin() {
            return isJoin;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }
    }
}
