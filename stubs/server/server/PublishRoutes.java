// Endpoints of the backend replacement for publishing, topic of the day, small talk and CP.
package server;

final class PublishRoutes {

    static void register(AppServer s) {
    }
}
