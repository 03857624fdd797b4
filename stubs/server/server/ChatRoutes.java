// Endpoints of the backend replacement for chat, groups, notices, fans and follows.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes {

    static void register(AppServer s) {
        // Follows: table "follows", records {id, userId (who follows), followUserId, createTime}.
        s.route("v2/relation/follow", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> other = user(s, req.param("userId", ""));
            if (other == null) return AppServer.fail("11601", "用户不存在");
            if (other == req.user) return AppServer.fail("11602", "不能关注自己");
            if (follow(s, id(req.user), id(other)) == null) {
                Map<String, Object> f = new LinkedHashMap<>();
                int fid = s.nextId();
                f.put("id", fid);
                f.put("userId", id(req.user));
                f.put("followUserId", id(other));
                f.put("createTime", System.currentTimeMillis());
                s.table("follows").put(fid, f);
            }
            return AppServer.ok(null, null);
        });
        s.route("v2/relation/followcancel", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> f = follow(s, id(req.user), req.intParam("userId", 0));
            if (f != null) s.table("follows").remove((Integer) f.get("id"));
            return AppServer.ok(null, null);
        });
        s.route("v1/query/follow/flag", req -> AppServer.ok("entity",
                req.user != null && follow(s, id(req.user), req.intParam("userId", 0)) != null));
        s.route("v1/follow/count", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userFollowCount", following(s, id(req.user)).size());
            m.put("userFansCount", fans(s, id(req.user)).size());
            int visits = 0;
            for (Map<String, Object> v : s.table("visits").values()) {
                if (id(req.user) == toInt(v.get("visitedUserId"))) visits++;
            }
            m.put("visitCount", visits);
            return AppServer.ok("entity", m);
        });

        // Names and avatars for the chat screens: entity is a map id -> {id, nickname, avatar}.
        s.route("v2/user/getAvatar", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String id : req.param("ids", "").split(",")) {
                Map<String, Object> u = user(s, id.trim());
                if (u == null) continue;
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", String.valueOf(u.get("userId")));
                e.put("nickname", u.get("nickname"));
                e.put("avatar", avatar(u));
                m.put(String.valueOf(u.get("userId")), e);
            }
            return AppServer.ok("entity", m);
        });
        // A private chat between two users is recorded when it opens.
        s.route("v4/user/signcheck", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> c = new LinkedHashMap<>();
            int cid = s.nextId();
            c.put("id", cid);
            c.put("fromChatUserId", req.param("fromChatUserId", ""));
            c.put("toChatUserId", req.param("toChatUserId", ""));
            s.table("chatChecks").put(cid, c);
            return AppServer.ok(null, null);
        });
    }

    static int id(Map<String, Object> user) {
        return toInt(user.get("userId"));
    }

    static int toInt(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, Object> user(AppServer s, String id) {
        try {
            return s.users.get(Integer.parseInt(id));
        } catch (Exception e) {
            return null;
        }
    }

    static String avatar(Map<String, Object> u) {
        Object a = u.get("avatar");
        return a == null ? "" : String.valueOf(a);
    }

    static Map<String, Object> follow(AppServer s, int from, int to) {
        for (Map<String, Object> f : s.table("follows").values()) {
            if (toInt(f.get("userId")) == from && toInt(f.get("followUserId")) == to) return f;
        }
        return null;
    }

    /** The users {@code userId} follows, newest first. */
    static List<Map<String, Object>> following(AppServer s, int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : s.table("follows").values()) {
            Map<String, Object> u = s.users.get(toInt(f.get("followUserId")));
            if (toInt(f.get("userId")) == userId && u != null) list.add(0, u);
        }
        return list;
    }

    /** The users who follow {@code userId}, newest first. */
    static List<Map<String, Object>> fans(AppServer s, int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : s.table("follows").values()) {
            Map<String, Object> u = s.users.get(toInt(f.get("userId")));
            if (toInt(f.get("followUserId")) == userId && u != null) list.add(0, u);
        }
        return list;
    }
}
