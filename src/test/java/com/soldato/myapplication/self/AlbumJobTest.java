/*
 * Tests the album screen as seen by its owner and by a visitor. The owner opens it from profile
 * editing, picks two photos, opens the pager on the first one, then reopens the album so that its
 * rows come from the server and deletes one of them in edit mode. For another user's album, filled
 * through the API, the add button is hidden and the right-hand action shows no text.
 */
package com.soldato.myapplication.self;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.leftMenu.AlbumActivity;
import com.soldato.myapplication.activitys.leftMenu.AlbumPagerActivity;
import com.soldato.myapplication.activitys.leftMenu.EditPersonalDataActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;

import org.junit.Test;

import java.util.Map;

/** The album: adding photos, viewing them page by page, deleting one; someone else's album. */
public class AlbumJobTest extends SelfTestBase {

    /**
     * Returns -1 while no adapter is set, so waits on a count keep waiting instead of failing on
     * null.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void photosAreAddedViewedAndDeleted() throws Exception {
        Map<String, Object> me = signIn("phone");
        SelfCenterActivity page = ProfileJobTest.profile(app, me.get("userId")).get();
        EditPersonalDataActivity edit = EditProfileJobTest.edit(page);
        click(edit, R.id.fl_layout);
        AlbumActivity album = opened(edit, AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        assertEquals(View.VISIBLE, album.findViewById(R.id.iv_add).getVisibility());

        click(album, R.id.iv_add);
        pick(album, 2);
        Waits.until(() -> count(grid) == 2);
        // Both picks reach the server as separate album rows.
        assertEquals(2, server.table("albums").size());

        clickItem(grid, 0);
        AlbumPagerActivity pager = opened(album, AlbumPagerActivity.class);
        // The pager holds every photo of the album, not only the tapped one.
        assertEquals(2, count(pager.findViewById(R.id.rv_pager)));

        // Rows added on the device carry no id yet; the album opened again has them from the server.
        later();
        click(edit, R.id.fl_layout);
        AlbumActivity again = opened(edit, AlbumActivity.class);
        RecyclerView stored = again.findViewById(R.id.rv_album);
        // Deleting is done on the reopened album, whose rows were loaded from the server and so
        // carry ids.
        Waits.until(() -> count(stored) == 2);
        // tv_right switches to edit mode; its label changing to the save text shows the mode has
        // switched.
        click(again, R.id.tv_right);
        assertEquals("保存", MineJobTest.text(again.getWindow().getDecorView(), R.id.tv_right));
        click(row(stored, 0).findViewById(R.id.iv_delete));
        Waits.until(() -> count(stored) == 1);
        // The delete reaches the server as well as the grid.
        assertEquals(1, server.table("albums").size());
    }

    @Test
    public void someoneElsesAlbumIsOnlyViewed() throws Exception {
        signIn("phone");
        Map<String, Object> other = server.newUser("phone");
        postAs(other, "v1/user/addPhoto", "type", "0", "files", server.base() + "files?id=1");
        SelfCenterActivity page = ProfileJobTest.profile(app, other.get("userId")).get();
        View header = ProfileJobTest.header(page);
        // The header's album entry becomes visible only once the other user's photo has loaded.
        Waits.until(() -> header.findViewById(R.id.ll_album).getVisibility() == View.VISIBLE);

        click(header.findViewById(R.id.ll_album));
        AlbumActivity album = opened(page, AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_album);
        Waits.until(() -> count(grid) == 1);
        assertEquals(View.GONE, album.findViewById(R.id.iv_add).getVisibility());
        // A visitor gets neither the add button nor an edit action.
        assertEquals("", MineJobTest.text(album.getWindow().getDecorView(), R.id.tv_right));
    }
}
