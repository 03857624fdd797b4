// Endpoints of the backend replacement for publishing, topic of the day, small talk and CP.
package server;

import static server.AppServer.now;
import static server.AppServer.record;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublishRoutes {

    static void register(AppServer s) {
        uploads(s);
        posts(s);
        topicToday(s);
        smallTalk(s);
        cp(s);
    }

    static int num(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    static Map<String, Object> signInFirst() {
        return AppServer.fail("10001", "请先登录");
    }

    static Map<String, Object> message(String text) {
        Map<String, Object> m = AppServer.ok(null, null);
        m.put("message", text);
        return m;
    }

    // ---- uploads of posts (several pictures, or a video) ----

    /** Stored in the shared "files" table, served back by the "files?id=" route. */
    static String store(AppServer s, String name, byte[] bytes) {
        int id = s.nextId();
        String url = s.base() + "files?id=" + id;
        s.table("files").put(id, record("id", id, "name", name, "bytes", bytes, "url", url));
        return url;
    }

    /** ImgUploadBean: error 0 with the served URL as both name and url. */
    static Object upload(AppServer s, AppServer.Req req) {
        if (req.user == null || req.files.isEmpty()) {
            return record("success", false, "error", 1, "message", req.user == null ? "请先登录" : "没有文件");
        }
        StringBuilder urls = new StringBuilder();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            if (urls.length() > 0) urls.append(',');
            urls.append(store(s, req.params.get(f.getKey() + ".filename"), f.getValue()));
        }
        return record("success", true, "error", 0, "name", urls.toString(), "url", urls.toString());
    }

    static void uploads(AppServer s) {
        s.route("v2/static/uploadFiles/img", req -> upload(s, req));
        s.route("v3/static/uploadFile/video", req -> upload(s, req));
    }

    // ---- posts (records shaped like ListBean) ----

    static void posts(AppServer s) {
        s.route("v4/activity/share/add", req -> publish(s, req, 3));
        s.route("v4/activity/team/add", req -> publish(s, req, 2));
        s.route("v2/music/save", req -> {
            if (req.user == null) return signInFirst();
            int songId = req.intParam("songId", 0);
            s.table("music").put(songId, new LinkedHashMap<String, Object>(req.params));
            return AppServer.ok(null, null);
        });
    }

    static Object publish(AppServer s, AppServer.Req req, int type) {
        Map<String, Object> u = req.user;
        if (u == null) return signInFirst();
        String title = req.param("title", "");
        int filetype = req.intParam("filetype", 1);
        String files = req.param("files", "");
        if (title.trim().isEmpty() && (filetype == 1 || type == 2)) return AppServer.fail("10002", "内容不能为空");
        if (filetype != 1 && files.isEmpty()) return AppServer.fail("10003", "附件上传失败");
        int id = s.nextId();
        Map<String, Object> dto = record("id", id, "userId", u.get("userId"), "nickname", u.get("nickname"),
                "avatar", u.get("avatar"), "sex", u.get("sex"), "leaguerType", u.get("leaguerType"),
                "authentication", u.get("authentication"), "schoolName", u.get("schoolName"),
                "createTime", now(), "title", title, "filetype", filetype,
                "files", filetype == 2 ? files : "", "sourceImgs", filetype == 2 ? files : "",
                "imageInfos", new ArrayList<>(), "isPoint", 0, "pointNum", 0, "commentNum", 0, "follow", false);
        Map<String, Object> post = record("type", type, "top", false, "visibleType", req.intParam("visibleType", 1),
                "noVisibleUserId", req.param("noVisibleUserId", ""), "dataDto", dto,
                "commentList", new ArrayList<>(), "pointList", new ArrayList<>());
        if (filetype == 3) {
            post.put("video", record("videoImg", "", "convertUrl", files, "sourceUrl", files));
        } else if (filetype == 4) {
            Map<String, Object> song = s.table("music").get(req.intParam("files", 0));
            post.put("music", song == null ? record("songName", "", "artistName", "", "ossPic", "", "ossUrl", "")
                    : record("songName", song.get("songName"), "artistName", song.get("artistName"),
                    "ossPic", song.get("songPicBig"), "ossUrl", song.get("songLink")));
        } else if (filetype == 5) {
            post.put("link", record("linkName", req.param("linkName", ""), "linkPic", req.param("linkPic", ""), "linkAddress", files));
        }
        if (type == 2) {
            post.put("chatGroupId", "team" + id);
            post.put("chatGroupName", req.param("chatGroupName", ""));
            dto.put("isJoin", 1);
            dto.put("currentSignup", 1);
            dto.put("msgswitch", 1);
            dto.put("memberList", Collections.singletonList(record("avatar", u.get("avatar"))));
        }
        s.table("posts").put(id, post);
        // the page the app's share link names (front/share/{type}/{id})
        s.route("front/share/" + type + "/" + id, r -> sharePage(s, id));
        return AppServer.ok("entity", id);
    }

    static String esc(Object text) {
        return String.valueOf(text == null ? "" : text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    static String sharePage(AppServer s, int id) {
        Map<String, Object> post = s.table("posts").get(id);
        if (post == null) return null;
        Map<String, Object> dto = (Map<String, Object>) post.get("dataDto");
        String title = String.valueOf(dto.get("title"));
        StringBuilder html = new StringBuilder("<html><head><title>")
                .append(esc(title.isEmpty() ? dto.get("nickname") + "的分享" : title)).append("</title></head><body><h3>")
                .append(esc(dto.get("nickname"))).append("</h3><p>").append(esc(title)).append("</p>");
        for (String img : String.valueOf(dto.get("files")).split(",")) {
            if (!img.isEmpty()) html.append("<img src=\"").append(esc(img)).append("\">");
        }
        return html.append("</body></html>").toString();
    }

    // ---- topic of the day (v3/views) ----

    @SuppressWarnings("unchecked")
    static void topicToday(AppServer s) {
        // Seed: one topic with its text and the vote it asks; the app only reads these parts.
        int vid = s.nextId();
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (String name : new String[]{"Library", "Sports ground", "Canteen"}) {
            candidates.add(record("candidateName", name, "count", 0));
        }
        s.table("views").put(vid, record("viewsId", vid, "title", "Should lectures start at ten?",
                "summary", "Early classes: keep them or move them?", "imgUrl", "",
                "content", Collections.singletonList(record("type", 1, "content", "Many students say the first lecture is too early.")),
                "multiVoteTitle", "Where do you study best?", "allowVoteCount", 2, "candidates", candidates,
                "agrees", new LinkedHashMap<Integer, Integer>(), "voters", new ArrayList<Integer>()));
        s.route("v3/views/" + vid, req -> viewDetail(s, req, vid));
        s.table("viewHots").get(1).put("viewId", vid); // the feed banner's topic

        s.route("v3/views/agree", req -> {
            Map<String, Object> v = s.table("views").get(req.intParam("viewsId", 0));
            if (req.user == null) return signInFirst();
            if (v == null) return AppServer.fail("10005", "话题不存在");
            Map<Integer, Integer> agrees = (Map<Integer, Integer>) v.get("agrees");
            int me = num(req.user.get("userId"));
            if (agrees.containsKey(me)) return AppServer.fail("11401", "已经发表过意见了");
            agrees.put(me, req.intParam("agree", 0) == 1 ? 1 : 2);
            return AppServer.ok(null, null);
        });
        s.route("v3/views/multiVote", req -> {
            Map<String, Object> v = s.table("views").get(req.intParam("viewsId", 0));
            if (req.user == null) return signInFirst();
            if (v == null) return AppServer.fail("10005", "话题不存在");
            List<Integer> voters = (List<Integer>) v.get("voters");
            int me = num(req.user.get("userId"));
            if (voters.contains(me)) return AppServer.fail("11402", "你已投过票了");
            List<Map<String, Object>> chosen = new Gson().fromJson(req.param("choiced", "[]"),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            if (chosen.isEmpty() || chosen.size() > num(v.get("allowVoteCount"))) {
                return AppServer.fail("11403", "最多选择" + v.get("allowVoteCount") + "个");
            }
            for (Map<String, Object> c : (List<Map<String, Object>>) v.get("candidates")) {
                for (Map<String, Object> pick : chosen) {
                    if (c.get("candidateName").equals(pick.get("candidateName"))) c.put("count", num(c.get("count")) + 1);
                }
            }
            voters.add(me);
            v.put("choices" + me, chosen);
            return AppServer.ok(null, null);
        });
        s.route("v3/views/comment/add", req -> {
            Map<String, Object> v = s.table("views").get(req.intParam("viewsId", 0));
            if (req.user == null) return signInFirst();
            if (v == null) return AppServer.fail("10005", "话题不存在");
            if (req.param("content", "").trim().isEmpty()) return AppServer.fail("10002", "没有输入内容，不能发布！");
            int cid = s.nextId();
            s.table("viewComments").put(cid, record("commentId", cid, "viewsId", v.get("viewsId"), "userId", req.user.get("userId"),
                    "content", req.param("content", ""), "createTime", now(), "agrees", new LinkedHashMap<Integer, Integer>()));
            s.route("v3/views/comment/" + cid, r -> commentDetail(s, r, cid));
            return message("发布成功");
        });
        s.route("v3/views/comment/agree", req -> {
            Map<String, Object> c = s.table("viewComments").get(req.intParam("commentId", 0));
            if (req.user == null) return signInFirst();
            if (c == null) return AppServer.fail("10005", "该评论已被删除");
            Map<Integer, Integer> agrees = (Map<Integer, Integer>) c.get("agrees");
            int me = num(req.user.get("userId"));
            if (agrees.containsKey(me)) return AppServer.fail("11401", "已经发表过意见了");
            agrees.put(me, req.intParam("agree", 0) == 1 ? 1 : 2);
            return AppServer.ok(null, null);
        });
        s.route("v3/views/comment/del", req -> {
            Map<String, Object> c = s.table("viewComments").get(req.intParam("commentId", 0));
            if (req.user == null) return signInFirst();
            if (c == null) return AppServer.fail("10005", "该评论已被删除");
            if (num(c.get("userId")) != num(req.user.get("userId"))) return AppServer.fail("10006", "只能删除自己的评论");
            s.table("viewComments").remove(num(c.get("commentId")));
            s.table("viewReplies").values().removeIf(r -> num(r.get("commentId")) == num(c.get("commentId")));
            return AppServer.ok(null, null);
        });
        s.route("v3/views/reply/add", req -> {
            Map<String, Object> c = s.table("viewComments").get(req.intParam("commentId", 0));
            if (req.user == null) return signInFirst();
            if (c == null) return AppServer.fail("10005", "该评论已被删除");
            if (req.param("content", "").trim().isEmpty()) return AppServer.fail("10002", "没有输入内容，不能发布！");
            int rid = s.nextId();
            s.table("viewReplies").put(rid, record("replyId", rid, "commentId", c.get("commentId"), "userId", req.user.get("userId"),
                    "content", req.param("content", ""), "createTime", now()));
            return AppServer.ok(null, null);
        });
        s.route("v3/views/reply/del", req -> {
            Map<String, Object> r = s.table("viewReplies").get(req.intParam("replyId", 0));
            if (req.user == null) return signInFirst();
            if (r == null) return AppServer.fail("10005", "该评论已被删除");
            if (num(r.get("userId")) != num(req.user.get("userId"))) return AppServer.fail("10006", "只能删除自己的回复");
            s.table("viewReplies").remove(num(r.get("replyId")));
            return AppServer.ok(null, null);
        });
    }

    static Map<String, Object> author(AppServer s, Object userId) {
        Map<String, Object> u = s.users.get(num(userId));
        return u == null ? record() : u;
    }

    @SuppressWarnings("unchecked")
    static Object viewDetail(AppServer s, AppServer.Req req, int vid) {
        Map<String, Object> v = s.table("views").get(vid);
        int me = req.user == null ? 0 : num(req.user.get("userId"));
        Map<Integer, Integer> agrees = (Map<Integer, Integer>) v.get("agrees");
        int agreeNum = Collections.frequency(agrees.values(), 1);
        List<Map<String, Object>> mine = (List<Map<String, Object>>) v.get("choices" + me);
        List<Map<String, Object>> options = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> c : (List<Map<String, Object>>) v.get("candidates")) {
            boolean chosen = false;
            for (Map<String, Object> pick : mine == null ? new ArrayList<Map<String, Object>>() : mine) {
                chosen |= c.get("candidateName").equals(pick.get("candidateName"));
            }
            total += num(c.get("count"));
            options.add(record("candidateName", c.get("candidateName"), "count", c.get("count"), "hasChoiced", chosen));
        }
        for (Map<String, Object> o : options) {
            o.put("percent", total == 0 ? "0" : String.valueOf(Math.round(num(o.get("count")) * 10000.0 / total) / 100.0));
        }
        Map<String, Object> views = record("viewsId", vid, "title", v.get("title"), "summary", v.get("summary"), "imgUrl", v.get("imgUrl"),
                "content", v.get("content"), "vote", 1, "isAgree", agrees.containsKey(me) ? agrees.get(me) : 0,
                "agreeNum", agreeNum, "againstNum", agrees.size() - agreeNum, "multiVote", 1,
                "multiVoteDataBean", record("multiVoteTitle", v.get("multiVoteTitle"), "allowVoteCount", v.get("allowVoteCount"),
                        "totalVoteCount", total, "userAlreadyChoiced", mine != null, "multiArray", options));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : s.table("viewComments").values()) {
            if (num(c.get("viewsId")) != vid) continue;
            Map<Integer, Integer> ca = (Map<Integer, Integer>) c.get("agrees");
            int cAgree = Collections.frequency(ca.values(), 1);
            int replies = 0;
            for (Map<String, Object> r : s.table("viewReplies").values()) {
                if (num(r.get("commentId")) == num(c.get("commentId"))) replies++;
            }
            Map<String, Object> a = author(s, c.get("userId"));
            comments.add(0, record("commentId", c.get("commentId"), "userId", c.get("userId"), "nickanme", a.get("nickname"),
                    "avatar", a.get("avatar"), "createTime", c.get("createTime"), "content", c.get("content"), "replyNum", replies,
                    "isAgree", ca.containsKey(me) ? ca.get(me) : 0, "agreeNum", cAgree, "againstNum", ca.size() - cAgree));
        }
        Map<String, Object> m = AppServer.ok("views", views);
        m.put("commentList", comments);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Object commentDetail(AppServer s, AppServer.Req req, int cid) {
        Map<String, Object> c = s.table("viewComments").get(cid);
        if (c == null) return AppServer.fail("10005", "该评论已被删除");
        int me = req.user == null ? 0 : num(req.user.get("userId"));
        Map<Integer, Integer> ca = (Map<Integer, Integer>) c.get("agrees");
        int cAgree = Collections.frequency(ca.values(), 1);
        Map<String, Object> a = author(s, c.get("userId"));
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> r : s.table("viewReplies").values()) {
            if (num(r.get("commentId")) != cid) continue;
            Map<String, Object> ra = author(s, r.get("userId"));
            replies.add(record("replyId", r.get("replyId"), "userId", r.get("userId"), "nickname", ra.get("nickname"),
                    "avatar", ra.get("avatar"), "createTime", r.get("createTime"), "content", r.get("content")));
        }
        Map<String, Object> m = AppServer.ok("comment", record("userId", c.get("userId"), "nickanme", a.get("nickname"),
                "avatar", a.get("avatar"), "shoolName", a.get("schoolName"), "createTime", c.get("createTime"),
                "content", c.get("content"), "isAgree", ca.containsKey(me) ? ca.get(me) : 0,
                "agreeNum", cAgree, "againstNum", ca.size() - cAgree));
        m.put("replyList", replies);
        return m;
    }

    // ---- small talk (v2/topic) ----

    static boolean vip(Map<String, Object> user) {
        int type = num(user.get("leaguerType"));
        return type == 2 || type == 3;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> topicCard(AppServer s, Map<String, Object> t, int me) {
        boolean anonymous = num(t.get("status")) != 0;
        Map<String, Object> a = author(s, t.get("userId"));
        return record("id", t.get("id"), "userId", anonymous ? 0 : t.get("userId"),
                "nickname", anonymous ? t.get("nickname") : a.get("nickname"),
                "avatar", anonymous ? t.get("avatar") : a.get("avatar") == null ? "" : a.get("avatar"),
                "authentication", !anonymous && Boolean.TRUE.equals(a.get("authentication")), "type", 0,
                "sex", a.get("sex"), "leaguerType", anonymous ? 0 : a.get("leaguerType"), "schoolName", anonymous ? "" : a.get("schoolName"),
                "createTime", t.get("createTime"), "title", t.get("title"), "status", t.get("status"),
                "files", t.get("files"), "sourceFiles", t.get("files"), "imageInfos", new ArrayList<>());
    }

    static List<Map<String, Object>> newestFirst(AppServer s, String table) {
        List<Map<String, Object>> all = new ArrayList<>(s.table(table).values());
        Collections.reverse(all);
        return all;
    }

    static void smallTalk(AppServer s) {
        s.route("v2/topic/getAnonymous", req -> {
            if (req.user == null) return signInFirst();
            String[] names = {"Quiet Owl", "Blue Fox", "Shy Panda", "Night Cat"};
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("nickname", names[num(req.user.get("userId")) % names.length]);
            m.put("avatar", "");
            return m;
        });
        s.route("v2/topic/save", req -> {
            if (req.user == null) return signInFirst();
            String title = req.param("title", "").trim();
            int status = req.intParam("status", 0);
            if (title.isEmpty()) return AppServer.fail("10002", "内容不能为空");
            if (status == 1 && !vip(req.user)) return AppServer.fail("11601", "匿名发布需要开通会员");
            int id = s.nextId();
            s.table("topics").put(id, record("id", id, "userId", req.user.get("userId"), "title", title, "status", status,
                    "files", req.param("files", ""), "nickname", req.param("nickname", ""), "avatar", req.param("avatar", ""),
                    "createTime", now(), "talkedBy", new ArrayList<Integer>(), "noLikedBy", new ArrayList<Integer>()));
            return message("发布成功");
        });
        s.route("v2/topic/list", req -> {
            int me = req.user == null ? 0 : num(req.user.get("userId"));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> t : newestFirst(s, "topics")) {
                if (!((List<?>) t.get("noLikedBy")).contains(me)) cards.add(topicCard(s, t, me));
            }
            int from = Math.min(Math.max(req.intParam("offset", 0), 0), cards.size());
            int to = Math.min(from + 10, cards.size());
            Map<String, Object> m = AppServer.ok("topicList", new ArrayList<>(cards.subList(from, to)));
            m.put("offset", String.valueOf(to));
            return m;
        });
        s.route("v2/topic/talkAdd", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> t = s.table("topics").get(req.intParam("id", 0));
            if (t == null) return AppServer.fail("10005", "该话题已被删除");
            int me = num(req.user.get("userId"));
            if (num(t.get("userId")) == me) return AppServer.fail("10007", "不能和自己聊天哦");
            @SuppressWarnings("unchecked") List<Integer> talked = (List<Integer>) t.get("talkedBy");
            if (!talked.contains(me)) talked.add(me);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("toUserId", num(t.get("status")) == 0 ? String.valueOf(t.get("userId")) : "anonymous" + t.get("id"));
            return m;
        });
        s.route("v2/topic/noLike", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> t = s.table("topics").get(req.intParam("id", 0));
            if (t == null) return AppServer.fail("10005", "该话题已被删除");
            @SuppressWarnings("unchecked") List<Integer> noLiked = (List<Integer>) t.get("noLikedBy");
            noLiked.add(num(req.user.get("userId")));
            return AppServer.ok(null, null);
        });
        s.route("v3/report/save", req -> {
            if (req.user == null) return signInFirst();
            int id = s.nextId();
            s.table("reports").put(id, record("id", id, "userId", req.user.get("userId"), "targetId", req.intParam("id", 0),
                    "type", req.intParam("type", 0), "reason", req.param("reason", ""),
                    "reportPicture", req.param("reportPicture", ""), "createTime", now()));
            return message("举报成功");
        });
        s.route("v2/topic/setting", req -> {
            if (req.user == null) return signInFirst();
            String param = req.param("param", "");
            if (!param.equals("topicOnLine") && !param.equals("topicReg")) return AppServer.fail("10008", "未知设置");
            req.user.put(param, req.intParam("type", 0));
            return AppServer.ok(null, null);
        });
        s.route("v2/topic/mineList", req -> {
            if (req.user == null) return signInFirst();
            int me = num(req.user.get("userId"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : newestFirst(s, "topics")) {
                if (num(t.get("userId")) != me) continue;
                Map<String, Object> card = topicCard(s, t, me);
                card.put("userId", me);
                mine.add(card);
            }
            int page = Math.max(req.intParam("currentPage", 1), 1);
            int from = Math.min((page - 1) * 10, mine.size());
            int to = Math.min(from + 10, mine.size());
            return AppServer.ok("entity", record("list", new ArrayList<>(mine.subList(from, to)),
                    "hasNextPage", to < mine.size(), "nextPage", page + 1));
        });
        s.route("v2/topic/del", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> t = s.table("topics").get(req.intParam("id", 0));
            if (t == null) return AppServer.fail("10005", "该话题已被删除");
            if (num(t.get("userId")) != num(req.user.get("userId"))) return AppServer.fail("10006", "只能删除自己的话题");
            s.table("topics").remove(num(t.get("id")));
            return AppServer.ok(null, null);
        });
    }

    // ---- CP: a wish per user; every other open wish is a pairing until one side ends it ----

    @SuppressWarnings("unchecked")
    static void cp(AppServer s) {
        s.route("v1/user/pair", req -> {
            if (req.user == null) return signInFirst();
            int me = num(req.user.get("userId"));
            s.table("cpWishes").put(me, record("userId", me, "requirement", req.param("requirement", ""),
                    "condition", req.param("condition", ""), "photo", req.param("photo", ""),
                    "createTime", now(), "removed", new ArrayList<Integer>()));
            return message("发布成功");
        });
        s.route("v1/user/getPair", req -> {
            if (req.user == null) return signInFirst();
            int me = num(req.user.get("userId"));
            Map<String, Object> mine = s.table("cpWishes").get(me);
            List<Map<String, Object>> pairs = new ArrayList<>();
            if (mine != null) {
                for (Map<String, Object> w : s.table("cpWishes").values()) {
                    int other = num(w.get("userId"));
                    if (other == me || ((List<Integer>) mine.get("removed")).contains(other)
                            || ((List<Integer>) w.get("removed")).contains(me)) continue;
                    Map<String, Object> a = author(s, other);
                    pairs.add(record("userPairId", other, "userPairName", a.get("nickname"), "userPairAvatar", a.get("avatar"),
                            "recommendUserName", req.user.get("nickname"), "recommendUserAvatar", req.user.get("avatar"),
                            "schoolName", a.get("schoolName"), "grade", a.get("grade"), "condition", w.get("condition")));
                }
            }
            return AppServer.ok("entity", pairs);
        });
        s.route("v1/user/removePair", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> mine = s.table("cpWishes").get(num(req.user.get("userId")));
            if (mine == null) return AppServer.fail("10009", "你还没有发布CP");
            ((List<Integer>) mine.get("removed")).add(req.intParam("userId", 0));
            return AppServer.ok(null, null);
        });
        s.route("v1/user/delPair", req -> {
            if (req.user == null) return signInFirst();
            if (s.table("cpWishes").remove(num(req.user.get("userId"))) == null) return AppServer.fail("10009", "你还没有发布CP");
            return message("已结束配对");
        });
    }
}
