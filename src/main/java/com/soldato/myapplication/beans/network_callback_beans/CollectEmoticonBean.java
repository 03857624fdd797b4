/*
 * Holds a success flag and a list of strings; the getter returns the stored list itself, and the
 * list is null until set.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class CollectEmoticonBean {

    private boolean success;
    private List<String> strList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getStrList() {
        return strList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }
}
