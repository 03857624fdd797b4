// Endpoints of the backend replacement for search and the common viewers.
package server;

final class SearchRoutes {

    static void register(AppServer s) {
    }
}
