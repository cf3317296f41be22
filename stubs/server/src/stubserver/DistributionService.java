// Stand-in API server: the paths of com.eldetra.app.jf.net.DistributionService (main API).
package stubserver;

final class DistributionService {
    private DistributionService() {
    }

    static void register(StubServer server) {
    }
}
