// Stand-in API server: the paths of com.eldetra.app.jf.net.DepotService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class DepotService {
    private DepotService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the user's depot (goods of paid orders kept by the server, DepotBean): status 1 the goods still stored, 0 the
        // history (expired is_over 1, turned into an order is_order 1, refunded refund_status 2), narrowed by is_over,
        // is_order, is_refund and goods_name
        server.onUser("/depot/list", (req, user) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : AccountService.array(user, "depot")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject goods = s.find("goods", "id", State.str(d, "goods_id"));
                boolean stored = !"1".equals(State.str(d, "is_over")) && !"1".equals(State.str(d, "is_order"))
                        && !"2".equals(State.str(d, "refund_status"));
                if (goods == null || !State.str(goods, "name").contains(req.str("goods_name"))
                        || "1".equals(req.str("status")) && !stored || "0".equals(req.str("status")) && stored
                        || !req.str("is_over").isEmpty() && !req.str("is_over").equals(State.str(d, "is_over"))
                        || !req.str("is_order").isEmpty() && !req.str("is_order").equals(State.str(d, "is_order"))
                        || !req.str("is_refund").isEmpty() && !req.str("is_refund").equals(State.str(d, "refund_status"))) {
                    continue;
                }
                JsonObject bean = d.deepCopy();
                bean.addProperty("goods_name", State.str(goods, "name"));
                bean.addProperty("goods_image", req.url(State.str(goods, "img")));
                bean.addProperty("price", State.str(goods, "price"));
                bean.addProperty("store_name", State.str(s.find("stores", "id", State.str(goods, "store_id")), "name"));
                bean.addProperty("spec_name", State.str(d, "spec_id"));
                for (JsonObject sp : GoodsService.specs(goods)) {
                    if (State.str(sp, "spec_id").equals(State.str(d, "spec_id"))) {
                        bean.addProperty("spec_name", State.str(sp, "spec_name"));
                    }
                }
                found.add(bean);
            }
            return Reply.ok(result(found, req.num("offset", 0), req.num("limit", 20)));
        });
        // taking stored depot goods out into the cart (as depot cart items, the depot item turned into an order); each
        // move is logged
        server.onUser("/depot/cart", (req, user) -> {
            int moved = 0;
            for (JsonObject d : stored(user, req.str("ids"))) {
                JsonObject item = item(d);
                item.addProperty("cart_id", ShoppingCartService.nextCartId(user));
                item.addProperty("depot", 1);
                ShoppingCartService.items(user).add(item);
                d.addProperty("is_order", "1");
                JsonObject log = new JsonObject();
                log.addProperty("des", "仓库商品" + State.str(d, "id") + "加入购物车");
                log.addProperty("created_time", State.now());
                AddressService.list(user, "depot_logs").add(log);
                moved++;
            }
            return moved == 0 ? Reply.refused("请选择仓库中的商品") : Reply.ok(null, "加入购物车成功");
        });
        server.onUser("/depot/logs", (req, user) -> {
            JsonArray logs = AccountService.array(user, "depot_logs");
            return Reply.ok(result(AccountDetailService.slice(logs, 0, logs.size()), req.num("offset", 0), req.num("limit", 20)));
        });
    }

    /** The user's depot goods among ids (comma-separated) that are still stored (not expired, not turned into an order). */
    static List<JsonObject> stored(JsonObject user, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : AccountService.array(user, "depot")) {
            JsonObject d = e.getAsJsonObject();
            if (Arrays.asList(ids.split(",")).contains(State.str(d, "id")) && !"1".equals(State.str(d, "is_over"))
                    && !"1".equals(State.str(d, "is_order"))) {
                found.add(d);
            }
        }
        return found;
    }

    /** An order or cart item of stored goods d: its goods, spec, number and depot_id. */
    static JsonObject item(JsonObject d) {
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", State.str(d, "goods_id"));
        item.addProperty("spec_id", State.str(d, "spec_id"));
        item.addProperty("num", (int) GoodsService.num(d, "num"));
        item.addProperty("depot_id", State.str(d, "id"));
        return item;
    }

    /** {total, list}: limit entries of all from offset. */
    private static JsonObject result(JsonArray all, int offset, int limit) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < all.size() && list.size() < limit; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", list);
        return data;
    }
}
