/*
 * Drives the CP flow against the in-process test server. A second user's pair request is seeded
 * through the API. The signed-in user then writes a CP wish with a cropped photo, starting from
 * the rules page, and the pairing screen is built from the Intent the wish screen starts. The two
 * helpers read the pairing list's BaseQuickAdapter data directly, so waits can test item count and
 * item type without laying rows out. The second test opens the pairing screen with no wish and
 * expects the stop button to give only a toast.
 */
package com.soldato.myapplication.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.home.PublishTopicActivity;
import com.soldato.myapplication.activitys.meetingYou.CpMeetActivity;
import com.soldato.myapplication.activitys.meetingYou.CpRulesActivity;
import com.soldato.myapplication.beans.network_callback_beans.CpBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/** CP: the rules page, a CP wish with a photo, the pairing list, ending a pairing and the CP. */
public class CpJobTest extends AppTestBase {

    /**
     * Indexes adapter data, not list rows, so it is unaffected by any rows the list shows around
     * the data. It throws if the index is past the end.
     */
    private static CpBean.EntityBean item(RecyclerView list, int index) {
        return (CpBean.EntityBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(index);
    }

    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void wishThenPairingsThenEndingThem() throws Exception {
        Map<String, Object> me = signIn("phone");
        // The other user gets a school name and grade before pairing, because the pairing row
        // shows both of them.
        Map<String, Object> other = server.newUser("phone");
        other.put("schoolName", "North University");
        other.put("grade", 2);
        // Seeds the candidate's pair request with an empty photo, so the pairing list has someone
        // to show once the wish exists.
        Steps.api(server, other, "v1/user/pair", "requirement", "a running mate", "condition", "Runs by the lake at night", "photo", "");

        CpRulesActivity rules = launch(CpRulesActivity.class);
        click(rules, R.id.tv_meet);
        Intent write = shadowOf(rules).getNextStartedActivity();
        assertEquals(PublishTopicActivity.class.getName(), write.getComponent().getClassName());
        PublishTopicActivity wish = Robolectric.buildActivity(PublishTopicActivity.class, write).setup().get();

        click(wish, R.id.iv_publish_topic);
        File photo = picture("me.png");
        // Mimics what the picker hands back after cropping and compression, with the compressed
        // path pointing at the untouched file, so the stored photo can be compared byte for byte
        // with it.
        LocalMedia cropped = new LocalMedia(photo.getPath(), "image/png", 30, 30, 0);
        cropped.setCompressed(true);
        cropped.setCompressPath(photo.getPath());
        pick(wish, cropped);
        // Saving waits until the delete icon is visible, so it runs only after the picked photo is
        // on the screen.
        Waits.until(() -> wish.findViewById(R.id.iv_publish_topic_delete_picture).getVisibility() == View.VISIBLE);
        click(wish, R.id.tv_save);
        Waits.until(wish::isFinishing);
        // Wishes are keyed by user id as an int. Going through Number works whether the map holds
        // an Integer or a Double.
        Map<String, Object> mine = server.table("cpWishes").get(((Number) me.get("userId")).intValue());
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), Steps.fetch((String) mine.get("photo"))));

        Intent pairs = shadowOf(wish).getNextStartedActivity();
        CpMeetActivity cp = Robolectric.buildActivity(CpMeetActivity.class, pairs).setup().get();
        RecyclerView list = cp.findViewById(R.id.rv_cp);
        // One data item of type 0 is the state with a candidate. The same item changes to type 1
        // once the candidate is passed.
        Waits.until(() -> size(list) == 1 && item(list, 0).getItemType() == 0);
        // List row 1 holds the single data item, so row positions here run one ahead of data
        // indices.
        View pair = Steps.row(list, 1);
        assertEquals(other.get("nickname"), ((TextView) pair.findViewById(R.id.tv_name)).getText().toString());
        // School name and the grade label are joined by two spaces. Grade 2 was set on the
        // candidate above.
        assertEquals("North University  大二", ((TextView) pair.findViewById(R.id.tv_school_grade)).getText().toString());

        click(pair.findViewById(R.id.tv_pass));
        Waits.until(() -> item(list, 0).getItemType() == 1);
        assertEquals(1, size(list));

        // The stop button sits in row 2. Ending the pairing both finishes the screen and removes
        // the wish from the server table.
        click(Steps.row(list, 2).findViewById(R.id.btn_stop));
        Waits.until(cp::isFinishing);
        assertFalse(server.table("cpWishes").containsKey(((Number) me.get("userId")).intValue()));
    }

    @Test
    public void withoutAWishThereAreNoPairingsAndNothingToEnd() {
        signIn("phone");
        CpMeetActivity cp = launch(CpMeetActivity.class);
        RecyclerView list = cp.findViewById(R.id.rv_cp);
        Waits.until(() -> size(list) == 1);
        // Without a wish the list still holds one item, and it is already of type 1.
        assertEquals(1, item(list, 0).getItemType());

        click(Steps.row(list, 2).findViewById(R.id.btn_stop));
        Waits.until(() -> "你还没有发布CP".equals(latestToast()));
        // The screen stays open, unlike the case with a wish, where stopping finishes it.
        assertFalse(cp.isFinishing());
    }
}
