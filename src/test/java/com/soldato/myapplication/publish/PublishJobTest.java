/*
 * Exercises the publish screen opened from the main feed's publish button, against the in-process
 * server. Each sending test fills the screen, presses send and then runs the upload IntentService
 * by hand, because Robolectric records started services without running them; it then reads back
 * the post the server stored. Setup grants storage permissions and signs a user in before the main
 * screen starts. Helpers find the share page's text box by its hint, wait for the posts table to
 * grow and for the success toast, and take the last value of the posts table. The tests cover
 * visibility choices, pictures, video, a music draft kept across screens, link previews and the
 * cases that keep the send button disabled.
 */
package com.soldato.myapplication.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.activitys.publish.PublishPermissionActivity;
import com.soldato.myapplication.activitys.publish.PublishPermissionListActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.service.UpLoadIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.beans.eventbus_bean.PublishMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.PublishGetMusicDetailBean;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Publishing from the feed's publish button: text, visibility, upload service, stored post. */
public class PublishJobTest extends AppTestBase {

    /**
     * The feed screen started for each test. Every publish screen is opened from its button, and
     * the music test checks its list after publishing.
     */
    private MainActivity main;

    @Before
    public void signInAndStart() {
        // Both permissions are granted before any screen starts, so screens that check external
        // storage access find it already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("phone");
        main = startMain();
    }

    private PublishActivity openPublish() {
        click(main, R.id.iv_issue);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The publish button must start exactly PublishActivity. Building it from the captured
        // Intent keeps any extras the feed put in.
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, started).setup().get();
        // The short settle lets the pager's pages come up before tests look inside them.
        Waits.settle(100);
        return publish;
    }

    /** The text box of the "新鲜事" page. */
    private static EditText shareText(Activity publish) {
        android.view.ViewGroup pager = publish.findViewById(R.id.vp_publish);
        // Several pager pages use the same edit_text id, so the share page is told apart by its
        // hint. Only pages the ViewPager has created are children here. When none matches, the
        // lookup fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            EditText text = pager.getChildAt(i).findViewById(R.id.edit_text);
            if ("分享新鲜事...".equals(String.valueOf(text.getHint()))) return text;
        }
        throw new AssertionError("no share page");
    }

    /** Sends, then runs the upload service the screen started, as the system would. */
    private Map<String, Object> sendAndUpload(PublishActivity publish) {
        click(publish, R.id.tv_publish_send);
        // The send click only records the service start, so the Intent is read back and checked to
        // target UpLoadIntentService.
        Intent service = shadowOf(publish).getNextStartedService();
        assertEquals(UpLoadIntentService.class.getName(), service.getComponent().getClassName());
        // The count is taken before the service runs, so the wait below detects the new post even
        // when the table already held posts.
        int before = server.table("posts").size();
        // handleIntent runs the service's work on the test thread, as the system would on its
        // worker.
        Robolectric.buildIntentService(UpLoadIntentService.class, service).create().handleIntent();
        Waits.until(() -> server.table("posts").size() > before);
        // the feed refreshes afterwards and may show a toast of its own
        Waits.until(() -> org.robolectric.shadows.ShadowToast.showedToast("发布成功"));
        return lastPost();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lastPost() {
        Map<String, Object> post = null;
        // Keeps the last value met, which is the newest post only if the table keeps insertion
        // order. It returns null when the table is empty.
        for (Map<String, Object> p : server.table("posts").values()) post = p;
        return post;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dto(Map<String, Object> post) {
        // Yields null when the post has no dataDto part.
        return (Map<String, Object>) post.get("dataDto");
    }

    @Test
    public void textPostVisibleOnlyToMe() {
        PublishActivity publish = openPublish();
        View send = publish.findViewById(R.id.tv_publish_send);
        // Send starts disabled and is enabled by typing text alone.
        assertFalse(send.isEnabled());
        shareText(publish).setText("First day at the new library");
        assertTrue(send.isEnabled());

        click(publish, R.id.ll_permission);
        Intent choose = shadowOf(publish).getNextStartedActivity();
        PublishPermissionActivity permission = Robolectric.buildActivity(PublishPermissionActivity.class, choose).setup().get();
        click(permission, R.id.ll_self);
        click(permission, R.id.tv_complete);
        assertTrue(permission.isFinishing());
        // The label is read right after completing, with no wait, so the choice has to be on the
        // publish screen by then.
        assertEquals("仅自己", ((TextView) publish.findViewById(R.id.tv_permission_status)).getText().toString());

        Map<String, Object> post = sendAndUpload(publish);
        assertTrue(publish.isFinishing());
        // For the "only me" choice the stored post is expected to carry type 3 and visibleType 7.
        // A text-only post carries filetype 1.
        assertEquals(3, post.get("type"));
        assertEquals(7, post.get("visibleType"));
        assertEquals("First day at the new library", dto(post).get("title"));
        assertEquals(1, dto(post).get("filetype"));
        // The first user on the server is taken as the signed-in one, since setup signed in before
        // any other user was made.
        assertEquals(server.users.values().iterator().next().get("userId"), dto(post).get("userId"));
    }

    @Test
    public void textPostVisibleOnlyToAFollowChosenFromFansAndFollows() throws Exception {
        Map<String, Object> me = server.users.values().iterator().next();
        Map<String, Object> bob = server.newUser("phone");
        bob.put("nickname", "Bob");
        Map<String, Object> carol = server.newUser("phone");
        carol.put("nickname", "Carol");
        Steps.api(server, me, "v2/relation/follow", "userId", String.valueOf(bob.get("userId")));
        Steps.api(server, carol, "v2/relation/follow", "userId", String.valueOf(me.get("userId")));
        PublishActivity publish = openPublish();
        shareText(publish).setText("For Bob only");
        click(publish, R.id.ll_permission);
        PublishPermissionActivity permission = Robolectric.buildActivity(PublishPermissionActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        click(permission, R.id.ll_choose);
        PublishPermissionListActivity people = Robolectric.buildActivity(PublishPermissionListActivity.class,
                shadowOf(permission).getNextStartedActivity()).setup().get();
        RecyclerView fansAndFollows = people.findViewById(R.id.rv_fans_follow);
        Waits.until(() -> ((BaseQuickAdapter<?, ?>) fansAndFollows.getAdapter()).getData().size() == 2);
        // Measuring and laying out give the list a size, so it creates child views. Without this,
        // getChildCount would be 0 and no row could be clicked.
        fansAndFollows.measure(0, 0);
        fansAndFollows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < fansAndFollows.getChildCount(); i++) {
            View row = fansAndFollows.getChildAt(i);
            // Rows are picked by nickname, so only Bob's row is ticked, whatever order the two
            // rows come in.
            if ("Bob".equals(((TextView) row.findViewById(R.id.tv_group_member_normal)).getText().toString())) {
                click(row.findViewById(R.id.v_layout));
            }
        }
        click(people, R.id.ll_sure);
        click(permission, R.id.tv_complete);

        Map<String, Object> post = sendAndUpload(publish);
        // The chosen-people option stores visibleType 4, with the chosen user id sent as a string
        // in noVisibleUserId.
        assertEquals(4, post.get("visibleType"));
        assertEquals(String.valueOf(bob.get("userId")), post.get("noVisibleUserId"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> part(Map<String, Object> post, String name) {
        // Reads a nested part of the stored post by name, such as video, music or link.
        return (Map<String, Object>) post.get(name);
    }

    @Test
    public void picturePostUploadsThePicture() throws Exception {
        PublishActivity publish = openPublish();
        File photo = picture("lawn.png");
        click(publish, R.id.iv_publish_img);
        pick(publish, new LocalMedia(photo.getPath(), "image/png", 40, 30, 0));
        // A picked picture enables send with no text typed.
        assertTrue(publish.findViewById(R.id.tv_publish_send).isEnabled());

        Map<String, Object> post = sendAndUpload(publish);
        assertEquals(2, dto(post).get("filetype"));
        byte[] served = Steps.fetch((String) dto(post).get("files"));
        // The served bytes are decoded and must give a bitmap 40 pixels wide, the width also given
        // to the LocalMedia.
        assertEquals(40, BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());
    }

    @Test
    public void twoPicturesWithTheSameNameAreBothUploaded() throws Exception {
        PublishActivity publish = openPublish();
        // The two subfolders are made first, so both pictures can share one file name in different
        // folders.
        new File(app.getCacheDir(), "a").mkdirs();
        new File(app.getCacheDir(), "b").mkdirs();
        File first = picture("a/lawn.png");
        File second = picture("b/lawn.png");
        click(publish, R.id.iv_publish_img);
        pick(publish, new LocalMedia(first.getPath(), "image/png", 40, 30, 0),
                new LocalMedia(second.getPath(), "image/png", 40, 30, 0));

        Map<String, Object> post = sendAndUpload(publish);
        // Both same-named files must survive as separate entries in the comma-separated files
        // value.
        assertEquals(2, ((String) dto(post).get("files")).split(",").length);
    }

    @Test
    public void videoPostUploadsTheClip() throws Exception {
        PublishActivity publish = openPublish();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // The clip is plain text bytes labelled video/mp4 with a 3000 duration. Only its bytes are
        // compared after upload, so it need not be a real video.
        java.nio.file.Files.write(clip.toPath(), "a short clip".getBytes(StandardCharsets.UTF_8));
        click(publish, R.id.iv_publish_img);
        pick(publish, new LocalMedia(clip.getPath(), "video/mp4", 320, 240, 3000));

        Map<String, Object> post = sendAndUpload(publish);
        assertEquals(3, dto(post).get("filetype"));
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(clip.toPath()),
                Steps.fetch((String) part(post, "video").get("sourceUrl"))));
    }

    @Test
    public void musicDraftIsKeptThenPublished() throws Exception {
        Map<String, Object> me = server.users.values().iterator().next();
        // what the song picker saves and then hands to the publish screen
        Steps.api(server, me, "v2/music/save", "songId", "77", "songName", "Sunny Day", "artistName", "Jay",
                "songLink", "http://music.example/77.mp3", "songPicBig", "");
        PublishActivity publish = openPublish();
        // Posts the event the song picker sends. The JSON uses unquoted names and single quotes,
        // which Gson's lenient parsing of a string accepts.
        EventBus.getDefault().post(new PublishMusicEvent(new Gson().fromJson("{errorCode:22000,data:{songList:"
                + "[{songId:77,songName:'Sunny Day',artistName:'Jay',songLink:'http://music.example/77.mp3'}]}}",
                PublishGetMusicDetailBean.class)));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_publish_music).getVisibility());
        shareText(publish).setText("On repeat today");
        // Going back with text and music on the screen leaves a draft, which the reopened screen
        // is checked to restore.
        click(publish, R.id.iv_back);
        assertTrue(publish.isFinishing());

        Steps.pause();
        PublishActivity again = openPublish();
        // The reopened screen shows both the draft text and the music panel before anything is
        // typed.
        assertEquals("On repeat today", shareText(again).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_publish_music).getVisibility());
        Map<String, Object> post = sendAndUpload(again);
        // A music post is expected to carry filetype 4, with the song stored in its music part.
        assertEquals(4, dto(post).get("filetype"));
        assertEquals("Sunny Day", part(post, "music").get("songName"));
        // The default "x" would come back if the key were missing. An empty string shows the draft
        // key was written and then emptied after publishing.
        assertEquals("", SharedPrefUtil.getString(app, "CACHE_PUBLISH_SOMETHING", "x"));

        // The feed refreshes after publishing and lists the post first.
        RecyclerView feed = main.findViewById(R.id.rv_home_container);
        Waits.until(() -> {
            List<ListBean> rows = ((SomethingNewAdapter) feed.getAdapter()).getData();
            return !rows.isEmpty() && "On repeat today".equals(rows.get(0).getDataDto().getTitle());
        });
    }

    @Test
    public void linkPreviewReadsTheServedPage() throws Exception {
        // another student's post with a picture; the server serves its share page
        Map<String, Object> other = server.newUser("phone");
        // The uploaded picture's URL is used as the shared post's files value, and later as the
        // expected link picture.
        String photo = (String) Steps.upload(server, other, "v2/static/uploadFiles/img", picture("fair.png")).get("url");
        Map<String, Object> shared = Steps.api(server, other, "v4/activity/share/add", "title", "Spring fair on the lawn",
                "filetype", "2", "files", photo);
        // The page URL ends with the id the share call returned in entity, so it points at the
        // post just made.
        String page = server.base() + "front/share/3/" + ((Number) shared.get("entity")).intValue();

        PublishActivity publish = openPublish();
        click(publish, R.id.iv_publish_music);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText(page);
        click(dialog.findViewById(R.id.tv_sure));
        // The preview is read off the network, so the test waits for the title to be filled rather
        // than checking at once.
        Waits.until(() -> ((TextView) publish.findViewById(R.id.tv_publish_url)).length() > 0);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_publish_url).getVisibility());
        assertEquals("Spring fair on the lawn", ((TextView) publish.findViewById(R.id.tv_publish_url)).getText().toString());

        Map<String, Object> post = sendAndUpload(publish);
        // A link post is expected to carry filetype 5, with address, picture and name all taken
        // from the served page.
        assertEquals(5, dto(post).get("filetype"));
        assertEquals(page, part(post, "link").get("linkAddress"));
        assertEquals(photo, part(post, "link").get("linkPic"));
        assertEquals("Spring fair on the lawn", part(post, "link").get("linkName"));
    }

    @Test
    public void emptyPostsAndLinksAreHeldBack() {
        PublishActivity publish = openPublish();
        assertFalse(publish.findViewById(R.id.tv_publish_send).isEnabled());

        click(publish, R.id.iv_publish_music);
        Dialog dialog = latestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        // Confirming with no URL gives this toast and leaves the dialog open.
        assertEquals("请输入链接", latestToast());
        assertTrue(dialog.isShowing());

        // a page that cannot be read still gives the link, named after the student
        ((EditText) dialog.findViewById(R.id.et_url)).setText(server.base() + "front/share/3/1");
        click(dialog.findViewById(R.id.tv_sure));
        Waits.until(() -> ((TextView) publish.findViewById(R.id.tv_publish_url)).length() > 0);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_publish_url).getVisibility());
        // When the page yields no title, the preview is named from the nickname stored in shared
        // preferences followed by a fixed suffix.
        assertEquals(SharedPrefUtil.getString(app, "key_nickname", "") + "同学的分享",
                ((TextView) publish.findViewById(R.id.tv_publish_url)).getText().toString());
        assertTrue(publish.findViewById(R.id.tv_publish_send).isEnabled());

        // the team page needs its own text
        ((android.support.v4.view.ViewPager) publish.findViewById(R.id.vp_publish)).setCurrentItem(1);
        Waits.settle(100);
        assertFalse(publish.findViewById(R.id.tv_publish_send).isEnabled());
        // Nothing was ever sent, so the server holds no posts.
        assertTrue(server.table("posts").isEmpty());
    }
}

