/*
 * Opens SettingActivity from the mine tab's settings icon and checks what works on the device: the
 * version label, do-not-disturb, cache cleaning and the chat background, plus the customer
 * service, forum and share entries. Each test signs in first, which lets cache cleaning be checked
 * not to drop the stored token and user id. Helpers from MineJobTest and SelfTestBase open the
 * screens and read their text.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.common.CustomerServiceActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.activitys.leftMenu.SettingActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Settings that work on the device, and the customer service, forum and share entries. */
public class SettingsJobTest extends SelfTestBase {

    /**
     * opened() throws unless the next started activity is SettingActivity, so a wrong tap fails
     * here.
     */
    static SettingActivity settings(MainActivity main) {
        click(MineJobTest.mineTab(main).findViewById(R.id.iv_self_center_setting));
        return opened(main, SettingActivity.class);
    }

    private static String text(SettingActivity s, int id) {
        return MineJobTest.text(s.getWindow().getDecorView(), id);
    }

    @Test
    public void deviceSettingsWork() throws Exception {
        Map<String, Object> me = signIn("phone");
        SettingActivity s = settings(startMain());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The version label shows the installed package's versionName.
        assertEquals(info.versionName, text(s, R.id.tv_setting_version));

        click(s, R.id.rl_setting_disturb);
        // One tap turns do-not-disturb on: the preference is set and the switch is selected.
        assertTrue(SharedPrefUtil.getBoolean(app, "key_open_disturb", false));
        assertTrue(s.findViewById(R.id.sb_disturb).isSelected());

        // 4096 zero bytes in the cache directory give the cleaner something to delete.
        File cached = new File(app.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        click(s, R.id.rl_setting_clean_cache);
        Waits.until(() -> "清理完成".equals(latestToast()));
        assertFalse(cached.exists());
        // After cleaning, the size label reads "0K", and the following line checks the login token
        // was kept.
        assertEquals("0K", text(s, R.id.tv_setting_cache_size));
        assertEquals(me.get("token"), SharedPrefUtil.getString(app, "token", ""));

        click(s, R.id.rl_setting_change_chat_background);
        List<File> picked = pick(s, 1);
        // The background path is stored under the user id followed by CHAT_BACKGROUND, so each
        // user has their own; the value is the picked file's path.
        assertEquals(picked.get(0).getPath(), SharedPrefUtil.getString(app, me.get("userId") + "CHAT_BACKGROUND", ""));
        assertEquals("设置成功", latestToast());
    }

    @Test
    public void clearingWhileSomethingIsCachedAgainClosesTheDialogAndKeepsTheLogin() throws Exception {
        Map<String, Object> me = signIn("phone");
        SettingActivity s = settings(startMain());
        File old = new File(app.getCacheDir(), "old.tmp");
        // An empty file is enough to make the cleaner delete something the test can watch for.
        new FileOutputStream(old).close();
        click(s, R.id.rl_setting_clean_cache);
        // Kept so the test can later check the progress dialog closed.
        Dialog cleaning = latestDialog();
        // Once the old cache is gone, 2 KB is cached again while the dialog still shows.
        Waits.until(() -> !old.exists());
        // 2048 bytes written after deletion but before the toast make the cache non-empty when the
        // size is recomputed.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "new.tmp"))) {
            out.write(new byte[2048]);
        }
        Waits.until(() -> "清理完成".equals(latestToast()));
        // The dialog closes even though the cache is no longer empty.
        assertFalse(cleaning.isShowing());
        // The label reflects the new file rather than a fixed zero.
        assertFalse(text(s, R.id.tv_setting_cache_size).startsWith("0"));
        assertEquals(me.get("token"), SharedPrefUtil.getString(app, "token", ""));
        // The user id stored as an int survives cleaning, like the token.
        assertEquals(me.get("userId"), SharedPrefUtil.getInt(app, "user_id", 0));
    }

    @Test
    public void customerServiceListsTheStaff() {
        signIn("phone");
        Map<String, Object> online = server.newUser("phone");
        // Only the operate user marked online should land in the online list.
        online.put("userType", "operate");
        online.put("online", true);
        // A second operate user without the online flag belongs in the offline list.
        server.newUser("phone").put("userType", "operate");
        SettingActivity s = settings(startMain());
        click(s, R.id.fl_suggest);
        CustomerServiceActivity service = opened(s, CustomerServiceActivity.class);
        RecyclerView onlineList = service.findViewById(R.id.rv_online);
        Waits.until(() -> onlineList.getAdapter() != null);
        // One online, one offline and no cooperation entries.
        assertEquals(1, onlineList.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) service.findViewById(R.id.rv_offline)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) service.findViewById(R.id.rv_cooperation)).getAdapter().getItemCount());
    }

    @Test
    public void forumPageOpensForTheUser() throws Exception {
        Map<String, Object> me = signIn("phone");
        SettingActivity s = settings(startMain());
        click(s, R.id.rl_self_fan_bbs);
        WebviewActivity web = opened(s, WebviewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        // The forum URL starts with the server's bbs path and the user's token as a query
        // parameter.
        assertTrue(url, url.startsWith(server.base() + "api/v2/bbs/index?token=" + me.get("token")));
        // Fetching that URL from the server returns a page that names the signed-in user.
        String page = new String(get(url), "UTF-8");
        assertTrue(page, page.contains((String) me.get("nickname")));
    }

    @Test
    public void sharingTheAppGoesToThePlatform() {
        signIn("phone");
        SettingActivity s = settings(startMain());
        click(s, R.id.fl_share);
        // Picks the WeChat entry in the share dialog.
        click(latestDialog().findViewById(R.id.rl_container_wx));
        // The test expects the share-failed toast from this entry.
        Waits.until(() -> "分享失败".equals(latestToast()));
    }
}
