// Endpoints of the backend replacement for meeting, matching and face scores.
package server;

final class MeetRoutes {

    static void register(AppServer s) {
    }
}
