/*
 * Walks the meet card through its states under Robolectric, reading the meet record's status back
 * from the server: 1 at the start card, 2 while matching and 3 once a partner is picked, as the
 * assertions here show. Tests set two or more users against each other and use switchTo to act
 * again as an earlier one. postAs sets a user's meet options through the API without the UI. The
 * wizard tests follow SelectOtherSchoolAndGradeActivity and SelectOtherLabelActivity back into
 * MainActivity. The last test checks which students the edited preferences let through, with card
 * and boy as the shared helpers.
 */
package com.soldato.myapplication.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.meetingYou.ChangeMeetAskActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;
import com.soldato.myapplication.activitys.meetingYou.SelectOtherLabelActivity;
import com.soldato.myapplication.activitys.meetingYou.SelectOtherSchoolAndGradeActivity;
import com.soldato.myapplication.adapters.ColumnAdapter;
import com.soldato.myapplication.beans.network_callback_beans.column.BaseColumnBean;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumnListBean;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The meet home card (start, pick, cancel, reset), the set-up wizard and the match preferences. */
public class MeetMatchingTest extends MeetTestBase {

    @Test
    public void twoUsersStartMatchingAndOnePicksTheOther() {
        Map<String, Object> boy = user("阿明", 0, 3, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView cards = meet.findViewById(R.id.rv_column);
        click(cards.getChildAt(0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        assertEquals(2, meetOf(boy).get("status"));
        // Nobody fits yet: the waiting card offers to change the conditions.
        assertEquals(View.VISIBLE, meet.findViewById(R.id.tv_modified_data).getVisibility());

        // When the girl starts, the boy is her first card, and his grade shows as 大三, from the 3
        // passed to user for him.
        Map<String, Object> girl = user("小红", 1, 2, 1);
        meet = openMeet();
        RecyclerView list = meet.findViewById(R.id.rv_column);
        click(card(list, 0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        assertEquals("阿明", text(card(list, 0), R.id.tv_meeting_boy_list_nick_name));
        assertEquals("大三", text(card(list, 0), R.id.tv_class_number));

        // Picking him with tv_match sets her status to 3 and matchedUserId to his id. The card
        // then shows his grade in tv_meet_self_grade rather than tv_class_number.
        click(card(list, 0).findViewById(R.id.tv_match));
        Waits.settle(500);
        assertEquals(3, meetOf(girl).get("status"));
        assertEquals(boy.get("userId"), meetOf(girl).get("matchedUserId"));
        assertEquals("阿明", text(card(list, 0), R.id.tv_meeting_boy_list_nick_name));
        assertEquals("大三", text(card(list, 0), R.id.tv_meet_self_grade));

        // The one picked finds the picker on the second page, among those who chose him.
        switchTo(boy);
        meet = openMeet();
        ((ViewPager) meet.findViewById(R.id.vp_find_students)).setCurrentItem(1);
        // Page 1 of the pager holds rv_match, which must list exactly the one student who picked
        // him.
        Waits.settle(500);
        RecyclerView chosenBy = meet.findViewById(R.id.rv_match);
        assertEquals(1, chosenBy.getAdapter().getItemCount());
        assertEquals("小红", text(chosenBy.getChildAt(0), R.id.tv_meeting_boy_list_nick_name));
    }

    @Test
    public void cancelStopsMatchingAndResetEndsAMatch() throws Exception {
        Map<String, Object> girl = user("小红", 1, 2, 1);
        // The girl only saves her options through the API, yet she is still the boy's first card
        // once he starts.
        postAs(girl, "v7/meet/expand/save", "schoolType", "0");
        Map<String, Object> boy = user("阿明", 0, 3, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView list = meet.findViewById(R.id.rv_column);
        click(card(list, 0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        assertEquals("小红", text(card(list, 0), R.id.tv_meeting_boy_list_nick_name));

        // Cancelling while matching returns the boy to status 1 and shows the start button again.
        click(meet, R.id.iv_meet_cancel);
        Waits.settle(500);
        assertEquals(1, meetOf(boy).get("status"));
        assertEquals(View.VISIBLE, card(list, 0).findViewById(R.id.iv_meet).getVisibility());

        // Starts and picks again so that the same cancel button now acts on a match.
        aSecondLater();
        click(card(list, 0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        click(card(list, 0).findViewById(R.id.tv_match));
        Waits.settle(500);
        assertEquals(3, meetOf(boy).get("status"));

        // With a match the same button resets, back to the start card.
        aSecondLater();
        click(meet, R.id.iv_meet_cancel);
        Waits.settle(500);
        assertEquals(1, meetOf(boy).get("status"));
        assertNull(meetOf(boy).get("matchedUserId"));
        assertEquals(View.VISIBLE, card(list, 0).findViewById(R.id.iv_meet).getVisibility());
    }

    /** After a reset, a new match with the same student shows the major he has added since. */
    @Test
    public void aNewMatchAfterAResetShowsTheMajorAddedSince() throws Exception {
        Map<String, Object> boy = user("阿明", 0, 3, 1);
        // The boy's options are saved with no major, so the girl's first match hides tv_subject.
        postAs(boy, "v7/meet/expand/save", "schoolType", "0");
        user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView list = meet.findViewById(R.id.rv_column);
        click(card(list, 0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        click(card(list, 0).findViewById(R.id.tv_match));
        Waits.settle(500);
        assertEquals(View.GONE, card(list, 0).findViewById(R.id.tv_subject).getVisibility());

        // infoUpdate changes the boy's major while he is still her match; the reset and the second
        // pick below bring 计算机 onto the card.
        postAs(boy, "v3/user/infoUpdate", "major", "计算机");
        aSecondLater();
        click(meet, R.id.iv_meet_cancel);
        Waits.settle(500);
        aSecondLater();
        click(card(list, 0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        click(card(list, 0).findViewById(R.id.tv_match));
        Waits.settle(500);
        assertEquals("计算机", text(card(list, 0), R.id.tv_subject));
        assertEquals("major shown", View.VISIBLE, card(list, 0).findViewById(R.id.tv_subject).getVisibility());
    }

    @Test
    public void aVisitorSeesWhoIsMatchingButMustSignInToStart() throws Exception {
        Map<String, Object> girl = user("小红", 1, 2, 1);
        postAs(girl, "v7/meet/expand/save", "schoolType", "0");
        signIn("visitor");
        // As a visitor, the start card still shows one head in rv_head. Tapping start opens
        // NewLoginActivity, and the count of meets with status 2 stays at one, so the visitor's
        // tap adds none.
        NewStudentActivity meet = openMeet();
        View start = card(meet.findViewById(R.id.rv_column), 0);
        assertEquals(1, ((RecyclerView) start.findViewById(R.id.rv_head)).getAdapter().getItemCount());
        click(start.findViewById(R.id.iv_meet));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(meet).getNextStartedActivity().getComponent().getClassName());
        long matching = server.table("meets").values().stream().filter(m -> m.get("status").equals(2)).count();
        assertEquals(1, matching);
    }

    @Test
    public void theWizardEndsInMainWhichSavesTheChoicesAndStartsMatching() {
        Map<String, Object> girl = user("小红", 1, 2, 1);
        openMeet();
        // The privacy flag is stored before MainActivity is built, so it is set up with the policy
        // already accepted; the controller is kept for newIntent later.
        SharedPrefUtil.putBoolean(app, "AGREE_PRIVACY_POLICY", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Waits.settle(500);

        SelectOtherSchoolAndGradeActivity first = launch(SelectOtherSchoolAndGradeActivity.class);
        // Choosing rb_custom with the user's own school is saved as schoolType 3, with schoolIds
        // holding schoolId(1).
        click(first, R.id.rb_custom);
        click(first, R.id.tv_next);
        SelectOtherLabelActivity labels = next(first, SelectOtherLabelActivity.class);
        RecyclerView purposes = labels.findViewById(R.id.rv_label);
        // The fourth purpose label, 恋爱脱单, is saved as selectLabel 64; tapping it alone ends the
        // label step and starts MainActivity.
        assertEquals("恋爱脱单", text(purposes.getChildAt(3), R.id.tv_label));
        click(purposes.getChildAt(3).findViewById(R.id.tv_label));

        Intent back = shadowOf(labels).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Delivers that intent to the MainActivity already running, which must then save the
        // choices with status 2 and start NewStudentActivity.
        main.newIntent(back);
        Waits.settle(500);
        Map<String, Object> saved = meetOf(girl);
        assertEquals(2, saved.get("status"));
        assertEquals(3, saved.get("schoolType"));
        assertEquals(Arrays.asList(schoolId(1)), saved.get("schoolIds"));
        assertEquals(64, saved.get("selectLabel"));
        assertEquals(NewStudentActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWizardAsksForASchoolWhenCustomHasNone() {
        Map<String, Object> u = user("小红", 1, 2, 1);
        // Without schoolName, custom cannot go on: a toast asks for a school and no next screen is
        // started.
        u.remove("schoolName");
        switchTo(u);
        openMeet();
        SelectOtherSchoolAndGradeActivity first = launch(SelectOtherSchoolAndGradeActivity.class);
        click(first, R.id.rb_custom);
        click(first, R.id.tv_next);
        assertEquals("请选择学校", latestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    /** Edited preferences decide the list: sex, school, grade, purpose and the passive limit. */
    @Test
    public void editedPreferencesDecideWhoIsListed() throws Exception {
        // Each candidate differs from fits in one respect: school 2, purpose 62, a passive limit
        // of 0, or a second user argument of 1 as for the girl. anything differs only by purpose
        // 65.
        Map<String, Object> fits = boy("同校自习", 1, 61);
        Map<String, Object> anything = boy("同校都可以", 1, 65);
        boy("外校", 2, 61);
        boy("同校游戏", 1, 62);
        Map<String, Object> full = boy("同校满了", 1, 61);
        postAs(full, "v7/meet/passiveMeetNumLimit/update", "passiveMeetNum", "0");
        Map<String, Object> other = user("同校女生", 1, 3, 1);
        postAs(other, "v7/meet/expand/save", "schoolType", "0");

        Map<String, Object> girl = user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView list = meet.findViewById(R.id.rv_column);
        click(card(list, 0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        assertEquals(4, ((ColumnAdapter) list.getAdapter()).getData().size());

        click(card(list, 0).findViewById(R.id.ll_mine_edit));
        ChangeMeetAskActivity ask = next(meet, ChangeMeetAskActivity.class);
        // The girl picks the same-school option and her first purpose tag, 一起自习, then finishes;
        // this is saved as schoolType 3, selectLabel 61 and meetSex 0.
        click(ask, R.id.rl_school_select);
        RecyclerView tags = ask.findViewById(R.id.rv_tag);
        assertEquals("一起自习", text(tags.getChildAt(0), R.id.tv_tag));
        click(tags.getChildAt(0).findViewById(R.id.rl_tag));
        click(ask, R.id.tv_finish);
        Waits.settle(500);
        assertEquals(3, meetOf(girl).get("schoolType"));
        assertEquals(61, meetOf(girl).get("selectLabel"));
        assertEquals(0, meetOf(girl).get("meetSex"));

        // Only fits and anything remain, in that order. full shares fits' school and purpose, so
        // the passive limit of 0 is what drops it, while purpose 65 stays listed beside the chosen
        // 61.
        assertEquals(fits.get("nickname"), text(card(list, 0), R.id.tv_meeting_boy_list_nick_name));
        List<BaseColumnBean> cards = ((ColumnAdapter) list.getAdapter()).getData();
        assertEquals(2, cards.size());
        assertEquals(anything.get("nickname"), ((ColumnListBean) cards.get(1)).getItem().getNickname());
    }

    /**
     * Casts the given view to RecyclerView and returns the item view at that adapter position; it
     * throws if that position is not bound yet.
     */
    private static View card(View list, int position) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private Map<String, Object> boy(String nickname, int schoolId, int purpose) throws Exception {
        // Creates a user with second argument 0 and third argument 3 at the given school, then
        // saves schoolType 0 and the purpose as selectLabel through the API.
        Map<String, Object> u = user(nickname, 0, 3, schoolId);
        postAs(u, "v7/meet/expand/save", "schoolType", "0", "selectLabel", String.valueOf(purpose));
        return u;
    }
}
