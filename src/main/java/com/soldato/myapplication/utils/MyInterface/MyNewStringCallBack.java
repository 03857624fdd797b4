/*
 * Untyped result callback in which success, failure and error each carry one Object.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface MyNewStringCallBack {
    void onSuccess(Object response);

    void onFailed(Object errorMsg);

    void onError(Object msg);
}
