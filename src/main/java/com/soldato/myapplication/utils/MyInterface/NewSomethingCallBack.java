/*
 * Typed success with an accompanying message string, plus failure and error without arguments.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface NewSomethingCallBack<T> {
    void onSuccess(T o, String msg);

    void onFailed();

    void onError();
}
