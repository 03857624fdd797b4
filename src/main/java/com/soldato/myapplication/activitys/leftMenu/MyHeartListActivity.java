/*
 * Shows a paged list from getMyHeartList under the title set in initToolbar. loadData fetches the
 * first page and builds the adapter, empty view and load-more hook. Each later page is fetched by
 * LoadMore. The load-more callback advances currentPager first, and LoadMore rolls it back when
 * the request fails.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.adapters.MyHeartListAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MyHeartBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.List;

public class MyHeartListActivity extends BaseCommonActivity {

    /**
     * Found in setView from the shared recycler layout; loadData's success callback gives it its
     * adapter and layout manager.
     */
    RecyclerView rvLateVisitor;

    /**
     * One-based number of the last page requested; it is sent to the server as a string.
     */
    private int currentPager = 1;
    /**
     * Holds only the most recent page returned by LoadMore, not the whole list.
     */
    private List<MyHeartBean.ListBean> list;
    private MyHeartListAdapter myHeartListAdapter;


    @Override
    public void loadData() {
        OkHttpTools.getMyHeartList(currentPager + "", new MyStringCallBack<List<MyHeartBean.ListBean>>() {
            @Override
            public void onSuccess(List<MyHeartBean.ListBean> o) {
                // A new adapter is built on each successful first-page load and carries the
                // load-more listener set just below.
                myHeartListAdapter = new MyHeartListAdapter(MyHeartListActivity.this,o);

                myHeartListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The page moves forward before the request, e.g. 1 becomes 2; LoadMore's
                        // failure paths step it back to 1, so the next scroll asks for page 2
                        // again.
                        currentPager++;
                        LoadMore(currentPager);
                    }
                });
                View view = LayoutInflater.from(MyHeartListActivity.this).inflate(R.layout.empty_view_my_heart_list,null);
                myHeartListAdapter.setEmptyView(view);
                rvLateVisitor.setAdapter(myHeartListAdapter);
                myHeartListAdapter.setLoadMoreView(new CustomLoadMoreView());
                rvLateVisitor.setLayoutManager(new LinearLayoutManager(MyHeartListActivity.this, OrientationHelper.VERTICAL, false));
                //显示成功界面
                loadLayout.showSuccess();
            }

            @Override
            public void onError() {
                // Both error kinds show the base loading layout's error state instead of the list.
                loadLayout.showError();
            }

            @Override
            public void onFailed() {
                loadLayout.showError();
            }
        });


    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_base_recyclerview, null);
        rvLateVisitor = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initToolbar() {
        tbBaseCommon.setNavigationText("");
        tbBaseCommon.setTitle("给我点赞");
    }

    private void LoadMore(int page) {

        OkHttpTools.getMyHeartList(page + "", new MyStringCallBack<List<MyHeartBean.ListBean>>() {
            @Override
            public void onSuccess(List<MyHeartBean.ListBean> o) {

                //保存本次加载的数据
                list = o;
                // An empty page ends paging; otherwise the rows are appended and the adapter waits
                // for the next load-more request.
                if (list.size() == 0) {
                    myHeartListAdapter.loadMoreEnd();
                } else {
                    myHeartListAdapter.addData(list);
                    myHeartListAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                currentPager--;
                myHeartListAdapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                currentPager--;
                myHeartListAdapter.loadMoreFail();
            }
        });
    }
}
