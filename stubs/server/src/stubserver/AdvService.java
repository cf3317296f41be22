// Stand-in API server: the paths of com.eldetra.app.jf.net.AdvService (main API).
package stubserver;

final class AdvService {
    private AdvService() {
    }

    static void register(StubServer server) {
    }
}
