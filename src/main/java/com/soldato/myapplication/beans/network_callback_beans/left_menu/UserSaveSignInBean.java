/*
 * Holds a sign-in reply: a success flag, a message and a check-in total, each with one getter and
 * setter and no logic.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

public class UserSaveSignInBean {
    private boolean success;
    private String message;
    /**
     * An int, so it reads 0 until set.
     */
    private int checkInTotal;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCheckInTotal() {
        return checkInTotal;
    }

    public void setCheckInTotal(int checkInTotal) {
        this.checkInTotal = checkInTotal;
    }
}
