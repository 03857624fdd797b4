package com.soldato.myapplication.beans.network_callback_beans.something;

/**
 * Team recommendation row; tagId is the team tab it opens.
 */
public class SomethingTeamRecommendBean extends BaseSomethingBean {
    private int tagId;

    public SomethingTeamRecommendBean() {
        super(BaseSomethingBean.TEAM_RECOMMEND);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
