package com.soldato.myapplication.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.activitys.publish.PublishPermissionActivity;
import com.soldato.myapplication.service.UpLoadIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Publishing from the feed's publish button: text, visibility, upload service, stored post. */
public class PublishJobTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void signInAndStart() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("phone");
        main = startMain();
    }

    private PublishActivity openPublish() {
        click(main, R.id.iv_issue);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, started).setup().get();
        Waits.settle(100);
        return publish;
    }

    /** The text box of the "新鲜事" page. */
    private static EditText shareText(Activity publish) {
        android.view.ViewGroup pager = publish.findViewById(R.id.vp_publish);
        for (int i = 0; i < pager.getChildCount(); i++) {
            EditText text = pager.getChildAt(i).findViewById(R.id.edit_text);
            if ("分享新鲜事...".equals(String.valueOf(text.getHint()))) return text;
        }
        throw new AssertionError("no share page");
    }

    /** Sends, then runs the upload service the screen started, as the system would. */
    private Map<String, Object> sendAndUpload(PublishActivity publish) {
        click(publish, R.id.tv_publish_send);
        Intent service = shadowOf(publish).getNextStartedService();
        assertEquals(UpLoadIntentService.class.getName(), service.getComponent().getClassName());
        int before = server.table("posts").size();
        Robolectric.buildIntentService(UpLoadIntentService.class, service).create().handleIntent();
        Waits.until(() -> server.table("posts").size() > before);
        Waits.until(() -> "发布成功".equals(latestToast()));
        return lastPost();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lastPost() {
        Map<String, Object> post = null;
        for (Map<String, Object> p : server.table("posts").values()) post = p;
        return post;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dto(Map<String, Object> post) {
        return (Map<String, Object>) post.get("dataDto");
    }

    @Test
    public void textPostVisibleOnlyToMe() {
        PublishActivity publish = openPublish();
        View send = publish.findViewById(R.id.tv_publish_send);
        assertFalse(send.isEnabled());
        shareText(publish).setText("First day at the new library");
        assertTrue(send.isEnabled());

        click(publish, R.id.rl_permission_status);
        Intent choose = shadowOf(publish).getNextStartedActivity();
        PublishPermissionActivity permission = Robolectric.buildActivity(PublishPermissionActivity.class, choose).setup().get();
        click(permission, R.id.ll_self);
        click(permission, R.id.tv_complete);
        assertTrue(permission.isFinishing());
        assertEquals("仅自己", ((TextView) publish.findViewById(R.id.tv_permission_status)).getText().toString());

        Map<String, Object> post = sendAndUpload(publish);
        assertTrue(publish.isFinishing());
        assertEquals(3, post.get("type"));
        assertEquals(7, post.get("visibleType"));
        assertEquals("First day at the new library", dto(post).get("title"));
        assertEquals(1, dto(post).get("filetype"));
        assertEquals(server.users.values().iterator().next().get("userId"), dto(post).get("userId"));
    }
}
