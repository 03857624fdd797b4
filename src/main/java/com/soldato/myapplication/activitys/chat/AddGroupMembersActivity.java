/*
 * Builds a checklist of people to add to a group and sends the chosen ones to the server. loadData
 * starts two independent requests: a paged fans query whose pages are chained until none remain,
 * and the private conversation list, whose partner ids are joined and sent to an avatar lookup.
 * Each finished source adds one header item, and the first one to finish creates the adapter, so
 * its final shape depends on which returns first. The toolbar's confirm text posts the checked ids
 * with the intent's group id and, on success, broadcasts a refresh event and closes.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.adapters.AddGroupMemberListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshGroupDetailEvent;
import com.soldato.myapplication.beans.network_callback_beans.chat.UserAvatarAndNicknameBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.FansListBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加群成员页面
 */

public class AddGroupMembersActivity extends BaseCommonActivity {

    private RecyclerView rvAddGroupMember;
    /**
     * Created on page 1 and reused by the chained later pages.
     */
    private Gson mGson;
    /**
     * Fans header that collects sub-items across all pages; it is replaced on page 1.
     */
    private FansListBean.EntityBean.ListHeadBean listHeadBean;
    /**
     * Top-level items for the fans source; the conversation callback uses its own local list of
     * the same name, not this field.
     */
    List<MultiItemEntity> mFansList;

    /**
     * Both calls return at once and their callbacks arrive in any order; a LoadLayout retry runs
     * both again.
     */
    @Override
    public void loadData() {
        //首先获取粉丝数据
        initFansData(1);

        //然后获取聊天列表数据
        initChatListData();
    }

    @Override
    public View setView() {
        // Inflated without a parent because the base class hands this view to
        // loadLayout.setSuccessView.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_group_members, null);
        rvAddGroupMember = view.findViewById(R.id.rv_add_group_member);
        return view;
    }

    private void initChatListData() {
        // Only private conversations are requested; the type filter is the last argument.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<MultiItemEntity> mFansList = new ArrayList<>();
                FansListBean.EntityBean.ListHeadBean listHeadBean;
                listHeadBean = new FansListBean.EntityBean.ListHeadBean("最近联系人");
                // ids becomes a comma-separated list of target ids, e.g. conversations with
                // targets 7 and 9 give "7,9".
                String ids = "";
                if (ObjectUtils.isNotNull(conversations)) {
                    for (Conversation conversation : conversations) {
                        // Only the first id is added without a leading comma.
                        if (StringUtils.isEmpty(ids)) {
                            ids += conversation.getTargetId();
                        } else {
                            ids += "," + conversation.getTargetId();
                        }
                    }
                    try {
                        // The response is handled later, so the header below is added to the list
                        // before these sub-items arrive.
                        OkHttpTools.post()
                                .url("https://api.app-backend.example/api/v2/user/getAvatar")
                                .addParams("ids", ids)
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("AddGroupMembersActivity --> USERSINFO --> response :" + response);
                                            UserAvatarAndNicknameBean userAvatarAndNicknameBean = new Gson().fromJson(response, UserAvatarAndNicknameBean.class);
                                            if (userAvatarAndNicknameBean.isSuccess()) {
                                                // The entity is a map and only its values are used;
                                                // each becomes a ListBean built from avatar,
                                                // nickname and id.
                                                for (UserAvatarAndNicknameBean.EntityBean entityBean : userAvatarAndNicknameBean.getEntity().values()) {
                                                    listHeadBean.addSubItem(new FansListBean.EntityBean.ListBean(entityBean.getAvatar(), entityBean.getNickname(), entityBean.getId()));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
                // The header is added even when conversations is null, leaving that section with
                // no entries.
                mFansList.add(listHeadBean);
                // Whichever of the two sources finishes first creates the adapter with a vertical
                // layout.
                if (ObjectUtils.isNull(rvAddGroupMember.getAdapter())) {
                    rvAddGroupMember.setLayoutManager(new LinearLayoutManager(AddGroupMembersActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvAddGroupMember.setAdapter(new AddGroupMemberListAdapter(mFansList, AddGroupMembersActivity.this));
                } else {
                    ((AddGroupMemberListAdapter) rvAddGroupMember.getAdapter()).addData(0, mFansList);
                    rvAddGroupMember.getAdapter().notifyDataSetChanged();
                }
                // The loading state is switched off from the conversation callbacks.
                loadLayout.showSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error, loading is still cleared but no recent-contacts header is added.
                loadLayout.showSuccess();
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * pageNum is the page asked for, and page 1 also resets the Gson, the list and the header.
     * Later pages follow getNextPage until hasNextPage is false.
     */
    private void initFansData(final int pageNum) {
        // The token comes from shared preferences, or an empty string if none is stored; the page
        // number is sent as text.
        OkHttpTools.post()
                .url("https://api.app-backend.example/api/v2/relation/queryMyFan")
                .addParams("token", SharedPrefUtil.getString(this, "token", ""))
                .addParams("currentPage", "" + pageNum)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("AddGroupMembersActivity --> USER_MY_FANS_LIST --> response :" + response);
                            if (pageNum == 1) {
                                mGson = new Gson();
                            }
                            // Uses the Gson made on page 1, so a later page assumes page 1 has
                            // already been handled.
                            FansListBean fansListBean = mGson.fromJson(response, FansListBean.class);
                            if (pageNum == 1) {
                                mFansList = new ArrayList<>();
                                listHeadBean = new FansListBean.EntityBean.ListHeadBean("粉丝");
                            }
                            // Every page's entries go under the same header, so a multi-page
                            // result forms one section.
                            for (FansListBean.EntityBean.ListBean listBean : fansListBean.getEntity().getList()) {
                                listHeadBean.addSubItem(listBean);
                            }
                            // E.g. a page 1 response with hasNextPage true and nextPage 2 calls
                            // this with 2 and keeps the header and list; only the last page adds
                            // the header once.
                            if (fansListBean.getEntity().isHasNextPage()) {
                                initFansData(fansListBean.getEntity().getNextPage());
                            } else {
                                mFansList.add(listHeadBean);
                                if (ObjectUtils.isNull(rvAddGroupMember.getAdapter())) {
                                    rvAddGroupMember.setLayoutManager(new LinearLayoutManager(AddGroupMembersActivity.this, LinearLayoutManager.VERTICAL, false));
                                    rvAddGroupMember.setAdapter(new AddGroupMemberListAdapter(mFansList, AddGroupMembersActivity.this));
                                } else {
                                    ((AddGroupMemberListAdapter) rvAddGroupMember.getAdapter()).addData(mFansList);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure ends the page chain, and the fans header is never
                            // added.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    @Override
    public void initToolbar() {
        tbBaseCommon.setNavigationText("");
        tbBaseCommon.setTitle("我的好友");
        tbBaseCommon.isShowRightText2(true);
        tbBaseCommon.setRightText2Color(getResources().getColor(R.color.home_text_black));
        tbBaseCommon.setRightText2("确定");
        tbBaseCommon.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When isInvalidClick is true, the click is dropped before anything changes.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Disabled so repeat taps cannot send a second add request while one is pending;
                // each failure path below enables it again.
                v.setEnabled(false);
                // Sends only when the adapter exists and at least one id is checked; otherwise the
                // button is simply enabled again.
                if (ObjectUtils.isNotNull(rvAddGroupMember.getAdapter()) && StringUtils.isNotEmpty(((AddGroupMemberListAdapter) rvAddGroupMember.getAdapter()).getCheckedIds())) {
                    try {
                        OkHttpTools.post()
                                .url("https://api.app-backend.example/api/v2/chatgroupuser/add")
                                .addParams("userIds", ((AddGroupMemberListAdapter) rvAddGroupMember.getAdapter()).getCheckedIds())
                                .addParams("groupId", getIntent().getIntExtra("groupId", 0) + "")
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                            // On success, listeners get RefreshGroupDetailEvent
                                            // and the page closes, so the button is left disabled.
                                            if (emptyEntityBean.success) {
                                                EventBus.getDefault().post(new RefreshGroupDetailEvent());
                                                ToastUtil.showToast(AddGroupMembersActivity.this, "邀请成功");
                                                finish();
                                            } else {
                                                v.setEnabled(true);
                                                // The server's message is shown as the reason the
                                                // add was refused.
                                                ToastUtil.showToast(AddGroupMembersActivity.this, emptyEntityBean.message);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                            v.setEnabled(true);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                        v.setEnabled(true);
                    }
                } else {
                    v.setEnabled(true);
                }


            }
        });
    }
}
