/*
 * Carries one boolean. The true initializer never shows, because the only constructor overwrites
 * it.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class CpAddEvent {
    private boolean isAddCp = true;

    public CpAddEvent(boolean isAddCp) {
        this.isAddCp = isAddCp;
    }

    public boolean isAddCp() {
        return isAddCp;
    }

    public void setAddCp(boolean addCp) {
        isAddCp = addCp;
    }
}
