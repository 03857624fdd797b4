// Endpoints of the backend replacement for the auction wall and not single.
package server;

final class AuctionRoutes {

    static void register(AppServer s) {
    }
}
