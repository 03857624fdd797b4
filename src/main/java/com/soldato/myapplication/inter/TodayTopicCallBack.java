/*
 * Topic callback: onSuccess passes a title of type T with an images string; onError and onFailed
 * take no arguments.
 */
package com.soldato.myapplication.inter;

public interface TodayTopicCallBack<T> {
    void onSuccess(T title, String images);

    void onError();

    void onFailed();
}
