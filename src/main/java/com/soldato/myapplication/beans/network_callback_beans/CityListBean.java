/*
 * Holds a success flag, a message and a list of city entries. Each entry extends the library's
 * SectionEntity, so one list can mix section header rows and plain city rows for a sectioned list
 * adapter.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class CityListBean {

    private boolean success;
    private String message;
    private List<CityData> entity;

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

    public List<CityData> getEntity() {
        return entity;
    }

    public void setEntity(List<CityData> entity) {
        this.entity = entity;
    }

    /**
     * The only constructor takes the header flag and header text and hands them to SectionEntity;
     * id and name are set afterwards and otherwise stay 0 and null.
     */
    public static class CityData extends SectionEntity<CityData> {

        private int id;
        private String name;

        public CityData(boolean isHeader, String header) {
            super(isHeader, header);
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
    }
}
