/*
 * Supplies an emoji tab for the RongIM emoticon panel: a text tab icon and a grid of the library's
 * built-in emoji followed by one delete cell. Taps on the grid become either a delete event or the
 * emoji's string, passed to the listener given through setOnItemClickListener. Because the click
 * handler reads the field at tap time, the listener may be set before or after the pager is built,
 * and taps are dropped while it is null.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.TextDrawable;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;

public class VerticalEmojiTab implements IEmoticonTab {
    private IEmojiItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public VerticalEmojiTab() {

    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return new TextDrawable(context, "表情", 40, 40, Color.BLACK);
    }

    @Override
    public View obtainTabPager(Context context) {
        return initView(context);
    }

    @Override
    public void onTableSelected(int i) {

    }

    /**
     * The inflated root is cast straight to GridView, so the layout's root element must be a
     * GridView.
     */
    private View initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rc_ext_emoji_grid_view, null);
        GridView gv = (GridView) view;
        // Sized from the library's emoji count; the adapter adds the delete cell on top of this
        // number.
        final EmojiAdapter adapter = new EmojiAdapter(AndroidEmoji.getEmojiSize());
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    // the last cell is the delete button
                    if (position == (adapter.getCount() - 1 )) {
                        mOnItemClickListener.onDeleteClick();
                    } else if (position >= AndroidEmoji.getEmojiSize()) {
                        mOnItemClickListener.onDeleteClick();
                    } else {
                        // Character.toChars returns one char for a code point up to 0xFFFF and a
                        // surrogate pair above it, e.g. 0x1F600 gives two chars. The loop joins
                        // every char so the string holds the whole code point.
                        char[] chars = Character.toChars(AndroidEmoji.getEmojiCode(position));
                        String emoji = Character.toString(chars[0]);
                        for(int i = 1; i < chars.length; i++) {
                            emoji += Character.toString(chars[i]);
                        }
                        mOnItemClickListener.onEmojiClick(emoji);
                    }
                }
            }
        });
        return gv;
    }

    private class EmojiAdapter extends BaseAdapter {
        /**
         * Number of real emoji; positions 0 to count-1 are emoji and position count is the delete
         * cell.
         */
        int count;


        public EmojiAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            // With 10 emoji this returns 11, and position 10 draws the delete icon and fires
            // onDeleteClick.
            return count + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled view already carries its ViewHolder as a tag, so no new inflate or
            // findViewById is needed.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.rc_ext_emoji_item, null);
                viewHolder.emojiIV = (ImageView) view.findViewById(R.id.rc_ext_emoji_item);
                view.setTag(viewHolder);
                convertView = view;
            }

            // Every cell, recycled or new, has its image set here, so a reused delete cell gets
            // its emoji back and the reverse.
            if (position != count) {
                viewHolder.emojiIV.setImageDrawable(AndroidEmoji.getEmojiDrawable(parent.getContext(), position));
            } else {
                viewHolder.emojiIV.setImageResource(R.drawable.rc_icon_emoji_delete);
            }
            return convertView;
        }
    }

    private class ViewHolder {
        ImageView emojiIV;
    }
}
