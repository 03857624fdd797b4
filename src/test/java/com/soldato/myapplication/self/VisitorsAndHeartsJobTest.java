/*
 * Covers two lists reached from the signed-in user's own screens: recent visitors, where how many
 * rows are visible depends on leaguerType, and the users who gave hearts, opened from the
 * profile's heart counter. visitors() starts a fresh main screen each time, so a leaguerType
 * change on the server's user map shows on the next call. The hearts tests check order and counts
 * against the server and a first load that fails, then succeeds after retry.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.MyHeartListActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LatelyVisitorBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MyHeartBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** My visitors (how many show depends on membership) and who gave me hearts. */
public class VisitorsAndHeartsJobTest extends SelfTestBase {

    /** Opens "recent visitors" from the mine tab; returns the rows and how many of them show. */
    private int[] visitors() {
        // A new MainActivity per call makes the visitor list load again with the current
        // membership.
        MainActivity main = startMain();
        click(MineJobTest.mineTab(main).findViewById(R.id.rl_home_self_later_visitor));
        LatelyVisitorActivity page = opened(main, LatelyVisitorActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The adapter is set only when the response arrives, so its presence marks the end of
        // loading.
        Waits.until(() -> list.getAdapter() != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int shown = 0;
        // Each row is a LatelyVisitorBean list entry whose isVisible flag is counted.
        for (Object row : adapter.getData()) {
            if (((LatelyVisitorBean.EntityBean.ListBean) row).isVisible()) shown++;
        }
        // Returns {rows, visible rows, header count}, for example {16, 8, 1} for a plain member
        // with 16 visitors.
        return new int[]{adapter.getData().size(), shown, adapter.getHeaderLayoutCount()};
    }

    @Test
    public void visitorsShowByMembership() throws Exception {
        Map<String, Object> me = signIn("phone");
        for (int i = 0; i < 16; i++) {
            // Each of 16 new users visits the signed-in user once through the API.
            postAs(server.newUser("phone"), "v4/activity/ucenter", "userId", String.valueOf(me.get("userId")));
        }
        // Without membership 8 of the 16 rows are visible and one header is added.
        assertArrayEquals(new int[]{16, 8, 1}, visitors());
        me.put("leaguerType", 2);
        // With leaguerType 2, 15 of the 16 show, still with the header.
        assertArrayEquals(new int[]{16, 15, 1}, visitors());
        me.put("leaguerType", 3);
        // With leaguerType 3 all 16 show and the header is gone.
        assertArrayEquals(new int[]{16, 16, 0}, visitors());
    }

    @Test
    public void heartsGivenToMeAreListedFromMyProfile() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> a = server.newUser("phone");
        Map<String, Object> b = server.newUser("phone");
        postAs(a, "v2/ucenter/point", "userId", String.valueOf(me.get("userId")), "num", "2");
        // Two and five hearts make the counter read 7, their sum.
        postAs(b, "v2/ucenter/point", "userId", String.valueOf(me.get("userId")), "num", "5");
        SelfCenterActivity page = ProfileJobTest.profile(app, me.get("userId")).get();
        View header = ProfileJobTest.header(page);
        assertEquals("7", ProfileJobTest.text(header, R.id.tv_self_center_heart_num));

        // On one's own page the heart row opens the list of givers instead of giving a heart.
        click(header.findViewById(R.id.rl_self_center_heart));
        MyHeartListActivity hearts = opened(page, MyHeartListActivity.class);
        RecyclerView list = hearts.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getAdapter() != null);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        // b, who gave 5, is the first row, with num 5.
        assertEquals(b.get("nickname"), ((MyHeartBean.ListBean) rows.get(0)).getNickname());
        assertEquals(5, ((MyHeartBean.ListBean) rows.get(0)).getNum());
    }

    @Test
    public void heartsThatFailToLoadShowARetryThatLoadsThem() {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> a = server.newUser("phone");
        // The first request meets a server error; the next one gets the list.
        int[] asks = new int[1];
        server.route("v2/ucenter/pointList", req -> {
            // Only the first request throws; each later one returns the list with one giver of 4
            // hearts.
            if (asks[0]++ == 0) throw new IllegalStateException("server busy");
            return AppServer.ok("list", List.of(AppServer.record("userId", a.get("userId"), "nickname", a.get("nickname"),
                    "createTime", AppServer.now(), "num", 4)));
        });
        SelfCenterActivity page = ProfileJobTest.profile(app, me.get("userId")).get();
        click(ProfileJobTest.header(page).findViewById(R.id.rl_self_center_heart));
        MyHeartListActivity hearts = opened(page, MyHeartListActivity.class);
        // The failure shows as the load-failed, tap-to-retry text inside loadLayout; the test
        // waits for it.
        Waits.until(() -> {
            ArrayList<View> shown = new ArrayList<>();
            hearts.loadLayout.findViewsWithText(shown, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });

        // Tapping the retry text sends the second request, which succeeds.
        clickText(hearts.loadLayout, "加载失败，点击重试");
        RecyclerView list = hearts.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getAdapter() != null);
        // After the retry the list, not the failure view, is shown, with a's single row.
        assertTrue(list.isShown());
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals(a.get("nickname"), ((MyHeartBean.ListBean) rows.get(0)).getNickname());
    }
}
