// Stand-in API server: the paths of com.eldetra.app.jf.net.GoodsDetailService (main API).
package stubserver;

final class GoodsDetailService {
    private GoodsDetailService() {
    }

    static void register(StubServer server) {
    }
}
