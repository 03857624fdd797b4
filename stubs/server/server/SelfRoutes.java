// Endpoints of the backend replacement for self centre, settings, album, membership and wallet.
package server;

final class SelfRoutes {

    static void register(AppServer s) {
    }
}
