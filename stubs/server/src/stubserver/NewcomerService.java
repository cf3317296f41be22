// Stand-in API server: the paths of com.eldetra.app.jf.net.NewcomerService (main API).
package stubserver;

final class NewcomerService {
    private NewcomerService() {
    }

    static void register(StubServer server) {
    }
}
