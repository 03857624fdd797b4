/*
 * Shows a paged, pull-to-refresh list of watch-together rooms, under a header with a watcher count
 * and up to three avatars. onCreate binds views, sets up the toolbar and refresh layout, then
 * fetches page 1. That first success creates the adapter and stores the response in
 * watchMovieListBean, which later refresh and load-more callbacks replace or extend. Room clicks
 * go through gotoMatchRoom, which opens WatchMovieActivity for a result or, for id -1, requests a
 * random room. currentPage is shared by both load paths: refresh resets it to 1 and load-more
 * advances it.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.WatchMovieAdapter;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.RandomMatchingBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieListBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WatchMovieListActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tb_base_common)
    TextFinishToolbar tbBaseCommon;
    @BindView(R.id.rv_movie)
    RecyclerView rvMovie;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.home_swipeRefresh)
    SmartRefreshLayout homeSwipeRefresh;

    private LinearLayoutManager layoutManager;
    /**
     * Created only in initData's success callback, so it stays null until the first page arrives;
     * onRefresh leaves the list alone while it is null.
     */
    private WatchMovieAdapter adapter;
    /**
     * Holds the latest page-1 response: load-more appends later pages to its list in place, and
     * addHeaderView reads its watch count and avatar string from it.
     */
    private WatchMovieListBean watchMovieListBean;

    /**
     * Last page requested from the server, starting at 1.
     */
    private int currentPage = 1;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_movie_list);
        // The layout must be set before binding, because ButterKnife looks the annotated views up
        // in the window's decor view.
        ButterKnife.bind(this);
        initBar();
        initView();
        // Runs last so the loading state and refresh listeners are in place before any callback
        // from the first request can reach them.
        initData();
    }

    private void initBar() {
        // The loading state stays until initData's callback switches it to success or error.
        loadLayout.showLoading();
        tbBaseCommon.setTitle("和同学一起看剧");
        tbBaseCommon.setTitleTextColor(Color.WHITE);
        tbBaseCommon.setNavigationIcon(R.mipmap.back_white);
        // The right toolbar icon starts WatchMovieMineUploadingActivity.
        tbBaseCommon.showRightIcon(R.mipmap.ic_uploading, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WatchMovieListActivity.this, WatchMovieMineUploadingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        // Auto load-more lets onLoadMore fire as the list nears its end; this activity is both
        // listener, so callbacks arrive at onRefresh and onLoadMore below.
        homeSwipeRefresh.setEnableAutoLoadMore(true);
        homeSwipeRefresh.setEnableOverScrollDrag(false);
        homeSwipeRefresh.setOnRefreshListener(this);
        homeSwipeRefresh.setOnLoadMoreListener(this);
        imageLoader = new ImageLoader(this);
    }

    private void initData() {
        OkHttpTools.getWatchMovieList(currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                watchMovieListBean = (WatchMovieListBean) object;
                // The adapter is built from the whole response object, and room clicks from it
                // come back through gotoMatchRoom with isRandom false.
                adapter = new WatchMovieAdapter(watchMovieListBean, WatchMovieListActivity.this);
                adapter.setOnWatchMovieListListener(new WatchMovieAdapter.WatchMovieListListener() {
                    @Override
                    public void onClickRoom(int roomId) {
                        gotoMatchRoom(roomId, false);
                    }
                });
                rvMovie.setAdapter(adapter);
                // The header is filled from watchMovieListBean, so this must follow the assignment
                // above.
                addHeaderView(adapter.getHeaderLayout());
                loadLayout.showSuccess();
            }

            @Override
            public void onError() {
                // Both failure callbacks show the same toast and switch the load layout to its
                // error state; no retry is scheduled here.
                ToastUtil.showToast(WatchMovieListActivity.this, "获取看剧列表失败，请重试！");
                loadLayout.showError();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(WatchMovieListActivity.this, "获取看剧列表失败，请重试！");
                loadLayout.showError();
            }
        });
    }

    private void randomMatching() {
        OkHttpTools.gotoRandom(new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                RandomMatchingBean randomMatchingBean = (RandomMatchingBean) object;
                // Missing room info or a room id of 0 counts as no room being available, so only a
                // toast is shown.
                if (randomMatchingBean.getTvRoomInfo() == null || randomMatchingBean.getTvRoomInfo().getRoomId() == 0) {
                    ToastUtil.showToast(WatchMovieListActivity.this, "电视台休息了，没有剧在播出！");
                } else {
                    gotoMatchRoom(randomMatchingBean.getTvRoomInfo().getRoomId(), true);
                }
            }

            @Override
            public void onError() {
                // When the random request fails, the first room of the current list, if any, is
                // opened instead, still flagged as random.
                if (!adapter.getData().isEmpty()) gotoMatchRoom(adapter.getData().get(0).getRoomId(), true);
            }

            @Override
            public void onFailed() {
                // Same fallback as onError.
                if (!adapter.getData().isEmpty()) gotoMatchRoom(adapter.getData().get(0).getRoomId(), true);
            }
        });
    }

    private void gotoMatchRoom(int roomId, boolean isRandom) {
        // A room id of -1 asks for a random room instead of a specific one
        if (roomId == -1) {
            // When PermissionUtil.isVisitor returns true, nothing happens.
            if (!PermissionUtil.isVisitor(this)) randomMatching();
        } else {
            Intent intent = new Intent(this, WatchMovieActivity.class);
            intent.putExtra("roomId", roomId);
            // The room screen starts for a result with request code 0; the extras carry the room
            // id, a fixed type of 1 and whether the room came from random matching.
            intent.putExtra("type", 1);
            intent.putExtra("random", isRandom);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (homeSwipeRefresh.getState() == RefreshState.RefreshFinish) ;

        // The counter is advanced before the request and stepped back if it fails, so the next
        // load-more asks for the same page again.
        currentPage++;
        OkHttpTools.getWatchMovieList(currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                // A non-null list is appended to the stored list and the merged list goes to the
                // adapter; with 10 rooms loaded and 10 more arriving, the adapter receives all 20.
                if (ObjectUtils.isNotNull(((WatchMovieListBean) object).getList())) {
                    watchMovieListBean.getList().addAll(((WatchMovieListBean) object).getList());
                    adapter.setNewData(watchMovieListBean.getList());
                    homeSwipeRefresh.finishLoadMore();
                } else {
                    // A null list marks the end: load-more stays disabled until a successful
                    // refresh calls setNoMoreData(false).
                    homeSwipeRefresh.setNoMoreData(true);
                    homeSwipeRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError() {
                // For example, a failed request for page 3 puts currentPage back to 2.
                currentPage--;
                // Passing false ends the footer's loading state as a failure.
                homeSwipeRefresh.finishLoadMore(false);
            }

            @Override
            public void onFailed() {
                currentPage--;
                homeSwipeRefresh.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and its success replaces the list that onLoadMore had
        // extended.
        currentPage = 1;
        OkHttpTools.getWatchMovieList(currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The stored response is replaced even when its list is null or the adapter does
                // not exist yet.
                watchMovieListBean = (WatchMovieListBean) object;
                if (ObjectUtils.isNotNull(watchMovieListBean.getList()) && adapter != null) {
                    adapter.setNewData(watchMovieListBean.getList());
                    // The header is refilled so the count and avatars match the new response.
                    addHeaderView(adapter.getHeaderLayout());
                    homeSwipeRefresh.finishRefresh(true);
                    // Clearing the no-more-data flag lets load-more run again after an earlier end
                    // of list.
                    homeSwipeRefresh.setNoMoreData(false);
                } else {
                    // Without a list or an adapter, the refresh just ends and the visible list is
                    // left unchanged.
                    homeSwipeRefresh.finishRefresh();
                }
            }

            @Override
            public void onError() {
                homeSwipeRefresh.finishRefresh(false);
            }

            @Override
            public void onFailed() {
                homeSwipeRefresh.finishRefresh(false);
            }
        });
    }

    /**
     * Fills the header's count text and three avatar slots from watchMovieListBean, which must be
     * set beforehand. Slots fill in order: slot two only when slot one has an avatar, and slot
     * three only when slot two does.
     */
    private void addHeaderView(final View headerView) {
        RoundCornerImageView cvUserOne = (RoundCornerImageView) headerView.findViewById(R.id.civ_user_one);
        RoundCornerImageView cvUserTwo = (RoundCornerImageView) headerView.findViewById(R.id.civ_user_two);
        RoundCornerImageView cvUserThree = (RoundCornerImageView) headerView.findViewById(R.id.civ_user_three);

        RelativeLayout rlRandomOne = (RelativeLayout) headerView.findViewById(R.id.rl_random_one);
        RelativeLayout rlRandomTwo = (RelativeLayout) headerView.findViewById(R.id.rl_random_two);
        RelativeLayout rlRandomThree = (RelativeLayout) headerView.findViewById(R.id.rl_random_three);

        TextView tvNumberOfPeople = (TextView) headerView.findViewById(R.id.tv_number_of_people);

        // A non-zero count such as 12 is shown as the number followed by a fixed suffix; 0 hides
        // the text.
        if (watchMovieListBean.getAllWatchNum() != 0) {
            tvNumberOfPeople.setText(watchMovieListBean.getAllWatchNum() + "人期待与你相遇");
            tvNumberOfPeople.setVisibility(View.VISIBLE);
        } else {
            tvNumberOfPeople.setVisibility(View.GONE);
        }

        // No watchers, or an empty avatar string, hides all three avatars and the layouts around
        // them.
        if (watchMovieListBean.getAllWatchNum() == 0) {
            cvUserOne.setVisibility(View.GONE);
            cvUserTwo.setVisibility(View.GONE);
            cvUserThree.setVisibility(View.GONE);

            rlRandomOne.setVisibility(View.GONE);
            rlRandomTwo.setVisibility(View.GONE);
            rlRandomThree.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(watchMovieListBean.getAllWatchAvatars())) {
            cvUserOne.setVisibility(View.GONE);
            cvUserTwo.setVisibility(View.GONE);
            cvUserThree.setVisibility(View.GONE);

            rlRandomOne.setVisibility(View.GONE);
            rlRandomTwo.setVisibility(View.GONE);
            rlRandomThree.setVisibility(View.GONE);
        } else {
            // Avatars come as a comma-separated list; each is loaded once its view has been laid out
            final String[] urls = watchMovieListBean.getAllWatchAvatars().split(",");
            // For example, "a,b" shows slots one and two and hides slot three, while ",b" has an
            // empty first entry and hides all three.
            if (urls.length > 0 && !TextUtils.isEmpty(urls[0])) {
                cvUserOne.setVisibility(View.VISIBLE);
                cvUserOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so each image is requested once after the
                        // view is laid out, not on every later layout pass.
                        cvUserOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        imageLoader.loadCenterImage(urls[0], cvUserOne);
                    }
                });
                rlRandomOne.setVisibility(View.VISIBLE);

                if (urls.length > 1 && !TextUtils.isEmpty(urls[1])) {
                    cvUserTwo.setVisibility(View.VISIBLE);
                    cvUserTwo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            cvUserTwo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            imageLoader.loadCenterImage(urls[1], cvUserTwo);
                        }
                    });
                    rlRandomTwo.setVisibility(View.VISIBLE);

                    if (urls.length > 2 && !TextUtils.isEmpty(urls[2])) {
                        cvUserThree.setVisibility(View.VISIBLE);
                        cvUserThree.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                cvUserThree.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                imageLoader.loadCenterImage(urls[2], cvUserThree);
                            }
                        });
                        rlRandomThree.setVisibility(View.VISIBLE);
                    } else {
                        // Each branch sets every slot's visibility, so a header filled again on
                        // refresh shows only the current data.
                        cvUserThree.setVisibility(View.GONE);
                        rlRandomThree.setVisibility(View.GONE);
                    }
                } else {
                    cvUserTwo.setVisibility(View.GONE);
                    cvUserThree.setVisibility(View.GONE);

                    rlRandomTwo.setVisibility(View.GONE);
                    rlRandomThree.setVisibility(View.GONE);
                }
            } else {
                cvUserOne.setVisibility(View.GONE);
                cvUserTwo.setVisibility(View.GONE);
                cvUserThree.setVisibility(View.GONE);

                rlRandomOne.setVisibility(View.GONE);
                rlRandomTwo.setVisibility(View.GONE);
                rlRandomThree.setVisibility(View.GONE);
            }
        }
    }
}
