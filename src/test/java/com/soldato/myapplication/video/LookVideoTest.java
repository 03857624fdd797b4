package com.soldato.myapplication.video;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.Waits;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.video.LookVideoActivity;
import com.soldato.myapplication.adapters.LookVideoAdapter;
import com.soldato.myapplication.global.Constants;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The full-screen videos opened from the short-video tab: swiping, the author's page, comments, share and save. */
public class LookVideoTest extends VideoTestBase {

    private MainActivity main;

    /** Opens the short-video tab and taps the comment button of the video at this position. */
    private LookVideoActivity openFromTab(int position, int listed) {
        if (main == null) {
            main = startMain();
            click(main, R.id.tv_tab_short_video);
        }
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + Constants.INDEX_SHORT_VIDEO)
                .getView().findViewById(R.id.rv_video);
        Waits.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= listed);
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_comment));
        return opened(LookVideoActivity.class);
    }

    private static List<Integer> ids(RecyclerView rv) {
        Integer[] ids = ((LookVideoAdapter) rv.getAdapter()).getData().stream().map(b -> b.getDataDto().getId()).toArray(Integer[]::new);
        return Arrays.asList(ids);
    }

    @Test
    public void swipingRecordsViewsAndSeenVideosStayOutOfTheNextList() {
        Map<String, Object> author = server.newUser("phone");
        int a = videoPost(author, "A");
        int b = videoPost(author, "B");
        int c = videoPost(author, "C");
        Map<String, Object> me = signIn("phone");
        LookVideoActivity look = openFromTab(1, 3);
        RecyclerView rv = look.findViewById(R.id.rv_video);
        Waits.until(() -> rv.getAdapter().getItemCount() >= 3);
        assertEquals(Arrays.asList(b, c, a), ids(rv));
        rv.smoothScrollToPosition(1);
        later(2000);
        assertEquals(Arrays.asList(b, c), server.table("videoViews").values().stream().map(v -> v.get("activityId")).collect(Collectors.toList()));
        lastOpened.pause().stop().destroy();
        Waits.until(() -> server.table("videoSeen").get(me.get("userId")) != null);
        assertEquals(Arrays.asList(c), server.table("videoSeen").get(me.get("userId")).get("ids"));

        LookVideoActivity again = openFromTab(2, 3);
        RecyclerView rv2 = again.findViewById(R.id.rv_video);
        Waits.until(() -> rv2.getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList(a, b), ids(rv2));
    }
}
