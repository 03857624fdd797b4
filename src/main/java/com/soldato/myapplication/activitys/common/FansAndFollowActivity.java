/*
 * Shows a fans/follow screen: a ViewPager under a MagicIndicator tab strip whose two titles carry
 * the follow and fan counts read from shared preferences. onCreate binds the views first, then
 * initIndicator builds the titles, gives the pager its adapter and attaches the navigator. Only
 * then does it choose the starting page from the "type" extra. ViewPagerHelper.bind keeps the tab
 * highlight following pager swipes, and each title's click listener moves the pager, so both
 * directions stay in sync. The navigation icon closes the screen.
 */
package com.soldato.myapplication.activitys.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.FanAndFollowFragmentPagerAdapter;
import com.soldato.myapplication.utils.BitmapUtil;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.SizePageTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 粉丝 / 关注
 */

public class FansAndFollowActivity extends BaseAppCompatActivity {

    /**
     * Compared against the "type" intent extra in onCreate; only TYPE_FANS changes the starting
     * page, any other value leaves the pager on page 0.
     */
    public static final int TYPE_FANS  = 10000;
    public static final int TYPE_FOLLOW = 20000;

    /**
     * Tab titles in pager order: index 0 is follow, index 1 is fans, and a click on title i
     * selects page i.
     */
    private ArrayList<String> mTitleDataList;

    @BindView(R.id.vp_fan_and_follow)
    ViewPager vpFanAndFollow;
    @BindView(R.id.iv_navigation_icon)
    ImageView ivNavigationIcon;


    @BindView(R.id.mi_fan_and_follow)
    MagicIndicator miFanAndFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_and_follow);
        // Must run before initIndicator, which dereferences vpFanAndFollow and miFanAndFollow;
        // without it those fields are still null.
        ButterKnife.bind(this);
        initIndicator();
        // The default 20000 equals TYPE_FOLLOW, so a missing extra keeps the follow tab. TYPE_FANS
        // selects index 1 because the fans title was added second; the adapter is already set by
        // initIndicator, which setCurrentItem needs.
        if (getIntent().getIntExtra("type",20000)==TYPE_FANS){
            vpFanAndFollow.setCurrentItem(1);
        }
    }

    private void initIndicator() {
        mTitleDataList = new ArrayList<>();
        // Counts default to 0 when never stored, which yields a title with no number.
        int fans_count = SharedPrefUtil.getInt(this, "key_fans_count", 0);
        int follow_count = SharedPrefUtil.getInt(this, "key_follow_count", 0);
        // A zero count drops the number but keeps the trailing space, e.g. 0 gives "关注 " and 12
        // gives "关注 12".
        mTitleDataList.add("关注 " + (follow_count == 0 ? "" : String.valueOf(follow_count)));
        mTitleDataList.add("粉丝 " + (fans_count == 0 ? "" : String.valueOf(fans_count)));

        vpFanAndFollow.setAdapter(new FanAndFollowFragmentPagerAdapter(getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each title keeps its own width instead of being stretched to split
        // the strip evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list so the navigator reports zero tabs rather than
                // throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SizePageTitleView simplePagerTitleView = new SizePageTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_657686));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.home_text_black));
                // The dimension is already converted to pixels, so the unit is given as PX to
                // avoid scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_15_5));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so each view always jumps to its own page.
                        vpFanAndFollow.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20 dp width set below, independent
                // of the title text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtil.dip2px(context, 20));
                indicator.setLineHeight(BitmapUtil.Dp2Px(context, 3));
                indicator.setRoundRadius(15f);
                indicator.setColors(Color.parseColor("#1177F4"));
                return indicator;
            }
        });
        miFanAndFollow.setNavigator(commonNavigator);
        // Must follow setNavigator; it forwards the pager's scroll and selection callbacks to the
        // indicator.
        ViewPagerHelper.bind(miFanAndFollow, vpFanAndFollow);
    }

    /**
     * The back icon closes the activity; the binding class routes its clicks here.
     */
    @OnClick(R.id.iv_navigation_icon)
    public void onViewClicked() {
        finish();
    }
}
