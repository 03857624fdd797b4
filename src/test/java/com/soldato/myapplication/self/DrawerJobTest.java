/*
 * Exercises the drawer opened from the main screen's video page: the invite code shown and
 * entered, the reward for an authenticated invitee and its withdrawal, and the night-mode switch.
 * The openDrawer and text helpers are also used by other test classes in this package. Invitees
 * are set up by editing the server's user maps in place, and results are read back from those maps
 * and from the withdrawals table. One test also builds a wallet records list by hand to check that
 * the adapter fetches the following page from the server on its own.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.pay.WithdrawActivity;
import com.soldato.myapplication.activitys.pay.WithdrawAndChargeResultActivity;
import com.soldato.myapplication.adapters.WalletRecyclerViewAdapter;
import com.soldato.myapplication.beans.network_callback_beans.pay.LogAccountRecordBean;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.Map;

/** The drawer: invite code and reward, withdrawing the reward, night mode. */
public class DrawerJobTest extends SelfTestBase {

    /** The drawer opens from the head on the feed tab's video page. */
    static View openDrawer(MainActivity main) {
        // The head button lives on the video page, so that tab is chosen first; frames then lets
        // the drawer finish opening before its views are used.
        clickText(main.findViewById(R.id.tb_main), "视频");
        click(main, R.id.iv_video_head);
        frames(main, 500);
        // Returns the drawer's container; every drawer lookup goes through this view.
        return main.findViewById(R.id.lsv_main);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerShowsTheInviteCodeAndTakesAFriendsCode() {
        Map<String, Object> user = signIn("phone");
        Map<String, Object> friend = server.newUser("phone");
        MainActivity main = startMain();
        View drawer = openDrawer(main);
        // The user's own code comes from the server, so this wait also marks the drawer as loaded.
        Waits.until(() -> text(drawer, R.id.tv_code).equals(user.get("recommendCode")));
        assertEquals("0", text(drawer, R.id.tv_number));

        ((TextView) drawer.findViewById(R.id.et_code)).setText((String) friend.get("recommendCode"));
        click(drawer.findViewById(R.id.btn_sure));
        Waits.until(() -> "邀请成功".equals(latestToast()));

        // Entering a friend's code records that friend as this user's inviter.
        assertEquals(friend.get("userId"), user.get("inviterId"));
        assertEquals("已完成", text(drawer, R.id.btn_sure));
        // After a successful invite the button shows the done text and is disabled, so no second
        // code can be sent.
        assertFalse(drawer.findViewById(R.id.btn_sure).isEnabled());
    }

    @Test
    public void inviteCodeMistakesShowTheMessageAndChangeNothing() {
        Map<String, Object> user = signIn("phone");
        View drawer = openDrawer(startMain());
        Waits.until(() -> text(drawer, R.id.tv_code).equals(user.get("recommendCode")));

        click(drawer.findViewById(R.id.btn_sure));
        // An empty code is refused on the device, without a wait.
        assertEquals("请输入邀请码", latestToast());

        ((TextView) drawer.findViewById(R.id.et_code)).setText((String) user.get("recommendCode"));
        later();
        click(drawer.findViewById(R.id.btn_sure));
        // The user's own code is also refused on the device before any request.
        assertEquals("不能邀请自己哦~", latestToast());

        ((TextView) drawer.findViewById(R.id.et_code)).setText("NOPE");
        later();
        click(drawer.findViewById(R.id.btn_sure));
        // An unknown code is refused by the server, hence the wait; no inviter is stored and the
        // button keeps its label.
        Waits.until(() -> "邀请码不存在".equals(latestToast()));
        assertNull(user.get("inviterId"));
        assertEquals("确定", text(drawer, R.id.btn_sure));
    }

    @Test
    public void rewardForAnAuthenticatedInviteeIsWithdrawn() {
        Map<String, Object> user = signIn("phone");
        Map<String, Object> invitee = server.newUser("phone");
        // An invitee whose inviterId points at this user and who is authenticated earns the
        // reward: one such invitee makes the drawer show 5.0 and a count of 1.
        invitee.put("inviterId", user.get("userId"));
        invitee.put("authentication", true);
        MainActivity main = startMain();
        View drawer = openDrawer(main);
        Waits.until(() -> text(drawer, R.id.tv_money).equals("5.0"));
        assertEquals("1", text(drawer, R.id.tv_number));

        click(drawer.findViewById(R.id.btn_wallet));
        WithdrawActivity withdraw = opened(main, WithdrawActivity.class);
        type(withdraw, R.id.et_withdraw_account, "alipay@example.com");
        type(withdraw, R.id.et_withdraw_name, "张三");
        // 6 exceeds the 5.0 balance, so the next button stays disabled; 5 equals the balance and
        // is allowed.
        type(withdraw, R.id.et_withdraw_money_num, "6");
        assertFalse(withdraw.findViewById(R.id.tv_withdraw_next_step).isEnabled());
        type(withdraw, R.id.et_withdraw_money_num, "5");
        click(withdraw, R.id.tv_withdraw_next_step);
        Waits.until(withdraw::isFinishing);

        WithdrawAndChargeResultActivity result = opened(withdraw, WithdrawAndChargeResultActivity.class);
        assertEquals("5元", text(result.getWindow().getDecorView(), R.id.tv_pay_money_count));
        assertEquals(1, server.table("withdrawals").size());
        // After the withdrawal the drawer balance drops to 0.0.
        Waits.until(() -> text(drawer, R.id.tv_money).equals("0.0"));

        // Wallet records: the app holds no screen that fetches their first page, so one is given
        // here; its next page, asked of the server, lists the withdrawal and ends paging.
        LogAccountRecordBean.EntityBean first = new Gson().fromJson(
                "{list:[{type:2,biz:0,amount:'5',createTime:'2026-12-01'}],isLastPage:false,nextPage:1}", LogAccountRecordBean.EntityBean.class);
        // The adapter starts from the given first page; isLastPage false with nextPage 1 is what
        // makes it ask the server for page 1.
        WalletRecyclerViewAdapter records = new WalletRecyclerViewAdapter(first);
        RecyclerView list = new RecyclerView(result);
        list.setLayoutManager(new LinearLayoutManager(result));
        list.setAdapter(records);
        result.setContentView(list);
        list.measure(0, 0);
        // Lays the list out at full-screen size so that its rows are bound.
        list.layout(0, 0, 1080, 1920);
        // The one given entry plus the withdrawal fetched from the server make two.
        Waits.until(() -> records.getData().size() == 2);
        assertEquals("5.0", records.getData().get(1).getAmount());
        // The fetched record shows the amount as 5.0 and type 1, unlike the given entry's type 2.
        assertEquals(1, records.getData().get(1).getType());
        assertEquals(2, records.getItemCount());
    }

    @Test
    public void withdrawingNeedsTheFullDetailsAndAtLeastOneYuan() {
        signIn("phone");
        // Opened directly, with a balance of 5.0 passed as the money extra.
        WithdrawActivity withdraw = open(new android.content.Intent(app, WithdrawActivity.class).putExtra("money", 5.0), WithdrawActivity.class);
        type(withdraw, R.id.et_withdraw_money_num, "2");
        click(withdraw, R.id.tv_withdraw_next_step);
        // Missing account and name fail first, even though the amount is valid.
        assertEquals("请输入完整的提款信息", latestToast());

        type(withdraw, R.id.et_withdraw_account, "alipay@example.com");
        type(withdraw, R.id.et_withdraw_name, "张三");
        type(withdraw, R.id.et_withdraw_money_num, "0.5");
        click(withdraw, R.id.tv_withdraw_next_step);
        // With full details, 0.5 is refused by the one-yuan minimum, and no withdrawal is stored.
        assertEquals("金额不足1元,无法申请提现", latestToast());
        assertTrue(server.table("withdrawals").isEmpty());
    }

    @Test
    public void nightModeSwitchesAndIsKept() {
        signIn("phone");
        View drawer = openDrawer(startMain());
        click(drawer.findViewById(R.id.rl_day_night));
        // The finally block restores day mode because the default night mode is static and would
        // otherwise carry into later tests.
        try {
            assertTrue(SharedPrefUtil.getBoolean(app, "IS_NIGHT", false));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
