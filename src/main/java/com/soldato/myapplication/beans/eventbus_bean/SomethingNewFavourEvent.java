/*
 * Carries five ints about one item: isPoint, favourNum, position, searchType and id. Instances
 * come from a five-argument or a three-argument constructor.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class SomethingNewFavourEvent {

    private int isPoint;
    private int favourNum;

    private int position;

    private int searchType;

    private int id;



    /**
     * Takes the arguments in the order isPoint, favourNum, position, searchType, id; id comes last
     * in both constructors.
     */
    public SomethingNewFavourEvent(int isPoint, int favourNum, int position,int searchType,int id) {
        this.isPoint = isPoint;
        this.favourNum = favourNum;
        this.position = position;
        this.searchType = searchType;
        this.id = id;
    }

    /**
     * The short form leaves position and searchType at 0. A receiver cannot tell these from an
     * explicit 0 passed to the long form.
     */
    public SomethingNewFavourEvent(int isPoint, int favourNum, int id) {
        this.isPoint = isPoint;
        this.favourNum = favourNum;
        this.id = id;
    }

    public int getIsPoint() {
        return isPoint;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
