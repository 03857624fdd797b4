// Endpoints of the backend replacement for sign-in and sign-up.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LoginRoutes {

    private static final String[] SCHOOLS = {"北京大学", "清华大学", "复旦大学", "浙江大学", "南京大学", "武汉大学"};

    static void register(AppServer s) {
        Random random = new Random();
        Map<Integer, Map<String, Object>> schools = s.table("schools");
        if (schools.isEmpty()) {
            for (String name : SCHOOLS) {
                Map<String, Object> school = new LinkedHashMap<>();
                school.put("id", s.nextId());
                school.put("sname", name);
                schools.put((Integer) school.get("id"), school);
            }
        }

        // An SMS code: the server keeps each code it sends; the newest unused one for a number counts.
        s.route("v2/register/sendCode", req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) return AppServer.fail("10001", "请输入正确的手机号码");
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("id", s.nextId());
            sms.put("mobile", mobile);
            sms.put("code", String.format("%06d", random.nextInt(1000000)));
            sms.put("used", false);
            s.table("sms").put((Integer) sms.get("id"), sms);
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("message", "验证码已发送");
            return m;
        });
        // Sign-in with a code: a known number signs in; a new one gets a sign-up key (security).
        s.route("v2/login", req -> {
            String mobile = req.param("mobile", "");
            if (!useCode(s, mobile, req.param("code", ""))) return AppServer.fail("10011", "验证码错误");
            Map<String, Object> user = userByMobile(s, mobile);
            if (user == null) {
                Map<String, Object> reg = new LinkedHashMap<>();
                reg.put("id", s.nextId());
                reg.put("security", "S" + reg.get("id") + Long.toHexString(random.nextLong()));
                reg.put("mobile", mobile);
                s.table("registrations").put((Integer) reg.get("id"), reg);
                Map<String, Object> m = AppServer.ok(null, null);
                m.put("security", reg.get("security"));
                m.put("isNewAccount", "1");
                return m;
            }
            Object ban = user.get("code");
            if ("10602".equals(ban) || "10605".equals(ban)) return AppServer.fail((String) ban, "账号已被封禁");
            return AppServer.ok("entity", user);
        });
        s.route("v1/binding/mobile", req -> {
            if (req.user == null) return AppServer.fail("10003", "请先登录");
            String mobile = req.param("mobile", "");
            if (!useCode(s, mobile, req.param("checkCode", ""))) return AppServer.fail("10011", "验证码错误");
            Map<String, Object> other = userByMobile(s, mobile);
            if (other != null && other != req.user) return AppServer.fail("10017", "该手机号已绑定其他账号");
            req.user.put("mobile", mobile);
            req.user.put("account", true);
            return AppServer.ok(null, null);
        });
        s.route("v2/user/clientid/update", req -> {
            if (req.user == null) return AppServer.fail("10003", "请先登录");
            req.user.put("clientId", req.param("clientId", ""));
            return AppServer.ok(null, null);
        });
        // Sign-in statistics: which way was tried (type) and that a sign-in succeeded (successType).
        s.route("v1/statistics/sign", req -> {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("id", s.nextId());
            point.put("userId", req.user == null ? null : req.user.get("userId"));
            point.put("type", req.params.get("type"));
            point.put("successType", req.params.get("successType"));
            s.table("statistics").put((Integer) point.get("id"), point);
            return AppServer.ok(null, null);
        });
        // Uploads are stored and served back from "files?id=". The file comes as "mFile", or as the
        // one file part under another name (the face-score prompt names it after the file).
        s.route("v2/static/uploadFile/img", req -> {
            byte[] bytes = req.files.get("mFile");
            if (bytes == null && req.files.size() == 1) bytes = req.files.values().iterator().next();
            if (bytes == null || bytes.length == 0) {
                Map<String, Object> m = AppServer.fail("10004", "没有文件");
                m.put("error", 1);
                return m;
            }
            Map<String, Object> file = new LinkedHashMap<>();
            int id = s.nextId();
            file.put("id", id);
            file.put("type", req.param("type", ""));
            file.put("userId", req.user == null ? null : req.user.get("userId"));
            file.put("bytes", bytes);
            s.table("files").put(id, file);
            String url = s.base() + "files?id=" + id;
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("error", 0);
            m.put("name", url);
            m.put("url", url);
            return m;
        });
        s.route("files", req -> {
            Map<String, Object> file = s.table("files").get(req.intParam("id", 0));
            return file == null ? null : file.get("bytes");
        });
        s.route("v2/schools/search", req -> {
            String name = req.param("name", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> school : s.table("schools").values()) {
                if (((String) school.get("sname")).contains(name)) found.add(school);
            }
            return AppServer.ok("entity", found);
        });
        // The profile: with a sign-up key it creates the account the key stands for, else it
        // updates the signed-in user.
        s.route("v2/user/dataupdate", req -> {
            Map<String, Object> user = req.user;
            String key = req.param("key", "");
            Map<String, Object> reg = null;
            if (!key.isEmpty()) {
                for (Map<String, Object> r : s.table("registrations").values()) {
                    if (key.equals(r.get("security"))) reg = r;
                }
                if (reg == null) return AppServer.fail("10005", "注册已失效，请重新登录");
                user = s.newUser("phone");
                user.put("mobile", reg.get("mobile"));
                user.put("account", true);
                s.table("registrations").remove(reg.get("id"));
                // Invites sent during sign-up came from this device's visitor session.
                Object visitorId = req.user != null && "visitor".equals(req.user.get("regFrom")) ? req.user.get("userId") : null;
                for (Map<String, Object> invite : s.table("invites").values()) {
                    if (reg.get("mobile").equals(invite.get("mobile"))) invite.put("success", true);
                    if (visitorId != null && visitorId.equals(invite.get("inviterId"))) invite.put("inviterId", user.get("userId"));
                }
            } else if (user == null || "visitor".equals(user.get("regFrom"))) {
                return AppServer.fail("10003", "请先登录");
            }
            String nickname = req.param("nickname", "").trim();
            if (nickname.isEmpty()) return AppServer.fail("10006", "请输入昵称");
            user.put("nickname", nickname);
            user.put("avatar", req.param("avatar", ""));
            user.put("sex", req.intParam("sex", 0));
            user.put("grade", req.intParam("grade", 0));
            Map<String, Object> school = s.table("schools").get(req.intParam("schoolId", 0));
            if (school != null) {
                user.put("schoolId", school.get("id"));
                user.put("schoolName", school.get("sname"));
            }
            return AppServer.ok("entity", user);
        });
        // Invites by SMS: each number is kept; an invite succeeds when that number signs up.
        s.route("v4/inviter/inviterSendSmsVerifyCode", req -> {
            if (req.user == null) return AppServer.fail("10003", "请先登录");
            String list = req.param("mobileList", "");
            if (list.isEmpty()) return AppServer.fail("10007", "至少选择一个人");
            for (String mobile : list.split(",")) {
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("id", s.nextId());
                invite.put("inviterId", req.user.get("userId"));
                invite.put("mobile", mobile.trim());
                invite.put("success", false);
                s.table("invites").put((Integer) invite.get("id"), invite);
            }
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("message", "邀请已发送");
            return m;
        });
        s.route("v4/inviter/getSuccessInviterShowList", req -> {
            Map<Object, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> invite : s.table("invites").values()) {
                if (Boolean.TRUE.equals(invite.get("success"))) counts.merge(invite.get("inviterId"), 1, Integer::sum);
            }
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map.Entry<Object, Integer> e : counts.entrySet()) {
                Map<String, Object> inviter = s.users.get(e.getKey());
                if (inviter == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", inviter.get("nickname"));
                row.put("avatar", inviter.get("avatar"));
                row.put("invitedCount", String.valueOf(e.getValue()));
                row.put("redPacketAmount", String.format("%.2f", e.getValue() * 6.66));
                shown.add(row);
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("nickNameFilter", "客服");
            entity.put("successInviterShowList", shown);
            return AppServer.ok("entity", entity);
        });
        // Sign-out ends the token; deleting the account removes the user.
        s.route("v2/exit", req -> {
            if (req.user == null) return AppServer.fail("10003", "请先登录");
            s.usersByToken.remove(req.user.get("token"));
            return AppServer.ok(null, null);
        });
        s.route("v1/user/cancelUser", req -> {
            if (req.user == null || "visitor".equals(req.user.get("regFrom"))) return AppServer.fail("10003", "请先登录");
            s.users.remove(req.user.get("userId"));
            return AppServer.ok(null, null);
        });
    }

    private static boolean useCode(AppServer s, String mobile, String code) {
        Map<String, Object> latest = null;
        for (Map<String, Object> sms : s.table("sms").values()) {
            if (mobile.equals(sms.get("mobile")) && !Boolean.TRUE.equals(sms.get("used"))) latest = sms;
        }
        if (latest == null || !latest.get("code").equals(code)) return false;
        latest.put("used", true);
        return true;
    }

    private static Map<String, Object> userByMobile(AppServer s, String mobile) {
        for (Map<String, Object> user : s.users.values()) {
            if (mobile.equals(user.get("mobile"))) return user;
        }
        return null;
    }
}
