package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;

import java.util.List;

//收藏表情
public class AddCollectEmoticonEvent {

    /**
     * Null unless a whole list is sent; receivers then add only img.
     */
    private List<EmoticaonBean> list;
    private String img;

    public AddCollectEmoticonEvent(String img) {
        this.img = img;
    }

    public AddCollectEmoticonEvent(List<EmoticaonBean> list) {
        this.list = list;
    }

    public List<EmoticaonBean> getList() {
        return list;
    }

    public String getImg() {
        return img;
    }
}
