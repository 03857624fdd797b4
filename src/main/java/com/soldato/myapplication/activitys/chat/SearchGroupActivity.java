/*
 * Lets the user search groups by keyword, shows the matches in a paged list, and opens a join
 * screen for a tapped group. Every edit of the search field calls search, which restarts at page 1
 * and ignores replies for a keyword that has since changed. Scrolling to the end calls
 * getMoreSearchData for the following page. Both paths share currentPage and keyword, and a
 * SearchGroupRefreshEvent marks a listed group as joined.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.SearchGroupAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SearchGroupRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchGroupBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.tb_choose)
    SearchToolbar tbChoose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchGroupAdapter adapter;
    private View emptyView;
    private String keyword;
    /**
     * Holds the page of the last search or load-more request; search resets it to 1.
     */
    private int currentPage = 1;

    /**
     * Runs on the main thread. It marks every row whose id matches the event's group id as joined
     * and redraws the list. It does nothing before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchGroupRefreshEvent event) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).getId(), event.getGroupId())) {
                adapter.getData().get(i).setIsJoin(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);
        tbChoose.getEdittext().setHint("搜索");
        initView();
    }

    private void initView() {
        // Requests focus and the soft keyboard 100 ms later, posted on the decor view. If no input
        // method service is returned, neither happens.
        getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    tbChoose.getEdittext().requestFocus();
                    imm.showSoftInput(tbChoose.getEdittext(), 0);
                }
            }
        }, 100L);
        tbChoose.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the empty view and clears the list instead of searching.
                // The adapter check is needed because this watcher is attached, and fired by
                // setText below, before the adapter is created.
                keyword = s.toString();
                if (keyword.length() > 0) {
                    search();
                } else {
                    if (null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (adapter != null) {
                        adapter.setNewData(new ArrayList<SearchGroupBean.EntityBean.ListBean>());
                    }
                }
            }
        });
        // The keyword extra must be present, because its length is read to place the cursor.
        // Setting the text fires the watcher above, so a non-empty keyword starts the first search
        // here.
        keyword = getIntent().getStringExtra("keyword");
        tbChoose.getEdittext().setText(keyword);
        tbChoose.getEdittext().setSelection(keyword.length());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchGroupAdapter();
        //空布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_people_group, null);
        // The adapter shows this view while its list is empty. The watcher hides it when the field
        // is cleared, and the search and load-more callbacks show it again.
        adapter.setEmptyView(emptyView);
        // 加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreSearchData();
            }
        }, recyclerView);
        // Opens JoinGroupActivity with the tapped group's id and its current join flag.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGroupBean.EntityBean.ListBean bean = (SearchGroupBean.EntityBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(SearchGroupActivity.this, JoinGroupActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("isJoin", bean.isIsJoin());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void search() {
        currentPage = 1;
        // Keeps the keyword this request was made for. If the user has typed again by the time the
        // reply arrives, the reply is ignored and the newer search fills the list.
        final String requestKeyword = keyword;

        OkHttpTools.searchGroup(keyword, currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                if (null != emptyView && emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                SearchGroupBean bean = (SearchGroupBean) result;
                // Replaces the whole list with page 1, after turning the empty view back on so an
                // empty result shows it.
                adapter.setNewData(bean.getEntity().getList());
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                // An error or failure leaves the list unchanged and only turns the empty view back
                // on.
                if (null != emptyView && emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                if (null != emptyView && emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the next result page for the current keyword. For example, after a search at page 1
     * the first load-more asks for page 2; if that fails, currentPage goes back to 1, so the retry
     * asks for page 2 again.
     */
    private void getMoreSearchData() {

        // The page number advances before the request and is stepped back after an error.
        OkHttpTools.searchGroup(keyword, ++currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                SearchGroupBean bean = (SearchGroupBean) result;
                // A null or empty page ends load-more for this list. Otherwise the rows are
                // appended and the adapter may ask for another page.
                if (bean == null || bean.getEntity() == null || bean.getEntity().getList() == null || bean.getEntity().getList().size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(bean.getEntity().getList());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                currentPage--;
                adapter.loadMoreFail();
                if (null != emptyView && emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed() {
                currentPage--;
                adapter.loadMoreFail();
                if (null != emptyView && emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
