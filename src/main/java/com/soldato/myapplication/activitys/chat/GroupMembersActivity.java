/*
 * Shows the members of a group or chat room, grouped under letter headers, and lets a manager
 * remove some of them. onCreate calls initView, which reads the intent extras and wires up the
 * toolbar and the delete dialog, and then loadData, which sets up the list and side bar and calls
 * refreshInfo to fetch the members. Confirming the bottom dialog puts the adapter into edit mode.
 * Tapping the complete text calls deleteGroupMember, which posts the checked ids and, on success,
 * leaves edit mode and reloads through refreshInfo. The isChatRoom flag chooses the endpoints and
 * titles used everywhere, and the list field is shared by refreshInfo and the side bar's scroll
 * lookup.
 */
package com.soldato.myapplication.activitys.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.GroupMembersListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshGroupDetailEvent;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupMembersActivity extends BaseAppCompatActivity {
    /**
     * Sent as "roomId" or "groupId" in every request; it is 0 when the intent has no "groupId"
     * extra.
     */
    private int groupId;
    private GroupMembersListAdapter groupMemberListAdapter;
    /**
     * Flattened rows: one header row per section, followed by that section's members. Each
     * successful load replaces it, and the same instance is passed to the adapter, so side-bar
     * positions match the adapter's positions.
     */
    private List<GroupMembersListBean.MemberDataBean> list;
    private NewBottomDialog bottomDialog;
    RecyclerView rvGroupMember;
    SideBar sideBarGroupMember;
    private ImageView ivRight;
    private TextView title;
    private TextView tvComplete;
    /**
     * Set in loadData rather than initView. It selects the chat-room or group endpoints, titles
     * and request parameters.
     */
    private boolean isChatRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        // initView must run first, because loadData uses title and rvGroupMember, which are only
        // assigned in initView.
        initView();
        loadData();
    }

    private void initView() {
        groupId = getIntent().getIntExtra("groupId", 0);
        boolean isManager = getIntent().getBooleanExtra("isManager", false);
        // The listener only touches title, ivRight, tvComplete and groupMemberListAdapter when
        // clicked, and by then initView and loadData have assigned them. OK switches to delete
        // mode; cancel changes nothing.
        bottomDialog = new NewBottomDialog(GroupMembersActivity.this, "确定要删除群成员", "确定要删除群成员么?", "确定", "取消",
                new OkAndCancelDialog.OkAndCancelDialogListener() {
                    @Override
                    public void onOkClick(View view) {
                        title.setText("删除群成员");
                        ivRight.setVisibility(View.GONE);
                        tvComplete.setVisibility(View.VISIBLE);
                        groupMemberListAdapter.setEdit(true);
                        // Needed so that the rows redraw with the edit state that setEdit just
                        // changed.
                        groupMemberListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
        rvGroupMember = (RecyclerView) findViewById(R.id.rv_group_member);
        sideBarGroupMember = (SideBar) findViewById(R.id.side_bar_group_member);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.tv_title);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        ivRight = (ImageView) findViewById(R.id.iv_icon_right);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.show();
            }
        });
        // The right icon is the only way to open the delete dialog, so without the "isManager"
        // extra delete mode cannot be reached.
        ivRight.setVisibility(isManager ? View.VISIBLE : View.GONE);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGroupMember();
            }
        });
    }

    public void loadData() {
        // Any exception here is only printed, which leaves the screen with an empty list and no
        // member request.
        try {
            isChatRoom = getIntent().getBooleanExtra("isChatRoom", false);
            if (isChatRoom) {
                // Only the chat-room title is set here; for groups the layout's own title text
                // stays in place.
                title.setText("聊天室成员");
            }
            rvGroupMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            list = new ArrayList<>();
            // The adapter starts empty and not in edit mode; refreshInfo supplies the real rows
            // through setNewData.
            groupMemberListAdapter = new GroupMembersListAdapter(Collections.<GroupMembersListBean.MemberDataBean>emptyList(), false);
            rvGroupMember.setAdapter(groupMemberListAdapter);

            //A-Z sidebar
            sideBarGroupMember.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Linear scan for the first header row whose header matches the touched
                    // letter, ignoring case. If nothing matches, the list does not scroll.
                    // Example: for rows [header "A", member, member, header "B", ...], touching
                    // "b" scrolls to position 3.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isHeader && StringUtils.equals(list.get(i).header.toLowerCase(), s.toLowerCase())) {
                            rvGroupMember.scrollToPosition(i);
                            break;
                        }
                    }

                }
            });
            refreshInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deleteGroupMember() {
        // getCheckedIds returns a string; an empty string means no member is selected.
        if (StringUtils.isNotEmpty(groupMemberListAdapter.getCheckedIds())) {
            if (isChatRoom) {
                // The chat-room removal sends "roomId" and the checked "userIds".
                OkHttpTools.post().url("https://www.groupapp.example/api/v1/chatRoomUserr/expel")
                        .addParams("roomId", "" + groupId)
                        .addParams("userIds", groupMemberListAdapter.getCheckedIds())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtil.logi("GroupMembersActivity --> CHAT_GROUP_MEMBER_KICK --> response :" + response);
                                    EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                    // On success the screen leaves edit mode, restores the
                                    // chat-room title and the icon, and reloads. On failure it
                                    // shows the server message and stays in edit mode, so the user
                                    // can retry.
                                    if (emptyEntityBean.success) {
                                        ToastUtil.showToast(GroupMembersActivity.this, "移除成员成功");
                                        groupMemberListAdapter.setEdit(false);
                                        title.setText("聊天室成员");
                                        ivRight.setVisibility(View.VISIBLE);
                                        tvComplete.setVisibility(View.GONE);
                                        refreshInfo();
                                    } else {
                                        ToastUtil.showToast(GroupMembersActivity.this, emptyEntityBean.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parse or UI errors are reported to the crash reporter and
                                    // otherwise ignored, leaving the screen unchanged.
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
            } else {
                // The group removal sends "groupId", the checked "userIds", and a "secret" value
                // from AES.encode().
                OkHttpTools.post().url("https://www.groupapp.example/api/v2/chatgroupuser/expel")
                        .addParams("groupId", "" + groupId)
                        .addParams("userIds", groupMemberListAdapter.getCheckedIds())
                        .addParams("secret", AES.encode())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtil.logi("GroupMembersActivity --> CHAT_GROUP_MEMBER_KICK --> response :" + response);
                                    EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                    if (emptyEntityBean.success) {
                                        ToastUtil.showToast(GroupMembersActivity.this, "移除成员成功");
                                        groupMemberListAdapter.setEdit(false);
                                        title.setText("群成员");
                                        ivRight.setVisibility(View.VISIBLE);
                                        tvComplete.setVisibility(View.GONE);
                                        refreshInfo();
                                    } else {
                                        ToastUtil.showToast(GroupMembersActivity.this, emptyEntityBean.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
            }
        } else {
            // Nothing is checked, so the screen leaves edit mode and restores its normal state
            // without sending a request.
            groupMemberListAdapter.setEdit(false);
            groupMemberListAdapter.notifyDataSetChanged();
            title.setText(isChatRoom ? "聊天室成员" : "群成员");
            ivRight.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
        }
    }

    /**
     * Posts RefreshGroupDetailEvent before the request, so subscribers are told to refresh even
     * when this fetch later fails.
     */
    private void refreshInfo() {
        EventBus.getDefault().post(new RefreshGroupDetailEvent());
        if (isChatRoom) {
            OkHttpTools.post().url("https://www.groupapp.example/api/v1/chatRoomUser/list")
                    .addParams("roomId", "" + groupId)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi("GroupMembersActivity --> EXPEL_CHAT_ROOM_USER --> response :" + response);
                                GroupMembersListBean groupMembersListBean = new Gson().fromJson(response, GroupMembersListBean.class);
                                // Rebuilt from scratch for each response. Each entity key becomes
                                // a header row followed by that key's members. A key whose value
                                // is null is skipped, and so is its header.
                                list = new ArrayList<>();
                                for (Map.Entry<String, List<GroupMembersListBean.MemberDataBean>> entry : groupMembersListBean.getEntity().entrySet()) {
                                    if (ObjectUtils.isNotNull(entry.getValue())) {
                                        // MemberDataBean is an inner class, so it needs an
                                        // enclosing GroupMembersListBean instance; the (true, key)
                                        // constructor builds a header row.
                                        list.add(new GroupMembersListBean().new MemberDataBean(true, entry.getKey()));
                                        list.addAll(entry.getValue());
                                    }
                                }
                                groupMemberListAdapter.setNewData(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } else {
            // The group list request sends "groupId" and "secret"; its response is flattened the
            // same way as the chat-room list.
            OkHttpTools.post().url("https://www.groupapp.example/api/v2/chatgroupuser/list")
                    .addParams("groupId", "" + groupId)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi("GroupMembersActivity --> CHAT_GROUP_MEMBER_LIST --> response :" + response);
                                GroupMembersListBean groupMembersListBean = new Gson().fromJson(response, GroupMembersListBean.class);
                                list = new ArrayList<>();
                                for (Map.Entry<String, List<GroupMembersListBean.MemberDataBean>> entry : groupMembersListBean.getEntity().entrySet()) {
                                    if (ObjectUtils.isNotNull(entry.getValue())) {
                                        list.add(new GroupMembersListBean().new MemberDataBean(true, entry.getKey()));
                                        list.addAll(entry.getValue());
                                    }
                                }
                                groupMemberListAdapter.setNewData(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }
    }
}
