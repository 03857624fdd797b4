// The endpoints of the backend replacement, by path after /api/.
package server;

import java.util.Map;

final class Routes {

    static void register(AppServer s) {
        // Start-up: the known user for a known token, otherwise a new visitor.
        s.route("v2/init", req -> {
            Map<String, Object> user = req.user != null ? req.user : s.newUser("visitor");
            Map<String, Object> m = AppServer.ok("user", user);
            m.put("onlineList", new java.util.ArrayList<>());
            m.put("offlineList", new java.util.ArrayList<>());
            m.put("cooperationList", new java.util.ArrayList<>());
            return m;
        });
        s.route("v1/config", req -> AppServer.ok("entity", new java.util.LinkedHashMap<>()));
        // Pages the app shows in web views.
        s.route("client/privacy", req -> "<html><body><h3>Privacy policy</h3><p>What the app stores and why.</p></body></html>");
        LoginRoutes.register(s);
        FeedRoutes.register(s);
        PublishRoutes.register(s);
        VideoRoutes.register(s);
        ChatRoutes.register(s);
        MeetRoutes.register(s);
        AuctionRoutes.register(s);
        SelfRoutes.register(s);
        SearchRoutes.register(s);
        s.route("websiteabout/term", req -> "<html><body><h3>Terms</h3><p>Terms of use.</p></body></html>");
    }
}
