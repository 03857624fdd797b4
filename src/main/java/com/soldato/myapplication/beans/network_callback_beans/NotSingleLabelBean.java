/*
 * Holds a success flag, a message and a list of label entries. Each entry extends SectionEntity,
 * so the same list can hold section header rows and label rows. Label rows carry an int code, a
 * label text, an int group and a selection value.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class NotSingleLabelBean {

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

    public static class EntityBean extends SectionEntity<EntityBean> {

        private int code;
        private String lable;
        private int group;
        /**
         * Since 0 is also the int default, a fresh entry reads as selected until setIsSelect
         * changes it.
         */
        private int isSelect;  // 0: selected

        /**
         * Takes the header flag and text for SectionEntity; code, lable, group and isSelect stay
         * at 0 or null until their setters run.
         */
        public EntityBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
