/*
 * Holds a success flag, a message and a list of entries that each hold only a url string; the list
 * is null until set.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class GetMyPhotoListBean {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Wraps a single url, so callers read each photo through getUrl rather than from a plain
     * string list.
     */
    public static class EntityBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
