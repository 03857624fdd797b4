/*
 * Stateless class with only an empty no-argument constructor.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//通知搜索，切换到人/句子/电影标签，之后还需要在搜索人页面，切换到同时/同校/同龄列表
public class SearchChangeTabEvent {


    public SearchChangeTabEvent() {

    }
}
