/*
 * Tests the main screen's short-video tab against a test server whose "posts" table is filled
 * before the app signs in. Each test stores posts with videoPost, signs in, and calls openTab.
 * openTab waits until the tab's ShortVideoAdapter holds the expected number of rows, then lays the
 * list out so that row 0 has a view holder for firstText to read. One test checks the order of the
 * rows and leaves out a record that has no video; the other deletes a post through its row and
 * checks both the server and the adapter.
 */
package com.soldato.myapplication.video;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.adapters.ShortVideoAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.global.Constants;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The short-video tab, from the feed's "posts" records. */
public class ShortVideoTest extends VideoTestBase {

    @Test
    public void theTabListsVideoPostsNewestFirst() {
        Map<String, Object> author = server.newUser("phone");
        videoPost(author, "第一条");
        videoPost(author, "第二条");
        // This third record has the same type, no "video" entry and dataDto id 0. openTab(2) waits
        // for exactly two rows, so the test expects this record to stay off the tab.
        server.table("posts").put(server.nextId(), new LinkedHashMap<>(Map.of("type", 1, "dataDto", Map.of("id", 0, "userId", author.get("userId")))));
        signIn("phone");
        RecyclerView rv = openTab(2);
        // "第二条" was stored after "第一条", so newest first puts it at position 0.
        assertEquals("第二条", firstText(rv));
    }

    @Test
    public void deletingMyVideoTakesItOutOfTheList() {
        Map<String, Object> me = signIn("phone");
        videoPost(me, "第一条");
        int second = videoPost(me, "第二条");
        RecyclerView rv = openTab(2);
        // Row 0 holds the newer post, whose id is in second; its delete button opens a dialog that
        // the next line confirms.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(() -> !server.table("posts").containsKey(second));
        // The list is fetched once, before the wait, so the wait below passes only if the adapter
        // shrinks this same list object.
        List<ListBean> data = ((ShortVideoAdapter) rv.getAdapter()).getData();
        Waits.until(() -> data.size() == 1);
        // Lays the list out again after the removal so that position 0 gets a view holder for the
        // remaining post.
        layout(rv);
        assertEquals("第一条", firstText(rv));
    }

    private RecyclerView openTab(int listed) {
        MainActivity main = startMain();
        click(main, R.id.tv_tab_short_video);
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + Constants.INDEX_SHORT_VIDEO)
                .getView().findViewById(R.id.rv_video);
        // Waits for an exact count; any other number of rows keeps the wait going.
        Waits.until(() -> rv.getAdapter() != null && ((ShortVideoAdapter) rv.getAdapter()).getData().size() == listed);
        layout(rv);
        return rv;
    }

    /**
     * Needs layout(rv) beforehand, or findViewHolderForAdapterPosition gives null and this line
     * throws.
     */
    private static String firstText(RecyclerView rv) {
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString();
    }
}
