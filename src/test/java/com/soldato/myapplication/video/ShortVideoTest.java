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
}
