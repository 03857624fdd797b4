// Endpoints of the backend replacement for short videos and watching a movie together.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VideoRoutes {

    static final int PAGE = 10;

    static void register(AppServer s) {
        seedRooms(s);
        watchMovie(s);
        shortVideo(s);
    }

    // ---- short videos: the "posts" records (left_menu.ListBean) that carry a video ----

    static int postId(Map<String, Object> post) {
        return ((Number) ((Map<?, ?>) post.get("dataDto")).get("id")).intValue();
    }

    static List<Integer> ids(String json) {
        List<Integer> ids = new ArrayList<>();
        for (String part : json.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!part.isEmpty()) ids.add(Integer.parseInt(part));
        }
        return ids;
    }

    /** Visible video posts, newest first. */
    static List<Map<String, Object>> videos(AppServer s, Map<String, Object> viewer) {
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> p : s.table("posts").values()) {
            if (p.get("video") != null && FeedRoutes.visible(s, p, viewer)) videos.add(0, p);
        }
        return videos;
    }

    @SuppressWarnings("unchecked")
    private static void shortVideo(AppServer s) {
        s.route("v1/activityVideo/timeFlow/list", req -> {
            List<Map<String, Object>> videos = videos(s, req.user);
            int start = Math.max(0, req.intParam("offset", 0));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = start; i < Math.min(videos.size(), start + PAGE); i++) page.add(FeedRoutes.view(s, videos.get(i), req.user));
            Map<String, Object> r = AppServer.ok("list", page);
            r.put("offset", String.valueOf(start + page.size()));
            return r;
        });
        // The video asked for first, then the newest ones neither held by the app (ids) nor seen by the user.
        s.route("v1/recommendVideo/list", req -> {
            List<Integer> held = ids(req.param("ids", ""));
            Map<String, Object> seen = req.user == null ? null : s.table("videoSeen").get(req.user.get("userId"));
            if (seen != null) held.addAll((List<Integer>) seen.get("ids"));
            int first = req.intParam("id", -1);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> p : videos(s, req.user)) {
                if (postId(p) == first) page.add(0, FeedRoutes.view(s, p, req.user));
                else if (!held.contains(postId(p)) && page.size() < PAGE) page.add(FeedRoutes.view(s, p, req.user));
            }
            Map<String, Object> r = AppServer.ok("list", page);
            r.put("offset", String.valueOf(held.size() + page.size()));
            return r;
        });
        s.route("v1/activityVideo/seenIds", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            Map<String, Object> seen = s.table("videoSeen").computeIfAbsent((Integer) req.user.get("userId"), k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ids", new ArrayList<Integer>());
                return m;
            });
            List<Integer> list = (List<Integer>) seen.get("ids");
            for (Integer id : ids(req.param("ids", ""))) if (!list.contains(id)) list.add(id);
            return AppServer.ok(null, null);
        });
        // One view record a user and video, holding the furthest progress reported ("playFinish").
        s.route("v1/recommendVideo/viewCount", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            for (JsonElement e : JsonParser.parseString(req.param("recommends", "[]")).getAsJsonArray()) {
                int video = e.getAsJsonObject().get("activityId").getAsInt();
                int progress = e.getAsJsonObject().has("playFinish") ? e.getAsJsonObject().get("playFinish").getAsInt() : 0;
                Map<String, Object> v = null;
                for (Map<String, Object> r : s.table("videoViews").values()) {
                    if (r.get("activityId").equals(video) && r.get("userId").equals(req.user.get("userId"))) v = r;
                }
                if (v == null) {
                    v = new LinkedHashMap<>();
                    v.put("activityId", video);
                    v.put("userId", req.user.get("userId"));
                    v.put("playFinish", 0);
                    s.table("videoViews").put(s.nextId(), v);
                }
                v.put("playFinish", Math.max(progress, (Integer) v.get("playFinish")));
            }
            return AppServer.ok(null, null);
        });
        s.route("v1/recommendVideo/shareCount", req -> {
            int video = req.intParam("activityId", -1);
            if (!s.table("posts").containsKey(video)) return AppServer.fail("11001", "该新鲜事已删除");
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("activityId", video);
            share.put("userId", req.user == null ? 0 : req.user.get("userId"));
            s.table("videoShares").put(s.nextId(), share);
            return AppServer.ok(null, null);
        });
    }

    // ---- watch a movie together ----

    /** The TV rooms and their programme schedules: data the app only reads. */
    private static void seedRooms(AppServer s) {
        long now = System.currentTimeMillis();
        addRoom(s, 1, "电影频道", now - 600_000L, program("星际穿越", 9000), program("盗梦空间", 8400));
        addRoom(s, 2, "动画频道", now - 60_000L, program("千与千寻", 7500));
        addRoom(s, 3, "纪录片频道", now - 86_400_000L, program("地球脉动", 3000));
    }

    private static Map<String, Object> program(String name, int seconds) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("programName", name);
        p.put("programSummary", name + "，一起来看");
        p.put("imgUrl", "");
        p.put("videoUrl", "https://media.example/" + name.hashCode() + ".mp4");
        p.put("duration", seconds);
        return p;
    }

    @SafeVarargs
    private static void addRoom(AppServer s, int roomId, String title, long startedAt, Map<String, Object>... programs) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", roomId);
        room.put("title", title);
        room.put("imgUrl", "");
        room.put("startedAt", startedAt);
        room.put("programs", Arrays.asList(programs));
        s.table("movieRooms").put(roomId, room);
    }

    /** Index of the programme on air now and its elapsed seconds, or null when all have ended. */
    @SuppressWarnings("unchecked")
    static int[] onAir(Map<String, Object> room) {
        long elapsed = (System.currentTimeMillis() - (Long) room.get("startedAt")) / 1000;
        List<Map<String, Object>> programs = (List<Map<String, Object>>) room.get("programs");
        for (int i = 0; i < programs.size(); i++) {
            int d = (Integer) programs.get(i).get("duration");
            if (elapsed < d) return new int[]{i, (int) elapsed};
            elapsed -= d;
        }
        return null;
    }

    /** Users of a room who are waiting for a partner or chatting in it. */
    static List<Integer> watchers(AppServer s, int roomId) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> q : s.table("movieQueue").values()) {
            if ((Integer) q.get("roomId") == roomId) ids.add((Integer) q.get("userId"));
        }
        for (Map<String, Object> c : s.table("movieChats").values()) {
            if ((Integer) c.get("roomId") == roomId && Boolean.TRUE.equals(c.get("open"))) {
                for (Object id : (List<?>) c.get("users")) ids.add((Integer) id);
            }
        }
        return ids;
    }

    static String avatars(AppServer s, List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            Map<String, Object> u = s.users.get(id);
            Object a = u == null ? null : u.get("avatar");
            if (a == null || a.toString().isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(a);
        }
        return sb.toString();
    }

    static Map<String, Object> movieBean(AppServer s, Map<String, Object> room) {
        int roomId = (Integer) room.get("roomId");
        List<Integer> w = watchers(s, roomId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomId", roomId);
        m.put("title", room.get("title"));
        m.put("imgUrl", room.get("imgUrl"));
        m.put("watchNum", w.size());
        m.put("watchAvatars", avatars(s, w));
        return m;
    }

    static Map<String, Object> openChatOf(AppServer s, int userId, String chrmId) {
        for (Map<String, Object> c : s.table("movieChats").values()) {
            if (Boolean.TRUE.equals(c.get("open")) && ((List<?>) c.get("users")).contains(userId)
                    && (chrmId == null || chrmId.equals(c.get("chrmId")))) return c;
        }
        return null;
    }

    static boolean follows(AppServer s, Object from, Object to) {
        for (Map<String, Object> f : s.table("follows").values()) {
            if (String.valueOf(from).equals(String.valueOf(f.get("userId")))
                    && String.valueOf(to).equals(String.valueOf(f.get("followUserId")))) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static void watchMovie(AppServer s) {
        s.route("v1/watchMovie/list", req -> {
            int page = Math.max(1, req.intParam("currentPage", 1));
            List<Map<String, Object>> rooms = new ArrayList<>(s.table("movieRooms").values());
            List<Map<String, Object>> list = new ArrayList<>();
            List<Integer> all = new ArrayList<>();
            for (int i = 0; i < rooms.size(); i++) {
                Map<String, Object> bean = movieBean(s, rooms.get(i));
                all.addAll(watchers(s, (Integer) bean.get("roomId")));
                if (i >= (page - 1) * PAGE && i < page * PAGE) list.add(bean);
            }
            Map<String, Object> r = AppServer.ok("list", list);
            r.put("code", 0);
            r.put("nextPage", page * PAGE < rooms.size() ? page + 1 : 0);
            r.put("allWatchNum", all.size());
            r.put("allWatchAvatars", avatars(s, all));
            return r;
        });
        s.route("v1/watchMovie/random", req -> {
            Map<String, Object> best = null;
            int bestNum = -1;
            int total = 0;
            for (Map<String, Object> room : s.table("movieRooms").values()) {
                int n = watchers(s, (Integer) room.get("roomId")).size();
                total += n;
                if (onAir(room) != null && n > bestNum) {
                    best = room;
                    bestNum = n;
                }
            }
            Map<String, Object> r = AppServer.ok("tvRoomInfo", best == null ? null : movieBean(s, best));
            r.put("allWatchNum", total);
            return r;
        });
        s.route("v1/watchMovie/details", req -> {
            Map<String, Object> room = s.table("movieRooms").get(req.intParam("roomId", -1));
            if (room == null) return AppServer.fail("1", "房间不存在");
            int[] air = onAir(room);
            List<Map<String, Object>> programList = new ArrayList<>();
            Map<String, Object> playing = new LinkedHashMap<>();
            List<Map<String, Object>> programs = (List<Map<String, Object>>) room.get("programs");
            for (int i = 0; i < programs.size(); i++) {
                Map<String, Object> p = new LinkedHashMap<>(programs.get(i));
                p.put("isPlay", air != null && air[0] == i);
                p.put("playDuration", air != null && air[0] == i ? air[1] : 0);
                if (air != null && air[0] == i) playing = p;
                programList.add(p);
            }
            Map<String, Object> bean = movieBean(s, room);
            Map<String, Object> r = AppServer.ok("playProgram", playing);
            r.put("programList", programList);
            r.put("watchNum", bean.get("watchNum"));
            r.put("watchAvatars", bean.get("watchAvatars"));
            return r;
        });
        s.route("v1/watchMovie/createChatRoom", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            int me = (Integer) req.user.get("userId");
            int roomId = req.intParam("roomId", -1);
            if (!s.table("movieRooms").containsKey(roomId)) return AppServer.fail("1", "房间不存在");
            Map<String, Object> chat = openChatOf(s, me, null);
            if (chat == null) {
                Map<String, Object> partner = null;
                for (Map<String, Object> q : s.table("movieQueue").values()) {
                    if ((Integer) q.get("roomId") == roomId && (Integer) q.get("userId") != me) {
                        partner = q;
                        break;
                    }
                }
                if (partner == null) {
                    Map<String, Object> q = new LinkedHashMap<>();
                    q.put("userId", me);
                    q.put("roomId", roomId);
                    s.table("movieQueue").put(me, q);
                    return AppServer.ok("tvRoomThatVo", null);
                }
                int other = (Integer) partner.get("userId");
                s.table("movieQueue").remove(other);
                s.table("movieQueue").remove(me);
                chat = new LinkedHashMap<>();
                chat.put("chrmId", other + "-" + me);
                chat.put("roomId", roomId);
                chat.put("users", new ArrayList<>(Arrays.asList(other, me)));
                chat.put("open", true);
                s.table("movieChats").put(s.nextId(), chat);
            }
            List<Integer> users = (List<Integer>) chat.get("users");
            int other = users.get(0) == me ? users.get(1) : users.get(0);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("chrmId", chat.get("chrmId"));
            vo.put("userName", s.users.get(other).get("nickname"));
            vo.put("isFollowHim", follows(s, me, other));
            vo.put("isFollowMy", follows(s, other, me));
            return AppServer.ok("tvRoomThatVo", vo);
        });
        s.route("v1/watchMovie/destroy", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            Map<String, Object> chat = openChatOf(s, (Integer) req.user.get("userId"), req.param("chrmId", ""));
            if (chat == null) return AppServer.fail("1", "聊天室不存在");
            chat.put("open", false);
            chat.put("leftBy", req.user.get("userId"));
            return AppServer.ok(null, null);
        });
        s.route("v1/watchMovie/remove", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            int me = (Integer) req.user.get("userId");
            s.table("movieQueue").remove(me);
            Map<String, Object> chat = openChatOf(s, me, req.param("chrmId", ""));
            if (chat != null) chat.put("open", false);
            return AppServer.ok(null, null);
        });
        s.route("v1/watchMovie/upload", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            String name = req.param("name", "").trim();
            String url = req.param("url", "").trim();
            if (name.isEmpty() || !url.matches("(?i)https?://\\S+")) return AppServer.fail("1", "链接无效");
            Map<String, Object> m = new LinkedHashMap<>();
            int id = s.nextId();
            m.put("id", id);
            m.put("userId", req.user.get("userId"));
            m.put("programName", name);
            m.put("programUrl", url);
            m.put("createTime", String.valueOf(System.currentTimeMillis()));
            s.table("movieUploads").put(id, m);
            return AppServer.ok(null, null);
        });
        s.route("v1/watchMovie/mineList", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            int page = Math.max(1, req.intParam("currentPage", 1));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : s.table("movieUploads").values()) {
                if (m.get("userId").equals(req.user.get("userId"))) mine.add(0, m);
            }
            int from = Math.min(mine.size(), (page - 1) * PAGE);
            return AppServer.ok("list", new ArrayList<>(mine.subList(from, Math.min(mine.size(), page * PAGE))));
        });
        s.route("v1/watchMovie/deleteUpload", req -> {
            if (req.user == null) return AppServer.fail("401", "请先登录");
            Iterator<Map<String, Object>> it = s.table("movieUploads").values().iterator();
            while (it.hasNext()) {
                Map<String, Object> m = it.next();
                if ((Integer) m.get("id") == req.intParam("id", -1) && m.get("userId").equals(req.user.get("userId"))) {
                    it.remove();
                    return AppServer.ok(null, null);
                }
            }
            return AppServer.fail("1", "记录不存在");
        });
    }
}
