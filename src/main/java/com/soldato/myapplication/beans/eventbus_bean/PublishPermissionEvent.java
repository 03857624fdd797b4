/*
 * Carries a post's visibility choice to subscribers through one of two constructors. The first is
 * for a new post: status, the chosen users' ids and the users themselves, plus type. The second is
 * for an existing post: its id, type and status. Fields that a constructor does not set stay null.
 * Note that the two constructors take status and type in different positions.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;

import java.util.List;

//发布权限，也存入发布草稿
public class PublishPermissionEvent {

    /**
     * Id of an existing post whose permission was changed; null for a new post.
     */
    private String id;
    /**
     * status is a String in both constructors.
     */
    private String status;
    /**
     * Comma-separated ids of the chosen users.
     */
    private String userId;
    private int type;
    private List<FansAndFollowBean.FriendListBean> list;

    /**
     * This form leaves id null.
     */
    public PublishPermissionEvent(String status, String userId, int type, List<FansAndFollowBean.FriendListBean> list) {
        this.status = status;
        this.userId = userId;
        this.type = type;
        this.list = list;
    }

    /**
     * This form leaves userId and list null, so receivers must not assume a user list.
     */
    public PublishPermissionEvent(String id, int type, String status) {
        this.id = id;
        this.type = type;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public List<FansAndFollowBean.FriendListBean> getList() {
        return list;
    }
}
