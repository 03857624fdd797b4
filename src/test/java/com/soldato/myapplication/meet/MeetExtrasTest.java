/*
 * Exercises the meet screen's side features end to end under Robolectric: each test creates users,
 * opens NewStudentActivity or another screen, taps views by id or by text, and then checks toasts,
 * view state and the rows held in the server tables. Screens started by a tap are picked up with
 * next. Where a screen waits for a result, that result is handed back with receiveResult.
 * startCard, match and hiddenOnline hold the view lookups that several tests share.
 */
package com.soldato.myapplication.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.leftMenu.MatchingCodeActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetGiveStarActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetPhoneNumActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;
import com.soldato.myapplication.activitys.meetingYou.PretendLoversActivity;
import com.soldato.myapplication.activitys.meetingYou.SettingPassivityTimesActivity;
import com.soldato.myapplication.widget.CustomRatingBar;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Reminders, passive settings, rating a partner, pretend lovers, fast chat, online list, matching code. */
public class MeetExtrasTest extends MeetTestBase {

    /**
     * Returns the item view bound to adapter position 0 of the column list, the start card;
     * findViewHolderForAdapterPosition gives null when that position is not laid out, so this
     * throws if the list has not been laid out yet.
     */
    private static View startCard(NewStudentActivity meet) {
        return ((RecyclerView) meet.findViewById(R.id.rv_column)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theSmsReminderSavesTheNumberAndCanBeTurnedOff() {
        Map<String, Object> me = user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        // The reminder checkbox is checked for visibility only after a meet has been started from
        // the card.
        click(startCard(meet).findViewById(R.id.iv_meet));
        Waits.settle(500);
        CheckBox remind = meet.findViewById(R.id.chb_SMS_reminder_visibility);
        assertEquals(View.VISIBLE, remind.getVisibility());
        click(remind);
        MeetPhoneNumActivity phone = next(meet, MeetPhoneNumActivity.class);

        // A seven-digit number is refused with a format toast and the screen stays open; the
        // eleven-digit number below is accepted and closes it.
        type(phone, R.id.et_phone_num, "1380000");
        clickText(phone.findViewById(R.id.tb_main), "保存");
        Waits.settle(500);
        assertEquals("手机号格式不正确", latestToast());
        assertFalse(phone.isFinishing());

        type(phone, R.id.et_phone_num, "13800001111");
        clickText(phone.findViewById(R.id.tb_main), "保存");
        Waits.settle(500);
        assertTrue(phone.isFinishing());
        // A successful save writes both the number and isRemind=true into this user's meet record,
        // which is read back through meetOf.
        assertEquals("13800001111", meetOf(me).get("mobile"));
        assertEquals(true, meetOf(me).get("isRemind"));
        // Hands the phone screen's result back to meet under request code 1, because Robolectric
        // does not deliver activity results by itself; only after this is the checkbox expected to
        // be checked.
        shadowOf(meet).receiveResult(phone.getIntent(), 1, shadowOf(phone).getResultIntent());
        assertTrue(remind.isChecked());

        // Moves on before the same checkbox is tapped again; unchecking alone is expected to store
        // isRemind=false.
        aSecondLater();
        click(remind);
        Waits.settle(500);
        assertEquals(false, meetOf(me).get("isRemind"));
    }

    @Test
    public void passiveSettingsLimitWhoMayChooseMeAndHideMeOnline() {
        Map<String, Object> me = user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        click(startCard(meet).findViewById(R.id.iv_setting));
        SettingPassivityTimesActivity settings = next(meet, SettingPassivityTimesActivity.class);
        ((RangeSeekBar) settings.findViewById(R.id.rsb_times)).setProgress(3);
        click(settings, R.id.sb_disturb);
        click(settings, R.id.tv_save);
        Waits.settle(500);
        assertEquals("设置成功", latestToast());
        assertTrue(settings.isFinishing());
        assertEquals(3, meetOf(me).get("passiveLimit"));
        assertEquals(1, meetOf(me).get("isVisible"));

        // The online switch is saved on its own tap, with no save button pressed. Its current
        // state is read first so the test holds whichever way it starts, and both the stored flag
        // and the selection must flip.
        View online = settings.findViewById(R.id.sb_online);
        boolean shown = online.isSelected();
        click(online);
        Waits.settle(500);
        assertEquals(!shown, meetOf(me).get("onlineVisible"));
        assertEquals(!shown, online.isSelected());
    }

    @Test
    public void ratingAChatPartnerNeedsStars() {
        Map<String, Object> partner = user("阿明", 0, 3, 1);
        Map<String, Object> me = user("小红", 1, 2, 1);
        MeetGiveStarActivity rate = Robolectric.buildActivity(MeetGiveStarActivity.class,
                new Intent(app, MeetGiveStarActivity.class).putExtra("id", (Integer) partner.get("userId"))).setup().get();
        // Submitting before any star is touched shows a toast and leaves the assess table empty.
        clickText(rate.findViewById(R.id.tv_meet_give_star_text).getRootView(), "提交");
        assertEquals("返回键在左边", latestToast());
        assertTrue(server.table("assess").isEmpty());

        CustomRatingBar stars = rate.findViewById(R.id.crb_star_top);
        // A single ACTION_UP at x = 112 dp, converted to pixels with the screen density, and y = 5
        // px picks a rating. The bar turns this into four stars, as shown by the description text
        // and by score 4 in the saved row.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, app.getResources().getDisplayMetrics().density * 112, 5, 0));
        assertEquals("较好,语言得当,文明讲理", text(stars.getRootView(), R.id.tv_meet_give_star_text));
        clickText(stars.getRootView(), "提交");
        Waits.settle(500);
        assertEquals("打分成功", latestToast());
        assertTrue(rate.isFinishing());
        // Takes the only row, since the table was empty before this submit; its userId is the
        // rater's, not the partner's.
        Map<String, Object> assess = server.table("assess").values().iterator().next();
        assertEquals(me.get("userId"), assess.get("userId"));
        assertEquals(4, assess.get("score"));
    }

    @Test
    public void pretendLoversPairTheFirstTwoOfOppositeSex() {
        Map<String, Object> girl = user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        // The girl queues first: after she confirms the dialog the screen closes, and a fresh
        // PretendLoversActivity answers another matching tap with the still-matching toast.
        click(startCard(meet).findViewById(R.id.ll_start_meet));
        PretendLoversActivity lovers = next(meet, PretendLoversActivity.class);
        click(lovers, R.id.tv_matching);
        Waits.settle(500);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        assertTrue(lovers.isFinishing());
        lovers = Robolectric.buildActivity(PretendLoversActivity.class).setup().get();
        Waits.settle(500);
        click(lovers, R.id.tv_matching);
        assertEquals("正在努力匹配中，请稍等", latestToast());

        // The boy then confirms. The chat started for him targets l followed by his id, a dash and
        // the girl's id, so ids 5 and 2 would give targetId=l5-2.
        Map<String, Object> me = user("阿明", 0, 3, 1);
        meet = openMeet();
        click(startCard(meet).findViewById(R.id.ll_start_meet));
        lovers = next(meet, PretendLoversActivity.class);
        click(lovers, R.id.tv_matching);
        Waits.settle(500);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Intent chat = shadowOf(lovers).getNextStartedActivity();
        assertTrue(chat.getData().toString().contains("targetId=l" + me.get("userId") + "-" + girl.get("userId")));
    }

    @Test
    public void pretendLoversAskAnUnverifiedBoyStudentToVerify() {
        Map<String, Object> boy = user("阿明", 0, 3, 1);
        // Clearing the student flag makes the start tap refuse with a toast and open an activity
        // whose class name ends in AuthenticationActivity.
        boy.put("student", 0);
        switchTo(boy);
        NewStudentActivity meet = openMeet();
        click(startCard(meet).findViewById(R.id.ll_start_meet));
        assertEquals("参与假装情侣需要通过学生认证哦", latestToast());
        assertTrue(shadowOf(meet).getNextStartedActivity().getComponent().getClassName().endsWith("AuthenticationActivity"));
    }

    @Test
    public void fastChatOpensAChatWithAnOnlineStudent() {
        Map<String, Object> boy = user("阿明", 0, 3, 1);
        user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        // The fast-chat tap opens a chat whose URI carries the boy's id and leaves exactly one row
        // in fastChats.
        click(startCard(meet).findViewById(R.id.rl_chat));
        Waits.settle(500);
        Intent chat = shadowOf(meet).getNextStartedActivity();
        assertTrue(chat.getData().toString().contains(String.valueOf(boy.get("userId"))));
        assertEquals(1, server.table("fastChats").size());
    }

    /** Online students: a plain user sees ten clearly, a VIP twenty, an SVIP everyone. */
    @Test
    public void onlineStudentsAreCutOffByMembership() {
        // Twelve students, alternating 0 and 1 in the second argument and all at school 1, fill
        // the online list before the viewer is created.
        for (int i = 0; i < 12; i++) {
            user("同学" + i, i % 2, 2, 1);
        }
        user("小红", 1, 2, 1);
        // With at least twelve rows, the plain user sees 2 of them under the blur; the user with
        // leaguerType 2 sees none blurred.
        assertEquals(2, hiddenOnline(openMeet()));
        Map<String, Object> vip = user("小兰", 1, 2, 1);
        vip.put("leaguerType", 2);
        switchTo(vip);
        assertEquals(0, hiddenOnline(openMeet()));
    }

    /** Types the four digits of a code and taps 匹配. */
    private static void match(MatchingCodeActivity code, String digits) {
        // Each of the four fields gets one character of digits, so digits needs at least four
        // characters or substring throws.
        int[] fields = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four};
        for (int i = 0; i < fields.length; i++) {
            type(code, fields[i], digits.substring(i, i + 1));
        }
        aSecondLater();
        click(code, R.id.btn_match);
        Waits.settle(500);
    }

    /**
     * Counts blurred rows among the children the RecyclerView has laid out and skips children
     * without an iv_blue view. The rows >= 12 check stops the count from passing on a list that
     * was only partly laid out.
     */
    private static int hiddenOnline(NewStudentActivity meet) {
        RecyclerView online = meet.findViewById(R.id.rv_online_student);
        int hidden = 0;
        int rows = 0;
        for (int i = 0; i < online.getChildCount(); i++) {
            View blur = online.getChildAt(i).findViewById(R.id.iv_blue);
            if (blur == null) continue;
            rows++;
            if (blur.getVisibility() == View.VISIBLE) hidden++;
        }
        assertTrue(rows >= 12);
        return hidden;
    }

    @Test
    public void theMatchingCodeFindsFriendsWithTheSameCode() throws Exception {
        // Three girls save the same code, 1234, straight through the API before the boy opens the
        // screen.
        for (String name : new String[]{"小红", "小兰", "小青"}) {
            postAs(user(name, 1, 2, 1), "v2/matecode/save", "code", "1234");
        }
        Map<String, Object> me = user("阿明", 0, 3, 1);
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_find_student));
        click(main.findViewById(R.id.rl_matching_code));
        MatchingCodeActivity code = next(main, MatchingCodeActivity.class);
        // Tapping match with empty fields gives a toast and adds no row, so mateCodes still holds
        // only the three saved codes.
        click(code, R.id.btn_match);
        assertEquals("请输入匹配码", latestToast());
        assertEquals(3, server.table("mateCodes").size());

        // A successful match shows the retry tip, locks the first field and lists 小红, the first to
        // save the code, at the top; tapping her opens SelfCenterActivity.
        match(code, "1234");
        assertEquals("对匹配的结果不满意,戳我重新匹配吧！", text(code.findViewById(R.id.tv_tips).getRootView(), R.id.tv_tips));
        assertFalse(code.findViewById(R.id.et_one).isEnabled());
        View first = ((RecyclerView) code.findViewById(R.id.rv_matching)).getChildAt(0);
        assertEquals("小红", text(first, R.id.tv_name));
        click(first);
        assertEquals(SelfCenterActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());

        // Clearing must re-enable the first and fourth fields. mateCodes is keyed by userId, so
        // the new code 5678 is read back from the boy's own row.
        click(code, R.id.btn_clear);
        Waits.settle(500);
        assertTrue("the code fields stay locked after clearing", code.findViewById(R.id.et_one).isEnabled() && code.findViewById(R.id.et_four).isEnabled());
        match(code, "5678");
        assertEquals("5678", server.table("mateCodes").get(me.get("userId")).get("code"));
    }
}
