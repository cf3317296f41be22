// Stand-in API server: the paths of com.eldetra.app.jf.net.NewProductChannelService (main API).
package stubserver;

final class NewProductChannelService {
    private NewProductChannelService() {
    }

    static void register(StubServer server) {
    }
}
