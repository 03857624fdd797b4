/*
 * Holds a success flag and a list of group entries, each with an int id, a name, a describe text
 * and a picture string, all as plain mutable holders.
 */
package com.soldato.myapplication.beans.network_callback_beans.chat;

import java.util.List;

public class GroupInfoBean {
    private boolean success;
    /**
     * Null until set; each EntityBean carries the same id, name, describe and picture fields as
     * GroupDetailBean.ChatGroupBean, without type or userNum.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private int id;
        private String name;
        private String describe;
        private String picture;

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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
