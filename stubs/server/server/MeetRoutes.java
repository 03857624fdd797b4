// Endpoints of the backend replacement for meeting, matching and face scores.
package server;

import static server.AppServer.id;
import static server.AppServer.record;
import static server.AppServer.toInt;
import static server.AppServer.today;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "meets" (one record per user: saved conditions, status, meet profile, settings; the
 * user a status-3 record chose is "matchedUserId", so that user's passive list is every record
 * that chose them), "scorePhotos" (face-score photos by owner; a card's avatarId is the owner's
 * id), "scoreMarks", "specialFollows", "meetShares", "assess", "mateCodes", "lovers", "fastChats".
 * Photos are uploads in the shared "files" table, named by the last part of their URL; schools come
 * from the shared "schools" table.
 */
final class MeetRoutes {

    /** What a user wants to do with a match (labelId 65: anything). */
    static final String[][] PURPOSES = {{"61", "一起自习"}, {"62", "组队游戏"}, {"63", "一起聊天"}, {"64", "恋爱脱单"}, {"65", "都可以"}};
    static final String[][] LABELS = {{"1", "学霸"}, {"2", "运动达人"}, {"3", "音乐控"}, {"4", "电影迷"}, {"5", "吃货"}, {"6", "旅行"}, {"7", "游戏"}, {"8", "摄影"}};
    static final String[] QUESTIONS = {"理想的周末怎么过？", "最近在听的歌？", "最想去的地方？", "你的小癖好？"};
    static final String[] GRADES = {"", "大一", "大二", "大三", "大四", "研一", "研二", "研三", "博士", "毕业"};
    static final int PAGE = 10;
    /** Special follows a day from the face-score cards; a share that day gives one more. */
    static final int SPECIAL_FOLLOWS = 2;

    static void register(AppServer s) {
        // ChatRoutes' follow, with one rule more: a follow from the face-score cards (type 1) is a
        // special follow and counts against the daily allowance.
        s.route("v2/relation/follow", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> other = s.users.get(req.intParam("userId", 0));
            if (other == null) return AppServer.fail("11601", "用户不存在");
            if (other == req.user) return AppServer.fail("11602", "不能关注自己");
            if (ChatRoutes.follow(s, id(req.user), id(other)) != null) return AppServer.ok(null, null);
            if ("1".equals(req.param("type", ""))) {
                Map<String, Object> refused = specialFollowGate(s, req.user, id(other));
                if (refused != null) return refused;
            }
            ChatRoutes.count(req.user, "followNum", 1);
            ChatRoutes.count(other, "fansNum", 1);
            int fid = s.nextId();
            s.table("follows").put(fid, record("id", fid, "userId", id(req.user), "followUserId", id(other), "createTime", System.currentTimeMillis()));
            return AppServer.ok(null, null);
        });

        // --- matching ---
        s.route("v7/meet/expand/info", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            return meetInfo(s, req.user, req.intParam("offset", 0));
        });
        s.route("v7/meet/expand/getMeetPhoto", req -> {
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("meetPhotos", queueAvatars(s));
            return m;
        });
        s.route("v7/meet/expand/save", req -> {
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            if (toInt(meet.get("status")) == 3) return AppServer.fail("20301", "已成功匹配，请先重置");
            int schoolType = req.intParam("schoolType", toInt(meet.get("schoolType")));
            List<Integer> schoolIds = ids(req.param("schoolIds", null));
            if (schoolType == 3 && (schoolIds == null ? ints(meet.get("schoolIds")).isEmpty() : schoolIds.isEmpty())) {
                return AppServer.fail("20302", "请选择学校");
            }
            int begin = req.intParam("gradeBeginId", toInt(meet.get("gradeBeginId")));
            int end = req.intParam("gradeEndId", toInt(meet.get("gradeEndId")));
            if (begin > end) return AppServer.fail("20303", "请正确填写年级范围");
            meet.put("schoolType", schoolType);
            if (schoolIds != null) meet.put("schoolIds", schoolIds);
            meet.put("gradeBeginId", begin);
            meet.put("gradeEndId", end);
            meet.put("meetSex", req.intParam("meetSex", toInt(meet.get("meetSex"))));
            int label = req.intParam("selectLabel", 0);
            if (label != 0) meet.put("selectLabel", label);
            meet.put("isVisible", req.intParam("isVisible", toInt(meet.get("isVisible"))));
            meet.put("status", 2);
            meet.put("startTime", System.currentTimeMillis());
            meet.put("excluded", new ArrayList<Integer>());
            return AppServer.ok(null, null);
        });
        s.route("v7/meet/expand/cancelMeetExpand", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            if (toInt(meet.get("status")) != 2) return AppServer.fail("20304", "当前没有在匹配");
            meet.put("status", 1);
            return AppServer.ok(null, null);
        });
        s.route("v2.1/meet/status/reset", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            meet.put("status", 1);
            meet.remove("matchedUserId");
            return AppServer.ok(null, null);
        });
        s.route("v2.1/meet/expand/exclude", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            ints(meet(s, req.user).get("excluded")).add(req.intParam("userId", 0));
            return AppServer.ok(null, null);
        });
        s.route("v7/meet/expand/success/save", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            Map<String, Object> other = s.users.get(req.intParam("passiveUserId", 0));
            if (toInt(meet.get("status")) != 2 || other == null || !candidates(s, req.user).contains(other)) {
                return AppServer.fail("20305", "该同学已不在匹配中");
            }
            meet.put("status", 3);
            meet.put("matchedUserId", id(other));
            meet.put("matchTime", System.currentTimeMillis());
            meet.put("meetNum", toInt(meet.get("meetNum")) + 1);
            return AppServer.ok(null, null);
        });
        s.route("v5/passive/meet/expand/info", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("passiveList", passiveList(s, req.user));
            return m;
        });
        s.route("v7/meet/passiveMeetNumLimit/query", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("passiveMeetNumLimit", passiveLimit(s, req.user));
            return m;
        });
        s.route("v7/meet/passiveMeetNumLimit/update", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            int n = req.intParam("passiveMeetNum", -1);
            if (n < 0 || n > 9) return AppServer.fail("20306", "次数应在0到9之间");
            meet(s, req.user).put("passiveLimit", n);
            return AppServer.ok(null, null);
        });
        s.route("v4/meet/updateMateIsVisible", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            meet(s, req.user).put("isVisible", req.intParam("isVisible", 0));
            return AppServer.ok(null, null);
        });
        s.route("v1/userOnLine/visible", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            meet(s, req.user).put("onlineVisible", "1".equals(req.param("visible", "1")));
            return AppServer.ok(null, null);
        });
        s.route("v3/user/mobile", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            String mobile = req.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) return AppServer.fail("20307", "手机号格式不正确");
            meet(s, req.user).put("mobile", mobile);
            return AppServer.ok(null, null);
        });
        s.route("v3/userSetting/meetRemind", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            boolean on = req.intParam("type", 0) == 1;
            if (on && meet.get("mobile") == null) return AppServer.fail("20308", "请先填写手机号");
            meet.put("isRemind", on);
            return AppServer.ok(null, null);
        });
        s.route("v3/appShare/save", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            int sid = s.nextId();
            s.table("appShares").put(sid, record("id", sid, "userId", id(req.user), "day", today()));
            return AppServer.ok(null, null);
        });
        s.route("v3/meet/boyShare/save", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            int sid = s.nextId();
            s.table("meetShares").put(sid, record("id", sid, "userId", id(req.user), "day", today()));
            return AppServer.ok(null, null);
        });
        s.route("v3/user/signcheck", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            // "1": the other side is a staff account, whose chats run under a composed id.
            Map<String, Object> other = s.users.get(req.intParam("userIds", 0));
            return AppServer.ok("entity", other != null && "operate".equals(other.get("userType")) ? "1" : "0");
        });
        s.route("v2/assess/add", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            int to = req.intParam("userId", 0);
            int score = req.intParam("score", 0);
            if (s.users.get(to) == null) return AppServer.fail("20309", "用户不存在");
            if (score < 1 || score > 5) return AppServer.fail("20310", "请选择评分");
            for (Map<String, Object> a : s.table("assess").values()) {
                if (toInt(a.get("userId")) == id(req.user) && toInt(a.get("toUserId")) == to) return AppServer.fail("20311", "已经评过分了");
            }
            int aid = s.nextId();
            s.table("assess").put(aid, record("id", aid, "userId", id(req.user), "toUserId", to, "score", score));
            return AppServer.ok(null, null);
        });

        // --- meet profile ---
        s.route("v7/meet/query/personal/info", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("star", str(meet.get("star")));
            m.put("avatarList", urls(s, meet));
            m.put("myLabels", myLabels(meet));
            m.put("questionList", questions(meet, false));
            return m;
        });
        s.route("v7/meet/personalInfor/save", req -> {
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10001", "请先登录");
            List<Integer> labels = ids(req.param("myLabels", ""));
            if (labels.size() > 6) return AppServer.fail("20312", "最多选择6个标签");
            Map<String, String> answers = new Gson().fromJson(req.param("questions", "{}"), new TypeToken<Map<String, String>>() { }.getType());
            List<String> photos = names(req.param("avatarList", ""));
            if (unknownFile(s, photos) != null) return AppServer.fail("20319", "照片不存在，请重新上传");
            Map<String, Object> meet = meet(s, req.user);
            meet.put("myLabels", labels);
            meet.put("questions", answers == null ? new LinkedHashMap<String, String>() : answers);
            meet.put("avatarList", photos);
            meet.put("star", req.param("star", ""));
            return AppServer.ok(null, null);
        });
        s.route("v7/meet/query/otherPersonal/info", req -> {
            Map<String, Object> other = s.users.get(req.intParam("userId", 0));
            if (other == null) return AppServer.fail("20309", "用户不存在");
            Map<String, Object> meet = meet(s, other);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("avatarList", urls(s, meet));
            m.put("myLabels", myLabels(meet));
            m.put("questionList", questions(meet, true));
            return m;
        });
        s.route("v7/meet/query/expand/info", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("meetSex", toInt(meet.get("meetSex")));
            m.put("schoolType", toInt(meet.get("schoolType")));
            m.put("mySchoolId", schoolId(s, req.user));
            m.put("gradeBeginId", toInt(meet.get("gradeBeginId")));
            m.put("gradeEndId", toInt(meet.get("gradeEndId")));
            List<Object> purposes = new ArrayList<>();
            for (String[] p : PURPOSES) {
                purposes.add(record("labelId", Integer.parseInt(p[0]), "labelName", p[1], "isChoose", Integer.parseInt(p[0]) == toInt(meet.get("selectLabel"))));
            }
            m.put("selectLabels", purposes);
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> school : s.table("schools").values()) all.add(record("id", school.get("id"), "sname", school.get("sname")));
            m.put("allSchoolList", all);
            m.put("schoolList", schoolList(s, meet));
            return m;
        });

        // --- pretend lovers and fast chat ---
        s.route("v1/meet/fastAndLover/top", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> lover = s.table("lovers").get(id(req.user));
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("loverTop", lover != null && lover.get("partnerId") == null ? 1 : 0);
            m.put("userPair", lover != null && lover.get("partnerId") != null);
            m.put("fastTop", fastChatsToday(s, req.user));
            return m;
        });
        s.route("v1/meet/getLover", req -> {
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10001", "请先登录");
            Map<String, Object> mine = s.table("lovers").get(id(req.user));
            if (mine != null && mine.get("partnerId") == null) return AppServer.fail("50009", "正在努力匹配中，请稍等");
            for (Map<String, Object> other : s.table("lovers").values()) {
                Map<String, Object> u = s.users.get(toInt(other.get("userId")));
                if (other.get("partnerId") == null && u != null && u != req.user && toInt(u.get("sex")) != toInt(req.user.get("sex"))) {
                    other.put("partnerId", id(req.user));
                    s.table("lovers").put(id(req.user), record("userId", id(req.user), "partnerId", id(u)));
                    Map<String, Object> m = AppServer.ok(null, null);
                    // The lovers talk anonymously, in the chat "l<self>-<other>".
                    m.put("userId", "l" + id(req.user) + "-" + id(u));
                    m.put("nickname", u.get("nickname"));
                    m.put("avatar", str(u.get("avatar")));
                    m.put("loverTop", 0);
                    return m;
                }
            }
            s.table("lovers").put(id(req.user), record("userId", id(req.user)));
            Map<String, Object> m = AppServer.fail("50009", "已报名，正在为你匹配");
            m.put("loverTop", 1);
            return m;
        });
        s.route("v1/meet/fastChat/list", req -> {
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10001", "请先登录");
            int used = fastChatsToday(s, req.user);
            int limit = toInt(req.user.get("leaguerType")) >= 2 ? 10 : 3;
            Map<String, Object> m;
            if (used >= limit) {
                m = AppServer.fail("50010", "今天的闪电聊天次数已用完");
            } else {
                Map<String, Object> other = null;
                for (Map<String, Object> u : online(s, req.user)) {
                    if (toInt(u.get("sex")) != toInt(req.user.get("sex")) && !fastChatted(s, req.user, u)) {
                        other = u;
                        break;
                    }
                }
                if (other == null) {
                    m = AppServer.fail("50011", "暂时没有在线的同学，稍后再试");
                } else {
                    int fid = s.nextId();
                    s.table("fastChats").put(fid, record("id", fid, "userId", id(req.user), "toUserId", id(other), "day", today()));
                    m = AppServer.ok("entity", record("userId", id(other), "nickname", other.get("nickname"), "avatar", str(other.get("avatar"))));
                    used++;
                }
            }
            m.put("fastTop", used);
            return m;
        });
        s.route("v2/query/userOnLine", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<Map<String, Object>> all = online(s, req.user);
            String offset = req.param("offset", "");
            int from = offset.isEmpty() ? 0 : Integer.parseInt(offset);
            List<Object> page = new ArrayList<>();
            for (int i = Math.max(from, 0); from >= 0 && i < all.size() && page.size() < 30; i++) {
                Map<String, Object> u = all.get(i);
                page.add(record("userId", id(u), "nickname", u.get("nickname"), "avata", str(u.get("avatar")), "sex", toInt(u.get("sex")),
                        "grade", toInt(u.get("grade")), "schoolName", str(u.get("schoolName")), "signature", str(u.get("signature")),
                        "leaguerType", toInt(u.get("leaguerType")), "authentication", Boolean.TRUE.equals(u.get("authentication")),
                        "follow", follows(s, id(req.user), id(u))));
            }
            int next = from + page.size();
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("offset", from < 0 || page.isEmpty() && from > 0 || next >= all.size() && page.isEmpty() ? "-1" : String.valueOf(next));
            m.put("cityOffset", req.param("cityOffset", "0"));
            m.put("proOffset", req.param("proOffset", "0"));
            m.put("user", page);
            return m;
        });

        // --- matching code ---
        s.route("v2/matecode/save", req -> {
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10001", "请先登录");
            String code = req.param("code", "");
            if (!code.matches("\\d{4}")) return AppServer.fail("20313", "请输入4位匹配码");
            s.table("mateCodes").put(id(req.user), record("userId", id(req.user), "code", code, "time", s.nextId()));
            return AppServer.ok(null, null);
        });
        s.route("v2/matecode/clear", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            s.table("mateCodes").remove(id(req.user));
            return AppServer.ok(null, null);
        });
        s.route("v2/matecode/info", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> mine = s.table("mateCodes").get(id(req.user));
            Map<String, Object> m = AppServer.ok(null, null);
            if (mine == null) {
                m.put("step", "1");
                return m;
            }
            List<Object> matched = new ArrayList<>();
            for (Map<String, Object> c : s.table("mateCodes").values()) {
                Map<String, Object> u = s.users.get(toInt(c.get("userId")));
                if (u != req.user && u != null && c.get("code").equals(mine.get("code")) && matched.size() < 3) {
                    matched.add(record("userId", id(u), "nickname", u.get("nickname"), "avatar", str(u.get("avatar")),
                            "authentication", Boolean.TRUE.equals(u.get("authentication")), "leaguerType", toInt(u.get("leaguerType")), "sex", toInt(u.get("sex"))));
                }
            }
            String code = (String) mine.get("code");
            m.put("step", String.valueOf(2 + matched.size()));
            m.put("matecode", record("code", String.join(",", code.split(""))));
            m.put("userList", matched);
            return m;
        });

        // --- face scores ---
        s.route("v1/score/avatarScoreIndex", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> meet = meet(s, req.user);
            List<Integer> seen = ints(meet.computeIfAbsent("scoreSeen", k -> new ArrayList<Integer>()));
            List<Integer> skip = ids(req.param("ids", "[]").replaceAll("[\\[\\]]", ""));
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> p : s.table("scorePhotos").values()) {
                Map<String, Object> owner = s.users.get(toInt(p.get("userId")));
                int ownerId = toInt(p.get("userId"));
                if (owner == null || owner == req.user || seen.contains(ownerId) || skip.contains(ownerId) || names(p.get("photos")).isEmpty()
                        || marked(s, id(req.user), ownerId) != null || Boolean.TRUE.equals(meet(s, owner).get("photoInvisible")) && schoolId(s, owner) == schoolId(s, req.user)) {
                    continue;
                }
                if (cards.size() == PAGE) break;
                seen.add(ownerId);
                cards.add(card(s, req.user, owner));
            }
            Map<String, Object> m = AppServer.ok("entity", cards);
            m.put("isHaveAvatar", s.table("scorePhotos").containsKey(id(req.user)));
            m.put("photoInvisible", Boolean.TRUE.equals(meet.get("photoInvisible")));
            return m;
        });
        s.route("v1/score/avatarScoreMark", req -> {
            if (req.user == null || isVisitor(req.user)) return AppServer.fail("10001", "请先登录");
            int owner = req.intParam("userId", 0);
            int score = req.intParam("score", -1);
            if (!s.table("scorePhotos").containsKey(owner) || owner == id(req.user)) return AppServer.fail("20314", "照片不存在");
            if (score < 1 || score > 10) return AppServer.fail("20315", "分数应在1到10之间");
            if (marked(s, id(req.user), owner) != null) return AppServer.fail("20316", "已经打过分了");
            int mid = s.nextId();
            s.table("scoreMarks").put(mid, record("id", mid, "userId", id(req.user), "toUserId", owner, "score", score, "time", System.currentTimeMillis()));
            return AppServer.ok(null, null);
        });
        s.route("v1/score/avatarScoreReport", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            int rid = s.nextId();
            s.table("reports").put(rid, record("id", rid, "userId", id(req.user), "toUserId", req.intParam("userId", 0), "reason", req.param("reason", ""), "type", "avatarScore"));
            return AppServer.ok(null, null);
        });
        s.route("v1/score/hieldSameSchool", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            meet(s, req.user).put("photoInvisible", req.intParam("type", 0) == 1);
            return AppServer.ok(null, null);
        });
        s.route("v2/meet/userAvatarScore/save", req -> savePhotos(s, req.user, names(req.param("avatarList", ""))));
        s.route("v1/score/saveAvatarScorePhoto", req -> {
            List<String> list = new Gson().fromJson(req.param("avatarList", "[]"), new TypeToken<List<String>>() { }.getType());
            return savePhotos(s, req.user, list == null ? new ArrayList<String>() : list);
        });
        s.route("v1/score/getAvatarScorePhoto", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<Object> list = new ArrayList<>();
            Map<String, Object> p = s.table("scorePhotos").get(id(req.user));
            for (String name : p == null ? new ArrayList<String>() : names(p.get("photos"))) list.add(record("url", fileUrl(s, name)));
            return AppServer.ok("entity", list);
        });
        s.route("v1/score/getAvatarScorePhotoByOne", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            Map<String, Object> owner = s.users.get(req.intParam("userId", 0));
            if (owner == null || !s.table("scorePhotos").containsKey(id(owner))) return AppServer.fail("20314", "照片不存在");
            return AppServer.ok("entity", card(s, req.user, owner));
        });
        s.route("v1/score/userAvatarMarkList", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            List<Map<String, Object>> marks = marksOf(s, id(req.user));
            int from = req.intParam("offset", 0);
            List<Object> list = new ArrayList<>();
            for (int i = from; i < marks.size() && list.size() < PAGE; i++) {
                Map<String, Object> mark = marks.get(i);
                Map<String, Object> u = s.users.get(toInt(mark.get("userId")));
                Map<String, Object> p = s.table("scorePhotos").get(id(u));
                String avatar = str(u.get("avatar"));
                list.add(record("type", 1, "userId", id(u), "nickname", u.get("nickname"), "avatar", avatar,
                        "onePhoto", p == null || names(p.get("photos")).isEmpty() ? avatar : fileUrl(s, names(p.get("photos")).get(0)),
                        "schoolName", str(u.get("schoolName")), "leaguerType", toInt(u.get("leaguerType")),
                        "authentication", Boolean.TRUE.equals(u.get("authentication")), "score", toInt(mark.get("score"))));
            }
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("offset", String.valueOf(from + list.size()));
            m.put("list", list);
            return m;
        });
        s.route("v1/score/shareGet", req -> {
            if (req.user == null) return AppServer.fail("10001", "请先登录");
            return myScore(s, req.user);
        });
    }

    // --- matching helpers ---

    /** The meet record of a user, made with the defaults on first use. */
    static Map<String, Object> meet(AppServer s, Map<String, Object> user) {
        return s.table("meets").computeIfAbsent(id(user), k -> record("userId", k, "status", 0, "schoolType", 0,
                "schoolIds", new ArrayList<Integer>(), "gradeBeginId", 1, "gradeEndId", 9, "meetSex", toInt(user.get("sex")) == 0 ? 1 : 0,
                "selectLabel", 65, "isVisible", 0, "excluded", new ArrayList<Integer>(), "myLabels", new ArrayList<Integer>(),
                "questions", new LinkedHashMap<String, String>(), "avatarList", new ArrayList<String>(), "star", "", "onlineVisible", true));
    }

    /** Other users now matching whose profile fits the conditions {@code user} saved, oldest first. */
    static List<Map<String, Object>> candidates(AppServer s, Map<String, Object> user) {
        Map<String, Object> mine = meet(s, user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> other : s.table("meets").values()) {
            Map<String, Object> u = s.users.get(toInt(other.get("userId")));
            if (u == null || u == user || toInt(other.get("status")) != 2 || ints(mine.get("excluded")).contains(id(u))) continue;
            if (toInt(u.get("sex")) != toInt(mine.get("meetSex"))) continue;
            int grade = toInt(u.get("grade"));
            if (grade < toInt(mine.get("gradeBeginId")) || grade > toInt(mine.get("gradeEndId"))) continue;
            int schoolType = toInt(mine.get("schoolType"));
            if (schoolType == 1 && schoolId(s, u) != schoolId(s, user) || schoolType == 3 && !ints(mine.get("schoolIds")).contains(schoolId(s, u))) continue;
            int want = toInt(mine.get("selectLabel"));
            int theirs = toInt(other.get("selectLabel"));
            if (want != 65 && theirs != 65 && want != theirs) continue;
            if (passiveOf(s, id(u)).size() >= passiveLimit(s, u)) continue;
            list.add(u);
        }
        return list;
    }

    static Map<String, Object> meetInfo(AppServer s, Map<String, Object> user, int offset) {
        Map<String, Object> meet = meet(s, user);
        int status = toInt(meet.get("status"));
        Map<String, Object> m = AppServer.ok(null, null);
        m.put("status", status);
        m.put("isVisible", toInt(meet.get("isVisible")));
        m.put("mobile", str(meet.get("mobile")));
        m.put("isRemind", Boolean.TRUE.equals(meet.get("isRemind")));
        m.put("meetNum", toInt(meet.get("meetNum")));
        m.put("queueNum", String.valueOf(queue(s).size()));
        m.put("meetPhotos", queueAvatars(s));
        m.put("randAvatars", new ArrayList<>());
        m.put("schoolType", toInt(meet.get("schoolType")));
        m.put("gradeBeginId", toInt(meet.get("gradeBeginId")));
        m.put("gradeEndId", toInt(meet.get("gradeEndId")));
        m.put("schoolList", schoolList(s, meet));
        List<Object> purposes = new ArrayList<>();
        for (String[] p : PURPOSES) purposes.add(record("labelId", Integer.parseInt(p[0]), "labelName", p[1]));
        m.put("selectLabels", purposes);
        m.put("myLabels", myLabels(meet));
        m.put("avatarList", urls(s, meet));
        m.put("questionList", questions(meet, false));
        if (status == 2) {
            List<Map<String, Object>> all = candidates(s, user);
            List<Object> page = new ArrayList<>();
            for (int i = Math.max(offset, 0); i < all.size() && page.size() < PAGE; i++) page.add(profile(s, all.get(i), false));
            m.put("status2", record("avatar", str(user.get("avatar")), "queueNum", String.valueOf(queue(s).size()),
                    "millis", (int) (System.currentTimeMillis() - ((Number) meet.get("startTime")).longValue()),
                    "offset", Math.max(offset, 0) + page.size(), "matchList", page));
        } else if (status == 3) {
            Map<String, Object> status3 = profile(s, s.users.get(toInt(meet.get("matchedUserId"))), true);
            status3.put("selectLabel", purposeName(toInt(meet(s, s.users.get(toInt(meet.get("matchedUserId")))).get("selectLabel"))));
            m.put("status3", status3);
        }
        m.put("passiveList", passiveList(s, user));
        return m;
    }

    /**
     * A user as a match card (status2 list) or as a matched/passive user (flat: grade as text,
     * photos joined in myAvatars).
     */
    static Map<String, Object> profile(AppServer s, Map<String, Object> u, boolean flat) {
        Map<String, Object> meet = meet(s, u);
        List<String> labels = new ArrayList<>();
        for (Object l : myLabels(meet)) {
            if (Boolean.TRUE.equals(((Map<?, ?>) l).get("isChoose"))) labels.add((String) ((Map<?, ?>) l).get("labelName"));
        }
        long seen = u.get("lastSeen") == null ? System.currentTimeMillis() : ((Number) u.get("lastSeen")).longValue();
        Map<String, Object> p = record("userId", id(u), "userType", str(u.get("userType")).isEmpty() ? "user" : u.get("userType"),
                "nickname", u.get("nickname"), "avatar", str(u.get("avatar")),
                "isOnLine", System.currentTimeMillis() - seen < 600000 ? "Y" : "N",
                "lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seen)),
                "leaguerType", toInt(u.get("leaguerType")), "schoolName", str(u.get("schoolName")),
                "major", str(u.get("major")), "star", str(meet.get("star")), "labels", String.join(",", labels),
                "signature", str(u.get("signature")), "questionList", questions(meet, true));
        int grade = toInt(u.get("grade"));
        if (flat) {
            List<String> photos = new ArrayList<>();
            for (Object a : urls(s, meet)) photos.add((String) ((Map<?, ?>) a).get("url"));
            p.put("grade", grade > 0 && grade < GRADES.length ? GRADES[grade] : "");
            p.put("myAvatars", String.join(",", photos));
            int sum = 0;
            int n = 0;
            for (Map<String, Object> a : s.table("assess").values()) {
                if (toInt(a.get("toUserId")) == id(u)) {
                    sum += toInt(a.get("score"));
                    n++;
                }
            }
            p.put("judgeScore", n == 0 ? 0 : Math.round((float) sum / n));
        } else {
            p.put("grade", grade);
            p.put("selectLabels", purposeName(toInt(meet.get("selectLabel"))));
            p.put("avatarList", urls(s, meet));
        }
        return p;
    }

    /** The meet records that chose this user and still hold the match. */
    static List<Map<String, Object>> passiveOf(AppServer s, int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.table("meets").values()) {
            if (toInt(m.get("status")) == 3 && toInt(m.get("matchedUserId")) == userId) list.add(m);
        }
        return list;
    }

    static List<Object> passiveList(AppServer s, Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : passiveOf(s, id(user))) {
            Map<String, Object> u = s.users.get(toInt(m.get("userId")));
            Map<String, Object> p = profile(s, u, true);
            p.put("background", str(u.get("background")));
            p.put("selectLabel", purposeName(toInt(m.get("selectLabel"))));
            boolean starred = false;
            for (Map<String, Object> a : s.table("assess").values()) {
                starred |= toInt(a.get("userId")) == id(user) && toInt(a.get("toUserId")) == id(u);
            }
            p.put("isStar", starred);
            list.add(p);
        }
        return list;
    }

    static int passiveLimit(AppServer s, Map<String, Object> user) {
        Object limit = meet(s, user).get("passiveLimit");
        return limit == null ? 9 : toInt(limit);
    }

    static List<Map<String, Object>> queue(AppServer s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.table("meets").values()) {
            if (toInt(m.get("status")) == 2 && s.users.get(toInt(m.get("userId"))) != null) list.add(s.users.get(toInt(m.get("userId"))));
        }
        return list;
    }

    static List<String> queueAvatars(AppServer s) {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> u : queue(s)) {
            if (list.size() < 5) list.add(str(u.get("avatar")));
        }
        return list;
    }

    static List<Object> schoolList(AppServer s, Map<String, Object> meet) {
        List<Object> list = new ArrayList<>();
        for (int sid : ints(meet.get("schoolIds"))) {
            Map<String, Object> school = s.table("schools").get(sid);
            if (school != null) list.add(record("schoolId", sid, "schoolName", school.get("sname")));
        }
        return list;
    }

    static List<Object> myLabels(Map<String, Object> meet) {
        List<Object> list = new ArrayList<>();
        for (String[] l : LABELS) {
            list.add(record("labelId", Integer.parseInt(l[0]), "labelName", l[1], "isChoose", ints(meet.get("myLabels")).contains(Integer.parseInt(l[0]))));
        }
        return list;
    }

    /** The four questions with the answers saved under "1".."4"; only answered ones when asked. */
    @SuppressWarnings("unchecked")
    static List<Object> questions(Map<String, Object> meet, boolean answeredOnly) {
        Map<String, String> answers = (Map<String, String>) meet.get("questions");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < QUESTIONS.length; i++) {
            String answer = answers == null || answers.get(String.valueOf(i + 1)) == null ? "" : answers.get(String.valueOf(i + 1));
            if (!answeredOnly || !answer.isEmpty()) list.add(record("questionName", QUESTIONS[i], "content", answer));
        }
        return list;
    }

    static String purposeName(int labelId) {
        for (String[] p : PURPOSES) {
            if (Integer.parseInt(p[0]) == labelId) return p[1];
        }
        return "都可以";
    }

    // --- online, fast chat ---

    /** Users other than {@code user} seen in the last ten minutes who let others see them online. */
    static List<Map<String, Object>> online(AppServer s, Map<String, Object> user) {
        user.put("lastSeen", System.currentTimeMillis());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : s.users.values()) {
            boolean recent = u.get("lastSeen") == null || System.currentTimeMillis() - ((Number) u.get("lastSeen")).longValue() < 600000;
            if (u != user && !isVisitor(u) && recent && !Boolean.FALSE.equals(meet(s, u).get("onlineVisible"))) list.add(u);
        }
        return list;
    }

    static int fastChatsToday(AppServer s, Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> f : s.table("fastChats").values()) {
            if (toInt(f.get("userId")) == id(user) && today().equals(f.get("day"))) n++;
        }
        return n;
    }

    static boolean fastChatted(AppServer s, Map<String, Object> user, Map<String, Object> other) {
        for (Map<String, Object> f : s.table("fastChats").values()) {
            if (toInt(f.get("userId")) == id(user) && toInt(f.get("toUserId")) == id(other)) return true;
        }
        return false;
    }

    // --- face scores ---

    static Object savePhotos(AppServer s, Map<String, Object> user, List<String> photos) {
        if (user == null || isVisitor(user)) return AppServer.fail("10001", "请先登录");
        if (photos.isEmpty()) return AppServer.fail("20317", "请至少上传一张照片");
        if (photos.size() > 6) return AppServer.fail("20318", "最多上传6张照片");
        if (unknownFile(s, photos) != null) return AppServer.fail("20319", "照片不存在，请重新上传");
        s.table("scorePhotos").put(id(user), record("userId", id(user), "photos", photos));
        return AppServer.ok(null, null);
    }

    static Map<String, Object> card(AppServer s, Map<String, Object> viewer, Map<String, Object> owner) {
        List<String> photos = new ArrayList<>();
        for (String name : names(s.table("scorePhotos").get(id(owner)).get("photos"))) photos.add(fileUrl(s, name));
        int specials = 0;
        for (Map<String, Object> f : s.table("specialFollows").values()) {
            if (toInt(f.get("toUserId")) == id(owner)) specials++;
        }
        return record("avatarId", id(owner), "userId", id(owner), "photos", photos, "leaguerType", toInt(owner.get("leaguerType")),
                "grade", toInt(owner.get("grade")), "schoolName", str(owner.get("schoolName")), "followNum", specials,
                "isFollow", follows(s, id(viewer), id(owner)));
    }

    static Map<String, Object> marked(AppServer s, int from, int to) {
        for (Map<String, Object> m : s.table("scoreMarks").values()) {
            if (toInt(m.get("userId")) == from && toInt(m.get("toUserId")) == to) return m;
        }
        return null;
    }

    /** Marks given to a user, newest first. */
    static List<Map<String, Object>> marksOf(AppServer s, int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.table("scoreMarks").values()) {
            if (toInt(m.get("toUserId")) == userId && s.users.get(toInt(m.get("userId"))) != null) list.add(0, m);
        }
        return list;
    }

    /** Average mark (out of 10, one decimal) of a user; 0 when nobody marked them. */
    static double average(AppServer s, int userId) {
        List<Map<String, Object>> marks = marksOf(s, userId);
        double sum = 0;
        for (Map<String, Object> m : marks) sum += toInt(m.get("score"));
        return marks.isEmpty() ? 0 : Math.round(sum * 10 / marks.size()) / 10.0;
    }

    static Map<String, Object> myScore(AppServer s, Map<String, Object> user) {
        double mine = average(s, id(user));
        int ranked = 0;
        int above = 0;
        for (Map<String, Object> u : s.users.values()) {
            if (schoolId(s, u) != schoolId(s, user) || marksOf(s, id(u)).isEmpty()) continue;
            ranked++;
            if (average(s, id(u)) > mine) above++;
        }
        int specials = 0;
        for (Map<String, Object> f : s.table("specialFollows").values()) {
            if (toInt(f.get("toUserId")) == id(user)) specials++;
        }
        Map<String, Object> p = s.table("scorePhotos").get(id(user));
        Map<String, Object> m = AppServer.ok(null, null);
        m.put("avatar", p == null ? str(user.get("avatar")) : fileUrl(s, names(p.get("photos")).get(0)));
        m.put("top", ranked == 0 ? "暂无排名" : "前" + Math.max(1, (above + 1) * 100 / ranked) + "%");
        m.put("followNum", specials);
        m.put("score1", Math.min(5, mine / 2));
        m.put("score2", Math.max(0, Math.min(5, mine / 2 - 0.5)));
        m.put("markCount", marksOf(s, id(user)).size());
        m.put("schoolName", str(user.get("schoolName")));
        m.put("score", (int) Math.round(mine * 10));
        m.put("remark", mine >= 8 ? "颜值出众,回头率很高" : mine >= 6 ? "清新自然,耐看型" : mine > 0 ? "还有进步空间,换张照片试试" : "还没有人打分,快去上传照片吧");
        return m;
    }

    /**
     * The face-score follow rule (v2/relation/follow with type 1): two special follows a day, and
     * one more after sharing that day. Null when the follow may go ahead (and it is counted);
     * otherwise the refusal: 11504 the first time (sharing unlocks one more), 11604 after that.
     */
    static Map<String, Object> specialFollowGate(AppServer s, Map<String, Object> user, int toUserId) {
        int used = 0;
        for (Map<String, Object> f : s.table("specialFollows").values()) {
            if (toInt(f.get("userId")) == id(user) && today().equals(f.get("day"))) used++;
        }
        boolean shared = false;
        for (Map<String, Object> sh : s.table("meetShares").values()) {
            shared |= toInt(sh.get("userId")) == id(user) && today().equals(sh.get("day"));
        }
        if (used >= SPECIAL_FOLLOWS + (shared ? 1 : 0)) {
            return shared ? AppServer.fail("11604", "今天的特别关注次数已用完，明天再来吧") : AppServer.fail("11504", "今天的特别关注次数已用完");
        }
        int fid = s.nextId();
        s.table("specialFollows").put(fid, record("id", fid, "userId", id(user), "toUserId", toUserId, "day", today()));
        return null;
    }

    // --- small helpers ---

    static boolean follows(AppServer s, int from, int to) {
        return ChatRoutes.follow(s, from, to) != null;
    }

    /** The user's school in the shared "schools" table, by id or else by name. */
    static int schoolId(AppServer s, Map<String, Object> user) {
        if (user.get("schoolId") != null) return toInt(user.get("schoolId"));
        for (Map<String, Object> school : s.table("schools").values()) {
            if (school.get("sname").equals(user.get("schoolName"))) return toInt(school.get("id"));
        }
        return 0;
    }

    static List<Object> urls(AppServer s, Map<String, Object> meet) {
        List<Object> list = new ArrayList<>();
        for (String name : names(meet.get("avatarList"))) list.add(record("url", fileUrl(s, name)));
        return list;
    }

    /** The served URL of an upload in the shared "files" table, named as the app sends it (the URL's last part). */
    static String fileUrl(AppServer s, String name) {
        for (Map<String, Object> f : s.table("files").values()) {
            String url = f.get("url") != null ? str(f.get("url")) : s.base() + "files?id=" + f.get("id");
            if (url.equals(name) || url.endsWith("/" + name)) return url;
        }
        return null;
    }

    /** The names that are no upload, or null when all are. */
    static String unknownFile(AppServer s, List<String> names) {
        for (String name : names) {
            if (fileUrl(s, name) == null) return name;
        }
        return null;
    }

    static boolean isVisitor(Map<String, Object> user) {
        return "visitor".equals(user.get("regFrom"));
    }

    @SuppressWarnings("unchecked")
    static List<Integer> ints(Object o) {
        return o instanceof List ? (List<Integer>) o : new ArrayList<Integer>();
    }

    @SuppressWarnings("unchecked")
    static List<String> names(Object o) {
        if (o instanceof List) return (List<String>) o;
        List<String> list = new ArrayList<>();
        for (String part : o == null ? new String[0] : String.valueOf(o).split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    /** Ids from "1,2,3"; null when the field was not sent. */
    static List<Integer> ids(String csv) {
        if (csv == null) return null;
        List<Integer> list = new ArrayList<>();
        for (String part : csv.split(",")) {
            if (part.trim().matches("\\d+")) list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
