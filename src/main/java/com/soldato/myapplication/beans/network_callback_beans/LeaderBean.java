/*
 * Pairs an int img value with a selection flag; the only constructor assigns both, so the false
 * initializer on isChoose is always replaced by the argument.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class LeaderBean {
    private int img;
    private boolean isChoose = false;

    public LeaderBean(int img, boolean isChoose) {
        this.img = img;
        this.isChoose = isChoose;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
