// Stand-in API server: the paths of com.eldetra.app.jf.net.ExpediteShipmentService (kefu host (https://kefu.shop.example/)).
package stubserver;

final class ExpediteShipmentService {
    private ExpediteShipmentService() {
    }

    static void register(StubServer server) {
    }
}
