/*
 * Drives the mine tab of the main screen against the test server: it signs in, opens the tab by
 * tapping its button and reads the tab's fragment view by tag, then checks the nickname header,
 * the inline signature edit and the daily sign-in screen. mineTab and text are static so the
 * settings and visitor tests reuse them.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.leftMenu.SignInDetailsActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.Map;

/** The mine tab: the profile header, editing the signature and the daily sign-in. */
public class MineJobTest extends SelfTestBase {

    static View mineTab(MainActivity main) {
        click(main, R.id.tv_tab_mine);
        // The fragment is found by its tag, so the tap above must come first; until the tab is
        // added, findFragmentByTag returns null and getView throws.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
    }

    static String text(View root, int id) {
        // Assumes the id names a TextView in this tree; a missing id gives null and a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndSavesAnEditedSignature() {
        Map<String, Object> user = signIn("phone");
        View mine = mineTab(startMain());
        // The map signIn returns is the server's user record, so the header must show the nickname
        // stored there.
        assertEquals(user.get("nickname"), text(mine, R.id.tv_nickname));

        // Tapping the signature label swaps it for the edit field checked next.
        click(mine.findViewById(R.id.tv_self_sign));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.et_self_sign).getVisibility());
        ((TextView) mine.findViewById(R.id.et_self_sign)).setText("今天也要加油");
        // Tapping elsewhere on the tab commits the edit; the save runs asynchronously, so the test
        // waits for the stored preference instead of asserting at once.
        click(mine.findViewById(R.id.rl_focus));
        Waits.until(() -> "今天也要加油".equals(SharedPrefUtil.getString(app, "key_signature", "")));

        // The server's user map now holds the new signature, which shows the edit reached the
        // server and not only the preferences.
        assertEquals("今天也要加油", user.get("signature"));
        assertEquals("今天也要加油", text(mine, R.id.tv_self_sign));
    }

    @Test
    public void signInCountsOncePerDayAndShowsOnTheCalendar() {
        signIn("phone");
        MainActivity main = startMain();
        View mine = mineTab(main);

        // The sign-in row both signs in and starts the details screen, which opened() reads from
        // the next started intent.
        click(mine.findViewById(R.id.rl_sign_in));
        SignInDetailsActivity details = opened(main, SignInDetailsActivity.class);
        // The monthly total is filled in after the request returns, so the test waits for it to
        // read one day.
        Waits.until(() -> text(details.getWindow().getDecorView(), R.id.tv_sign_in_total).equals("本月已签到1天"));
        // Exactly one sign-in row exists after the first visit.
        assertEquals(1, server.table("signins").size());
        // The mine tab view captured before the visit now also shows a count of 1.
        assertEquals("1", text(mine, R.id.tv_sign_in_num));

        // A second visit the same day sends no sign-in.
        click(mine.findViewById(R.id.rl_sign_in));
        SignInDetailsActivity again = opened(main, SignInDetailsActivity.class);
        Waits.until(() -> text(again.getWindow().getDecorView(), R.id.tv_sign_in_total).equals("本月已签到1天"));
        // Still one row: the second visit sent nothing to the server.
        assertEquals(1, server.table("signins").size());

        click(again, R.id.iv_last_month);
        // The previous month has no sign-ins, so its total reads zero days.
        Waits.until(() -> text(again.getWindow().getDecorView(), R.id.tv_sign_in_total).equals("本月已签到0天"));
    }
}
