/*
 * Typed result callback whose success also carries an isFirst flag, plus failure and error.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface LoadMoreCallBack<T> {
    void onSuccess(T result, boolean isFirst);

    void onFailed();

    void onError();
}
