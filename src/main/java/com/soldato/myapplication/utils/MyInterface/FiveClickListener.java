/*
 * Five separate click handlers, one per option, none of which take arguments.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface FiveClickListener {
    void FirClickListener();

    void SecClickListener();

    void ThirdClickListener();

    void ForthClickListener();

    void FivthClickListener();
}
