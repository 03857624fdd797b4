/*
 * Extends the raw MyStringCallBack, so onSuccess takes Object, and adds error and failure
 * overloads carrying an Object.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface MyStringTwoCallBack extends MyStringCallBack {
    void onError(Object msg);

    void onFailed(Object errorMsg);

}
