// Stand-in API server: the paths of com.eldetra.app.jf.net.ProductionDistributionService (main API).
package stubserver;

final class ProductionDistributionService {
    private ProductionDistributionService() {
    }

    static void register(StubServer server) {
    }
}
