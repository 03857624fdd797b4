/*
 * Single-image row with a thumbnail URL string and a large-image string. Both constructors pass 1,
 * the value of IMAGE1, as the item type. A separate image-info list can be attached with setList.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

import java.util.List;

public class SomethingImg1Bean extends BaseSomethingBean {
    private String thumb;
    private String big;
    /**
     * Not set by either constructor, so it stays null until setList runs.
     */
    private List<ListBean.DataDtoBean.ImageInfosBean> list;

    public SomethingImg1Bean(int somethingId,String thumb, String big) {
        // Passes the literal 1 rather than the constant; it matches IMAGE1 only while that
        // constant stays 1.
        super(1,somethingId);
        this.thumb = thumb;
        this.big = big;
    }
    /**
     * Uses the isLocal base constructor, so somethingId stays 0 here.
     */
    public SomethingImg1Bean(boolean isLocal,String thumb, String big) {
        super(1,isLocal);
        this.thumb = thumb;
        this.big = big;
    }

    public List<ListBean.DataDtoBean.ImageInfosBean> getList() {
        return list;
    }

    public void setList(List<ListBean.DataDtoBean.ImageInfosBean> list) {
        this.list = list;
    }

    //缩略图
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    //大图
    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }


}
