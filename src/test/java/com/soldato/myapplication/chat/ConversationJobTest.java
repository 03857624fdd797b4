/*
 * Runs one private chat end to end, through the screens and the in-memory message store. The
 * signed-in user gets a text from a second user created on the server, sees the unread badges and
 * the conversation row, opens the chat and replies. Each side is checked where it lives: the
 * badges and rows through the views, and the other user's copy of the chat through MessageStore,
 * keyed by her id, the conversation type and the signed-in user's id.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The message tab's conversation list, its counters and badges, and a private text chat between two users. */
public class ConversationJobTest extends ChatTestBase {

    @Test
    public void aMessageShowsInTheListWithBadgesAndTheReplyReachesTheSender() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> alice = server.newUser("phone");
        alice.put("nickname", "Alice");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        // Gives the tab switch time to settle before the message is sent, so the incoming text is
        // what changes the badges.
        Waits.settle(300);

        say(alice, id(me), Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello there"));
        // The message arrives asynchronously, so the badge is polled; after one message both the
        // tab badge and the chat counter must read 1.
        Waits.until(() -> main.findViewById(R.id.tv_tab_message_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_tab_message_num));
        assertEquals("1", text(main, R.id.tv_unread_chat_num));
        ListView list = first(main, ListView.class);
        Waits.until(() -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("Alice"));
        assertTrue(texts(list.getChildAt(0)).contains("hello there"));

        clickRow(list, 0);
        ConversationActivity chat = openConversation(main);
        assertEquals("Alice", text(chat, R.id.tv_title));
        // Opening the conversation marks it read, which hides the tab badge again.
        Waits.until(() -> main.findViewById(R.id.tv_tab_message_num).getVisibility() == View.GONE);

        send(chat, "hi Alice");
        // Alice's side holds her own "hello there" first and then the reply, so there are two
        // messages and the reply is at index 1.
        List<Message> hers = MessageStore.get().messages(id(alice), Conversation.ConversationType.PRIVATE, id(me));
        assertEquals(2, hers.size());
        assertEquals("hi Alice", ((TextMessage) hers.get(1).getContent()).getContent());
        // The single unread message on her side is the reply she has not opened.
        assertEquals(1, MessageStore.get().unreadCount(id(alice)));
        assertTrue(texts(chat.findViewById(R.id.fl_chat)).contains("hi Alice"));
    }
}
