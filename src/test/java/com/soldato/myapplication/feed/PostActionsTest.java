/*
 * Tests actions on a single post: an SVIP user pinning their own post, reporting with an uploaded
 * screenshot, sharing, and the limits for users without SVIP and for visitors. Each test seeds
 * users and posts, opens the feed or a detail through FeedTestBase, and taps controls. It then
 * checks both the screen (labels, toasts, pop-ups) and the server's tables. Pop-ups and dialogs
 * are reached as the latest one shown, so each check must follow the tap that opens it.
 */
package com.soldato.myapplication.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.fragments.sometingNew.NewSomethingFragment;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.popupwindow.ReportView;

import org.junit.Test;

import java.util.Map;

/** Putting one's post on top, reporting and sharing a post, and the rules around them. */
public class PostActionsTest extends FeedTestBase {

    @Test
    public void anSvipPutsOwnPostOnTopOfTheFeed() {
        Map<String, Object> me = signIn("phone");
        // Set before the app starts so this user's pin request succeeds; rulesOfTheDetail leaves
        // it unset and gets the SVIP pop-up instead.
        me.put("leaguerType", 3);
        Map<String, Object> mine = post(me, "my post to put on top");
        // A newer post by someone else, so a move of the pinned post toward the top stands out
        // against plain ordering.
        post(server.newUser("phone"), "a newer post");

        main = startMain();
        NewSomethingFragment feed = feed(main);
        feedList = list(feed, R.id.rv_home_container);
        waitFor(feedList, "my post to put on top");
        TextView recommend = row(feedList, "my post to put on top").findViewById(R.id.tv_recommend);
        click(recommend);

        Waits.until(() -> "已推荐".equals(recommend.getText().toString()));
        // The server keeps the pin on the post's own map, as recommend = 1.
        assertEquals(1, mine.get("recommend"));
        assertEquals("已推荐", latestToast());

        // After the same 3.1-second pause used in FeedBrowseTest, the refreshed list must hold the
        // pinned post at index 1, since index 0 belongs to another entry.
        Waits.settle(3100);
        feed.onRefresh();
        SomethingNewAdapter adapter = (SomethingNewAdapter) feedList.getAdapter();
        Waits.until(() -> adapter.getData().size() > 1 && adapter.getData().get(1).isTop());
        assertEquals("my post to put on top", adapter.getData().get(1).getDataDto().getTitle());
        // A pinned row's time label ends with the pinned marker.
        assertTrue(((TextView) row(feedList, "my post to put on top").findViewById(R.id.tv_home_vertical_time))
                .getText().toString().endsWith("推荐"));
    }

    @Test
    public void reportAPostWithAScreenshotAndShareIt() throws Exception {
        signIn("phone");
        Map<String, Object> post = post(server.newUser("phone"), "something to report");
        NewSomethingDetailActivity detail = openFromFeed("something to report");

        // The share button opens the report-and-share pop-up. A report sent without a picture is
        // refused with a toast, and nothing reaches the server.
        click(detail, R.id.iv_share);
        PopupWindow report = latestPopup();
        View content = report.getContentView();
        ((EditText) content.findViewById(R.id.et_report)).setText("spam");
        click(content.findViewById(R.id.tv_report));
        assertEquals("请上传图片", latestToast());
        assertTrue(server.table("reports").isEmpty());

        // Adds a screenshot through the picker; the upload toast must appear before the report is
        // sent again.
        click(content.findViewById(R.id.iv_report_add));
        pick(detail, compressed(picture("shot.png")));
        Waits.until(() -> "图片上传成功".equals(latestToast()));
        click(content.findViewById(R.id.tv_report));

        Waits.until(() -> "举报成功".equals(latestToast()));
        assertFalse(report.isShowing());
        // Takes the first stored report and file, as this test creates one of each.
        Map<String, Object> stored = server.table("reports").values().iterator().next();
        assertEquals(id(post), stored.get("targetId"));
        assertEquals("spam", stored.get("reason"));
        Map<String, Object> screenshot = server.table("files").values().iterator().next();
        assertEquals("report", screenshot.get("type"));
        // The report points to the uploaded screenshot by a URL ending in its file id.
        assertTrue(String.valueOf(stored.get("reportPicture")).endsWith("files?id=" + screenshot.get("id")));

        click(detail, R.id.iv_share);
        // Tapping iv_share_wx closes the pop-up; the test only checks that the cancel toast was
        // not shown.
        click(latestPopup().getContentView().findViewById(R.id.iv_share_wx));
        Waits.settle(300);
        assertFalse(latestPopup().isShowing());
        assertNotEquals("分享取消", latestToast());
    }

    @Test
    public void rulesOfTheDetail() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> author = server.newUser("phone");
        Map<String, Object> stranger = server.newUser("phone");
        Map<String, Object> mine = post(me, "mine without svip");
        Map<String, Object> theirs = post(author, "their post");
        // Seeds comments over HTTP; the second one, with type 3, is the private comment checked
        // next.
        call("v2/activity/comment/add", me, "targetId", id(theirs), "content", "my own remark", "type", 1, "fileName", "");
        call("v2/activity/comment/add", me, "targetId", id(theirs), "content", "only for the author", "type", 3, "fileName", "");

        // a private comment is seen by its writer and the post's author only
        assertTrue(call("v2_1/activity/info", author, "id", id(theirs)).toString().contains("only for the author"));
        // The same post, read by a third user, must not include the private comment.
        assertFalse(call("v2_1/activity/info", stranger, "id", id(theirs)).toString().contains("only for the author"));

        // tapping one's own comment offers no reply; an empty reply cannot be sent
        NewSomethingDetailActivity detail = openFromFeed("their post");
        RecyclerView rv = detail.findViewById(R.id.rl_container);
        // The writer sees the private comment with its private label.
        assertTrue(shown(rv).contains("私密回复"));
        click(comment(rv, "my own remark").findViewById(R.id.ll_comment));
        // Tapping one's own comment opens no dialog.
        assertEquals(null, latestDialog());
        click(detail, R.id.tv_comment);
        // The send button stays disabled while the reply box is empty.
        assertFalse(latestDialog().findViewById(R.id.tv_send).isEnabled());
        latestDialog().dismiss();

        // without SVIP, asking to put one's post on top shows the SVIP pop-up and sends nothing
        detail.finish();
        click(row(feedList, "mine without svip"));
        NewSomethingDetailActivity own = next(main, NewSomethingDetailActivity.class);
        Waits.until(() -> shown(own.findViewById(R.id.rl_container)).contains("mine without svip"));
        click(own, R.id.tv_recommend);
        assertTrue(latestPopup() instanceof PaySvipPopWindow);
        assertTrue(latestPopup().isShowing());
        // No request was sent, since the post's recommend value is still 0.
        assertEquals(0, mine.get("recommend"));
        // one's own post offers sharing but no report
        click(own, R.id.iv_share);
        assertTrue(latestPopup() instanceof ReportView);
        // fl_report is hidden for one's own post, while sharing stays offered.
        assertEquals(View.GONE, latestPopup().getContentView().findViewById(R.id.fl_report).getVisibility());
    }

    @Test
    public void aVisitorReadsButCannotComment() {
        signIn("visitor");
        post(server.newUser("phone"), "open to all");
        NewSomethingDetailActivity detail = openFromFeed("open to all");

        // For a visitor, tapping comment starts the login screen, opens no dialog and stores no
        // comment.
        click(detail, R.id.tv_comment);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, latestDialog());
        assertTrue(server.table("comments").isEmpty());
    }

}
