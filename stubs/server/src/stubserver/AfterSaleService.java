// Stand-in API server: the paths of com.eldetra.app.jf.net.AfterSaleService (main API).
package stubserver;

final class AfterSaleService {
    private AfterSaleService() {
    }

    static void register(StubServer server) {
    }
}
