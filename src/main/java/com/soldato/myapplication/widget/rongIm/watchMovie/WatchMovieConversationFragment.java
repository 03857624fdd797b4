/*
 * Conversation fragment for the watch-movie screen that, on every resume, restyles the input hint
 * and turns the voice toggle button into a combined collapse-or-quit button. If the extension
 * panel is expanded, a tap forwards a click to the plugin toggle; otherwise it posts a
 * QuitCharRoomEvent on the default EventBus. Unlike the wrapped conversation fragment, exceptions
 * from the superclass are not caught here.
 */
package com.soldato.myapplication.widget.rongIm.watchMovie;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.QuitCharRoomEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import org.greenrobot.eventbus.EventBus;

public class WatchMovieConversationFragment extends ConversationFragment {

    private TextView mTextView;
    /**
     * Kept between resumes so the listener added last time can be removed before a new one is
     * attached.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();
        // getView() is dereferenced directly, so this relies on the view created in onCreateView
        // being present.
        mTextView = getView().findViewById(R.id.rc_edit_text);
        mTextView.setHintTextColor(Color.parseColor("#657786"));
        mTextView.setHint("开始聊天吧");
        final ImageView rvVoicToggle = getView().findViewById(R.id.rc_voice_toggle);
        final RongExtension rongExtension = getView().findViewById(R.id.rc_extension);
        // Removing the previous listener first keeps a single listener on the extension even after
        // repeated resumes.
        rongExtension.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the extension, re-applying the image so it stays in
                // place after the extension lays out again.
                rvVoicToggle.setImageResource(R.mipmap.bg_pubish_btn);
            }
        };
        rongExtension.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        // Set once now as well, since the layout listener only fires on the next layout pass.
        rvVoicToggle.setImageResource(R.mipmap.bg_pubish_btn);
        rvVoicToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rongExtension.isExtensionExpanded()){
                    // Delegates to the plugin toggle's own click handling, which goes through
                    // onPluginToggleClick below.
                    getView().findViewById(R.id.rc_plugin_toggle).performClick();
                }else {
                    EventBus.getDefault().post(new QuitCharRoomEvent(true,""));
                }
            }
        });
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return super.onResolveAdapter(context);
    }

    /**
     * 点击了Extension扩展展示Board
     *
     * @param v              点击的view
     * @param extensionBoard 点击view展示的ExtensionBoard
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        super.onPluginToggleClick(v, extensionBoard);
        extensionBoard.setBackgroundColor(Color.parseColor("#ffffff"));

    }
}
