/*
 * Untyped result callback for success, failure and error, plus inProgress reporting a float
 * progress value.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface MyProgressCallBack {
    void inProgress(float progress);

    void onSuccess(Object response);

    void onFailed(Object errorMsg);

    void onError(Object msg);
}
