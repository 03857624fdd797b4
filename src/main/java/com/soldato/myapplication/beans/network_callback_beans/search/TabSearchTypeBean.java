/*
 * Holds a section header for a mixed search list: a title and an img string. It is tagged TYPE
 * through the SearchBaseBean constructor, so it can sit among the hit rows, which extend the same
 * base.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

/**
 * Section title row of a search list.
 */
public class TabSearchTypeBean extends SearchBaseBean {
    private String title;
    private String img;

    public TabSearchTypeBean() {
        super(TYPE);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
