/*
 * Shows two paged lists of recommended chat groups, hot and new, in one recycler view. onCreate
 * sends one POST request for each list, and each reply is parsed with Gson into hotGroupBean or
 * newGroupBean. On success the reply goes to notifyUIData, which builds the adapter on its first
 * call and inserts the page above that list's marker row. Clicking a marker row calls loadMoreHot
 * or loadMoreNew, which requests the next page named in the last parsed reply for that list. The
 * first two requests run independently, so either reply may be the one that builds the adapter.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.HotAndNewGroupAdapter;
import com.soldato.myapplication.beans.network_callback_beans.chat.HotAndNewGroupBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.RecyclerViewDecoration;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import java.util.ArrayList;
import java.util.List;

public class RecommendGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.tb_recommend_group)
    TextFinishToolbar tbRecommendGroup;
    @BindView(R.id.rv_recommend_group)
    RecyclerView rvRecommendGroup;
    private HotAndNewGroupAdapter adapter;
    /**
     * Each field holds the last reply parsed for its list, whether or not that reply reported
     * success. The load-more methods read their page fields from here.
     */
    private HotAndNewGroupBean hotGroupBean, newGroupBean;
    /**
     * Rows shown by the adapter. Item type 1 is a section header, and type 2 is a marker row whose
     * name "0" or "1" ties it to the hot or new list.
     */
    private List<HotAndNewGroupBean.EntityBean.ListBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_group);
        ButterKnife.bind(this);
        tbRecommendGroup.setTitle("推荐群组");
        tbRecommendGroup.showDivider(true);
        initData();
    }

    private void initData() {
        // Both first-page requests go out at once with currentPage 1 and a secret from AES.encode.
        // Neither waits for the other, so the order of the two notifyUIData calls depends on which
        // reply arrives first.
        OkHttpTools.post()
                .url("https://www.groupchat.example/api/v2/chatgroup/hot")
                .addParams("currentPage", "1")
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(final String response, int id) {
                // A parse error, a null bean or any other exception is printed and sent to the
                // crash reporter, and then no row is added and nothing is shown to the user.
                try {
                    LogUtil.logi("RecommendGroupActivity --> CHAT_GROUP_HOT --> response :" + response);
                    Gson gson = new Gson();
                    hotGroupBean = gson.fromJson(response, HotAndNewGroupBean.class);
                    if (hotGroupBean.isSuccess())
                        notifyUIData(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
        OkHttpTools.post()
                .url("https://www.groupchat.example/api/v2/chatgroup/new")
                .addParams("currentPage", "1")
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(final String response, int id) {
                try {
                    LogUtil.logi("RecommendGroupActivity --> CHAT_GROUP_NEW --> response :" + response);
                    Gson gson = new Gson();
                    newGroupBean = gson.fromJson(response, HotAndNewGroupBean.class);
                    if (newGroupBean.isSuccess())
                        notifyUIData(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Adds the latest page of one list to the view: type 0 uses hotGroupBean and type 1 uses
     * newGroupBean. The first call is detected because the recycler view has no adapter yet, and
     * it builds the placeholder rows, adapter, layout manager, divider and click listener. Later
     * calls skip that block and only insert.
     */
    private void notifyUIData(int type) {
        RecyclerView.Adapter tmpAdapter = rvRecommendGroup.getAdapter();
        if(tmpAdapter == null){
            data = new ArrayList<>();
            // The order matters: hot header, hot marker, new header, new marker. Pages are
            // inserted before a marker, so each marker stays at the end of its section.
            data.add(new HotAndNewGroupBean.EntityBean.ListBean(1,"热门推荐"));
            data.add(new HotAndNewGroupBean.EntityBean.ListBean(2,"0"));
            data.add(new HotAndNewGroupBean.EntityBean.ListBean(1,"最新推荐"));
            data.add(new HotAndNewGroupBean.EntityBean.ListBean(2,"1"));

            adapter = new HotAndNewGroupAdapter(this,data);
            rvRecommendGroup.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            rvRecommendGroup.setAdapter(adapter);
            rvRecommendGroup.addItemDecoration(new RecyclerViewDecoration(this,LinearLayoutManager.VERTICAL));
            rvRecommendGroup.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row of item type 0 opens GroupDetailActivity with the group id as a string
                    // and the FromCommend flag. A marker row asks for the next page of its list.
                    // Header rows do nothing.
                    switch (((HotAndNewGroupBean.EntityBean.ListBean) adapter.getData().get(position)).getItemType()){
                        case 0:
                            Intent intent = new Intent(RecommendGroupActivity.this,GroupDetailActivity.class);
                            intent.putExtra("FromCommend",true);
                            intent.putExtra("id",""+((HotAndNewGroupBean.EntityBean.ListBean)adapter.getData().get(position)).getId());
                            startActivity(intent);
                            break;
                        case 2:
                            if(((HotAndNewGroupBean.EntityBean.ListBean)adapter.getData().get(position)).getName().equals("0"))
                                loadMoreHot();
                            else loadMoreNew();
                            break;
                    }
                }
            });
        }

        switch (type){
            case 0:
                // Finds the hot marker and inserts the page at its index, which pushes the marker
                // down. For example, with a first hot page of three groups, the marker sits at
                // index 1. The groups take indexes 1 to 3, the marker moves to 4, and the new
                // list's header and marker move from 2 and 3 to 5 and 6.
                for(int i = 0;i<adapter.getData().size();i++){
                    if(adapter.getData().get(i).getItemType() ==2 && adapter.getData().get(i).getName().equals("0")){
                        adapter.addData(i,hotGroupBean.getEntity().getList());
                        break;
                    }
                }
                break;
            case 1:
                // Does the same insertion for the new list, keyed on the marker named "1". Its
                // index shifts each time hot rows are added above it, so it is searched for on
                // every call.
                for(int i = 0;i<adapter.getData().size();i++){
                    if(adapter.getData().get(i).getItemType() ==2 && adapter.getData().get(i).getName().equals("1")){
                        adapter.addData(i,newGroupBean.getEntity().getList());
                        break;
                    }
                }
                break;
        }
    }

    private void loadMoreHot(){
        // A page is requested only when a hot reply has been parsed, has an entity and reports a
        // next page; otherwise a toast says there is nothing more. For example, if the last hot
        // reply gave hasNextPage true and nextPage 2, this posts currentPage "2".
        if(hotGroupBean != null && hotGroupBean.getEntity() != null && hotGroupBean.getEntity().isHasNextPage()){
            OkHttpTools.post()
                    .url("https://www.groupchat.example/api/v2/chatgroup/hot")
                    .addParams("currentPage", ""+hotGroupBean.getEntity().getNextPage())
                    .addParams("secret", AES.encode())
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(final String response, int id) {
                    try {
                        LogUtil.logi("RecommendGroupActivity --> CHAT_GROUP_HOT --> response :" + response);
                        Gson gson = new Gson();
                        // The new reply replaces hotGroupBean, so the next click reads this page's
                        // next-page number.
                        hotGroupBean = gson.fromJson(response, HotAndNewGroupBean.class);
                        if (hotGroupBean.isSuccess())
                            notifyUIData(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        }else ToastUtil.showToast(this,"没有更多了");
    }

    private void loadMoreNew(){
        // Uses the same rule as loadMoreHot, read from the last parsed new-list reply.
        if(newGroupBean != null && newGroupBean.getEntity() != null && newGroupBean.getEntity().isHasNextPage()){
            OkHttpTools.post()
                    .url("https://www.groupchat.example/api/v2/chatgroup/new")
                    .addParams("currentPage", ""+newGroupBean.getEntity().getNextPage())
                    .addParams("secret", AES.encode())
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(final String response, int id) {
                    try {
                        LogUtil.logi("RecommendGroupActivity --> CHAT_GROUP_NEW --> response :" + response);
                        Gson gson = new Gson();
                        newGroupBean = gson.fromJson(response, HotAndNewGroupBean.class);
                        if (newGroupBean.isSuccess())
                            notifyUIData(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        }else ToastUtil.showToast(this,"没有更多了");
    }
}
