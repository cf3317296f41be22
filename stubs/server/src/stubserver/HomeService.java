// Stand-in API server: the paths of com.eldetra.app.jf.net.HomeService (main API). /index/config/system also answers
// AppConfigService.getAppConfig.
package stubserver;

final class HomeService {
    private HomeService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the app's configuration (AppConfigModel): tabs, menus, pay types, switches
        server.on("/index/config/system", req -> Reply.ok(s.object("config").deepCopy()));
    }
}
