// Endpoints of the backend replacement for short videos and watching a movie together.
package server;

final class VideoRoutes {

    static void register(AppServer s) {
    }
}
