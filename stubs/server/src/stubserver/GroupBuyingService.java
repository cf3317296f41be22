// Stand-in API server: the paths of com.eldetra.app.jf.net.GroupBuyingService (main API).
package stubserver;

final class GroupBuyingService {
    private GroupBuyingService() {
    }

    static void register(StubServer server) {
    }
}
