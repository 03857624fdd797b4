/*
 * Carries a group name given to the constructor and an optional targetId set afterwards through
 * setTargetId.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//团队改名后，是否通知刷新团队聊天列表的名字
public class ChangeGroupNameEvent {

    private String groupName;
    /**
     * Starts as an empty string rather than null, so readers get "" when setTargetId was never
     * called.
     */
    private String targetId = "";

    public ChangeGroupNameEvent(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
