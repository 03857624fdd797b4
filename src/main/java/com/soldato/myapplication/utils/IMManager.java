/*
 * Keeps Rong IM's local cache of user, group and group-member names and avatars in step with the
 * app's server. init registers three providers; each one starts asynchronous POSTs through
 * OkHttpTools and returns null at once. When a reply arrives, Gson parses it, and the matching
 * update...Cache method refreshes Rong's cache only if the stored entry is missing or differs. The
 * only state shared across calls is the set of member requests in flight. Any parse or cache
 * failure inside a reply is printed and reported to Bugly.
 */
package com.soldato.myapplication.utils;

import android.net.Uri;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupDetailBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.UserAvatarAndNicknameBean;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * IM 管理
 * <p>
 * 包括对群聊、单聊进行获取个人信息和群组信息，并更新本地对应信息缓存
 */
public class IMManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile IMManager instance;

    /**
     * The group and member ids of each member request still waiting for its reply, so one member
     * is asked for once at a time while other members are still asked for.
     */
    private final Set<String> groupMemberIsRequest = Collections.synchronizedSet(new HashSet<String>());

    private IMManager() {
        super();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    /**
     * The three providers are registered only by this call, so it must run before Rong IM asks for
     * any user, group or member info.
     */
    public void init() {
        initInfoProvider();
    }

    private void initInfoProvider() {
        // 设置用户信息提供者。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                updateUserInfo(userId);
                return null;// 异步请求后再刷新缓存
            }
        }, true);
        // 设置群组信息提供者。
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                // One group lookup starts two independent requests, group info and the full member
                // list, and their replies may arrive in either order.
                updateGroupInfo(s);
                updateGroupMember(s);
                return null;// 异步请求后再刷新缓存
            }
        }, true);
        //设置群成员信息提供者。
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String s, String s1) {
                updateGroupUserInfo(s, s1);
                return null;// 异步请求后再刷新缓存
            }
        }, true);
    }

    /**
     * 向服务器请求更新群成员信息
     *
     * @param groupId 群 id
     * @param userIds 群成员 id   eg: 127,136
     */
    private void updateGroupUserInfo(String groupId, String userIds) {
        // Set.add returns false when the same group and id string is already waiting. Repeated
        // asks for "12/127" therefore send one POST until its reply or its error removes the key.
        if (!groupMemberIsRequest.add(groupId + "/" + userIds)) {
            return;
        }
        // 网络访问，异步
        OkHttpTools.post()
                .url("https://www.im-backend.example/api/v2/user/getAvatar")
                .addParams("ids", userIds)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The key is freed before parsing, so a reply that fails to parse does not
                        // block later requests for this member.
                        groupMemberIsRequest.remove(groupId + "/" + userIds);
                        try {
                            UserAvatarAndNicknameBean bean = new Gson().fromJson(response, UserAvatarAndNicknameBean.class);
                            if (bean.isSuccess()) {
                                // Every returned entry is written under its own id, so ids 127,136
                                // in one request update both members' group nicknames. The avatar
                                // field is not used here.
                                for (String key : bean.getEntity().keySet()) {
                                    UserAvatarAndNicknameBean.EntityBean bean1 = bean.getEntity().get(key);
                                    updateGroupMemberInfoCache(groupId, bean1.getId(), bean1.getNickname());
                                }
                            }
                        } catch (Exception e) {
                            // A null bean, which Gson returns for an empty reply, or a missing
                            // entity throws inside the try and leaves the cache unchanged.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        groupMemberIsRequest.remove(groupId + "/" + userIds);
                    }
                });
    }

    /**
     * 通过 userId (群组id or 用户名id) 在服务器端查询用户信息
     *
     * @param userId 用户名 id
     */
    private void updateUserInfo(String userId) {
        // 网络访问，异步
        OkHttpTools.post()
                .url("https://www.im-backend.example/api/v2/user/getAvatar")
                .addParams("ids", userId)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Each call of updateUserInfo sends its own POST; no in-flight set guards
                        // user requests as one does member requests.
                        try {
                            UserAvatarAndNicknameBean bean = new Gson().fromJson(response, UserAvatarAndNicknameBean.class);
                            if (bean.isSuccess()) {
                                for (String key : bean.getEntity().keySet()) {
                                    UserAvatarAndNicknameBean.EntityBean bean1 = bean.getEntity().get(key);
                                    // Each entry refreshes the user cache with its id, its
                                    // nickname and its avatar parsed to a Uri. The ids come from
                                    // the reply, not from the requested userId.
                                    updateUserInfoCache(bean1.getId(), bean1.getNickname(), Uri.parse(bean1.getAvatar()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * 更新个人信息缓存
     * 服务器请求成功后可个人信息
     *
     * @param userId      用户名 id
     * @param nickname    昵称
     * @param avatarImage 头像
     */
    private void updateUserInfoCache(String userId, String nickname, Uri avatarImage) {
        UserInfo userinfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        // Refreshes when nothing is cached, the name differs, no portrait is cached, or the
        // portrait differs. A cached Ann with a.png, compared against Ann with a.png, is skipped;
        // Anna or b.png triggers a refresh.
        if (userinfo == null || !userinfo.getName().equals(nickname) || userinfo.getPortraitUri() == null || !userinfo.getPortraitUri().equals(avatarImage)) {
            UserInfo userInfo = new UserInfo(userId, nickname, avatarImage);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    /**
     * 请求服务器更新群聊信息
     *
     * @param groupId 群 id
     */
    private void updateGroupInfo(String groupId) {
        // 网络访问， 异步
        OkHttpTools.post()
                .url("https://www.im-backend.example/api/v2/chatgroup/info")
                .addParams("id", groupId)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            GroupDetailBean bean = new Gson().fromJson(response, GroupDetailBean.class);
                            if (bean.isSuccess()) {
                                GroupDetailBean.ChatGroupBean bean1 = bean.getChatGroup();
                                //更新群聊信息
                                updateGroupInfoCache(String.valueOf(bean1.getId()), bean1.getName(), Uri.parse(bean1.getPicture()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * 更新群聊成员信息
     *
     * @param groupId 群聊 id
     */
    public void updateGroupMember(String groupId) {
        // Also callable from outside this class to reload one group's members; member-list
        // requests are not de-duplicated.
        OkHttpTools.post()
                .url("https://www.im-backend.example/api/v2/chatgroupuser/list")
                .addParams("groupId", "" + groupId)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            GroupMembersListBean groupMembersListBean = new Gson().fromJson(response, GroupMembersListBean.class);
                            Map<String, List<GroupMembersListBean.MemberDataBean>> mapEntity = groupMembersListBean.getEntity();
                            // The reply maps keys to member lists, and lists that
                            // ObjectUtils.isNotNull rejects are skipped. Each member's user id and
                            // nickname go to the member cache of the requested group.
                            for (Map.Entry<String, List<GroupMembersListBean.MemberDataBean>> entry : mapEntity.entrySet()) {
                                if (ObjectUtils.isNotNull(entry.getValue())) {
                                    for (GroupMembersListBean.MemberDataBean memberDataBean : entry.getValue()) {
                                        updateGroupMemberInfoCache(String.valueOf(groupId), String.valueOf(memberDataBean.getUserId()), memberDataBean.getNickname());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * 更新群聊缓存
     *
     * @param groupId     群聊 Id
     * @param groupName   : 群聊名字
     * @param groupPortraitUri: 群聊头像地址
     */
    public void updateGroupInfoCache(String groupId, String groupName, Uri groupPortraitUri) {
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        // Same rule as the user cache: refresh only when the group is uncached or its name or
        // portrait differs.
        if (group == null || !group.getName().equals(groupName) || group.getPortraitUri() == null || !group.getPortraitUri().equals(groupPortraitUri)) {
            Group groupInfo = new Group(groupId, groupName, groupPortraitUri);
            RongIM.getInstance().refreshGroupInfoCache(groupInfo);
        }
    }

    /**
     * 更新群聊成员信息
     *
     * @param groupId  : 群聊ID
     * @param userId   : 群聊个人用户ID
     * @param nameCard : 在群昵称或者其他相关的
     */
    public void updateGroupMemberInfoCache(String groupId, String userId, String nameCard) {
        GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(groupId, userId);
        // Only the nickname is compared, so a member entry with the same nickname is left as it
        // is.
        if (groupUserInfo == null || !groupUserInfo.getNickname().equals(nameCard)) {
            GroupUserInfo groupUserInfo1 = new GroupUserInfo(groupId, userId, nameCard);
            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo1);
        }
    }
}
