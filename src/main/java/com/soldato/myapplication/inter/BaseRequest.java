/*
 * Base for request classes: keeps the calling Activity and a listener of type T that subclasses
 * report results to.
 */
package com.soldato.myapplication.inter;

import android.app.Activity;

public class BaseRequest<T> {
    protected Activity context;
    protected T listener;

    public BaseRequest(Activity context, T listener) {
        this.context = context;
        this.listener = listener;
    }
}
