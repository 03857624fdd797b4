/*
 * Drives the picture viewer and the video screen through Robolectric, using routes served by the
 * test server. The first test serves two generated PNGs and a GIF and opens the viewer at the
 * middle of a three-picture list. It waits until each page shows the expected drawable kind,
 * swipes to the last page and saves that page twice through the long-press dialog, checking the
 * written bytes and the second toast. The second test registers a length for a temporary file with
 * ShadowMediaPlayer, then takes the screen through pause, resume and its back button while
 * checking the shared GSYVideoManager's playing state.
 */
package com.soldato.myapplication.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.common.PhotoviewActivity;
import com.soldato.myapplication.activitys.common.PlayVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** The photo viewer (pictures and GIFs, swiping, saving one) and playing a video file. */
public class ViewerJobTest extends AppTestBase {

    /**
     * Raw bytes served as wave.gif; the first test passes only if the viewer turns them into a
     * GifDrawable, so changing them can stall the wait for the GIF page.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, (byte) 0xff, '!', (byte) 0xf9, 4, 0, 10, 0, 0, 0, ',', 0, 0, 0, 0,
            1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    @Test
    public void picturesAndAGifShowSwipeAndOneIsSaved() throws Exception {
        // Two solid colours that differ, so the pixel check on page 0 and the byte comparison of
        // the saved file can tell the pictures apart.
        byte[] red = png(Color.RED);
        byte[] blue = png(Color.BLUE);
        server.route("files/red.png", req -> red);
        server.route("files/wave.gif", req -> GIF);
        server.route("files/blue.png", req -> blue);
        String base = "https://img.campus-app.example/files/";
        // The viewer takes each list as one comma-separated string; index 1 here is the GIF, which
        // is also the opening position.
        String pictures = base + "red.png," + base + "wave.gif," + base + "blue.png";
        // As the feed and the topic of the day open it: the tapped picture's index and the lists.
        Intent open = new Intent(app, PhotoviewActivity.class)
                .putExtra("position", 1).putExtra("thumbpic", pictures).putExtra("bigPictures", pictures);
        // setup() runs create, start and resume, so the title and pager exist before they are
        // looked up.
        PhotoviewActivity viewer = Robolectric.buildActivity(PhotoviewActivity.class, open).setup().get();
        TextView title = viewer.findViewById(R.id.tftoolbar_title);
        ViewPager pager = viewer.findViewById(R.id.vp_photoview);

        // The title is one-based: position 1 shows as 2 of 3.
        assertEquals("2/3", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // photo() reads each fragment's view, so this wait also needs pages 0 and 2 to have been
        // created beside the current page.
        Waits.until(() -> photo(pager, 1) instanceof GifDrawable && photo(pager, 0) instanceof BitmapDrawable
                && photo(pager, 2) instanceof BitmapDrawable);
        // Pixel (5, 5) lies inside the 40 by 30 bitmap from png(), which is filled with a single
        // colour, so any inner pixel would give the same result.
        assertEquals(Color.RED, ((BitmapDrawable) photo(pager, 0)).getBitmap().getPixel(5, 5));

        pager.setCurrentItem(2);
        // Lets the page change reach the title before the title is read.
        Waits.settle(100);
        assertEquals("3/3", title.getText().toString());

        // The expected name is the last segment of the picture's URL, placed under DCIM/Camera on
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/blue.png");
        assertFalse(saved.exists());
        save(pager, 2);
        Waits.until(() -> "已保存".equals(latestToast()));
        // The file must equal the served bytes exactly, not a re-encoded bitmap.
        assertArrayEquals(blue, Files.readAllBytes(saved.toPath()));

        // The same picture again: the file is kept and nothing is downloaded.
        save(pager, 2);
        // Read without a wait, so the already-exists toast must appear during the click itself.
        assertEquals("图片已存在", latestToast());
    }

    @Test
    public void aVideoFilePlaysAndStopsWhenTheScreenCloses() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        // The shadow media player reports a duration only for data sources registered here; 8000
        // ms is the value the duration check expects.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Intent open = new Intent(app, PlayVideoActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("thumbImageView", "");
        // The controller is kept so that the test drives pause and resume itself.
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, open).setup();
        StandardGSYVideoPlayer player = controller.get().findViewById(R.id.gsy_video_player);

        Waits.until(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        // GSYVideoManager.instance() is shared, so its playing state reflects this screen's
        // player.
        assertTrue(GSYVideoManager.instance().isPlaying());
        assertEquals(8000, GSYVideoManager.instance().getDuration());

        // The screen leaves the foreground and comes back: the video goes on playing.
        controller.pause();
        // Leaving the foreground must pause playback.
        assertFalse(GSYVideoManager.instance().isPlaying());
        controller.resume();
        // Gives the player time to restart before its state is read.
        Waits.settle(300);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertTrue(GSYVideoManager.instance().isPlaying());

        // The back button finishes the screen; the pause that follows copies the system's next
        // lifecycle step, and playback must be stopped by then.
        click(controller.get(), R.id.iv_play_video_back);
        assertTrue(controller.get().isFinishing());
        controller.pause();
        assertFalse(GSYVideoManager.instance().isPlaying());
    }

    /**
     * Looks a page up through the adapter's getItem and reads the drawable shown in its
     * photo_view; if the fragment has no view yet, getView() returns null and this throws.
     */
    private static Drawable photo(ViewPager pager, int page) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        return ((ImageView) adapter.getItem(page).getView().findViewById(R.id.photo_view)).getDrawable();
    }

    /**
     * Long-pressing a page opens a confirm dialog; its title is checked before OK is clicked, and
     * the caller waits for the resulting toast.
     */
    private static void save(ViewPager pager, int page) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        longClick(adapter.getItem(page).getView().findViewById(R.id.photo_view));
        assertEquals("是否保存图片", ((TextView) latestDialog().findViewById(R.id.tv_title)).getText().toString());
        click(latestDialog().findViewById(R.id.tv_dialog_ok_and_cancel_ok));
    }

    private static byte[] png(int color) {
        // Builds a 40 by 30 ARGB_8888 bitmap filled with one colour; PNG is lossless, so the
        // quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
