// Stand-in API server: the paths of com.eldetra.app.jf.net.StoreService (main API).
package stubserver;

final class StoreService {
    private StoreService() {
    }

    static void register(StubServer server) {
    }
}
