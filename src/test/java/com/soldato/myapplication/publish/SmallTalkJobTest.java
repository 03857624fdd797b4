/*
 * Tests the small-talk topic cards on the main screen's chat-room tab and on the standalone topic
 * screen, against the in-process server. Topics are usually saved through the API by another user
 * before signing in, so the screens find them on their first load. Helpers count adapter data and
 * read row texts. The tests cover starting a chat from a card, the anonymous option that needs a
 * membership, the user's own topic list with deleting, the pop for not-liking and reporting and
 * its setting switches, and refresh and next-page calls that fail. Failures come from replacing
 * the server's route for the list call.
 */
package com.soldato.myapplication.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetMyTopicActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetTopicActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import server.AppServer;

/** Small talk: topic cards, a talk, posting (anonymous only for members), my topics, not-like and report. */
public class SmallTalkJobTest extends AppTestBase {

    /**
     * Counts adapter data items, not laid-out rows, so it works before the list has been measured.
     */
    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Starts the main screen fresh each time, then switches to the chat-room tab and lets it
     * settle.
     */
    private MainActivity smallTalkTab() {
        MainActivity main = startMain();
        click(main, R.id.tv_tab_chat_room);
        Waits.settle(200);
        return main;
    }

    private Map<String, Object> topicBy(String title) throws Exception {
        // A fresh user writes the topic, so it is never the signed-in user's own card. The author
        // is returned for nickname and id checks.
        Map<String, Object> other = server.newUser("phone");
        Steps.api(server, other, "v2/topic/save", "title", title, "status", "0", "files", "", "nickname", "", "avatar", "");
        return other;
    }

    @Test
    public void topicCardsAndStartingATalk() throws Exception {
        // The topic is saved before signing in, so its author differs from me.
        Map<String, Object> other = topicBy("Anyone up for a night run?");
        Map<String, Object> me = signIn("phone");
        MainActivity main = smallTalkTab();
        RecyclerView cards = main.findViewById(R.id.rv_fragment_topic);
        Waits.until(() -> size(cards) == 1);
        View card = Steps.row(cards, 0);
        assertEquals("Anyone up for a night run?", text(card, R.id.tv_content));
        assertEquals(other.get("nickname"), text(card, R.id.tv_name));
        // Another user's card offers the talk button. Own cards hide it, as the last test checks.
        assertEquals("聊天", text(card, R.id.tv_behavior));

        click(card.findViewById(R.id.tv_behavior));
        // The chat may start only after a server call, so the test waits for a started activity
        // before taking it.
        Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat Intent carries the author's id as targetId in its data URI. It is resolved
        // through the package manager to find the screen it opens.
        assertEquals(String.valueOf(other.get("userId")), chat.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        Map<String, Object> topic = server.table("topics").values().iterator().next();
        // Starting a talk is recorded on the server in the topic's talkedBy list.
        assertTrue(((List<?>) topic.get("talkedBy")).contains(me.get("userId")));
    }

    @Test
    public void anonymousTopicsNeedAMembership() {
        Map<String, Object> me = signIn("phone");
        MainActivity main = smallTalkTab();
        click(main, R.id.et_topic_bottom);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_home_reply_dialog)).setText("Who else skips breakfast?");
        // Ticking anonymous without a membership closes the dialog and shows an offer popup
        // instead.
        click(dialog.findViewById(R.id.ll_checkbox));
        assertFalse(dialog.isShowing());
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        // Nothing is saved while the offer is showing.
        assertTrue(server.table("topics").isEmpty());

        // the membership is bought (server side); the app learns it at its next start
        me.put("leaguerType", 2);
        // A fresh main screen is started, so the app picks up the new membership.
        MainActivity again = smallTalkTab();
        click(again, R.id.et_topic_bottom);
        Dialog draft = latestDialog();
        // The typed text survives as a draft into the new dialog.
        assertEquals("Who else skips breakfast?", ((EditText) draft.findViewById(R.id.et_home_reply_dialog)).getText().toString());
        click(draft.findViewById(R.id.ll_checkbox));
        assertTrue(draft.findViewById(R.id.checkbox).isSelected());
        Waits.settle(300);
        click(draft.findViewById(R.id.tv_send));
        Waits.until(() -> !server.table("topics").isEmpty());
        Map<String, Object> topic = server.table("topics").values().iterator().next();
        // The anonymous topic is stored with status 1, while the seeded ordinary topics use 0.
        assertEquals(1, topic.get("status"));
        assertEquals("Who else skips breakfast?", topic.get("title"));

        RecyclerView cards = again.findViewById(R.id.rv_fragment_topic);
        Waits.until(() -> size(cards) == 1);
        View card = Steps.row(cards, 0);
        // The card shows the nickname stored on the topic. Tapping the card gives only a toast,
        // not a profile.
        assertEquals(topic.get("nickname"), text(card, R.id.tv_name));
        click(card);
        assertEquals("匿名卡片不支持查看资料", latestToast());
    }

    @Test
    public void myTopicsAndDeletingOne() throws Exception {
        topicBy("Not mine");
        Map<String, Object> me = signIn("phone");
        // My own topic is saved next to another user's, so the list must show exactly one row,
        // mine.
        Steps.api(server, me, "v2/topic/save", "title", "Lost a blue umbrella", "status", "0", "files", "", "nickname", "", "avatar", "");
        MainActivity main = smallTalkTab();
        click(main, R.id.iv_add);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MeetMyTopicActivity.class.getName(), open.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MeetMyTopicActivity.class, open).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getAdapter() != null && size(list) == 1);
        View row = Steps.row(list, 0);
        assertEquals("Lost a blue umbrella", text(row, R.id.tv_content));

        tap(list, row.findViewById(R.id.tv_behavior));
        // The row leaves the list at once. The server delete is waited for separately below.
        assertEquals(0, size(list));
        Waits.until(() -> server.table("topics").size() == 1);
        // Only my topic is removed; the other user's topic stays.
        assertEquals("Not mine", server.table("topics").values().iterator().next().get("title"));
    }

    @Test
    public void notLikingAndReportingACard() throws Exception {
        topicBy("Selling old textbooks cheap");
        Map<String, Object> me = signIn("phone");
        MeetTopicActivity talk = launch(MeetTopicActivity.class);
        RecyclerView cards = talk.findViewById(R.id.rv_fragment_topic);
        Waits.until(() -> cards.getAdapter() != null && size(cards) == 1);
        View card = Steps.row(cards, 0);

        tap(cards, card.findViewById(R.id.iv_delete));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picking row 3 of the reason list is expected to send reason "3". The report is stored
        // with type 3.
        click(Steps.row((RecyclerView) pop.findViewById(R.id.recyclerview), 3));
        click(pop.findViewById(R.id.tv_ok));
        // The card leaves the list as soon as OK is pressed, before the report toast arrives.
        assertEquals(0, size(cards));
        Waits.until(() -> "举报成功".equals(latestToast()));
        Map<String, Object> report = server.table("reports").values().iterator().next();
        assertEquals("3", report.get("reason"));
        assertEquals(3, report.get("type"));
        Map<String, Object> topic = server.table("topics").values().iterator().next();
        // Besides the report, the server marks the topic as not liked by me, which is why it stays
        // hidden later.
        Waits.until(() -> ((List<?>) topic.get("noLikedBy")).contains(me.get("userId")));

        // the card stays away for this student
        MeetTopicActivity again = launch(MeetTopicActivity.class);
        RecyclerView later = again.findViewById(R.id.rv_fragment_topic);
        Waits.until(() -> later.getAdapter() != null);
        // A new screen loads the list again and gets no cards for me.
        assertEquals(0, size(later));
    }

    @Test
    public void theSwitchesInACardsPopChangeTheirOwnSetting() throws Exception {
        topicBy("Selling old textbooks cheap");
        signIn("phone");
        MeetTopicActivity talk = launch(MeetTopicActivity.class);
        RecyclerView cards = talk.findViewById(R.id.rv_fragment_topic);
        Waits.until(() -> cards.getAdapter() != null && size(cards) == 1);
        // The finger last left the list in its upper half, so the pop opens above the icon.
        drag(cards, Steps.row(cards, 0).findViewById(R.id.tv_content), -40);
        tap(cards, Steps.row(cards, 0).findViewById(R.id.iv_delete));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pop opened above the icon is recognised by this animation style.
        assertEquals(R.style.meet_topic_support_anim, window.getAnimationStyle());
        View pop = window.getContentView();

        // Sign-ups off.
        click(pop.findViewById(R.id.sb_no_regist));
        Waits.until(() -> "设置成功".equals(latestToast()));
        // The getBoolean default is true, so reading false proves the sign-ups key was written.
        assertFalse("sign-ups taken", SharedPrefUtil.getBoolean(app, "key_topic_is_regist", true));
        // Turning sign-ups off leaves the online setting at its default.
        assertTrue(SharedPrefUtil.getBoolean(app, "key_topic_is_online", true));

        // Online off, then on again.
        click(pop.findViewById(R.id.sb_no_online));
        Waits.until(() -> !SharedPrefUtil.getBoolean(app, "key_topic_is_online", true));
        // The second click turns online back on. The check below uses a false default, so reading
        // true proves it was written.
        click(pop.findViewById(R.id.sb_no_online));
        Waits.settle(500);
        assertTrue("online", SharedPrefUtil.getBoolean(app, "key_topic_is_online", false));
        // Sign-ups stay off through both online clicks, so each switch changes only its own key.
        assertFalse(SharedPrefUtil.getBoolean(app, "key_topic_is_regist", true));
    }

    @Test
    public void pullingAfterAFailedFirstLoadShowsTheCards() throws Exception {
        topicBy("Selling old textbooks cheap");
        Map<String, Object> me = signIn("phone");
        // A good first page is fetched while the route still works, then replayed once the route
        // recovers.
        String page = postAs(me, "v2/topic/list", "offset", "0");
        AtomicBoolean down = new AtomicBoolean(true);
        // While down is true every list call returns the failure, so the screen's first load
        // fails.
        server.route("v2/topic/list", req -> down.get() ? AppServer.fail("50001", "服务繁忙") : page);
        MeetTopicActivity talk = launch(MeetTopicActivity.class);
        RecyclerView cards = talk.findViewById(R.id.rv_fragment_topic);
        SmartRefreshLayout pull = talk.findViewById(R.id.refresh_layout_topic_publish);
        Waits.until(() -> "服务繁忙".equals(latestToast()));
        // A failed first load leaves the list with no adapter at all.
        assertNull(cards.getAdapter());

        down.set(false);
        // Dragging down by 400 pulls to refresh. With the route working again it sets the adapter
        // and shows the card.
        drag(pull, cards, 400);
        Waits.until(() -> cards.getAdapter() != null && size(cards) == 1);
        assertEquals("Selling old textbooks cheap", text(Steps.row(cards, 0), R.id.tv_content));
        later(300);
        // After the extra time the refresh layout must be idle, with no spinner left.
        assertEquals(RefreshState.None, pull.getState());
    }

    @Test
    public void aPullOrANextPageThatFailsStopsSpinning() throws Exception {
        topicBy("Selling old textbooks cheap");
        signIn("phone");
        MeetTopicActivity talk = launch(MeetTopicActivity.class);
        RecyclerView cards = talk.findViewById(R.id.rv_fragment_topic);
        SmartRefreshLayout pull = talk.findViewById(R.id.refresh_layout_topic_publish);
        Waits.until(() -> cards.getAdapter() != null && size(cards) == 1);

        // After a good first load the route is replaced, so the next list call fails.
        server.route("v2/topic/list", req -> AppServer.fail("50001", "刷新失败"));
        drag(pull, cards, 400);
        Waits.until(() -> "刷新失败".equals(latestToast()));
        later(300);
        assertEquals("after a failed pull", RefreshState.None, pull.getState());

        server.route("v2/topic/list", req -> AppServer.fail("50001", "加载失败"));
        // Dragging up by 400 asks for the next page, which also fails.
        drag(pull, cards, -400);
        Waits.until(() -> "加载失败".equals(latestToast()));
        later(300);
        assertEquals("after a failed next page", RefreshState.None, pull.getState());
        // The failed calls leave the card already loaded in place.
        assertEquals(1, size(cards));
    }

    @Test
    public void emptyTopicsCannotBeSentAndOwnCardsOfferNoTalk() throws Exception {
        Map<String, Object> me = signIn("phone");
        MainActivity main = smallTalkTab();
        click(main, R.id.et_topic_bottom);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_home_reply_dialog)).setText("   ");
        // Whitespace-only text keeps send disabled.
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());

        Steps.api(server, me, "v2/topic/save", "title", "My own card", "status", "0", "files", "", "nickname", "", "avatar", "");
        MeetTopicActivity talk = launch(MeetTopicActivity.class);
        RecyclerView cards = talk.findViewById(R.id.rv_fragment_topic);
        Waits.until(() -> cards.getAdapter() != null && size(cards) == 1);
        View own = Steps.row(cards, 0);
        // My own card hides the talk button and keeps the delete icon invisible, so it offers no
        // not-like or report pop.
        assertEquals(View.GONE, own.findViewById(R.id.tv_behavior).getVisibility());
        assertEquals(View.INVISIBLE, own.findViewById(R.id.iv_delete).getVisibility());
    }
}
