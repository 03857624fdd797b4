/*
 * Lists the current user's uploads, fetched from the server, and lets them add or delete entries.
 * initData requests page currentPage. On success it shows either the list or an empty placeholder,
 * and for a non-empty list it builds a fresh adapter around the returned bean and wires the
 * adapter's delete callback to deleteUpload. The toolbar switches delete mode on and off:
 * DeleteListener turns it on and swaps the delete icon for a text button, and AccomplishListener
 * reverses that. Both add buttons open WatchMovieUploadingActivity for a result, and a RESULT_OK
 * return reloads the list. deleteUpload changes the shared mineUploadingbean list only after the
 * server confirms the deletion.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.WatchMovieUploadingAdapter;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieMineUploadingBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WatchMovieMineUploadingActivity extends BaseAppCompatActivity implements OnLoadMoreListener {

    @BindView(R.id.tb_base_common)
    TextFinishToolbar tbBaseCommon;
    @BindView(R.id.rv_movie)
    RecyclerView rvMovie;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.home_swipeRefresh)
    SmartRefreshLayout homeSwipeRefresh;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ll_mine_uploading_empty)
    LinearLayout llMineUploadingEmpty;
    @BindView(R.id.iv_floating_add_btn)
    ImageView ivFloatingAddBtn;

    /**
     * Stays null until a load returns a non-empty list. The delete and finish listeners
     * dereference it, but they are reachable only through the toolbar icon, which is shown after
     * the adapter exists.
     */
    private LinearLayoutManager layoutManager;
    private WatchMovieUploadingAdapter adapter;

    /**
     * Page number sent with every list request. It starts at 1 and nothing in this class changes
     * it, so every reload asks for the same page.
     */
    private int currentPage = 1;

    /**
     * Holds the last successful list response. The adapter is built from this bean, and
     * deleteUpload removes entries from its list before calling notifyDataSetChanged on that
     * adapter.
     */
    private WatchMovieMineUploadingBean mineUploadingbean;

    /**
     * Each listener is created once in initView and reused, so the toolbar can be given the same
     * delListener again when delete mode ends or the list is reloaded.
     */
    private AddMineUploadingListner listner;
    private DeleteListener delListener;
    private AccomplishListener accomplishListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_movie_mine_uploading);
        // Must run before initBar, initView or the callbacks in initData touch any @BindView
        // field.
        ButterKnife.bind(this);

        initData();
        initBar();
        initView();
        initData();

    }

    private void initBar() {
        tbBaseCommon.setTitle("我的上传");
        tbBaseCommon.setTitleTextColor(Color.WHITE);
        tbBaseCommon.setNavigationIcon(R.mipmap.back_white);
    }

    /**
     * Pull-to-refresh is turned off and only load-more is enabled. Both the list and the empty
     * placeholder start hidden, so neither shows until the first response chooses one.
     */
    private void initView() {
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        homeSwipeRefresh.setEnableRefresh(false);
        homeSwipeRefresh.setEnableOverScrollDrag(false);
        homeSwipeRefresh.setEnableAutoLoadMore(true);
        homeSwipeRefresh.setOnLoadMoreListener(this);

        homeSwipeRefresh.setVisibility(View.GONE);
        llMineUploadingEmpty.setVisibility(View.GONE);

        listner = new AddMineUploadingListner();
        delListener = new DeleteListener();
        accomplishListener = new AccomplishListener();
        // The same listener serves the placeholder button and the floating button, so both routes
        // share the visitor check.
        btnAdd.setOnClickListener(listner);
        ivFloatingAddBtn.setOnClickListener(listner);
    }

    /**
     * Shows the loading overlay, then requests the list. A successful response always ends with
     * showSuccess, in both the empty and the non-empty branch, while either failure callback shows
     * a toast and the error state.
     */
    private void initData() {
        loadLayout.showLoading();
        OkHttpTools.getWatchMovieMineList(currentPage,
                new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        mineUploadingbean = (WatchMovieMineUploadingBean) response;
                        // A null list and an empty list are treated the same: the list area and
                        // the floating add button are hidden and the placeholder is shown.
                        if (mineUploadingbean.getList() == null || mineUploadingbean.getList().size() == 0) {
                            homeSwipeRefresh.setVisibility(View.GONE);
                            ivFloatingAddBtn.setVisibility(View.GONE);
                            llMineUploadingEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // A new adapter replaces any earlier one on every non-empty load, for
                            // example the reload after an upload.
                            adapter = new WatchMovieUploadingAdapter(mineUploadingbean, WatchMovieMineUploadingActivity.this);
                            // The adapter reports the item id, which goes to the server, and its
                            // position, which is used for the local removal.
                            adapter.setDeleteListener(new WatchMovieUploadingAdapter.DeleteListener() {
                                @Override
                                public void delClick(int id, int index) {
                                    deleteUpload(id, index);
                                }
                            });
                            rvMovie.setAdapter(adapter);
                            homeSwipeRefresh.setVisibility(View.VISIBLE);
                            llMineUploadingEmpty.setVisibility(View.GONE);
                            // The delete icon is offered only when there is at least one item, and
                            // any text button left over from delete mode is hidden.
                            tbBaseCommon.showRightIcon(R.mipmap.delete_white, delListener);
                            tbBaseCommon.isShowRightText2(false);

                            ivFloatingAddBtn.setVisibility(View.VISIBLE);

                        }
                        loadLayout.showSuccess();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(WatchMovieMineUploadingActivity.this, "获取看剧列表失败，请重试！");
                        loadLayout.showError();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(WatchMovieMineUploadingActivity.this, "获取看剧列表失败，请重试！");
                        loadLayout.showError();
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Any request code is accepted. The only launch here uses code 1, and the upload screen sets
     * RESULT_OK only after the server reports success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    private class AddMineUploadingListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // When PermissionUtil.isVisitor returns true, this listener starts nothing.
            if (!PermissionUtil.isVisitor(WatchMovieMineUploadingActivity.this)) {
                Intent intent = new Intent(WatchMovieMineUploadingActivity.this, WatchMovieUploadingActivity.class);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Turns on delete mode in the adapter and redraws every row. It clears the toolbar icon and
     * shows a white text button that leads to accomplishListener.
     */
    private class DeleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            adapter.setDel(true);
            adapter.notifyDataSetChanged();
            tbBaseCommon.showRightIcon(0, null);
            tbBaseCommon.isShowRightText2(true);
            tbBaseCommon.setRightText2("完成");
            tbBaseCommon.setRightText2Color(getResources().getColor(R.color.white));
            tbBaseCommon.getMtv_RightText2().setOnClickListener(accomplishListener);
        }
    }

    private class AccomplishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reverses DeleteListener, restoring the delete icon with the same delListener
            // instance.
            adapter.setDel(false);
            adapter.notifyDataSetChanged();
            tbBaseCommon.isShowRightText2(false);
            tbBaseCommon.showRightIcon(R.mipmap.delete_white, delListener);
        }
    }

    /**
     * Removes locally only after the server confirms the deletion. For example, with three items,
     * deleting index 1 leaves two and redraws the list. Deleting the only remaining item leaves
     * size 0, which switches to the placeholder and clears both toolbar actions so delete mode
     * cannot be reopened on an empty list.
     */
    private void deleteUpload(int id, final int index) {
        loadLayout.showLoading();
        OkHttpTools.deleteupload(id, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                BaseEntityBean bean = (BaseEntityBean) response;
                if (bean.isSuccess()) {
                    loadLayout.showSuccess();
                    // index is an int, so this removes by position, not by matching an object.
                    mineUploadingbean.getList().remove(index);
                    if (mineUploadingbean.getList().size() == 0) {
                        homeSwipeRefresh.setVisibility(View.GONE);
                        ivFloatingAddBtn.setVisibility(View.GONE);
                        llMineUploadingEmpty.setVisibility(View.VISIBLE);

                        tbBaseCommon.showRightIcon(0, null);
                        tbBaseCommon.isShowRightText2(false);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A response that is not a success only shows the error state, with no toast,
                    // and the list is left unchanged.
                    loadLayout.showError();
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(WatchMovieMineUploadingActivity.this, "删除失败，请重试！");
                loadLayout.showError();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(WatchMovieMineUploadingActivity.this, "删除失败，请重试！");
                loadLayout.showError();
            }
        });
    }
}
