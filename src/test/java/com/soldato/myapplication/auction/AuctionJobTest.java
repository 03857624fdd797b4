package com.soldato.myapplication.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.auction.OpenAuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The auction wall: posting, self-recommending, my posts and offers, choosing one. */
public class AuctionJobTest extends AppTestBase {

    @Test
    public void aPostReachesTheWallOfTheOtherSexWhoRecommendsHimself() {
        Map<String, Object> her = signInAs(1);
        MainActivity main = startMain();
        click(main, R.id.tv_tab_find_student);
        click(main, R.id.rl_auction);
        AuctionActivity wall = next(main, AuctionActivity.class);
        assertEquals(0, rows(wall, R.id.rv_auction));

        click(wall, R.id.tv_publish);
        OpenAuctionActivity post = next(wall, OpenAuctionActivity.class);
        assertEquals("发脱单贴", ((TextView) post.findViewById(R.id.tv_title)).getText().toString());
        type(post, R.id.et_content, "喜欢爬山的大二女生");
        click(post, R.id.tv_auction);
        Waits.until(post::isFinishing);
        assertEquals("发布成功", latestToast());
        Map<String, Object> stored = server.table("auctions").values().iterator().next();
        assertEquals("喜欢爬山的大二女生", stored.get("introduce"));
        assertEquals(her.get("userId"), stored.get("sellerId"));
        Waits.until(() -> rows(wall, R.id.rv_auction) == 1);

        signInAs(0);
        AuctionActivity hisWall = launch(AuctionActivity.class);
        Waits.until(() -> rows(hisWall, R.id.rv_auction) == 1);
        TextView recommend = item(hisWall, R.id.rv_auction, 0).findViewById(R.id.tv_auction);
        assertEquals("自荐", recommend.getText().toString());
        click(recommend);
        OpenAuctionActivity self = next(hisWall, OpenAuctionActivity.class);
        assertEquals("自荐", ((TextView) self.findViewById(R.id.tv_title)).getText().toString());
        type(self, R.id.et_content, "会做饭的大三男生");
        click(self, R.id.tv_auction);
        Waits.until(self::isFinishing);
        assertEquals("报名成功", latestToast());
        Map<String, Object> bid = server.table("auctionBids").values().iterator().next();
        assertEquals("会做饭的大三男生", bid.get("introduce"));
        assertEquals(stored.get("firmId"), bid.get("firmId"));
        Waits.settle(100);
        assertEquals("已选", ((TextView) item(hisWall, R.id.rv_auction, 0).findViewById(R.id.tv_auction)).getText().toString());
    }

    // ---- helpers ----

    /** Signs in a real account of the given sex (0 male, 1 female). */
    Map<String, Object> signInAs(int sex) {
        Map<String, Object> user = server.newUser("phone");
        user.put("sex", sex);
        com.soldato.myapplication.utils.SaveUserBeanUtils.save(app, new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(user), com.soldato.myapplication.beans.network_callback_beans.common.UserBean.class));
        return user;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Waits.settle(300);
        return activity;
    }

    static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }
}
