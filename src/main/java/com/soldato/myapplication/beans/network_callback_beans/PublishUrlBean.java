/*
 * Groups a url, an img and a name into one mutable value, built either empty or with all three at
 * once.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class PublishUrlBean {

    private String url;
    private String img;
    private String name;

    /**
     * Leaves all three fields null; they are then filled through the setters.
     */
    public PublishUrlBean() {
    }

    public PublishUrlBean(String url, String img, String name) {
        this.url = url;
        this.img = img;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
