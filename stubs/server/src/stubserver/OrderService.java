// Stand-in API server: the paths of com.eldetra.app.jf.net.OrderService (main API).
package stubserver;

final class OrderService {
    private OrderService() {
    }

    static void register(StubServer server) {
    }
}
