/*
 * Covers group life in six tests, each starting from a fresh sign-in with groups and memberships
 * prepared through the server API. The tests cover finding and joining a group by search, the
 * owner renaming it and rewriting its introduction, removing a member, inviting a fan, dismissing
 * the group, and a member muting and leaving. The last two check that the add-members fan list
 * reaches past its first page and that late joiners' group nicknames get learned. Every test
 * clicks through the screens, takes each started activity with follow or openConversation, and
 * checks three places: the visible text, the server's tables and member lists, and the local
 * MessageStore.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.AddGroupMembersActivity;
import com.soldato.myapplication.activitys.chat.ChangeGroupNameActivity;
import com.soldato.myapplication.activitys.chat.ChangeGroupRecommendActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.activitys.chat.GroupDetailActivity;
import com.soldato.myapplication.activitys.chat.GroupMembersActivity;
import com.soldato.myapplication.activitys.chat.JoinGroupActivity;
import com.soldato.myapplication.activitys.chat.SearchGroupActivity;
import com.soldato.myapplication.activitys.chat.SearchPeopleAndGroupActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.FansListBean;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/** Groups: search and join, group chat, detail, leave, and the owner's edits. */
public class GroupJobTest extends ChatTestBase {

    @Test
    public void aGroupFoundBySearchIsJoinedAndItsMembersHearEachOther() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> owner = server.newUser("phone");
        String groupId = createGroup(owner, "Hiking club", "Walks every Sunday");
        // The second group does not match the "Hiking" keyword, so the group search must return
        // exactly one row.
        createGroup(owner, "Chess club", "");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        click(main, R.id.iv_search);

        SearchPeopleAndGroupActivity search = follow(main, SearchPeopleAndGroupActivity.class);
        ((SearchToolbar) search.findViewById(R.id.tb_choose)).getEdittext().setText("Hiking");
        // Text typed into the toolbar's field is echoed into the group entry's keyword label
        // before that entry is tapped.
        assertEquals("Hiking", text(search, R.id.tv_keyword_group));
        click(search, R.id.rl_group);
        SearchGroupActivity groups = follow(search, SearchGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        Waits.until(() -> rows(list) == 1);
        // Before joining, the row holds exactly the group name and the not-joined label 未加入.
        assertEquals(List.of("Hiking club", "未加入"), texts(list.getChildAt(0)));

        click(list.getChildAt(0));
        JoinGroupActivity join = follow(groups, JoinGroupActivity.class);
        Waits.until(() -> "Hiking club".equals(text(join, R.id.tv_group_name)));
        // Only the owner belongs before the join, so the screen reports one member.
        assertEquals("群成员1人", text(join, R.id.tv_group_people_number));
        assertEquals("Walks every Sunday", text(join, R.id.tv_group_introduce));
        assertEquals("加入群组", text(join, R.id.tv_join_btn));
        click(join, R.id.tv_join_btn);
        // The join screen finishes itself on success; the server's member list then holds the
        // owner and the user.
        Waits.until(join::isFinishing);
        assertEquals(2, members(groupId).size());
        // The search row under the join screen refreshes to the joined label 已加入 once that screen
        // has closed.
        Waits.until(() -> "已加入".equals(texts(list.getChildAt(0)).get(1)));

        ConversationActivity chat = openConversation(join);
        assertEquals("Hiking club", text(chat, R.id.tv_title));
        send(chat, "hello everyone");
        // The owner's side of the group conversation is read from the store, and the user's
        // message is the first one in it.
        List<Message> owners = MessageStore.get().messages(id(owner), Conversation.ConversationType.GROUP, groupId);
        assertEquals("hello everyone", ((TextMessage) owners.get(0).getContent()).getContent());

        // The owner's reply must reach the open chat, so the view text is polled for it.
        say(owner, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("welcome"));
        Waits.until(() -> texts(chat.findViewById(R.id.fl_chat)).contains("welcome"));
        close(chat);
        // After the chat closes, the server's group record is expected to count one chat.
        Waits.until(() -> Integer.valueOf(1).equals(server.table("groups").get(Integer.parseInt(groupId)).get("chatCount")));
    }

    @Test
    public void theOwnerRenamesTheGroupAndRewritesItsIntroduction() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        String groupId = createGroup(me, "Hiking club", "Walks every Sunday");
        api(bob, "v2/chatgroup/joinApply", "groupId", groupId);
        // Bob's join makes two members; the user owns the group, so the bottom button reads 解散 and
        // not 退群.
        GroupDetailActivity detail = openDetail(me, bob, groupId);
        assertEquals("2名成员", text(detail, R.id.tv_group_detail_member));
        assertEquals("解散", text(detail, R.id.tv_group_detail_detail_finish));

        click(detail, R.id.tv_group_detail_nickname);
        ChangeGroupNameActivity rename = follow(detail, ChangeGroupNameActivity.class);
        assertEquals("Hiking club", text(rename, R.id.edit_text));
        type(rename, R.id.edit_text, "Runners");
        // The right-hand toolbar text saves the edit and closes the screen.
        click(rename.tbBaseCommon.getMtv_RightText2());
        Waits.until(rename::isFinishing);
        // The rename shows up in three places: the server's group row, the open detail screen, and
        // an information notice at the end of Bob's group conversation that ends with the new name
        // in quotes.
        assertEquals("Runners", server.table("groups").get(Integer.parseInt(groupId)).get("name"));
        assertEquals("Runners", text(detail, R.id.tv_group_detail_nickname));
        Message notice = MessageStore.get().latest(id(bob), Conversation.ConversationType.GROUP, groupId, 1).get(0);
        assertTrue(((InformationNotificationMessage) notice.getContent()).getMessage().endsWith("修改群组名称为\"Runners\""));

        click(detail, R.id.ll_group_detail_describe);
        ChangeGroupRecommendActivity intro = follow(detail, ChangeGroupRecommendActivity.class);
        assertEquals("Walks every Sunday", text(intro, R.id.edit_text));
        type(intro, R.id.edit_text, "Runs every Saturday");
        click(intro.tbBaseCommon.getMtv_RightText2());
        Waits.until(intro::isFinishing);
        // The introduction follows the same save path as the name, checked on the server and on
        // the detail screen.
        assertEquals("Runs every Saturday", server.table("groups").get(Integer.parseInt(groupId)).get("describe"));
        assertEquals("Runs every Saturday", text(detail, R.id.tv_group_detail_describe));
    }

    @Test
    public void theOwnerRemovesAMemberInvitesAFanAndDismissesTheGroup() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        Map<String, Object> carol = server.newUser("phone");
        carol.put("nickname", "Carol");
        String groupId = createGroup(me, "Hiking club", "");
        api(bob, "v2/chatgroup/joinApply", "groupId", groupId);
        api(carol, "v2/relation/follow", "userId", id(me));
        GroupDetailActivity detail = openDetail(me, bob, groupId);

        click(detail, R.id.ll_group_detail);
        GroupMembersActivity members = follow(detail, GroupMembersActivity.class);
        RecyclerView rows = members.findViewById(R.id.rv_group_member);
        // The members screen shows four rows for the owner and Bob; after the removal it is down
        // to two.
        Waits.until(() -> rows(rows) == 4);
        // The right icon asks, by dialog, whether to start deleting; confirming switches the title
        // to 删除群成员.
        click(members, R.id.iv_icon_right);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        assertEquals("删除群成员", text(members, R.id.tv_title));
        // Bob's row is selected through its v_layout, then tv_complete removes every selected
        // member.
        click(row(rows, (String) bob.get("nickname")).findViewById(R.id.v_layout));
        click(members, R.id.tv_complete);
        Waits.until(() -> rows(rows) == 2);
        assertEquals("移除成员成功", latestToast());
        assertEquals(1, members(groupId).size());

        Waits.until(() -> "1名成员".equals(text(detail, R.id.tv_group_detail_member)));
        // The fifth child of the avatar container opens the add-members screen.
        click(((ViewGroup) detail.findViewById(R.id.ll_group_detail_member_container)).getChildAt(4));
        AddGroupMembersActivity add = follow(detail, AddGroupMembersActivity.class);
        RecyclerView friends = add.findViewById(R.id.rv_add_group_member);
        // The add screen first lists categories; the fans category 粉丝 is opened to reach Carol,
        // who follows the owner.
        Waits.until(() -> row(friends, "粉丝") != null);
        click(row(friends, "粉丝"));
        click(row(friends, "Carol").findViewById(R.id.v_layout));
        click(add.tbBaseCommon.getMtv_RightText2());
        Waits.until(add::isFinishing);
        assertEquals("邀请成功", latestToast());
        // The invited fan becomes the second entry of the member list, after the owner.
        assertEquals(id(carol), String.valueOf(members(groupId).get(1).get("userId")));

        Waits.until(() -> "2名成员".equals(text(detail, R.id.tv_group_detail_member)));
        click(detail, R.id.tv_group_detail_detail_finish);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(detail::isFinishing);
        // Dismissing finishes the detail screen with result 1000 and empties the server's groups
        // table.
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertTrue(server.table("groups").isEmpty());
    }

    @Test
    public void aMemberMutesTheGroupAndLeavesIt() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> owner = server.newUser("phone");
        String groupId = createGroup(owner, "Hiking club", "Walks every Sunday");
        api(me, "v2/chatgroup/joinApply", "groupId", groupId);
        GroupDetailActivity detail = openDetail(me, owner, groupId);
        // For a member who is not the owner, the bottom button reads 退群 instead of 解散.
        assertEquals("退群", text(detail, R.id.tv_group_detail_detail_finish));
        assertEquals("2名成员", text(detail, R.id.tv_group_detail_member));

        // The do-not-disturb row writes its status straight into the store for this user's group
        // conversation.
        click(detail, R.id.rl_disturb);
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                MessageStore.get().notificationStatus(id(me), Conversation.ConversationType.GROUP, groupId));
        click(detail, R.id.tv_group_detail_nickname);
        // Only the owner may rename, so tapping the name as a member starts no activity.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        click(detail, R.id.tv_group_detail_detail_finish);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(detail::isFinishing);
        assertEquals("退群成功", latestToast());
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals(1, members(groupId).size());
        // Leaving removes the conversation locally, and a later message from the owner does not
        // bring it back.
        assertTrue(MessageStore.get().conversations(id(me)).isEmpty());
        say(owner, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("still there?"));
        assertTrue(MessageStore.get().conversations(id(me)).isEmpty());
    }

    @Test
    public void theOwnerSeesEachOfMoreThanAPageOfFansOnceWhenAddingMembers() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        String groupId = createGroup(me, "Hiking club", "");
        api(bob, "v2/chatgroup/joinApply", "groupId", groupId);
        // Twenty-one fans make the fans list span more than one page; their nicknames are kept as
        // the expected list.
        List<String> fans = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            Map<String, Object> fan = server.newUser("phone");
            api(fan, "v2/relation/follow", "userId", id(me));
            fans.add((String) fan.get("nickname"));
        }
        GroupDetailActivity detail = openDetail(me, bob, groupId);
        ViewGroup avatars = detail.findViewById(R.id.ll_group_detail_member_container);
        // The two members' avatars are shown once the member list has answered; then the add button works.
        Waits.until(() -> avatars.getChildAt(2).getVisibility() == View.GONE);
        click(avatars.getChildAt(4));

        AddGroupMembersActivity add = follow(detail, AddGroupMembersActivity.class);
        RecyclerView friends = add.findViewById(R.id.rv_add_group_member);
        Waits.until(() -> row(friends, "粉丝") != null);
        click(row(friends, "粉丝"));
        List<String> listed = new ArrayList<>();
        // Reads the adapter's data rather than its views, so rows scrolled off screen count too;
        // items that are not fans are skipped.
        for (Object item : ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData()) {
            if (item instanceof FansListBean.EntityBean.ListBean) listed.add(((FansListBean.EntityBean.ListBean) item).getNickname());
        }
        // Both lists are sorted, so the comparison ignores order but still fails on a duplicate or
        // a missing fan.
        Collections.sort(fans);
        Collections.sort(listed);
        assertEquals(fans, listed);
    }

    @Test
    public void theGroupChatLearnsTheGroupNicknameOfEachNewcomerWhoSpoke() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        Map<String, Object> carol = server.newUser("phone");
        Map<String, Object> dave = server.newUser("phone");
        String groupId = createGroup(me, "Hiking club", "");
        api(bob, "v2/chatgroup/joinApply", "groupId", groupId);
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        // Bob's message makes the group's row appear in the conversation list before anyone else
        // joins.
        say(bob, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("hi all"));
        ListView list = first(main, ListView.class);
        Waits.until(() -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("Hiking club"));

        // Two members join after the list has shown the group, and both speak before it is opened.
        api(carol, "v2/chatgroup/joinApply", "groupId", groupId);
        api(dave, "v2/chatgroup/joinApply", "groupId", groupId);
        say(carol, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("I'm Carol"));
        say(dave, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("I'm Dave"));
        clickRow(list, 0);
        ConversationActivity chat = openConversation(main);
        Waits.until(() -> texts(chat.findViewById(R.id.fl_chat)).containsAll(List.of("I'm Carol", "I'm Dave")));
        // Lets the chat's requests for its members answer.
        Waits.settle(500);
        List<String> nicknames = new ArrayList<>();
        for (Map<String, Object> member : List.of(carol, dave)) {
            // A missing cache entry is recorded as null, so the final assertion shows which
            // newcomer's nickname was not learned.
            GroupUserInfo info = RongUserInfoManager.getInstance().getGroupUserInfo(groupId, id(member));
            nicknames.add(info == null ? null : info.getNickname());
        }
        assertEquals(List.of(carol.get("nickname"), dave.get("nickname")), nicknames);
    }
}
