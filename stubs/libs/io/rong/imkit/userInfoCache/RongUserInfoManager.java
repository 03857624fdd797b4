// Stand-in for RongCloud IMKit (not served by any registry here): caches of user, group and group-member info, filled by refresh calls or the app's providers.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A miss asks the app's provider once (it may answer at once, or return null and refresh the
 * cache later); with caching off, every miss asks again.
 */
public class RongUserInfoManager {
    private static RongUserInfoManager instance = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();

    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo = true;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheGroupInfo = true;
    private RongIM.GroupUserInfoProvider groupUserInfoProvider;
    private boolean cacheGroupUserInfo = true;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    /** Empties the caches and forgets the providers (the kit's init does this). */
    public static void reset() {
        instance = new RongUserInfoManager();
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
        cacheGroupInfo = cache;
    }

    public synchronized void setGroupUserInfoProvider(RongIM.GroupUserInfoProvider provider, boolean cache) {
        groupUserInfoProvider = provider;
        cacheGroupUserInfo = cache;
    }

    /** True when the provider should be asked now; remembers the ask when caching. */
    private boolean shouldAsk(String key, boolean cache) {
        if (!cache) {
            return true;
        }
        return asked.add(key);
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null || userInfoProvider == null || !shouldAsk("u:" + userId, cacheUserInfo)) {
                return cached;
            }
            provider = userInfoProvider;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            setUserInfo(info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            Group cached = groups.get(groupId);
            if (cached != null || groupInfoProvider == null || !shouldAsk("g:" + groupId, cacheGroupInfo)) {
                return cached;
            }
            provider = groupInfoProvider;
        }
        Group group = provider.getGroupInfo(groupId);
        if (group != null && cacheGroupInfo) {
            setGroupInfo(group);
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (groupId == null || userId == null) {
            return null;
        }
        String key = groupId + "/" + userId;
        RongIM.GroupUserInfoProvider provider;
        synchronized (this) {
            GroupUserInfo cached = groupUsers.get(key);
            if (cached != null || groupUserInfoProvider == null || !shouldAsk("m:" + key, cacheGroupUserInfo)) {
                return cached;
            }
            provider = groupUserInfoProvider;
        }
        GroupUserInfo info = provider.getGroupUserInfo(groupId, userId);
        if (info != null && cacheGroupUserInfo) {
            setGroupUserInfo(info);
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        MessageStore.get().notifyChanged();
    }

    public void setGroupInfo(Group group) {
        if (group == null || group.getId() == null) {
            return;
        }
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        MessageStore.get().notifyChanged();
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        if (info == null || info.getGroupId() == null || info.getUserId() == null) {
            return;
        }
        synchronized (this) {
            groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
        }
        MessageStore.get().notifyChanged();
    }
}
