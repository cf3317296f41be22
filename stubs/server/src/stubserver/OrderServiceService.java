// Stand-in API server: the paths of com.eldetra.app.jf.net.OrderServiceService (main API): its /tag/sxbdp is answered in
// ShoppingCartService.
package stubserver;

final class OrderServiceService {
    private OrderServiceService() {
    }

    static void register(StubServer server) {
    }
}
