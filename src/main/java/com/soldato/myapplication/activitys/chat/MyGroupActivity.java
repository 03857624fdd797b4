/*
 * Lists the groups the user belongs to and opens a group conversation when a row is tapped.
 * onCreate binds the views, sets the toolbar title, and calls initData, which requests the list.
 * Only a successful response reaches initView, which builds the list from the loaded
 * groupInfoBean. That field is shared by the adapter and the click handler, which looks up groups
 * by row position.
 */
package com.soldato.myapplication.activitys.chat;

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
import com.soldato.myapplication.adapters.MyGroupAdapter;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupInfoBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.RecyclerViewDecoration;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class MyGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.tb_my_group)
    TextFinishToolbar tbMyGroup;
    @BindView(R.id.rv_my_group)
    RecyclerView rvMyGroup;

    /**
     * Set on each parsed response; initView and the row click handler both read it.
     */
    private GroupInfoBean groupInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        ButterKnife.bind(this);
        initToolbar();
        initData();

    }

    private void initData() {
        // The request sends only a "secret" value from AES.encode().
        OkHttpTools.post().url("https://www.groupapp.example/api/v2/chatgroup/querymychatgroup")
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("MyGroupActivity --> CHAT_MY_GROUP --> response :" + response);
                            Gson gson = new Gson();
                            groupInfoBean = gson.fromJson(response, GroupInfoBean.class);
                            // When the response is not successful, the list gets no adapter and no
                            // message is shown.
                            if (groupInfoBean.isSuccess()) {
                                initView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed response is reported to the crash reporter and leaves
                            // the screen empty.
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Each call adds another touch listener and another divider decoration. It is reached once per
     * successful initData, which runs only from onCreate.
     */
    private void initView() {
        rvMyGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyGroup.setAdapter(new MyGroupAdapter(this, groupInfoBean));
        rvMyGroup.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the entity list directly, so adapter rows must line up one
                // to one with its entries. Example: tapping row 2 opens a GROUP conversation for
                // entity 2's id (as a string) and name.
                RongIM.getInstance().startConversation(MyGroupActivity.this, Conversation.ConversationType.GROUP,
                        "" + groupInfoBean.getEntity().get(position).getId(), groupInfoBean.getEntity().get(position).getName());
            }
        });
        rvMyGroup.addItemDecoration(new RecyclerViewDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initToolbar() {
        // The title is Chinese for "My groups".
        tbMyGroup.setTitle("我的群组");
    }
}
