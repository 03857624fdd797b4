// Stand-in for RongCloud IMKit (not served by any registry here): hears the unread total of the watched conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
