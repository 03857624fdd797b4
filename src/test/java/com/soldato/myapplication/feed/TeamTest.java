/*
 * Tests the team page of the feed tab. The team helper seeds teams as posts of type 2, each with a
 * tag and a chat group named after its post id. openTeams starts the app, taps the team tab and
 * finds the HomeTeamFragment among the home fragment's children. It then waits for both the tag
 * list and the team list, and titles reads the team list's adapter. The tests cover tag filtering,
 * joining, the members screen and leaving, and the refusal of visitors and repeat joins.
 */
package com.soldato.myapplication.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.team.TeamMatesActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.fragments.home.HomeTeamFragment;
import com.soldato.myapplication.fragments.home.NewHomeNewSometingFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.FeedRoutes;

/** Teams (组队), the first page of the feed tab: by tag, join, members, leave. */
public class TeamTest extends FeedTestBase {

    private RecyclerView tabs;
    private RecyclerView teams;

    private Map<String, Object> team(Map<String, Object> author, String title, int tagId) {
        // The chat group id is "group-" plus the post id (group-5 for post 5), and the started
        // chat intent is checked against it.
        Map<String, Object> team = FeedRoutes.newPost(server, author, 2, title);
        ((Map<String, Object>) team.get("dataDto")).put("tagId", tagId);
        team.put("chatGroupId", "group-" + id(team));
        team.put("chatGroupName", title);
        return team;
    }

    private void openTeams() {
        main = startMain();
        click(text(main.findViewById(R.id.tb_main), "组队"));
        // The last matching child fragment wins; if none is found, page stays null and list
        // throws.
        HomeTeamFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeNewSometingFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof HomeTeamFragment) page = (HomeTeamFragment) child;
                }
            }
        }
        tabs = list(page, R.id.rv_tab);
        teams = list(page, R.id.rv_team);
        // Waits until the tag list shows its tags and the team list has laid out at least one row.
        Waits.until(() -> shown(tabs).contains("运动") && teams.getChildCount() > 0);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (ListBean bean : ((SomethingNewAdapter) teams.getAdapter()).getData()) titles.add(bean.getDataDto().getTitle());
        return titles;
    }

    @Test
    public void browseByTagJoinSeeTheMembersAndLeave() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> author = server.newUser("phone");
        team(author, "study group", 1);
        Map<String, Object> ball = team(author, "ball game", 2);

        openTeams();
        // With no tag chosen, the newest team comes first.
        assertEquals(Arrays.asList("ball game", "study group"), titles());
        // Choosing this tab leaves only the team with tagId 2.
        click(row(tabs, "运动"));
        Waits.until(() -> titles().equals(Arrays.asList("ball game")));

        // Before joining, tapping the avatar strip only shows a toast and opens no members screen.
        click(row(teams, "ball game").findViewById(R.id.rl_home_team_avatar_total));
        assertEquals("您需要加入组队才可查阅队员信息", latestToast());
        TextView join = row(teams, "ball game").findViewById(R.id.tv_join);
        assertEquals("加入聊天", join.getText().toString());
        click(join);
        Waits.until(() -> "报名成功!".equals(latestToast()));
        // Joining stores one member row and switches the button to the chat label. The row shows
        // two members while the table holds one, so the author is counted apart from that table.
        assertEquals(1, server.table("teamMembers").size());
        assertEquals("聊天", ((TextView) row(teams, "ball game").findViewById(R.id.tv_join)).getText().toString());
        assertTrue(shown(row(teams, "ball game")).contains("2名同学已加入"));
        // Joining also starts the chat, whose data URI names the team's group.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertTrue(chat.getDataString(), chat.getDataString().contains("group-" + id(ball)));

        // Time moves on so the second tap on the avatar strip is not ignored; this time it opens
        // the members screen.
        aSecondLater();
        click(row(teams, "ball game").findViewById(R.id.rl_home_team_avatar_total));
        TeamMatesActivity mates = next(main, TeamMatesActivity.class);
        RecyclerView members = mates.findViewById(R.id.rv_team_mates);
        Waits.until(() -> shown(members).contains(String.valueOf(me.get("nickname"))));
        assertTrue(shown(members).contains(String.valueOf(author.get("nickname"))));

        // The user's own action button leaves the team. It closes the members screen and empties
        // the table, and the team row goes back to the join label.
        click(row(members, String.valueOf(me.get("nickname"))).findViewById(R.id.tv_team_mate_behavior));
        Waits.until(() -> "已成功退出".equals(latestToast()));
        assertTrue(mates.isFinishing());
        assertTrue(server.table("teamMembers").isEmpty());
        Waits.until(() -> "加入聊天".equals(((TextView) row(teams, "ball game").findViewById(R.id.tv_join)).getText().toString()));
    }

    @Test
    public void aVisitorCannotJoinAndNobodyJoinsTwice() throws Exception {
        Map<String, Object> visitor = signIn("visitor");
        Map<String, Object> author = server.newUser("phone");
        Map<String, Object> team = team(author, "open team", 3);
        openTeams();

        // For a visitor, tapping join starts login instead of a request, and the endpoint itself
        // refuses the visitor too.
        click(row(teams, "open team").findViewById(R.id.tv_join));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.table("teamMembers").isEmpty());
        assertEquals("请先登录", call("v2/activity/team/join", visitor, "teamId", id(team)).get("message"));

        Map<String, Object> member = server.newUser("phone");
        assertEquals(true, call("v2/activity/team/join", member, "teamId", id(team)).get("success"));
        // A second join by the same member and a join by the team's author both get the
        // already-joined message.
        assertEquals("你已加入该组队", call("v2/activity/team/join", member, "teamId", id(team)).get("message"));
        assertEquals("你已加入该组队", call("v2/activity/team/join", author, "teamId", id(team)).get("message"));
    }
}
