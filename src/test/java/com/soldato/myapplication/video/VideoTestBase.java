package com.soldato.myapplication.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.Waits;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Helpers of the video and watch-movie tests: screens the app opens, another user's requests. */
abstract class VideoTestBase extends AppTestBase {

    /** Waits for the app to start a screen of this type and creates it from the app's intent. */
    protected <T extends Activity> T opened(Class<T> type) {
        Intent intent = startedIntent(type);
        lastOpened = Robolectric.buildActivity(type, intent).setup();
        Waits.settle(300);
        return type.cast(lastOpened.get());
    }

    /** The controller of the screen opened last, to close it as the system does. */
    protected ActivityController<?> lastOpened;

    protected Intent startedIntent(Class<?> type) {
        Intent[] found = new Intent[1];
        Waits.until(() -> {
            Intent intent;
            while ((intent = shadowOf((Application) app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lets the screens' delayed steps (matching polls, hand-overs) run. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Waits.settle(200);
    }

    protected static void clickItem(RecyclerView list, int position) {
        layout(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** Another user's client: posts a form to the server with that user's token. */
    protected String postAs(Map<String, Object> user, String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder("token=" + user.get("token"));
        for (int i = 0; i < pairs.length; i += 2) {
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A video post as the publish job stores it (a left_menu.ListBean). */
    protected int videoPost(Map<String, Object> author, String title) {
        int id = server.nextId();
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", id);
        dto.put("userId", author.get("userId"));
        dto.put("title", title);
        dto.put("filetype", 3);
        dto.put("files", "");
        dto.put("createTime", String.valueOf(System.currentTimeMillis()));
        int file = server.nextId();
        server.table("files").put(file, new LinkedHashMap<>(Map.of("id", file, "bytes", ("video " + title).getBytes())));
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("videoImg", "");
        video.put("sourceUrl", server.base() + "files?id=" + file);
        video.put("convertUrl", server.base() + "files?id=" + file);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("type", 1);
        post.put("dataDto", dto);
        post.put("video", video);
        server.table("posts").put(id, post);
        return id;
    }
}
