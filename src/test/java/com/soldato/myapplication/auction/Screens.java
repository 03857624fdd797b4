package com.soldato.myapplication.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.auction.MineAuctionActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.UserBean;
import com.soldato.myapplication.fragments.home.HomeNotSingleFragment;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.widget.ExpandLayout;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.AppServer;

/** What the auction and not-single tests share: list rows, the next screen, requests as another user. */
final class Screens {

    private Screens() {
    }

    /** Builds the screen the last tap started, from the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Waits.settle(300);
        return activity;
    }

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The laid-out row at position. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    static String text(View view) {
        if (view instanceof ExpandLayout) view = ((ExpandLayout) view).getChildAt(0);
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The list of one tab (0 my posts, 1 my offers) of MineAuctionFragment. */
    static RecyclerView tab(MineAuctionActivity mine, int position) {
        Waits.settle(200);
        for (Fragment f : mine.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return f.getView().findViewById(R.id.rv_auction);
        }
        throw new AssertionError("no tab " + position);
    }

    /** HomeNotSingleFragment is a tab fragment no screen hosts: a plain activity holds it here. */
    static AppCompatActivity hostNotSingleTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeNotSingleFragment()).commitNow();
        Waits.settle(300);
        return host;
    }

    /** Saves a server user as the app's signed-in user, as the app does after sign-in. */
    static Map<String, Object> save(Context app, Map<String, Object> user) {
        SaveUserBeanUtils.save(app, new Gson().fromJson(new Gson().toJson(user), UserBean.class));
        return user;
    }

    /** Sends a request to the server as that user, the way the app sends it; returns the reply. */
    static String call(AppServer server, Map<String, Object> user, String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder("token=" + user.get("token"));
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + "api/" + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(reply, reply.contains("\"success\":true"));
            return reply;
        }
    }
}
