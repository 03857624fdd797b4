/*
 * Wraps one String given to the constructor. It is read with getgroupRecommend and can be replaced
 * with setgroupRecommend.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//是否通知团队商家切换
public class ChangeGroupRecommendEvent {

    private String groupRecommend;

    public String getgroupRecommend() {
        return groupRecommend;
    }

    public ChangeGroupRecommendEvent(String groupRecommend){
        this.groupRecommend = groupRecommend;
    }
    public void setgroupRecommend(String groupRecommend) {
        this.groupRecommend = groupRecommend;
    }
}
