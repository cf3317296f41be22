// Stand-in API server: the paths of com.eldetra.app.jf.net.FabricService (main API).
package stubserver;

final class FabricService {
    private FabricService() {
    }

    static void register(StubServer server) {
    }
}
