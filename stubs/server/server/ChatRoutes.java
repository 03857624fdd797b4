// Endpoints of the backend replacement for chat, groups, notices, fans and follows.
package server;

final class ChatRoutes {

    static void register(AppServer s) {
    }
}
