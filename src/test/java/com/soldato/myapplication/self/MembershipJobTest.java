/*
 * Tests the SVIP purchase paths and the two web pages opened from the mine tab. The payment
 * answers as unpaid, so each purchase test checks that one order is stored with the chosen plan's
 * type while the user's leaguer type stays 0 on the server and in shared preferences. The web
 * tests read the URL the WebView loaded and fetch that page from the test server to check its
 * text. They then call a share method on the screen's JavaScript bridge and check which dialog
 * shows.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.SvipActivity;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.dialog.MemberShareDialog;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

/** Buying SVIP (Alipay's stand-in answers unpaid, so nothing is granted) and the member page. */
public class MembershipJobTest extends SelfTestBase {

    /**
     * Takes the first order in the table; the tests that use it place a single order.
     */
    private Map<String, Object> onlyOrder() {
        return server.table("orders").values().iterator().next();
    }

    @Test
    public void svipOrderedOnTheSvipPageIsNotGrantedWhenUnpaid() {
        Map<String, Object> me = signIn("phone");
        MainActivity main = startMain();
        click(DrawerJobTest.openDrawer(main).findViewById(R.id.ll_vip));
        SvipActivity svip = opened(main, SvipActivity.class);
        assertEquals("开通SVIP", MineJobTest.text(svip.getWindow().getDecorView(), R.id.tv_open_svip));

        // ll_pay_type3 selects the plan stored as order type 3.
        click(svip, R.id.ll_pay_type3);
        click(svip, R.id.tv_pay);
        // The failure toast follows the unpaid answer, and nothing is granted.
        Waits.until(() -> "支付失败".equals(latestToast()));
        assertEquals(1, server.table("orders").size());
        assertEquals(3, onlyOrder().get("orderType"));
        assertEquals(false, onlyOrder().get("paid"));
        assertEquals(0, me.get("leaguerType"));
        assertEquals(0, SharedPrefUtil.getInt(app, "key_leaguer_type", 0));
    }

    @Test
    public void svipCardsPopUpFromLockedVisitorsAndOrderTheChosenPlan() throws Exception {
        Map<String, Object> me = signIn("phone");
        // A visit from a new user gives the visitors page a header that opens the SVIP cards.
        postAs(server.newUser("phone"), "v4/activity/ucenter", "userId", String.valueOf(me.get("userId")));
        LatelyVisitorActivity visitors = open(new android.content.Intent(app, LatelyVisitorActivity.class), LatelyVisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getAdapter() != null);
        click(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().getChildAt(0));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());

        // The visitors' page opens the popup at its sixth card.
        View card = row(pop.getContentView().findViewById(R.id.vp_svip), 5);
        click(card.findViewById(R.id.ll_pay_type2));
        // Choosing pay type 2 on this card sets the button to 56 yuan.
        assertEquals("立即支付56元", MineJobTest.text(card, R.id.tv_pay));
        click(card.findViewById(R.id.tv_pay));
        Waits.until(() -> "支付失败".equals(latestToast()));
        // That plan is stored as order type 2, and the stored leaguer type remains 0.
        assertEquals(2, onlyOrder().get("orderType"));
        assertEquals(0, SharedPrefUtil.getInt(app, "key_leaguer_type", 0));
    }

    @Test
    public void memberAndLotteryPagesOpenFromTheMineTab() throws Exception {
        Map<String, Object> me = signIn("phone");
        MainActivity main = startMain();
        View mine = MineJobTest.mineTab(main);

        click(mine.findViewById(R.id.tv_home_self_member));
        WebviewActivity memberPage = opened(main, WebviewActivity.class);
        String member = loaded(memberPage);
        // The member page's URL carries the user id.
        assertEquals(server.base() + "api/v4.1/getuserleaguer/inviter?userId=" + me.get("userId"), member);
        assertTrue(page(member).contains("还不是会员"));
        fromPage(memberPage, "leaguerShareDialog");
        // The message prints the dialog, so a failed check shows what was open instead.
        assertTrue(String.valueOf(latestDialog()), latestDialog() instanceof MemberShareDialog && latestDialog().isShowing());

        click(mine.findViewById(R.id.tv_self_lottery));
        WebviewActivity lotteryPage = opened(main, WebviewActivity.class);
        String lottery = loaded(lotteryPage);
        // Only the start is compared, since more parameters may follow the token.
        assertTrue(lottery, lottery.startsWith(server.base() + "api/v2/lottery/index?token=" + me.get("token")));
        // The page greets the user by nickname and counts the server's sign-in rows.
        assertTrue(page(lottery).contains(me.get("nickname") + "，本月已签到 " + server.table("signins").size() + " 天"));
        fromPage(lotteryPage, "showShareDialog");
        assertTrue(String.valueOf(latestDialog()), latestDialog() instanceof MeetShareDialog && latestDialog().isShowing());
    }

    /** Calls the page's share button on the screen's "javaInterface", from a thread of its own as the page's script does. */
    private static void fromPage(WebviewActivity web, String method) throws Exception {
        // Robolectric's WebView shadow returns the object registered as javaInterface; the named
        // no-argument method is then found by reflection.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.wv_webview)).getJavascriptInterface("javaInterface");
        Method share = bridge.getClass().getMethod(method);
        share.setAccessible(true);
        // join waits for the call, and the idle that follows runs whatever it posted to the main
        // looper, such as showing the dialog, before the caller checks it.
        Thread script = new Thread(() -> {
            try {
                share.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                // Turns a reflection failure, such as a missing bridge method, into a test
                // failure.
                throw new AssertionError(e);
            }
        });
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loaded(WebviewActivity web) {
        // The shadow records the last URL passed to the WebView.
        return shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    /** The page the web view loads (the server setting points it at the server replacement). */
    private static String page(String url) throws Exception {
        // Fetches the same URL with get and decodes the body as UTF-8.
        return new String(get(url), "UTF-8");
    }
}
