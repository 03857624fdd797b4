/*
 * Drives the home feed under Robolectric against the test server. Each test seeds users and posts,
 * opens the main screen through openFeed, and then waits on the adapter's data or the list's shown
 * text before asserting. openFeed fills the fields feed, rv and adapter, and titles, chooseTab and
 * tapBanners all read those fields. So openFeed must run first, and again after a new sign-in.
 * titles reads the adapter rather than the screen, so it also counts posts whose rows are not laid
 * out.
 */
package com.soldato.myapplication.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.topicToday.TodayTopicActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.fragments.sometingNew.NewSomethingFragment;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The feed tab: its pages, banner, load-more and pull-to-refresh, the other tabs, following. */
public class FeedBrowseTest extends FeedTestBase {

    /** The game page, for a device with no imei stored, up to its user id. */
    private static final String GAME = "https://www.app-server.example/mh/game?imei=&userId=";

    /**
     * Each call to openFeed replaces these, so they always point at the screen started last.
     */
    private NewSomethingFragment feed;
    private RecyclerView rv;
    private SomethingNewAdapter adapter;

    /**
     * Reaches the feed through the base class's fragment lookup; the cast needs the list's adapter
     * to be a SomethingNewAdapter.
     */
    private void openFeed() {
        main = startMain();
        feed = feed(main);
        rv = list(feed, R.id.rv_home_container);
        adapter = (SomethingNewAdapter) rv.getAdapter();
    }

    /** Titles of the posts the list holds, the quick-publish row left out. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (ListBean bean : adapter.getData()) {
            // The quick-publish row is told apart only by a non-positive id, so any entry with id
            // 0 or below is left out of the titles.
            if (bean.getDataDto().getId() > 0) titles.add(bean.getDataDto().getTitle());
        }
        return titles;
    }

    private void chooseTab(String name) {
        // Moves time past the app's one-second guard on repeated taps, so a tab chosen right after
        // an earlier tap still registers.
        aSecondLater();
        click(main, R.id.iv_mine_topic);
        // The tab list is read from the newest pop-up, so this lookup must follow the tap that
        // opens it.
        PopupWindow pop = latestPopup();
        RecyclerView tabs = pop.getContentView().findViewById(R.id.rv_tab);
        click(row(tabs, name));
    }

    @Test
    public void freshTabPagesOnLoadMoreRefreshesAndKeepsTheBanner() {
        // Twelve posts against a first page of ten: the first load holds posts 12 down to 3, and
        // load-more adds 2 and 1, leaving post 1 at index 11.
        signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        for (int i = 1; i <= 12; i++) post(other, "post number " + i);

        openFeed();
        Waits.until(() -> shown(rv).contains("post number 12"));
        assertTrue(shown(rv).contains(String.valueOf(other.get("nickname"))));
        assertEquals(10, titles().size());
        // The first load saves the banner to shared preferences, and the test expects it to hold
        // two hot items.
        assertEquals(2, SharedPrefUtil.getBanner(app).getViewHots().size());

        // Scrolling to the last row is what starts load-more; the wait then expects 10 + 2 = 12
        // titles.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        Waits.until(() -> titles().size() == 12);
        assertEquals("post number 1", titles().get(11));

        post(other, "just published");
        // Lets 3.1 seconds pass before the refresh, the same pause PostActionsTest takes before
        // refreshing.
        Waits.settle(3100);
        feed.onRefresh();
        Waits.until(() -> titles().contains("just published"));
        assertEquals("just published", titles().get(0));
        // A refresh goes back to the first page: 13 posts now exist, yet only ten are held, with
        // the newest one first.
        assertEquals(10, titles().size());
    }

    @Test
    public void followingFromTheFeedFillsTheFollowingTabAndMySchoolShowsSchoolmates() {
        Map<String, Object> me = signIn("phone");
        // Only the user and the mate share a school name; the stranger has none, and the school
        // tab is expected to filter on this.
        me.put("schoolName", "北京大学");
        Map<String, Object> mate = server.newUser("phone");
        mate.put("schoolName", "北京大学");
        Map<String, Object> stranger = server.newUser("phone");
        post(mate, "from my school");
        post(stranger, "from a stranger");

        openFeed();
        Waits.until(() -> shown(rv).contains("from a stranger"));
        click(row(rv, "from a stranger").findViewById(R.id.ll_follow));
        // Waits for the server's follows table, because the label and the fan count are checked
        // only once the request has landed.
        Waits.until(() -> server.table("follows").size() == 1);
        assertEquals("已关注", ((TextView) row(rv, "from a stranger").findViewById(R.id.tv_follow)).getText().toString());
        assertEquals(1, ((Number) stranger.get("fansNum")).intValue());

        // Each tab reloads the list. Following shows only the followed stranger, the school tab
        // shows only the schoolmate, and the latest tab shows both, newest first.
        chooseTab("关注");
        Waits.until(() -> titles().equals(Arrays.asList("from a stranger")));
        chooseTab("本校");
        Waits.until(() -> titles().equals(Arrays.asList("from my school")));
        chooseTab("最新");
        Waits.until(() -> titles().equals(Arrays.asList("from a stranger", "from my school")));

        // A second tap on the same follow control within one second would be ignored, so time
        // moves on before the unfollow.
        aSecondLater();
        click(row(rv, "from a stranger").findViewById(R.id.ll_follow));
        Waits.until(() -> server.table("follows").isEmpty());
        chooseTab("关注");
        // With nobody followed, the list empties and the empty-state text takes its place.
        Waits.until(() -> titles().isEmpty() && shown(rv).contains("关注的人还没有发布新鲜事"));
    }

    /** Taps each page of the feed's banner; what each tap started, as "screen:viewsId" or "action:URL". */
    private List<String> tapBanners() {
        // Takes the banner's first child as its ViewPager, clicks each page in turn and pops the
        // intent that page started. Each page is therefore expected to start exactly one activity.
        ViewPager pages = (ViewPager) ((ViewGroup) rv.findViewById(R.id.banner)).getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
            Intent intent = shadowOf(main).getNextStartedActivity();
            // An explicit intent is keyed by its class and its viewsId extra (-1 when absent); an
            // implicit one by its action and URL, which is how the game page opens.
            opened.add(intent.getComponent() != null ? intent.getComponent().getClassName() + ":" + intent.getIntExtra("viewsId", -1)
                    : intent.getAction() + ":" + intent.getDataString());
        }
        return opened;
    }

    @Test
    public void bannerOpensTheTopicOrTheGamePage() {
        Map<String, Object> me = signIn("phone");
        post(server.newUser("phone"), "a post");
        openFeed();
        Waits.until(() -> shown(rv).contains("a post"));
        List<String> opened = tapBanners();
        // The topic page must open TodayTopicActivity with the id of the first entry in the
        // server's views table.
        assertTrue(opened.toString(), opened.contains(TodayTopicActivity.class.getName() + ":" + server.table("views").keySet().iterator().next()));
        assertTrue(opened.toString(), opened.contains(Intent.ACTION_VIEW + ":" + GAME + me.get("userId")));

        // Another student signs in on the same phone: the game page opens for them.
        Map<String, Object> next = signIn("phone");
        // The feed is opened again, so the fields point at the new session's screen; the game URL
        // must now end in the new user's id.
        openFeed();
        Waits.until(() -> shown(rv).contains("a post"));
        opened = tapBanners();
        assertTrue(opened.toString(), opened.contains(Intent.ACTION_VIEW + ":" + GAME + next.get("userId")));
    }

    @Test
    public void aVisitorBrowsesButFollowingOpensSignIn() {
        Map<String, Object> visitor = signIn("visitor");
        Map<String, Object> author = server.newUser("phone");
        post(author, "seen by visitors");

        openFeed();
        Waits.until(() -> shown(rv).contains("seen by visitors"));
        // As a visitor, tapping follow starts the login screen instead of sending a request, so
        // the follows table stays empty and the label keeps its unfollowed text.
        click(row(rv, "seen by visitors").findViewById(R.id.ll_follow));

        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server.table("follows").isEmpty());
        assertEquals("关注", ((TextView) row(rv, "seen by visitors").findViewById(R.id.tv_follow)).getText().toString());
        assertNotNull(visitor);
    }
}
