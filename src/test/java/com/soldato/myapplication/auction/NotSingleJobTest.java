/*
 * Drives the not-single feature through its screens: the host tab's counters and list, the
 * step-by-step application, editing and withdrawing, the preview, seeing a contact, and the
 * membership page. Other users' entries and meetings are made with direct server calls (apply and
 * call), so each test starts from a known table state. The checks then read the "singles",
 * "singleMeets" and "orders" tables. Steps are reached by tapping and then taking the next
 * activity. toStepFour walks an existing entry through steps one and three, asserting on the way
 * that its saved choices were loaded.
 */
package com.soldato.myapplication.auction;

import static com.soldato.myapplication.auction.Screens.call;
import static com.soldato.myapplication.auction.Screens.hostNotSingleTab;
import static com.soldato.myapplication.auction.Screens.item;
import static com.soldato.myapplication.auction.Screens.next;
import static com.soldato.myapplication.auction.Screens.rows;
import static com.soldato.myapplication.auction.Screens.save;
import static com.soldato.myapplication.auction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.notSingle.ApplyFourActivity;
import com.soldato.myapplication.activitys.notSingle.ApplyOneActivity;
import com.soldato.myapplication.activitys.notSingle.ApplyThreeActivity;
import com.soldato.myapplication.activitys.notSingle.ApplyTwoActivity;
import com.soldato.myapplication.activitys.notSingle.ChangeCityActivity;
import com.soldato.myapplication.activitys.notSingle.NotSingleListActivity;
import com.soldato.myapplication.activitys.notSingle.NotSinglePreviewActivity;
import com.soldato.myapplication.activitys.notSingle.NotSingleVipActivity;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Not single: status and list, applying, editing and withdrawing, the preview, contacts, membership. */
public class NotSingleJobTest extends AppTestBase {

    @Test
    public void statusAndListThenMeetingSomeone() throws Exception {
        Map<String, Object> ann = apply(server.newUser("phone"), "北大的安", "wx_ann");
        apply(server.newUser("phone"), "复旦的贝", "wx_bei");
        signIn("phone");
        AppCompatActivity host = hostNotSingleTab();
        RecyclerView list = host.findViewById(R.id.rv_single);
        // Both entries must load before the counters and rows are read.
        Waits.until(() -> rows(list) == 2);
        // The current count follows the two entries, and the success count starts at 0 with no
        // meetings.
        assertEquals("2", text(host, R.id.tv_current_num));
        assertEquals("0", text(host, R.id.tv_success_num));
        // Row 1 holds Ann's entry, as its hope text shows, although she applied first.
        View first = item(list, 1);
        assertEquals("期待：北大的安", text(first.findViewById(R.id.tv_hope)));

        click(first.findViewById(R.id.iv_home_meet));
        Waits.until(() -> server.table("singleMeets").size() == 1);
        // The success counter moves to "1" only after the meeting reply is handled.
        Waits.until(() -> "1".equals(text(host, R.id.tv_success_num)));
        assertEquals(ann.get("userId"), server.table("singleMeets").values().iterator().next().get("otherId"));
        // Meeting also starts an activity whose data carries Ann's userId.
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().contains("" + ann.get("userId")));
    }

    @Test
    public void applyingStepByStep() {
        Map<String, Object> me = signIn("phone");
        AppCompatActivity host = hostNotSingleTab();
        // The host's first load is handled before tapping apply.
        Waits.settle(200);
        click(host, R.id.iv_apply);
        ApplyOneActivity one = next(host, ApplyOneActivity.class);
        TagFlowLayout schools = one.findViewById(R.id.fl_school_label);
        // Step one opens with five schools.
        Waits.until(() -> schools.getChildCount() == 5);
        click(one, R.id.tv_right);
        ChangeCityActivity city = next(one, ChangeCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.rv_city);
        Waits.until(() -> rows(cities) == 2);
        click(item(cities, 1));
        assertTrue(city.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own, so the city
        // screen's result code and intent are handed to step one here.
        shadowOf(one).receiveResult(new Intent(one, ChangeCityActivity.class), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        Waits.until(() -> schools.getChildCount() == 2);
        // After the city change, both of the new city's schools come selected.
        assertEquals(2, schools.getSelectedList().size());
        // Tapping the second school deselects it, which leaves the one stored as schoolId "201".
        click(schools.getChildAt(1));
        // Next from step one goes straight to step three.
        click(one, R.id.ll_next);
        ApplyThreeActivity three = next(one, ApplyThreeActivity.class);
        TagFlowLayout tags = three.findViewById(R.id.fl_tag);
        Waits.until(() -> tags.getChildCount() > 0);
        // Choosing the first tag stores myLabel "11".
        click(tags.getChildAt(0));
        click(three, R.id.ll_next);
        ApplyFourActivity four = next(three, ApplyFourActivity.class);
        // The number field starts at "不限".
        assertEquals("不限", text(four, R.id.et_num));
        type(four, R.id.et_hope, "一起去图书馆");
        type(four, R.id.et_wx_qq, "wx_me");
        // One tap on reduce from "不限" gives the stored num of 5.
        click(four, R.id.fl_reduce);
        click(four, R.id.ll_next);
        Waits.until(four::isFinishing);

        Map<String, Object> entry = server.table("singles").get(me.get("userId"));
        assertEquals("201", entry.get("schoolId"));
        assertEquals("11", entry.get("myLabel"));
        assertEquals("一起去图书馆", entry.get("expect"));
        // The "unusual" text and the height of 170 are never entered; they are stored as the
        // form's defaults.
        assertEquals("没有想好与众不同", entry.get("unusual"));
        assertEquals("wx_me", entry.get("contact"));
        assertEquals(5, entry.get("num"));
        assertEquals(170, entry.get("height"));
        // The host's current count goes up once the new entry is saved.
        Waits.until(() -> "1".equals(text(host, R.id.tv_current_num)));
    }

    // Nothing in the code starts step two (step one goes on to step three) or the preview: both are
    // launched here with the "entity" extra they read.
    @Test
    public void stepTwoChoosesTheOtherPersonsLabels() {
        // Step two is built with an entity holding only a schoolId, which is enough for its labels
        // to load.
        signIn("phone");
        NotSingleInfoBean.EntityBean entity = new NotSingleInfoBean.EntityBean();
        entity.setSchoolId("101");
        ApplyTwoActivity two = Robolectric.buildActivity(ApplyTwoActivity.class,
                new Intent(app, ApplyTwoActivity.class).putExtra("entity", entity)).setup().get();
        RecyclerView labels = two.findViewById(R.id.rv_label);
        Waits.until(() -> rows(labels) == 4);
        // Row 0 is the "他的标签" heading; the labels follow it.
        assertEquals("他的标签", text(item(labels, 0).findViewById(R.id.tv_title)));
        click(item(labels, 2));
        click(two, R.id.ll_next);
        ApplyThreeActivity three = next(two, ApplyThreeActivity.class);
        // Picking row 2 sets othersLabel to "2" on the entity passed to step three.
        assertEquals("2", ((NotSingleInfoBean.EntityBean) three.getIntent().getSerializableExtra("entity")).getOthersLabel());
    }

    @Test
    public void editingThenWithdrawing() throws Exception {
        // The entry already exists on the server before the host is opened, so apply leads to
        // editing.
        Map<String, Object> me = apply(signIn("phone"), "看电影", "wx_old");
        AppCompatActivity host = hostNotSingleTab();
        Waits.settle(200);
        click(host, R.id.iv_apply);
        ApplyFourActivity four = toStepFour(host);
        // Step four opens filled with the saved hope and contact.
        assertEquals("看电影", text(four, R.id.et_hope));
        assertEquals("wx_old", text(four, R.id.et_wx_qq));
        type(four, R.id.et_wx_qq, "wx_new");
        // While editing, tv_right saves the change.
        click(four, R.id.tv_right);
        Waits.until(four::isFinishing);
        assertEquals("wx_new", server.table("singles").get(me.get("userId")).get("contact"));

        click(host, R.id.iv_apply);
        ApplyFourActivity withdraw = toStepFour(host);
        // Withdrawing asks for confirmation, and the entry is deleted only after the dialog's OK.
        click(withdraw, R.id.tv_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(withdraw::isFinishing);
        assertNull(server.table("singles").get(me.get("userId")));
        // The host's count drops back to 0 after withdrawing.
        Waits.until(() -> "0".equals(text(host, R.id.tv_current_num)));
    }

    @Test
    public void thePreviewShowsTheEntryAndSendsIt() {
        Map<String, Object> me = signIn("phone");
        // The school name and grade for the header come from preferences, not from the entity.
        SharedPrefUtil.putString(app, "key_school", "北京大学");
        SharedPrefUtil.putInt(app, "user_grade", 2);
        NotSingleInfoBean.EntityBean entity = new NotSingleInfoBean.EntityBean();
        entity.setSchoolId("101");
        entity.setGradeRange("1-4");
        entity.setReqHeight(180);
        entity.setHeight(165);
        entity.setMyLabel("");
        entity.setOthersLabel("");
        entity.setPhoto("");
        entity.setExpect("一起旅行");
        entity.setUnusual("会弹吉他");
        entity.setContact("qq_123");
        entity.setNum(3);
        NotSinglePreviewActivity preview = Robolectric.buildActivity(NotSinglePreviewActivity.class,
                new Intent(app, NotSinglePreviewActivity.class).putExtra("entity", entity)).setup().get();
        // Worked case: the school from preferences, grade 2 shown as "大二", and the entity's own
        // height of 165 (not the required 180) are joined with slashes.
        assertEquals("北京大学/大二/165", text(preview, R.id.tv_school_grade_height));
        assertEquals("期待：一起旅行", text(preview, R.id.tv_hope));
        assertEquals("不同：会弹吉他", text(preview, R.id.tv_different));

        click(preview, R.id.ll_next);
        Waits.until(preview::isFinishing);
        // Sending the entry finishes the preview and opens the list screen.
        assertEquals(NotSingleListActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertEquals("qq_123", server.table("singles").get(me.get("userId")).get("contact"));
    }

    @Test
    public void anSvipSeesTheContactOfSomeoneTheyMet() throws Exception {
        Map<String, Object> ann = apply(server.newUser("phone"), "北大的安", "wx_ann");
        Map<String, Object> me = server.newUser("phone");
        // leaguerType 3 makes this user an SVIP.
        me.put("leaguerType", 3);
        // The meeting is recorded before the app signs in, so the list opens with Ann as someone
        // already met.
        call(server, me, "v1/user/single/success", "userId", "" + ann.get("userId"));
        save(app, me);
        NotSingleListActivity page = launch(NotSingleListActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_single);
        Waits.until(() -> rows(list) == 1);
        click(item(list, 0).findViewById(R.id.tv_look));
        // The contact dialog shows only after a server reply, so the test waits until it is
        // showing.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("wx_ann", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_qq)));
    }

    @Test
    public void othersAreSentToMembershipWhoseOrderStaysUnpaid() throws Exception {
        Map<String, Object> ann = apply(server.newUser("phone"), "北大的安", "wx_ann");
        // A new user is not a member, so tapping the contact sends them to membership.
        Map<String, Object> me = save(app, server.newUser("phone"));
        call(server, me, "v1/user/single/success", "userId", "" + ann.get("userId"));
        NotSingleListActivity page = launch(NotSingleListActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_single);
        Waits.until(() -> rows(list) == 1);
        click(item(list, 0).findViewById(R.id.iv_wx));
        assertEquals("SVIP可以查看联系方式", latestToast());
        NotSingleVipActivity vip = next(page, NotSingleVipActivity.class);
        assertEquals("立即支付19元", text(vip, R.id.tv_pay));
        click(vip, R.id.ll_pay_type2);
        // Picking the second plan raises the price from 19 to 56.
        assertEquals("立即支付56元", text(vip, R.id.tv_pay));
        click(vip, R.id.tv_pay);
        // In this setup payment ends with "支付失败".
        Waits.until(() -> "支付失败".equals(latestToast()));
        Map<String, Object> order = server.table("orders").values().iterator().next();
        // The order is still stored, with type 2 and the 56 of the plan picked, but stays unpaid.
        assertEquals(2, order.get("orderType"));
        assertEquals(56, order.get("amount"));
        assertEquals(false, order.get("paid"));
        // The failed payment leaves the account at type 0 and not marked SVIP in preferences.
        assertEquals(0, me.get("leaguerType"));
        assertFalse(SharedPrefUtil.isSvip(app));
    }

    // ---- helpers ----

    /** The user applies through the server as the app's last step does; returns the user. */
    private Map<String, Object> apply(Map<String, Object> user, String expect, String contact) throws Exception {
        // The request uses school "101" and myLabel "12", which later editing tests expect to find
        // selected.
        call(server, user, "v1/user/single/add", "schoolId", "101", "gradeRange", "1-4", "reqHeight", "175", "othersLabel", "",
                "photo", "", "myLabel", "12", "height", "160", "expect", expect, "unusual", "喜欢猫", "contact", contact, "num", "3");
        return user;
    }

    /** Editing: steps one and three open with the saved choices, then step four. */
    private static ApplyFourActivity toStepFour(AppCompatActivity host) {
        ApplyOneActivity one = next(host, ApplyOneActivity.class);
        // The host opens step one with isEdit set because an entry already exists.
        assertTrue(one.getIntent().getBooleanExtra("isEdit", false));
        TagFlowLayout schools = one.findViewById(R.id.fl_school_label);
        Waits.until(() -> schools.getChildCount() == 5);
        // Exactly one of the five schools comes selected, namely the saved one.
        assertEquals(1, schools.getSelectedList().size());
        click(one, R.id.ll_next);
        ApplyThreeActivity three = next(one, ApplyThreeActivity.class);
        // The saved label is the single tag selected in step three.
        assertEquals(1, ((TagFlowLayout) three.findViewById(R.id.fl_tag)).getSelectedList().size());
        click(three, R.id.ll_next);
        return next(three, ApplyFourActivity.class);
    }
}
