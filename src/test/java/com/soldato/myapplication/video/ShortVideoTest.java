package com.soldato.myapplication.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.video.LookVideoActivity;
import com.soldato.myapplication.adapters.LookVideoAdapter;
import com.soldato.myapplication.adapters.ShortVideoAdapter;
import com.soldato.myapplication.dialog.VideoShareDialog;
import com.soldato.myapplication.global.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The short-video tab and the full-screen videos, as the feed's "posts" records carry them. */
public class ShortVideoTest extends VideoTestBase {

    /** A video post as the publish job stores it (a left_menu.ListBean). */
    private int videoPost(Map<String, Object> author, String title) {
        int id = server.nextId();
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", id);
        dto.put("userId", author.get("userId"));
        dto.put("title", title);
        dto.put("filetype", 3);
        dto.put("files", "");
        dto.put("createTime", String.valueOf(System.currentTimeMillis()));
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("videoImg", "");
        video.put("sourceUrl", "https://media.example/" + id + ".mp4");
        video.put("convertUrl", "https://media.example/" + id + ".mp4");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("type", 1);
        post.put("dataDto", dto);
        post.put("video", video);
        server.table("posts").put(id, post);
        return id;
    }

    /** Opens the full-screen videos at one video, as the tab's comment button does. */
    private RecyclerView lookVideo(ActivityController<LookVideoActivity>[] holder, int id, boolean comment, int count) {
        Intent intent = new Intent(app, LookVideoActivity.class).putExtra("VIDEO_LIST_ITEM_ID", id).putExtra("isComment", comment);
        holder[0] = Robolectric.buildActivity(LookVideoActivity.class, intent).setup();
        RecyclerView rv = holder[0].get().findViewById(R.id.rv_video);
        Waits.until(() -> ((LookVideoAdapter) rv.getAdapter()).getData().size() == count);
        layout(rv);
        return rv;
    }

    /** A swipe that settles on the given video: the list scrolls there and goes idle. */
    private static void swipeTo(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        layout(rv);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_SETTLING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        Waits.settle(200);
    }

    private static void clickTarget(Dialog share, int position) {
        RecyclerView targets = share.findViewById(R.id.rv_share_btn);
        targets.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 4000, 400);
        click(targets.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theTabListsVideoPostsNewestFirst() {
        Map<String, Object> author = server.newUser("phone");
        videoPost(author, "第一条");
        videoPost(author, "第二条");
        server.table("posts").put(server.nextId(), new LinkedHashMap<>(Map.of("type", 1, "dataDto", Map.of("id", 0, "userId", author.get("userId")))));
        signIn("phone");
        MainActivity main = startMain();
        click(main, R.id.tv_tab_short_video);
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + Constants.INDEX_SHORT_VIDEO)
                .getView().findViewById(R.id.rv_video);
        Waits.until(() -> rv.getAdapter() != null && ((ShortVideoAdapter) rv.getAdapter()).getData().size() == 2);
        layout(rv);
        assertEquals("第二条", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void swipingToTheNextVideoCountsTheViewAndLeavingSavesSeenIds() throws Exception {
        Map<String, Object> author = server.newUser("phone");
        int first = videoPost(author, "一");
        int second = videoPost(author, "二");
        Map<String, Object> me = signIn("phone");
        ActivityController<LookVideoActivity>[] c = new ActivityController[1];
        RecyclerView rv = lookVideo(c, first, false, 2);
        assertEquals(first, ((LookVideoAdapter) rv.getAdapter()).getData().get(0).getDataDto().getId());

        swipeTo(rv, 1);
        Waits.until(() -> server.table("videoCounts").containsKey(first));
        assertEquals(1, server.table("videoCounts").get(first).get("views"));

        c[0].pause().stop().destroy();
        Waits.until(() -> server.table("videoSeen").containsKey(me.get("userId")));
        List<Integer> seen = (List<Integer>) server.table("videoSeen").get(me.get("userId")).get("ids");
        assertTrue(seen.toString(), seen.contains(second));

        // seen videos are left out of the next recommendations
        c[0] = null;
        RecyclerView again = lookVideo(c, -1, false, 1);
        assertEquals(first, ((LookVideoAdapter) again.getAdapter()).getData().get(0).getDataDto().getId());
    }

    @Test
    public void commentingOnAVideoStoresItAndCountsIt() {
        Map<String, Object> author = server.newUser("phone");
        int video = videoPost(author, "一");
        signIn("phone");
        ActivityController<LookVideoActivity>[] c = new ActivityController[1];
        lookVideo(c, video, true, 1);
        later(300);
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_comment_num) != null) sheet = d;
        assertEquals("0条评论", ((TextView) sheet.findViewById(R.id.tv_comment_num)).getText().toString());
        click(sheet.findViewById(R.id.tv_comment));
        Dialog reply = latestDialog();
        TextView send = reply.findViewById(R.id.tv_send);
        click(send);
        assertEquals(0, server.table("comments").size());

        ((TextView) reply.findViewById(R.id.et_home_reply_dialog)).setText("好看");
        click(send);
        Waits.until(() -> server.table("comments").size() == 1);
        later(600);
        assertEquals("1条评论", ((TextView) sheet.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("好看", server.table("comments").values().iterator().next().get("content"));
    }

    @Test
    public void sharingWithoutTheClientCountsNothing() {
        Map<String, Object> author = server.newUser("phone");
        int video = videoPost(author, "一");
        signIn("phone");
        ActivityController<LookVideoActivity>[] c = new ActivityController[1];
        RecyclerView rv = lookVideo(c, video, false, 1);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share));
        Dialog share = latestDialog();
        assertTrue(share instanceof VideoShareDialog);
        clickTarget(share, 2);
        later(300);
        assertTrue(!server.table("videoCounts").containsKey(video) || (Integer) server.table("videoCounts").get(video).get("shares") == 0);
    }

    @Test
    public void savingAVideoDownloadsItOnce() throws Exception {
        Map<String, Object> author = server.newUser("phone");
        int video = videoPost(author, "一");
        byte[] bytes = "mp4-bytes".getBytes(StandardCharsets.UTF_8);
        server.route(video + ".mp4", req -> bytes);
        signIn("phone");
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LookVideoActivity>[] c = new ActivityController[1];
        RecyclerView rv = lookVideo(c, video, false, 1);
        for (int round = 0; round < 2; round++) {
            click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share));
            clickTarget(latestDialog(), 5);
            Waits.until(() -> latestToast() != null);
            if (round == 0) Waits.until(() -> "已保存".equals(latestToast()));
        }
        assertEquals("视频已存在", latestToast());
        File saved = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera", video + ".mp4");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
    }
}
