// Stand-in for Android-PickerView (not served here): told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
