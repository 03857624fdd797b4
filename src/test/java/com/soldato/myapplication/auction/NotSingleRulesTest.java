/*
 * Checks the not-single rules that stop a user before anything is sent. One test clears every
 * school in step one. The other sets up an entry with no meeting, then switches to a visitor and
 * taps meet and apply. Each check then confirms that no next activity started, or that only the
 * login screen did, and that no meeting was stored.
 */
package com.soldato.myapplication.auction;

import static com.soldato.myapplication.auction.Screens.call;
import static com.soldato.myapplication.auction.Screens.hostNotSingleTab;
import static com.soldato.myapplication.auction.Screens.item;
import static com.soldato.myapplication.auction.Screens.rows;
import static com.soldato.myapplication.auction.Screens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.notSingle.ApplyOneActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.notSingle.NotSingleListActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.Map;

/** The rules applying and contacts rest on: a school is needed, contacts only after meeting, visitors sign in first. */
public class NotSingleRulesTest extends AppTestBase {

    @Test
    public void applyingWithoutASchoolShowsTheCodesMessageAndGoesNoFurther() {
        signIn("phone");
        ApplyOneActivity one = launch(ApplyOneActivity.class);
        TagFlowLayout schools = one.findViewById(R.id.fl_school_label);
        Waits.until(() -> schools.getChildCount() == 5);
        // Tapping each of the five schools once leaves none chosen, as the toast that follows
        // shows.
        for (int i = 0; i < 5; i++) click(schools.getChildAt(i));
        click(one, R.id.ll_next);
        assertEquals("请选择学校", latestToast());
        // Next started nothing, so the flow stops at step one.
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void aContactNeedsAMeetingFirstAndVisitorsSignInFirst() throws Exception {
        Map<String, Object> ann = server.newUser("phone");
        // Ann has an entry but no meeting with anyone.
        call(server, ann, "v1/user/single/add", "schoolId", "101", "gradeRange", "1-4", "reqHeight", "175", "othersLabel", "",
                "photo", "", "myLabel", "", "height", "160", "expect", "看书", "unusual", "喜欢猫", "contact", "wx_ann", "num", "3");
        Map<String, Object> me = server.newUser("phone");
        // Even an SVIP is refused a contact until a meeting exists.
        me.put("leaguerType", 3);
        save(app, me);
        NotSingleListActivity page = launch(NotSingleListActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_single);
        Waits.until(() -> rows(list) == 1);
        click(item(list, 0).findViewById(R.id.tv_look));
        assertEquals("匹配后可以查看对方微信/QQ", latestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        signIn("visitor");
        AppCompatActivity host = hostNotSingleTab();
        RecyclerView visitorList = host.findViewById(R.id.rv_single);
        Waits.until(() -> rows(visitorList) == 1);
        // A visitor's tap on meet starts the login screen instead of recording a meeting.
        click(item(visitorList, 0).findViewById(R.id.iv_home_meet));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The apply button also sends a visitor to login.
        click(host, R.id.iv_apply);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Neither tap stored a meeting.
        assertTrue(server.table("singleMeets").isEmpty());
    }
}
