package standin;

/**
 * The stand-in server's routes: each host and path the app calls, answered in the shape that the
 * project's beans read.
 */
class Routes {

    static void register(StandInServer server) {
        EventRoutes.register(server);
        AdRoutes.register(server);
        AppRoutes.register(server);
    }
}
