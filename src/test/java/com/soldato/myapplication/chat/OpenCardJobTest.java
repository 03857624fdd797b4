/*
 * Tests the open card exchanged between pretend lovers. loverChat signs the user in, creates her,
 * has her send a text and an open card through the API to her id for the chat, and opens the only
 * conversation row. It fills the fields me, her and main, which every other helper reads, so each
 * test calls it first. ask looks up a row of the server's openApplies table by sender and
 * receiver, and herLast reads the end of her side of the chat. herPortrait and askBack tap her
 * portrait to raise the popup and confirm it.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.widget.rongIm.OpenMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/** Pretend lovers chat as "l<self>-<other>" and ask each other, by an open card, to open their identities. */
public class OpenCardJobTest extends ChatTestBase {

    private Map<String, Object> me;
    private Map<String, Object> her;
    private MainActivity main;

    /** She writes and asks (her client mirrors the text; the server relays both); the user opens her chat. */
    private ConversationActivity loverChat() {
        me = signIn("phone");
        her = server.newUser("phone");
        main = startConnected(me);
        click(main, R.id.tv_tab_message);
        // Her id for the chat puts her own id first, then the user's.
        String hers = "l" + id(her) + "-" + id(me);
        api(her, "v2/chatCustom/send", "userId", hers, "messageType", "0", "content", "hi");
        api(her, "v1/meet/sendCard", "id", hers);
        return openList();
    }

    private ConversationActivity openList() {
        ListView list = first(main, ListView.class);
        // The row is polled until its preview shows the card's [申请] marker, so the card has
        // arrived before the chat is opened.
        Waits.until(() -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("[申请]"));
        clickRow(list, 0);
        return openConversation(main);
    }

    private Map<String, Object> ask(Map<String, Object> from, Map<String, Object> to) {
        for (Map<String, Object> a : server.table("openApplies").values()) {
            // Returns the first ask from one user to the other, or null when none exists in that
            // direction.
            if (from.get("userId").equals(a.get("userId")) && to.get("userId").equals(a.get("toUserId"))) return a;
        }
        return null;
    }

    /** The last message on her side of the chat, which she sees as "l<her>-<me>". */
    private MessageContent herLast() {
        List<Message> hers = MessageStore.get().messages(id(her), Conversation.ConversationType.PRIVATE, "l" + id(her) + "-" + id(me));
        // Gives null rather than failing on an empty chat, so the polls that call it keep waiting.
        return hers.isEmpty() ? null : hers.get(hers.size() - 1).getContent();
    }

    /** Taps her portrait beside her text; the popup asking to open identities is returned. */
    private PopupWindow herPortrait(ConversationActivity chat) {
        ListView rows = first(chat.findViewById(R.id.fl_chat), ListView.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Clicks the first ImageView of each row whose text contains "hi", which is her
            // portrait beside her message.
            if (texts(rows.getChildAt(i)).contains("hi")) click(first(rows.getChildAt(i), ImageView.class));
        }
        // The popup is taken as the latest one shown anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps her portrait beside her text and confirms the popup. */
    private void askBack(ConversationActivity chat) {
        click(herPortrait(chat).getContentView().findViewById(R.id.tv_sure));
        Waits.settle(300);
    }

    @Test
    public void aLoverAsksToOpenIdentitiesTheUserAgreesOnTheCardAndAsksBack() {
        ConversationActivity chat = loverChat();
        View flChat = chat.findViewById(R.id.fl_chat);
        Waits.until(() -> texts(flChat).containsAll(List.of("hi", "同意", "拒绝")));
        // Agreeing moves her ask to status 1, and the card then shows 已操作 in place of its buttons.
        click(flChat.findViewById(R.id.tv_sure));
        Waits.until(() -> texts(flChat).contains("已操作"));
        assertTrue(!texts(flChat).contains("同意"));
        assertEquals(1, ask(her, me).get("status"));

        send(chat, "who are you");
        // The reply travels through the server to her side of the chat, so it is polled there.
        Waits.until(() -> herLast() instanceof TextMessage);
        assertEquals("who are you", ((TextMessage) herLast()).getContent());
        assertTrue(!texts(flChat).contains("同意"));
        askBack(chat);
        Waits.until(() -> ask(me, her) != null);
        // The user's own ask starts at status 0, and an OpenMessage reaches her side.
        assertEquals(0, ask(me, her).get("status"));
        Waits.until(() -> herLast() instanceof OpenMessage);
    }

    @Test
    public void anAskIsAnsweredOnceAndNotRepeatedWhilePending() {
        ConversationActivity chat = loverChat();
        View flChat = chat.findViewById(R.id.fl_chat);
        Waits.until(() -> texts(flChat).contains("拒绝"));
        click(flChat.findViewById(R.id.tv_cancel));
        Waits.until(() -> texts(flChat).contains("已操作"));
        // Rejecting moves her ask to status 2.
        assertEquals(2, ask(her, me).get("status"));

        // Opened again, the card offers its buttons anew; the server says the ask was answered.
        close(chat);
        ConversationActivity again = openList();
        View card = again.findViewById(R.id.fl_chat);
        Waits.until(() -> texts(card).contains("同意"));
        click(card.findViewById(R.id.tv_sure));
        Waits.until(() -> texts(card).contains("已操作"));
        // The server refuses a second answer with the toast 已处理过该申请, and the status stays at 2.
        assertEquals("已处理过该申请", latestToast());
        assertEquals(2, ask(her, me).get("status"));

        askBack(again);
        // The second ask is refused while the first is pending, so the table holds her ask and one
        // from the user: two rows.
        askBack(again);
        assertEquals("已申请，请等待对方回应", latestToast());
        assertEquals(2, server.table("openApplies").size());
    }

    @Test
    public void theUserCancelsThePopupAndNothingIsAsked() {
        ConversationActivity chat = loverChat();
        Waits.until(() -> texts(chat.findViewById(R.id.fl_chat)).contains("hi"));
        PopupWindow pop = herPortrait(chat);
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.tv_bottom_dialog_cancel));
        // 取消 closes the popup, and after the settle no ask from the user has been recorded.
        assertFalse("the popup is still shown after 取消", pop.isShowing());
        Waits.settle(300);
        assertNull(ask(me, her));
    }
}
