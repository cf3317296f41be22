// Stand-in API server: the paths of com.eldetra.app.jf.net.DeepSearchService (main API).
package stubserver;

final class DeepSearchService {
    private DeepSearchService() {
    }

    static void register(StubServer server) {
    }
}
