// Stand-in API server: the paths of com.eldetra.app.jf.net.AppConfigService (main API; its /index/config/system is answered in HomeService).
package stubserver;

final class AppConfigService {
    private AppConfigService() {
    }

    static void register(StubServer server) {
    }
}
