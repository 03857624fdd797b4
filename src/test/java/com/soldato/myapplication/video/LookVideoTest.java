/*
 * Opens LookVideoActivity by tapping a video's comment button on the short-video tab, then checks
 * its vertical video list, the author page beside it, the comment sheet, the share sheet with
 * saving, and what a visitor may do. openFromTab keeps one MainActivity per test in main, so a
 * second call reuses the tab already open. swipeUp, shareItem, sheet and send turn gestures and
 * dialog steps into calls that wait for their effects. Results are read from the adapters and from
 * the server's tables: videoViews, videoSeen, follows, comments and videoShares.
 */
package com.soldato.myapplication.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.video.LookVideoActivity;
import com.soldato.myapplication.adapters.LookVideoAdapter;
import com.soldato.myapplication.global.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The full-screen videos opened from the short-video tab: swiping, the author's page, comments, share and save. */
public class LookVideoTest extends VideoTestBase {

    /**
     * Null at the start of each test, since JUnit makes a new instance per test method.
     */
    private MainActivity main;

    /** Opens the short-video tab and taps the comment button of the video at this position. */
    private LookVideoActivity openFromTab(int position, int listed) {
        // Only the first call starts the app and switches to the short-video tab.
        if (main == null) {
            main = startMain();
            click(main, R.id.tv_tab_short_video);
        }
        // The tab fragment's tag is built from the short-video tab index.
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + Constants.INDEX_SHORT_VIDEO)
                .getView().findViewById(R.id.rv_video);
        // listed is how many videos the caller needs loaded before tapping; position must be below
        // it.
        Waits.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= listed);
        // Scrolling and settling 200 ms let the holder at position be laid out;
        // findViewHolderForAdapterPosition returns null otherwise.
        rv.scrollToPosition(position);
        Waits.settle(200);
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_comment));
        return opened(LookVideoActivity.class);
    }

    private static List<Integer> ids(RecyclerView rv) {
        // Video ids in adapter order, for order comparisons.
        return ((LookVideoAdapter) rv.getAdapter()).getData().stream().map(b -> b.getDataDto().getId()).collect(Collectors.toList());
    }

    @Test
    public void swipingRecordsViewsAndSeenVideosStayOutOfTheNextList() {
        Map<String, Object> author = server.newUser("phone");
        int a = videoPost(author, "A");
        int b = videoPost(author, "B");
        int c = videoPost(author, "C");
        Map<String, Object> me = signIn("phone");
        // Opening from position 1 of three makes the tapped video b the first entry.
        LookVideoActivity look = openFromTab(1, 3);
        RecyclerView rv = look.findViewById(R.id.rv_video);
        Waits.until(() -> ids(rv).size() >= 3);
        // The list opens at the tapped video: b, then c, then a.
        assertEquals(Arrays.asList(b, c, a), ids(rv));
        // One swipe moves from b to c.
        swipeUp(rv);
        Waits.until(() -> server.table("videoViews").size() == 2);
        // Both b and c got a view record, in the order watched.
        assertEquals(Arrays.asList(b, c), server.table("videoViews").values().stream().map(v -> v.get("activityId")).collect(Collectors.toList()));
        // Destroying the screen sends the seen list, so the test waits for the videoSeen row
        // afterwards.
        lastOpened.pause().stop().destroy();
        Waits.until(() -> server.table("videoSeen").get(me.get("userId")) != null);
        // Only c is stored as seen for this user.
        assertEquals(Arrays.asList(c), server.table("videoSeen").get(me.get("userId")).get("ids"));

        LookVideoActivity again = openFromTab(2, 3);
        RecyclerView rv2 = again.findViewById(R.id.rv_video);
        Waits.until(() -> ids(rv2).size() >= 2);
        // Opening again lists a then b; c, stored as seen, is left out.
        assertEquals(Arrays.asList(a, b), ids(rv2));
    }

    @Test
    public void theAuthorsPageBesideTheVideoFollowsThemAndOpensTheirVideos() {
        Map<String, Object> author = server.newUser("phone");
        int a = videoPost(author, "A");
        int b = videoPost(author, "B");
        Map<String, Object> me = signIn("phone");
        LookVideoActivity look = openFromTab(1, 2);
        RecyclerView rv = look.findViewById(R.id.rv_video);
        Waits.until(() -> ids(rv).size() >= 2);
        // Page 1 of the view pager is the author page beside the video.
        look.viewpager.setCurrentItem(1);
        Waits.until(() -> author.get("nickname").equals(((TextView) look.findViewById(R.id.tv_title)).getText().toString()));
        click(look, R.id.rl_self_center_bottom_focus);
        Waits.until(() -> "已关注".equals(((TextView) look.findViewById(R.id.tv_self_center_bottom_focus)).getText().toString()));
        // The follow row belongs to the signed-in user.
        assertEquals(me.get("userId"), server.table("follows").values().iterator().next().get("userId"));
        click(look, R.id.iv_toolbar_back);
        // Back on the author page returns the pager to the video page.
        assertEquals(0, look.viewpager.getCurrentItem());
        layout(rv);
        // After following, the video row's attention icon is hidden.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_attention).getVisibility());

        look.viewpager.setCurrentItem(1);
        RecyclerView posts = look.findViewById(R.id.rv_self_center);
        layout(posts);
        View older = null;
        // Searches from the last child backwards for the first row holding a video, which is the
        // older post.
        for (int i = posts.getChildCount() - 1; i >= 0 && older == null; i--) older = posts.getChildAt(i).findViewById(R.id.fl_video);
        click(older);
        RecyclerView theirs = opened(LookVideoActivity.class).findViewById(R.id.rv_video);
        // Opening the older post lists the author's videos starting from it: b, then a.
        assertEquals(Arrays.asList(b, a), ids(theirs));
    }

    @Test
    public void commentsAndRepliesAreAddedAndDeletedOnTheVideo() throws Exception {
        Map<String, Object> author = server.newUser("phone");
        Map<String, Object> other = server.newUser("phone");
        int v = videoPost(author, "V");
        // One existing comment from another user makes the sheet start at one comment.
        postAs(other, "v2/activity/comment/add", "targetId", "" + v, "content", "好看", "type", "1", "fileName", "");
        signIn("phone");
        openFromTab(0, 1);
        Dialog sheet = sheet();
        assertEquals("1条评论", text(sheet, R.id.tv_comment_num));

        click(sheet.findViewById(R.id.tv_comment));
        send("我也来一条");
        RecyclerView comments = sheet.findViewById(R.id.rv_comment);
        layout(comments);
        // Tapping a comment row replies to its author.
        click(comments.findViewHolderForAdapterPosition(0).itemView);
        send("回复你");
        assertEquals("3条评论", text(sheet, R.id.tv_comment_num));
        List<Map<String, Object>> stored = new ArrayList<>(server.table("comments").values());
        assertEquals(Arrays.asList("好看", "我也来一条", "回复你"), stored.stream().map(c -> c.get("content")).collect(Collectors.toList()));
        // The reply went to the first row's author, the other user.
        assertEquals(other.get("userId"), stored.get(2).get("toUserId"));

        layout(comments);
        // Row 1 is the signed-in user's own comment; the popup's second entry deletes it.
        longClick(comments.findViewHolderForAdapterPosition(1).itemView);
        click(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1));
        Waits.until(() -> "删除成功".equals(latestToast()));
        // The count drops to 2, and the remaining comments are the first one and the reply.
        assertEquals("2条评论", text(sheet, R.id.tv_comment_num));
        assertEquals(Arrays.asList("好看", "回复你"), server.table("comments").values().stream().map(c -> c.get("content")).collect(Collectors.toList()));
    }

    @Test
    public void sharingGoesToTheShareSdkAndSavingDownloadsTheVideoOnce() throws Exception {
        Map<String, Object> author = server.newUser("phone");
        videoPost(author, "V");
        signIn("phone");
        RecyclerView rv = openFromTab(0, 1).findViewById(R.id.rv_video);
        Waits.until(() -> ids(rv).size() >= 1);
        // Share entry 2 must not end in the cancelled toast, and it leaves no videoShares row.
        shareItem(rv, 2);
        Waits.settle(300);
        assertNotEquals("分享取消", latestToast());
        assertTrue(server.table("videoShares").isEmpty());

        // Storage permissions are granted so the save entry can write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shareItem(rv, 5);
        Waits.until(() -> "已保存".equals(latestToast()));
        String url = ((LookVideoAdapter) rv.getAdapter()).getData().get(0).getVideo().getSourceUrl();
        // The file is saved in DCIM/Camera under the last path segment of the source URL.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + url.substring(url.lastIndexOf('/') + 1));
        // The saved bytes are the body the server serves for this video.
        assertEquals("video V", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // A second save finds the file and shows the already-exists toast.
        shareItem(rv, 5);
        Waits.until(() -> "视频已存在".equals(latestToast()));
    }

    @Test
    public void moreVideosLoadNearTheEndWithoutRepeatsAndBlankCommentsAreNotSent() {
        Map<String, Object> author = server.newUser("phone");
        for (int i = 0; i < 12; i++) videoPost(author, "V" + i);
        signIn("phone");
        LookVideoActivity look = openFromTab(0, 10);
        RecyclerView rv = look.findViewById(R.id.rv_video);
        // The first page holds 10 of the 12 videos.
        Waits.until(() -> ids(rv).size() == 10);
        // Four swipes bring the view near the end of the list, which loads the last 2.
        for (int i = 0; i < 4; i++) swipeUp(rv);
        Waits.until(() -> ids(rv).size() == 12);
        // All 12 ids are distinct, so the second page repeated none.
        assertEquals(12, ids(rv).stream().distinct().count());

        Dialog sheet = sheet();
        click(sheet.findViewById(R.id.tv_comment));
        ((EditText) latestDialog().findViewById(R.id.et_home_reply_dialog)).setText("   ");
        // Whitespace-only text leaves the send button disabled, so no comment row is created.
        assertFalse(latestDialog().findViewById(R.id.tv_send).isEnabled());
        assertTrue(server.table("comments").isEmpty());
    }

    @Test
    public void aVisitorWatchesButCannotComment() {
        videoPost(server.newUser("phone"), "V");
        signIn("visitor");
        openFromTab(0, 1);
        Dialog sheet = sheet();
        // The dialog showing before the tap; a visitor's tap on comment opens no new one.
        Dialog shown = latestDialog();
        click(sheet.findViewById(R.id.tv_comment));
        assertEquals(shown, latestDialog());
    }

    /** The user's finger drags the list up by one page, holds still and lets go. */
    private static void swipeUp(RecyclerView rv) {
        // Drags along the vertical centre line.
        int x = rv.getWidth() / 2;
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        // Starting slop plus one pixel below the bottom makes the first move cross the touch slop
        // and land exactly at the list's height.
        int y = rv.getHeight() + slop + 1;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - slop - 1, 0));
        for (int step = 1; step <= 20; step++) {
            // Steps 1 to 10 move up a tenth of the height each, for example 960 at step 5 when the
            // height is 1920; steps 11 to 20 stay at 0, the still hold before release.
            float to = Math.max(0, rv.getHeight() - rv.getHeight() * step / 10f);
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 + step * 50, MotionEvent.ACTION_MOVE, x, to, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x, 0, 0));
        // Lets 500 ms pass so the list settles after the release.
        later(500);
    }

    /** Taps the share button of the video on screen, then the share sheet's entry at this position. */
    private static void shareItem(RecyclerView videos, int position) {
        // Lays the list out so the holder at position 0 exists.
        layout(videos);
        click(videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share));
        RecyclerView targets = latestDialog().findViewById(R.id.rv_share_btn);
        // The share targets are a list too; scrolling binds the holder at position before it is
        // looked up.
        targets.scrollToPosition(position);
        layout(targets);
        click(targets.findViewHolderForAdapterPosition(position).itemView);
        // Any target tap closes the share sheet.
        assertFalse(latestDialog().isShowing());
    }

    /** The comment sheet opened with the video; the player's question whether to play off Wi-Fi may show above it. */
    private static Dialog sheet() {
        Waits.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BottomSheetDialog));
        // Picks the bottom sheet rather than the latest dialog, which may be the Wi-Fi question
        // shown above it.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BottomSheetDialog).findFirst().get();
    }

    /**
     * Types into the reply dialog shown last and sends; half a second after the answer arrives the
     * sheet adds the row and clears the text.
     */
    private void send(String content) {
        Dialog reply = latestDialog();
        EditText edit = reply.findViewById(R.id.et_home_reply_dialog);
        edit.setText(content);
        Waits.settle(1000); // the send button takes one tap a second
        click(reply.findViewById(R.id.tv_send));
        // Each check advances the clock 100 ms, so the half-second delay before the text clears
        // can pass.
        Waits.until(() -> {
            later(100);
            return edit.length() == 0;
        });
    }

    /**
     * Assumes the id names a TextView in the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
