/*
 * Each test starts from the fresh server and settings of the base class, with the privacy terms
 * not yet agreed unless the test agrees them itself. The first test agrees in the dialog, waits
 * for the saved token that marks a finished v2/init, then walks all six tabs. The second points
 * server_base at a port nothing listens on, waits for MainActivity to hand the retry to
 * NetService, then restores the base and runs that service. The third reads the dialog's pages
 * from server_base and checks that disagreeing finishes the screen without making a user.
 */
package com.soldato.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.fragments.home.HomeMessageFragment;
import com.soldato.myapplication.fragments.home.HomeMineFragment;
import com.soldato.myapplication.fragments.home.HomeShortVideoFragment;
import com.soldato.myapplication.fragments.home.HomeSmallTalkFragment;
import com.soldato.myapplication.fragments.home.NewHomeNewSometingFragment;
import com.soldato.myapplication.fragments.home.NewStudentFragment;
import com.soldato.myapplication.service.NetService;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;

/** Start as a visitor: the privacy dialog, v2/init and v1/config, and NetService retrying init. */
public class StartJobTest extends AppTestBase {

    @Test
    public void agreeingStartsAVisitorSessionAndShowsTheTabs() {
        // Counting reads lets the end of the test check that switching tabs never reads the config
        // again.
        AtomicInteger configReads = new AtomicInteger();
        server.route("v1/config", req -> {
            configReads.incrementAndGet();
            return AppServer.ok("entity", new LinkedHashMap<>());
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        // No visitor exists before agreement, so init waits for consent.
        assertEquals(0, server.users.size());

        click(privacy.findViewById(R.id.tv_agree));
        // The token is saved only once v2/init has answered, so its appearance marks the session
        // as open.
        Waits.until(() -> !SharedPrefUtil.getString(app, "token", "").isEmpty());
        Waits.settle(300);

        assertFalse(privacy.isShowing());
        assertTrue(SharedPrefUtil.getBoolean(app, "AGREE_PRIVACY_POLICY", false));
        assertTrue(SharedPrefUtil.getBoolean(app, "key_is_visitor", false));
        assertEquals(1, server.users.size());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container));

        // each tab opens its fragment
        int[] tabs = {R.id.tv_tab_new_something, R.id.tv_tab_short_video, R.id.tv_tab_chat_room,
                R.id.tv_tab_find_student, R.id.tv_tab_message, R.id.tv_tab_mine};
        // Parallel to tabs: index i names the fragment class expected under the tag main_tab_i.
        Class<?>[] fragments = {NewHomeNewSometingFragment.class, HomeShortVideoFragment.class,
                HomeSmallTalkFragment.class, NewStudentFragment.class, HomeMessageFragment.class, HomeMineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Waits.settle(100);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isVisible());
        }
        // Exactly one read, although six tabs were opened.
        assertEquals(1, configReads.get());
    }

    @Test
    public void netServiceRetriesInitUntilTheServerAnswers() throws Exception {
        int closedPort;
        // Port 0 asks for any free port; closing the socket leaves nothing listening there, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SharedPrefUtil.putString(app, "server_base", "http://127.0.0.1:" + closedPort + "/");
        SharedPrefUtil.putBoolean(app, "AGREE_PRIVACY_POLICY", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent retry = null;
        // Polls for up to 10 s of wall time; if NetService is never started, retry stays null and
        // the next check fails.
        long end = System.currentTimeMillis() + 10000;
        while (retry == null && System.currentTimeMillis() < end) {
            Waits.settle(50);
            retry = shadowOf(main).getNextStartedService();
        }
        assertEquals(NetService.class.getName(), retry.getComponent().getClassName());
        assertTrue(SharedPrefUtil.getString(app, "token", "").isEmpty());
        // The tabs are shown even though no session could be opened.
        assertFalse(main.getSupportFragmentManager().getFragments().isEmpty());

        // The server is reachable again: the service's next try, 10 s later, opens the session.
        SharedPrefUtil.putString(app, "server_base", server.base());
        // The service is run with the very intent MainActivity sent, as start id 1.
        Robolectric.buildService(NetService.class, retry).create().startCommand(0, 1);
        // Together with the wait below, this covers the service's 10 s delay before it tries init
        // again.
        Waits.settle(9500);
        Waits.until(() -> !SharedPrefUtil.getString(app, "token", "").isEmpty());
        assertTrue(SharedPrefUtil.getBoolean(app, "key_is_visitor", false));
        assertEquals(1, server.users.size());
    }

    @Test
    public void disagreeingClosesTheAppAndTermsOpenAPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = latestDialog();

        // The pages come from the server the "server_base" setting names.
        ViewGroup page = (ViewGroup) ((ViewGroup) privacy.findViewById(R.id.tv_tips)).getChildAt(0);
        assertEquals(server.base() + "client/privacy", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        click(privacy.findViewById(R.id.tv_tips));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        WebviewActivity terms = Robolectric.buildActivity(WebviewActivity.class, opened).setup().get();
        String url = shadowOf((WebView) terms.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        // The terms page carries the session token as a query parameter.
        assertTrue(url, url.startsWith(server.base() + "websiteabout/term?token="));

        click(privacy.findViewById(R.id.tv_disagree));
        assertTrue(main.isFinishing());
        // Disagreeing made no visitor on the server.
        assertEquals(0, server.users.size());
    }
}
