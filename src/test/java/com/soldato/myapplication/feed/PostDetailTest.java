/*
 * Tests the detail screen of a post opened from the feed: commenting, replying to another user's
 * comment, deleting one's own comment, liking and following with undo, and deleting one's own
 * post. It also checks that the emoticon panel drops its event subscription. send always types
 * into the latest dialog, so the tap that opens the reply box must come first. storedComment then
 * looks up the result in the server's comments table by exact content. Waits pair the server state
 * with the shown list, since the screen updates only after the request returns.
 */
package com.soldato.myapplication.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.beans.eventbus_bean.AddCollectEmoticonEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Map;

/** A post's detail, opened from the feed: comments and replies, likes, follows. */
public class PostDetailTest extends FeedTestBase {



    /** Types into the reply box and sends; the box takes one send a second. */
    private static void send(String words) {
        // Lets a second pass first, because the box ignores a send within one second of the last
        // one.
        Waits.settle(1000);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_home_reply_dialog)).setText(words);
        click(dialog.findViewById(R.id.tv_send));
    }

    /**
     * Returns the first stored comment whose content matches exactly, or null once it has been
     * deleted.
     */
    private Map<String, Object> storedComment(String content) {
        for (Map<String, Object> c : server.table("comments").values()) {
            if (content.equals(c.get("content"))) return c;
        }
        return null;
    }

    @Test
    public void commentReplyToAnotherAndDeleteOwnComment() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> author = server.newUser("phone");
        Map<String, Object> friend = server.newUser("phone");
        Map<String, Object> post = post(author, "a post to talk about");
        // Seeds a comment by a friend over HTTP, so there is another user's comment to reply to.
        call("v2/activity/comment/add", friend, "targetId", id(post), "content", "first!", "biz", 3, "type", 1, "fileName", "");

        NewSomethingDetailActivity detail = openFromFeed("a post to talk about");
        RecyclerView rv = detail.findViewById(R.id.rl_container);
        assertTrue(shown(rv).contains("first!"));

        click(detail, R.id.tv_comment);
        send("nice one");
        Waits.until(() -> storedComment("nice one") != null && shown(rv).contains("nice one"));
        // The new top-level comment is stored under the signed-in user.
        assertEquals(me.get("userId"), storedComment("nice one").get("userId"));

        // Tapping another user's comment aims the reply box at its writer, so the reply stores the
        // friend as toUserId and shows a reply-to prefix.
        click(comment(rv, "first!").findViewById(R.id.ll_comment));
        send("thanks");
        Waits.until(() -> storedComment("thanks") != null && shown(rv).contains("thanks"));
        assertEquals(friend.get("userId"), storedComment("thanks").get("toUserId"));
        assertTrue(shown(comment(rv, "thanks")).contains("回复 " + friend.get("nickname")));
        // commentNum counts all three: the seeded comment, the new comment and the reply.
        assertEquals(3, ((Number) ((Map<?, ?>) post.get("dataDto")).get("commentNum")).intValue());

        // A long press on one's own comment offers delete; deleting it leaves the reply in place.
        longClick(comment(rv, "nice one").findViewById(R.id.ll_comment));
        click(text(latestPopup().getContentView(), "删除"));
        Waits.until(() -> storedComment("nice one") == null && !shown(rv).contains("nice one"));
        assertEquals("删除成功", latestToast());
        assertTrue(shown(rv).contains("thanks"));
    }

    @Test
    public void likeAndFollowFromTheDetail() {
        signIn("phone");
        Map<String, Object> author = server.newUser("phone");
        post(author, "worth a like");

        NewSomethingDetailActivity detail = openFromFeed("worth a like");
        RecyclerView rv = detail.findViewById(R.id.rl_container);
        click(row(rv, "worth a like").findViewById(R.id.ll_like));
        // A like is stored as one row in the points table, and the count label follows it.
        Waits.until(() -> server.table("points").size() == 1);
        assertEquals("1", ((TextView) row(rv, "worth a like").findViewById(R.id.tv_praise)).getText().toString());

        click(detail, R.id.ll_follow);
        Waits.until(() -> server.table("follows").size() == 1);
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());
        // Time moves on before each repeat tap, since the app ignores a second tap on a view
        // within one second.
        aSecondLater();
        click(detail, R.id.ll_follow);
        Waits.until(() -> server.table("follows").isEmpty());
        assertEquals("关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());

        aSecondLater();
        click(row(rv, "worth a like").findViewById(R.id.ll_like));
        Waits.until(() -> server.table("points").isEmpty());
        assertEquals("0", ((TextView) row(rv, "worth a like").findViewById(R.id.tv_praise)).getText().toString());
    }

    @Test
    public void deletingOwnPostClosesTheDetailAndLeavesTheFeed() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> post = post(me, "my own words");

        NewSomethingDetailActivity detail = openFromFeed("my own words");
        RecyclerView rv = detail.findViewById(R.id.rl_container);
        click(row(rv, "my own words").findViewById(R.id.iv_delete));
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));

        // The detail finishes by itself after the delete, and the post then leaves both the server
        // and the feed list kept by openFromFeed.
        Waits.until(detail::isFinishing);
        assertEquals("删除成功", latestToast());
        assertNull(server.table("posts").get(id(post)));
        Waits.until(() -> !shown(feedList).contains("my own words"));
    }

    @Test
    public void theCollectedEmoticonsTabStopsListeningOnceTheReplyBoxCloses() {
        signIn("phone");
        post(server.newUser("phone"), "say it with a face");
        NewSomethingDetailActivity detail = openFromFeed("say it with a face");

        click(detail, R.id.tv_comment);
        Dialog dialog = latestDialog();
        click(dialog.findViewById(R.id.iv_emoji));
        // Lets 300 ms pass after opening the emoji panel; opening its collected tab then
        // subscribes to AddCollectEmoticonEvent.
        later(300);
        click(dialog.findViewById(R.id.iv_collect));
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(AddCollectEmoticonEvent.class));

        // Closing the box with back must drop that subscription too.
        dialog.onBackPressed();
        Waits.settle(200);
        assertFalse(dialog.isShowing());
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(AddCollectEmoticonEvent.class));
    }
}
