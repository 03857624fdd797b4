/*
 * Hosts a three-page ViewPager under a MagicIndicator title bar: page 0 holds a HomeTeamFragment,
 * page 1's title can be swapped through a dropdown popup, and page 2 is the video page. The root
 * view, pager adapter, popup and navigator are built once and reused when the view is recreated,
 * while the bound fields are bound again on each onCreateView and cleared in onDestroyView.
 * EventBus events from elsewhere switch tabs and close the popup. The fragment posts events back
 * when the selected page, the chosen sub-tab or a refresh request changes, and page selection
 * swaps the top bar between the normal layout and the video layout.
 */
package com.soldato.myapplication.fragments.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.adapters.SomethingNewViewPagerAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeNewSomethingTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeSomethingTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeTeamTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeVideoStatusEvent;
import com.soldato.myapplication.beans.eventbus_bean.DissmissSomethingPopEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTabBean;
import com.soldato.myapplication.fragments.BaseFragment;
import com.soldato.myapplication.popupwindow.SomethingTabPop;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.BitmapUtil;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SaveSignInDataUtils;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.widget.NewLinePagerIndicator;
import com.soldato.myapplication.widget.NoScrollViewPager;
import com.soldato.myapplication.widget.SizePageTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeNewSometingFragment extends BaseFragment {
    @BindView(R.id.tb_main)
    MagicIndicator tbMain;
    @BindView(R.id.fl_tab)
    RelativeLayout flTop;
    @BindView(R.id.fl_video_tab)
    RelativeLayout flVideoTab;
    @BindView(R.id.vp_something_new)
    NoScrollViewPager vpSomethingNew;
    @BindView(R.id.iv_issue)
    TextView ivIssue;
    @BindView(R.id.iv_video_unread)
    ImageView ivVideoUnread;
    @BindView(R.id.iv_drop)
    ImageView drop;
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.fl_center)
    FrameLayout flCenter;

    /**
     * Assigned on every onCreateView, so onDestroyView unbinds the binding made by the latest
     * call.
     */
    Unbinder unbinder;

    private SomethingNewViewPagerAdapter homeNewMeetPagerAdapter;
    /**
     * Filled by a cast in onAttach, so the host activity must be a MainActivity or attaching
     * throws ClassCastException; head uses it to open the side panel.
     */
    private MainActivity mainActivity;
    /**
     * Inflated once and kept after onDestroyView, so returning to this fragment reuses the same
     * view tree along with the pager, popup and navigator attached to it.
     */
    private View rootview;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Holds three titles that match the pager pages by index. The navigator adapter reads it for
     * the count and the texts, and the popup overwrites index 1 with the name of the chosen
     * sub-tab.
     */
    private ArrayList<String> mTitleDataList;

    public static final int TYPE_ALL=0;
    public static final int TYPE_OUR_SCHOOL=1;
    public static final int TYPE_GROUP =3;
    public static final int TYPE_TTENTION =2;

    /**
     * Built once together with rootview. It opens from the page-1 title and the mine-topic button
     * and closes on DissmissSomethingPopEvent.
     */
    private SomethingTabPop tabPop;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity= (MainActivity) activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeNewSomethingTabEvent event) {
        // The subscription lasts from onCreate to onDestroy, longer than the bound views.
        // Unbinding nulls the fields while the fragment is still registered, so each handler
        // checks its view for null first.
        if (vpSomethingNew == null) {
            return;
        }
        vpSomethingNew.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeTeamTabEvent event) {
        if (vpSomethingNew == null) {
            return;
        }
        if (homeNewMeetPagerAdapter == null) {
            return;
        }
        // With an empty adapter getItem(0) would have nothing to return, so the handler stops
        // before touching page 0.
        int count = homeNewMeetPagerAdapter.getCount();
        if (count <= 0) {
            return;
        }
        // Assumes the adapter puts a HomeTeamFragment at position 0, otherwise the cast throws.
        // The team tab id is applied before the pager jumps there without animation, so page 0
        // already shows the requested tab when it appears.
        HomeTeamFragment fragment = (HomeTeamFragment) homeNewMeetPagerAdapter.getItem(0);
        fragment.setTeamTab(event.getTagId());
        vpSomethingNew.setCurrentItem(0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DissmissSomethingPopEvent event) {
        // The popup exists only after the first onCreateView, so an event that arrives earlier is
        // ignored.
        if (tabPop == null) {
            return;
        }
        tabPop.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than with the view keeps events arriving while the view is
        // destroyed; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view tree, the popup and the pager; later calls reuse the
        // cached rootview and go straight to the rebind below.
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.fragment_home_card_new, container, false);
            ButterKnife.bind(this, rootview);
            tabPop=new SomethingTabPop(getActivity()) {
                @Override
                public void onChooseTab(SomethingTabBean bean) {
                    // Replaces the middle title with the chosen name and refreshes the navigator
                    // so the new text is drawn. Choosing a bean with id 0 sets the center
                    // container's weight to 1.4, and any other id sets 1.1. The id is then posted
                    // in ChangeSomethingTabEvent.
                    mTitleDataList.set(1,bean.getName());
                    navigatorAdapter.notifyDataSetChanged();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flCenter.getLayoutParams();
                    if(bean.getId() == 0){
                        layoutParams.weight=1.4f;
                    }else{
                        layoutParams.weight=1.1f;
                    }
                    EventBus.getDefault().post(new ChangeSomethingTabEvent(bean.getId()));
                }
            };
            tabPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(drop == null){
                        return;
                    }
                    // Turns the arrow from 180 to 360 degrees, finishing the half turn begun when
                    // the popup opened so the arrow ends where it started. The null check covers a
                    // dismissal that comes after the view was unbound.
                    ObjectAnimator.ofFloat(drop,"rotation",180,360).setDuration(300).start();
                }
            });
            initViewPagerAdapter();
        }
        SaveSignInDataUtils signInDataUtils = new SaveSignInDataUtils();
        signInDataUtils.save();
        // The unbind in onDestroyView nulls every bound field, so binding again here restores them
        // when the cached rootview is returned. The Unbinder kept here is the one onDestroyView
        // will release.
        unbinder = ButterKnife.bind(this, rootview);
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPagerAdapter() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("组队");
        mTitleDataList.add("新鲜事");
        mTitleDataList.add("视频");

        homeNewMeetPagerAdapter = new SomethingNewViewPagerAdapter(getChildFragmentManager());
        vpSomethingNew.setAdapter(homeNewMeetPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive whichever one is shown, so
        // switching pages does not recreate their fragments.
        vpSomethingNew.setOffscreenPageLimit(3);
        vpSomethingNew.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 turns off swiping through setScanScroll(false), posts
                // ChangeVideoStatusEvent(true) and replaces the normal top bar with the video bar
                // over a black status strip. Any other page reverses all four changes.
                if (position == 2) {
                    vpSomethingNew.setScanScroll(false);
                    EventBus.getDefault().post(new ChangeVideoStatusEvent(true));
                    flTop.setVisibility(View.GONE);
                    flVideoTab.setVisibility(View.VISIBLE);
                    viewStatus.setBackgroundColor(getResources().getColor(R.color.status_black));
                } else {
                    vpSomethingNew.setScanScroll(true);
                    EventBus.getDefault().post(new ChangeVideoStatusEvent(false));
                    flTop.setVisibility(View.VISIBLE);
                    flVideoTab.setVisibility(View.GONE);
                    viewStatus.setBackgroundColor(getResources().getColor(R.color.android5_0_status_bar));
                }
                // The issue button shows on every page, and the dropdown arrow only on page 1. If
                // the arrow is null the callback returns, after the bar changes above have already
                // been made.
                switch (position) {
                    case 0:
                    case 2:
                        ivIssue.setVisibility(View.VISIBLE);
                        if(drop == null){
                            return;
                        }
                        drop.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivIssue.setVisibility(View.VISIBLE);
                        if(drop == null){
                            return;
                        }
                        drop.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the list live, so titles changed by the popup appear after
                // notifyDataSetChanged.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SizePageTitleView(context);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_657686));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.home_text_black));
                pagerTitleView.setText(mTitleDataList.get(index));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_17_5));
                if(mTitleDataList.size() > index){
                    pagerTitleView.setText(mTitleDataList.get(index));
                }
                // Tapping the title of the page already shown acts on that page instead of
                // navigating. Pages 0 and 2 post SomethingNewRefreshEvent, and page 1 turns the
                // arrow from 0 to 180 and opens the popup below the indicator. Tapping index 1
                // while page 0 is shown just calls setCurrentItem(1, false).
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(vpSomethingNew.getCurrentItem() == index){
                            switch (vpSomethingNew.getCurrentItem()) {
                                case 0:
                                case 2:
                                    EventBus.getDefault().post(new SomethingNewRefreshEvent());
                                    break;
                                case 1:
                                    if(drop == null){
                                        return;
                                    }
                                    ObjectAnimator.ofFloat(drop,"rotation",0,180).setDuration(300).start();
                                    tabPop.showAsDropDown(tbMain);
                                    break;
                            }

                            return;
                        }
                        vpSomethingNew.setCurrentItem(index,false);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                NewLinePagerIndicator indicator = new NewLinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator line is 5 dp tall, converted to pixels for the device density.
                indicator.setLineHeight(BitmapUtil.Dp2Px(context, 5));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        tbMain.setNavigator(navigator);
        // Links the pager's scrolling and selection to the indicator so the highlighted title
        // follows the page.
        ViewPagerHelper.bind(tbMain,vpSomethingNew);
        //默认选中中间
        vpSomethingNew.setCurrentItem(1);
    }

    /**
     * 打开侧边滑动栏
     */
    @OnClick(R.id.iv_video_head)
    void head(View view) {
        // If AntiShakeUtils reports the click as invalid, the handler ends with no effect; every
        // click handler below opens with the same guard.
        if(AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        mainActivity.setSideOpen();
    }

    /**
     * 切换到新鲜事
     */
    @OnClick(R.id.tv_something)
    void something(View view) {
        if(AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        vpSomethingNew.setCurrentItem(1);
    }

    /**
     * 发布
     */
    @OnClick({R.id.iv_issue, R.id.iv_video_publish})
    public void publish(View view) {
        if(AntiShakeUtils.isInvalidClick(view)) {
            return;
        }

        // Visitors, as judged by PermissionUtil, get no reaction. Anyone else opens
        // PublishActivity with is_team set to true only while page 0 is showing, and false on the
        // other pages.
        if(!PermissionUtil.isVisitor(getContext())) {
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            intent.putExtra("is_team", vpSomethingNew.getCurrentItem() == 0);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_mine_topic)
    public void mineTopic(View view) {
        if(AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Same action as tapping the page-1 title while it is current: the arrow turns from 0 to
        // 180 and the popup drops below the indicator, whichever page is shown.
        if(drop == null){
            return;
        }
        ObjectAnimator.ofFloat(drop,"rotation",0,180).setDuration(300).start();
        tabPop.showAsDropDown(tbMain);
    }
}
