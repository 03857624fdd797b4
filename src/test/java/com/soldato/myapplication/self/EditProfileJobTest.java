/*
 * Tests editing one's own profile and the details screen of another user. One's own profile is
 * edited from the mine tab, with the school picked from a list, and the saved values are checked
 * on the server's user map, in shared preferences and in the profile header. A nickname of only
 * spaces is refused on the device. On another user's details, a remark, a report with one picked
 * photo and a block each reach their server table, and a visitor's photo strip opens the album
 * pager at the tapped photo. edit() is also used by AlbumJobTest to reach the same screen.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.common.ChooseSchoolActivity;
import com.soldato.myapplication.activitys.leftMenu.AlbumPagerActivity;
import com.soldato.myapplication.activitys.leftMenu.EditPersonalDataActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/** Editing one's profile (with the school); on someone else's details a remark, a report, a block and his photos. */
public class EditProfileJobTest extends SelfTestBase {

    /**
     * tv_edit opens the same screen on any profile page; on another user's page it shows as the
     * details form.
     */
    static EditPersonalDataActivity edit(SelfCenterActivity page) {
        click(page, R.id.tv_edit);
        return opened(page, EditPersonalDataActivity.class);
    }

    @Test
    public void ownProfileIsEditedFromTheMineTab() {
        Map<String, Object> me = signIn("phone");
        MainActivity main = startMain();
        click(MineJobTest.mineTab(main).findViewById(R.id.tv_self_center));
        SelfCenterActivity page = opened(main, SelfCenterActivity.class);
        Waits.until(() -> page.findViewById(R.id.rl_self_container).getVisibility() == View.VISIBLE);
        assertEquals("编辑", ProfileJobTest.text(page.getWindow().getDecorView(), R.id.tv_edit));

        EditPersonalDataActivity edit = edit(page);
        type(edit, R.id.et_edit_personal_data_nickname, "阿青");
        type(edit, R.id.et_edit_personal_data_major, "计算机");
        type(edit, R.id.et_edit_personal_data_sign, "多读书");
        // The school field opens the chooser when it takes focus, not on a click.
        edit.findViewById(R.id.et_edit_personal_data_school).requestFocus();
        ChooseSchoolActivity schools = opened(edit, ChooseSchoolActivity.class);
        RecyclerView list = schools.findViewById(R.id.rv_choose_school);
        Waits.until(() -> list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        // Choosing a school closes the chooser and fills the field; that text is then the value
        // expected on the server.
        assertTrue(schools.isFinishing());
        String school = ProfileJobTest.text(edit.getWindow().getDecorView(), R.id.et_edit_personal_data_school);

        click(edit, R.id.tv_complete);
        // The new nickname reaches shared preferences after the server answers.
        Waits.until(() -> "阿青".equals(SharedPrefUtil.getString(app, "key_nickname", "")));
        // Advances the main looper by two seconds so that the edit screen's delayed finish runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(edit.isFinishing());
        assertEquals("计算机", me.get("major"));
        assertEquals("多读书", me.get("signature"));
        assertEquals(school, me.get("schoolName"));
        assertEquals("阿青", me.get("nickname"));
        View header = ProfileJobTest.header(page);
        // The header of the profile page, still open underneath, now shows the new name and major.
        assertEquals("阿青", ProfileJobTest.text(header, R.id.tv_self_center_head_name));
        assertEquals("计算机", ProfileJobTest.text(header, R.id.tv_self_center_head_major));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        Map<String, Object> me = signIn("phone");
        SelfCenterActivity page = ProfileJobTest.profile(app, me.get("userId")).get();
        EditPersonalDataActivity edit = edit(page);
        // Two spaces count as empty, so the name is trimmed before the check.
        type(edit, R.id.et_edit_personal_data_nickname, "  ");
        click(edit, R.id.tv_complete);
        assertEquals("昵称不能为空", latestToast());
        // The server keeps the default nickname, "user" followed by the id.
        assertEquals("user" + me.get("userId"), me.get("nickname"));
    }

    @Test
    public void someoneElsesProfileTakesARemarkAReportAndABlock() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        SelfCenterActivity page = ProfileJobTest.profile(app, other.get("userId")).get();
        EditPersonalDataActivity details = edit(page);
        assertEquals("详细资料", ProfileJobTest.text(details.getWindow().getDecorView(), R.id.tv_title));
        // The remark row shows only on another user's details.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_container_personal_remarkname).getVisibility());

        type(details, R.id.et_edit_personal_data_remarkname, "同桌");
        click(details, R.id.tv_save_remark);
        Waits.until(() -> "修改成功".equals(latestToast()));
        assertEquals("同桌", server.table("remarks").values().iterator().next().get("remark"));

        click(details, R.id.ll_report);
        // The report form is a popup window, found as the application's latest popup.
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) report.findViewById(R.id.et_report)).setText("fake profile");
        click(report.findViewById(R.id.iv_report_add));
        pick(details, 1);
        // The picked photo is uploaded first; the report is sent only after the upload toast.
        Waits.until(() -> "图片上传成功".equals(latestToast()));
        click(report.findViewById(R.id.tv_report));
        Waits.until(() -> "举报成功".equals(latestToast()));
        Map<String, Object> reported = server.table("reports").values().iterator().next();
        assertEquals(other.get("userId"), reported.get("targetId"));
        // A report on a user is stored with type 1 and that user as its target.
        assertEquals(1, reported.get("type"));

        click(details, R.id.ll_black);
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(() -> !server.table("blacks").isEmpty());
        // The block is stored as this user blocking the other.
        assertEquals(me.get("userId"), server.table("blacks").values().iterator().next().get("userId"));
        assertEquals(other.get("userId"), server.table("blacks").values().iterator().next().get("blackUserId"));
    }

    @Test
    public void aVisitorsPhotoOpensFromHisDetails() throws Exception {
        Map<String, Object> me = signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        postAs(other, "v1/user/addPhoto", "type", "0", "files", server.base() + "files?id=1");
        postAs(other, "v1/user/addPhoto", "type", "0", "files", server.base() + "files?id=2");
        // The other user visits this user's centre, which puts them in this user's visitors list.
        postAs(other, "v4/activity/ucenter", "userId", String.valueOf(me.get("userId")));
        MainActivity main = startMain();
        click(MineJobTest.mineTab(main).findViewById(R.id.rl_home_self_later_visitor));
        LatelyVisitorActivity visitors = opened(main, LatelyVisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getAdapter() != null);
        // Rows start after the adapter's header views, so the first visitor sits at the header
        // count.
        click(row(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.rl_bg));
        SelfCenterActivity page = opened(visitors, SelfCenterActivity.class);
        Waits.until(() -> page.findViewById(R.id.rl_self_container).getVisibility() == View.VISIBLE);

        EditPersonalDataActivity details = edit(page);
        RecyclerView strip = details.findViewById(R.id.rv_album);
        Waits.until(() -> strip.getAdapter().getItemCount() == 2);
        // Scrolls and idles so that the second holder is laid out;
        // findViewHolderForAdapterPosition returns null for a row that has no view yet.
        strip.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(strip.findViewHolderForAdapterPosition(1).itemView);
        AlbumPagerActivity pager = opened(details, AlbumPagerActivity.class);
        RecyclerView pages = pager.findViewById(R.id.rv_pager);
        touchable(pages);
        // The pager opens on the tapped photo, so its first child is adapter position 1.
        assertEquals(1, pages.getChildAdapterPosition(pages.getChildAt(0)));
    }
}
