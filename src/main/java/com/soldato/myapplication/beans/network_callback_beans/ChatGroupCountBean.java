/*
 * Pairs a long chat group id with an int count; the constructor sets both, setters replace either
 * later, and neither value is range-checked.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class ChatGroupCountBean {

    /**
     * count : <integer>
     */

    private long chatGroupId;
    private int count;

    public ChatGroupCountBean(long chatGroupId, int count) {
        this.chatGroupId = chatGroupId;
        this.count = count;
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
