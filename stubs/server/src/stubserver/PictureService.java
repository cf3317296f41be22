// Stand-in API server: the paths of com.eldetra.app.jf.net.PictureService (main API).
package stubserver;

final class PictureService {
    private PictureService() {
    }

    static void register(StubServer server) {
    }
}
