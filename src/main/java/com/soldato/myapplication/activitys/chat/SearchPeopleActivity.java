/*
 * Searches users by the keyword in a search toolbar and lists matches in a paged list; tapping a
 * row opens that user's profile screen. Each change of the field's text calls search(), which
 * resets to page 1 and replaces the list, and reaching the end of the list calls
 * getMoreSearchData(), which appends the next page. Both read the shared keyword and currentPage
 * fields. search() drops a response whose keyword no longer matches the field, so an older first
 * page cannot replace a newer one.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.SearchPeopleAdapter;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchUserBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import java.util.ArrayList;

/**
 * 搜索用户
 *
 */
public class SearchPeopleActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_choose)
    SearchToolbar tbChoose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Latest text of the search field; it is written by the text watcher and read by both request
     * methods and by the stale-response check.
     */
    private String keyword;
    /**
     * Page number of the last page requested; search() sets it to 1 and load-more moves it
     * forward.
     */
    private int currentPage = 1;
    private SearchPeopleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);
        tbChoose.getEdittext().setHint("搜索");
        initView();
    }

    private void initView() {
        //edittext点击出现键盘
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    tbChoose.getEdittext().requestFocus();
                    imm.showSoftInput(tbChoose.getEdittext(), 0);
                }
            }
        }, 100);


        tbChoose.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored in the field before searching, so a response still in flight can compare
                // its own keyword with this newest one.
                keyword = editable.toString();
                if (keyword.length() > 0) {
                    search();
                } else {
                    // The watcher is attached before the initial text is set and before the
                    // adapter is created further down, so adapter can still be null when this
                    // branch runs.
                    if (adapter != null) {
                        // Clearing the field empties the list locally and sends no request.
                        adapter.setNewData(new ArrayList<SearchUserBean.EntityBean.ListBean>());
                    }
                }
            }
        });
        //初始搜索关键字填充
        keyword = getIntent().getStringExtra("keyword");
        // Setting the text fires the watcher added above, so a non-empty starting keyword starts a
        // search at once; the intent must carry a "keyword" extra, since its length() is read
        // next.
        tbChoose.getEdittext().setText(keyword);
        tbChoose.getEdittext().setSelection(keyword.length());


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchPeopleAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_people_group, null);
        adapter.setEmptyView(emptyView);
        // The load-more listener is bound to recyclerView and fires when the user scrolls to the
        // end of the current rows.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreSearchData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchPeopleActivity.this, SelfCenterActivity.class);
                // The row's user id is passed through Integer.valueOf, so the profile screen gets
                // an Integer extra named "id".
                intent.putExtra("id", Integer.valueOf(((SearchUserBean.EntityBean.ListBean) adapter.getData().get(position)).getUserId()));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void search() {
        currentPage = 1;
        // Snapshot of the keyword this request was sent for. For example, typing "ab" then "abc"
        // sends two requests; if the "ab" reply arrives last, keyword is already "abc" and that
        // reply is ignored.
        final String requestKeyword = keyword;

        OkHttpTools.searchUser(requestKeyword, currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                SearchUserBean bean = (SearchUserBean) object;
                adapter.setNewData(bean.getEntity().getList());
                // The list is made visible whatever the outcome, including the error and failure
                // callbacks below.
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

    }

    private void getMoreSearchData() {
        // The page is advanced before the request and stepped back on error or failure, so the
        // next load-more asks for the same page: if page 2 fails, currentPage returns to 1 and the
        // retry requests 2 again.
        currentPage += 1;
        OkHttpTools.searchUser(keyword, currentPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                SearchUserBean newbean = (SearchUserBean) object;
                // A missing or empty page is taken as the end of the results, and loadMoreEnd()
                // stops further load-more calls.
                if (newbean != null && newbean.getEntity() != null && newbean.getEntity().getList() != null &&
                        newbean.getEntity().getList().size() > 0) {
                    adapter.addData(newbean.getEntity().getList());
                    adapter.loadMoreComplete();
                } else {
                    //全部加载完成
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError() {
                currentPage -= 1;
                adapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                currentPage -= 1;
                adapter.loadMoreFail();
            }
        });

    }

}
