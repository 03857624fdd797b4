// Endpoints of the backend replacement for self centre, settings, album, membership and wallet.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SelfRoutes {

    static final Map<String, Object> NOT_SIGNED_IN = AppServer.fail("10001", "请先登录");

    static void register(AppServer s) {
        // Mine tab and drawer: signature and daily sign-in ("signins": {userId, day}).
        s.route("v2/user/signatureUpdate", req -> {
            if (req.user == null) return NOT_SIGNED_IN;
            req.user.put("signature", req.param("signature", ""));
            return AppServer.ok(null, null);
        });
        s.route("v4.1/user/savesignin", req -> {
            if (req.user == null) return NOT_SIGNED_IN;
            long at = Long.parseLong(req.param("signInTimeStamp", String.valueOf(System.currentTimeMillis())));
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(at));
            if (signIns(s, req.user, day).isEmpty()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("userId", req.user.get("userId"));
                r.put("day", day);
                s.table("signins").put(s.nextId(), r);
            }
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("checkInTotal", signIns(s, req.user, "").size());
            return m;
        });
        s.route("v4.1/user/getsignin", req -> {
            if (req.user == null) return NOT_SIGNED_IN;
            Map<String, Object> m = AppServer.ok(null, null);
            m.put("checkInTotal", signIns(s, req.user, req.param("dateMonth", "") + "-").size());
            return m;
        });
    }

    /** The user's sign-in records whose day starts with the prefix. */
    private static List<Map<String, Object>> signIns(AppServer s, Map<String, Object> user, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table("signins").values()) {
            if (r.get("userId").equals(user.get("userId")) && ((String) r.get("day")).startsWith(prefix)) out.add(r);
        }
        return out;
    }
}
