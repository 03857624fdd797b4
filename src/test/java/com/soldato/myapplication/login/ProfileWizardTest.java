/*
 * Drives a phone number the server does not know through sign-up. newNumber reaches the nickname
 * screen by typing the code the server sent. Each test then either walks the nickname, avatar,
 * school, grade and invite screens, or opens a later step directly with withParams and a
 * hand-built LoginParams. The Contacts provider supplies the address book that the invite step
 * lists. Results are checked in the server's users and tables, in the token stored on the device
 * and on the main screen.
 */
package com.soldato.myapplication.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.login.LoginAvatarActivity;
import com.soldato.myapplication.activitys.login.LoginGradeActivity;
import com.soldato.myapplication.activitys.login.LoginInviteActivity;
import com.soldato.myapplication.activitys.login.LoginNickNameActivity;
import com.soldato.myapplication.activitys.login.LoginSchoolActivity;
import com.soldato.myapplication.activitys.login.LoginSexActivity;
import com.soldato.myapplication.activitys.login.MessageCodeActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** A new number's sign-up: the profile steps, the invites by SMS, and each step's checks. */
public class ProfileWizardTest extends LoginTestBase {

    /** The phone's address book, as the contacts provider serves it. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; it holds no state to prepare.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same four rows in the columns the caller asked for, whatever
            // its uri, selection or order. MatrixCursor.addRow throws IllegalArgumentException
            // unless the projection has exactly two columns. The second value of each row is the
            // number that an invite is later sent to.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "13911112222"});
            cursor.addRow(new Object[]{"李四", "13933334444"});
            cursor.addRow(new Object[]{"客服小王", "13955556666"});
            cursor.addRow(new Object[]{"营业厅", "10086000000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Signs in with a number the server does not know: the nickname step opens. */
    private LoginNickNameActivity newNumber(String mobile) {
        startMain();
        NewLoginActivity login = launch(NewLoginActivity.class);
        type(login, R.id.et_phone, mobile);
        click(login, R.id.tv_get_code);
        MessageCodeActivity code = opened(MessageCodeActivity.class);
        // Typing the code is enough to submit it, with no button pressed. Because no server user
        // has this number, the next screen is the nickname step rather than main.
        type(code, R.id.et_login_telnum_code, smsCode(mobile));
        return opened(LoginNickNameActivity.class);
    }

    /**
     * Scans the server's users and returns the first whose mobile matches, or null when the number
     * never got an account; the expired-registration check relies on that null.
     */
    private Map<String, Object> userWith(String mobile) {
        for (Map<String, Object> user : server.users.values()) {
            if (mobile.equals(user.get("mobile"))) return user;
        }
        return null;
    }

    private static <T extends Activity> T withParams(Class<T> type, LoginParams params) {
        // setup() runs the activity through create, start and resume with the params extra already
        // in its intent, as the previous step would start it. The settle lets work posted during
        // start-up run before the test touches views.
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("params", params)).setup().get();
        Waits.settle(300);
        return activity;
    }

    @Test
    public void aNewNumberFillsInItsProfileAndLandsOnMain() throws Exception {
        // Storage permissions are granted before the avatar step, which is given a picture file
        // below.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginNickNameActivity nick = newNumber("13900000001");
        type(nick, R.id.et_nickname, "阿青");
        // The woman row is what later shows up as sex 1 on the server user.
        click(nick, R.id.fl_woman);
        click(nick, R.id.tv_succuess);

        LoginAvatarActivity avatar = opened(LoginAvatarActivity.class);
        click(avatar, R.id.iv_avatar);
        // The picker hands its choice back as PictureSelector.obtainMultipleResult reads it.
        File png = picture("me.png");
        pick(avatar, compressed(png));
        click(avatar, R.id.tv_next);

        LoginSchoolActivity school = opened(LoginSchoolActivity.class);
        RecyclerView schools = school.findViewById(R.id.rv_choose_school);
        // The unfiltered school list holds six entries. The search text narrows it to one, and
        // that single row is clicked, so the school name asserted below comes from it.
        Waits.until(() -> schools.getAdapter().getItemCount() == 6);
        type(school, R.id.et_search_toolbar, "浙江");
        Waits.until(() -> schools.getAdapter().getItemCount() == 1);
        clickItem(schools, 0);
        // Leaves time for the delayed move from the school screen to the grade screen.
        later(600);

        LoginGradeActivity grade = opened(LoginGradeActivity.class);
        // Position 2 is the third grade row; the server stores it as grade 3, as asserted below.
        clickItem(grade.findViewById(R.id.rv_grade), 2);
        // Without the contacts the invite step has nothing to offer and saves the profile at once.
        opened(LoginInviteActivity.class);
        MainActivity main = opened(MainActivity.class);

        Map<String, Object> user = userWith("13900000001");
        // The stored token must be the one the server gave this new user, which shows the sign-up
        // ended in a session.
        assertEquals(user.get("token"), token());
        assertEquals("阿青", user.get("nickname"));
        assertEquals(1, user.get("sex"));
        assertEquals("浙江大学", user.get("schoolName"));
        assertEquals(3, user.get("grade"));
        String url = (String) user.get("avatar");
        // The avatar URL carries the file id after "id=", so indexOf plus 3 skips those three
        // characters; for example, a URL ending "?id=7" gives key 7 in the files table. That
        // file's bytes must equal the original picture's, though the picker result was built with
        // compressed(png).
        Map<String, Object> file = server.table("files").get(Integer.parseInt(url.substring(url.indexOf("id=") + 3)));
        assertArrayEquals(Files.readAllBytes(png.toPath()), (byte[]) file.get("bytes"));
        click(main, R.id.tv_tab_mine);
        assertEquals("阿青", ((TextView) mine(main).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void theLastStepInvitesChosenContactsBySms() {
        // The provider is registered under the contacts authority before sign-up, so the invite
        // step at the end finds an address book to list.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        LoginNickNameActivity nick = newNumber("13900000002");
        // The earlier steps are skipped by building the params they would have collected. The
        // security value is taken from the nickname screen's intent, and the server refuses the
        // final save without a valid one.
        LoginParams params = new LoginParams();
        params.setSecurity(nick.getIntent().getStringExtra("security"));
        params.setNickname("阿明");
        params.setSex("0");
        params.setAvatar("avatar.png");
        params.setGrade("1");
        // Any school will do, so the first key of the schools table is taken.
        params.setSchoolId(String.valueOf(server.table("schools").keySet().iterator().next()));

        LoginInviteActivity invite = withParams(LoginInviteActivity.class, params);
        RecyclerView contacts = invite.findViewById(R.id.rv_invite);
        // Only two of the four provider rows are listed, and the select-all label is checked
        // against that two-entry list.
        Waits.until(() -> contacts.getAdapter().getItemCount() == 2);
        assertEquals("全选预计到账\u00a513", ((TextView) invite.findViewById(R.id.tv_pop_choose)).getText().toString());
        click(invite, R.id.btn_invite);
        // Inviting with nobody chosen is refused with a toast, and nothing reaches the invites
        // table.
        assertEquals("至少选择一个人", latestToast());
        assertTrue(server.table("invites").isEmpty());

        // Choosing the first listed contact sets the count to 1 and the button to the
        // single-invite amount. The one invite the server stores then goes to the first provider
        // row's number, with the new user as inviter.
        clickItem(contacts, 0);
        assertEquals("1", ((TextView) invite.findViewById(R.id.tv_choose_number)).getText().toString());
        assertEquals("邀请得6.66元", ((TextView) invite.findViewById(R.id.btn_invite)).getText().toString());
        click(invite, R.id.btn_invite);
        opened(MainActivity.class);

        Map<String, Object> user = userWith("13900000002");
        assertEquals("阿明", user.get("nickname"));
        assertEquals(1, server.table("invites").size());
        Map<String, Object> sent = server.table("invites").values().iterator().next();
        assertEquals("13911112222", sent.get("mobile"));
        assertEquals(user.get("userId"), sent.get("inviterId"));
    }

    @Test
    public void eachStepChecksItsInput() {
        LoginNickNameActivity nick = newNumber("13900000003");
        // An empty nickname is refused first; once one is typed, a missing sex is refused next, so
        // the checks run in that order.
        click(nick, R.id.tv_succuess);
        assertEquals("请输入昵称", latestToast());
        type(nick, R.id.et_nickname, "小雨");
        click(nick, R.id.tv_succuess);
        assertEquals("请选择性别", latestToast());

        // The avatar screen is opened with only security and nickname set, so no avatar and no sex
        // are carried in.
        LoginParams params = new LoginParams();
        params.setSecurity(nick.getIntent().getStringExtra("security"));
        params.setNickname("小雨");
        LoginAvatarActivity avatar = withParams(LoginAvatarActivity.class, params);
        // Next is refused while no avatar is uploaded, but the skip button moves on anyway.
        click(avatar, R.id.tv_next);
        assertEquals("请上传头像", latestToast());
        click(avatar, R.id.tv_jump);

        // A sign-up that brought no sex (a third-party profile) asks for it on its own screen.
        LoginSexActivity sex = opened(LoginSexActivity.class);
        click(sex, R.id.tv_next);
        assertEquals("请选择性别", latestToast());
        click(sex, R.id.ll_woman);
        later(600);
        LoginSchoolActivity school = opened(LoginSchoolActivity.class);
        // The sex screen passes on the params it received. The woman row sets sex to "1", and the
        // skipped avatar now reads "avatar.png".
        LoginParams chosen = (LoginParams) school.getIntent().getSerializableExtra("params");
        assertEquals("1", chosen.getSex());
        assertEquals("avatar.png", chosen.getAvatar());

        // An invalid security value makes the server refuse the final save. The toast appears and
        // no user with this number is created.
        chosen.setSecurity("expired");
        chosen.setSchoolId(String.valueOf(server.table("schools").keySet().iterator().next()));
        withParams(LoginInviteActivity.class, chosen);
        Waits.until(() -> "注册已失效，请重新登录".equals(latestToast()));
        assertNull(userWith("13900000003"));
    }

    @Test
    public void nextDoesNothingWhileAPickedSexMovesOn() {
        // Only a nickname is set, since this test stops at the intent that starts the school step.
        LoginParams params = new LoginParams();
        params.setNickname("小林");
        LoginSexActivity sex = withParams(LoginSexActivity.class, params);
        click(sex, R.id.ll_man);
        // A finger on next at once, while the picked row waits to move on.
        tap(sex.getWindow().getDecorView(), sex.findViewById(R.id.tv_next));
        later(600);

        // getNextStartedActivity hands back started intents one at a time. The first must be the
        // school step carrying the man row's sex "0". A second call returning null shows that the
        // extra tap on next started nothing more.
        Intent school = shadowOf(sex).getNextStartedActivity();
        assertEquals(LoginSchoolActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("0", ((LoginParams) school.getSerializableExtra("params")).getSex());
        assertNull("the school step opened twice", shadowOf(sex).getNextStartedActivity());
    }
}
