/*
 * Click handlers for three choices and a separate cancel action.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface ThreeAndCancelListener {
    void ClickOne();

    void ClickTwo();

    void ClickThree();

    void ClickCancel();
}
