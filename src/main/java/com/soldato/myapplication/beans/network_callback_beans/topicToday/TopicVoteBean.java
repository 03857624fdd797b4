/*
 * Holds a topic's agree/against summary row. It is tagged IS_AGREE (5), not VOTE, so it uses the
 * agree layout, while TopicNewVoteBean is the class that carries VOTE (9).
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

public class TopicVoteBean extends BaseTopicTodayBean {

    /**
     * againstNum : 1
     * agreeNum : 2
     * isAgree : 1
     * isVote : 1
     * title : 你推荐/点赞了此文章吗？
     */
    private int isVote;
    /**
     * isVote and isAgree are int flags. The sample above shows 1 for both, and nothing here limits
     * their range.
     */
    private int isAgree;
    private int agreeNum;
    private int againstNum;
    private String title;

    /**
     * The first four parameters are ints in a row, so arguments must follow isVote, isAgree,
     * agreeNum, againstNum exactly; a swap compiles silently. The row type is always IS_AGREE.
     */
    public TopicVoteBean(int isVote,
                         int isAgree,
                         int agreeNum,
                         int againstNum,
                         String title) {
        super(BaseTopicTodayBean.IS_AGREE);
        this.isVote = isVote;
        this.isAgree = isAgree;
        this.agreeNum = agreeNum;
        this.againstNum = againstNum;
        this.title = title;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
