// Stand-in API server: the paths of com.eldetra.app.jf.net.AdvStatisticService (main API).
package stubserver;

final class AdvStatisticService {
    private AdvStatisticService() {
    }

    static void register(StubServer server) {
    }
}
