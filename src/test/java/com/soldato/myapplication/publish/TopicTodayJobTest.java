/*
 * Robolectric tests of the topic-of-the-day screen, run against the in-process test server. The
 * @Before method signs in and takes the first record in the server's "views" table. openTopic
 * launches TodayTopicActivity for that id and waits until the list has rows. The tests tap
 * controls in rows fetched through Steps.row, then check both the on-screen text and the server's
 * tables ("views", "viewComments", "viewReplies"). As used here, row 0 holds the title, row 2 the
 * vote, row 3 the agree control, row 4 the comment count, and row 5 onward the comments.
 */
package com.soldato.myapplication.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.topicToday.TodayTopicActivity;
import com.soldato.myapplication.activitys.topicToday.TopicTodayCommentAddActivity;
import com.soldato.myapplication.activitys.topicToday.TopicTodayCommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** Topic of the day: read it, take a side, vote, give an opinion, discuss a comment. */
public class TopicTodayJobTest extends AppTestBase {

    /**
     * viewsId is the topic under test. views is the record the server table returned, and the
     * tests read it again after UI actions.
     */
    private int viewsId;
    private Map<String, Object> views;

    @Before
    public void signInAndFindTheTopic() {
        signIn("phone");
        // At least one topic must be seeded; an empty table makes next() throw
        // NoSuchElementException.
        viewsId = server.table("views").keySet().iterator().next();
        views = server.table("views").get(viewsId);
    }

    /** Opened the way the feed's banner opens it. */
    private TodayTopicActivity openTopic() {
        Intent intent = new Intent(app, TodayTopicActivity.class).putExtra("viewsId", viewsId);
        TodayTopicActivity topic = Robolectric.buildActivity(TodayTopicActivity.class, intent).setup().get();
        // The topic loads asynchronously, so tests must wait for a non-empty adapter before
        // reading any rows.
        Waits.until(() -> list(topic).getAdapter().getItemCount() > 0);
        return topic;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_topic_details);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static int count(Map<String, Object> views, int option) {
        // Reads candidates[option].count from the topic record. Casting to Number accepts
        // whichever numeric type the record holds.
        return ((Number) ((List<Map<String, Object>>) views.get("candidates")).get(option).get("count")).intValue();
    }

    @Test
    public void readTakeASideVoteAndGiveAnOpinion() {
        TodayTopicActivity topic = openTopic();
        RecyclerView rows = list(topic);
        assertEquals("Should lectures start at ten?", text(Steps.row(rows, 0), R.id.txt_title));

        // Row 3 holds the agree control. After one tap, its label and the size of the record's
        // "agrees" map should both show one agreement.
        click(Steps.row(rows, 3).findViewById(R.id.rl_agreeing));
        Waits.until(() -> text(Steps.row(rows, 3), R.id.txt_agree).equals("1人赞同"));
        assertEquals(1, ((Map<?, ?>) views.get("agrees")).size());

        // Row 2 holds a nested list of vote options. Options 0 and 2 are picked before the vote
        // button is tapped.
        RecyclerView options = Steps.row(rows, 2).findViewById(R.id.rv_vote);
        click(options.findViewHolderForAdapterPosition(0).itemView);
        click(options.findViewHolderForAdapterPosition(2).itemView);
        click(Steps.row(rows, 2).findViewById(R.id.tv_vote));
        Waits.until(() -> text(Steps.row(rows, 2), R.id.tv_vote).equals("你已投票"));
        // Counts of 1, 0 and 1 confirm that only the two picked options received a vote.
        assertEquals(1, count(views, 0));
        assertEquals(0, count(views, 1));
        assertEquals(1, count(views, 2));

        click(topic, R.id.ll_add_comment);
        // The compose screen is started for a result. Robolectric does not run it, so the test
        // builds it from the captured intent.
        ShadowActivity.IntentForResult write = shadowOf(topic).getNextStartedActivityForResult();
        TopicTodayCommentAddActivity add = Robolectric.buildActivity(TopicTodayCommentAddActivity.class, write.intent).setup().get();
        type(add, R.id.et_comment_add, "Ten is fine if labs end later");
        click(add.tbBaseCommon.getMtv_RightText2());
        Waits.until(add::isFinishing);
        assertEquals("发布成功", latestToast());
        // Sending RESULT_OK back to the topic triggers a reload. The wait is for six rows with row
        // 5 of type 8, the same type the reply check in the next test waits on.
        shadowOf(topic).receiveResult(write.intent, Activity.RESULT_OK, new Intent());
        Waits.until(() -> rows.getAdapter().getItemCount() == 6 && rows.getAdapter().getItemViewType(5) == 8);
        assertEquals("1条评论", text(Steps.row(rows, 4), R.id.text_comment_number));
        View mine = Steps.row(rows, 5);
        assertEquals("Ten is fine if labs end later", text(mine, R.id.txt_comment_content));

        // one's own opinion can be deleted
        assertEquals(View.VISIBLE, mine.findViewById(R.id.txt_del).getVisibility());
        // Deleting removes the comment both from the server table and from the list, which drops
        // back to five rows.
        click(mine.findViewById(R.id.txt_del));
        Waits.until(() -> server.table("viewComments").isEmpty());
        Waits.until(() -> rows.getAdapter().getItemCount() == 5);
    }

    @Test
    public void commentThreadReplyAgreeAndDeleteOwnReply() throws Exception {
        Map<String, Object> other = server.newUser("phone");
        // The comment is posted by another user through the API, so the signed-in student is not
        // its author and its delete control stays GONE.
        Steps.api(server, other, "v3/views/comment/add", "viewsId", "" + viewsId, "content", "Nine is better for sports");
        TodayTopicActivity topic = openTopic();
        RecyclerView rows = list(topic);
        View theirs = Steps.row(rows, 5);
        assertEquals("Nine is better for sports", text(theirs, R.id.txt_comment_content));
        assertEquals(View.GONE, theirs.findViewById(R.id.txt_del).getVisibility());

        click(theirs.findViewById(R.id.ll_comment));
        ShadowActivity.IntentForResult open = shadowOf(topic).getNextStartedActivityForResult();
        TopicTodayCommentDetailActivity thread = Robolectric.buildActivity(TopicTodayCommentDetailActivity.class, open.intent).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rv_topic_details);
        // The thread's list has four rows both before and after a reply is sent. Sending changes
        // the type of row 3 to 8 rather than adding a row.
        Waits.until(() -> replies.getAdapter().getItemCount() == 4);
        assertEquals("Nine is better for sports", text(Steps.row(replies, 0), R.id.tv_context));

        click(Steps.row(replies, 1).findViewById(R.id.rl_agreeing));
        Waits.until(() -> text(Steps.row(replies, 1), R.id.txt_agree).equals("1人赞同"));

        // The reply box is given focus before text is typed into it and sent.
        shadowOf(thread).setCurrentFocus(thread.findViewById(R.id.et_comment));
        type(thread, R.id.et_comment, "Then move sports to the evening");
        click(thread, R.id.tv_send);
        Waits.until(() -> replies.getAdapter().getItemCount() == 4 && replies.getAdapter().getItemViewType(3) == 8);
        View reply = Steps.row(replies, 3);
        assertEquals("Then move sports to the evening", text(reply, R.id.txt_comment_content));
        assertEquals("1条评论", text(Steps.row(replies, 2), R.id.text_comment_number));
        assertEquals(1, server.table("viewReplies").size());

        // The signed-in student wrote this reply, so it can be deleted. Deleting empties
        // "viewReplies" and resets the count text in row 2.
        click(reply.findViewById(R.id.txt_del));
        Waits.until(() -> server.table("viewReplies").isEmpty());
        Waits.until(() -> text(Steps.row(replies, 2), R.id.text_comment_number).equals("0条评论"));
    }

    @Test
    public void emptyOpinionsRepliesAndVotesAreHeldBack() throws Exception {
        TodayTopicActivity topic = openTopic();
        RecyclerView rows = list(topic);

        // Tapping vote with no option picked shows the first toast asserted.
        click(Steps.row(rows, 2).findViewById(R.id.tv_vote));
        assertEquals("至少选择一个", latestToast());
        RecyclerView options = Steps.row(rows, 2).findViewById(R.id.rv_vote);
        // All three options are tapped, and the third tap brings the toast asserted next. The
        // "voters" list stays empty because no vote was sent.
        for (int i = 0; i < 3; i++) click(options.findViewHolderForAdapterPosition(i).itemView);
        assertEquals("最多选择2个", latestToast());
        assertTrue(((List<?>) views.get("voters")).isEmpty());

        click(topic, R.id.ll_add_comment);
        Intent write = shadowOf(topic).getNextStartedActivityForResult().intent;
        BaseCommonActivity add = Robolectric.buildActivity(TopicTodayCommentAddActivity.class, write).setup().get();
        // Publishing with an empty box shows a toast and leaves the compose screen open.
        click(add.tbBaseCommon.getMtv_RightText2());
        assertEquals("没有输入内容，不能发布！", latestToast());
        assertFalse(add.isFinishing());

        Map<String, Object> other = server.newUser("phone");
        Steps.api(server, other, "v3/views/comment/add", "viewsId", "" + viewsId, "content", "Keep it at eight");
        int commentId = server.table("viewComments").keySet().iterator().next();
        // Here the thread is opened directly with a "commentId" extra, not from a tap in the topic
        // list.
        Intent open = new Intent(app, TopicTodayCommentDetailActivity.class).putExtra("commentId", commentId);
        TopicTodayCommentDetailActivity thread = Robolectric.buildActivity(TopicTodayCommentDetailActivity.class, open).setup().get();
        Waits.until(() -> ((RecyclerView) thread.findViewById(R.id.rv_topic_details)).getAdapter().getItemCount() == 4);
        // Sending from an empty box adds no reply, adds no comment, and leaves the box empty.
        click(thread, R.id.tv_send);
        assertEquals("没有输入内容，不能发布！", latestToast());
        assertTrue(server.table("viewReplies").isEmpty());
        assertEquals(1, server.table("viewComments").size());
        assertEquals("", ((EditText) thread.findViewById(R.id.et_comment)).getText().toString());
    }
}

