package com.soldato.myapplication.beans.network_callback_beans.search;

import java.util.List;

/**
 * Post hits of a search, one page; offset is the cursor for the next page.
 */
public class SearchContentBean {
    private boolean success;
    private String offset;
    private List<ListBean> activity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<ListBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ListBean> activity) {
        this.activity = activity;
    }

    /**
     * A post hit, same shape as in the combined search.
     */
    public static class ListBean extends SearchSynthesizeBean.ListBean {
    }
}
