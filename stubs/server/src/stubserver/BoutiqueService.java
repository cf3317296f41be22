// Stand-in API server: the paths of com.eldetra.app.jf.net.BoutiqueService (main API).
package stubserver;

final class BoutiqueService {
    private BoutiqueService() {
    }

    static void register(StubServer server) {
    }
}
