package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.activitys.chat.JoinGroupActivity;
import com.soldato.myapplication.activitys.chat.SearchGroupActivity;
import com.soldato.myapplication.activitys.chat.SearchPeopleAndGroupActivity;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Groups: search and join, group chat, detail, leave, and the owner's edits. */
public class GroupJobTest extends ChatTestBase {

    @Test
    public void aGroupFoundBySearchIsJoinedAndItsMembersHearEachOther() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> owner = server.newUser("phone");
        String groupId = createGroup(owner, "Hiking club", "Walks every Sunday");
        createGroup(owner, "Chess club", "");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        click(main, R.id.iv_search);

        SearchPeopleAndGroupActivity search = follow(main, SearchPeopleAndGroupActivity.class);
        ((SearchToolbar) search.findViewById(R.id.tb_choose)).getEdittext().setText("Hiking");
        assertEquals("Hiking", text(search, R.id.tv_keyword_group));
        click(search, R.id.rl_group);
        SearchGroupActivity groups = follow(search, SearchGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        Waits.until(() -> rows(list) == 1);
        assertEquals(List.of("Hiking club", "未加入"), texts(list.getChildAt(0)));

        click(list.getChildAt(0));
        JoinGroupActivity join = follow(groups, JoinGroupActivity.class);
        Waits.until(() -> "Hiking club".equals(text(join, R.id.tv_group_name)));
        assertEquals("群成员1人", text(join, R.id.tv_group_people_number));
        assertEquals("Walks every Sunday", text(join, R.id.tv_group_introduce));
        assertEquals("加入群组", text(join, R.id.tv_join_btn));
        click(join, R.id.tv_join_btn);
        Waits.until(join::isFinishing);
        assertEquals(2, members(groupId).size());
        Waits.until(() -> "已加入".equals(texts(list.getChildAt(0)).get(1)));

        ConversationActivity chat = openConversation(join);
        assertEquals("Hiking club", text(chat, R.id.tv_title));
        send(chat, "hello everyone");
        List<Message> owners = MessageStore.get().messages(id(owner), Conversation.ConversationType.GROUP, groupId);
        assertEquals("hello everyone", ((TextMessage) owners.get(0).getContent()).getContent());

        say(owner, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("welcome"));
        Waits.until(() -> texts(chat.findViewById(R.id.fl_chat)).contains("welcome"));
    }
}
