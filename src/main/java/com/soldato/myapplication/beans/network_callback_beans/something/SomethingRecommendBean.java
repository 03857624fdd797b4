/*
 * Row of type PERSON_RECOMMEND that carries a list of user beans for the recommended people.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

import java.util.List;

public class SomethingRecommendBean extends BaseSomethingBean {
    /**
     * Null until setList runs; the setter keeps the given reference.
     */
    private List<ListBean.UserBean> list;

    public SomethingRecommendBean() {
        super(BaseSomethingBean.PERSON_RECOMMEND);
    }

    public List<ListBean.UserBean> getList() {
        return list;
    }

    public void setList(List<ListBean.UserBean> list) {
        this.list = list;
    }
}
