/*
 * Shows the user's block list and lets an entry be removed from it. initData posts to the list
 * endpoint, parses the reply into blackListBean and, if it reports success, initView builds the
 * adapter from it; any failure shows the error view, and onRetry runs initData again. Tapping a
 * row's remove control posts that row's user id with a secret from AES.encode(), and the row
 * leaves the list only once the server reports success.
 */
package com.soldato.myapplication.activitys.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.BlackListAdapter;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.BlackListBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import okhttp3.Call;

/**
 * 黑名单页面
 *
 */
public class BlackListActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_blacklist)
    TextFinishToolbar tbBlacklist;
    @BindView(R.id.rv_blacklist)
    RecyclerView rvBlacklist;
    /**
     * Last parsed list response, which initView hands to the adapter.
     */
    private BlackListBean blackListBean;
    /**
     * Inflated once in onCreate and given to the adapter as its empty view, so an empty list shows
     * this layout.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty_view, null);
        // Loading and error views are set up before initData, whose callbacks hide or show them.
        initLoadingNetError();
        initToolbar();
        initData();
    }


    private void initToolbar() {
        tbBlacklist.setTitle("黑名单");
    }

    private void initData() {
        // Every call, including each retry, sends a new request and, on success, builds a new
        // adapter.
        OkHttpTools.post().url("https://www.app.example/api/v2/userblack/list").build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    // Error and loading views are hidden before parsing. Any exception from
                    // parsing or building the list goes to CrashReport, and the error view is
                    // shown.
                    hideErrorView();
                    hideLoading();
                    Gson gson = new Gson();
                    blackListBean = gson.fromJson(response, BlackListBean.class);
                    // When the reply parses but reports no success, the error view is shown and
                    // the current list is left as is.
                    if (blackListBean.isSuccess()) {

                        initView();
                    } else {

                        hideLoading();
                        showErrorView();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    hideLoading();
                    showErrorView();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network-level errors take the same path as a failed reply: the loading view is
                // hidden and the error view is shown.
                super.onError(call, e, id);
                hideLoading();
                showErrorView();
            }
        });
    }

    private void initView() {
        rvBlacklist.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // The adapter is created from the whole parsed bean rather than a list, so it reads the
        // entries from blackListBean itself.
        final BlackListAdapter adapter = new BlackListAdapter(this, blackListBean);
        adapter.setEmptyView(emptyView);
        rvBlacklist.setAdapter(adapter);
        // OnItemChildClickListener is added as a touch listener and reports taps on child views of
        // a row; only the remove view's id starts a request.
        rvBlacklist.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.tv_blacklist_remove) {
                    // The item object is captured instead of the position, since other rows may be
                    // removed before this reply arrives and shift the positions.
                    final Object item = adapter.getData().get(position);
                    OkHttpTools.post()
                            .url("https://www.app.example/api/v2/userblack/remove")
                            .addParams("userId", "" + ((BlackListBean.EntityBean) item).getUserId())
                            .addParams("secret", AES.encode())
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        LogUtil.logi("RecommendGroupActivity --> BLACK_REMOVE --> response :" + response);
                                        Gson gson = new Gson();
                                        EmptyEntityBean emptyBean = gson.fromJson(response, EmptyEntityBean.class);
                                        if (emptyBean.isSuccess()) {
                                            // The row leaves the local list only after the server
                                            // reports success. It uses the row's current position
                                            // in the list, if it is still there.
                                            int index = adapter.getData().indexOf(item);
                                            if (index >= 0) {
                                                adapter.getData().remove(index);
                                                adapter.notifyItemRemoved(index);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A parse error is only logged and reported to
                                        // CrashReport; the row stays and no error view is shown.
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retrying repeats the whole list request from the start.
        initData();
    }
}
