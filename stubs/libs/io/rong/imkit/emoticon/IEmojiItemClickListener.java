// Stand-in for RongCloud IMKit (not served by any registry here): hears taps on an emoji grid.
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}
