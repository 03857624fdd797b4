/*
 * Drives the auction wall end to end through Robolectric activities and checks both what the
 * screens show and what lands in the server's "auctions" and "auctionBids" tables. Accounts are
 * signed in with signInAs, and their sex decides which posts a wall lists and what its row button
 * says. Each screen is reached by tapping and then taking the started activity with next. Because
 * server replies are handled on the main looper, every step that depends on a reply waits with
 * Waits.until before the test reads the screen or the tables.
 */
package com.soldato.myapplication.auction;

import static com.soldato.myapplication.auction.Screens.call;
import static com.soldato.myapplication.auction.Screens.item;
import static com.soldato.myapplication.auction.Screens.next;
import static com.soldato.myapplication.auction.Screens.rows;
import static com.soldato.myapplication.auction.Screens.save;
import static com.soldato.myapplication.auction.Screens.tab;
import static com.soldato.myapplication.auction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.auction.MineAuctionActivity;
import com.soldato.myapplication.activitys.auction.OpenAuctionActivity;
import com.soldato.myapplication.activitys.auction.ReceiveAuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

/** The auction wall: posting, self-recommending, my posts and offers, choosing one. */
public class AuctionJobTest extends AppTestBase {

    @Test
    public void aPostReachesTheWallOfTheOtherSexWhoRecommendsHimself() throws Exception {
        Map<String, Object> her = signInAs(1);
        MainActivity main = startMain();
        click(main, R.id.tv_tab_find_student);
        click(main, R.id.rl_auction);
        AuctionActivity wall = next(main, AuctionActivity.class);
        // No post exists yet, so the wall's list starts empty.
        assertEquals(0, rows(list(wall)));

        click(wall, R.id.tv_publish);
        OpenAuctionActivity post = next(wall, OpenAuctionActivity.class);
        assertEquals("发脱单贴", text(post, R.id.tv_title));
        type(post, R.id.et_content, "喜欢爬山的大二女生");
        pickPicture(post);
        // The delete mark only shows once a picture sits in the form, so publishing before it
        // appears could post without the picture.
        Waits.until(() -> post.findViewById(R.id.fl_del).getVisibility() == View.VISIBLE);
        click(post, R.id.tv_auction);
        Waits.until(post::isFinishing);
        assertEquals("发布成功", latestToast());
        // Only one post exists, so the first value of the table is the one just published.
        Map<String, Object> stored = server.table("auctions").values().iterator().next();
        assertEquals("喜欢爬山的大二女生", stored.get("introduce"));
        assertEquals(her.get("userId"), stored.get("sellerId"));
        // The stored picture is an address under the server's base, not the local file that was
        // picked.
        assertTrue(((String) stored.get("picture")).startsWith(server.base()));
        Waits.until(() -> rows(list(wall)) == 1);

        // Switching to a male account gives the other sex, whose wall should list her post.
        signInAs(0);
        AuctionActivity hisWall = launch(AuctionActivity.class);
        Waits.until(() -> rows(list(hisWall)) == 1);
        TextView recommend = item(list(hisWall), 0).findViewById(R.id.tv_auction);
        // For a man the row button reads "自荐" and opens the form rather than sending an offer
        // directly.
        assertEquals("自荐", recommend.getText().toString());
        click(recommend);
        OpenAuctionActivity self = next(hisWall, OpenAuctionActivity.class);
        assertEquals("自荐", text(self, R.id.tv_title));
        type(self, R.id.et_content, "会做饭的大三男生");
        click(self, R.id.tv_auction);
        Waits.until(self::isFinishing);
        assertEquals("报名成功", latestToast());
        Map<String, Object> bid = server.table("auctionBids").values().iterator().next();
        assertEquals("会做饭的大三男生", bid.get("introduce"));
        // The offer is tied to her post through the same firmId that the post was stored with.
        assertEquals(stored.get("firmId"), bid.get("firmId"));
        // There is no change to wait for here, so the looper runs for a fixed 100 ms to handle the
        // wall's reply before the row is read.
        Waits.settle(100);
        assertEquals("已选", text(item(list(hisWall), 0).findViewById(R.id.tv_auction)));
    }

    @Test
    public void aPictureDeletedBeforePublishingIsNotPosted() throws Exception {
        signInAs(1);
        AuctionActivity wall = launch(AuctionActivity.class);
        click(wall, R.id.tv_publish);
        OpenAuctionActivity post = next(wall, OpenAuctionActivity.class);
        type(post, R.id.et_content, "喜欢爬山的大二女生");
        pickPicture(post);
        Waits.until(() -> post.findViewById(R.id.fl_del).getVisibility() == View.VISIBLE);
        click(post, R.id.fl_del);
        click(post, R.id.tv_auction);
        Waits.until(post::isFinishing);
        // With the picture removed before publishing, the post is stored with an empty picture
        // field.
        assertEquals("", server.table("auctions").values().iterator().next().get("picture"));
    }

    @Test
    public void herPostShowsTheUnreadOfferSheReviewsAndChooses() throws Exception {
        // He is created on the server only and never saved into the app, so he acts only through
        // direct calls.
        Map<String, Object> him = server.newUser("phone");
        Map<String, Object> her = signInAs(1);
        call(server, her, "v4.1/auctionfirm/add", "introduce", "周末一起看展", "shieldSameSex", "1", "shieldSameSchool", "0");
        // Her post is the only auction, so the first key is its firmId.
        int firmId = server.table("auctions").keySet().iterator().next();
        call(server, him, "v4/auctionbidder/add", "firmId", "" + firmId, "introduce", "我也喜欢看展");

        AuctionActivity wall = launch(AuctionActivity.class);
        click(wall, R.id.v_mine);
        MineAuctionActivity mine = next(wall, MineAuctionActivity.class);
        RecyclerView posts = tab(mine, 0);
        Waits.until(() -> rows(posts) == 1);
        View row = item(posts, 0);
        // One offer gives a count of "1", and the red mark shows because she has not opened it
        // yet.
        assertEquals("1", text(row.findViewById(R.id.tv_hot)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_look_red).getVisibility());

        click(row.findViewById(R.id.tv_look_auction));
        ReceiveAuctionActivity offers = next(mine, ReceiveAuctionActivity.class);
        RecyclerView list = offers.findViewById(R.id.rv_auction);
        Waits.until(() -> rows(list) == 1);
        View offer = item(list, 0);
        assertEquals(him.get("nickname"), text(offer.findViewById(R.id.tv_name)));
        // Opening the offers list is enough to bring her unread count on the server to 0.
        assertEquals(0, new JSONObject(call(server, her, "v4/auctionfirm/unreadcount")).getInt("unReadCount"));

        click(offer.findViewById(R.id.tv_choose));
        // Choosing asks for confirmation, and the choice is sent only after the dialog's OK.
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(offers::isFinishing);
        Map<String, Object> post = server.table("auctions").get(firmId);
        assertEquals("chosen", post.get("state"));
        assertEquals(him.get("userId"), post.get("chosenId"));
    }

    @Test
    public void cancellingMyPostAndMyOffer() throws Exception {
        Map<String, Object> other = server.newUser("phone");
        // Her sex is set before she posts, so the post is a woman's and the man signed in below
        // may answer it.
        other.put("sex", 1);
        call(server, other, "v4.1/auctionfirm/add", "introduce", "找个饭搭子", "shieldSameSex", "1", "shieldSameSchool", "0");
        // The key is read before the second post is added, while her post is still the only one.
        int herPost = server.table("auctions").keySet().iterator().next();
        Map<String, Object> me = signInAs(0);
        call(server, me, "v4.1/auctionfirm/add", "introduce", "找人一起跑步", "shieldSameSex", "1", "shieldSameSchool", "0");
        call(server, me, "v4/auctionbidder/add", "firmId", "" + herPost, "introduce", "我来");

        // The posts tab shows one row although two auctions exist, because it lists only the
        // signed-in user's own post.
        MineAuctionActivity mine = launch(MineAuctionActivity.class);
        RecyclerView posts = tab(mine, 0);
        Waits.until(() -> rows(posts) == 1);
        click(item(posts, 0).findViewById(R.id.tv_cancel_auction));
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(() -> rows(posts) == 0);
        assertEquals("取消成功", latestToast());
        // Only his own post is marked "cancelled"; hers keeps its state.
        assertEquals(1, server.table("auctions").values().stream().filter(a -> "cancelled".equals(a.get("state"))).count());

        // The tv_apply tab switches to the second list, which holds the offers he has made.
        click(mine, R.id.tv_apply);
        RecyclerView offers = tab(mine, 1);
        Waits.until(() -> rows(offers) == 1);
        assertEquals("找个饭搭子", text(item(offers, 0).findViewById(R.id.tv_content)));
        click(item(offers, 0).findViewById(R.id.tv_cancel_auction));
        assertEquals("取消自荐后无法再次报名?", text(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_content)));
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
        Waits.until(() -> rows(offers) == 0);
        // A withdrawn offer stays in the table and is only flagged as cancelled.
        assertEquals(true, server.table("auctionBids").values().iterator().next().get("cancelled"));
    }

    /** Signs in a real account of the given sex (0 male, 1 female). */
    private Map<String, Object> signInAs(int sex) {
        // The sex is set on the server's user before save signs the app in with that account.
        Map<String, Object> user = server.newUser("phone");
        user.put("sex", sex);
        return save(app, user);
    }

    /** Picks one picture in the picker the form opens; the form uploads it. */
    private void pickPicture(Activity form) throws Exception {
        // The storage and camera permissions are granted on the application's shadow before the
        // add button is tapped.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(form, R.id.iv_add);
        pick(form, compressed(picture("me.png")));
    }

    /**
     * Both the wall and its list tests read the same rv_auction list.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_auction);
    }
}
