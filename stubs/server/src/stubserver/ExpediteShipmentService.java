// Stand-in API server: the paths of com.eldetra.app.jf.net.ExpediteShipmentService (kefu host (https://kefu.shop.example/)).
package stubserver;

import com.google.gson.JsonObject;

final class ExpediteShipmentService {
    private ExpediteShipmentService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // urging the shipment of a paid order (JSON body: appid91, order_pay_sn ...): kept in the order's log
        server.on("/gAJwCIQtdn.php/Urgingshipping/UrgeOrder", req -> {
            JsonObject user = s.user(req.str("appid91"));
            JsonObject order = user == null ? null : OrderService.order(user, req.str("order_pay_sn"));
            if (order == null || !"20".equals(State.str(order, "order_state"))) {
                return Reply.refused("该订单不能催发货");
            }
            OrderService.log(order, "买家催发货");
            return Reply.ok(null, "已提醒商家尽快发货");
        });
    }
}
