/*
 * These tests check what the chat screens refuse: a visitor's message tab, empty group names and
 * introductions, an invite with nobody chosen, a group dismissed after it was found, and a search
 * with no match. Other users act directly on the server through api. Screens are opened through
 * follow, and each test asserts that the screen stays open and the server tables keep their
 * earlier values.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.AddGroupMembersActivity;
import com.soldato.myapplication.activitys.chat.ChangeGroupNameActivity;
import com.soldato.myapplication.activitys.chat.ChangeGroupRecommendActivity;
import com.soldato.myapplication.activitys.chat.GroupDetailActivity;
import com.soldato.myapplication.activitys.chat.JoinGroupActivity;
import com.soldato.myapplication.activitys.chat.SearchGroupActivity;
import com.soldato.myapplication.activitys.chat.SearchPeopleAndGroupActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import org.junit.Test;

import java.util.Map;

import android.view.ViewGroup;

/** The rules the chat jobs rest on: visitors, empty fields, groups that are gone, empty choices and searches. */
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void aVisitorSeesNoCountersAndIsSentToSignInFromThem() {
        // A visitor sees the sign-in prompt and zero counters. Tapping the fans row starts
        // NewLoginActivity and no other screen, so the queue of started activities is empty after
        // it.
        signIn("visitor");
        MainActivity main = startMain();
        click(main, R.id.tv_tab_message);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals("0", text(main, R.id.tv_fans));
        assertEquals("0", text(main, R.id.tv_follow));

        click(main, R.id.rl_fans);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEmptyGroupNameOrIntroductionIsRefusedAndNothingIsSent() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        // Bob joins through joinApply so the group has a second member, who then speaks in the
        // group for openDetail to open it.
        String groupId = createGroup(me, "Hiking club", "Walks every Sunday");
        api(bob, "v2/chatgroup/joinApply", "groupId", groupId);
        GroupDetailActivity detail = openDetail(me, bob, groupId);

        click(detail, R.id.tv_group_detail_nickname);
        ChangeGroupNameActivity rename = follow(detail, ChangeGroupNameActivity.class);
        // An empty name is refused with a toast, the screen stays open and the stored name is
        // unchanged. A name of spaces is refused the same way, though only the name and the open
        // screen are checked for it.
        type(rename, R.id.edit_text, "");
        click(rename.tbBaseCommon.getMtv_RightText2());
        assertEquals("群名称不能为空", latestToast());
        Waits.settle(300);
        assertFalse(rename.isFinishing());
        assertEquals("Hiking club", server.table("groups").get(Integer.parseInt(groupId)).get("name"));
        type(rename, R.id.edit_text, "   ");
        click(rename.tbBaseCommon.getMtv_RightText2());
        Waits.settle(300);
        assertEquals("Hiking club", server.table("groups").get(Integer.parseInt(groupId)).get("name"));
        assertFalse(rename.isFinishing());

        // The introduction editor follows the same rule and leaves the stored describe field
        // unchanged.
        click(detail, R.id.ll_group_detail_describe);
        ChangeGroupRecommendActivity intro = follow(detail, ChangeGroupRecommendActivity.class);
        type(intro, R.id.edit_text, "");
        click(intro.tbBaseCommon.getMtv_RightText2());
        assertEquals("群介绍不能为空", latestToast());
        Waits.settle(300);
        assertFalse(intro.isFinishing());
        assertEquals("Walks every Sunday", server.table("groups").get(Integer.parseInt(groupId)).get("describe"));
    }

    @Test
    public void invitingNobodySendsNothing() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        String groupId = createGroup(me, "Hiking club", "");
        api(bob, "v2/chatgroup/joinApply", "groupId", groupId);
        GroupDetailActivity detail = openDetail(me, bob, groupId);
        // The member label must show two members before the view at index 4 of the member
        // container is tapped to open the invite screen.
        Waits.until(() -> "2名成员".equals(text(detail, R.id.tv_group_detail_member)));
        click(((ViewGroup) detail.findViewById(R.id.ll_group_detail_member_container)).getChildAt(4));
        AddGroupMembersActivity add = follow(detail, AddGroupMembersActivity.class);
        // Confirming with nobody picked keeps the screen open, and the group still has its two
        // members.
        click(add.tbBaseCommon.getMtv_RightText2());
        Waits.settle(300);
        assertFalse(add.isFinishing());
        assertEquals(2, members(groupId).size());
    }

    @Test
    public void aGroupDismissedAfterTheSearchCannotBeJoinedAndAnUnknownNameFindsNothing() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> owner = server.newUser("phone");
        String groupId = createGroup(owner, "Hiking club", "");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        click(main, R.id.iv_search);
        SearchPeopleAndGroupActivity search = follow(main, SearchPeopleAndGroupActivity.class);
        ((SearchToolbar) search.findViewById(R.id.tb_choose)).getEdittext().setText("Hiking");
        click(search, R.id.rl_group);
        SearchGroupActivity groups = follow(search, SearchGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        Waits.until(() -> rows(list) == 1);

        // The group is dismissed after the search has listed it, so its row is out of date.
        // Tapping it opens JoinGroupActivity, which finishes itself with the missing-group toast.
        api(owner, "v2/chatgroup/dismiss", "groupId", groupId);
        click(row(list, "Hiking club"));
        JoinGroupActivity join = follow(groups, JoinGroupActivity.class);
        Waits.until(join::isFinishing);
        assertEquals("群组不存在", latestToast());

        ((SearchToolbar) groups.findViewById(R.id.tb_choose)).getEdittext().setText("Chess");
        Waits.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyViewCount() == 1 && rows(list) == 0);
        assertEquals(View.VISIBLE, ((ViewGroup) list.getChildAt(0)).getChildAt(0).getVisibility());
    }
}
