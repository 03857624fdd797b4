/*
 * Robolectric tests of SearchActivity. seed writes people, schools, posts and groups straight into
 * the test server's tables. search and tab drive the screen. list finds a tab's RecyclerView among
 * the child fragments of the search_fragment host. rows and row read and find rows among the
 * list's laid-out children. Because only laid-out children are visible to these helpers, seed
 * first sets a very tall screen so that each page fits on it. The tests cover hot posts ordered by
 * points, per-tab keyword matches, opening a result, joining a group, paging, and the visitor's
 * sign-in redirect.
 */
package com.soldato.myapplication.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.home.SearchActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.fragments.search.ContentFragment;
import com.soldato.myapplication.fragments.search.GroupFragment;
import com.soldato.myapplication.fragments.search.SchoolFragment;
import com.soldato.myapplication.fragments.search.SynthesizeFragment;
import com.soldato.myapplication.fragments.search.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.FeedRoutes;

/** Search with its tabs (all, users, content, groups, school), hot posts, opening a result, joining a group. */
public class SearchJobTest extends AppTestBase {

    /**
     * me is the signed-in user's record. screen is set by each test after launch, and the screen
     * helpers below read it.
     */
    private Map<String, Object> me;
    private SearchActivity screen;

    private void seed(String regFrom) {
        // A tall screen, so that every row of a page is laid out.
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp");
        me = signIn(regFrom);
        Map<String, Object> lakeisha = person("Lakeisha", 1, null);
        person("Blake", 0, null);
        person("Tom", 0, "Lakeside University");
        person("Ann", 1, "Hill College");
        post(lakeisha, "Walk by the lake", 2);
        post(lakeisha, "Exam tips", 9);
        post(lakeisha, "Lake photos", 5);
        // Of the two groups, only "Lake swimmers" contains "lake".
        group("Lake swimmers");
        group("Chess club");
    }

    @Test
    public void hotPostsFirstThenEveryTabShowsWhatMatchesTheKeyword() {
        seed("phone");
        screen = launch(SearchActivity.class);
        Waits.until(() -> rows(SynthesizeFragment.class, R.id.tv_content).size() == 3);
        assertEquals(Arrays.asList("Exam tips", "Lake photos", "Walk by the lake"), rows(SynthesizeFragment.class, R.id.tv_content));

        search("lake");
        // "lake" matches "Walk by the lake" and "Lake photos" regardless of case, but not "Exam
        // tips". On the nickname column it matches the two nicknames that contain "lake", followed
        // by the "more" entry.
        Waits.until(() -> rows(SynthesizeFragment.class, R.id.tv_content).size() == 2);
        assertEquals(Arrays.asList("Lakeisha", "Blake", "更多"), rows(SynthesizeFragment.class, R.id.tv_nickname));
        assertEquals(Arrays.asList("Lake photos", "Walk by the lake"), rows(SynthesizeFragment.class, R.id.tv_content));

        tab("用户");
        Waits.until(() -> rows(UserFragment.class, R.id.tv_nickname).size() == 2);
        assertEquals(Arrays.asList("Lakeisha", "Blake"), rows(UserFragment.class, R.id.tv_nickname));
        assertEquals(Arrays.asList("关注", "关注"), rows(UserFragment.class, R.id.tv_follow));
        tab("内容");
        Waits.until(() -> rows(ContentFragment.class, R.id.tv_content).size() == 2);
        tab("群组");
        Waits.until(() -> rows(GroupFragment.class, R.id.tv_nickname).size() == 1);
        assertEquals(Arrays.asList("Lake swimmers"), rows(GroupFragment.class, R.id.tv_nickname));
        // The school tab matches on school name, so only the person at "Lakeside University" is
        // shown; "Hill College" does not match.
        tab("学校");
        Waits.until(() -> rows(SchoolFragment.class, R.id.tv_nickname).size() == 1);
        assertEquals(Arrays.asList("Tom"), rows(SchoolFragment.class, R.id.tv_nickname));
        assertEquals(Arrays.asList("Lakeside University"), rows(SchoolFragment.class, R.id.tv_school));
    }

    @Test
    public void openingAResultOpensThePostOrThePerson() {
        seed("phone");
        screen = launch(SearchActivity.class);
        search("lake");
        Waits.until(() -> rows(SynthesizeFragment.class, R.id.tv_content).size() == 2);

        // Clicking a post row starts the detail screen with the post's server id in the "id"
        // extra.
        click(row(SynthesizeFragment.class, R.id.tv_content, "Walk by the lake"));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewSomethingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(postId("Walk by the lake"), detail.getIntExtra("id", 0));

        // Clicking a user row starts SelfCenterActivity with that user's id in the "id" extra.
        click(row(SynthesizeFragment.class, R.id.tv_nickname, "Lakeisha"));
        Intent person = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelfCenterActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(userId("Lakeisha"), person.getIntExtra("id", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joiningAGroupFromTheResults() {
        seed("phone");
        screen = launch(SearchActivity.class);
        search("lake");
        tab("群组");
        Waits.until(() -> rows(GroupFragment.class, R.id.tv_join).size() == 1);
        assertEquals("加入", rows(GroupFragment.class, R.id.tv_join).get(0));

        // For tv_join, row returns the button itself, so this tap hits join rather than the row.
        click(row(GroupFragment.class, R.id.tv_join, "加入"));
        Waits.until(() -> rows(GroupFragment.class, R.id.tv_join).get(0).equals("已加入"));
        // group finds the existing record by name, so this is the seeded group; joining has made
        // the signed-in user its first member.
        Map<String, Object> group = group("Lake swimmers");
        assertEquals(me.get("userId"), ((List<Map<String, Object>>) group.get("members")).get(0).get("userId"));
        // Joining also starts a chat intent whose data carries the scheme and the group id as
        // targetId.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals(String.valueOf(group.get("id")), chat.getData().getQueryParameter("targetId"));

        // Searching again shows the group as joined, from the server's record.
        search("swim");
        Waits.until(() -> rows(GroupFragment.class, R.id.tv_join).equals(Arrays.asList("已加入")));
    }

    @Test
    public void emptyKeywordPagingMoreEntryAndClearing() {
        seed("phone");
        // This adds twelve zero-point posts, "Lake day 0" through "Lake day 11". With no keyword,
        // the all tab's adapter holds the first page of ten.
        for (int i = 0; i < 12; i++) {
            post(me, "Lake day " + i, 0);
        }
        screen = launch(SearchActivity.class);
        Waits.until(() -> adapterSize(SynthesizeFragment.class) == 10);

        // A whitespace-only keyword shows a toast and leaves the list at ten.
        search("  ");
        assertEquals("请输入内容", latestToast());
        assertEquals(10, adapterSize(SynthesizeFragment.class));

        search("lake day");
        Waits.until(() -> rows(SynthesizeFragment.class, R.id.tv_content).contains("Lake day 11"));
        tab("内容");
        // Shown after a search, the tab asks for its first page twice (its visibility and the pending
        // term), which can race with load-more; searching again while it shows asks once.
        Waits.settle(500);
        search("lake day");
        // Pages hold ten; the end of the list shows on this tall screen, so the next page loads, then
        // the empty one ends paging.
        Waits.until(() -> adapterSize(ContentFragment.class) == 12);
        // After a further 300 ms the count is still 12, which shows that no page was appended
        // twice.
        Waits.settle(300);
        assertEquals(12, adapterSize(ContentFragment.class));

        // Tapping "more" on the all tab goes to the user tab.
        tab("综合");
        search("lake");
        // The "more" entry follows the matched users. Tapping it moves the ViewPager to item 1,
        // the user tab.
        Waits.until(() -> rows(SynthesizeFragment.class, R.id.tv_nickname).contains("更多"));
        click(row(SynthesizeFragment.class, R.id.tv_nickname, "更多"));
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_something_new)).getCurrentItem());

        // Clearing the box brings the hot posts back to the all tab.
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        tab("综合");
        // With the box empty, the all tab shows hot posts again. "Exam tips" (9 points) comes
        // first, ahead of the zero-point "Lake day" posts.
        Waits.until(() -> rows(SynthesizeFragment.class, R.id.tv_content).indexOf("Exam tips") == 0);
    }

    @Test
    public void aVisitorSeesPeopleButTappingOneAsksToSignIn() {
        seed("visitor");
        screen = launch(SearchActivity.class);
        tab("用户");
        // With no keyword the user tab lists the people signed up.
        Waits.until(() -> rows(UserFragment.class, R.id.tv_nickname).size() == 4);
        click(row(UserFragment.class, R.id.tv_nickname, "Blake"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the login screen was started; the person's page was not opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // --- test data on the server, as the owning areas store it ---

    private Map<String, Object> person(String nickname, int sex, String school) {
        // newUser returns the user's record, and the nickname, sex and any school are written into
        // it. A school gets its own id from nextId, is stored in "schools" under the key "sname",
        // and is linked through "schoolId".
        Map<String, Object> u = server.newUser("phone");
        u.put("nickname", nickname);
        u.put("sex", sex);
        if (school != null) {
            int id = server.nextId();
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", id);
            s.put("sname", school);
            server.table("schools").put(id, s);
            u.put("schoolId", id);
        }
        return u;
    }

    @SuppressWarnings("unchecked")
    private void post(Map<String, Object> author, String title, int points) {
        ((Map<String, Object>) FeedRoutes.newPost(server, author, 3, title).get("dataDto")).put("pointNum", points);
    }

    /**
     * Finds a group by name, or creates one. A new group gets the next id, an empty description
     * and an empty members list. A second call with the same name returns the first record.
     */
    private Map<String, Object> group(String name) {
        for (Map<String, Object> g : server.table("groups").values()) {
            if (name.equals(g.get("name"))) return g;
        }
        int id = server.nextId();
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name);
        g.put("describe", "");
        g.put("members", new ArrayList<>());
        server.table("groups").put(id, g);
        return g;
    }

    @SuppressWarnings("unchecked")
    private int postId(String title) {
        for (Map<String, Object> p : server.table("posts").values()) {
            Map<String, Object> d = (Map<String, Object>) p.get("dataDto");
            // postId returns the id of the first post whose dataDto title matches, or -1 if none
            // does.
            if (title.equals(d.get("title"))) return (Integer) d.get("id");
        }
        return -1;
    }

    private int userId(String nickname) {
        // userId returns the first user with a matching nickname, or -1 if none has it.
        for (Map<String, Object> u : server.users.values()) {
            if (nickname.equals(u.get("nickname"))) return (Integer) u.get("userId");
        }
        return -1;
    }

    // --- the screen ---

    private void search(String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        // Firing IME_ACTION_SEARCH runs the search as the keyboard's search key would. The 100 ms
        // settle lets the query start before the caller checks anything.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.settle(100);
    }

    private void tab(String title) {
        // clickText looks for the tab titled with the given text inside the tab_search view and
        // clicks it.
        clickText(screen.findViewById(R.id.tab_search), title);
        Waits.settle(100);
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        // The tab fragments are children of the fragment at search_fragment. If no tab of the
        // given type exists, an AssertionError is thrown.
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.rv_synthesize);
        }
        throw new AssertionError("no tab " + type);
    }

    private int adapterSize(Class<? extends Fragment> type) {
        // Counts the adapter's data, which includes items whose rows are not laid out.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(type).getAdapter()).getData().size();
    }

    /** The texts of one view in each row shown, top to bottom. */
    private List<String> rows(Class<? extends Fragment> type, int id) {
        RecyclerView list = list(type);
        List<String> out = new ArrayList<>();
        // Only attached children are read, in display order. Views that are not VISIBLE are
        // skipped, so hidden labels are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private View row(Class<? extends Fragment> type, int id, String text) {
        RecyclerView list = list(type);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                // Any id other than tv_join returns the whole row, so a click lands on the row's
                // own handler.
                return v.getId() == R.id.tv_join ? v : list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

}
