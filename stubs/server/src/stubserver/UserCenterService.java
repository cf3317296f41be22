// Stand-in API server: the paths of com.eldetra.app.jf.net.UserCenterService (main API).
package stubserver;

final class UserCenterService {
    private UserCenterService() {
    }

    static void register(StubServer server) {
    }
}
