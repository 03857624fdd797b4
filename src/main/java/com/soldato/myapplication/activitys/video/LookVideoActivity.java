/*
 * Shows a two-page pager of video screens, or a single page when IS_VIDEO is true. The first page
 * is a LookVideoFragment built from the launching intent. A VideoSelfFragment is added only when
 * IS_VIDEO is false. On start it posts PauseOrPlayMusicEvent(false), goes full screen, cuts the
 * OkDownload core pool to one thread and allows swiping only for non-visitors. Selecting page 0 or
 * page 1 posts VideoPlayPauseEvent true or false so subscribers can resume or pause playback. On
 * destroy it releases every GSY player and removes all OkDownload tasks. Activity results are also
 * passed to UMShareAPI.
 */
package com.soldato.myapplication.activitys.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.lzy.okserver.OkDownload;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.LookVideoPagerAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.VideoPlayPauseEvent;
import com.soldato.myapplication.fragments.video.LookVideoFragment;
import com.soldato.myapplication.fragments.video.VideoSelfFragment;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.NoScrollViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookVideoActivity extends BanWaiActivity {

    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;

    @Override
    public int layoutID() {
        return R.layout.activity_look_video;
    }

    @Override
    protected void onDestroy() {
        // Stops and frees every GSYVideoManager player before the activity goes, so no video keeps
        // playing or holding the decoder after the screen closes.
        GSYVideoManager.releaseAllVideos();
        OkDownload.getInstance().removeAll();
        super.onDestroy();
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // Posted before any fragment is created, so subscribers get it before video playback on
        // this screen begins.
        EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
        fullScreen(this);
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
        // A missing key counts as visitor (default true), which passes false to setScanScroll and
        // keeps the pager on its first page.
        boolean isVisitor = SharedPrefUtil.getBoolean(LookVideoActivity.this, "key_is_visitor", true);
        viewpager.setScanScroll(!isVisitor);
        List<Fragment> list = new ArrayList<>();
        Intent intent = getIntent();
        boolean isVideoFormated = intent.getBooleanExtra("IS_VIDEO", false);
        // -1 is the "no id" sentinel that picks which LookVideoFragment factory is used below.
        int videoListId = intent.getIntExtra("VIDEO_LIST_ITEM_ID", -1);
        boolean isComment = intent.getBooleanExtra("isComment", false);
        // With no VIDEO_LIST_ITEM_ID extra, the fragment gets the serialized list and a start
        // index (default 0). With an id such as 42, it gets the id plus IS_VIDEO and isComment
        // instead.
        Fragment fragment = videoListId == -1 ? LookVideoFragment.newInstance((List) intent.getSerializableExtra("VIDEO_LIST_ITEM"), intent.getIntExtra("VIDEO_LIST_ITEM_POSITION", 0), isVideoFormated)
                : LookVideoFragment.newInstance(videoListId, isVideoFormated, isComment);
        list.add(fragment);
        // When IS_VIDEO is true the pager holds a single page, so position 1 is never selected and
        // no pause event is posted.
        if (!isVideoFormated) list.add(new VideoSelfFragment());
        viewpager.setAdapter(new LookVideoPagerAdapter(getSupportFragmentManager(), list));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 post nothing; the list built above never has more
                // than two pages.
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
    protected void fullScreen(Activity activity) {
        //判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//5.0及以上修改状态栏
                Window window = activity.getWindow();
//将当前的根视图全屏显示，此时内容会占满状态栏的所在位置
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
// 设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result of the share or login screen it started, so its callbacks
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
