/*
 * Shows a swipeable gallery of images. onCreate reads comma-separated big and thumbnail image
 * lists plus a start index from the launching intent. It splits them into arrays for
 * PhotoPagerAdapter and opens the pager at that index. The toolbar title holds a one-based
 * "current/total" counter, written once on creation and refreshed by a page listener on each
 * selection. A back key press closes the screen with a fade-in and exit animation pair.
 */
package com.soldato.myapplication.activitys.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.PhotoPagerAdapter;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.PhotoviewViewPager;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

/**
 * 照片浏览界面
 */

public class PhotoviewActivity extends BaseAppCompatActivity {
    @BindView(R.id.tb_photoview)
    TextFinishToolbar tbPhotoview;

    private String bigPictures;//相册中的大图，字符串中有多张图传递过来时用“，”分隔
    private String thumbpic;//相册中的小图，字符串中有多张图传递过来时用“，”分隔
    private int position;//相册中被点击的图片的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        ButterKnife.bind(this);

        initToolbar();

        PhotoviewViewPager mViewPager = (PhotoviewViewPager) findViewById(R.id.vp_photoview);

        //接收上一个activity中传递过来的图片，并做分割处理
        bigPictures = getIntent().getStringExtra("bigPictures");
        thumbpic = getIntent().getStringExtra("thumbpic");
        position = getIntent().getIntExtra("position", 0);

        // Replacing null with an empty string keeps the split and contains calls below from
        // failing. An empty string splits into one empty element.
        if (thumbpic == null) {//有可能会没有小图，需要进行空处理
            thumbpic = "";
        }

        // Without big pictures no adapter is set, so the pager stays empty, but the title below is
        // still written.
        if (StringUtils.isNotEmpty(bigPictures)) {
            String[] bigPicturesUrl;
            String[] thumbpicUrl;
            bigPicturesUrl = bigPictures.split(",");
            thumbpicUrl = thumbpic.split(",");

            //实例化适配器
            PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), bigPicturesUrl, thumbpicUrl);
            mViewPager.setAdapter(mAdapter);
        }

        //预加载的左右进场数，即同屏最多有多少图片
        mViewPager.setOffscreenPageLimit(6);
        // Example: an intent with position 2 opens on the third page.
        mViewPager.setCurrentItem(position);//打开时定位到某张图片的位置

        //顶部标题的内容，初始值是第几张图（从1开始计）和总数，以“/”分隔
        int total;

        // The total is counted from the thumbnail string. "a,b,c" gives 3, while an empty or
        // comma-free string gives 1.
        if (thumbpic.contains(",")) {
            total = thumbpic.split(",").length;
        } else {
            total = 1;
        }
        // Example: position 2 with three thumbnails gives the title 3/3.
        tbPhotoview.setTitle(position + 1 + "/" + total);
        tbPhotoview.setTitleTextColor(Color.WHITE);

        //ViewPager的滚动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the listener's own page index, which hides the field, so the counter
                // follows swipes. The total stays fixed from onCreate.
                tbPhotoview.setTitle(position + 1 + "/" + total);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initToolbar() {
        setStatuContent(true);
        initStatuBar();
        tbPhotoview.setBackgroundColor(Color.TRANSPARENT);
        tbPhotoview.showNavigationIcon(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing before overridePendingTransition lets the custom animations replace the
        // default ones. The key event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, R.anim.anim_photoview_exit);
        }
        return super.onKeyDown(keyCode, event);
    }
}
