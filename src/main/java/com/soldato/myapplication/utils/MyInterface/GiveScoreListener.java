/*
 * Two notifications without arguments: one for success and one for the end.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface GiveScoreListener {
    void onSuccess();

    void onEnd();
}
