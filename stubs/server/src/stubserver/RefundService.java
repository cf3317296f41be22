// Stand-in API server: the paths of com.eldetra.app.jf.net.RefundService (main API).
package stubserver;

final class RefundService {
    private RefundService() {
    }

    static void register(StubServer server) {
    }
}
