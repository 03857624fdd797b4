/*
 * Checks the system notices on the second page of the message tab. openNotices starts the app and
 * fakes a push of two notices by setting the shared counts and posting the unread event. It then
 * checks the badge and moves the pager to page 1. One test expects that visit to clear the badge
 * and dot, then follows a new follower back from the follow tab. The other has a second user
 * comment on and like the user's post, and expects each notice under its own tab.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.global.StaticConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Map;

import server.FeedRoutes;

/** System notices: follows, comments and likes sent to the user, following back, and clearing the red dots. */
public class NoticeJobTest extends ChatTestBase {

    private MainActivity openNotices(Map<String, Object> me) {
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        // A push about two new notices arrives (its receiver sets the counts and tells the screens).
        StaticConstant.messageNumberBean.setMessageNotificationNumber(2);
        StaticConstant.messageNumberBean.setMessageNotificationDotShow(true);
        EventBus.getDefault().post(new UnreadMessageChangeEvent());
        Waits.settle(100);
        // The badge takes its value from the shared count only after the posted event has been
        // handled, hence the short settle before reading it.
        assertEquals("2", text(main, R.id.tv_unread_notice_num));
        ((ViewPager) main.findViewById(R.id.vp_publish)).setCurrentItem(1);
        Waits.settle(300);
        return main;
    }

    @Test
    public void aNewFollowerIsNoticedFollowedBackAndTheRedDotsClear() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> carol = server.newUser("phone");
        carol.put("nickname", "Carol");
        api(carol, "v2/relation/follow", "userId", id(me));
        MainActivity main = openNotices(me);
        // Showing the notices page hides both the count badge and the red dot.
        Waits.until(() -> main.findViewById(R.id.tv_unread_notice_num).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_notice_red_dot).getVisibility());

        click(main, R.id.ll_follow);
        RecyclerView list = main.findViewById(R.id.recycler);
        Waits.until(() -> row(list, "Carol") != null);
        // Carol's notice reads 关注了 and offers the follow-back button 回关.
        assertTrue(texts(row(list, "Carol")).contains("关注了"));
        assertTrue(texts(row(list, "Carol")).contains("回关"));
        Waits.until(() -> redDots(me, 100) == 0);
        click(row(list, "Carol").findViewById(R.id.tv_follow));
        // The button switches to 已关注 once the follow has gone through, after which the server must
        // hold the follow.
        Waits.until(() -> texts(row(list, "Carol")).contains("已关注"));
        assertTrue(follows(me, carol));
    }

    @Test
    public void commentsAndLikesSentToTheUserAreListedUnderTheirTabs() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> bob = server.newUser("phone");
        bob.put("nickname", "Bob");
        // Bob comments on my post and likes it, as the post's screens send it.
        String post = String.valueOf(((Map<?, ?>) FeedRoutes.newPost(server, me, 3, "My trip").get("dataDto")).get("id"));
        api(bob, "v2/activity/comment/add", "targetId", post, "content", "Nice photo!");
        api(bob, "v2_1/share/point", "shareId", post);
        MainActivity main = openNotices(me);
        RecyclerView list = main.findViewById(R.id.recycler);
        Waits.until(() -> row(list, "Bob") != null);
        // The first tab lists only the comment, so one row; the like shows up alone once the
        // ll_prise tab is chosen.
        assertEquals(1, rows(list));
        assertTrue(texts(row(list, "Bob")).contains("评论了"));
        assertTrue(texts(row(list, "Bob")).contains("Nice photo!"));

        click(main, R.id.ll_prise);
        Waits.until(() -> row(list, "Bob") != null && texts(row(list, "Bob")).contains("赞了"));
        assertEquals(1, rows(list));
    }
}
