// Stand-in API server: the paths of com.eldetra.app.jf.net.DepotService (main API).
package stubserver;

final class DepotService {
    private DepotService() {
    }

    static void register(StubServer server) {
    }
}
