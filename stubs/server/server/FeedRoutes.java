// Endpoints of the backend replacement for the feed, post details and teams.
package server;

import static server.AppServer.now;
import static server.AppServer.record;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Tables (records keyed by id, fields named as the app's beans name them):
 * "posts": a left_menu.ListBean (type, top, isTop, recommend, visibleType, chatGroupId, chatGroupName,
 * dataDto{id, userId, title, filetype, files, sourceImgs, imageInfos, createTime, tagId, pointNum,
 * commentNum, currentSignup, memberList...}, video, music, link), keyed by dataDto.id; besides the
 * bean, "noVisibleUserId" (comma ids, for visibleType 4 and 5).
 * "comments": a ListBean.CommentListBean (commentId, replyId, level, type, userId, nickname, avatar,
 * toType, toUserId, toNickname, content, files, sourceImgs, imageInfos) plus "targetId" (the post, as
 * comment/add names it) and "createTime".
 * "points" {activityId, userId}, "follows" {userId, followUserId}, "teamMembers" {teamId, userId},
 * "reports" {targetId, type, reason, reportPicture, userId}, "teamTags" and "viewHots" (read-only seed).
 * Counters in dataDto are kept up to date here; view() adds what depends on the viewer.
 */
public final class FeedRoutes {

    static final int PAGE = 10;

    static void register(AppServer s) {
        seed(s);
        s.route("v5/activity/index", req -> feed(s, req, 0));
        s.route("v5/activity/timeindex", req -> feed(s, req, 4));
        s.route("v3/activity/index", req -> feed(s, req, req.intParam("searchType", 1)));
        s.route("v5/team/index", req -> feed(s, req, 3));
        s.route("v4/views/hot", req -> AppServer.ok("viewHots", new ArrayList<>(s.table("viewHots").values())));
        s.route("v5/get/teamTags", req -> AppServer.ok("list", new ArrayList<>(s.table("teamTags").values())));
        s.route("v2_1/activity/info", req -> {
            Map<String, Object> post = s.table("posts").get(req.intParam("id", 0));
            if (post == null || !visible(s, post, req.user)) return AppServer.fail("11001", "该新鲜事已删除");
            Map<String, Object> m = view(s, post, req.user);
            m.putAll(AppServer.ok(null, null));
            return m;
        });
        s.route("v2/activity/comment/add", req -> addComment(s, req, false));
        s.route("v2/activity/reply/add", req -> addComment(s, req, true));
        s.route("v2/activity/comment/del", req -> deleteComment(s, req, "commentId"));
        s.route("v2/activity/reply/del", req -> deleteComment(s, req, "replyId"));
        s.route("v2_1/share/point", req -> {
            Map<String, Object> post = s.table("posts").get(req.intParam("shareId", 0));
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10601", "请先登录");
            if (post == null) return AppServer.fail("11001", "该新鲜事已删除");
            int postId = id(post);
            Map<Integer, Map<String, Object>> points = s.table("points");
            Integer mine = find(points, "activityId", postId, "userId", userId(req.user));
            if (mine != null) {
                points.remove(mine);
            } else {
                points.put(s.nextId(), record("activityId", postId, "userId", userId(req.user)));
                notice(s, dto(post, "userId"), req.user, 2, null, post);
            }
            recount(s, post);
            return AppServer.ok(null, null);
        });
        s.route("v2/activity/del", req -> {
            Map<String, Object> post = s.table("posts").get(req.intParam("id", 0));
            if (post == null) return AppServer.fail("11001", "该新鲜事已删除");
            if (req.user == null || dto(post, "userId") != userId(req.user)) return AppServer.fail("11002", "只能删除自己的新鲜事");
            int postId = id(post);
            s.table("posts").remove(postId);
            s.table("comments").values().removeIf(c -> num(c, "targetId") == postId);
            s.table("points").values().removeIf(p -> num(p, "activityId") == postId);
            s.table("teamMembers").values().removeIf(m -> num(m, "teamId") == postId);
            return AppServer.ok(null, null);
        });
        // "全站置顶": only an SVIP may put his own post on top.
        s.route("active/top/apply", req -> {
            Map<String, Object> post = s.table("posts").get(req.intParam("activeId", 0));
            if (req.user == null) return AppServer.fail("10601", "请先登录");
            if (num(req.user, "leaguerType") != 3) return AppServer.fail("11504", "仅SVIP可申请置顶");
            if (post == null || dto(post, "userId") != userId(req.user)) return AppServer.fail("11002", "只能置顶自己的新鲜事");
            post.put("recommend", 1);
            post.put("top", true);
            post.put("isTop", (double) System.currentTimeMillis());
            return AppServer.ok(null, null);
        });
        s.route("v4/report/save", req -> {
            if (req.user == null) return AppServer.fail("10601", "请先登录");
            String reason = req.param("reason", "").trim();
            String picture = req.param("reportPicture", "");
            if (reason.isEmpty() && picture.isEmpty()) return AppServer.fail("11701", "图片和原因至少添加一条");
            s.table("reports").put(s.nextId(), record("targetId", req.intParam("id", 0), "type", req.intParam("type", 0),
                    "reason", reason, "reportPicture", picture, "userId", userId(req.user)));
            return AppServer.ok(null, null);
        });
        s.route("v2/activity/team/join", req -> {
            Map<String, Object> team = s.table("posts").get(req.intParam("teamId", 0));
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10601", "请先登录");
            if (team == null || num(team, "type") != 2) return AppServer.fail("11801", "组队不存在");
            if (isMember(s, team, userId(req.user))) return AppServer.fail("11802", "你已加入该组队");
            s.table("teamMembers").put(s.nextId(), record("teamId", id(team), "userId", userId(req.user)));
            recount(s, team);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("chatGroupId", str(team.get("chatGroupId"), "-1"));
            m.put("chatGroupName", str(team.get("chatGroupName"), ""));
            return m;
        });
        s.route("v2/activity/team/exit", req -> {
            Map<String, Object> team = s.table("posts").get(req.intParam("teamId", 0));
            if (req.user == null || team == null) return AppServer.fail("11801", "组队不存在");
            Integer key = find(s.table("teamMembers"), "teamId", id(team), "userId", userId(req.user));
            if (key == null) return AppServer.fail("11803", "你不在该组队中");
            s.table("teamMembers").remove(key);
            recount(s, team);
            return AppServer.ok("entity", str(team.get("chatGroupId"), ""));
        });
        s.route("v2/activity/team/memberList", req -> {
            Map<String, Object> team = s.table("posts").get(req.intParam("teamId", 0));
            if (team == null) return AppServer.fail("11801", "组队不存在");
            List<Object> list = new ArrayList<>();
            for (int member : members(s, team)) {
                Map<String, Object> u = s.users.get(member);
                list.add(record("userId", member, "nickname", u == null ? "" : u.get("nickname"),
                        "avatar", u == null ? "" : str(u.get("avatar"), "")));
            }
            return AppServer.ok("entity", record("list", list));
        });
    }

    /** A new post by the author: type 2 is a team, 3 a share; the caller fills title, files and the rest. */
    public static Map<String, Object> newPost(AppServer s, Map<String, Object> author, int type, String title) {
        int id = s.nextId();
        Map<String, Object> dataDto = record("id", id, "userId", userId(author), "title", title, "filetype", 1,
                "files", "", "sourceImgs", "", "createTime", now(), "tagId", 0, "pointNum", 0, "commentNum", 0,
                "currentSignup", 0, "memberList", new ArrayList<>());
        Map<String, Object> post = record("type", type, "top", false, "isTop", 0.0, "recommend", 0, "visibleType", 1,
                "dataDto", dataDto);
        s.table("posts").put(id, post);
        recount(s, post);
        return post;
    }

    /** The post as the viewer sees it: author, counters, his like, follow and join, comments and likers. */
    public static Map<String, Object> view(AppServer s, Map<String, Object> post, Map<String, Object> viewer) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) copy(post);
        m.remove("noVisibleUserId");
        @SuppressWarnings("unchecked")
        Map<String, Object> dataDto = (Map<String, Object>) m.get("dataDto");
        int postId = id(post);
        int viewerId = viewer == null ? 0 : userId(viewer);
        int authorId = dto(post, "userId");
        Map<String, Object> author = s.users.get(authorId);
        if (author != null) {
            for (String key : new String[]{"nickname", "avatar", "sex", "leaguerType", "schoolName", "authentication"}) {
                if (author.get(key) != null) dataDto.put(key, author.get(key));
            }
        }
        dataDto.put("isPoint", find(s.table("points"), "activityId", postId, "userId", viewerId) != null ? 1 : 0);
        dataDto.put("follow", follows(s, viewerId, authorId));
        dataDto.put("isJoin", num(post, "type") == 2 && isMember(s, post, viewerId) ? 1 : 0);
        List<Object> pointList = new ArrayList<>();
        for (Map<String, Object> p : s.table("points").values()) {
            if (num(p, "activityId") != postId) continue;
            Map<String, Object> u = s.users.get(num(p, "userId"));
            pointList.add(record("id", String.valueOf(num(p, "userId")), "nickname", u == null ? "" : u.get("nickname")));
        }
        m.put("pointList", pointList);
        m.put("commentList", comments(s, post, viewerId));
        m.put("showCreateTimeCn", ago(str(dataDto.get("createTime"), "")));
        return m;
    }

    /** Whether the viewer may see the post, by its visibleType as the publish screen sets it (type + 1). */
    static boolean visible(AppServer s, Map<String, Object> post, Map<String, Object> viewer) {
        int viewerId = viewer == null ? 0 : userId(viewer);
        if (dto(post, "userId") == viewerId) return true;
        List<String> ids = java.util.Arrays.asList(str(post.get("noVisibleUserId"), "").split(","));
        switch (num(post, "visibleType")) {
            case 4:
                return ids.contains(String.valueOf(viewerId));
            case 5:
                return !ids.contains(String.valueOf(viewerId));
            case 6:
                return sameSchool(s.users.get(dto(post, "userId")), viewer);
            case 7:
                return false;
            default:
                return true;
        }
    }

    private static Object feed(AppServer s, AppServer.Req req, int searchType) {
        int viewerId = req.user == null ? 0 : userId(req.user);
        int tagId = req.intParam("tagId", 0);
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : s.table("posts").values()) {
            if (!visible(s, post, req.user)) continue;
            Map<String, Object> author = s.users.get(dto(post, "userId"));
            if (searchType == 1 && !sameSchool(author, req.user)) continue;
            if (searchType == 2 && !follows(s, viewerId, dto(post, "userId"))) continue;
            if (searchType == 3 && (num(post, "type") != 2 || (tagId != 0 && dto(post, "tagId") != tagId))) continue;
            posts.add(post);
        }
        posts.sort((a, b) -> {
            if (searchType == 0 && top(a) != top(b)) return top(a) ? -1 : 1;
            int byTime = str(dtoValue(b, "createTime"), "").compareTo(str(dtoValue(a, "createTime"), ""));
            return byTime != 0 ? byTime : Integer.compare(id(b), id(a));
        });
        int lastCreateId = req.intParam("lastCreateId", 0);
        int start = req.intParam("offset", 0);
        if (start == 0 && lastCreateId != 0) {
            for (int i = 0; i < posts.size(); i++) {
                if (id(posts.get(i)) == lastCreateId) posts.add(0, posts.remove(i));
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = start; i < Math.min(posts.size(), start + PAGE); i++) {
            page.add(view(s, posts.get(i), req.user));
        }
        Map<String, Object> m = AppServer.ok("list", page);
        // The feed takes "0" for "no more pages"; the team list asks again and stops at an empty page.
        boolean more = start + PAGE < posts.size();
        m.put("offset", more || searchType == 3 ? String.valueOf(start + page.size()) : "0");
        return m;
    }

    private static Object addComment(AppServer s, AppServer.Req req, boolean reply) {
        if (req.user == null || isVisitor(req.user)) return AppServer.fail("10601", "请先登录");
        String content = req.param("content", "").trim();
        if (content.isEmpty()) return AppServer.fail("11101", "评论内容不能为空");
        Map<Integer, Map<String, Object>> comments = s.table("comments");
        Map<String, Object> to = null;
        Map<String, Object> post;
        if (reply) {
            Map<String, Object> root = comments.get(req.intParam("commentId", 0));
            to = req.param("replyId", "").isEmpty() ? root : comments.get(req.intParam("replyId", 0));
            if (root == null || to == null) return AppServer.fail("11102", "该评论已删除");
            post = s.table("posts").get(num(root, "targetId"));
        } else {
            post = s.table("posts").get(req.intParam("targetId", 0));
        }
        if (post == null) return AppServer.fail("11001", "该新鲜事已删除");
        int id = s.nextId();
        int type = req.intParam("type", 1) == 3 ? 3 : 1;
        Map<String, Object> c = record("commentId", reply ? num(to, "commentId") : id, "replyId", reply ? id : 0,
                "level", reply ? num(to, "level") + 1 : 1, "type", type, "userId", userId(req.user),
                "nickname", req.user.get("nickname"), "avatar", str(req.user.get("avatar"), ""),
                "ower", dto(post, "userId") == userId(req.user), "content", content, "targetId", id(post), "createTime", now());
        if (reply) {
            c.put("toType", num(to, "type"));
            c.put("toUserId", num(to, "userId"));
            c.put("toNickname", to.get("nickname"));
        }
        // The uploaded picture's name is its url (LoginRoutes' upload), as is a collected emoticon's.
        String fileName = req.param("fileName", "");
        if (!fileName.isEmpty()) {
            c.put("files", fileName);
            c.put("sourceImgs", fileName);
        }
        comments.put(id, c);
        recount(s, post);
        notice(s, reply ? num(to, "userId") : dto(post, "userId"), req.user, reply ? 1 : 0, content, post);
        Map<String, Object> m = AppServer.ok(null, null);
        m.put("id", id);
        m.put("nickname", req.user.get("nickname"));
        return m;
    }

    /** A notice to the user for what another did on a post (ChatRoutes lists table "userMessages"). */
    private static void notice(AppServer s, int toUserId, Map<String, Object> from, int type, String content, Map<String, Object> post) {
        if (toUserId == userId(from)) return;
        int id = s.nextId();
        s.table("userMessages").put(id, record("id", id, "toUserId", toUserId, "type", type, "userId", userId(from),
                "content", content, "subjectContent", str(dtoValue(post, "title"), ""),
                "subjectPicture", str(dtoValue(post, "files"), "").split(",")[0], "activityId", id(post),
                "createTime", System.currentTimeMillis()));
    }

    /** A comment goes with its replies; the comment's author or the post's author may delete. */
    private static Object deleteComment(AppServer s, AppServer.Req req, String idField) {
        Map<String, Object> c = s.table("comments").get(req.intParam("id", 0));
        if (c == null || num(c, idField) != req.intParam("id", 0)) return AppServer.fail("11102", "该评论已删除");
        Map<String, Object> post = s.table("posts").get(num(c, "targetId"));
        int me = req.user == null ? -1 : userId(req.user);
        if (num(c, "userId") != me && (post == null || dto(post, "userId") != me)) {
            return AppServer.fail("11103", "只能删除自己的评论");
        }
        if (idField.equals("commentId")) {
            s.table("comments").values().removeIf(r -> num(r, "commentId") == num(c, "commentId"));
        } else {
            s.table("comments").remove(num(c, "replyId"));
        }
        if (post != null) recount(s, post);
        return AppServer.ok(null, null);
    }

    /** Comments in thread order: each comment, then its replies; private ones (type 3) only for those concerned. */
    private static List<Object> comments(AppServer s, Map<String, Object> post, int viewerId) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : s.table("comments").values()) {
            if (num(c, "targetId") != id(post)) continue;
            if (num(c, "type") == 3 && viewerId != num(c, "userId") && viewerId != num(c, "toUserId")
                    && viewerId != dto(post, "userId")) continue;
            all.add(c);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (num(c, "level") != 1) continue;
            list.add(c);
            for (Map<String, Object> r : all) {
                if (num(r, "level") != 1 && num(r, "commentId") == num(c, "commentId")) list.add(r);
            }
        }
        return list;
    }

    /** Keeps the stored counters and team avatars in step with the tables. */
    static void recount(AppServer s, Map<String, Object> post) {
        @SuppressWarnings("unchecked")
        Map<String, Object> dataDto = (Map<String, Object>) post.get("dataDto");
        int postId = id(post);
        int points = 0;
        for (Map<String, Object> p : s.table("points").values()) if (num(p, "activityId") == postId) points++;
        int comments = 0;
        for (Map<String, Object> c : s.table("comments").values()) if (num(c, "targetId") == postId) comments++;
        dataDto.put("pointNum", points);
        dataDto.put("commentNum", comments);
        if (num(post, "type") == 2) {
            List<Object> avatars = new ArrayList<>();
            for (int member : members(s, post)) {
                Map<String, Object> u = s.users.get(member);
                avatars.add(record("avatar", u == null ? "" : str(u.get("avatar"), "")));
            }
            dataDto.put("currentSignup", avatars.size());
            dataDto.put("memberList", avatars);
        }
    }

    /** A team's members: its author first, then who joined. */
    private static List<Integer> members(AppServer s, Map<String, Object> team) {
        List<Integer> list = new ArrayList<>();
        list.add(dto(team, "userId"));
        for (Map<String, Object> m : s.table("teamMembers").values()) {
            if (num(m, "teamId") == id(team)) list.add(num(m, "userId"));
        }
        return list;
    }

    private static boolean isMember(AppServer s, Map<String, Object> team, int userId) {
        return members(s, team).contains(userId);
    }

    static boolean follows(AppServer s, int userId, int followUserId) {
        return find(s.table("follows"), "userId", userId, "followUserId", followUserId) != null;
    }

    private static boolean sameSchool(Map<String, Object> a, Map<String, Object> b) {
        String school = a == null ? "" : str(a.get("schoolName"), "");
        return !school.isEmpty() && b != null && school.equals(b.get("schoolName"));
    }

    private static boolean isVisitor(Map<String, Object> user) {
        return "visitor".equals(user.get("regFrom"));
    }

    private static boolean top(Map<String, Object> post) {
        return Boolean.TRUE.equals(post.get("top"));
    }

    private static void seed(AppServer s) {
        String[] tags = {"全部", "学习", "运动", "游戏", "旅行"};
        for (int i = 0; i < tags.length; i++) {
            s.table("teamTags").put(i, record("tagId", i, "tagName", tags[i], "choose", false));
        }
        s.table("viewHots").put(1, record("viewId", 1, "hotImgUrl", s.base() + "feed/banner.png", "jumpType", 0));
        s.table("viewHots").put(2, record("viewId", 0, "hotImgUrl", s.base() + "feed/banner.png", "jumpType", 1));
        s.route("feed/banner.png", req -> {
            BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        });
    }

    /** A deep copy of maps and lists, so that a view never changes the stored record. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) m.put((String) e.getKey(), copy(e.getValue()));
            return m;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(copy(o));
            return list;
        }
        return value;
    }

    private static Integer find(Map<Integer, Map<String, Object>> table, String k1, int v1, String k2, int v2) {
        for (Map.Entry<Integer, Map<String, Object>> e : table.entrySet()) {
            if (num(e.getValue(), k1) == v1 && num(e.getValue(), k2) == v2) return e.getKey();
        }
        return null;
    }

    static int num(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object dtoValue(Map<String, Object> post, String key) {
        Object dataDto = post.get("dataDto");
        return dataDto instanceof Map ? ((Map<?, ?>) dataDto).get(key) : null;
    }

    @SuppressWarnings("unchecked")
    private static int dto(Map<String, Object> post, String key) {
        Object dataDto = post.get("dataDto");
        return dataDto instanceof Map ? num((Map<String, Object>) dataDto, key) : 0;
    }

    private static int id(Map<String, Object> post) {
        return dto(post, "id");
    }

    static int userId(Map<String, Object> user) {
        return num(user, "userId");
    }

    private static String str(Object v, String def) {
        return v == null ? def : v.toString();
    }

    private static String ago(String createTime) {
        try {
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime).getTime()) / 60000;
            if (minutes < 1) return "刚刚";
            if (minutes < 60) return minutes + "分钟前";
            if (minutes < 24 * 60) return minutes / 60 + "小时前";
            return createTime.substring(5, 10);
        } catch (Exception e) {
            return createTime;
        }
    }
}
