// Stand-in API server: the paths of com.eldetra.app.jf.net.BuyItService (main API).
package stubserver;

final class BuyItService {
    private BuyItService() {
    }

    static void register(StubServer server) {
    }
}
