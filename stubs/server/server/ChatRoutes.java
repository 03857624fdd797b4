// Endpoints of the backend replacement for chat, groups, notices, fans and follows.
package server;

import static server.AppServer.id;
import static server.AppServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.soldato.myapplication.widget.rongIm.OpenMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

final class ChatRoutes {

    static void register(AppServer s) {
        // Follows: table "follows", records {id, userId (who follows), followUserId, createTime}.
        // v2/relation/follow is in MeetRoutes (this record shape, plus the face-score cards' daily allowance).
        s.route("v2/relation/followcancel", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Integer f = followKey(s, id(req.user), req.intParam("userId", 0));
            if (f != null) {
                s.table("follows").remove(f);
                count(req.user, "followNum", -1);
                Map<String, Object> other = s.users.get(req.intParam("userId", 0));
                if (other != null) count(other, "fansNum", -1);
            }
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

        // Pages of 20 by cursor ("0" first, "-1" after the last page). Fans not yet seen (their red-dot
        // mark, code 101, is still there) come first, in newDtoList.
        s.route("v2/relation/queryMyFanPage", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<Map<String, Object>> fresh = new ArrayList<>();
            List<Map<String, Object>> rest = new ArrayList<>();
            for (Map<String, Object> u : fans(s, id(req.user))) {
                Object followId = followKey(s, id(u), id(req.user));
                boolean back = follow(s, id(req.user), id(u)) != null;
                (unseen(s, req.user, 101, followId) ? fresh : rest).add(relationRow(u, back ? 2 : 0));
            }
            return relationPage(req, "0".equals(req.param("cursor", "0")) ? fresh : new ArrayList<>(), rest);
        });
        s.route("v2/relation/queryMyFollowPage", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : following(s, id(req.user))) {
                rows.add(relationRow(u, follow(s, id(u), id(req.user)) != null ? 2 : 1));
            }
            return relationPage(req, new ArrayList<>(), rows);
        });
        // Fans and follows together, each person once, 20 a page (who may see a post): {friendList: [{userId, nickname, avatar}]}.
        s.route("v4/relation/queryMyFriend", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<Object, Map<String, Object>> people = new LinkedHashMap<>();
            for (Map<String, Object> u : following(s, id(req.user))) people.put(u.get("userId"), u);
            for (Map<String, Object> u : fans(s, id(req.user))) people.put(u.get("userId"), u);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : people.values()) {
                rows.add(AppServer.record("userId", String.valueOf(u.get("userId")), "nickname", u.get("nickname"), "avatar", avatar(u)));
            }
            return AppServer.ok("friendList", page(rows, req.intParam("currentPage", 1), 20));
        });
        // The same people by the first letter of their names; type is the follow state as above.
        s.route("v1/queryMyFansSort", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, List<Map<String, Object>>> letters = new TreeMap<>();
            for (Map<String, Object> u : fans(s, id(req.user))) {
                Map<String, Object> row = memberRow(u);
                row.put("type", follow(s, id(req.user), id(u)) != null ? 2 : 0);
                letters.computeIfAbsent(letter(String.valueOf(u.get("nickname"))), k -> new ArrayList<>()).add(row);
            }
            return AppServer.ok("entity", letters);
        });
        s.route("v1/queryMyFollowSort", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, List<Map<String, Object>>> letters = new TreeMap<>();
            for (Map<String, Object> u : following(s, id(req.user))) {
                Map<String, Object> row = memberRow(u);
                row.put("type", follow(s, id(u), id(req.user)) != null ? 2 : 1);
                letters.computeIfAbsent(letter(String.valueOf(u.get("nickname"))), k -> new ArrayList<>()).add(row);
            }
            return AppServer.ok("entity", letters);
        });
        // Clears a red dot: removes the user's marks of that code (see unseen; the auction wall keeps
        // its unread offers as such marks too).
        s.route("v2/msg/del", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            String code = req.param("code", "");
            s.table("notices").values().removeIf(n -> req.user.get("userId").equals(n.get("userId")) && code.equals(String.valueOf(n.get("code"))));
            return AppServer.ok(null, null);
        });
        // Notices by kind (2 comments and replies, 3 follows, 6 likes), newest first, 20 a page after
        // offset (a notice id). Follow notices come from the follows table; the others from table
        // "userMessages", records {id, toUserId, type (0 comment, 1 reply, 2 like), userId, content,
        // subjectContent, subjectPicture, activityId, createTime (millis)}. Those not yet seen (red-dot
        // mark code 100 still there) are listed in unreadList.
        s.route("v1/user/messageList/type", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            int kind = req.intParam("type", 2);
            List<Map<String, Object>> all = new ArrayList<>();
            if (kind == 3) {
                for (Map.Entry<Integer, Map<String, Object>> f : s.table("follows").entrySet()) {
                    Map<String, Object> u = s.users.get(toInt(f.getValue().get("userId")));
                    if (toInt(f.getValue().get("followUserId")) != id(req.user) || u == null) continue;
                    Map<String, Object> record = new LinkedHashMap<>(f.getValue());
                    record.put("id", f.getKey());
                    Map<String, Object> n = notice(s, req.user, record, u, 3);
                    n.put("follow", follow(s, id(req.user), id(u)) != null);
                    all.add(0, n);
                }
            } else {
                for (Map<String, Object> r : s.table("userMessages").values()) {
                    int type = toInt(r.get("type"));
                    Map<String, Object> u = s.users.get(toInt(r.get("userId")));
                    if (toInt(r.get("toUserId")) != id(req.user) || u == null || (kind == 6) != (type == 2)) continue;
                    Map<String, Object> n = notice(s, req.user, r, u, type);
                    for (String k : new String[]{"content", "subjectContent", "subjectPicture", "activityId", "isAnonymous"}) {
                        if (r.get(k) != null) n.put(k, r.get(k));
                    }
                    all.add(0, n);
                }
            }
            int from = 0;
            String offset = req.param("offset", "");
            for (int i = 0; i < all.size() && !offset.isEmpty(); i++) {
                if (String.valueOf(all.get(i).get("id")).equals(offset)) from = i + 1;
            }
            List<Map<String, Object>> pageRows = new ArrayList<>(all.subList(from, Math.min(from + 20, all.size())));
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> n : new ArrayList<>(pageRows)) {
                if (Boolean.TRUE.equals(n.remove("unseen"))) {
                    unread.add(n);
                    pageRows.remove(n);
                }
            }
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("unreadList", unread);
            m.put("list", pageRows);
            m.put("offset", pageRows.isEmpty() && unread.isEmpty() ? offset
                    : String.valueOf((pageRows.isEmpty() ? unread.get(unread.size() - 1) : pageRows.get(pageRows.size() - 1)).get("id")));
            return m;
        });

        // Fans 20 a page by currentPage: {list: [{fromUserId, nickname, avatar}], hasNextPage, nextPage}.
        s.route("v2/relation/queryMyFan", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<Map<String, Object>> all = fans(s, id(req.user));
            int page = Math.max(1, req.intParam("currentPage", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : page(all, page, 20)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("fromUserId", String.valueOf(u.get("userId")));
                row.put("nickname", u.get("nickname"));
                row.put("avatar", avatar(u));
                list.add(row);
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("list", list);
            e.put("hasNextPage", page * 20 < all.size());
            e.put("nextPage", page + 1);
            return AppServer.ok("entity", e);
        });

        s.route("v2/user/search", req -> {
            String keyword = req.param("keyword", "").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : s.users.values()) {
                if (!keyword.isEmpty() && u != req.user && !"visitor".equals(u.get("regFrom"))
                        && String.valueOf(u.get("nickname")).contains(keyword)) {
                    found.add(memberRow(u));
                }
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("list", page(found, req.intParam("currentPage", 1), 10));
            return AppServer.ok("entity", e);
        });
        // Anonymous chats are mirrored here message by message: {fromUserId, userId (the chat's target id),
        // messageType (0 text, 1 image, 2 voice or file, 3 emoticon, 4 music, 5 video), content}.
        s.route("v2/chatCustom/send", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> c = new LinkedHashMap<>();
            int cid = s.nextId();
            c.put("id", cid);
            c.put("fromUserId", id(req.user));
            c.put("userId", req.param("userId", ""));
            c.put("messageType", req.param("messageType", ""));
            c.put("content", req.param("content", ""));
            c.put("createTime", System.currentTimeMillis());
            s.table("anonymousChats").put(cid, c);
            // Pretend lovers talk as "l<self>-<other>": a text reaches the other as from "l<other>-<self>".
            Map<String, Object> lover = lover(s, req, req.param("userId", ""));
            if (lover != null && "0".equals(c.get("messageType"))) {
                MessageStore.get().send("l" + id(lover) + "-" + id(req.user), Message.obtain(String.valueOf(id(lover)),
                        Conversation.ConversationType.PRIVATE, TextMessage.obtain(req.param("content", ""))));
            }
            return AppServer.ok(null, null);
        });
        // A lover asks the other to open identities: table "openApplies" {id, userId, toUserId, status (0 asked,
        // 1 agreed, 2 refused)}; the ask reaches the other as an OpenMessage, answered with the chat's id.
        s.route("v1/meet/sendCard", req -> {
            Map<String, Object> to = lover(s, req, req.param("id", ""));
            if (to == null) return AppServer.fail("50012", "对方不存在");
            Map<String, Object> asked = openApply(s, id(req.user), id(to));
            if (asked != null && toInt(asked.get("status")) == 0) return AppServer.fail("50013", "已申请，请等待对方回应");
            Map<String, Object> a = new LinkedHashMap<>();
            int aid = s.nextId();
            a.put("id", aid);
            a.put("userId", id(req.user));
            a.put("toUserId", id(to));
            a.put("status", 0);
            s.table("openApplies").put(aid, a);
            MessageStore.get().send("l" + id(to) + "-" + id(req.user), Message.obtain(String.valueOf(id(to)),
                    Conversation.ConversationType.PRIVATE, new OpenMessage()));
            return AppServer.ok(null, null);
        });
        s.route("v1/meet/sendGrey", req -> answerOpen(s, req, 1));
        s.route("v1/meet/refuseOpen", req -> answerOpen(s, req, 2));
        // Chat files go to the shared files table, served back from files?id=.
        s.route("v2/static/uploadFiles/chat", req -> {
            byte[] data = req.files.get("files");
            if (data == null) return AppServer.fail("13001", "没有文件");
            int fid = s.nextId();
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", fid);
            f.put("type", "chat");
            f.put("bytes", data);
            s.table("files").put(fid, f);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("error", 0);
            m.put("name", s.base() + "files?id=" + fid);
            m.put("url", s.base() + "files?id=" + fid);
            return m;
        });

        // Collected stickers: the user's uploads of type "emotion" in the shared files table (the upload
        // route keeps who sent each file as userId).
        s.route("v1/get/chatEmotion/collection/list", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<String> urls = new ArrayList<>();
            for (Map<String, Object> f : s.table("files").values()) {
                if ("emotion".equals(f.get("type")) && id(req.user) == toInt(f.get("userId"))) {
                    urls.add(0, s.base() + "files?id=" + f.get("id"));
                }
            }
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("strList", urls);
            return m;
        });
        s.route("v1/delete/chatEmotion/collection/picture", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            String url = req.param("url", "");
            boolean removed = s.table("files").values().removeIf(f -> "emotion".equals(f.get("type"))
                    && id(req.user) == toInt(f.get("userId")) && url.equals(s.base() + "files?id=" + f.get("id")));
            return removed ? AppServer.ok(null, null) : AppServer.fail("13002", "表情不存在");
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

        // Groups: table "groups", records {id, name, picture, describe, type (0 group), userNum, ownerId,
        // agreeJoin, createTime, members: [{userId, type (0 member, 1 manager, 2 owner), nameCard}]}.
        // The IM replacement is told who is in each group, so members receive its messages.
        s.route("v2/chatgroup/add", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            if (req.param("name", "").trim().isEmpty()) return AppServer.fail("12001", "群昵称不可为空");
            Map<String, Object> g = new LinkedHashMap<>();
            int gid = s.nextId();
            g.put("id", gid);
            g.put("name", req.param("name", ""));
            g.put("picture", req.param("picture", ""));
            g.put("describe", req.param("describe", ""));
            g.put("type", 0);
            g.put("ownerId", id(req.user));
            g.put("agreeJoin", req.param("agreeJoin", "1"));
            g.put("createTime", System.currentTimeMillis());
            g.put("members", new ArrayList<Map<String, Object>>());
            s.table("groups").put(gid, g);
            join(g, id(req.user), 2);
            return AppServer.ok(null, null);
        });
        s.route("v2/chatgroup/info", req -> {
            Map<String, Object> g = s.table("groups").get(req.intParam("id", 0));
            if (g == null) return AppServer.fail("12002", "群组不存在");
            Map<String, Object> m = AppServer.ok(null, null);
            Map<String, Object> member = req.user == null ? null : member(g, id(req.user));
            m.put("userStatus", member != null ? member.get("type") : 3);
            m.put("chatGroup", groupView(g));
            return m;
        });
        // Members by section: the owner under "↑", the others under the first letter of their name.
        s.route("v2/chatgroupuser/list", req -> {
            Map<String, Object> g = s.table("groups").get(req.intParam("groupId", 0));
            if (g == null) return AppServer.fail("12002", "群组不存在");
            Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
            Map<String, List<Map<String, Object>>> letters = new TreeMap<>();
            for (Map<String, Object> m : members(g)) {
                Map<String, Object> u = s.users.get(toInt(m.get("userId")));
                if (u == null) continue;
                Map<String, Object> row = memberRow(u);
                row.put("type", m.get("type"));
                row.put("nameCard", m.get("nameCard"));
                String key = toInt(m.get("type")) == 2 ? "↑" : letter(String.valueOf(u.get("nickname")));
                (key.equals("↑") ? sections : letters).computeIfAbsent(key, k -> new ArrayList<>()).add(row);
            }
            sections.putAll(letters);
            return AppServer.ok("entity", sections);
        });
        s.route("v2/chatgroup/joinApply", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> g = s.table("groups").get(req.intParam("groupId", 0));
            if (g == null) return AppServer.fail("12002", "群组不存在");
            if (member(g, id(req.user)) != null) return AppServer.fail("12003", "你已在群中");
            join(g, id(req.user), 0);
            return AppServer.ok(null, null);
        });
        s.route("v2/chatgroupuser/exit", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> g = s.table("groups").get(req.intParam("groupId", 0));
            Map<String, Object> m = g == null ? null : member(g, id(req.user));
            if (m == null) return AppServer.fail("12004", "你不在群中");
            if (toInt(m.get("type")) == 2) return AppServer.fail("12005", "群主不能退群");
            leave(g, id(req.user));
            return AppServer.ok(null, null);
        });
        s.route("v2/chatgroup/dismiss", req -> {
            Map<String, Object> g = managed(s, req, "groupId", 2);
            if (g == null) return AppServer.fail("12006", "只有群主可以解散群组");
            for (Map<String, Object> m : new ArrayList<>(members(g))) leave(g, toInt(m.get("userId")));
            s.table("groups").remove(toInt(g.get("id")));
            return AppServer.ok(null, null);
        });
        // Owner and managers change the fields sent; a new name is announced in the group.
        s.route("v2/chatgroup/updatedata", req -> {
            Map<String, Object> g = managed(s, req, "groupId", 1);
            if (g == null) return AppServer.fail("12007", "没有权限");
            for (String field : new String[]{"describe", "picture", "agreeJoin"}) {
                if (!req.param(field, "").isEmpty()) g.put(field, req.param(field, ""));
            }
            String name = req.param("name", "");
            if (!name.isEmpty() && !name.equals(g.get("name"))) {
                g.put("name", name);
                MessageStore.get().send(String.valueOf(id(req.user)), Message.obtain(String.valueOf(g.get("id")),
                        Conversation.ConversationType.GROUP,
                        InformationNotificationMessage.obtain(req.user.get("nickname") + "修改群组名称为\"" + name + "\"")));
            }
            return AppServer.ok(null, null);
        });
        s.route("v2/chatgroupuser/add", req -> {
            Map<String, Object> g = managed(s, req, "groupId", 0);
            if (g == null) return AppServer.fail("12004", "你不在群中");
            for (String uid : req.param("userIds", "").split(",")) {
                Map<String, Object> u = user(s, uid.trim());
                if (u != null && member(g, id(u)) == null) join(g, id(u), 0);
            }
            return AppServer.ok(null, null);
        });
        s.route("v2/chatgroupuser/expel", req -> {
            Map<String, Object> g = managed(s, req, "groupId", 1);
            if (g == null) return AppServer.fail("12007", "没有权限");
            for (String uid : req.param("userIds", "").split(",")) {
                Map<String, Object> m = member(g, toInt(uid.trim()));
                if (m != null && toInt(m.get("type")) < toInt(member(g, id(req.user)).get("type"))) leave(g, toInt(uid.trim()));
            }
            return AppServer.ok(null, null);
        });
        // Group messages sent while a group chat was open, reported as it closes: params is a JSON list of
        // {chatGroupId, count}; each group keeps the sum as chatCount.
        s.route("v4/activity/team/hotReport", req -> {
            JsonArray counts = JsonParser.parseString(req.param("params", "[]")).getAsJsonArray();
            for (JsonElement e : counts) {
                Map<String, Object> g = s.table("groups").get(e.getAsJsonObject().get("chatGroupId").getAsInt());
                if (g != null) g.put("chatCount", toInt(g.get("chatCount")) + e.getAsJsonObject().get("count").getAsInt());
            }
            return AppServer.ok(null, null);
        });
        s.route("v2/chatgroup/search", req -> {
            String keyword = req.param("keyword", "").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : s.table("groups").values()) {
                if (!keyword.isEmpty() && String.valueOf(g.get("name")).contains(keyword)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(g.get("id")));
                    row.put("name", g.get("name"));
                    row.put("picture", g.get("picture"));
                    row.put("isJoin", req.user != null && member(g, id(req.user)) != null);
                    found.add(row);
                }
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("list", page(found, req.intParam("currentPage", 1), 10));
            return AppServer.ok("entity", e);
        });
    }

    /** The other side of the pretend-lovers chat id "l<self>-<other>" that the request's user sends. */
    static Map<String, Object> lover(AppServer s, AppServer.Req req, String chatId) {
        String prefix = req.user == null ? null : "l" + id(req.user) + "-";
        return prefix != null && chatId.startsWith(prefix) ? user(s, chatId.substring(prefix.length())) : null;
    }

    static Map<String, Object> openApply(AppServer s, int from, int to) {
        Map<String, Object> last = null;
        for (Map<String, Object> a : s.table("openApplies").values()) {
            if (toInt(a.get("userId")) == from && toInt(a.get("toUserId")) == to) last = a;
        }
        return last;
    }

    /** The asked lover agrees (1) or refuses (2); an ask already answered gives 50011. */
    static Map<String, Object> answerOpen(AppServer s, AppServer.Req req, int status) {
        Map<String, Object> from = lover(s, req, req.param("id", ""));
        Map<String, Object> a = from == null ? null : openApply(s, id(from), id(req.user));
        if (a == null) return AppServer.fail("50012", "没有待处理的申请");
        if (toInt(a.get("status")) != 0) return AppServer.fail("50011", "已处理过该申请");
        a.put("status", status);
        return AppServer.ok(null, null);
    }

    static Map<String, Object> groupView(Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "picture", "describe", "type"}) v.put(k, g.get(k));
        v.put("userNum", members(g).size());
        return v;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.get("members");
    }

    static Map<String, Object> member(Map<String, Object> g, int userId) {
        for (Map<String, Object> m : members(g)) {
            if (toInt(m.get("userId")) == userId) return m;
        }
        return null;
    }

    static void join(Map<String, Object> g, int userId, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("type", type);
        m.put("nameCard", "");
        members(g).add(m);
        MessageStore.get().addGroupMember(String.valueOf(g.get("id")), String.valueOf(userId));
    }

    static void leave(Map<String, Object> g, int userId) {
        members(g).remove(member(g, userId));
        MessageStore.get().removeGroupMember(String.valueOf(g.get("id")), String.valueOf(userId));
    }

    /** The group named by the request's {@code field} when its user's member type is at least {@code minType}. */
    static Map<String, Object> managed(AppServer s, AppServer.Req req, String field, int minType) {
        Map<String, Object> g = s.table("groups").get(req.intParam(field, 0));
        if (g == null || req.user == null) return null;
        Map<String, Object> m = member(g, id(req.user));
        return m != null && toInt(m.get("type")) >= minType ? g : null;
    }

    static Map<String, Object> memberRow(Map<String, Object> u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", u.get("userId"));
        row.put("nickname", u.get("nickname"));
        row.put("avatar", avatar(u));
        row.put("leaguerType", u.get("leaguerType"));
        row.put("sex", String.valueOf(u.get("sex")));
        row.put("schoolName", u.get("schoolName"));
        row.put("signature", u.get("signature"));
        return row;
    }

    static String letter(String name) {
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    static void count(Map<String, Object> user, String field, int delta) {
        user.put(field, Math.max(0, toInt(user.get(field)) + delta));
    }

    static long toLong(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    /**
     * Red-dot marks are records {id, userId, code, ref} in table "notices"; v2/msg/del with a code
     * removes the user's marks of that code. Each thing (a follow, a notice) gets its mark the first
     * time the user's list includes it, and stays unseen until the mark is removed.
     */
    @SuppressWarnings("unchecked")
    static boolean unseen(AppServer s, Map<String, Object> user, int code, Object ref) {
        Set<String> marked = (Set<String>) user.computeIfAbsent("redDotsMarked", k -> new HashSet<String>());
        if (marked.add(code + ":" + ref)) {
            Map<String, Object> mark = new LinkedHashMap<>();
            int mid = s.nextId();
            mark.put("id", mid);
            mark.put("userId", user.get("userId"));
            mark.put("code", String.valueOf(code));
            mark.put("ref", ref);
            s.table("notices").put(mid, mark);
        }
        for (Map<String, Object> mark : s.table("notices").values()) {
            if (user.get("userId").equals(mark.get("userId")) && String.valueOf(code).equals(mark.get("code"))
                    && String.valueOf(ref).equals(String.valueOf(mark.get("ref")))) return true;
        }
        return false;
    }

    static Map<String, Object> relationRow(Map<String, Object> u, int followType) {
        Map<String, Object> row = memberRow(u);
        row.put("followType", followType);
        row.put("authentication", Boolean.TRUE.equals(u.get("authentication")));
        return row;
    }

    static Map<String, Object> relationPage(AppServer.Req req, List<Map<String, Object>> fresh, List<Map<String, Object>> rest) {
        int from = "-1".equals(req.param("cursor", "0")) ? rest.size() : Math.max(0, req.intParam("cursor", 0));
        int to = Math.min(from + 20, rest.size());
        Map<String, Object> m = AppServer.ok("entity", new ArrayList<>(rest.subList(Math.min(from, rest.size()), to)));
        m.put("newDtoList", fresh);
        m.put("cursor", to >= rest.size() ? "-1" : String.valueOf(to));
        return m;
    }

    static Map<String, Object> notice(AppServer s, Map<String, Object> user, Map<String, Object> record, Map<String, Object> from, int type) {
        long time = record.get("createTime") instanceof Number ? toLong(record.get("createTime")) : System.currentTimeMillis();
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", record.get("id"));
        n.put("type", type);
        n.put("userId", from.get("userId"));
        n.put("nickname", from.get("nickname"));
        n.put("avatar", avatar(from));
        n.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        n.put("unseen", unseen(s, user, 100, record.get("id")));
        return n;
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
        Integer key = followKey(s, from, to);
        return key == null ? null : s.table("follows").get(key);
    }

    static Integer followKey(AppServer s, int from, int to) {
        for (Map.Entry<Integer, Map<String, Object>> f : s.table("follows").entrySet()) {
            if (toInt(f.getValue().get("userId")) == from && toInt(f.getValue().get("followUserId")) == to) return f.getKey();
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
