/*
 * Each test drives a private chat with Bob from start to end. It signs the user in, creates Bob on
 * the test server, lets Bob send the first message through the IM message store, opens that chat
 * from the message tab, acts on the screen, and then checks the server tables or the store.
 * chatWithBob sets the me and bob fields that bobsMessages and the assertions read, so it must run
 * first in every test. Camera results go back through the shadow activity, as intents built by
 * result around files written by file.
 */
package com.soldato.myapplication.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ChatMusicActivity;
import com.soldato.myapplication.activitys.chat.ConversationActivity;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.widget.rongIm.CardMessage;
import com.soldato.myapplication.widget.rongIm.EmoticonMessage;
import com.soldato.myapplication.widget.rongIm.MusicMessage;
import com.soldato.myapplication.widget.rongIm.VideoFileMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongExtension;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** What a private chat offers besides text: follow and block, camera pictures and videos, stickers, cards and music. */
public class ChatMessagesJobTest extends ChatTestBase {

    /**
     * Set by chatWithBob at the start of each test and null before it; server user maps whose
     * userId and token the helpers read.
     */
    private Map<String, Object> me;
    private Map<String, Object> bob;

    /** Bob writes first; the user opens his chat from the conversation list. */
    private ConversationActivity chatWithBob(MessageContent first) {
        me = signIn("phone");
        bob = server.newUser("phone");
        bob.put("nickname", "Bob");
        MainActivity main = startConnected(me);
        click(main, R.id.tv_tab_message);
        // Bob speaks only after the message tab is open, so the list must grow to exactly one row
        // carrying the nickname given to Bob above before that row is tapped.
        say(bob, id(me), Conversation.ConversationType.PRIVATE, first);
        ListView list = first(main, ListView.class);
        Waits.until(() -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("Bob"));
        clickRow(list, 0);
        return openConversation(main);
    }

    /**
     * Bob's private conversation with the user as the store keeps it. It holds Bob's first message
     * too, so one message sent by the user makes the size 2.
     */
    private List<Message> bobsMessages() {
        return MessageStore.get().messages(id(bob), Conversation.ConversationType.PRIVATE, id(me));
    }

    @Test
    public void theUserFollowsAndBlocksFromTheChat() {
        ConversationActivity chat = chatWithBob(TextMessage.obtain("hi"));
        // The follow button shows only while the user does not follow Bob, and hides once the
        // follow is stored, which the follows table then confirms.
        Waits.until(() -> chat.findViewById(R.id.tv_follow).getVisibility() == View.VISIBLE);
        click(chat, R.id.tv_follow);
        Waits.until(() -> chat.findViewById(R.id.tv_follow).getVisibility() == View.GONE);
        assertTrue(follows(me, bob));

        click(chat, R.id.iv_more);
        // The more menu is a popup window, not a view of the activity, so it is read from the
        // application's latest popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.ll_black));
        // Blocking adds a row to the blacks table linking the user to Bob, and it also removes the
        // follow made above, which is checked last.
        Waits.until(() -> !server.table("blacks").isEmpty());
        Map<String, Object> black = server.table("blacks").values().iterator().next();
        assertEquals(me.get("userId"), black.get("userId"));
        assertEquals(bob.get("userId"), black.get("blackUserId"));
        assertTrue(!follows(me, bob));
    }

    @Test
    public void aPictureAndAVideoFromTheCameraReachTheOtherSide() throws Exception {
        ConversationActivity chat = chatWithBob(TextMessage.obtain("show me"));
        RongExtension bar = first(chat, RongExtension.class);
        // The third view of the bar's first row opens the extension board, and its first entry
        // must be the camera plugin, checked by its label.
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(2));
        View camera = bar.getExtensionBoard().getChildAt(0);
        assertTrue(texts(camera).contains("拍照"));
        click(camera);
        // The camera starts an activity for result with request code 188, and both later results
        // are answered to this same intent.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);

        // Separate original and compressed files, with compression flagged, show which one the
        // message uses: the sent image's thumbnail must point at the compressed file.
        File photo = file("photo.png", true);
        File small = file("photo-small.png", true);
        LocalMedia picture = new LocalMedia();
        picture.setPath(photo.getPath());
        picture.setCompressPath(small.getPath());
        picture.setCompressed(true);
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, result(picture));
        Waits.until(() -> bobsMessages().size() == 2);
        ImageMessage image = (ImageMessage) bobsMessages().get(1).getContent();
        assertEquals(small.getPath(), image.getThumUri().getPath());

        // A result carrying only a path to a non-picture file must go out as a VideoFileMessage,
        // making Bob's third message.
        File clip = file("clip.mp4", false);
        LocalMedia video = new LocalMedia();
        video.setPath(clip.getPath());
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, result(video));
        Waits.until(() -> bobsMessages().size() == 3);
        assertTrue(bobsMessages().get(2).getContent() instanceof VideoFileMessage);
    }

    @Test
    public void aCardIsFollowedAndUnfollowedAndAStickerIsSentBack() {
        ConversationActivity chat = chatWithBob(CardMessage.obtain("http://a/left.png", "http://a/right.png",
                "你们都喜欢", "爬山", "同校", "大二", "0"));
        View flChat = chat.findViewById(R.id.fl_chat);
        // The card shows its four texts and the follow label. Each tap on its attention area
        // toggles the follow, first stored with one toast, then removed with another.
        assertTrue(texts(flChat).containsAll(List.of("你们都喜欢", "爬山", "同校", "大二", "关注")));
        click(flChat.findViewById(R.id.fl_attention));
        Waits.until(() -> follows(me, bob));
        Waits.until(() -> texts(flChat).contains("已关注"));
        assertEquals("关注成功", latestToast());
        click(flChat.findViewById(R.id.fl_attention));
        Waits.until(() -> "取消关注成功".equals(latestToast()));
        assertTrue(!follows(me, bob));

        // None of the latest messages is text, a picture, voice or a sticker, so the sticker strip shows.
        RecyclerView stickers = chat.findViewById(R.id.rv_emotion);
        // The assertion expects eight stickers. Tapping the first one hides the strip and sends
        // Bob an EmoticonMessage whose content starts with "hi_".
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(8, rows(stickers));
        click(stickers.getChildAt(0));
        assertEquals(View.GONE, stickers.getVisibility());
        Waits.until(() -> bobsMessages().size() == 2);
        assertTrue(((EmoticonMessage) bobsMessages().get(1).getContent()).getContent().startsWith("hi_"));
    }

    @Test
    public void aSharedSongOpensThePlayerToListenTogether() {
        ConversationActivity chat = chatWithBob(MusicMessage.obtain("https://music.163.com/#/song?id=1"));
        // The first FrameLayout of the first message row is the bubble of the shared song. Tapping
        // it opens ChatMusicActivity and leaves the song's url in StaticConstant.chatMusicEvent.
        View row = first(chat.findViewById(R.id.fl_chat), ListView.class).getChildAt(0);
        click(first(row, FrameLayout.class));
        ChatMusicActivity player = follow(chat, ChatMusicActivity.class);
        assertEquals("一起听", text(player, R.id.tv_title));
        assertEquals("https://music.163.com/#/song?id=1", StaticConstant.chatMusicEvent.getUrl());
    }

    @Test
    public void aReceivedPictureIsCollectedAsAStickerOrDeleted() throws Exception {
        File photo = file("bobs.png", true);
        ConversationActivity chat = chatWithBob(ImageMessage.obtain(Uri.fromFile(photo), Uri.fromFile(photo), false));
        View row = first(chat.findViewById(R.id.fl_chat), ListView.class).getChildAt(0);
        // A long press on the received picture opens a dialog with its two options in this order.
        // The first option stores the picture as a sticker, which adds a files row of type emotion
        // for the user.
        longClick(first(row, FrameLayout.class));
        Waits.settle(100);
        assertEquals(List.of("收藏到表情", "删除消息"), texts(latestDialog().getWindow().getDecorView()));
        click(first(latestDialog().getWindow().getDecorView(), TextView.class));
        Waits.until(() -> server.table("files").values().stream().anyMatch(f -> "emotion".equals(f.get("type"))
                && me.get("userId").equals(f.get("userId"))));

        // The row is looked up again after the first dialog. The delete option is found as the
        // sibling at index 1 of the first option's parent.
        longClick(first(first(chat.findViewById(R.id.fl_chat), ListView.class).getChildAt(0), FrameLayout.class));
        Waits.settle(100);
        View delete = ((ViewGroup) first(latestDialog().getWindow().getDecorView(), TextView.class).getParent()).getChildAt(1);
        click(delete);
        // Deleting empties only the user's side of the conversation. Bob's stored copy keeps his
        // one message.
        Waits.until(() -> MessageStore.get().messages(id(me), Conversation.ConversationType.PRIVATE, id(bob)).isEmpty());
        assertEquals(1, bobsMessages().size());
    }

    /**
     * Wraps a single media item under "extra_result_media", the extra the picker result is read
     * from.
     */
    private static Intent result(LocalMedia media) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return new Intent().putParcelableArrayListExtra("extra_result_media", list);
    }

    /**
     * Writes into the app's cache directory and replaces any file with that name.
     */
    private static File file(String name, boolean picture) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (picture) {
                // A 40 by 30 PNG, so the file decodes as a real picture.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // A non-picture file gets these few fixed bytes instead of a bitmap.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
        return f;
    }
}
