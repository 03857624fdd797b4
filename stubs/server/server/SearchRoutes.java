// Endpoints of the backend replacement for search: users, posts, schools and groups that other routes
// stored, filtered by the keyword and paged by an offset cursor ("empty" once a page comes back empty).
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchRoutes {

    static final int PAGE = 10;

    static void register(AppServer s) {
        // Hot posts: the most liked and commented, one list.
        s.route("v1/search/searchHot", req -> {
            List<Map<String, Object>> posts = posts(s, "");
            posts.sort((a, b) -> heat(b) - heat(a));
            return AppServer.ok("activity", posts.subList(0, Math.min(PAGE, posts.size())));
        });
        // All: up to three users on the first page, then the posts page by page.
        s.route("v1/search/searchMultiple", req -> {
            String content = req.param("content", "");
            Map<String, Object> m = page("activity", posts(s, content), req.param("offset", ""));
            List<Map<String, Object>> users = new ArrayList<>();
            if (req.param("offset", "").isEmpty()) {
                for (Map<String, Object> u : people(s, content)) {
                    if (users.size() < 3) users.add(userItem(s, u, req.user));
                }
            }
            m.put("user", users);
            return m;
        });
        s.route("v1/search/activity", req ->
                page("activity", posts(s, req.param("content", "")), req.param("offset", "")));
        s.route("v1/search/searchUser", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> u : people(s, req.param("content", ""))) {
                items.add(userItem(s, u, req.user));
            }
            return page("user", items, req.param("offset", ""));
        });
        // No keyword: the other people signed up.
        s.route("v1/search/searchUserByCache", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> u : people(s, "")) {
                if (u != req.user) items.add(userItem(s, u, req.user));
            }
            return page("user", items, req.param("offset", ""));
        });
        // Users whose school's name holds the keyword.
        s.route("v1/search/sameSchoolUser", req -> {
            String content = req.param("content", "");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> u : people(s, "")) {
                if (!content.isEmpty() && holds(schoolName(s, u), content)) items.add(userItem(s, u, req.user));
            }
            return page("user", items, req.param("offset", ""));
        });
        s.route("v1/search/chatGroup", req -> {
            String content = req.param("content", "");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> g : s.table("groups").values()) {
                if (!holds(str(g.get("name")), content)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.get("id"));
                item.put("name", g.get("name"));
                item.put("picture", g.get("picture"));
                item.put("isJoin", req.user != null && isMember(g, req.user));
                items.add(item);
            }
            return page("chatGroup", items, req.param("offset", ""));
        });
    }

    static Map<String, Object> page(String key, List<?> all, String offset) {
        int from;
        try {
            from = offset.isEmpty() ? 0 : Integer.parseInt(offset);
        } catch (NumberFormatException e) {
            from = all.size();
        }
        from = Math.min(Math.max(from, 0), all.size());
        List<?> part = new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size())));
        Map<String, Object> m = AppServer.ok(key, part);
        m.put("offset", part.isEmpty() ? "empty" : String.valueOf(from + part.size()));
        return m;
    }

    /** Posts whose title holds the keyword, newest first, shaped as the search beans read them. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> posts(AppServer s, String content) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : s.table("posts").values()) {
            Map<String, Object> d = (Map<String, Object>) post.get("dataDto");
            if (d == null || !holds(str(d.get("title")), content)) continue;
            Map<String, Object> author = s.users.get(num(d.get("userId")));
            Map<String, Object> dto = new LinkedHashMap<>(d);
            if (dto.get("nickname") == null && author != null) dto.put("nickname", author.get("nickname"));
            if (dto.get("avatar") == null && author != null) dto.put("avatar", author.get("avatar"));
            if (dto.get("schoolName") == null && author != null) dto.put("schoolName", schoolName(s, author));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("dataDto", dto);
            item.put("video", post.get("video"));
            item.put("music", post.get("music"));
            out.add(0, item);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static int heat(Map<String, Object> item) {
        Map<String, Object> d = (Map<String, Object>) item.get("dataDto");
        return num(d.get("pointNum")) + num(d.get("commentNum"));
    }

    /** Signed-up users (not visitors) whose nickname holds the keyword. */
    static List<Map<String, Object>> people(AppServer s, String content) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : s.users.values()) {
            if (!"visitor".equals(u.get("regFrom")) && holds(str(u.get("nickname")), content)) out.add(u);
        }
        return out;
    }

    static Map<String, Object> userItem(AppServer s, Map<String, Object> u, Map<String, Object> me) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", u.get("userId"));
        item.put("nickname", u.get("nickname"));
        item.put("avatar", u.get("avatar"));
        int sex = num(u.get("sex"));
        item.put("sex", sex == 0 ? "男" : sex == 1 ? "女" : "");
        item.put("schoolName", schoolName(s, u));
        item.put("isFollow", me != null && follows(s, me, u));
        return item;
    }

    static String schoolName(AppServer s, Map<String, Object> u) {
        if (u.get("schoolName") != null) return str(u.get("schoolName"));
        Map<String, Object> school = s.table("schools").get(num(u.get("schoolId")));
        return school == null ? "" : str(school.get("sname"));
    }

    static boolean follows(AppServer s, Map<String, Object> me, Map<String, Object> u) {
        for (Map<String, Object> f : s.table("follows").values()) {
            if (num(f.get("userId")) == num(me.get("userId")) && num(f.get("followUserId")) == num(u.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the group's members (records {userId, type, nameCard}, as the chat routes keep them) hold me. */
    static boolean isMember(Map<String, Object> group, Map<String, Object> me) {
        Object members = group.get("members");
        if (!(members instanceof Collection)) return false;
        for (Object m : (Collection<?>) members) {
            if (m instanceof Map && num(((Map<?, ?>) m).get("userId")) == num(me.get("userId"))) return true;
        }
        return false;
    }

    static boolean holds(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
