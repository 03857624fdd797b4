/*
 * Sets up follows through the server API before the app starts, then checks the message tab's
 * relation counters. Carol and Dave follow the user and the user follows Carol, so the fans,
 * follow and visit counters read 2, 1 and 0. The test then opens the fans list, follows Dave back
 * from his row and opens the follows list. Finally it adds 19 follows for 21 in all and scrolls
 * the follows list to its load-end view, so the second page has to be fetched.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.FansActivity;
import com.soldato.myapplication.activitys.chat.FollowActivity;

import org.junit.Test;

import java.util.Map;

/** The follow, fans and visitor counters of the message tab, and the fans and follows lists. */
public class FansFollowJobTest extends ChatTestBase {

    @Test
    public void theCountersOpenTheFansListWhereAFanIsFollowedBackAndThenTheFollowsList() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> carol = server.newUser("phone");
        Map<String, Object> dave = server.newUser("phone");
        carol.put("nickname", "Carol");
        dave.put("nickname", "Dave");
        api(carol, "v2/relation/follow", "userId", id(me));
        api(dave, "v2/relation/follow", "userId", id(me));
        api(me, "v2/relation/follow", "userId", id(carol));
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        // The counters fill in after the tab is shown, so fans is polled first and the other two
        // are read once it has arrived.
        Waits.until(() -> "2".equals(text(main, R.id.tv_fans)));
        assertEquals("1", text(main, R.id.tv_follow));
        assertEquals("0", text(main, R.id.tv_visit));

        click(main, R.id.rl_fans);
        FansActivity fans = follow(main, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_base);
        Waits.until(() -> rows(list) == 2);
        assertEquals("2", text(fans, R.id.tv_fans_number));
        // Carol is both a fan and followed, so her row carries the mutual label 互相关注; Dave's row
        // only offers 关注.
        assertTrue(texts(row(list, "Carol")).contains("互相关注"));
        assertTrue(texts(row(list, "Dave")).contains("关注"));
        // Polled because the red-dot count clears some time after the fans list has opened.
        Waits.until(() -> redDots(me, 101) == 0);

        // The row's label changes as soon as Dave is tapped, while the server's follow record is
        // polled separately.
        click(row(list, "Dave").findViewById(R.id.ll_follow));
        assertTrue(texts(row(list, "Dave")).contains("已关注"));
        Waits.until(() -> follows(me, dave));

        click(main, R.id.rl_follow);
        FollowActivity follows = follow(main, FollowActivity.class);
        RecyclerView followed = follows.findViewById(R.id.rv_base);
        // The list holds two follows, Carol and Dave, and Dave's row now shows as mutual after the
        // follow-back.
        Waits.until(() -> rows(followed) == 2);
        assertEquals("2", text(follows, R.id.tv_follow_number));
        assertNotNull(row(followed, "Carol"));
        assertTrue(texts(row(followed, "Dave")).contains("互相关注"));

        // With 21 follows the list has two pages; Carol, followed first, is the last row of the second.
        for (int i = 0; i < 19; i++) api(me, "v2/relation/follow", "userId", id(server.newUser("phone")));
        later(1000);
        click(main, R.id.rl_follow);
        RecyclerView all = follow(main, FollowActivity.class).findViewById(R.id.rv_base);
        Waits.until(() -> rows(all) == 20);
        // Each pass scrolls to the last adapter item, which triggers loading the next page, until
        // the load-end view is shown. That view means no pages remain, so all 21 follows are in
        // the adapter.
        Waits.until(() -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            View end = all.findViewById(R.id.load_more_load_end_view);
            return end != null && end.isShown();
        });
        assertNotNull("the last followed user shows after loading more", row(all, "Carol"));
    }
}
