/*
 * Carries a SearchSchoolBean.EntityBean in a public field, so receivers read it directly and may
 * reassign it. There are no accessors.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;

//搜索学校是否通知之前的学校页面
public class ChooseSchoolEvent {
    public SearchSchoolBean.EntityBean schoolMessageBean;

    public ChooseSchoolEvent(SearchSchoolBean.EntityBean schoolMessageBean) {
        this.schoolMessageBean = schoolMessageBean;
    }
}
