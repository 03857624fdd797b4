/*
 * Title row of type PERSON_RECOMMEND_TITLE with no data of its own.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

public class SomethingRecommendTitleBean extends BaseSomethingBean {
    public SomethingRecommendTitleBean() {
        super(BaseSomethingBean.PERSON_RECOMMEND_TITLE);
    }
}
