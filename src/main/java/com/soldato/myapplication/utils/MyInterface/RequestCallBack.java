/*
 * Request callback with a typed success, an error without arguments, and a failure with an error
 * message.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface RequestCallBack<T> {
    void onSuccess(T type);

    void onError();

    void onFailed(String errorMsg);
}
