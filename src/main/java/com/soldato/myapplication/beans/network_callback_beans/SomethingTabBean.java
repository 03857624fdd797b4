/*
 * Describes one tab by name and id, plus a choose flag that starts false.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class SomethingTabBean {

    private String name;
    private int id;
    private boolean choose;

    /**
     * The only constructor, so every instance needs a name and id up front, and choose is left
     * false.
     */
    public SomethingTabBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
