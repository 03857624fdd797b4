// Endpoints of the backend replacement for self centre, settings, album, membership and wallet.
package server;

import static server.AppServer.id;
import static server.AppServer.now;
import static server.AppServer.record;
import static server.AppServer.toInt;
import static server.AppServer.today;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "signins" {userId, day}; "hearts" {fromUserId, userId, num, day, createTime} (心动);
 * "visits" {fromUserId, visitedUserId, createTime}; "blacks" {userId, blackUserId};
 * "remarks" {userId, targetId, remark}; "albums" {id, userId, name, type}; "authentications"
 * {userId, studentCode, studentPhoto, status, remark}; "withdrawals" {userId, amount, cashAccount,
 * cashName, createTime}, also listed as wallet records. Profile fields live in the user records;
 * "follows" {userId, followUserId} and "posts" (ListBean records) are read here. A user's invite
 * code is its recommendCode; who invited a user is its inviterId.
 */
final class SelfRoutes {

    static final int PAGE = 20;
    /** Reward for each invited user whose student authentication passed, in yuan. */
    static final double REWARD = 5.0;
    static final int HEARTS_A_DAY = 10;
    /** The app's own default avatar, for users who have not set one. */
    static final String DEFAULT_AVATAR = "https://files.app.example/avatar/avatar.png?x-oss-process=style/p_100";

    static void register(AppServer s) {
        // Mine tab and drawer: signature and daily sign-in.
        s.route("v2/user/signatureUpdate", req -> {
            if (req.user == null) return signInFirst();
            req.user.put("signature", req.param("signature", ""));
            return AppServer.ok(null, null);
        });
        s.route("v4.1/user/savesignin", req -> {
            if (req.user == null) return signInFirst();
            long at = Long.parseLong(req.param("signInTimeStamp", String.valueOf(System.currentTimeMillis())));
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(at));
            if (signIns(s, req.user, day).isEmpty()) {
                s.table("signins").put(s.nextId(), record("userId", id(req.user), "day", day));
            }
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("checkInTotal", signIns(s, req.user, "").size());
            return m;
        });
        s.route("v4.1/user/getsignin", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("checkInTotal", signIns(s, req.user, req.param("dateMonth", "") + "-").size());
            return m;
        });

        // Invite code and its reward.
        s.route("v4.1/inviter/rewardinfo", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("shareCode", req.user.get("recommendCode"));
            entity.put("shareCount", invitees(s, req.user, false));
            entity.put("rewardAmount", balance(s, req.user));
            return AppServer.ok("entity", entity);
        });
        s.route("v4.1/inviter/add", req -> {
            if (req.user == null || visitor(req.user)) return signInFirst();
            String code = req.param("recommendCode", "").trim();
            Map<String, Object> inviter = null;
            for (Map<String, Object> u : s.users.values()) {
                if (code.equalsIgnoreCase(String.valueOf(u.get("recommendCode")))) inviter = u;
            }
            if (inviter == null) return AppServer.fail("12001", "邀请码不存在");
            if (inviter == req.user) return AppServer.fail("12002", "不能邀请自己哦~");
            if (req.user.get("inviterId") != null) return AppServer.fail("12003", "您已填写过邀请码");
            req.user.put("inviterId", inviter.get("userId"));
            req.user.put("newUser", false);
            return AppServer.ok(null, null);
        });

        // Wallet: the reward money can be withdrawn.
        s.route("v2/account/out", req -> {
            if (req.user == null) return signInFirst();
            double amount;
            try {
                amount = Double.parseDouble(req.param("amount", ""));
            } catch (NumberFormatException e) {
                return AppServer.fail("13001", "请输入提现金额");
            }
            if (req.param("cashAccount", "").trim().isEmpty() || req.param("cashName", "").trim().isEmpty()) {
                return AppServer.fail("13002", "请输入完整的提款信息");
            }
            if (amount < 1) return AppServer.fail("13003", "金额不足1元,无法申请提现");
            if (amount > balance(s, req.user) + 1e-9) return AppServer.fail("13004", "余额不足");
            s.table("withdrawals").put(s.nextId(), record("userId", id(req.user), "amount", amount,
                    "cashAccount", req.param("cashAccount", ""), "cashName", req.param("cashName", ""), "createTime", now()));
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("message", "提现申请已提交");
            m.put("amount", req.param("amount", ""));
            return m;
        });

        // Wallet records, newest first: each withdrawal is money out (type 1, biz 1).
        s.route("v2/account/log", req -> {
            if (req.user == null) return signInFirst();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> w : s.table("withdrawals").values()) {
                if (toInt(w.get("userId")) == id(req.user)) {
                    list.add(0, record("type", 1, "biz", 1, "amount", String.valueOf(w.get("amount")), "createTime", w.get("createTime")));
                }
            }
            int page = Math.max(1, req.intParam("currentPage", 1));
            return AppServer.ok("entity", record("list", page(list, page), "isLastPage", page * PAGE >= list.size(), "nextPage", page + 1));
        });

        // Profile page.
        s.route("v4/activity/ucenter", req -> {
            Map<String, Object> target = s.users.get(req.intParam("userId", 0));
            if (target == null) return AppServer.fail("11502", "该用户不存在");
            Map<String, Object> viewer = req.user;
            int viewerId = viewer == null ? 0 : id(viewer);
            if (viewer != null && find(s.table("blacks"), "userId", id(target), "blackUserId", viewerId) != null) {
                return AppServer.fail("11501", "对方已将你拉黑");
            }
            int page = Math.max(1, req.intParam("currentPage", 0));
            if (page == 1 && viewer != null && viewer != target && !visitor(viewer)) {
                s.table("visits").put(s.nextId(), record("fromUserId", viewerId, "visitedUserId", id(target), "createTime", now()));
            }
            List<Object> posts = new ArrayList<>();
            for (Map<String, Object> post : s.table("posts").values()) {
                Object dto = post.get("dataDto");
                if (dto instanceof Map && toInt(((Map<?, ?>) dto).get("userId")) == id(target)) posts.add(0, post);
            }
            int from = Math.min((page - 1) * PAGE, posts.size());
            int to = Math.min(from + PAGE, posts.size());
            Map<String, Object> m = AppServer.ok("list", new ArrayList<>(posts.subList(from, to)));
            m.put("nextPage", to < posts.size() ? page + 1 : 0);
            m.put("user", profile(s, target, viewerId));
            m.put("isFollow", viewer != null && follows(s, viewerId, id(target)));
            int given = 0;
            for (Map<String, Object> h : s.table("hearts").values()) {
                if (toInt(h.get("fromUserId")) == viewerId && toInt(h.get("userId")) == id(target) && today().equals(h.get("day"))) {
                    given += toInt(h.get("num"));
                }
            }
            m.put("myPointCount", given);
            return m;
        });
        s.route("v2/ucenter/point", req -> {
            if (req.user == null || visitor(req.user)) return signInFirst();
            Map<String, Object> target = s.users.get(req.intParam("userId", 0));
            if (target == null) return AppServer.fail("11502", "该用户不存在");
            if (target == req.user) return AppServer.fail("11503", "不能给自己点赞");
            int given = 0;
            for (Map<String, Object> h : s.table("hearts").values()) {
                if (toInt(h.get("fromUserId")) == id(req.user) && toInt(h.get("userId")) == id(target) && today().equals(h.get("day"))) {
                    given += toInt(h.get("num"));
                }
            }
            int n = Math.min(req.intParam("num", 0), HEARTS_A_DAY - given);
            if (n <= 0) return AppServer.fail("11504", "每天最多给ta点10个赞哦");
            s.table("hearts").put(s.nextId(), record("fromUserId", id(req.user), "userId", id(target), "num", n,
                    "day", today(), "createTime", now()));
            return AppServer.ok(null, null);
        });
        s.route("v2/ucenter/pointList", req -> {
            if (req.user == null) return signInFirst();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : s.table("hearts").values()) {
                Map<String, Object> from = s.users.get(toInt(h.get("fromUserId")));
                if (toInt(h.get("userId")) != id(req.user) || from == null) continue;
                list.add(0, record("userId", from.get("userId"), "nickname", from.get("nickname"), "avatar", from.get("avatar"),
                        "createTime", h.get("createTime"), "num", h.get("num")));
            }
            return AppServer.ok("list", page(list, req.intParam("currentPage", 1)));
        });
        // The visitors, each once with the time of the latest visit, newest first.
        s.route("v2/ucenter/visitList", req -> {
            if (req.user == null) return signInFirst();
            Map<Integer, Map<String, Object>> latest = new LinkedHashMap<>();
            for (Map<String, Object> v : s.table("visits").values()) {
                if (toInt(v.get("visitedUserId")) != id(req.user)) continue;
                latest.remove(toInt(v.get("fromUserId")));
                latest.put(toInt(v.get("fromUserId")), v);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : latest.values()) {
                Map<String, Object> from = s.users.get(toInt(v.get("fromUserId")));
                if (from == null) continue;
                list.add(0, record("id", id(req.user), "fromUserId", from.get("userId"), "nickname", from.get("nickname"),
                        "avatar", from.get("avatar"), "sex", from.get("sex"), "leaguerType", from.get("leaguerType"),
                        "authentication", Boolean.TRUE.equals(from.get("authentication")), "schoolName", from.get("schoolName"),
                        "signature", from.get("signature"), "createTime", v.get("createTime"), "visible", true));
            }
            return AppServer.ok("entity", record("list", page(list, req.intParam("currentPage", 1))));
        });
        s.route("v2/ucenter/avatarUpdate", req -> {
            if (req.user == null) return signInFirst();
            req.user.put("avatar", req.param("avatar", ""));
            return AppServer.ok(null, null);
        });
        s.route("v2/ucenter/backgroundupdate", req -> {
            if (req.user == null) return signInFirst();
            req.user.put("background", req.param("background", ""));
            return AppServer.ok(null, null);
        });
        // Only the fields sent change.
        s.route("v3/user/infoUpdate", req -> {
            if (req.user == null || visitor(req.user)) return signInFirst();
            Map<String, Object> u = req.user;
            if (req.params.containsKey("nickname") && req.param("nickname", "").trim().isEmpty()) {
                return AppServer.fail("11506", "昵称不能为空");
            }
            boolean authenticated = Boolean.TRUE.equals(u.get("authentication"));
            if (req.params.containsKey("sex") && authenticated && req.intParam("sex", 0) != toInt(u.get("sex"))) {
                return AppServer.fail("11507", "认证成功后学校、性别不可修改");
            }
            Map<String, Object> school = s.table("schools").get(req.intParam("schoolId", 0));
            if (school != null && authenticated) return AppServer.fail("11507", "认证成功后学校、性别不可修改");
            for (String key : new String[]{"nickname", "major", "star", "signature", "label"}) {
                if (req.params.containsKey(key)) u.put(key, key.equals("nickname") ? req.param(key, "").trim() : req.param(key, ""));
            }
            for (String key : new String[]{"sex", "grade", "emotion"}) {
                if (req.params.containsKey(key)) u.put(key, req.intParam(key, 0));
            }
            if (school != null) {
                u.put("schoolId", school.get("id"));
                u.put("schoolName", school.get("sname"));
            }
            return AppServer.ok(null, null);
        });
        s.route("v3/userRemark/save", req -> {
            if (req.user == null) return signInFirst();
            int target = req.intParam("userId", 0);
            if (s.users.get(target) == null) return AppServer.fail("11502", "该用户不存在");
            Integer key = find(s.table("remarks"), "userId", id(req.user), "targetId", target);
            if (key == null) key = s.nextId();
            s.table("remarks").put(key, record("userId", id(req.user), "targetId", target, "remark", req.param("remark", "").trim()));
            return AppServer.ok(null, null);
        });

        // Blacklist: a blocked user can no longer open the blocker's page, and follows end.
        s.route("v2/userblack/pullblack", req -> {
            if (req.user == null || visitor(req.user)) return signInFirst();
            Map<String, Object> target = s.users.get(req.intParam("userId", 0));
            if (target == null) return AppServer.fail("11502", "该用户不存在");
            if (target == req.user) return AppServer.fail("11508", "不能拉黑自己");
            if (find(s.table("blacks"), "userId", id(req.user), "blackUserId", id(target)) == null) {
                s.table("blacks").put(s.nextId(), record("userId", id(req.user), "blackUserId", id(target), "createTime", now()));
            }
            unfollow(s, req.user, target);
            unfollow(s, target, req.user);
            return AppServer.ok(null, null);
        });
        s.route("v2/userblack/list", req -> {
            if (req.user == null) return signInFirst();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : s.table("blacks").values()) {
                Map<String, Object> u = s.users.get(toInt(b.get("blackUserId")));
                if (toInt(b.get("userId")) == id(req.user) && u != null) {
                    list.add(0, record("userId", u.get("userId"), "nickname", u.get("nickname"), "avatar", u.get("avatar")));
                }
            }
            return AppServer.ok("entity", list);
        });
        s.route("v2/userblack/remove", req -> {
            if (req.user == null) return signInFirst();
            Integer key = find(s.table("blacks"), "userId", id(req.user), "blackUserId", req.intParam("userId", 0));
            if (key == null) return AppServer.fail("11509", "该用户不在黑名单中");
            s.table("blacks").remove(key);
            return AppServer.ok(null, null);
        });

        // Album: photos (type 0) and videos (type 1), newest first. The offset is a cursor: the
        // id of the last photo sent ("0" when none), and the next page holds older photos.
        s.route("v1/user/photoList", req -> {
            int owner = req.intParam("userId", 0);
            int before = req.param("offset", "").isEmpty() ? Integer.MAX_VALUE : req.intParam("offset", 0);
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> p : s.table("albums").values()) {
                if (toInt(p.get("userId")) == owner && toInt(p.get("id")) < before) photos.add(0, p);
            }
            List<Object> page = new ArrayList<>(photos.subList(0, Math.min(PAGE, photos.size())));
            Map<String, Object> m = AppServer.ok("photos", page);
            m.put("offset", page.isEmpty() ? "0" : String.valueOf(((Map<?, ?>) page.get(page.size() - 1)).get("id")));
            return m;
        });
        s.route("v1/user/addPhoto", req -> {
            if (req.user == null || visitor(req.user)) return signInFirst();
            String files = req.param("files", "").trim();
            if (files.isEmpty()) return AppServer.fail("11510", "请选择照片");
            for (String name : files.split(",")) {
                int pid = s.nextId();
                s.table("albums").put(pid, record("id", pid, "userId", id(req.user), "name", name.trim(), "type", req.intParam("type", 0)));
            }
            return AppServer.ok(null, null);
        });
        s.route("v1/user/delPhoto", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> p = s.table("albums").get(req.intParam("id", 0));
            if (p == null || toInt(p.get("userId")) != id(req.user)) return AppServer.fail("11511", "照片不存在");
            s.table("albums").remove(req.intParam("id", 0));
            return AppServer.ok(null, null);
        });

        // Student authentication: a submission waits for review (status 0); staff set 1 or 2.
        s.route("v4/user/getUserAuthenticatrion", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> a = s.table("authentications").get(id(req.user));
            return AppServer.ok("userAuthenticationVo", a == null ? new LinkedHashMap<>() : a);
        });
        s.route("v4/user/addUserAuthenticatrion", req -> {
            if (req.user == null || visitor(req.user)) return signInFirst();
            String code = req.param("studentCode", "").trim();
            String photo = req.param("studentPhoto", "").trim();
            if (code.isEmpty()) return AppServer.fail("11512", "请输入学号");
            if (photo.isEmpty()) return AppServer.fail("11513", "请上传认证照片");
            Map<String, Object> a = s.table("authentications").get(id(req.user));
            if (a != null && toInt(a.get("status")) == 1) return AppServer.fail("11514", "已认证");
            s.table("authentications").put(id(req.user), record("userId", id(req.user), "studentCode", code,
                    "studentPhoto", photo, "status", 0, "remark", ""));
            req.user.put("authentication", false);
            return AppServer.ok(null, null);
        });

        // Customer service: staff accounts (userType "operate", online or not) and partners ("cooperation").
        s.route("v3/customer/list", req -> {
            List<Object> online = new ArrayList<>();
            List<Object> offline = new ArrayList<>();
            List<Object> cooperation = new ArrayList<>();
            for (Map<String, Object> u : s.users.values()) {
                Map<String, Object> row = record("userId", u.get("userId"), "nickname", u.get("nickname"), "avatar", ChatRoutes.avatar(u));
                if ("operate".equals(u.get("userType"))) (Boolean.TRUE.equals(u.get("online")) ? online : offline).add(row);
                else if ("cooperation".equals(u.get("userType"))) cooperation.add(row);
            }
            Map<String, Object> m = AppServer.ok("onlineList", online);
            m.put("offlineList", offline);
            m.put("cooperationList", cooperation);
            return m;
        });

        // Web pages: membership, lottery and the fans' forum.
        s.route("v4.1/getuserleaguer/inviter", req -> {
            Map<String, Object> u = s.users.get(req.intParam("userId", 0));
            if (u == null) return page("会员中心", "<p>请先登录</p>");
            int type = toInt(u.get("leaguerType"));
            String state = type == 3 ? "SVIP，" + u.get("expiredTime") + "到期" : type == 2 ? "会员" : "还不是会员";
            return page("会员中心", "<p id='user'>" + esc(u.get("nickname")) + "：" + state + "</p><p>邀请码 " + esc(u.get("recommendCode"))
                    + "，已邀请 " + invitees(s, u, false) + " 人</p><button onclick='javaInterface.leaguerShareDialog()'>邀请好友</button>");
        });
        s.route("v2/lottery/index", req -> {
            Map<String, Object> u = s.usersByToken.get(req.param("token", ""));
            if (u == null || visitor(u)) return page("幸运大抽奖", "<button onclick='javaInterface.startLoginActivity()'>登录后抽奖</button>");
            return page("幸运大抽奖", "<p id='user'>" + esc(u.get("nickname")) + "，本月已签到 "
                    + signIns(s, u, new SimpleDateFormat("yyyy-MM").format(new Date()) + "-").size() + " 天</p>"
                    + "<button onclick='javaInterface.showShareDialog()'>分享得抽奖机会</button><button onclick='javaInterface.clickOnAndroid()'>返回</button>");
        });
        s.route("v2/bbs/index", req -> {
            Map<String, Object> u = s.usersByToken.get(req.param("token", ""));
            StringBuilder body = new StringBuilder("<p id='user'>" + (u == null ? "游客" : esc(u.get("nickname"))) + "</p><ul>");
            for (Map<String, Object> post : s.table("posts").values()) {
                Object dto = post.get("dataDto");
                if (dto instanceof Map) {
                    Map<?, ?> d = (Map<?, ?>) dto;
                    body.append("<li onclick='javaInterface.startSelfCenterActivity(\"").append(toInt(d.get("userId"))).append("\")'>")
                            .append(esc(d.get("title"))).append("</li>");
                }
            }
            return page("粉丝论坛", body.append("</ul>").toString());
        });
    }

    /** The profile a viewer sees, with the viewer's remark and the counts. */
    private static Map<String, Object> profile(AppServer s, Map<String, Object> u, int viewerId) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "nickname", "avatar", "background", "sex", "grade", "schoolName", "major",
                "star", "emotion", "label", "signature", "leaguerType"}) {
            p.put(key, u.get(key));
        }
        if (p.get("avatar") == null) p.put("avatar", DEFAULT_AVATAR);
        p.put("authentication", Boolean.TRUE.equals(u.get("authentication")));
        Integer remark = find(s.table("remarks"), "userId", viewerId, "targetId", id(u));
        p.put("remark", remark == null ? "" : s.table("remarks").get(remark).get("remark"));
        int visits = 0;
        for (Map<String, Object> v : s.table("visits").values()) if (toInt(v.get("visitedUserId")) == id(u)) visits++;
        int hearts = 0;
        for (Map<String, Object> h : s.table("hearts").values()) if (toInt(h.get("userId")) == id(u)) hearts += toInt(h.get("num"));
        p.put("visitCount", visits);
        p.put("pointCount", hearts);
        return p;
    }

    /** Users the given one invited; with {@code authenticatedOnly}, those whose authentication passed. */
    private static int invitees(AppServer s, Map<String, Object> user, boolean authenticatedOnly) {
        int n = 0;
        for (Map<String, Object> u : s.users.values()) {
            if (user.get("userId").equals(u.get("inviterId")) && (!authenticatedOnly || Boolean.TRUE.equals(u.get("authentication")))) n++;
        }
        return n;
    }

    /** Reward money earned by inviting, less what was withdrawn. */
    static double balance(AppServer s, Map<String, Object> user) {
        double out = 0;
        for (Map<String, Object> w : s.table("withdrawals").values()) {
            if (toInt(w.get("userId")) == id(user)) out += (Double) w.get("amount");
        }
        return Math.round((invitees(s, user, true) * REWARD - out) * 100) / 100.0;
    }

    /** The user's sign-in records whose day starts with the prefix. */
    private static List<Map<String, Object>> signIns(AppServer s, Map<String, Object> user, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table("signins").values()) {
            if (toInt(r.get("userId")) == id(user) && ((String) r.get("day")).startsWith(prefix)) out.add(r);
        }
        return out;
    }

    private static void unfollow(AppServer s, Map<String, Object> user, Map<String, Object> target) {
        Map<String, Object> f = ChatRoutes.follow(s, id(user), id(target));
        if (f == null) return;
        s.table("follows").remove(toInt(f.get("id")));
        ChatRoutes.count(user, "followNum", -1);
        ChatRoutes.count(target, "fansNum", -1);
    }

    private static boolean follows(AppServer s, int userId, int targetId) {
        return find(s.table("follows"), "userId", userId, "followUserId", targetId) != null;
    }

    private static Integer find(Map<Integer, Map<String, Object>> table, String k1, int v1, String k2, int v2) {
        for (Map.Entry<Integer, Map<String, Object>> e : table.entrySet()) {
            if (toInt(e.getValue().get(k1)) == v1 && toInt(e.getValue().get(k2)) == v2) return e.getKey();
        }
        return null;
    }

    /** One page (1-based) of PAGE rows. */
    private static List<Object> page(List<Object> all, int page) {
        int from = Math.min(Math.max(0, page - 1) * PAGE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size())));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, Object> signInFirst() {
        return AppServer.fail("10001", "请先登录");
    }

    private static boolean visitor(Map<String, Object> user) {
        return "visitor".equals(user.get("regFrom"));
    }
}
