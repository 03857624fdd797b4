/*
 * Checks the auction wall's rules, each by setting up state through direct server calls and then
 * reading one screen. Visibility is checked by signing in several viewers one after another
 * through wallRows and counting the rows each one sees. Other tests check the form's empty check,
 * the one-tap offer for women, the visitor redirect, the block on a second offer after
 * withdrawing, and when the wall's dot clears. The user helper only creates accounts on the
 * server; a test must pass one to save before the app acts as that user.
 */
package com.soldato.myapplication.auction;

import static com.soldato.myapplication.auction.Screens.call;
import static com.soldato.myapplication.auction.Screens.item;
import static com.soldato.myapplication.auction.Screens.next;
import static com.soldato.myapplication.auction.Screens.rows;
import static com.soldato.myapplication.auction.Screens.save;
import static com.soldato.myapplication.auction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.auction.OpenAuctionActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;
import com.soldato.myapplication.global.StaticConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The rules the auction wall rests on: who sees a post, who may answer it, what the form checks, the dot. */
public class AuctionRulesTest extends AppTestBase {

    @Test
    public void anEmptyIntroductionShowsTheCodesMessageAndSendsNothing() {
        signIn("phone");
        // The form is built directly, with the "title" and "type" extras that opening a post
        // passes.
        Intent intent = new Intent(app, OpenAuctionActivity.class).putExtra("title", "发脱单贴").putExtra("type", 1);
        OpenAuctionActivity post = Robolectric.buildActivity(OpenAuctionActivity.class, intent).setup().get();
        // Content of spaces alone is treated as empty.
        type(post, R.id.et_content, "   ");
        click(post, R.id.tv_auction);
        // Nothing should change, so the looper runs for a fixed time rather than waiting on a
        // condition.
        Waits.settle(200);
        assertEquals("请简单介绍下自己...", latestToast());
        assertTrue(server.table("auctions").isEmpty());
        assertFalse(post.isFinishing());
    }

    @Test
    public void postsShowToTheOtherSexOnlyAndNotAtAShieldedSchool() throws Exception {
        Map<String, Object> her = user(1, "北京大学");
        // Both shields are on: she hides the post from her own sex and from her own school.
        call(server, her, "v4.1/auctionfirm/add", "introduce", "只给外校的同学看", "shieldSameSex", "1", "shieldSameSchool", "1");
        // Worked case: a woman at another school sees 0 rows because of the same-sex shield, a man
        // at her school sees 0 because of the same-school shield, and only a man at another school
        // sees her post.
        assertEquals(0, wallRows(user(1, "复旦大学")));
        assertEquals(0, wallRows(user(0, "北京大学")));
        assertEquals(1, wallRows(user(0, "复旦大学")));
    }

    @Test
    public void aWomanIsInterestedInOneTapAndAVisitorIsSentToSignIn() throws Exception {
        // The poster is a man, so the woman signed in next meets the one-tap button.
        call(server, user(0, null), "v4.1/auctionfirm/add", "introduce", "找个羽毛球搭子", "shieldSameSex", "1", "shieldSameSchool", "0");
        save(app, user(1, null));
        AuctionActivity wall = launch(AuctionActivity.class);
        RecyclerView list = wall.findViewById(R.id.rv_auction);
        Waits.until(() -> rows(list) == 1);
        // For a woman the row button reads "感兴趣" and sends an offer at once, without opening the
        // form.
        assertEquals("感兴趣", text(item(list, 0).findViewById(R.id.tv_auction)));
        click(item(list, 0).findViewById(R.id.tv_auction));
        Waits.until(() -> "已选".equals(text(item(list, 0).findViewById(R.id.tv_auction))));
        assertEquals("报名成功", latestToast());
        // The one-tap offer carries a fixed introduction instead of typed text.
        assertEquals("她对你的脱单墙信息感兴趣", server.table("auctionBids").values().iterator().next().get("introduce"));

        signIn("visitor");
        AuctionActivity visitorWall = launch(AuctionActivity.class);
        RecyclerView visitorList = visitorWall.findViewById(R.id.rv_auction);
        Waits.until(() -> rows(visitorList) == 1);
        click(item(visitorList, 0).findViewById(R.id.tv_auction));
        // A visitor's tap starts the login screen instead of sending anything.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(visitorWall).getNextStartedActivity().getComponent().getClassName());
        // The count is still the woman's single offer.
        assertEquals(1, server.table("auctionBids").size());
    }

    @Test
    public void aWithdrawnSelfRecommendationCannotBeSentAgain() throws Exception {
        Map<String, Object> her = user(1, null);
        call(server, her, "v4.1/auctionfirm/add", "introduce", "周末去爬山", "shieldSameSex", "1", "shieldSameSchool", "0");
        String firmId = "" + server.table("auctions").keySet().iterator().next();
        Map<String, Object> him = save(app, user(0, null));
        call(server, him, "v4/auctionbidder/add", "firmId", firmId, "introduce", "我去");
        // Withdrawing through the server leaves the cancelled offer in the table.
        call(server, him, "v4/auctionbidder/cancel", "firmId", firmId);

        AuctionActivity wall = launch(AuctionActivity.class);
        RecyclerView list = wall.findViewById(R.id.rv_auction);
        Waits.until(() -> rows(list) == 1);
        click(item(list, 0).findViewById(R.id.tv_auction));
        OpenAuctionActivity form = next(wall, OpenAuctionActivity.class);
        type(form, R.id.et_content, "再试一次");
        click(form, R.id.tv_auction);
        // The refusal arrives as a server reply, so the test waits for its toast.
        Waits.until(() -> "取消自荐后无法再次报名".equals(latestToast()));
        assertFalse(form.isFinishing());
        // No second offer is stored; the count stays at the cancelled one.
        assertEquals(1, server.table("auctionBids").size());
    }

    @Test
    public void theWallDotClearsOnlyWhenNoOfferIsUnread() throws Exception {
        Map<String, Object> her = save(app, user(1, null));
        call(server, her, "v4.1/auctionfirm/add", "introduce", "一起听音乐会", "shieldSameSex", "1", "shieldSameSchool", "0");
        String firmId = "" + server.table("auctions").keySet().iterator().next();
        call(server, user(0, null), "v4/auctionbidder/add", "firmId", firmId, "introduce", "我");
        // The dot flag is set beforehand, so the test checks whether the wall clears it or keeps
        // it.
        StaticConstant.messageNumberBean.setAuctionDotShow(true);
        AuctionActivity wall = launch(AuctionActivity.class);
        // While the offer is still unread the dot must stay, so the looper runs for a fixed 300 ms
        // and the dot is then checked.
        Waits.settle(300);
        assertEquals(View.VISIBLE, wall.findViewById(R.id.iv_mine_red).getVisibility());
        wall.finish();

        // Her querying the offers is what marks them read on the server.
        call(server, her, "v4/auctionbidder/query", "firmId", firmId);
        AuctionActivity later = launch(AuctionActivity.class);
        Waits.until(() -> later.findViewById(R.id.iv_mine_red).getVisibility() == View.GONE);
        // Clearing the dot also resets the shared flag.
        assertFalse(StaticConstant.messageNumberBean.isAuctionDotShow());
    }

    private Map<String, Object> user(int sex, String school) {
        Map<String, Object> user = server.newUser("phone");
        user.put("sex", sex);
        // The school may be null when a test does not depend on it.
        user.put("schoolName", school);
        return user;
    }

    private int wallRows(Map<String, Object> viewer) {
        save(app, viewer);
        AuctionActivity wall = launch(AuctionActivity.class);
        RecyclerView list = wall.findViewById(R.id.rv_auction);
        // A row count of 0 holds before the first load as well, so the wait is for the adapter's
        // empty view, which marks a finished load even when no rows come back.
        Waits.until(() -> list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView() != null);
        // The wall is closed so that the next viewer launches a fresh one, and the list it held
        // can still be counted.
        wall.finish();
        return rows(list);
    }
}
