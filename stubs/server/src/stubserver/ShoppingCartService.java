// Stand-in API server: the paths of com.eldetra.app.jf.net.ShoppingCartService (main API).
package stubserver;

final class ShoppingCartService {
    private ShoppingCartService() {
    }

    static void register(StubServer server) {
    }
}
