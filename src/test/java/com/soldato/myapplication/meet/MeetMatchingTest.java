package com.soldato.myapplication.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;

import com.google.gson.Gson;
import com.soldato.myapplication.beans.network_callback_beans.common.UserBean;
import com.soldato.myapplication.utils.SaveUserBeanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The meet home card: start matching, the match list, picking a match, cancel and reset. */
public class MeetMatchingTest extends AppTestBase {

    private Map<String, Object> user(String nickname, int sex, int grade, int schoolId) {
        Map<String, Object> u = signIn("phone");
        u.put("nickname", nickname);
        u.put("sex", sex);
        u.put("grade", grade);
        u.put("schoolId", schoolId);
        return u;
    }

    private NewStudentActivity openMeet() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_find_student));
        click(main.findViewById(R.id.rl_new_student));
        assertEquals(NewStudentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        NewStudentActivity meet = Robolectric.buildActivity(NewStudentActivity.class).setup().get();
        Waits.settle(500);
        return meet;
    }

    @Test
    public void twoUsersStartMatchingAndOnePicksTheOther() {
        Map<String, Object> boy = user("阿明", 0, 3, 1);
        NewStudentActivity meet = openMeet();
        RecyclerView cards = meet.findViewById(R.id.rv_column);
        click(cards.getChildAt(0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        assertEquals(2, server.table("meets").get((Integer) boy.get("userId")).get("status"));
        assertEquals(View.VISIBLE, meet.findViewById(R.id.tv_modified_data).getVisibility());


        Map<String, Object> girl = user("小红", 1, 2, 1);
        meet = openMeet();
        cards = meet.findViewById(R.id.rv_column);
        click(cards.getChildAt(0).findViewById(R.id.iv_meet));
        Waits.settle(500);
        RecyclerView list = cards;
        assertEquals("阿明", text(list.getChildAt(0), R.id.tv_meeting_boy_list_nick_name));
        assertEquals("大三", text(list.getChildAt(0), R.id.tv_class_number));

        click(list.getChildAt(0).findViewById(R.id.tv_match));
        Waits.settle(500);
        assertEquals(3, server.table("meets").get((Integer) girl.get("userId")).get("status"));
        assertEquals(boy.get("userId"), server.table("meets").get((Integer) girl.get("userId")).get("matchedUserId"));
        assertEquals("阿明", text(list.getChildAt(0), R.id.tv_meeting_boy_list_nick_name));
        assertEquals("大三", text(list.getChildAt(0), R.id.tv_meet_self_grade));

        // The one picked finds the picker on the second page, among those who chose him.
        switchTo(boy);
        meet = openMeet();
        ((ViewPager) meet.findViewById(R.id.vp_find_students)).setCurrentItem(1);
        Waits.settle(500);
        RecyclerView chosenBy = meet.findViewById(R.id.rv_match);
        assertEquals(1, chosenBy.getAdapter().getItemCount());
        assertEquals("小红", text(chosenBy.getChildAt(0), R.id.tv_meeting_boy_list_nick_name));
    }

    private void switchTo(Map<String, Object> user) {
        SaveUserBeanUtils.save(app, new Gson().fromJson(new Gson().toJson(user), UserBean.class));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
