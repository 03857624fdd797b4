/*
 * Edits a student's own meet profile through MeetInfoActivity and its label picker, then checks
 * the saved meet record. It then opens the same profile as another user through
 * MeetOtherInfoActivity with a userId extra. Further tests check that a profile whose user is gone
 * shows a toast and closes, and that the label picker stops at six labels.
 */
package com.soldato.myapplication.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetOtherInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;
import com.soldato.myapplication.activitys.meetingYou.SelectMineLabelActivity;
import com.soldato.myapplication.widget.QuestionLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The meet profile: photos, labels, star sign and answers; what another student sees of it. */
public class MeetProfileTest extends MeetTestBase {

    @Test
    public void editOwnProfileAndAnotherStudentSeesIt() throws Exception {
        Map<String, Object> me = user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView cards = meet.findViewById(R.id.rv_column);
        click(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_meet));
        Waits.settle(500);
        // The profile screen is reached from the top of the meet screen once a meet has been
        // started.
        click(meet, R.id.fl_meet_top);
        MeetInfoActivity info = next(meet, MeetInfoActivity.class);
        assertEquals("理想的周末怎么过？", text(info.findViewById(R.id.ql_1), R.id.tv_quetion_title));

        click(info, R.id.tv_edit);
        SelectMineLabelActivity labels = next(info, SelectMineLabelActivity.class);
        ViewGroup chips = labels.findViewById(R.id.fl_choose_label);
        // Chips at positions 0 and 2 are saved as label ids 1 and 3 in myLabels.
        click(chips.getChildAt(0).findViewById(R.id.rootview_label_view));
        click(chips.getChildAt(2).findViewById(R.id.rootview_label_view));
        click(labels, R.id.tv_save);
        assertTrue(labels.isFinishing());
        // Hands the label picker's result back under request code 2, after which the profile must
        // show two labels.
        shadowOf(info).receiveResult(labels.getIntent(), 2, shadowOf(labels).getResultIntent());
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.rl_my_labels)).getChildCount());

        click(info, R.id.tv_edit_star);
        // Confirming the star picker without moving it gives 白羊座.
        click(info.findViewById(R.id.tv_sure));
        assertEquals("白羊座", text(info.findViewById(R.id.tv_star).getRootView(), R.id.tv_star));
        ((EditText) ((QuestionLayout) info.findViewById(R.id.ql_1)).getAnswerView()).setText("去图书馆");

        // Taps the first photo slot, chooses the album option in the dialog and feeds me.png back,
        // which leaves one entry in avatarList.
        click(((ViewGroup) info.findViewById(R.id.drag_square)).getChildAt(0));
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        pickPhoto(info, "me.png");
        // Finish saves the labels, the star sign, the answer to question 1 under the key "1" and
        // the photos, then closes the screen.
        click(info, R.id.tv_finish);
        Waits.settle(500);
        assertTrue(info.isFinishing());
        Map<String, Object> saved = meetOf(me);
        assertEquals(Arrays.asList(1, 3), saved.get("myLabels"));
        assertEquals("白羊座", saved.get("star"));
        assertEquals("去图书馆", ((Map<?, ?>) saved.get("questions")).get("1"));
        assertEquals(1, ((List<?>) saved.get("avatarList")).size());

        // Someone else opens the profile the way the auction offers do, by user id.
        user("阿明", 0, 3, 1);
        MeetOtherInfoActivity other = Robolectric.buildActivity(MeetOtherInfoActivity.class,
                new Intent(app, MeetOtherInfoActivity.class).putExtra("userId", (Integer) me.get("userId"))).setup().get();
        Waits.settle(500);
        // The viewer must see the scroll view, both labels, the typed answer and the photo
        // container.
        assertEquals(View.VISIBLE, other.findViewById(R.id.scrollview).getVisibility());
        assertEquals(2, ((ViewGroup) other.findViewById(R.id.rl_container_my_labels)).getChildCount());
        assertEquals("去图书馆", ((QuestionLayout) other.findViewById(R.id.ql_1)).getAnswer());
        assertEquals(View.VISIBLE, other.findViewById(R.id.rl_photo_container).getVisibility());
    }

    @Test
    public void aProfileThatCannotBeLoadedSaysSoAndCloses() {
        Map<String, Object> gone = user("小红", 1, 2, 1);
        // Her account is closed before anyone opens her profile.
        server.users.remove(gone.get("userId"));
        user("阿明", 0, 3, 1);
        MeetOtherInfoActivity other = Robolectric.buildActivity(MeetOtherInfoActivity.class,
                new Intent(app, MeetOtherInfoActivity.class).putExtra("userId", (Integer) gone.get("userId"))).setup().get();
        Waits.settle(500);
        // With the user removed from server.users the load fails, so the screen shows the retry
        // toast and finishes.
        assertEquals("加载失败，请重试", latestToast());
        assertTrue("the screen closes", other.isFinishing());
    }

    @Test
    public void aSeventhLabelIsRefused() {
        user("小红", 1, 2, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView cards = meet.findViewById(R.id.rv_column);
        click(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_meet));
        Waits.settle(500);
        click(meet, R.id.fl_meet_top);
        MeetInfoActivity info = next(meet, MeetInfoActivity.class);
        click(info, R.id.tv_edit);
        SelectMineLabelActivity labels = next(info, SelectMineLabelActivity.class);
        ViewGroup chips = labels.findViewById(R.id.fl_choose_label);
        // Seven taps on seven different chips: the seventh is refused with a toast, and the layout
        // keeps six selected.
        for (int i = 0; i < 7; i++) {
            click(chips.getChildAt(i).findViewById(R.id.rootview_label_view));
        }
        assertEquals("最多选择6个", latestToast());
        assertEquals(6, ((com.zhy.view.flowlayout.TagFlowLayout) chips).getSelectedList().size());
    }
}
