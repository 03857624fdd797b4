/*
 * Holds a success flag, a message and a list of schools. It has no constructor with arguments and
 * has setters for every field, so it can be filled field by field. Each school entry is
 * Serializable, so entries can travel inside an Intent or Bundle.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import java.util.List;

//脱单：地区内的学校列表
public class NotSingleSchoolListBean {

    private boolean success;
    private String message;
    /**
     * The list is null until set, so callers should check before iterating.
     */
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
     * Implementing Serializable lets a chosen school be passed between screens; its fields are all
     * Strings or ints.
     */
    public static class EntityBean implements java.io.Serializable {

        /**
         * The id is kept as a String even where other beans use int ids.
         */
        private String id;
        private String sname;
        /**
         * 1 and 2 are the kinds the "apply" tags filter on.
         */
        private int natureType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public int getNatureType() {
            return natureType;
        }

        public void setNatureType(int natureType) {
            this.natureType = natureType;
        }
    }
}
