/*
 * Shows the user results of the search screen in a pull-to-refresh list that can also load more
 * pages and follow or unfollow a user from a row. The keyword arrives as a SomethingTabSearchEvent
 * on the EventBus; lazyLoad and refresh then fetch the first page, and loadMore fetches later
 * ones. An empty keyword selects the request overload that takes no keyword. All of these share
 * the offset cursor and the content keyword. Each keyword request snapshots the keyword and drops
 * a reply whose keyword no longer matches. Follow changes update the row, a stored follow count
 * and other screens through EventBus.
 */
package com.soldato.myapplication.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.TabSearchUserAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingTabSearchEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchUserBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//直接搜索用户页面
public class UserFragment extends BaseLazyLoadFragment {

    @BindView(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_synthesize)
    RecyclerView rvSynthesize;

    private TabSearchUserAdapter adapter;
    /**
     * Paging cursor sent with each list request and replaced by the one each successful reply
     * returns; the empty string asks for the first page.
     */
    private String offset = "";
    /**
     * Current search keyword; while it is empty, requests use the overload without a keyword.
     */
    private String content="";
    /**
     * Marks a keyword that has arrived but not been loaded yet; it is cleared only after a
     * first-page request succeeds, so a failed load is retried on the next visibility change.
     */
    private boolean isChangeContent=false;

    /**
     * Registers here and unregisters in onDestroy, so keyword events are received for the whole
     * fragment lifetime, even while the page is not showing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the fields and the list can be touched directly. The
     * keyword is always stored; it loads at once only when the inherited isUserLook flag is set,
     * otherwise the pending flag makes setUserVisibleHint load it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingTabSearchEvent event) {
        this.content = event.getContent();
        isChangeContent=true;

        if(isUserLook){
            lazyLoad();
        }
    }

    /**
     * Runs on every visibility change, whether the page is being shown or hidden, and reloads only
     * while a keyword change is pending.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A null swipeRefreshLayout means the views are not bound yet; lazyLoad would otherwise
        // fail when it calls setRefreshing.
        if(isChangeContent && swipeRefreshLayout != null){
            lazyLoad();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_synthesize;
    }

    /**
     * Wires the refresh gesture, the list, row and button clicks, and paging; it must run before
     * lazyLoad, refresh or loadMore, which all use adapter and swipeRefreshLayout.
     */
    @Override
    protected void processingLogic() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rvSynthesize.setLayoutManager(new LinearLayoutManager(context));//这里用线性显示 类似于listview
        adapter=new TabSearchUserAdapter();
        rvSynthesize.setAdapter(adapter);

        // Opens the clicked user's page, but only for rows of item type 2.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds mixed SearchBaseBean rows; the cast to UserBean is made only
                // after the type check below.
                SearchBaseBean bean= (SearchBaseBean) adapter.getData().get(position);
                //用户条目
                if(bean.getItemType()==2){
                    TabSearchUserBean.UserBean userBean= (TabSearchUserBean.UserBean) bean;
                    //跳转个人主页
                    if(!PermissionUtil.isVisitor(getContext())){
                        Intent intent = new Intent(context, SelfCenterActivity.class);
                        // The target screen receives the user id under the "id" extra.
                        intent.putExtra("id", userBean.getUserId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Only the follow button is handled; its state flag picks between follow and unFollow, so
        // one button toggles both ways.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tv_follow){
                    TabSearchUserBean.UserBean userBean= (TabSearchUserBean.UserBean) adapter.getData().get(position);
                    if(!PermissionUtil.isVisitor(context)) {
                        //关注，取关
                        if (!userBean.isIsFollow()) {
                            //关注
                            follow(userBean, position);
                        } else {
                            //取消关注
                            unFollow(userBean, position);
                        }
                    }

                }
            }
        });
        // Passing rvSynthesize lets the adapter trigger loadMore when the list scrolls to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvSynthesize);

    }

    /**
     * Appends the next page, resuming from the offset left by the previous reply.
     */
    private void loadMore(){
        // Snapshot of the keyword at request time. If the user searches "a", then "ab" before the
        // reply arrives, requestContent "a" no longer equals content "ab" and the stale page is
        // dropped.
        final String requestContent = content;
        if(!TextUtils.isEmpty(content)) {
            OkHttpTools.tabSearchUser(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> tabSearchArticleBeen,String offset) {
                    // Besides the keyword check, a null adapter means processingLogic has not run,
                    // so there is no list to add to.
                    if(adapter==null || !requestContent.equals(content)){
                        return;
                    }
                    // Stores the server's cursor so the next loadMore continues after this page.
                    UserFragment.this.offset = offset;

                    // An empty page means no more results; loadMoreEnd stops further load-more
                    // calls.
                    if(tabSearchArticleBeen.size()==0){
                        //没有更多了
                        adapter.loadMoreEnd(true);
                    }else {
                        adapter.addData(tabSearchArticleBeen);
                        // Tells the adapter this page is done so it can request the next one.
                        adapter.loadMoreComplete();
                    }
                }
                @Override
                public void onError() {
                    if(adapter!=null){
                        // Failure lets the adapter show its load-more failed state instead of the
                        // footer spinning forever.
                        adapter.loadMoreFail();
                    }
                }
                @Override
                public void onFailed() {
                    if(adapter!=null){
                        adapter.loadMoreFail();
                    }
                }
            });
        }else{
            // Same paging as above, but with the overload that sends no keyword.
            OkHttpTools.tabSearchUser(offset, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> tabSearchArticleBeen,String offset) {
                    if(adapter==null || !requestContent.equals(content)){
                        return;
                    }
                    UserFragment.this.offset = offset;

                    if(tabSearchArticleBeen.size()==0){
                        //没有更多了
                        adapter.loadMoreEnd(true);
                    }else {
                        adapter.addData(tabSearchArticleBeen);
                        adapter.loadMoreComplete();
                    }
                }
                @Override
                public void onError() {
                    if(adapter!=null){
                        adapter.loadMoreFail();
                    }
                }
                @Override
                public void onFailed() {
                    if(adapter!=null){
                        adapter.loadMoreFail();
                    }
                }
            });
        }
    }

    /**
     * Loads the first page again, replacing the whole list, and shows the spinner for the wait.
     */
    @Override
    protected void lazyLoad() {
        if(TextUtils.isEmpty(content)){
            swipeRefreshLayout.setRefreshing(true);
            // Resetting the cursor before the request makes it ask for the first page.
            offset="";
            OkHttpTools.tabSearchUser(offset, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> tabSearchArticleBeen,String offset) {
                    UserFragment.this.offset = offset;

                    // The adapter is given the keyword that matches the data it now shows; here
                    // that is the empty keyword.
                    adapter.setContent("");
                    adapter.setNewData(tabSearchArticleBeen);

                    // The pending change is now loaded, so later visibility changes do not reload.
                    isChangeContent = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // The empty view is added only when the page is empty and none is set yet, so
                    // repeated empty results do not inflate another.
                    if(tabSearchArticleBeen.size()==0&&adapter.getEmptyViewCount()==0){
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search,null));
                    }
                }
                @Override
                public void onError() {
                    // Only the spinner is stopped on failure; the old list stays in place.
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                @Override
                public void onFailed() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }else{
            swipeRefreshLayout.setRefreshing(true);
            offset="";
            // Snapshot used below to drop a reply that comes back after the keyword has changed.
            final String requestContent = content;
            OkHttpTools.tabSearchUser(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> tabSearchArticleBeen,String offset) {
                    // On a stale reply the spinner is left alone, because the request for the
                    // newer keyword is still in progress.
                    if(!requestContent.equals(content)){
                        return;
                    }
                    UserFragment.this.offset = offset;

                    adapter.setContent(content);
                    adapter.setNewData(tabSearchArticleBeen);

                    isChangeContent = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if(tabSearchArticleBeen.size()==0&&adapter.getEmptyViewCount()==0){
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search,null));
                    }
                }
                @Override
                public void onError() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                @Override
                public void onFailed() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }
    /**
     * Follows the row's user; nothing local changes until the server reports success.
     */
    private void follow(final TabSearchUserBean.UserBean userBean, final int position){
        final int userId = userBean.getUserId();
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object data) {
                    // The bean is changed in place and only its row is redrawn, so the button
                    // shows the new state without reloading the list.
                    userBean.setIsFollow(true);
                    adapter.notifyItemChanged(position);
                    //关注成功，更新本地存储的关注数
                    SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0)+1);
                    //通知关注数刷新
                    EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                    //关注成功，通知关注状态改变
                    EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
            }
            // Errors and failures are ignored, so the button keeps its old state.
            @Override
            public void onError() {
            }
            @Override
            public void onFailed() {
            }
        });
    }
    //取关
    private void unFollow(final TabSearchUserBean.UserBean userBean, final int position){
        final int userId = userBean.getUserId();
        OkHttpTools.post()
                .url("https://www.app-host.example/api/v2/relation/followcancel")
                .addParams("userId", "" + userId)
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("SelfCenterActivity --> USER_CANCEL_FOLLOW --> response :"+response);
                            Gson gson=  new Gson();
                            // Parsing errors and a null body land in the catch below, so a bad
                            // reply leaves the row unchanged.
                            EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                            // Only a reply whose success flag is set changes the row and the
                            // stored count.
                            if(emptyEntityBean.success){
                                userBean.setIsFollow(false);
                                adapter.notifyItemChanged(position);
                                //取关成功，更新本地存储的关注数
                                SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0)-1);
                                //取关成功，通知关注状态改变
                                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
                            }
                        } catch (Exception e) {
                            // The exception is printed and sent to the crash reporter instead of
                            // crashing the app.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Called by the pull-to-refresh gesture, which already shows the spinner, so unlike lazyLoad
     * it never calls setRefreshing(true). Otherwise it does the same first-page load, including
     * the cursor reset and the empty view.
     */
    private void refresh() {
        if(TextUtils.isEmpty(content)){
            offset="";
            OkHttpTools.tabSearchUser(offset, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> tabSearchArticleBeen,String offset) {
                    UserFragment.this.offset = offset;

                    adapter.setContent("");
                    adapter.setNewData(tabSearchArticleBeen);

                    isChangeContent = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if(tabSearchArticleBeen.size()==0&&adapter.getEmptyViewCount()==0){
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search,null));
                    }
                }
                @Override
                public void onError() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                @Override
                public void onFailed() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }else{
            // The cursor is reset so the refreshed list starts again from the first page.
            offset="";
            final String requestContent = content;
            OkHttpTools.tabSearchUser(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> tabSearchArticleBeen,String offset) {
                    // A reply for an old keyword is dropped, and the spinner keeps running until
                    // the newer request ends.
                    if(!requestContent.equals(content)){
                        return;
                    }
                    UserFragment.this.offset = offset;

                    adapter.setContent(content);
                    adapter.setNewData(tabSearchArticleBeen);

                    isChangeContent = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if(tabSearchArticleBeen.size()==0&&adapter.getEmptyViewCount()==0){
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search,null));
                    }
                }
                @Override
                public void onError() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                @Override
                public void onFailed() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

}
