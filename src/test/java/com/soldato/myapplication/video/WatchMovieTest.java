package com.soldato.myapplication.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieActivity;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieListActivity;
import com.soldato.myapplication.fragments.watchMovie.WatchMovieChatFragment;

import org.junit.Test;

import java.util.Map;

/** Watching a movie together: the room list, a random room, matching into a chat, leaving. */
public class WatchMovieTest extends VideoTestBase {

    private RecyclerView roomList(WatchMovieListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_movie);
        Waits.until(() -> rv.getAdapter() != null);
        layout(rv);
        return rv;
    }

    private static String tab(WatchMovieActivity room, int tabsId) {
        return String.valueOf(((TabLayout) room.findViewById(tabsId)).getTabAt(0).getText());
    }

    @Test
    public void aRoomMatchesTwoViewersIntoAChatAndLeavingClosesIt() throws Exception {
        Map<String, Object> other = server.newUser("phone");
        postAs(other, "v1/watchMovie/createChatRoom", "roomId", "1");
        Map<String, Object> me = signIn("phone");
        startMain();
        WatchMovieListActivity list = launch(WatchMovieListActivity.class);
        RecyclerView rv = roomList(list);
        assertEquals(1 + server.table("movieRooms").size(), rv.getAdapter().getItemCount());
        assertEquals("1人期待与你相遇", ((TextView) list.findViewById(R.id.tv_number_of_people)).getText().toString());

        clickItem(rv, 1);
        WatchMovieActivity room = opened(WatchMovieActivity.class);
        Waits.until(() -> room.getBean() != null);
        click(room, R.id.iv_matching);
        later(1500);
        Waits.until(() -> !server.table("movieChats").isEmpty());
        Map<String, Object> chat = server.table("movieChats").values().iterator().next();
        assertEquals(other.get("userId") + "-" + me.get("userId"), chat.get("chrmId"));
        later(1000);
        later(1000);
        Waits.until(() -> tab(room, R.id.tabs_match_succeed).equals(other.get("nickname") + "加入聊天"));
        Waits.until(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WatchMovieChatFragment));

        room.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        click(latestDialog().findViewById(R.id.tv_yes));
        Waits.until(() -> Boolean.FALSE.equals(chat.get("open")));
        assertEquals(me.get("userId"), chat.get("leftBy"));
        Waits.until(room::isFinishing);
    }
}
