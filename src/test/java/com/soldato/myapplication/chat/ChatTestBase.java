package com.soldato.myapplication.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.Waits;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Helpers for the chat tests: another user speaking through the IM replacement, and reading screens. */
public abstract class ChatTestBase extends AppTestBase {

    /** App statics outlive a test in the shared sandbox; a fresh start has none of them. */
    @org.junit.Before
    public void freshStatics() {
        com.soldato.myapplication.global.StaticConstant.isRongCloudconnect = false;
        com.soldato.myapplication.global.StaticConstant.isRongCloudconnecting = false;
        com.soldato.myapplication.global.StaticConstant.messageNumberBean = null;
    }

    protected static String id(Map<String, Object> user) {
        return String.valueOf(user.get("userId"));
    }

    /** Signs in a real account and waits until its IM connection is up. */
    protected Map<String, Object> signInAndConnect() {
        Map<String, Object> me = signIn("phone");
        com.soldato.myapplication.utils.RongCloudUtil.init();
        Waits.until(() -> id(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        return me;
    }

    /** Starts the app signed in and waits until its IM connection is up. */
    protected com.soldato.myapplication.activitys.MainActivity startConnected(Map<String, Object> me) {
        com.soldato.myapplication.activitys.MainActivity main = startMain();
        Waits.until(() -> id(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        return main;
    }

    /** Calls the server as another user's client would, with that user's token. */
    protected String api(Map<String, Object> user, String path, String... fields) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("token", (String) user.get("token"));
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.base() + "api/" + path).post(form.build()).build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The owner creates a group (through v2/chatgroup/add) and its id is returned. */
    protected String createGroup(Map<String, Object> owner, String name, String describe) {
        api(owner, "v2/chatgroup/add", "name", name, "picture", "", "describe", describe, "agreeJoin", "1");
        for (Map.Entry<Integer, Map<String, Object>> g : server.table("groups").entrySet()) {
            if (name.equals(g.getValue().get("name"))) return String.valueOf(g.getKey());
        }
        throw new AssertionError("group not created");
    }

    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> members(String groupId) {
        return (List<Map<String, Object>>) server.table("groups").get(Integer.parseInt(groupId)).get("members");
    }

    protected boolean follows(Map<String, Object> from, Map<String, Object> to) {
        for (Map<String, Object> f : server.table("follows").values()) {
            if (id(from).equals(String.valueOf(f.get("userId"))) && id(to).equals(String.valueOf(f.get("followUserId")))) return true;
        }
        return false;
    }

    /** The user's red-dot marks of this code still on the server (v2/msg/del removes them). */
    protected int redDots(Map<String, Object> user, int code) {
        int n = 0;
        for (Map<String, Object> mark : server.table("notices").values()) {
            if (user.get("userId").equals(mark.get("userId")) && String.valueOf(code).equals(mark.get("code"))) n++;
        }
        return n;
    }

    protected static void say(Map<String, Object> from, String to, Conversation.ConversationType type, MessageContent content) {
        MessageStore.get().send(id(from), Message.obtain(to, type, content));
        Waits.settle(200);
    }

    /** Every visible text under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first shown view of the type under the root (the IM screens are built in code, without ids). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T first(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static <T extends View> T first(Activity activity, Class<T> type) {
        return first(activity.getWindow().getDecorView(), type);
    }

    /** Types into the chat's input bar and taps its send button. */
    protected static void send(Activity chat, String text) {
        io.rong.imkit.RongExtension bar = first(chat, io.rong.imkit.RongExtension.class);
        bar.getInputEditText().setText(text);
        click(first(bar, android.widget.Button.class));
        Waits.settle(200);
    }

    /** The rows of a list's data (without its header, footer or load-more rows). */
    protected static int rows(android.support.v7.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The shown row of a list whose texts include the given one, or null. */
    protected static View row(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The shown row, in any list under the root, whose texts include the given one, or null. */
    protected static View rowIn(View root, String text) {
        if (root instanceof android.support.v7.widget.RecyclerView) return row((android.support.v7.widget.RecyclerView) root, text);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowIn(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the conversation screen the activity started last (RongIM starts it by its uri). */
    protected static com.soldato.myapplication.activitys.chat.ConversationActivity openConversation(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getData() == null || !"rong".equals(intent.getData().getScheme())) {
            throw new AssertionError("expected a conversation to start, got " + intent);
        }
        com.soldato.myapplication.activitys.chat.ConversationActivity activity =
                Robolectric.buildActivity(com.soldato.myapplication.activitys.chat.ConversationActivity.class, intent).setup().get();
        Waits.settle(300);
        return activity;
    }

    /** Opens the activity the given one started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Waits.settle(300);
        return activity;
    }
}
