/*
 * Opens SelfCenterActivity for a user id and checks what a visitor sees and can do there: the
 * header and post list, hearts, chat, blocking, following, changing one's own pictures, and which
 * icons a video row shows. profile waits until either the content container or the blocked layout
 * is visible, so the same helper serves reachable and blocked pages. header reaches into the
 * adapter's header view, where the counters and signature live. Results are checked against the
 * test server's tables and user maps as well as the views.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.leftMenu.EditPersonalDataActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.SelfCenterAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Someone's profile page: visiting, hearts (心动), chat, blocked pages. */
public class ProfileJobTest extends SelfTestBase {

    /**
     * Static so VisitorsAndHeartsJobTest can open profiles the same way.
     */
    static ActivityController<SelfCenterActivity> profile(android.content.Context app, Object userId) {
        // The extra is an int, so the Object id is unboxed by the cast and must be an Integer, or
        // the cast throws ClassCastException.
        Intent intent = new Intent(app, SelfCenterActivity.class).putExtra("id", (int) userId);
        // screen() records the controller so the @After step unregisters the page from EventBus.
        ActivityController<SelfCenterActivity> c = screen(intent, SelfCenterActivity.class);
        // Exactly one of the two layouts becomes visible, depending on whether the viewer is
        // blocked; waiting on either covers both cases.
        Waits.until(() -> c.get().findViewById(R.id.rl_self_container).getVisibility() == View.VISIBLE
                || c.get().findViewById(R.id.ll_black).getVisibility() == View.VISIBLE);
        return c;
    }

    static View header(SelfCenterActivity page) {
        RecyclerView rv = page.findViewById(R.id.rv_self_center);
        // Header views are looked up in the adapter's header layout, not in the activity, because
        // they sit in the list's header.
        return ((SelfCenterAdapter) rv.getAdapter()).getHeaderLayout();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void visitingAProfileCountsTheVisitAndSendsTheHeartsGiven() throws Exception {
        signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        other.put("nickname", "小明");
        other.put("signature", "你好呀");
        // The other user posts one entry so the page's list has a known first item.
        postAs(other, "v4/activity/share/add", "title", "第一条新鲜事", "filetype", "1", "files", "", "visibleType", "1");
        ActivityController<SelfCenterActivity> c = profile(app, other.get("userId"));
        View header = header(c.get());
        assertEquals("小明", text(c.get().getWindow().getDecorView(), R.id.tv_title));
        assertEquals("你好呀", text(header, R.id.tv_self_center_head_sign));
        // The count is 1 because opening the page recorded this visit.
        assertEquals("1", text(header, R.id.tv_self_center_lately_visitor_num));
        // The bottom bar with chat and follow shows on someone else's page.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.ll_self_center_bottom).getVisibility());
        List<ListBean> posts = ((SelfCenterAdapter) ((RecyclerView) c.get().findViewById(R.id.rv_self_center)).getAdapter()).getData();
        assertEquals(1, posts.size());
        assertEquals("第一条新鲜事", posts.get(0).getDataDto().getTitle());

        // Three taps raise the local counter to 3 before anything reaches the server.
        for (int i = 0; i < 3; i++) click(header.findViewById(R.id.rl_self_center_heart));
        assertEquals("3", text(header, R.id.tv_self_center_heart_num));
        // Hearts are sent when the page closes, so the page is destroyed and the test then waits
        // for the hearts table.
        c.pause().stop().destroy();
        Waits.until(() -> server.table("hearts").size() == 1);
        // The three taps arrive as one record whose num is 3, not as three records.
        assertEquals(3, server.table("hearts").values().iterator().next().get("num"));

        // The next visit starts from what was given today.
        ActivityController<SelfCenterActivity> again = profile(app, other.get("userId"));
        // The reopened page starts from the 3 already given today, and the visitor count has risen
        // to 2 with the second visit.
        assertEquals("3", text(header(again.get()), R.id.tv_self_center_heart_num));
        assertEquals("2", text(header(again.get()), R.id.tv_self_center_lately_visitor_num));
    }

    @Test
    public void tenHeartsADayAtMost() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        // Ten hearts are given through the API first, so the next tap on the page is the eleventh.
        postAs(me, "v2/ucenter/point", "userId", String.valueOf(other.get("userId")), "num", "10");
        View header = header(profile(app, other.get("userId")).get());

        click(header.findViewById(R.id.rl_self_center_heart));
        // The eleventh tap is refused with the daily-limit toast, and the counter stays at 10.
        assertEquals("每天最多给ta点10个赞哦", latestToast());
        assertEquals("10", text(header, R.id.tv_self_center_heart_num));
        // The server refuses a further heart as well, answering success false.
        assertTrue(postAs(me, "v2/ucenter/point", "userId", String.valueOf(other.get("userId")), "num", "1").contains("\"success\":false"));
    }

    @Test
    public void chatOpensAConversationWithTheUser() {
        signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        SelfCenterActivity page = profile(app, other.get("userId")).get();
        click(page, R.id.rl_self_center_bottom_chat);
        // The chat screen starts asynchronously, so the test waits until a started intent is
        // queued.
        Waits.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The conversation intent's data carries the other user's id.
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().contains(String.valueOf(other.get("userId"))));
    }

    @Test
    public void aBlockedVisitorSeesTheBlockedPage() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        // The other user blocks the signed-in user before the page opens.
        postAs(other, "v2/userblack/pullblack", "userId", String.valueOf(me.get("userId")));
        SelfCenterActivity page = profile(app, other.get("userId")).get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_black).getVisibility());
        assertEquals("对方已将你拉黑", latestToast());
        // A blocked visitor leaves no visit record on the server.
        assertTrue(server.table("visits").isEmpty());
    }

    @Test
    public void ownAvatarAndBackgroundAreChanged() throws Exception {
        Map<String, Object> me = signIn("phone");
        SelfCenterActivity page = profile(app, me.get("userId")).get();
        View header = header(page);

        // On one's own page, tapping the avatar opens the picker that pick() answers with one new
        // picture.
        click(header.findViewById(R.id.iv_self_center_head_avatar));
        pick(page, 1);
        Waits.until(() -> !SharedPrefUtil.getString(app, "key_avatar", "").isEmpty());
        // The stored avatar URL matches the one on the server's user record, and the next line
        // checks the server serves bytes there.
        assertEquals(me.get("avatar"), SharedPrefUtil.getString(app, "key_avatar", ""));
        assertTrue(get((String) me.get("avatar")).length > 0);

        // The background follows the same path as the avatar, with its own preference key and user
        // field.
        click(header.findViewById(R.id.iv_self_center_head_bg));
        pick(page, 1);
        Waits.until(() -> !SharedPrefUtil.getString(app, "key_background", "").isEmpty());
        assertEquals(me.get("background"), SharedPrefUtil.getString(app, "key_background", ""));
        assertTrue(get((String) me.get("background")).length > 0);
    }

    @Test
    public void followedFromTheProfileAndUnfollowedFromTheDetails() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        SelfCenterActivity page = profile(app, other.get("userId")).get();
        // An unfollowed user's bottom button reads the follow label.
        assertEquals("关注", text(page.getWindow().getDecorView(), R.id.tv_self_center_bottom_focus));

        click(page, R.id.rl_self_center_bottom_focus);
        Waits.until(() -> "已关注".equals(text(page.getWindow().getDecorView(), R.id.tv_self_center_bottom_focus)));
        // Following adds one follows row, raises the other user's fansNum to 1 and stores the
        // signed-in user's follow count of 1 in preferences.
        assertEquals(1, server.table("follows").size());
        assertEquals(1, other.get("fansNum"));
        assertEquals(1, SharedPrefUtil.getInt(app, "key_follow_count", 0));

        // Opens the personal-details screen from this profile page, where the button now reads
        // unfollow.
        EditPersonalDataActivity details = EditProfileJobTest.edit(page);
        assertEquals("取消关注", text(details.getWindow().getDecorView(), R.id.tv_follow));
        click(details, R.id.ll_follow);
        // Unfollowing from the details screen removes the server row, and the profile page
        // underneath returns to the follow label without being reopened.
        Waits.until(() -> server.table("follows").isEmpty());
        Waits.until(() -> View.VISIBLE == page.findViewById(R.id.rl_self_center_bottom_focus).getVisibility()
                && "关注".equals(text(page.getWindow().getDecorView(), R.id.tv_self_center_bottom_focus)));
        assertEquals(0, other.get("fansNum"));
    }

    @Test
    public void anotherStudentsVideoShowsNoDeleteOrPermissionIcon() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        // Both users post the same video URL, so only ownership differs between the two rows.
        String video = server.base() + "files?id=1";
        postAs(other, "v4/activity/share/add", "title", "他的视频", "filetype", "3", "files", video, "visibleType", "1");
        postAs(me, "v4/activity/share/add", "title", "我的视频", "filetype", "3", "files", video, "visibleType", "1");

        RecyclerView theirs = profile(app, other.get("userId")).get().findViewById(R.id.rv_self_center);
        // The first post row sits right after the header rows, so its adapter position equals the
        // header count.
        View row = row(theirs, ((SelfCenterAdapter) theirs.getAdapter()).getHeaderLayoutCount());
        // On another user's video the delete and permission icons are hidden; on one's own,
        // checked below, both show.
        assertEquals(View.GONE, row.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_normal_permission).getVisibility());

        RecyclerView mine = profile(app, me.get("userId")).get().findViewById(R.id.rv_self_center);
        View own = row(mine, ((SelfCenterAdapter) mine.getAdapter()).getHeaderLayoutCount());
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_normal_permission).getVisibility());
    }
}
