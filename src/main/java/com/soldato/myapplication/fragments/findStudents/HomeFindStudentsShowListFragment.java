/*
 * Shows the current round of match candidates as a paging vertical list, with a countdown for the
 * round, buttons that lengthen or shorten it, a footer that loads more candidates and per-item
 * dislike and profile actions. onCreateView binds the cached root view and calls initView,
 * initListView, initData and redisplayView in that order; initData must come after initListView
 * because it hands data to the adapter built there. The chosen position and user id are shared
 * through the preference "key_match_choose_count" as "position,userId" text: scrolls and deletions
 * write it, while initChooseCount and the countdown end read it back. EventBus ties the screen to
 * others: it reloads on RefreshMatchStatusEvent and posts RefreshHomeMeetEvent and
 * SaveUserMatchingEvent to drive the home page and the matching indicator.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetOtherInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetTopicActivity;
import com.soldato.myapplication.adapters.NewMeetMatchAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshMatchStatusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SaveUserMatchingEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFindStudentsShowListFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.countdownview)
    CountdownView countdownview;
    @BindView(R.id.tv_meet_before_topic)
    TextView tvMeetBeforeTopic;
    @BindView(R.id.tv_meet_before_info)
    TextView tvMeetBeforeInfo;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.iv_auction_red)
    ImageView ivAuction;
    @BindView(R.id.progress_bar)
    RelativeLayout progressBar;

    private Unbinder unbinder;
    private NewMeetMatchAdapter newMeetMatchAdapter;
    /**
     * Entries on screen; null until initData first runs, then replaced by the server match list,
     * grown by the footer's load-more and shrunk by deletions.
     */
    private List<NewMeetBean.Status2Bean.MatchListBean> list;
    /**
     * Last footer height applied, so the layout listener only resizes the footer when the value
     * really changes.
     */
    private int height = 0;
    private View rootView;
    /**
     * True once a list for this round has already been shown; read from preferences before
     * initData writes it true, so only the first load of a round sees false.
     */
    private boolean isSave;
    /**
     * Paging offset returned by the server and sent back with the next load-more request.
     */
    private int offset;
    private ViewMoreListener viewMoreListener;
    private TextView tvViewMore;
    private TextView tvNoViewMore;
    /**
     * Whether the footer offers "view more" or shows the no-more block; kept in the fragment so a
     * recreated view restores the same footer state.
     */
    private boolean isShowViewMore = true;
    private View noViewMore;
    /**
     * Round length in milliseconds measured from startTiem, so the remaining time is totalTime
     * minus the elapsed time since startTiem.
     */
    private int totalTime;
    /**
     * 返回退出时停止到的position
     */
    private int restoreDisplayPosition;
    /**
     * Wall-clock milliseconds at which the current round's countdown began.
     */
    private long startTiem;

    /**
     * Previous scroll state, -1 before any change; a value of 1 means the idle state that follows
     * came after a finger drag.
     */
    private int lastState = -1;
    private ScrollSpeedLinearLayoutManger layoutManager;
    /**
     * Set once any vertical movement has been reported, which makes every later idle state trigger
     * a snap.
     */
    private boolean isMovie;
    /**
     * True while the list is idle; the layout listener only nudges to the last item when this
     * holds.
     */
    private boolean isScroll;
    /**
     * Direction of the last 4-pixel step: true when dy was negative, that is when the content
     * moved back toward the top.
     */
    private boolean isUp;
    /**
     * Selects the snapping rule in calculateDtToFit: half-height rule when true, direction rule
     * when false.
     */
    private boolean isScrollStateSettling;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener footerLayoutListener;

    /**
     * Another screen asked for a status refresh, so the list and timer values are reloaded from
     * the shared meet bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMatchStatusEvent refreshMeetEvent) {
        initData();
    }

    public HomeFindStudentsShowListFragment() {
        // Required empty public constructor
    }


    public static HomeFindStudentsShowListFragment newInstance() {
        HomeFindStudentsShowListFragment fragment = new HomeFindStudentsShowListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than per view, so events still arrive
        // while the view is destroyed and recreated.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent unreadMessageChangeEvent) {
        // The null check skips the update while no view is bound.
        if (ivAuction != null) showAuctionRed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is reused across view recreation and only inflated again after initData
        // clears it when the round is no longer in the matching status.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_find_students_show_list, null);
        }
        // Kept here because initData may drop the cached rootView, which this call still shows.
        View view = rootView;
        // Rebinding is needed each time because onDestroyView unbinds the views.
        unbinder = ButterKnife.bind(this, rootView);
        // initView starts the countdown with the previously stored totalTime; initData may then
        // update totalTime and startTiem, and redisplayView restarts the countdown from those
        // updated values.
        initView();
        initListView();
        initData();
        redisplayView();
        return view;
    }

    private void showAuctionRed() {
        // The dot only shows when the shared message counts ask for it and the stored visitor flag
        // is false.
        if (StaticConstant.messageNumberBean.isAuctionDotShow()&& !SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
            ivAuction.setVisibility(View.VISIBLE);

        } else {
            ivAuction.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both listeners are removed before unbinding because the cached root view keeps the same
        // RecyclerView, and the next onCreateView adds fresh ones; without removal they would pile
        // up.
        recyclerView.clearOnScrollListeners();
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(footerLayoutListener);
        unbinder.unbind();
    }

    private void redisplayView() {
        // Remaining time is totalTime minus elapsed time, e.g. totalTime 600000 and 100000 ms
        // since startTiem restarts the countdown at 500000.
        long newTiem = System.currentTimeMillis();
        if ((totalTime - (newTiem - startTiem)) > 0) {
            countdownview.start(totalTime - (newTiem - startTiem));
        } else {
            // Time is already up: the stored "position,userId" is read before being reset, and its
            // user id (-1 when nothing was chosen, which only refreshes the page) is sent as the
            // final choice.
            saveUserMateData(Integer.valueOf(SharedPrefUtil.getString(getActivity(), "key_match_choose_count", "0,-1").split(",")[1]));//保存最后选择的id
            SharedPrefUtil.putString(getContext(), "key_match_choose_count", "0,-1");
        }
        // Posted on every redisplay, after the expiry branch, so the matching indicator is set
        // again whenever this view appears.
        EventBus.getDefault().post(new SaveUserMatchingEvent(true));
    }

    private void initData() {
        // A missing bean or status 2 is treated as the matching phase; any other status resets the
        // round state.
        if (StaticConstant.newMeetBean == null || StaticConstant.newMeetBean.getStatus() == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            if (StaticConstant.newMeetBean != null && StaticConstant.newMeetBean.getStatus2() != null) {
                isSave = SharedPrefUtil.getBoolean(getActivity(), "key_match_list_save", false);
                if (!isSave) startTiem = System.currentTimeMillis();
                list = StaticConstant.newMeetBean.getStatus2().getMatchList();
                newMeetMatchAdapter.setNewData(list);
                // Runs after the new data is set so it can seed the stored choice with the first
                // user or read back the saved position.
                initChooseCount();

                SharedPrefUtil.putBoolean(getActivity(), "key_match_list_save", true);
                offset = StaticConstant.newMeetBean.getStatus2().getOffset();
                totalTime = StaticConstant.newMeetBean.getStatus2().getMillis();
            }
        } else {
            // Dropping the cached view makes the next onCreateView inflate a fresh layout, and the
            // two preference writes make the next round start with no saved list or choice.
            rootView = null;
            isShowViewMore = true;
            SharedPrefUtil.putBoolean(getActivity(), "key_match_list_save", false);//重新生成新的对象列表，数据第一次加载
            SharedPrefUtil.putString(getContext(), "key_match_choose_count", "0,-1");//初次加载清空之前保存的数据
        }
    }

    private void initView() {
        // startTiem is set only when still zero, so an earlier round start survives view
        // recreation.
        countdownview.start(totalTime);
        if (startTiem == 0) startTiem = System.currentTimeMillis();
        countdownview.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown runs out, the user id part of the stored choice is submitted,
                // e.g. "3,57" sends 57.
                saveUserMateData(Integer.valueOf(SharedPrefUtil.getString(getActivity(), "key_match_choose_count", "0,-1").split(",")[1]));//保存所有匹配状态
            }
        });

        EventBus.getDefault().post(new SaveUserMatchingEvent(true));//正在匹配中
    }


    private void initListView() {

        showAuctionRed();

        // The custom manager also saves the target position and user id whenever a smooth scroll
        // starts, which keeps the stored choice in step with the visible item.
        layoutManager = new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.VERTICAL, false);
        newMeetMatchAdapter = new NewMeetMatchAdapter(list, getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newMeetMatchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                /**
                 * RecyclerView滑动状态的变化,三种状态分别对应：
                 * SCROLL_STATE_IDLE = 0;闲置状态
                 * SCROLL_STATE_DRAGGING = 1;拖拽
                 * SCROLL_STATE_SETTLING = 2;惯性滑行
                 */
                if (newState == 0) {
                    // On reaching idle after a drag, or after any earlier movement, the list snaps
                    // to its first visible item using the half-height rule of calculateDtToFit.
                    if (lastState == 1 || isMovie) {
                        isScrollStateSettling = true;
                        LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        int index = manager.findFirstVisibleItemPosition();
                        recyclerView.smoothScrollToPosition(index);


                    } else {
                        isScrollStateSettling = false;
                    }
                    isScroll = true;
                } else {
                    isScrollStateSettling = false;
                    isScroll = false;
                }
                lastState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    isMovie = true;//在滑动
                }
                //滑动偏移为4时重新对齐到第一个可见条目，并记录滑动方向
                if (4 == Math.abs(dy)) {
                    LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int index = manager.findFirstVisibleItemPosition();
                    recyclerView.smoothScrollToPosition(index);
                    if (dy > 0) {
                        isUp = false;
                    } else {
                        isUp = true;
                    }
                }
            }
        });

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(footerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sizes the footer so the last entry can still be scrolled to the top: footer
                // height is the list height minus the first child's height.
                if (recyclerView != null && newMeetMatchAdapter != null && recyclerView.getLayoutManager() != null) {
                    int newHeight = 0;
                    try {
                        // With no child laid out, getChildAt returns null, the exception is
                        // reported and newHeight stays 0.
                        newHeight = recyclerView.getHeight() - recyclerView.getLayoutManager().getChildAt(0).getHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    // The equality check stops a loop, since setting layout params and notifying
                    // the adapter cause another layout pass that calls this listener again; e.g. a
                    // 1600 px list with 1200 px items gives a 400 px footer once.
                    if (height != newHeight) {
                        height = newHeight;
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) newMeetMatchAdapter.getFooterLayout().getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = height;
                        newMeetMatchAdapter.getFooterLayout().setLayoutParams(params);
                        newMeetMatchAdapter.notifyDataSetChanged();

                        // When a saved list is being shown again, the list jumps back to the
                        // position read by initChooseCount.
                        if (isSave)
                            layoutManager.scrollToPositionWithOffset(restoreDisplayPosition, 0);

                        LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        int index = manager.findFirstVisibleItemPosition();
                        // If the idle list rests on the second-to-last entry after the footer
                        // resize, it moves on to the last one.
                        if (isScroll && index == list.size() - 2)
                            recyclerView.smoothScrollToPosition(index + 1);

                    }
                }
            }
        });
        newMeetMatchAdapter.addFooterView(getFootView());

        newMeetMatchAdapter.setListListener(new NewMeetMatchAdapter.MatchingListListener() {
            @Override
            public void clickDislikeBottom(int position, View v) {
                // The progress view is shown and the button disabled until deletePeople's callback
                // finishes, so one tap cannot send two deletions.
                progressBar.setVisibility(View.VISIBLE);
                v.setClickable(false);
                deletePeople(position, v);
            }

            @Override
            public void clickSomeone(int position) {
                Intent intent = new Intent(getActivity(), MeetOtherInfoActivity.class);
                // Positions given by the adapter index into the same list the adapter shows.
                intent.putExtra("userId", list.get(position).getUserId());
                Objects.requireNonNull(getActivity()).startActivity(intent);
            }
        });

        newMeetMatchAdapter.notifyDataSetChanged();
        // Seeds or restores the stored choice for the data the adapter already holds.
        initChooseCount();

        tvViewMore = newMeetMatchAdapter.getFooterLayout().findViewById(R.id.tv_view_more);
        tvNoViewMore = newMeetMatchAdapter.getFooterLayout().findViewById(R.id.tv_no_view_more);
        noViewMore = newMeetMatchAdapter.getFooterLayout().findViewById(R.id.ll_no_view_more);

        viewMoreListener = new ViewMoreListener();
        tvViewMore.setOnClickListener(viewMoreListener);
        tvNoViewMore.setOnClickListener(viewMoreListener);
        // Restores the footer state from the last load-more result, since the footer views are
        // inflated anew with each view.
        if (isShowViewMore) {
            tvViewMore.setVisibility(View.VISIBLE);
            noViewMore.setVisibility(View.GONE);
        } else {
            tvViewMore.setVisibility(View.GONE);
            noViewMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除某一个人
     *
     * @param position 删除的位置
     * @param view     按钮,执行完成一次方法之内不会再次调用的View
     */
    private void deletePeople(int position, View view) {

        // The user id is read at request time; by the callback the list may have changed, so
        // position is checked again.
        OkHttpTools.deleteBoy(list.get(position).getUserId(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                // A position no longer in the list triggers a page refresh instead of a removal.
                if (position >= list.size()) {
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());
                    view.setClickable(true);
                    progressBar.setVisibility(View.GONE);
                } else {
                    list.remove(position);
                    newMeetMatchAdapter.setNewData(list);
                    //修改位置，默认最后一个的id
                    if (list.size() > 0) {
                        LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        int index = manager.findFirstVisibleItemPosition();
                        // The stored choice follows the first visible entry, or falls back to the
                        // new last entry when the first visible index is past the end.
                        if (index < list.size()) {
                            SharedPrefUtil.putString(getActivity(), "key_match_choose_count", index + "," + list.get(index).getUserId());
                        } else {
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                            SharedPrefUtil.putString(getActivity(), "key_match_choose_count", (list.size() - 1) + "," + list.get(list.size() - 1).getUserId());
                        }
                    } else {
                        SharedPrefUtil.putString(getActivity(), "key_match_choose_count", "0,-1");

                    }


                    //删除末尾条目时滚动到新的末尾，列表为空时刷新页面
                    if (list.size() > 0) {
                        // Position equal to the new size means the removed entry was the last one,
                        // e.g. removing index 2 of 3 leaves size 2, so the list scrolls to index
                        // 1.
                        if (position == list.size()) {
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                        }
                    } else {
                        EventBus.getDefault().post(new RefreshHomeMeetEvent());
                    }

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                Toast.makeText(getContext(), "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                view.setClickable(true);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                Toast.makeText(getContext(), "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                view.setClickable(true);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void initChooseCount() {
        if (isSave) {
            // The position part of "position,userId" is used, e.g. "2,88" restores position 2 in
            // the layout listener.
            restoreDisplayPosition = Integer.valueOf(SharedPrefUtil.getString(getActivity(), "key_match_choose_count", "0,-1").split(",")[0]);//上次播放位置
        } else {
            // First load of a round: the first entry becomes the stored choice.
            if (list != null && list.size() > 0)
                SharedPrefUtil.putString(getActivity(), "key_match_choose_count", "0" + "," + list.get(0).getUserId());
        }

    }


    /**
     * 保存状态和id
     */
    private void saveUserMateData(int chooseUserId) {
        AnimUtils.alphaShow(progressBar);
        // The id -1 marks that nothing was chosen, so only a page refresh is posted and no request
        // is sent.
        if (chooseUserId == -1) { //结束页面或者无一个值选择时的特殊数据
            EventBus.getDefault().post(new RefreshHomeMeetEvent());
        } else {
            OkHttpTools.saveUserMateData(chooseUserId, new MyStringCallBack() {
                @Override
                public void onSuccess(Object o) {
                    EventBus.getDefault().post(new SaveUserMatchingEvent(false));//取消导航栏匹配中
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());//刷新页面
                    AnimUtils.alphaDismiss(progressBar);
                }

                @Override
                public void onError() {
                    EventBus.getDefault().post(new SaveUserMatchingEvent(false));//取消导航栏匹配中
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());//刷新页面
                    AnimUtils.alphaDismiss(progressBar);
                }

                @Override
                public void onFailed() {
                    EventBus.getDefault().post(new SaveUserMatchingEvent(false));//取消导航栏匹配中
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());//刷新页面
                    AnimUtils.alphaDismiss(progressBar);
                }
            });
        }
    }

    private View getFootView() {
        // Inflated without a parent and added as the adapter footer; the layout listener later
        // sets its size.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_meet_girls_boy_footer, null);
        return view;
    }

    private class ViewMoreListener implements View.OnClickListener {

        /**
         * 点查看更多和底下没有更多查看时的操作
         */
        @Override
        public void onClick(View v) {
            // Shared by the "view more" text and the no-more text; both are disabled until the
            // response so load requests cannot overlap.
            AnimUtils.alphaShow(progressBar);
            tvViewMore.setClickable(false);
            tvNoViewMore.setClickable(false);

            // Requests the next page from the stored offset; only a successful non-empty page
            // appends entries and advances the offset.
            OkHttpTools.getMeetInfo(-1, offset, new MyStringCallBack() {
                @Override
                public void onSuccess(Object o) {

                    NewMeetBean newMeetBean = (NewMeetBean) o;
                    if (newMeetBean.isSuccess()) {
                        if (newMeetBean.getStatus2().getMatchList() != null && newMeetBean.getStatus2().getMatchList().size() > 0) {
                            list.addAll(newMeetBean.getStatus2().getMatchList());
                            offset = newMeetBean.getStatus2().getOffset();
                            newMeetMatchAdapter.notifyDataSetChanged();
                            tvViewMore.setVisibility(View.VISIBLE);
                            noViewMore.setVisibility(View.GONE);
                            isShowViewMore = true;
                        } else {
                            // An empty page switches the footer to the no-more block, and
                            // isShowViewMore keeps that choice for a recreated view.
                            tvViewMore.setVisibility(View.GONE);
                            noViewMore.setVisibility(View.VISIBLE);
                            isShowViewMore = false;
                        }
                    } else {
                        Toast.makeText(getContext(), "获取更多数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                    tvViewMore.setClickable(true);
                    tvNoViewMore.setClickable(true);
                    AnimUtils.alphaDismiss(progressBar);
                }

                @Override
                public void onError() {
                    Toast.makeText(getContext(), "获取更多数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    tvViewMore.setClickable(true);
                    tvNoViewMore.setClickable(true);
                    AnimUtils.alphaDismiss(progressBar);
                }

                @Override
                public void onFailed() {
                    Toast.makeText(getContext(), "获取更多数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    tvViewMore.setClickable(true);
                    tvNoViewMore.setClickable(true);
                    AnimUtils.alphaDismiss(progressBar);
                }
            });
        }
    }

    @OnClick({R.id.btn_add, R.id.tv_meet_before_topic, R.id.tv_meet_before_info, R.id.btn_minus, R.id.rl_auction})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_add:
                btnAdd.setClickable(false);
                OkHttpTools.updateMeetTime("0", new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The server's returned remaining time drives the display; totalTime grows
                        // by 30 minutes (1,800,000 ms) so that redisplayView computes the same
                        // remaining time.
                        totalTime = totalTime + 30 * 60 * 1000;
                        long timer = (long) o;
                        countdownview.updateShow(timer);
                        countdownview.start(timer);

                        btnMinus.setAlpha(1);
                        btnMinus.setEnabled(true);
                        btnAdd.setClickable(true);
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getContext(), "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                        btnAdd.setClickable(true);
                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(getContext(), "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                        btnAdd.setClickable(true);
                    }
                });
                break;
            case R.id.rl_auction:
                // Visitors, as reported by PermissionUtil, are not taken to the auction screen.
                if (!PermissionUtil.isVisitor(getContext())) {
                    startActivity(new Intent(getActivity(), AuctionActivity.class));
                }
                break;
            case R.id.btn_minus:
                btnMinus.setClickable(false);
                OkHttpTools.updateMeetTime("1", new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        long timer = (long) o;
                        // A server value of exactly 30,000 ms is treated as the floor: totalTime
                        // becomes elapsed time plus 30 s, so e.g. 200,000 ms elapsed gives 230,000
                        // and redisplayView would also show 30 s left, and the minus button is
                        // dimmed and disabled.
                        if (timer == 30 * 1000) { //最少三十秒时
                            Toast.makeText(getContext(), "最少三十秒", Toast.LENGTH_SHORT).show();
                            totalTime = (int) (System.currentTimeMillis() - startTiem) + 30 * 1000;

                            if (btnMinus != null) {
                                btnMinus.setAlpha(0.5f);
                                btnMinus.setEnabled(false);
                            }
                        } else {
                            // Otherwise the round shrinks by 30 minutes, mirroring the add branch.
                            totalTime = totalTime - 30 * 60 * 1000;
                        }
                        countdownview.updateShow((long) o);
                        countdownview.start((long) o);
                        btnMinus.setClickable(true);
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getContext(), "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                        btnMinus.setClickable(true);
                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(getContext(), "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                        btnMinus.setClickable(true);
                    }
                });
                break;
            case R.id.tv_meet_before_topic:
                intent.setClass(getActivity(), MeetTopicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_meet_before_info:
                intent.setClass(getActivity(), MeetInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 自定义Scroller 滚动状态
     */
    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

        public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            try {
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
                if (list.size() > 0) {
                    SharedPrefUtil.putString(getActivity(), "key_match_choose_count", position + "," + list.get(position).getUserId());//保存获取到的位置
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }

        private class TopSmoothScroller extends LinearSmoothScroller {
            TopSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                int i;

                // The view edges are relative to the list, with boxStart its top; the returned
                // value moves the target view by that many pixels, so boxStart minus an edge puts
                // that edge at the top.
                if (isScrollStateSettling) {
                    //拖动或者滑动后没有惯性滑行时
                    int height = Math.abs(viewStart) + Math.abs(viewEnd);//条目总高度
                    // More than half hidden snaps past the item, e.g. start -700 and end 500 give
                    // height 1200, 700 exceeds 600, and the result -500 moves its bottom to the
                    // top; start -300 and end 900 instead give 300 and realign its top.
                    if (Math.abs(viewStart) > height / 2) {
                        i = boxStart - viewEnd;
                    } else {
                        i = boxStart - viewStart;
                    }
                } else {
                    //有惯性滑行时
                    if (isUp) {
                        i = boxStart - viewStart;
                    } else {
                        i = boxStart - viewEnd;
                    }
                }
                return i;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // calculateDtToFit here does not read the snap preference, so this value does not
                // change the distance it returns.
                return SNAP_TO_START;
            }

            /**
             * At 2 ms per pixel, a 600-pixel snap is timed as roughly 1.2 seconds of travel.
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回滑动一个pixel需要多少毫秒
                //返回的毫秒越大，滑动的越慢
                return 2;
            }

        }
    }
}
