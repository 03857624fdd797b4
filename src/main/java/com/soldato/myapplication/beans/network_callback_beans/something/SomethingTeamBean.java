/*
 * Team row of type TEAM holding a participant count, a joined flag, a list of avatar strings and
 * two image strings. The constructor sets the id, type, count, flag and avatar list. Both image
 * strings start empty and change only through their setters.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

import java.util.List;

public class SomethingTeamBean extends BaseSomethingBean {
    /**
     * Starts as an empty string, and the constructor does not set it, so it stays empty until
     * setAlbumImg runs.
     */
    private String albumImg = "";//图片缩略图
    private String souceImg = "";//图片源图
    private int num;//参与人数
    private boolean isJoin;
    private List<String> img;//头像列表

    /**
     * Keeps the passed list reference as is, so a null img stays null and later edits to the
     * caller's list show here.
     */
    public SomethingTeamBean(int somethingId, int somethingType, int num, boolean isJoin, List<String> img) {
        super(BaseSomethingBean.TEAM, somethingId, somethingType);
        this.num = num;
        this.isJoin = isJoin;
        this.img = img;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    //源图
    public String getSouceImg() {
        return souceImg;
    }

    public void setSouceImg(String souceImg) {
        this.souceImg = souceImg;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

}
