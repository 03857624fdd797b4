/*
 * Static helpers shared by the publish tests. `api` and `upload` build an OkHttp POST body that
 * carries a user's token and pass it to `call`, which posts it to the test server under "api/" and
 * parses the JSON reply into a map. `fetch` reads a URL's bytes. `row` forces a RecyclerView to
 * lay out so that a given adapter position has a view. `pause` moves the main looper's clock
 * forward.
 */
package com.soldato.myapplication.publish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.AppServer;

/** Steps the publish tests share: another student's requests, picked media, taps on list rows. */
final class Steps {

    /**
     * The private constructor means the class is never instantiated; only its static members are
     * used.
     */
    private Steps() {
    }

    /** A request another student's app sends (form fields, signed with that student's token). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> api(AppServer server, Map<String, Object> user, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("token", (String) user.get("token"));
        // Fields are name/value pairs read two at a time, so ("viewsId", "7", "content", "x") adds
        // two fields. An odd count makes fields[i + 1] run past the end and throw.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        return call(server, path, form.build());
    }

    static Map<String, Object> upload(AppServer server, Map<String, Object> user, String path, File file) throws IOException {
        // The body is a multipart form with a token part and one "files" part, whose type is
        // always image/png whatever the file holds.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) user.get("token"))
                .addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        return call(server, path, body);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(AppServer server, String path, RequestBody body) throws IOException {
        // The URL is server.base() followed by "api/" and the path, so the path
        // "v3/views/comment/add" posts to base + "api/v3/views/comment/add".
        Request request = new Request.Builder().url(server.base() + "api/" + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson parses an untyped JSON object into a map. By default, numbers in such a map
            // come back as Double.
            return new Gson().fromJson(response.body().string(), Map.class);
        }
    }

    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Chunks of up to 8192 bytes are copied until read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** The row at position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a scroll. The explicit measure and layout below carry it
        // out, so the view holder exists when it is looked up.
        list.scrollToPosition(position);
        // A list that has never been laid out reports width and height 0, so it falls back to 480
        // by 800 pixels.
        int width = list.getWidth() > 0 ? list.getWidth() : 480;
        int height = list.getHeight() > 0 ? list.getHeight() : 800;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        // If the position still has no view holder, the lookup returns null and reading itemView
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The student waits a moment (double-tap guards let the next tap through). */
    static void pause() {
        // idleFor runs the main looper's tasks that fall due within the next 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
