/*
 * Holds a message-center reply: a success flag, a message text, an offset string, and two lists of
 * the same ListBean row type, one for all entries and one for unread ones. ListBean implements
 * MultiItemEntity, so a multi-type list adapter can ask each row for its itemType and choose a
 * layout. The class only stores values; it has no logic and no checks.
 */
package com.soldato.myapplication.beans.network_callback_beans.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserMessageListBean {

    private boolean success;
    private String message;
    /**
     * offset is kept as an opaque string and handed back as-is; nothing here parses or validates
     * it.
     */
    private String offset;
    private List<ListBean> list;
    /**
     * unreadList and list share the ListBean type, so a row can move between them; a row does not
     * record which list it came from, and only itemType can mark it.
     */
    private List<ListBean> unreadList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getUnreadList() {
        return unreadList;
    }

    public void setUnreadList(List<ListBean> unreadList) {
        this.unreadList = unreadList;
    }

    /**
     * Message row; getItemType is what the MultiItemEntity interface requires.
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * Starts at 1 rather than 0, so a row whose itemType is never set counts as read under the
         * code above, and setItemType(0) switches it to unread.
         */
        private int itemType = 1;  // 0: unread, 1: read
        /**
         * An unset type stays at the int default 0, which the code above maps to comment, so a
         * missing value cannot be told apart from a real comment.
         */
        private int type;  // 0 comment, 1 reply, 2 like, 3 follow
        private int userId;
        private String nickname;
        private String avatar;
        /**
         * isAnonymous is an int flag, not a boolean, and no range is enforced.
         */
        private int isAnonymous;
        private String createTime;
        private String content;
        private String subjectContent;
        private String subjectPicture;
        private int activityId;
        /**
         * follow defaults to false when never set.
         */
        private boolean follow;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubjectContent() {
            return subjectContent;
        }

        public void setSubjectContent(String subjectContent) {
            this.subjectContent = subjectContent;
        }

        public String getSubjectPicture() {
            return subjectPicture;
        }

        public void setSubjectPicture(String subjectPicture) {
            this.subjectPicture = subjectPicture;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
