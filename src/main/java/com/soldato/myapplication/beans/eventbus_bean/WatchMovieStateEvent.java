/*
 * Event reporting a stage of the watch-movie matching flow as one of six int constants, 0 through
 * 5, together with a chat room id and an annotation string. The state is not checked against the
 * constants, so any int passed to the constructor or setState is stored as given.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class WatchMovieStateEvent {
    // 默认状态
    public static final int UNMATCH = 0;

    // 匹配中
    public static final int MATCHING = 1;

    // 匹配成功
    public static final int MATCH_SUCCEED = 2;

    // 链接中...
    public static final int CONNECTING = 3;

    // 进入聊天室
    public static final int START_CHAT = 4;

    // 停止匹配，准备开启重新匹配模式
    public static final int RESTART_MATCHING = 5;

    /**
     * All three values must be supplied at once; there is no constructor taking fewer.
     */
    public WatchMovieStateEvent(int state, String chrmId, String strAnnotation) {
        this.state = state;
        this.chrmId = chrmId;
        this.strAnnotation = strAnnotation;
    }

    private int state;

    private String chrmId;

    private String strAnnotation;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getChrmId() {
        return chrmId;
    }

    public void setChrmId(String chrmId) {
        this.chrmId = chrmId;
    }

    public String getStrAnnotation() {
        return strAnnotation;
    }

    public void setStrAnnotation(String strAnnotation) {
        this.strAnnotation = strAnnotation;
    }
}
