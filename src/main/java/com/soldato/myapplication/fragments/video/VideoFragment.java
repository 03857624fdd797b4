/*
 * Hosts a two-page pager, with a LookVideoFragment on page 0 and a VideoSelfFragment on page 1.
 * When lazyLoad runs, it pauses music over the event bus and limits the download pool to one core
 * thread. It then reads the stored visitor flag, builds both pages and lets only non-visitors
 * swipe between them. After that, selecting page 0 posts a play event and selecting page 1 posts a
 * pause event. stopLoad removes every task held by OkDownload.
 */
package com.soldato.myapplication.fragments.video;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lzy.okserver.OkDownload;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.LookVideoPagerAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.VideoPlayPauseEvent;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends BaseLazyLoadFragment {

    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;

    @Override
    protected int layoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void processingLogic() {

    }

    @Override
    protected void lazyLoad() {
        //告诉界面音乐暂停
        EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
        //把okdownload的下载线程数改为1
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
        //如果是非游客模式就可以来回滑动
        boolean iSVisitor = SharedPrefUtil.getBoolean(context, "key_is_visitor", true);
        // The visitor flag defaults to true, so when no value is saved, swiping between the pages
        // stays off.
        viewpager.setScanScroll(!iSVisitor);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LookVideoFragment.newInstance(-1, false, false));
        fragments.add(new VideoSelfFragment());
        // The child fragment manager ties both pages to this fragment's lifecycle rather than the
        // activity's.
        LookVideoPagerAdapter adapter = new LookVideoPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 post nothing, and with two pages none occur.
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new VideoPlayPauseEvent(true));
                        break;
                    case 1:
                        EventBus.getDefault().post(new VideoPlayPauseEvent(false));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void stopLoad() {
        // Clears every task in the shared OkDownload instance, not only tasks started from this
        // screen.
        OkDownload.getInstance().removeAll();
    }

}
