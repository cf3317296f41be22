// Stand-in API server: the paths of com.eldetra.app.jf.net.CircleService (old API (multipart publish on newweb/index.php)).
package stubserver;

final class CircleService {
    private CircleService() {
    }

    static void register(StubServer server) {
    }
}
