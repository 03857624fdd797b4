/*
 * Describes one emoticon, built either from a name and an int resource value or from an image
 * string, plus a check flag. It is Serializable, so it can be written with Java object
 * serialization.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.io.Serializable;

public class EmoticaonBean implements Serializable {

    private String name;
    private int res;
    private String img;
    private boolean check;

    public EmoticaonBean(String name, int res) {
        this.name = name;
        this.res = res;
    }

    /**
     * Leaves name null and res at 0, so only img identifies this kind.
     */
    public EmoticaonBean(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
