/*
 * Tests signing in with an SMS code from the login screen. A known number typed with its
 * server-sent code lands on main as that user. A wrong code or a banned account leaves the visitor
 * token in place. The code button takes only eleven-digit numbers that also pass a format check,
 * and the resend control re-enables after its countdown. Each third-party icon only reports that
 * its client is missing. Codes are read back from the server's SMS table with smsCode.
 */
package com.soldato.myapplication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.login.MessageCodeActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;

/** Sign-in on demand: the SMS code, its checks, and the ways the stand-ins leave closed. */
public class SmsSignInTest extends LoginTestBase {

    /**
     * Does not start main, so callers start it first; returns the code screen opened after the
     * number is sent.
     */
    private MessageCodeActivity sendCode(String mobile) {
        NewLoginActivity login = launch(NewLoginActivity.class);
        type(login, R.id.et_phone, mobile);
        click(login, R.id.tv_get_code);
        return opened(MessageCodeActivity.class);
    }

    @Test
    public void aVisitorSignsInWithTheSmsCode() {
        Map<String, Object> user = phoneUser("13800000001", "小明");
        MainActivity main = startMain();
        click(main, R.id.tv_tab_mine);
        TextView name = mine(main).findViewById(R.id.tv_nickname);
        // A visitor's mine tab shows the sign-in prompt in the nickname view, and tapping it opens
        // the login screen.
        assertEquals("登录/注册", name.getText().toString());

        click(name);
        NewLoginActivity login = opened(NewLoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_get_code);
        MessageCodeActivity code = opened(MessageCodeActivity.class);
        type(code, R.id.et_login_telnum_code, smsCode("13800000001"));

        MainActivity signedIn = opened(MainActivity.class);
        // The stored token becomes the server user's token and the visitor flag turns false.
        // Reading with a default of true makes a missing flag fail the check.
        assertEquals(user.get("token"), token());
        assertFalse(SharedPrefUtil.getBoolean(app, "key_is_visitor", true));
        click(signedIn, R.id.tv_tab_mine);
        assertEquals("小明", ((TextView) mine(signedIn).findViewById(R.id.tv_nickname)).getText().toString());
        // The IM client connects in the background, so the test waits until its current user id
        // matches the server userId. The JPush registration id must also have reached the server
        // as clientId.
        Waits.until(() -> String.valueOf(user.get("userId")).equals(RongIMClient.getInstance().getCurrentUserId()));
        assertEquals(JPushInterface.getRegistrationID(app), user.get("clientId"));
    }

    @Test
    public void aWrongCodeIsRefusedAndABannedAccountIsSuspended() {
        Map<String, Object> user = phoneUser("13800000002", "小红");
        MainActivity main = startMain();
        String visitor = token();
        MessageCodeActivity code = sendCode("13800000002");

        String right = smsCode("13800000002");
        // Picks a code sure to differ from the real one: if the server sent "000000", "111111" is
        // typed, otherwise "000000".
        type(code, R.id.et_login_telnum_code, right.equals("000000") ? "111111" : "000000");
        Waits.until(() -> "验证码错误".equals(latestToast()));
        assertEquals(visitor, token());

        // With this code on the server user, the otherwise right code ends in the ban toast.
        user.put("code", "10602");
        type(code, R.id.et_login_telnum_code, right);
        Waits.until(() -> "账号已被封禁".equals(latestToast()));
        Waits.settle(200);
        // The code screen closes, the visitor token stays, and main shows the ban dialog.
        assertTrue(code.isFinishing());
        assertEquals(visitor, token());
        Dialog stop = dialogOf(main);
        assertEquals("您的账号已被封禁", ((TextView) stop.findViewById(R.id.tv_notify)).getText().toString());
    }

    @Test
    public void theCodeIsAskedForElevenDigitsOnlyAndResent() {
        startMain();
        NewLoginActivity login = launch(NewLoginActivity.class);
        // Ten digits leave the button disabled. Eleven digits enable it even though the number
        // starts with 2, and the click is then refused with a toast and no SMS sent.
        type(login, R.id.et_phone, "1380000000");
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.et_phone, "23800000000");
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
        click(login, R.id.tv_get_code);
        Waits.until(() -> "请输入正确的手机号码".equals(latestToast()));
        assertTrue(server.table("sms").isEmpty());

        // One-click login: the carrier check says no, so nothing is asked and the SMS path stays.
        for (Map<String, Object> point : server.table("statistics").values()) {
            assertFalse("3".equals(point.get("type")));
        }

        MessageCodeActivity code = sendCode("13800000003");
        // The first code is kept so that the end of the test can show the resend made it fail.
        String first = smsCode("13800000003");
        TextView again = code.findViewById(R.id.tv_time);
        assertFalse(again.isEnabled());
        // 61 seconds of app time outlast the resend countdown, after which the view shows the
        // resend label and accepts clicks.
        later(61000);
        assertEquals("重新发送", again.getText().toString());
        assertTrue(again.isEnabled());
        click(again);
        Waits.until(() -> "验证码已发送".equals(latestToast()));
        // Two SMS rows, the first send and the resend, since the refused number earlier added
        // none.
        assertEquals(2, server.table("sms").size());
        type(code, R.id.et_login_telnum_code, first);
        Waits.until(() -> "验证码错误".equals(latestToast()));
    }

    @Test
    public void thirdPartySignInSaysTheClientIsMissing() {
        startMain();
        String visitor = token();
        NewLoginActivity login = launch(NewLoginActivity.class);

        // Each icon only toasts that its client is not installed. Afterwards no dialog is open,
        // the visitor token is unchanged and the login screen stays open.
        click(login, R.id.iv_qq);
        assertEquals("您还没有安装QQ，请更换其它登陆方式", latestToast());
        click(login, R.id.iv_wx);
        assertEquals("您还没有安装微信，请更换其它登陆方式", latestToast());
        click(login, R.id.iv_wb);
        assertEquals("您还没有安装微博，请更换其它登陆方式", latestToast());

        Waits.settle(300);
        assertNull(dialogOf(login));
        assertEquals(visitor, token());
        assertFalse(login.isFinishing());
    }
}
