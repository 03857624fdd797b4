/*
 * Typed success, an error without arguments, and a failure that carries a message string.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface ParamsCallBack<T> {
    void onSuccess(T result);

    void onError();

    void onFailed(String msg);
}
