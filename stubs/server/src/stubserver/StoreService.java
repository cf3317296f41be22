// Stand-in API server: the paths of com.eldetra.app.jf.net.StoreService (main API).
package stubserver;

import com.google.gson.JsonObject;

final class StoreService {
    private StoreService() {
    }

    static void register(StubServer server) {
        // stop following a store: it leaves the user's follow_stores
        server.on("/store/cancel_follow", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            return ShoppingCartService.remove(req, "follow_stores", null, req.str("store_id"), "取消成功");
        });
    }
}
