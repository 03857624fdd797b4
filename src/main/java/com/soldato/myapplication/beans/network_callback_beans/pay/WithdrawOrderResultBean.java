/*
 * Holds the result of a withdrawal request: a success flag, a message text and the amount as a
 * String, with plain accessors and no checks; an unset success reads as false.
 */
package com.soldato.myapplication.beans.network_callback_beans.pay;

public class WithdrawOrderResultBean {

    private boolean success;
    private String message;
    private String amount;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
