/*
 * Models the response for one comment and its replies: a success flag, a CommentBean and a list of
 * ReplyListBean. Members are plain getters and setters with no checks, so comment and replyList
 * are null until set, and getReplyList returns the stored list itself. CommentBean mirrors
 * CommentListBean in TopicTodayBean, with agree and against counters and isAgree, but has no
 * commentId or replyNum and adds shoolName; ReplyListBean has an id but no counters.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

import java.util.List;

/**
 * A comment on the topic of the day and its replies.
 */
public class TopicTodayCommentBean {
    private boolean success;
    /**
     * Null until set; replies can be present even when it is null, as the two fields are set
     * separately.
     */
    private CommentBean comment;
    private List<ReplyListBean> replyList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * Carries no id of its own, unlike ReplyListBean's replyId, so code that acts on this comment
     * must keep the id it already has.
     */
    public static class CommentBean {
        private int userId;
        /**
         * Spelled nickanme, as in CommentListBean; ReplyListBean spells it nickname, so
         * getNickanme and getNickname are not interchangeable.
         */
        private String nickanme;
        private String avatar;
        /**
         * Present only in CommentBean among the comment and reply holders.
         */
        private String shoolName;
        private String createTime;
        private String content;
        /**
         * isAgree, agreeNum and againstNum are stored as given; nothing here updates the counts
         * when isAgree changes.
         */
        private int isAgree;
        private int agreeNum;
        private int againstNum;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickanme() {
            return nickanme;
        }

        public void setNickanme(String nickanme) {
            this.nickanme = nickanme;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getShoolName() {
            return shoolName;
        }

        public void setShoolName(String shoolName) {
            this.shoolName = shoolName;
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

        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public int getAgreeNum() {
            return agreeNum;
        }

        public void setAgreeNum(int agreeNum) {
            this.agreeNum = agreeNum;
        }

        public int getAgainstNum() {
            return againstNum;
        }

        public void setAgainstNum(int againstNum) {
            this.againstNum = againstNum;
        }
    }

    /**
     * Has no agree or against counters, and no field links one reply to another, so the list is
     * flat.
     */
    public static class ReplyListBean {
        private int replyId;
        private int userId;
        private String nickname;
        private String avatar;
        private String createTime;
        private String content;

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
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
    }
}
