/*
 * Exercises a signed-in session against the server: the settings-screen confirm dialogs for
 * logging out and for deleting the account, and binding a phone number through BindPhoneActivity.
 * It also covers the dialogs shown when the IM connection reports a kick or a block, or when the
 * server marks the user banned. Each test signs a user in with signIn and starts main. It then
 * checks the server's users, tokens and SMS tables, the stored token and visitor flag, and the
 * dialogs found with dialogOf.
 */
package com.soldato.myapplication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.leftMenu.BindPhoneActivity;
import com.soldato.myapplication.activitys.leftMenu.SettingActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.inter.MyConnectionStatusListener;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.Map;

import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** A signed-in session: binding a phone, logging out, deleting the account, being kicked or banned. */
public class SessionTest extends LoginTestBase {

    /**
     * Reads a dialog view's text by id; the cast throws if that view is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loggingOutReturnsToAVisitor() {
        Map<String, Object> user = signIn("phone");
        MainActivity main = startMain();
        click(main, R.id.tv_tab_mine);
        // Settings is reached from the gear on the mine tab, the path a user takes.
        click(mine(main).findViewById(R.id.iv_self_center_setting));
        SettingActivity setting = opened(SettingActivity.class);

        click(setting, R.id.tv_setting_out);
        // dialogOf returns the newest showing dialog attached to the settings screen, which must
        // be the logout confirmation.
        Dialog confirm = dialogOf(setting);
        assertEquals("是否退出登录？", text(confirm, R.id.tv_dialog_ok_and_cancel_content));
        click(confirm.findViewById(R.id.tv_dialog_ok_and_cancel_ok));

        MainActivity visitor = opened(MainActivity.class);
        assertTrue(SharedPrefUtil.getBoolean(app, "key_is_visitor", false));
        // Logging out replaces the stored token with a different one and sets the visitor flag.
        // The server drops the old token later, so that check waits.
        assertNotEquals(user.get("token"), token());
        Waits.until(() -> !server.usersByToken.containsKey(user.get("token")));
        click(visitor, R.id.tv_tab_mine);
        assertEquals("登录/注册", ((TextView) mine(visitor).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() {
        Map<String, Object> user = signIn("phone");
        startMain();
        // Settings is launched directly here, since only the delete path is under test.
        SettingActivity setting = launch(SettingActivity.class);

        click(setting, R.id.fl_cancel);
        Dialog confirm = dialogOf(setting);
        assertEquals("删除账号后数据不可恢复", text(confirm, R.id.tv_dialog_ok_and_cancel_content));
        click(confirm.findViewById(R.id.tv_dialog_ok_and_cancel_ok));

        opened(MainActivity.class);
        // Confirming removes the user's id from the server's users, and the old token is dropped
        // as well.
        assertFalse(server.users.containsKey(user.get("userId")));
        assertTrue(SharedPrefUtil.getBoolean(app, "key_is_visitor", false));
        Waits.until(() -> !server.usersByToken.containsKey(user.get("token")));
    }

    @Test
    public void aThirdPartyAccountBindsAPhone() {
        Map<String, Object> user = signIn("qq");
        startMain();
        SettingActivity setting = launch(SettingActivity.class);
        // This view is held from before the bind, so the last assertion shows the settings screen
        // updates it without being reopened.
        TextView phone = setting.findViewById(R.id.tv_phone);
        assertEquals("未绑定", phone.getText().toString());

        click(setting, R.id.rl_bind_phone);
        BindPhoneActivity bind = opened(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13700000001");
        click(bind, R.id.tv_phone_time);
        Waits.until(() -> "验证码已发送".equals(latestToast()));
        type(bind, R.id.et_code, smsCode("13700000001"));
        click(bind, R.id.tv_complete);

        Waits.until(() -> "绑定成功".equals(latestToast()));
        assertTrue(bind.isFinishing());
        // The bind writes the number onto the same server user map that signIn returned.
        assertEquals("13700000001", user.get("mobile"));
        assertEquals("已绑定", phone.getText().toString());
    }

    @Test
    public void bindingChecksTheNumberAndTheCode() {
        // This number already belongs to another account, which is why the correct code is still
        // refused at the end.
        phoneUser("13700000002", "老用户");
        Map<String, Object> user = signIn("wx");
        startMain();
        BindPhoneActivity bind = launch(BindPhoneActivity.class);

        // An empty number and a short one are each refused with their own toast, and no SMS is
        // sent for either.
        click(bind, R.id.tv_phone_time);
        assertEquals("请输入手机号码", latestToast());
        type(bind, R.id.et_phone, "1370000");
        click(bind, R.id.tv_phone_time);
        assertEquals("请输入正确的手机号码", latestToast());
        assertTrue(server.table("sms").isEmpty());

        type(bind, R.id.et_phone, "13700000002");
        click(bind, R.id.tv_phone_time);
        Waits.until(() -> "验证码已发送".equals(latestToast()));
        // A three-digit code is refused with a toast that is checked right after the click, with
        // no wait.
        type(bind, R.id.et_code, "123");
        click(bind, R.id.tv_complete);
        assertEquals("请输入正确的验证码", latestToast());

        later(1100);
        type(bind, R.id.et_code, smsCode("13700000002"));
        click(bind, R.id.tv_complete);
        Waits.until(() -> "该手机号已绑定其他账号".equals(latestToast()));
        // The refusal leaves the wx user without a mobile and keeps the bind screen open for
        // another try.
        assertNull(user.get("mobile"));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void beingKickedOfflineAsksToSignInAgainAndABanStopsTheApp() {
        signIn("phone");
        MainActivity main = startMain();

        // What the IM connection reports goes through the listener App registers.
        new MyConnectionStatusListener().onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // The listener's dialog appears after a short settle, so the test waits before looking for
        // it on main.
        Waits.settle(100);
        Dialog kicked = dialogOf(main);
        assertEquals("您的账号已在其他设备登录，请重新登录", text(kicked, R.id.tv_dialog_ok_and_cancel_content));
        // The dialog's single confirm button leads to the login screen.
        click(kicked.findViewById(R.id.tv_dialog_ok_one_select_ok));
        opened(NewLoginActivity.class);

        // A blocked status shows a different dialog, whose message sits in tv_notify.
        new MyConnectionStatusListener().onChanged(ConnectionStatus.CONN_USER_BLOCKED);
        Waits.settle(100);
        assertEquals("您的账号已被封禁", text(dialogOf(main), R.id.tv_notify));
    }

    @Test
    public void anAccountBannedOnTheServerIsStoppedAtStart() {
        Map<String, Object> user = signIn("phone");
        // The code field is set on the server user before main starts, so the ban dialog is
        // already showing once main is up.
        user.put("code", "10605");
        MainActivity main = startMain();
        assertEquals("您的账号已被封禁", text(dialogOf(main), R.id.tv_notify));
    }
}
