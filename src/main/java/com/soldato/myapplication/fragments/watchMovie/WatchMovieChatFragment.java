package com.soldato.myapplication.fragments.watchMovie;

import android.net.Uri;
import android.os.Bundle;

import com.soldato.myapplication.global.StaticConstant;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * Chat tab of the watch-movie room: the conversation of the chat room the room joined
 * (StaticConstant.watchMovieChatRoomId).
 */
public class WatchMovieChatFragment extends ConversationFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getUri() == null && getActivity() != null && StaticConstant.watchMovieChatRoomId != null) {
            setUri(Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation")
                    .appendPath(Conversation.ConversationType.CHATROOM.getName())
                    .appendQueryParameter("targetId", StaticConstant.watchMovieChatRoomId)
                    .build());
        }
        super.onCreate(savedInstanceState);
    }
}
