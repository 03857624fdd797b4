// Endpoints of the backend replacement for the feed, post details and teams.
package server;

final class FeedRoutes {

    static void register(AppServer s) {
    }
}
