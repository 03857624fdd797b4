/*
 * Checks three paths around people. A search for "Erin" among three users must list two, and
 * tapping one starts the profile screen with that user's id. One fan and two follows, with Carol
 * already seen as a fan, must show in the mine tab's fans-and-follows page: its tab titles, its
 * starting tab and its rows. A user marked as operated staff and online is reached from the mine
 * tab's customer-service screen, and a message sent there must land both in the local store under
 * a composed id and in the server's anonymousChats table.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.activitys.chat.SearchPeopleActivity;
import com.soldato.myapplication.activitys.chat.SearchPeopleAndGroupActivity;
import com.soldato.myapplication.activitys.common.CustomerServiceActivity;
import com.soldato.myapplication.activitys.common.FansAndFollowActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Searching people, the fans and follows pages of the mine tab, and talking to customer service. */
public class PeopleJobTest extends ChatTestBase {

    @Test
    public void peopleFoundBySearchOpenTheirProfile() {
        Map<String, Object> me = signIn("phone");
        server.newUser("phone").put("nickname", "Erin Lee");
        server.newUser("phone").put("nickname", "Frank");
        Map<String, Object> erin2 = server.newUser("phone");
        erin2.put("nickname", "Erin Wu");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        click(main, R.id.iv_search);
        SearchPeopleAndGroupActivity search = follow(main, SearchPeopleAndGroupActivity.class);
        ((SearchToolbar) search.findViewById(R.id.tb_choose)).getEdittext().setText("Erin");
        click(search, R.id.rl_people);

        SearchPeopleActivity people = follow(search, SearchPeopleActivity.class);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // Frank does not match the keyword, so only the two Erins are listed.
        Waits.until(() -> rows(list) == 2);
        click(row(list, "Erin Wu"));
        Intent profile = shadowOf(people).getNextStartedActivity();
        assertEquals(SelfCenterActivity.class.getName(), profile.getComponent().getClassName());
        // The profile must carry the chosen user's id as its "id" extra; 0 is used when the extra
        // is missing.
        assertEquals(erin2.get("userId"), profile.getIntExtra("id", 0));
    }

    @Test
    public void theMineTabOpensFansAndFollowsPages() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> carol = server.newUser("phone");
        carol.put("nickname", "Carol");
        Map<String, Object> dave = server.newUser("phone");
        dave.put("nickname", "Dave");
        api(carol, "v2/relation/follow", "userId", id(me));
        api(me, "v2/relation/follow", "userId", id(dave));
        api(me, "v2/relation/follow", "userId", id(server.newUser("phone")));
        // Carol was seen as a new fan before (on another screen), so she is an older fan now.
        api(me, "v2/relation/queryMyFanPage", "cursor", "0");
        api(me, "v2/msg/del", "code", "101");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_mine);
        click(main, R.id.rl_fans);

        FansAndFollowActivity page = follow(main, FansAndFollowActivity.class);
        // Two follows and one fan: each tab's title counts its own list.
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("关注 2", "粉丝 1")));
        ViewPager pager = page.findViewById(R.id.vp_fan_and_follow);
        // Entered through the fans counter, the page opens on item 1, where Carol is listed.
        assertEquals(1, pager.getCurrentItem());
        Waits.until(() -> rowIn(pager, "Carol") != null);
        pager.setCurrentItem(0);
        Waits.until(() -> rowIn(pager, "Dave") != null);
        // Dave is followed by the user, so his row shows 已关注.
        assertTrue(texts(rowIn(pager, "Dave")).contains("已关注"));
    }

    @Test
    public void customerServiceIsReachedFromTheMineTabAndTheChatIsMirrored() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> staff = server.newUser("phone");
        staff.put("nickname", "Helper Amy");
        // The operate user type and the online flag put her on the online list with the 官方客服
        // label.
        staff.put("userType", "operate");
        staff.put("online", true);
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_mine);
        click(main, R.id.tv_self_comment);

        CustomerServiceActivity service = follow(main, CustomerServiceActivity.class);
        RecyclerView online = service.findViewById(R.id.rv_online);
        Waits.until(() -> row(online, "Helper Amy") != null);
        assertTrue(texts(row(online, "Helper Amy")).contains("官方客服"));
        click(row(online, "Helper Amy"));
        // peekNextStartedActivity leaves the started chat in place, so openConversation can still
        // take it afterwards.
        Waits.until(() -> shadowOf(service).peekNextStartedActivity() != null);
        ConversationActivity chat = openConversation(service);
        assertEquals("Helper Amy", text(chat, R.id.tv_title));
        send(chat, "My order is missing");
        // Operated accounts are talked to as "a<me>-<them>"; each message is mirrored to the server.
        String anonymous = "a" + id(me) + "-" + id(staff);
        List<Message> sent = MessageStore.get().messages(id(me), Conversation.ConversationType.PRIVATE, anonymous);
        assertEquals("My order is missing", ((TextMessage) sent.get(0).getContent()).getContent());
        // Polled because the server copy is written after the send; the first row of the table is
        // then checked.
        Waits.until(() -> !server.table("anonymousChats").isEmpty());
        Map<String, Object> mirrored = server.table("anonymousChats").values().iterator().next();
        assertEquals(anonymous, mirrored.get("userId"));
        // The message type "0" is the same one the open-card tests send with a text.
        assertEquals("0", mirrored.get("messageType"));
        assertEquals("My order is missing", mirrored.get("content"));
    }
}
