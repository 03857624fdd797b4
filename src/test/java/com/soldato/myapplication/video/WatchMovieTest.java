/*
 * Drives the watch-movie screens end to end against the test server's movieRooms, movieQueue,
 * movieChats and movieUploads tables. Each test signs in and starts the main activity, then
 * launches or builds the list, room and upload activities. It taps and types into them and checks
 * both the views and what the server stored. later(ms) is called where the app acts after a delay,
 * and Waits.until polls for answers that arrive later. The cases cover matching two users into a
 * chat and leaving it, matching in a random room and cancelling, a cancel that races the room
 * request, uploading and deleting a link, refusals, and visitors.
 */
package com.soldato.myapplication.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieListActivity;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieMineUploadingActivity;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieUploadingActivity;
import com.soldato.myapplication.adapters.WatchMovieAdapter;
import com.soldato.myapplication.fragments.watchMovie.WatchMovieChatFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import io.rong.imlib.RongIMClient;

/** Watching a movie together: the room list, a random room, matching into a chat, leaving. */
public class WatchMovieTest extends VideoTestBase {

    private RecyclerView roomList(WatchMovieListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_movie);
        // The adapter arrives later, so this waits for it before the list is laid out.
        Waits.until(() -> rv.getAdapter() != null);
        layout(rv);
        return rv;
    }

    private static String tab(WatchMovieActivity room, int tabsId) {
        // String.valueOf turns a null tab text into "null" instead of throwing, so the waits that
        // call this keep polling.
        return String.valueOf(((TabLayout) room.findViewById(tabsId)).getTabAt(0).getText());
    }

    @Test
    public void aRoomMatchesTwoViewersIntoAChatAndLeavingClosesIt() throws Exception {
        Map<String, Object> other = server.newUser("phone");
        // Another user opens a chat room for room "1" first, so a partner is already waiting when
        // this user matches.
        postAs(other, "v1/watchMovie/createChatRoom", "roomId", "1");
        Map<String, Object> me = signIn("phone");
        // The room's chat is joined over the IM connection, which the app opens at a fresh start.
        StaticConstant.isRongCloudconnect = false;
        StaticConstant.isRongCloudconnecting = false;
        startMain();
        // The chat is joined over the IM connection, so the test waits until the client reports
        // the signed-in user's id.
        Waits.until(() -> String.valueOf(me.get("userId")).equals(RongIMClient.getInstance().getCurrentUserId()));
        WatchMovieListActivity list = launch(WatchMovieListActivity.class);
        RecyclerView rv = roomList(list);
        // The adapter counts its header (the random-room entry) as an item, so one room gives 2
        // items.
        assertEquals(1 + server.table("movieRooms").size(), rv.getAdapter().getItemCount());
        // The one waiting user, created above, shows up in this count line.
        assertEquals("1人期待与你相遇", ((TextView) list.findViewById(R.id.tv_number_of_people)).getText().toString());

        // Position 0 is the header, so position 1 is the first room.
        clickItem(rv, 1);
        WatchMovieActivity room = opened(WatchMovieActivity.class);
        Waits.until(() -> room.getBean() != null);
        click(room, R.id.iv_matching);
        // The match request is sent 1.5 s after the tap, as the random-room test notes.
        later(1500);
        Waits.until(() -> !server.table("movieChats").isEmpty());
        Map<String, Object> chat = server.table("movieChats").values().iterator().next();
        // The chat id joins the waiting user's id and the joining user's id with a dash, in that
        // order.
        assertEquals(other.get("userId") + "-" + me.get("userId"), chat.get("chrmId"));
        later(1000);
        later(1000);
        // Matching succeeds once the first tab's title names the partner followed by "加入聊天".
        Waits.until(() -> tab(room, R.id.tabs_match_succeed).equals(other.get("nickname") + "加入聊天"));
        Waits.until(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WatchMovieChatFragment));

        // Calls onKeyDown directly with a null event; the dialog it opens must be confirmed with
        // tv_yes before the room leaves.
        room.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        click(latestDialog().findViewById(R.id.tv_yes));
        // Leaving closes the chat on the server and records who left it.
        Waits.until(() -> Boolean.FALSE.equals(chat.get("open")));
        assertEquals(me.get("userId"), chat.get("leftBy"));
        Waits.until(room::isFinishing);
    }

    @Test
    public void aRandomRoomStartsMatchingAndCancellingLeavesTheQueue() {
        Map<String, Object> me = signIn("phone");
        startMain();
        WatchMovieListActivity list = launch(WatchMovieListActivity.class);
        WatchMovieAdapter adapter = (WatchMovieAdapter) roomList(list).getAdapter();
        // Child 0 of the adapter's header is the random-room entry.
        click(adapter.getHeaderLayout().getChildAt(0));

        // startedIntent only checks that the intent was asked for; Robolectric does not start the
        // activity, so the next lines build the room from that intent.
        Intent intent = startedIntent(WatchMovieActivity.class);
        assertTrue(intent.getBooleanExtra("random", false));
        WatchMovieActivity room = Robolectric.buildActivity(WatchMovieActivity.class, intent).setup().get();
        // Matching starts once the room's details arrive, and asks the server 1.5 s later.
        Waits.until(() -> {
            // Each poll calls later(100), so the 1.5 s delay passes after about 15 polls.
            later(100);
            return server.table("movieQueue").containsKey(me.get("userId"));
        });
        // The queue entry must carry the room the list picked; the -1 default would never match.
        assertEquals(intent.getIntExtra("roomId", -1), server.table("movieQueue").get(me.get("userId")).get("roomId"));
        TextView cancel = room.findViewById(R.id.tv_cancel_btn);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        click(cancel);
        Waits.until(() -> server.table("movieQueue").isEmpty());
        // Cancelling both removes the queue entry and hides the button.
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void cancellingWhileTheRoomRequestIsOutKeepsMatchingStopped() {
        signIn("phone");
        startMain();
        WatchMovieListActivity list = launch(WatchMovieListActivity.class);
        click(((WatchMovieAdapter) roomList(list).getAdapter()).getHeaderLayout().getChildAt(0));
        WatchMovieActivity room = Robolectric.buildActivity(WatchMovieActivity.class, startedIntent(WatchMovieActivity.class)).setup().get();
        // The cancel button's view may come a moment after the room starts.
        Waits.until(() -> room.findViewById(R.id.tv_cancel_btn) != null
                && room.findViewById(R.id.tv_cancel_btn).getVisibility() == View.VISIBLE);
        TextView cancel = room.findViewById(R.id.tv_cancel_btn);
        // The server answers under its own lock: holding it, the room request goes out and the
        // tap comes before the answer.
        synchronized (server) {
            // While the lock is held, later(1500) sends the delayed room request, which the server
            // cannot answer yet, so the click lands while the request is pending.
            later(1500);
            click(cancel);
        }
        // After the lock is released the answer arrives; the button staying GONE shows that
        // matching did not restart.
        later(2000);
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void aMovieLinkIsUploadedListedAndDeleted() {
        Map<String, Object> me = signIn("phone");
        startMain();
        WatchMovieListActivity list = launch(WatchMovieListActivity.class);
        click(((TextFinishToolbar) list.findViewById(R.id.tb_base_common)).miv_RightIcon);
        WatchMovieMineUploadingActivity mine = opened(WatchMovieMineUploadingActivity.class);
        // The empty view shows before anything is uploaded.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_mine_uploading_empty).getVisibility());

        click(mine, R.id.btn_add);
        // The intent is kept so that receiveResult below answers this exact request.
        Intent add = startedIntent(WatchMovieUploadingActivity.class);
        WatchMovieUploadingActivity upload = Robolectric.buildActivity(WatchMovieUploadingActivity.class, add).setup().get();
        type(upload, R.id.et_name, "我的电影");
        type(upload, R.id.et_url, "https://movies.example/a.mp4");
        // getMtv_RightText2 is the toolbar's submit action.
        click(((TextFinishToolbar) upload.findViewById(R.id.tb_base_common)).getMtv_RightText2());
        Waits.until(upload::isFinishing);
        // "上传成功" is the toast text shown on success.
        assertEquals("上传成功", latestToast());
        Map<String, Object> stored = server.table("movieUploads").values().iterator().next();
        assertEquals("https://movies.example/a.mp4", stored.get("programUrl"));
        assertEquals(me.get("userId"), stored.get("userId"));

        // Hands RESULT_OK back to the list screen for the add request, after which it shows the
        // upload fetched from the server.
        shadowOf(mine).receiveResult(add, Activity.RESULT_OK, new Intent());
        RecyclerView rv = mine.findViewById(R.id.rv_movie);
        Waits.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals("我的电影", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        click(((TextFinishToolbar) mine.findViewById(R.id.tb_base_common)).miv_RightIcon);
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        // Deleting the only upload empties the server table and brings back the empty view.
        Waits.until(() -> server.table("movieUploads").isEmpty());
        Waits.until(() -> mine.findViewById(R.id.ll_mine_uploading_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rulesOfRoomsAndUploads() {
        signIn("phone");
        startMain();
        // A link without a name sends nothing.
        WatchMovieUploadingActivity upload = launch(WatchMovieUploadingActivity.class);
        type(upload, R.id.et_url, "https://movies.example/b.mp4");
        click(((TextFinishToolbar) upload.findViewById(R.id.tb_base_common)).getMtv_RightText2());
        // Nothing is expected to happen here, so the test waits a fixed time and then checks that
        // the screen is still open and nothing was stored.
        Waits.settle(300);
        assertFalse(upload.isFinishing());
        assertTrue(server.table("movieUploads").isEmpty());

        // A room whose programmes have all ended says so and goes back to the list.
        Intent ended = new Intent(app, WatchMovieActivity.class).putExtra("roomId", 3).putExtra("type", 0);
        WatchMovieActivity room = Robolectric.buildActivity(WatchMovieActivity.class, ended).setup().get();
        Waits.until(room::isFinishing);
        assertEquals("来晚了，节目已经播完", latestToast());
        // Asserts that the room sent the user back to the list.
        startedIntent(WatchMovieListActivity.class);

        // With nothing on air, a random room is refused.
        for (Map<String, Object> r : server.table("movieRooms").values()) r.put("startedAt", 0L);
        WatchMovieListActivity list = launch(WatchMovieListActivity.class);
        click(((WatchMovieAdapter) roomList(list).getAdapter()).getHeaderLayout().getChildAt(0));
        Waits.until(() -> "电视台休息了，没有剧在播出！".equals(latestToast()));
        // No screen was started after the refusal.
        assertNull(shadowOf((Application) app).getNextStartedActivity());
    }

    @Test
    public void aVisitorCannotMatch() {
        signIn("visitor");
        startMain();
        Intent intent = new Intent(app, WatchMovieActivity.class).putExtra("roomId", 1).putExtra("type", 1);
        WatchMovieActivity room = Robolectric.buildActivity(WatchMovieActivity.class, intent).setup().get();
        Waits.until(() -> room.getBean() != null);
        Waits.settle(300);
        click(room, R.id.iv_matching);
        // A visitor's tap on match opens the login screen instead.
        startedIntent(NewLoginActivity.class);
        later(1500);
        // After the 1.5 s that a match request waits, the queue is still empty, so no request was
        // sent.
        assertTrue(server.table("movieQueue").isEmpty());
    }
}
