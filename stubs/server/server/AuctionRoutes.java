// Endpoints of the backend replacement for the auction wall and not single.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AuctionRoutes {

    private static final int PAGE = 10;
    // Seed the app only reads: regions, their schools (natureType 1 = 985/211, 2 = undergraduate, 3 = college)
    // and the not-single labels (group 0: his labels; 1-3: hers).
    private static final String[][] REGIONS = {{"1", "北京"}, {"2", "上海"}};
    private static final String[][] SCHOOLS = {{"101", "北京大学", "1", "1"}, {"102", "北京工业大学", "2", "1"},
            {"103", "北京电子科技职业学院", "3", "1"}, {"201", "复旦大学", "1", "2"}, {"202", "上海师范大学", "2", "2"}};
    private static final String[][] LABELS = {{"1", "阳光", "0"}, {"2", "幽默", "0"}, {"3", "靠谱", "0"},
            {"11", "认真恋爱", "1"}, {"12", "顺其自然", "1"}, {"21", "一起学习", "2"}, {"22", "一起运动", "2"},
            {"31", "温柔", "3"}, {"32", "可爱", "3"}};
    private static final int[] PRICES = {0, 19, 56, 188};

    static void register(AppServer s) {
        auctions(s);
        notSingle(s);
    }

    // ---- the auction wall: posts ("auctions") and the offers made on them ("auctionBids") ----

    static void auctions(AppServer s) {
        Map<Integer, Map<String, Object>> auctions = s.table("auctions");
        Map<Integer, Map<String, Object>> bids = s.table("auctionBids");
        s.route("v4.1/auctionfirm/add", req -> {
            if (req.user == null) return signInFirst();
            String introduce = req.param("introduce", "").trim();
            if (introduce.isEmpty()) return AppServer.fail("10002", "请简单介绍下自己...");
            for (Map<String, Object> a : auctions.values()) {
                if (a.get("sellerId").equals(req.user.get("userId")) && "open".equals(a.get("state"))) {
                    return AppServer.fail("12001", "你已有一条正在进行的脱单贴");
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            int id = s.nextId();
            a.put("firmId", id);
            a.put("sellerId", req.user.get("userId"));
            a.put("introduce", introduce);
            a.put("picture", req.param("picture", ""));
            a.put("shieldSameSex", req.intParam("shieldSameSex", 1));
            a.put("shieldSameSchool", req.intParam("shieldSameSchool", 0));
            a.put("state", "open");
            auctions.put(id, a);
            return AppServer.ok(null, null);
        });
        s.route("v4/auctionfirm/index", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(auctions)) {
                if ("open".equals(a.get("state")) && visible(s, a, req.user)) rows.add(a);
            }
            return page(s, rows, req, req.user);
        });
        // My posts: the open ones, with whether offers came that I have not looked at yet.
        s.route("v4/auctionfirm/query", req -> {
            if (req.user == null) return signInFirst();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(auctions)) {
                if ("open".equals(a.get("state")) && a.get("sellerId").equals(req.user.get("userId"))) rows.add(a);
            }
            return page(s, rows, req, req.user);
        });
        // My offers: the posts I made an offer on that is still standing.
        s.route("v4/auctionbidder/index", req -> {
            if (req.user == null) return signInFirst();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(auctions)) {
                if (!"cancelled".equals(a.get("state")) && bidOf(bids, a, req.user) != null) rows.add(a);
            }
            return page(s, rows, req, req.user);
        });
        s.route("v4/auctionbidder/add", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> a = auctions.get(req.intParam("firmId", 0));
            if (a == null || !"open".equals(a.get("state"))) return AppServer.fail("12002", "该脱单贴已结束");
            if (a.get("sellerId").equals(req.user.get("userId"))) return AppServer.fail("12003", "不能给自己的脱单贴报名");
            if (bidOf(bids, a, req.user) != null) return AppServer.fail("12004", "你已经报过名了");
            for (Map<String, Object> b : bids.values()) {
                if (b.get("firmId").equals(a.get("firmId")) && b.get("bidderId").equals(req.user.get("userId"))) {
                    return AppServer.fail("12005", "取消自荐后无法再次报名");
                }
            }
            Map<String, Object> b = new LinkedHashMap<>();
            int id = s.nextId();
            b.put("id", id);
            b.put("firmId", a.get("firmId"));
            b.put("bidderId", req.user.get("userId"));
            b.put("introduce", req.param("introduce", ""));
            b.put("picture", req.param("picture", ""));
            b.put("read", false);
            b.put("cancelled", false);
            bids.put(id, b);
            return AppServer.ok(null, null);
        });
        s.route("v4/auctionbidder/cancel", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> a = auctions.get(req.intParam("firmId", 0));
            Map<String, Object> b = a == null ? null : bidOf(bids, a, req.user);
            if (b == null) return AppServer.fail("12006", "没有可取消的报名");
            if (req.user.get("userId").equals(a.get("chosenId"))) return AppServer.fail("12007", "你已被选中，无法取消");
            b.put("cancelled", true);
            return AppServer.ok(null, null);
        });
        s.route("v4/auctionfirm/cancel", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> a = auctions.get(req.intParam("firmId", 0));
            if (a == null || !a.get("sellerId").equals(req.user.get("userId"))) return AppServer.fail("12008", "没有这条脱单贴");
            a.put("state", "cancelled");
            return AppServer.ok(null, null);
        });
        // The offers on one of my posts, newest first; looking at them marks them read.
        s.route("v4/auctionbidder/query", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> a = auctions.get(req.intParam("firmId", 0));
            if (a == null || !a.get("sellerId").equals(req.user.get("userId"))) return AppServer.fail("12008", "没有这条脱单贴");
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, Object> b : bids.values()) {
                if (b.get("firmId").equals(a.get("firmId")) && !(Boolean) b.get("cancelled")) offers.add(0, b);
            }
            int offset = Math.max(0, req.intParam("offset", 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : offers.subList(Math.min(offset, offers.size()), Math.min(offset + PAGE, offers.size()))) {
                Map<String, Object> bidder = s.users.get(b.get("bidderId"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("firmId", a.get("firmId"));
                row.put("bidderId", b.get("bidderId"));
                row.put("nickName", bidder.get("nickname"));
                row.put("avatar", bidder.get("avatar"));
                row.put("authentication", Boolean.TRUE.equals(bidder.get("authentication")));
                row.put("introduce", b.get("introduce"));
                row.put("pictureCut", b.get("picture"));
                row.put("pictureSource", b.get("picture"));
                list.add(row);
                b.put("read", true);
            }
            Map<String, Object> m = AppServer.ok("list", list);
            m.put("offset", offset + list.size());
            m.put("unReadCount", unread(auctions, bids, req.user));
            return m;
        });
        s.route("v4/auctionfirm/pitchon", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> a = auctions.get(req.intParam("firmId", 0));
            if (a == null || !a.get("sellerId").equals(req.user.get("userId")) || !"open".equals(a.get("state"))) {
                return AppServer.fail("12008", "没有这条脱单贴");
            }
            Map<String, Object> chosen = s.users.get(req.intParam("bidderId", 0));
            if (chosen == null || bidOf(bids, a, chosen) == null) return AppServer.fail("12009", "该同学已取消报名");
            a.put("state", "chosen");
            a.put("chosenId", chosen.get("userId"));
            return AppServer.ok(null, null);
        });
        s.route("v4/auctionfirm/unreadcount", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("unReadCount", unread(auctions, bids, req.user));
            return m;
        });
        // Push notices of one kind (code) are dropped for the user, e.g. 120 for the auction dot.
    }

    /** Visitors see all; others the opposite sex only when the poster asked, and not the poster's school when shielded. */
    private static boolean visible(AppServer s, Map<String, Object> a, Map<String, Object> viewer) {
        Map<String, Object> seller = s.users.get(a.get("sellerId"));
        if (viewer == null || viewer == seller || "visitor".equals(viewer.get("regFrom"))) return true;
        if ((Integer) a.get("shieldSameSex") == 1 && num(seller.get("sex")) == num(viewer.get("sex"))) return false;
        return (Integer) a.get("shieldSameSchool") == 0 || seller.get("schoolName") == null
                || !seller.get("schoolName").equals(viewer.get("schoolName"));
    }

    private static Map<String, Object> bidOf(Map<Integer, Map<String, Object>> bids, Map<String, Object> a, Map<String, Object> user) {
        for (Map<String, Object> b : bids.values()) {
            if (b.get("firmId").equals(a.get("firmId")) && b.get("bidderId").equals(user.get("userId")) && !(Boolean) b.get("cancelled")) {
                return b;
            }
        }
        return null;
    }

    private static int unread(Map<Integer, Map<String, Object>> auctions, Map<Integer, Map<String, Object>> bids, Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> b : bids.values()) {
            Map<String, Object> a = auctions.get(b.get("firmId"));
            if (a.get("sellerId").equals(user.get("userId")) && "open".equals(a.get("state"))
                    && !(Boolean) b.get("read") && !(Boolean) b.get("cancelled")) n++;
        }
        return n;
    }

    private static List<Map<String, Object>> newestFirst(Map<Integer, Map<String, Object>> table) {
        List<Map<String, Object>> rows = new ArrayList<>(table.values());
        Collections.reverse(rows);
        return rows;
    }

    /** One page of posts as AuctionIndexBean.ListBean, seen by viewer; offset is the next start. */
    private static Map<String, Object> page(AppServer s, List<Map<String, Object>> rows, AppServer.Req req, Map<String, Object> viewer) {
        Map<Integer, Map<String, Object>> bids = s.table("auctionBids");
        int offset = Math.max(0, req.intParam("offset", 0));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : rows.subList(Math.min(offset, rows.size()), Math.min(offset + PAGE, rows.size()))) {
            Map<String, Object> seller = s.users.get(a.get("sellerId"));
            Map<String, Object> row = new LinkedHashMap<>();
            int count = 0;
            boolean unread = false;
            for (Map<String, Object> b : bids.values()) {
                if (b.get("firmId").equals(a.get("firmId")) && !(Boolean) b.get("cancelled")) {
                    count++;
                    unread |= !(Boolean) b.get("read");
                }
            }
            boolean own = viewer != null && viewer.get("userId").equals(a.get("sellerId"));
            row.put("firmId", a.get("firmId"));
            row.put("sellerId", a.get("sellerId"));
            row.put("nickName", seller.get("nickname"));
            row.put("avatar", seller.get("avatar"));
            row.put("authentication", Boolean.TRUE.equals(seller.get("authentication")));
            row.put("grade", num(seller.get("grade")));
            row.put("school", seller.get("schoolName") == null ? "" : seller.get("schoolName"));
            row.put("introduce", a.get("introduce"));
            row.put("pictureCut", a.get("picture"));
            row.put("pictureSource", a.get("picture"));
            row.put("humanCount", count);
            // 0: my offer stands, 1: my own post, 2: I may make an offer
            row.put("didderStatus", own ? 1 : viewer != null && bidOf(bids, a, viewer) != null ? 0 : 2);
            row.put("shieldSameSchoolId", a.get("shieldSameSchool"));
            row.put("isReadBidder", own && unread ? 1 : 0);
            list.add(row);
        }
        Map<String, Object> m = AppServer.ok("list", list);
        m.put("offset", offset + list.size());
        return m;
    }

    // ---- not single: entries ("singles"), meetings ("singleMeets"), orders ("orders") ----

    static void notSingle(AppServer s) {
        Map<Integer, Map<String, Object>> singles = s.table("singles");
        Map<Integer, Map<String, Object>> meets = s.table("singleMeets");
        s.route("v1/region/getRegionBySort", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] r : REGIONS) {
                Map<String, Object> city = new LinkedHashMap<>();
                city.put("id", Integer.parseInt(r[0]));
                city.put("name", r[1]);
                list.add(city);
            }
            return AppServer.ok("entity", list);
        });
        s.route("v1/schools/search/region", req -> {
            String region = req.param("regionId", "");
            String nature = req.param("natureType", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] sc : SCHOOLS) {
                int type = Integer.parseInt(sc[2]);
                if (!region.isEmpty() && !region.equals(sc[3])) continue;
                if ("1".equals(nature) && type != 1 || "2".equals(nature) && type > 2) continue;
                list.add(school(sc));
            }
            return AppServer.ok("entity", list);
        });
        s.route("v1/user/single/lable", req -> AppServer.ok("entity", labels("")));
        s.route("v1/user/single/status", req -> {
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("singleCount", singles.size());
            m.put("singleSuccessCount", meets.size());
            m.put("status", req.user != null && singles.containsKey(num(req.user.get("userId"))));
            return m;
        });
        s.route("v1/user/single/add", req -> saveSingle(s, req, false));
        s.route("v1/user/single/update", req -> saveSingle(s, req, true));
        s.route("v1/user/single/delete", req -> {
            if (req.user == null) return signInFirst();
            if (singles.remove(num(req.user.get("userId"))) == null) return AppServer.fail("13002", "你还没有报名");
            return AppServer.ok(null, null);
        });
        s.route("v1/user/single/get", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> e = singles.get(num(req.user.get("userId")));
            if (e == null) return AppServer.fail("13002", "你还没有报名");
            Map<String, Object> entity = new LinkedHashMap<>(e);
            List<Map<String, Object>> schools = new ArrayList<>();
            for (String[] sc : SCHOOLS) schools.add(school(sc));
            entity.put("schoolsList", schools);
            entity.put("othersLabelList", labels((String) e.get("othersLabel")));
            entity.put("myLabelList", labels((String) e.get("myLabel")));
            entity.put("photoUrl", e.get("photo"));
            entity.put("leaguerType", req.user.get("leaguerType"));
            entity.put("edit", true);
            return AppServer.ok("entity", entity);
        });
        // Everyone's entries but mine, newest first; offset is the next start, pageNum the next page.
        s.route("v1/user/single/list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : newestFirst(singles)) {
                if (req.user == null || !e.get("userId").equals(num(req.user.get("userId")))) rows.add(e);
            }
            int offset = Math.max(0, req.intParam("offset", 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : rows.subList(Math.min(offset, rows.size()), Math.min(offset + PAGE, rows.size()))) {
                Map<String, Object> u = s.users.get(e.get("userId"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", e.get("userId"));
                row.put("nickname", u.get("nickname"));
                row.put("avatar", u.get("avatar") == null ? "" : u.get("avatar"));
                row.put("schoolName", u.get("schoolName") == null ? "" : u.get("schoolName"));
                row.put("grade", String.valueOf(num(u.get("grade"))));
                row.put("height", e.get("height"));
                row.put("expect", e.get("expect"));
                row.put("unusual", e.get("unusual"));
                row.put("photo", e.get("photo"));
                row.put("leaguerType", num(u.get("leaguerType")));
                row.put("singleStatus", req.user != null && meetOf(meets, req.user.get("userId"), e.get("userId")) != null);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> l : labels((String) e.get("myLabel"))) {
                    if ((Integer) l.get("isSelect") == 0) mine.add(l);
                }
                row.put("myLabelList", mine);
                list.add(row);
            }
            Map<String, Object> m = AppServer.ok("userSingle", list);
            m.put("offset", offset + list.size());
            m.put("proOffset", req.intParam("proOffset", 0));
            m.put("pageNum", req.intParam("pageNum", 1) + 1);
            return m;
        });
        // Meeting someone on the list: the two are a pair from then on.
        s.route("v1/user/single/success", req -> {
            if (req.user == null) return signInFirst();
            Map<String, Object> other = singles.get(req.intParam("userId", 0));
            if (other == null) return AppServer.fail("13003", "对方已退出脱单");
            if (other.get("userId").equals(req.user.get("userId"))) return AppServer.fail("13004", "不能和自己脱单");
            if (meetOf(meets, req.user.get("userId"), other.get("userId")) == null) {
                Map<String, Object> meet = new LinkedHashMap<>();
                int id = s.nextId();
                meet.put("id", id);
                meet.put("userId", req.user.get("userId"));
                meet.put("otherId", other.get("userId"));
                meets.put(id, meet);
            }
            return AppServer.ok(null, null);
        });
        // A contact is shown to an SVIP who has met that user.
        s.route("v1/user/single/look", req -> {
            if (req.user == null) return signInFirst();
            if (num(req.user.get("leaguerType")) != 3) return AppServer.fail("13005", "SVIP可以查看联系方式");
            Map<String, Object> other = singles.get(req.intParam("userId", 0));
            if (other == null) return AppServer.fail("13003", "对方已退出脱单");
            if (meetOf(meets, req.user.get("userId"), other.get("userId")) == null) return AppServer.fail("13006", "匹配后可以查看对方微信/QQ");
            return AppServer.ok("entity", other.get("contact"));
        });
        // An order waits for payment; nothing is granted until it is paid (the pay stand-in never pays).
        s.route("v2/trxorder/save", req -> {
            if (req.user == null) return signInFirst();
            int type = req.intParam("orderType", 0);
            if (type < 1 || type >= PRICES.length) return AppServer.fail("14001", "没有这个套餐");
            Map<String, Object> order = new LinkedHashMap<>();
            int id = s.nextId();
            order.put("orderId", id);
            order.put("userId", req.user.get("userId"));
            order.put("orderType", type);
            order.put("amount", PRICES[type]);
            order.put("paid", false);
            s.table("orders").put(id, order);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("sign", "out_trade_no=" + id + "&total_amount=" + PRICES[type] + "&subject=SVIP");
            return m;
        });
    }

    private static Object saveSingle(AppServer s, AppServer.Req req, boolean update) {
        if (req.user == null) return signInFirst();
        int userId = num(req.user.get("userId"));
        Map<Integer, Map<String, Object>> singles = s.table("singles");
        if (update != singles.containsKey(userId)) {
            return update ? AppServer.fail("13002", "你还没有报名") : AppServer.fail("13001", "你已经报名了");
        }
        if (req.param("schoolId", "").isEmpty()) return AppServer.fail("13007", "请选择学校");
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("userId", userId);
        for (String key : Arrays.asList("schoolId", "gradeRange", "othersLabel", "photo", "myLabel", "expect", "unusual", "contact")) {
            e.put(key, req.param(key, ""));
        }
        e.put("reqHeight", req.intParam("reqHeight", 0));
        e.put("height", req.intParam("height", 0));
        e.put("num", req.intParam("num", 99));
        singles.remove(userId);
        singles.put(userId, e);
        return AppServer.ok(null, null);
    }

    private static Map<String, Object> meetOf(Map<Integer, Map<String, Object>> meets, Object a, Object b) {
        for (Map<String, Object> m : meets.values()) {
            if (m.get("userId").equals(a) && m.get("otherId").equals(b) || m.get("userId").equals(b) && m.get("otherId").equals(a)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> school(String[] sc) {
        Map<String, Object> school = new LinkedHashMap<>();
        school.put("id", sc[0]);
        school.put("sname", sc[1]);
        school.put("natureType", Integer.parseInt(sc[2]));
        return school;
    }

    /** All labels; the codes in chosen (comma-separated) are marked isSelect 0, the rest 1. */
    private static List<Map<String, Object>> labels(String chosen) {
        List<String> codes = Arrays.asList(chosen == null ? new String[0] : chosen.split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] l : LABELS) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("code", Integer.parseInt(l[0]));
            label.put("lable", l[1]);
            label.put("group", Integer.parseInt(l[2]));
            label.put("isSelect", codes.contains(l[0]) ? 0 : 1);
            list.add(label);
        }
        return list;
    }

    private static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }

    private static Map<String, Object> signInFirst() {
        return AppServer.fail("10003", "请先登录");
    }
}
