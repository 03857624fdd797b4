package com.soldato.myapplication.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.UserBean;
import com.soldato.myapplication.utils.SaveUserBeanUtils;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Map;

/** Users with a meet profile, switching the signed-in user, and requests made by other users. */
abstract class MeetTestBase extends AppTestBase {

    /** A signed-in student of the school-th school (from 1) of the server's list. */
    protected Map<String, Object> user(String nickname, int sex, int grade, int school) {
        Map<String, Object> u = signIn("phone");
        u.put("nickname", nickname);
        u.put("sex", sex);
        u.put("grade", grade);
        u.put("schoolId", schoolId(school));
        u.put("schoolName", server.table("schools").get(schoolId(school)).get("sname"));
        switchTo(u);
        return u;
    }

    protected int schoolId(int school) {
        return new ArrayList<>(server.table("schools").keySet()).get(school - 1);
    }

    /** Saves the user as the app's signed-in user, as sign-in does. */
    protected void switchTo(Map<String, Object> user) {
        SaveUserBeanUtils.save(app, new Gson().fromJson(new Gson().toJson(user), UserBean.class));
    }

    /** Uploads a picture as that user's app does; returns the name the app then sends (the URL's last part). */
    protected String upload(Map<String, Object> user) throws Exception {
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + user.get("token") + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"mFile\"; filename=\"p.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/v2/static/uploadFile/img").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        String url = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class).get("url").toString();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    protected Map<String, Object> meetOf(Map<String, Object> user) {
        return server.table("meets").get((Integer) user.get("userId"));
    }

    /** From the start: the find-students tab, then its new-student entry. */
    protected NewStudentActivity openMeet() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.tv_tab_find_student));
        click(main.findViewById(R.id.rl_new_student));
        return next(main, NewStudentActivity.class);
    }

    /** Builds the activity that {@code from} started last, from the Intent it sent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Waits.settle(500);
        return activity;
    }

    /** Lets a second passing: the double-tap guard and delayed work run on the app's clock. */
    protected static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.settle(300);
    }

    /** Answers the photo picker that {@code activity} opened last with one picture file. */
    protected static void pickPhoto(Activity activity, String name) throws Exception {
        pick(activity, compressed(picture(name)));
        Waits.settle(500);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
