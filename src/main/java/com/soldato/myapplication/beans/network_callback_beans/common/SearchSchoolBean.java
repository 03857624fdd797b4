/*
 * Reply to a school search: a success flag, a message and entity, a list of matches that each pair
 * an int id with the school name in sname. Because entity starts null, a reply without it leaves
 * getEntity returning null rather than an empty list.
 */
package com.soldato.myapplication.beans.network_callback_beans.common;

import java.util.List;

public class SearchSchoolBean {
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

    public static class EntityBean {
        private int id;
        private String sname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }
}
