/*
 * Typed success callback, an error without arguments, and a failure that carries a string.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface SelfCenterCallBack<T> {
    void onSuccess(T addressInfo);

    void onError();

    void onFailed(String s);
}
