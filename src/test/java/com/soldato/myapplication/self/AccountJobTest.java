/*
 * Covers three account screens reached from the settings page, each starting from a signed-in user
 * and checking both the views and the test server's tables. Student authentication uploads one
 * picked photo and a student code, then reopens the screen after the server record has been marked
 * as passed by hand. Phone binding first rejects a short number before any SMS is stored, then
 * tries a wrong code and the right one taken from the server's sms table. The blacklist test
 * blocks a second user through the API before opening the list, then removes that user from it.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.activitys.common.BlackListActivity;
import com.soldato.myapplication.activitys.leftMenu.AuthenticationActivity;
import com.soldato.myapplication.activitys.leftMenu.BindPhoneActivity;
import com.soldato.myapplication.activitys.leftMenu.SettingActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.Map;

/** Student authentication, binding the phone and the blacklist, reached from the settings. */
public class AccountJobTest extends SelfTestBase {

    /**
     * Opens the settings page from a freshly started main screen through the helper in
     * SettingsJobTest.
     */
    private SettingActivity settings() {
        return SettingsJobTest.settings(startMain());
    }

    @Test
    public void studentCardIsSubmittedAndItsReviewShown() throws Exception {
        Map<String, Object> me = signIn("phone");
        SettingActivity s = settings();
        click(s, R.id.fl_authentication);
        AuthenticationActivity auth = opened(s, AuthenticationActivity.class);
        RecyclerView photos = auth.findViewById(R.id.rv_authentication);
        // One row before any pick; its fl_img opens the picker used below.
        Waits.until(() -> photos.getAdapter().getItemCount() == 1);
        assertFalse(auth.findViewById(R.id.tv_commit).isEnabled());

        click(row(photos, 0).findViewById(R.id.fl_img));
        pick(auth, 1);
        Waits.until(() -> photos.getAdapter().getItemCount() == 2);
        // A photo alone does not enable submitting; the student code is also required.
        assertFalse(auth.findViewById(R.id.tv_commit).isEnabled());
        type(auth, R.id.et_code, "20240001");
        assertTrue(auth.findViewById(R.id.tv_commit).isEnabled());
        click(auth, R.id.tv_commit);
        Waits.until(auth::isFinishing);
        assertEquals("提交成功", latestToast());
        Map<String, Object> sent = server.table("authentications").get(me.get("userId"));
        assertEquals("20240001", sent.get("studentCode"));
        // A submitted record starts at status 0 and waits for review.
        assertEquals(0, sent.get("status"));

        // Staff pass it; the next visit shows it and remembers it.
        sent.put("status", 1);
        me.put("authentication", true);
        AuthenticationActivity again = open(new android.content.Intent(app, AuthenticationActivity.class), AuthenticationActivity.class);
        // The reopened screen stores the passed state in shared preferences; the wait ends once it
        // has done so.
        Waits.until(() -> SharedPrefUtil.getBoolean(app, "key_authentication", false));
        assertEquals("20240001", MineJobTest.text(again.getWindow().getDecorView(), R.id.et_code));
        // With status 1 the reason field stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.tv_reason).getVisibility());
    }

    @Test
    public void phoneIsBoundWithTheTextedCode() {
        Map<String, Object> me = signIn("phone");
        SettingActivity s = settings();
        assertEquals("未绑定", MineJobTest.text(s.getWindow().getDecorView(), R.id.tv_phone));
        click(s, R.id.rl_bind_phone);
        BindPhoneActivity bind = opened(s, BindPhoneActivity.class);

        type(bind, R.id.et_phone, "1380013");
        click(bind, R.id.tv_phone_time);
        // A seven-digit number is refused on the device: the sms table stays empty, so no code was
        // requested.
        assertEquals("请输入正确的手机号码", latestToast());
        assertTrue(server.table("sms").isEmpty());

        type(bind, R.id.et_phone, "13800138000");
        click(bind, R.id.tv_phone_time);
        // The send button is disabled once the request has gone out, which marks the code as sent.
        Waits.until(() -> !bind.findViewById(R.id.tv_phone_time).isEnabled());
        String code = (String) server.table("sms").values().iterator().next().get("code");
        // Picks a code certain to differ from the real one: if the server sent 000000, then 111111
        // is typed.
        type(bind, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_complete);
        Waits.until(() -> "验证码错误".equals(latestToast()));
        // A rejected code leaves the user's mobile unset.
        assertEquals(null, me.get("mobile"));

        type(bind, R.id.et_code, code);
        later();
        click(bind, R.id.tv_complete);
        Waits.until(bind::isFinishing);
        assertEquals("绑定成功", latestToast());
        assertEquals("13800138000", me.get("mobile"));
        // The settings page, still open underneath, updates its phone label after binding.
        assertEquals("已绑定", MineJobTest.text(s.getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        // The block is made through the API before settings open, so the list already has one
        // entry on its first load.
        postAs(me, "v2/userblack/pullblack", "userId", String.valueOf(other.get("userId")));
        SettingActivity s = settings();
        click(s, R.id.rl_setting_black_list);
        BlackListActivity black = opened(s, BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.rv_blacklist);
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals(other.get("nickname"), MineJobTest.text(row, R.id.tv_blacklist_nickname));

        tap(list, row.findViewById(R.id.tv_blacklist_remove));
        // Both the server table and the adapter's data must empty, so the row is removed on the
        // device as well as on the server.
        Waits.until(() -> server.table("blacks").isEmpty());
        Waits.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }
}
