package com.soldato.myapplication.beans.network_callback_beans.common;

/**
 * Reply of a file upload: error 0 means stored; url is where it is served, name the stored name.
 */
public class ImgUploadBean {
    private int error;
    private String name;
    private String url;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
