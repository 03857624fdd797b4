package com.soldato.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start as a visitor: the privacy dialog, v2/init and v1/config. */
public class StartJobTest extends AppTestBase {

    @Test
    public void agreeingStartsAVisitorSessionAndShowsTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        assertEquals(0, server.users.size());

        click(privacy.findViewById(R.id.tv_agree));
        Waits.until(() -> !SharedPrefUtil.getString(app, "token", "").isEmpty());
        Waits.settle(300);

        assertFalse(privacy.isShowing());
        assertTrue(SharedPrefUtil.getBoolean(app, "AGREE_PRIVACY_POLICY", false));
        assertTrue(SharedPrefUtil.getBoolean(app, "key_is_visitor", false));
        assertEquals(1, server.users.size());
        assertNotNull(main.getSupportFragmentManager().getFragments());
        assertFalse(main.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void disagreeingClosesTheAppAndTermsOpenAPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = latestDialog();

        click(privacy.findViewById(R.id.tv_tips));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());

        click(privacy.findViewById(R.id.tv_disagree));
        assertTrue(main.isFinishing());
        assertEquals(0, server.users.size());
    }
}
