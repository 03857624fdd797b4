package com.soldato.myapplication.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.activitys.chat.GroupDetailActivity;
import com.soldato.myapplication.global.StaticConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongExtension;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers for the chat tests: another user speaking through the IM replacement, and reading screens. */
public abstract class ChatTestBase extends AppTestBase {

    private static final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();

    /** App statics outlive a test in the shared sandbox; a fresh start has none of them. */
    @Before
    public void freshStatics() {
        StaticConstant.isRongCloudconnect = false;
        StaticConstant.isRongCloudconnecting = false;
        StaticConstant.messageNumberBean = null;
    }

    /**
     * Screens of a finished test are never destroyed, so they would still hear this test's events
     * (and ask the new server about their old groups); they stop listening when the test ends.
     */
    @After
    @SuppressWarnings("unchecked")
    public void dropSubscribers() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        opened.clear();
    }

    protected static String id(Map<String, Object> user) {
        return String.valueOf(user.get("userId"));
    }

    /** Starts the app signed in and waits until its IM connection is up. */
    protected MainActivity startConnected(Map<String, Object> me) {
        MainActivity main = startMain();
        Waits.until(() -> id(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        return main;
    }

    /** Calls the server as another user's client would, with that user's token. */
    protected String api(Map<String, Object> user, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("token", (String) user.get("token"));
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.base() + "api/" + path).post(form.build()).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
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

    /** The owner opens the group chat from the conversation list, where a member spoke, then its detail. */
    protected GroupDetailActivity openDetail(Map<String, Object> me, Map<String, Object> member, String groupId) {
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        say(member, groupId, Conversation.ConversationType.GROUP, TextMessage.obtain("hi all"));
        ListView list = first(main, ListView.class);
        Waits.until(() -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("Hiking club"));
        clickRow(list, 0);
        ConversationActivity chat = openConversation(main);
        click(chat, R.id.iv_more);
        GroupDetailActivity detail = follow(chat, GroupDetailActivity.class);
        Waits.until(() -> "Hiking club".equals(text(detail, R.id.tv_group_detail_nickname)));
        return detail;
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
        RongExtension bar = first(chat, RongExtension.class);
        bar.getInputEditText().setText(text);
        click(first(bar, Button.class));
        Waits.settle(200);
    }

    /** The rows of a list's data (without its header, footer or load-more rows). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The shown row of a list whose texts include the given one, or null. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The shown row, in any list under the root, whose texts include the given one, or null. */
    protected static View rowIn(View root, String text) {
        if (root instanceof RecyclerView) return row((RecyclerView) root, text);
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

    /** Leaves a screen the tests opened: it pauses, stops and is destroyed. */
    protected static void close(Activity activity) {
        opened.remove(activity).pause().stop().destroy();
        Waits.settle(200);
    }

    /** Opens the conversation screen the activity started last (RongIM starts it by its uri). */
    protected static ConversationActivity openConversation(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getData() == null || !"rong".equals(intent.getData().getScheme())) {
            throw new AssertionError("expected a conversation to start, got " + intent);
        }
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        opened.put(controller.get(), controller);
        Waits.settle(300);
        return controller.get();
    }

    /** Opens the activity the given one started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.put(controller.get(), controller);
        Waits.settle(300);
        return controller.get();
    }
}
