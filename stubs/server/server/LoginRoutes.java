// Endpoints of the backend replacement for sign-in and sign-up.
package server;

final class LoginRoutes {

    static void register(AppServer s) {
    }
}
