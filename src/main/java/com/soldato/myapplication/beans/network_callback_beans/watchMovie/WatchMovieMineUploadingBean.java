/*
 * Holds a list result: a success flag, a message and ListBean entries, each with an int id and the
 * name, URL and creation time of a program as strings. Members are plain accessors; list is null
 * until set, and getList returns the stored list, so edits through it change this bean.
 */
package com.soldato.myapplication.beans.network_callback_beans.watchMovie;

import java.util.List;

public class WatchMovieMineUploadingBean {

    private boolean success;
    private String message;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String programName;
        /**
         * Kept as the string given; nothing here parses it or checks that it is a URL.
         */
        private String programUrl;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getProgramUrl() {
            return programUrl;
        }

        public void setProgramUrl(String programUrl) {
            this.programUrl = programUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
