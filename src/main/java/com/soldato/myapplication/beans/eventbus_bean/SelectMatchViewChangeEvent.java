/*
 * Event telling subscribers which match views should change, as eight independent boolean flags in
 * four pairs. For each of the get-list, choice-personnel, personnel-details and condition-match
 * views there is a view flag and a page flag. There is only the default constructor, so every flag
 * starts false and a sender sets just the ones it needs before posting.
 */
package com.soldato.myapplication.beans.eventbus_bean;

/**
 * 匹配类型四个view改变通知
 */
public class SelectMatchViewChangeEvent {
    /**
     * Each view flag and its page partner are set separately; setting one never changes the other.
     */
    private boolean changeGetListView;
    private boolean changeGetListViewPage;
    private boolean changeChoicePersonnelView;
    private boolean changeChoicePersonnelViewPage;
    private boolean changePersonnelDetailsView;
    private boolean changePersonnelDeatilsViewPage;
    private boolean changeConditionMatchView;
    private boolean changeConditionMatchViewPage;

    /**
     * Getters return the raw flag, so false means either not requested or never set, and the class
     * cannot tell the two apart.
     */
    public boolean isChangeGetListView() {
        return changeGetListView;
    }

    public void setChangeGetListView(boolean changeGetListView) {
        this.changeGetListView = changeGetListView;
    }

    public boolean isChangeGetListViewPage() {
        return changeGetListViewPage;
    }

    public void setChangeGetListViewPage(boolean changeGetListViewPage) {
        this.changeGetListViewPage = changeGetListViewPage;
    }

    public boolean isChangeChoicePersonnelView() {
        return changeChoicePersonnelView;
    }

    public void setChangeChoicePersonnelView(boolean changeChoicePersonnelView) {
        this.changeChoicePersonnelView = changeChoicePersonnelView;
    }

    public boolean isChangeChoicePersonnelViewPage() {
        return changeChoicePersonnelViewPage;
    }

    public void setChangeChoicePersonnelViewPage(boolean changeChoicePersonnelViewPage) {
        this.changeChoicePersonnelViewPage = changeChoicePersonnelViewPage;
    }

    public boolean isChangePersonnelDetailsView() {
        return changePersonnelDetailsView;
    }

    public void setChangePersonnelDetailsView(boolean changePersonnelDetailsView) {
        this.changePersonnelDetailsView = changePersonnelDetailsView;
    }

    /**
     * Callers reach the details page flag only through these Deatils-spelled accessors; the class
     * has no other getter or setter for it.
     */
    public boolean isChangePersonnelDeatilsViewPage() {
        return changePersonnelDeatilsViewPage;
    }

    public void setChangePersonnelDeatilsViewPage(boolean changePersonnelDeatilsViewPage) {
        this.changePersonnelDeatilsViewPage = changePersonnelDeatilsViewPage;
    }

    public boolean isChangeConditionMatchView() {
        return changeConditionMatchView;
    }

    public void setChangeConditionMatchView(boolean changeConditionMatchView) {
        this.changeConditionMatchView = changeConditionMatchView;
    }

    public boolean isChangeConditionMatchViewPage() {
        return changeConditionMatchViewPage;
    }

    public void setChangeConditionMatchViewPage(boolean changeConditionMatchViewPage) {
        this.changeConditionMatchViewPage = changeConditionMatchViewPage;
    }
}
