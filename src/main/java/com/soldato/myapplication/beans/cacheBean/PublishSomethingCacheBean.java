/*
 * Gathers nine values into one object: an item index, two text contents, a file type code, a list
 * of LocalMedia picks, a PublishMusicEvent, a PublishPermissionEvent, a PublishUrlBean and a team
 * name. All nine arrive through the single constructor, and each can be replaced later by its
 * setter. Nothing is checked, derived or defaulted.
 */
package com.soldato.myapplication.beans.cacheBean;

import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.beans.eventbus_bean.PublishMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishPermissionEvent;
import com.soldato.myapplication.beans.network_callback_beans.PublishUrlBean;

import java.util.List;

public class PublishSomethingCacheBean {
    private int currentItem;
    private String shareContent;
    private String teamContent;
    private PublishUrlBean publishUrlBean;
    private int fileType;
    private List<LocalMedia> selectList;
    private PublishMusicEvent event;
    private PublishPermissionEvent permissionEvent;
    private String teamName;

    /**
     * This is the only constructor, so no instance exists without all nine arguments.
     * publishUrlBean is the eighth argument, after permissionEvent, even though it is declared as
     * the fourth field. Keep the argument order in mind when calling it.
     */
    public PublishSomethingCacheBean(int currentItem, String shareContent, String teamContent, int fileType, List<LocalMedia> selectList, PublishMusicEvent event, PublishPermissionEvent permissionEvent, PublishUrlBean publishUrlBean,String teamName) {
        this.currentItem = currentItem;
        this.shareContent = shareContent;
        this.teamContent = teamContent;
        this.publishUrlBean = publishUrlBean;
        this.fileType = fileType;
        // The list reference itself is kept, so later changes to the caller's list show through
        // getSelectList. setSelectList stores its argument the same way.
        this.selectList = selectList;
        this.event = event;
        this.permissionEvent = permissionEvent;
        this.teamName = teamName;
    }

    public PublishUrlBean getPublishUrlBean() {
        return publishUrlBean;
    }

    public void setPublishUrlBean(PublishUrlBean publishUrlBean) {
        this.publishUrlBean = publishUrlBean;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getTeamContent() {
        return teamContent;
    }

    public void setTeamContent(String teamContent) {
        this.teamContent = teamContent;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    public PublishMusicEvent getEvent() {
        return event;
    }

    public void setEvent(PublishMusicEvent event) {
        this.event = event;
    }

    public PublishPermissionEvent getPermissionEvent() {
        return permissionEvent;
    }

    public void setPermissionEvent(PublishPermissionEvent permissionEvent) {
        this.permissionEvent = permissionEvent;
    }
}
