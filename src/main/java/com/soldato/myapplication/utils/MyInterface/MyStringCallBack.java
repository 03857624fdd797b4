/*
 * Generic callback with a typed success value, and error and failure without arguments.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface MyStringCallBack<T> {
    void onSuccess(T t);

    void onError();

    void onFailed();
}
