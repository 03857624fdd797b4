/*
 * Plain holder with one getter and setter per field; nothing is computed, so success reads false,
 * and offset and list read null, until a setter fills them.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import java.util.List;

/**
 * One page of video posts; offset is the cursor for the next page.
 */
public class LookVideoBean {
    private boolean success;
    private String offset;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
