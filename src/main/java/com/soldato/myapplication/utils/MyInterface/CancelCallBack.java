/*
 * Callback for an operation that reports a typed result, an error, a failure or a cancellation.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface CancelCallBack<T> {
    void onSuccess(T t);

    void onError();

    void onFailed();

    void onCancel();
}
