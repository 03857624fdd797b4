/*
 * Holds one comment row of a topic's detail list. The constructor always tags it COMMENT (8), so
 * the adapter draws it with the comment layout. All fields arrive in one constructor call, and
 * afterwards they are read or changed in place through plain getters and setters.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

public class TopicCommentBean extends BaseTopicTodayBean {

    /**
     * againstNum : 6
     * agreeNum : 52
     * avatar : null
     * commentId : 12
     * content : 下次家里来客人的时候再给弄个钢琴……
     * isAgree : 1
     * nickanme : null
     * replyNum : 0
     * userId : 3
     */
    private int againstNum;
    /**
     * agreeNum, againstNum and replyNum are independent ints. Nothing here keeps them non-negative
     * or in step with isAgree.
     */
    private int agreeNum;
    /**
     * avatar may be null, as the sample above shows, so code that displays it must handle null.
     */
    private String avatar;
    private int commentId;
    private String content;
    /**
     * createTime is kept as the String it arrived as, with no parsing or format check.
     */
    private String createTime;
    /**
     * isAgree is an int, not a boolean, so callers compare it with numbers such as the 1 in the
     * sample above.
     */
    private int isAgree;
    /**
     * nickanme can also be null according to the sample above.
     */
    private String nickanme;
    private int replyNum;
    private int userId;

    /**
     * There are ten positional parameters: six ints and four Strings, mixed together. Swapped
     * arguments of the same type still compile, so callers must follow this exact order, which
     * matches the field order.
     */
    public TopicCommentBean(int againstNum, int agreeNum, String avatar, int commentId, String content, String createTime,
                            int isAgree, String nickanme, int replyNum, int userId) {
        // super must run first in Java; here it fixes the view type at COMMENT (8) for every
        // comment row.
        super(BaseTopicTodayBean.COMMENT);
        this.againstNum = againstNum;
        this.agreeNum = agreeNum;
        this.avatar = avatar;
        this.commentId = commentId;
        this.content = content;
        this.createTime = createTime;
        this.isAgree = isAgree;
        this.nickanme = nickanme;
        this.replyNum = replyNum;
        this.userId = userId;
    }

    public int getAgainstNum() {
        return againstNum;
    }

    public void setAgainstNum(int againstNum) {
        this.againstNum = againstNum;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(int agreeNum) {
        this.agreeNum = agreeNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getNickanme() {
        return nickanme;
    }

    public void setNickanme(String nickanme) {
        this.nickanme = nickanme;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
