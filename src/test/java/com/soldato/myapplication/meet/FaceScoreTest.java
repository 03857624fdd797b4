/*
 * Tests the face-score screens reached from main's find-student tab against the server. withPhotos
 * makes users with one scoring photo each, and openFaceScore opens MeetBeautyActivity and lets its
 * timed loading finish. The tests then rate cards, follow, report, upload photos and read scores.
 * They check the server's scoreMarks, scorePhotos, follows, specialFollows and reports tables.
 * passes advances the main looper's clock, which the loading check and the card animations need
 * before their results can be asserted.
 */
package com.soldato.myapplication.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.meetingYou.GiveScoreActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetBeautyActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetMyScoreActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetMyScoreListActivity;
import com.soldato.myapplication.activitys.meetingYou.MyPictureActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.dialog.MeetBeautyPhotoDialog;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** Face scores: rating photo cards, special follows, my photos, who scored me, scoring back. */
public class FaceScoreTest extends MeetTestBase {

    /**
     * Creates a user with user(nickname, sex, 2, schoolId), uploads a file as that user and saves
     * its reference as a one-item JSON array, so that user has a card for others. For example, an
     * upload result of f1 is posted as ["f1"].
     */
    private Map<String, Object> withPhotos(String nickname, int sex, int schoolId) throws Exception {
        Map<String, Object> u = user(nickname, sex, 2, schoolId);
        postAs(u, "v1/score/saveAvatarScorePhoto", "avatarList", "[\"" + upload(u) + "\"]");
        return u;
    }

    private MeetBeautyActivity openFaceScore() {
        // Opens face score from main's find-student tab as a student would. It then runs two
        // seconds of app time so the timed loading check has built the cards.
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_find_student));
        click(main.findViewById(R.id.rl_face_score));
        MeetBeautyActivity beauty = next(main, MeetBeautyActivity.class);
        passes(2);
        return beauty;
    }

    /** Lets the app's clock run: the loading check and the card animations are timed. */
    private static void passes(int seconds) {
        // idleFor moves the main looper's clock forward by that many seconds and runs the tasks
        // that fall due; the settle lets follow-up work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Waits.settle(300);
    }

    private static Adapter cards(MeetBeautyActivity beauty) {
        // Returns the swipe view's adapter, which stays null when no cards were ever built.
        return ((AdapterView<?>) beauty.findViewById(R.id.swipeview)).getAdapter();
    }

    @Test
    public void ratingTheCardsOfOthersStoresTheMarksUntilNoneAreLeft() throws Exception {
        Map<String, Object> first = withPhotos("小红", 1, 1);
        Map<String, Object> second = withPhotos("小兰", 1, 2);
        Map<String, Object> me = user("阿明", 0, 3, 1);
        MeetBeautyActivity beauty = openFaceScore();
        // Both other users' photos arrive as cards.
        assertEquals(2, cards(beauty).getCount());
        AdapterView<?> stack = beauty.findViewById(R.id.swipeview);
        // The card being rated is drawn last, on top of the stack.
        assertEquals(stack.getSelectedView(), stack.getChildAt(stack.getChildCount() - 1));
        assertEquals("北京大学|大二", text(stack.getSelectedView(), R.id.tv_meet_photo_school));

        // Scoring eight removes the top card after a second of app time. Scoring the last card
        // brings the empty notice and its toast.
        click(beauty, R.id.mpnl_eight);
        passes(1);
        assertEquals(1, cards(beauty).getCount());
        click(beauty, R.id.mpnl_six);
        passes(1);
        assertEquals("没有更多照片了,请稍后查看", latestToast());
        assertEquals(View.VISIBLE, beauty.findViewById(R.id.rl_empty).getVisibility());
        // marksBy keeps the table's order, which here follows the rating order: the first mark is
        // the eight for the first card, and the second is for the other user.
        List<Map<String, Object>> marks = marksBy(me);
        assertEquals(2, marks.size());
        assertEquals(first.get("userId"), marks.get(0).get("toUserId"));
        assertEquals(8, marks.get(0).get("score"));
        assertEquals(second.get("userId"), marks.get(1).get("toUserId"));
    }

    /** Someone with no photo of their own is asked for one on the 21st card; the photo is uploaded. */
    @Test
    public void theTwentyFirstCardAsksForAPhotoOfOnesOwn() throws Exception {
        for (int i = 0; i < 21; i++) {
            withPhotos("小红" + i, 1, 1);
        }
        Map<String, Object> me = user("阿明", 0, 3, 1);
        MeetBeautyActivity beauty = openFaceScore();
        for (int i = 0; i < 21; i++) {
            // Each rating is followed by a second of app time so the next card is on top before
            // the next click.
            click(beauty, R.id.mpnl_eight);
            passes(1);
        }
        assertTrue(latestDialog() instanceof MeetBeautyPhotoDialog);
        View ask = latestDialog().getWindow().getDecorView();
        // Upload is refused with a toast until a photo is chosen. After picking, the upload stores
        // a scoring photo under the student's userId.
        click(ask.findViewById(R.id.tv_upload));
        assertEquals("请选择一张照片", latestToast());
        click(ask.findViewById(R.id.iv_choose_avatar));
        pickPhoto(beauty, "mine.png");
        click(ask.findViewById(R.id.tv_upload));
        Waits.until(() -> "上传成功".equals(latestToast()));
        assertNotNull(server.table("scorePhotos").get((Integer) me.get("userId")));
    }

    /** Two special follows a day; the third asks to share, and a share gives one more. */
    @Test
    public void specialFollowsAreTwoADayAndASharedDayGivesOneMore() throws Exception {
        // Four cards: the first two take the daily follows, the third hits the limit, and the
        // fourth is left for the used-up check.
        for (String name : new String[]{"小红", "小兰", "小青", "小紫"}) {
            withPhotos(name, 1, 1);
        }
        Map<String, Object> me = user("阿明", 0, 3, 1);
        MeetBeautyActivity beauty = openFaceScore();
        for (int i = 0; i < 2; i++) {
            clickText(beauty.findViewById(R.id.slv_meet), "关注");
            Waits.settle(300);
            assertEquals("关注成功!", latestToast());
            // Scoring seven moves on to the next card after each follow.
            click(beauty, R.id.mpnl_seven);
            passes(1);
        }
        clickText(beauty.findViewById(R.id.slv_meet), "关注");
        Waits.settle(300);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("每人每天只有2次特别关注机会"));
        // Accepting the limit alert opens the share dialog without adding a follow, so the server
        // still holds two.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Waits.settle(300);
        assertTrue(latestDialog() instanceof MeetShareDialog);
        assertEquals(2, server.table("specialFollows").size());

        // The share SDK reports a finished share with this event (the stand-in has no client to share with).
        EventBus.getDefault().post(new MatchShareBean());
        Waits.settle(500);
        assertEquals("关注成功!", latestToast());
        assertEquals(3, server.table("specialFollows").size());

        // The fourth card's follow is refused as used up. The follows table counts three, one for
        // each special follow that went through.
        click(beauty, R.id.mpnl_seven);
        passes(1);
        clickText(beauty.findViewById(R.id.slv_meet), "关注");
        Waits.settle(300);
        assertEquals("今天的特别关注次数已用完，明天再来吧", latestToast());
        assertEquals(3, server.table("follows").size());
    }

    @Test
    public void aCancelledReportLeavesTheCardOpenToAScore() throws Exception {
        Map<String, Object> other = withPhotos("小红", 1, 1);
        Map<String, Object> me = user("阿明", 0, 3, 1);
        MeetBeautyActivity beauty = openFaceScore();
        // The report choice opens a bottom dialog; cancelling it sends nothing to the reports
        // table.
        clickText(beauty.findViewById(R.id.slv_meet), "举报");
        assertTrue(latestDialog() instanceof NewBottomDialog);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_cancel));
        assertTrue(server.table("reports").isEmpty());

        // The same card is then scored.
        click(beauty, R.id.mpnl_eight);
        passes(1);
        List<Map<String, Object>> marks = marksBy(me);
        assertEquals("marks after the cancelled report", 1, marks.size());
        assertEquals(other.get("userId"), marks.get(0).get("toUserId"));
        // One mark for the reported card's owner and no cards left show that the cancelled report
        // neither skipped nor removed the card.
        assertEquals(0, cards(beauty).getCount());
    }

    @Test
    public void myScoringPhotosAreUploadedAndHiddenFromMySchoolWhenAsked() throws Exception {
        Map<String, Object> me = user("小红", 1, 2, 1);
        MeetBeautyActivity beauty = openFaceScore();
        clickText(beauty.findViewById(R.id.tb_main), "我的");
        MyPictureActivity mine = next(beauty, MyPictureActivity.class);
        // The first square of the drag grid opens a dialog whose album choice starts the photo
        // pick.
        click(((android.view.ViewGroup) mine.findViewById(R.id.drag_square)).getChildAt(0));
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        pickPhoto(mine, "face.png");
        // The school toggle hides the photo from her own school. Saving uploads it, closes the
        // editor and stores it under her userId.
        click(mine, R.id.ll_select_school);
        Waits.settle(300);
        click(mine, R.id.tv_save);
        Waits.settle(500);
        assertEquals("上传成功", latestToast());
        assertTrue(mine.isFinishing());
        assertNotNull(server.table("scorePhotos").get((Integer) me.get("userId")));

        // Hidden from her own school: a schoolmate gets no card, a student elsewhere does.
        user("阿明", 0, 3, 1);
        // Each openFaceScore call loads the screen anew, so the two counts come from two separate
        // loads.
        assertEquals(0, cards(openFaceScore()).getCount());
        user("阿强", 0, 3, 2);
        assertEquals(1, cards(openFaceScore()).getCount());
    }

    @Test
    public void whoScoredMeMyScoreAndScoringBack() throws Exception {
        Map<String, Object> me = withPhotos("阿明", 0, 1);
        Map<String, Object> fan = withPhotos("小红", 1, 1);
        // The fan's score of 9 is posted straight to the server before the test switches back to
        // the student.
        postAs(fan, "v1/score/avatarScoreMark", "userId", String.valueOf(me.get("userId")), "score", "9");
        switchTo(me);
        MeetBeautyActivity beauty = openFaceScore();
        clickText(beauty.findViewById(R.id.tb_main), "得分");
        MeetMyScoreListActivity list = next(beauty, MeetMyScoreListActivity.class);
        RecyclerView scorers = list.findViewById(R.id.recyclerView);
        // The scorer shows in the row at adapter position 1, with nickname and 9 points.
        View row = scorers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小红", text(row, R.id.tv_nickname));
        assertEquals("9分", text(row, R.id.tv_meet_my_score_list_score));

        click(list, R.id.tv_mine);
        MeetMyScoreActivity score = next(list, MeetMyScoreActivity.class);
        // Both values are read through the root view of the score screen: a single mark of 9 shows
        // a score of 90 and a scorer count of 1.
        assertEquals("90", text(score.findViewById(R.id.tv_my_score_score).getRootView(), R.id.tv_my_score_score));
        assertEquals("1", text(score.findViewById(R.id.tv_my_score_score).getRootView(), R.id.tv_meet_my_score_give_me));

        // The row view taken from the list earlier still opens the score-back screen from the
        // list. Scoring seven there stores one mark from the student to the fan.
        click(row.findViewById(R.id.iv_picture));
        GiveScoreActivity back = next(list, GiveScoreActivity.class);
        click(back, R.id.mpnl_seven);
        Waits.settle(500);
        List<Map<String, Object>> marks = marksBy(me);
        assertEquals(1, marks.size());
        assertEquals(fan.get("userId"), marks.get(0).get("toUserId"));
        assertEquals(7, marks.get(0).get("score"));
    }

    @Test
    public void aPhotoListTheServerRefusesClosesTheLoadingScreen() throws Exception {
        user("阿明", 0, 3, 1);
        // Replaces the photo-list route with a failure carrying this code and message. The screen
        // shows the message as a toast and finishes.
        server.route("v1/score/avatarScoreIndex", req -> AppServer.fail("50001", "服务繁忙，请稍后再试"));
        MeetBeautyActivity beauty = openFaceScore();
        assertEquals("服务繁忙，请稍后再试", latestToast());
        assertTrue("the loading screen closes", beauty.isFinishing());
    }

    /** Leaving while the photos are still on their way: once they come, the closed screen builds no cards. */
    @Test
    public void leavingWhileThePhotosLoadStopsTheLoadingCheck() throws Exception {
        withPhotos("小红", 1, 1);
        user("阿明", 0, 3, 1);
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_find_student));
        MeetBeautyActivity beauty;
        // The server answers under its own lock: holding it, the photo list is still out when
        // the student goes back.
        synchronized (server) {
            click(main.findViewById(R.id.rl_face_score));
            beauty = next(main, MeetBeautyActivity.class);
            passes(2);
            // Back is clicked after two seconds of loading, while the list request still waits on
            // the lock.
            click(beauty.findViewById(R.id.ll_navigation));
        }
        assertTrue(beauty.isFinishing());
        // The answer comes; the loading check would have picked it up within a few rounds.
        for (int i = 0; i < 5; i++) {
            // Ten seconds of app time run after the lock is released. cards stays null, so the
            // closed screen built none.
            passes(2);
        }
        assertNull("cards built after leaving", cards(beauty));
    }

    /**
     * Collects the marks whose userId equals the given user's, in the table's iteration order.
     * Callers compare positions, so that order must match the order the marks were made.
     */
    private List<Map<String, Object>> marksBy(Map<String, Object> user) {
        List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (Map<String, Object> m : server.table("scoreMarks").values()) {
            if (m.get("userId").equals(user.get("userId"))) list.add(m);
        }
        return list;
    }
}
