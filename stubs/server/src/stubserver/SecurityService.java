// Stand-in API server: the paths of com.eldetra.app.jf.net.SecurityService (main API).
package stubserver;

final class SecurityService {
    private SecurityService() {
    }

    static void register(StubServer server) {
    }
}
