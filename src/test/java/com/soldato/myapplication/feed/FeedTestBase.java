/*
 * Shared helpers for the feed tests, built on AppTestBase's server, sign-in and click helpers.
 * Data is seeded through FeedRoutes.newPost or through call, which sends an HTTP form. Screens are
 * found by walking the fragment managers (feed) and the view trees (shown, row, comment, text),
 * and next brings up an activity that a tap started. openFromFeed sets main and feedList, which
 * later steps reuse to return to the feed. A failed lookup throws an AssertionError in feed, row
 * and next, and returns null in comment and text.
 */
package com.soldato.myapplication.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.fragments.home.NewHomeNewSometingFragment;
import com.soldato.myapplication.fragments.sometingNew.NewSomethingFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import server.FeedRoutes;

/** Seeds posts on the server and finds the feed's screens and rows. */
abstract class FeedTestBase extends AppTestBase {

    /** A text post by the author, stored as the publish endpoint stores one. */
    protected Map<String, Object> post(Map<String, Object> author, String title) {
        // Passes 3 as the post type; TeamTest passes 2 to the same call to build teams.
        return FeedRoutes.newPost(server, author, 3, title);
    }

    /**
     * Searches the activity's fragments for the home page and then that page's children for the
     * feed; the first match is returned.
     */
    protected static NewSomethingFragment feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeNewSometingFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof NewSomethingFragment) return (NewSomethingFragment) child;
                }
            }
        }
        throw new AssertionError("no feed");
    }

    protected static RecyclerView list(Fragment fragment, int id) {
        // Needs the fragment's view to exist already, so the fragment must have been created.
        return fragment.getView().findViewById(id);
    }

    /** All text shown in the list's laid-out rows. */
    protected static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /**
     * Walks the tree depth first and stops at any view that is not VISIBLE, so a hidden group
     * hides all its children. Each text is followed by a newline, so contains can match within one
     * view's text.
     */
    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** Waits until the list holds the post with this title. */
    protected static void waitFor(RecyclerView rv, String title) {
        // Checks the adapter's data rather than the screen, so it ends as soon as the post is
        // loaded, even if its row is not laid out.
        Waits.until(() -> {
            for (Object bean : ((SomethingNewAdapter) rv.getAdapter()).getData()) {
                if (title.equals(((ListBean) bean).getDataDto().getTitle())) return true;
            }
            return false;
        });
    }

    /** The row that shows the post with this title, scrolled into view. */
    protected static View row(RecyclerView rv, String text) {
        // First looks among the laid-out children, matching any text they contain.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shown(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        // If no row shows it, finds the post by exact title in the data. It then scrolls to the
        // post, adding the header count because adapter positions include headers, lets the layout
        // settle and searches again.
        if (rv.getAdapter() instanceof SomethingNewAdapter) {
            SomethingNewAdapter adapter = (SomethingNewAdapter) rv.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (text.equals(adapter.getData().get(i).getDataDto().getTitle())) {
                    rv.scrollToPosition(i + adapter.getHeaderLayoutCount());
                    Waits.settle(200);
                    return row(rv, text);
                }
            }
        }
        // Puts the visible text into the message, so a failed lookup shows what was on screen.
        throw new AssertionError("no row shows " + text + " in\n" + shown(rv));
    }

    /** Opens the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the started intent off Robolectric's queue, so each intent can be read only once;
        // its class must match the requested type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        // Builds the activity with the same intent and runs its start-up lifecycle, then lets 300
        // ms pass for its first work.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Waits.settle(300);
        return activity;
    }

    /** Calls an endpoint as the given user, the way the app sends a form. */
    protected Map<String, Object> call(String path, Map<String, Object> user, Object... params) throws Exception {
        // The token always comes first, then params as name/value pairs in order; for example,
        // call("x", u, "id", 5) sends token=…&id=5. An odd count of params throws, and only the
        // values are URL-encoded.
        StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(String.valueOf(user.get("token")), "UTF-8"));
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/" + path).openConnection();
        // Setting doOutput turns the request into a POST to server.base() + "api/" + path.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Gson reads the JSON reply into a map, with JSON numbers becoming Double.
            return new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
    }

    /** The comment row (in a post's comment list) whose text shows the given words. */
    protected static View comment(View root, String text) {
        // Casts any view with the tv_content id to TextView and returns the parent of the first
        // match, depth first, as the comment row. Unlike shown, it ignores visibility.
        if (root.getId() == R.id.tv_content && ((TextView) root).getText().toString().contains(text)) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = comment(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view of the view tree with exactly this text. */
    protected static View text(View root, String text) {
        // Matches the exact text of a visible TextView. A visible view inside a hidden group still
        // counts, since the search does not stop at hidden groups.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets a second passes on the app's clock: it ignores a second tap on a view within one. */
    protected static void aSecondLater() {
        // Moves the main looper's clock 1.1 seconds, just past one second, and runs any tasks due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    protected static PopupWindow latestPopup() {
        // Returns the pop-up that Robolectric recorded last for the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static int id(Map<String, Object> post) {
        // Reads the id from the post's dataDto map, casting through Number so that any numeric
        // type works.
        return ((Number) ((Map<?, ?>) post.get("dataDto")).get("id")).intValue();
    }

    /**
     * Set by openFromFeed and read by tests that go back to the feed list after closing a detail.
     */
    protected MainActivity main;
    protected RecyclerView feedList;

    /** Starts the app and opens the post's detail from its row in the feed. */
    protected NewSomethingDetailActivity openFromFeed(String title) {
        // Waits until the post is in the adapter, then clicks its row, opens the started detail
        // and waits until the detail's list shows the title.
        main = startMain();
        feedList = list(feed(main), R.id.rv_home_container);
        waitFor(feedList, title);
        click(row(feedList, title));
        NewSomethingDetailActivity detail = next(main, NewSomethingDetailActivity.class);
        Waits.until(() -> shown(detail.findViewById(R.id.rl_container)).contains(title));
        return detail;
    }
}
