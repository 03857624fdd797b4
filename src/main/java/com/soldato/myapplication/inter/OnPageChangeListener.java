/*
 * Single callback telling whether a page became selected or unselected.
 */
package com.soldato.myapplication.inter;

public interface OnPageChangeListener {
    void onPageChanged(boolean isSelect);
}
