// Stand-in API server: the paths of com.eldetra.app.jf.net.UserCenterService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UserCenterService {
    private UserCenterService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the stores the user follows (FollowStoreList), the latest followed first, each with up to four of its goods
        // on sale; a store no longer in the data shows as gone (status 0)
        server.on("/store/follow/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            JsonArray stores = new JsonArray();
            for (JsonElement e : AccountService.array(user, "follow_stores")) {
                JsonObject store = s.find("stores", "id", e.getAsString());
                JsonObject f = new JsonObject();
                f.addProperty("id", e.getAsString());
                f.addProperty("store_id", e.getAsString());
                f.addProperty("store_logo", req.url(State.str(store, "logo")));
                f.addProperty("store_name", State.str(store, "name"));
                f.addProperty("store_address", State.str(store, "address"));
                f.addProperty("store_telephone", State.str(store, "mobile"));
                f.addProperty("note", "");
                f.addProperty("status", store == null ? "0" : "1");
                JsonArray goods = new JsonArray();
                int count = 0;
                for (JsonObject g : GoodsService.onSale(s)) {
                    if (State.str(g, "store_id").equals(e.getAsString()) && count++ < 4) {
                        JsonObject item = new JsonObject();
                        item.addProperty("goods_id", State.str(g, "id"));
                        item.addProperty("goods_image", req.url(State.str(g, "img")));
                        goods.add(item);
                    }
                }
                f.addProperty("goods_num", String.valueOf(count));
                f.add("goods_list", goods);
                stores.add(f);
            }
            int limit = Math.max(1, req.num("limit", 20));
            return Reply.ok(AccountDetailService.slice(stores, (Math.max(1, req.num("page", 1)) - 1) * limit, limit));
        });
    }
}
