/*
 * Text-change callback that also passes a position, so one watcher can tell which of several
 * inputs changed.
 */
package com.soldato.myapplication.inter;

import android.text.Editable;

public interface MyTextWatcher {
    void afterTextChanged(Editable editable, int position);
}
