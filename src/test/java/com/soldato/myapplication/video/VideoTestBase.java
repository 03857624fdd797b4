/*
 * Helpers shared by the short-video and watch-movie tests, built on AppTestBase's server and click
 * helpers. layout gives a RecyclerView a fixed frame so that its rows get view holders, and
 * clickItem lays the list out first for that reason. videoPost stores a post with a file and video
 * URLs in the test server and returns the post's id.
 */
package com.soldato.myapplication.video;

import android.support.v7.widget.RecyclerView;

import com.soldato.myapplication.AppTestBase;

import java.util.LinkedHashMap;
import java.util.Map;

import server.FeedRoutes;

/** Helpers of the video and watch-movie tests: screens the app opens, another user's requests. */
abstract class VideoTestBase extends AppTestBase {

    protected static void clickItem(RecyclerView list, int position) {
        layout(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static void layout(RecyclerView list) {
        // A measure spec of 0 means UNSPECIFIED with size 0; the fixed 1080×1920 bounds then
        // decide which rows are laid out and bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** A video post as the publish job stores it (a left_menu.ListBean). */
    @SuppressWarnings("unchecked")
    protected int videoPost(Map<String, Object> author, String title) {
        Map<String, Object> post = FeedRoutes.newPost(server, author, 1, title);
        Map<String, Object> dto = (Map<String, Object>) post.get("dataDto");
        dto.put("filetype", 3);
        int file = server.nextId();
        // The file's bytes are "video " plus the title, so each post's file differs; both URLs
        // below point to this id under server.base().
        server.table("files").put(file, new LinkedHashMap<>(Map.of("id", file, "bytes", ("video " + title).getBytes())));
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("videoImg", "");
        video.put("sourceUrl", server.base() + "files?id=" + file);
        video.put("convertUrl", server.base() + "files?id=" + file);
        post.put("video", video);
        // ShortVideoTest waits for this id to leave the "posts" table, so it also serves as that
        // table's key.
        return (int) dto.get("id");
    }
}
