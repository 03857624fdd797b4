/*
 * Holds a success flag and a list of tags, each tag with an int id, a name and a choose flag; both
 * classes are plain mutable holders.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class SomethingTeamTypeBean {

    private boolean success;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int tagId;
        private String tagName;
        /**
         * Not derived from the other fields; it starts false and changes only through setChoose.
         */
        private boolean choose;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
