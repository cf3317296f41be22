// Stand-in API server: the paths of com.eldetra.app.jf.net.StoreService (main API). Stores are "stores" in the data; a
// store's goods are the goods on sale with its store_id.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoreService {
    private StoreService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the newly joined stores (NewJoinShopBean), newest first, each with its first goods; banner "new_store"
        server.on("/store/new", req -> {
            List<JsonObject> stores = newest(s);
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < stores.size() && list.size() < limit; i++) {
                JsonObject store = stores.get(i);
                JsonObject b = new JsonObject();
                b.addProperty("id", Long.parseLong(State.str(store, "id")));
                b.addProperty("tname", State.str(store, "name"));
                b.addProperty("logo", req.url(State.str(store, "logo")));
                b.addProperty("cat_tag", State.str(store, "cat_tag"));
                JsonArray goods = new JsonArray();
                for (JsonObject g : goods(s, store)) {
                    if (goods.size() < 3) {
                        JsonObject item = new JsonObject();
                        item.addProperty("goods_id", State.str(g, "id"));
                        item.addProperty("goods_name", State.str(g, "name"));
                        item.addProperty("goods_image", req.url(State.str(g, "img")));
                        goods.add(item);
                    }
                }
                b.add("goods_list", goods);
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("banner", page == 1 ? AdvService.adModels(s, req, "new_store") : new JsonArray());
            data.add("store", list);
            return Reply.ok(data);
        });
        // a page of stores (StoreModel) whose name or address holds keywords, ordered by sort: hit (most goods views),
        // time (newest), else as in the data
        server.on("/store/list", req -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement element : s.list("stores")) {
                JsonObject store = element.getAsJsonObject();
                String text = State.str(store, "name") + " " + State.str(store, "address");
                if (req.str("keywords").isEmpty() || text.contains(req.str("keywords"))) {
                    stores.add(store);
                }
            }
            if ("hit".equals(req.str("sort"))) {
                stores.sort(Comparator.comparingLong((JsonObject st) -> hits(s, st)).reversed());
            } else if ("time".equals(req.str("sort"))) {
                stores.sort(Comparator.comparing((JsonObject st) -> State.str(st, "join_time")).reversed());
            }
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < stores.size() && list.size() < limit; i++) {
                list.add(storeModel(s, req, stores.get(i)));
            }
            return Reply.ok(list);
        });
    }

    /** The stores, the latest joined first. */
    static List<JsonObject> newest(State s) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : s.list("stores")) {
            stores.add(element.getAsJsonObject());
        }
        stores.sort(Comparator.comparing((JsonObject st) -> State.str(st, "join_time")).reversed());
        return stores;
    }

    /** The store's goods on sale, best-selling first. */
    static List<JsonObject> goods(State s, JsonObject store) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : GoodsService.onSale(s)) {
            if (State.str(store, "id").equals(State.str(g, "store_id"))) {
                goods.add(g);
            }
        }
        GoodsService.sort(goods, "sales", "desc", true);
        return goods;
    }

    static long hits(State s, JsonObject store) {
        long hits = 0;
        for (JsonObject g : goods(s, store)) {
            hits += GoodsService.num(g, "views");
        }
        return hits;
    }

    /** A store as StoreModel, with its first goods. */
    static JsonObject storeModel(State s, Req req, JsonObject store) {
        JsonObject m = new JsonObject();
        m.addProperty("id", State.str(store, "id"));
        m.addProperty("store_id", State.str(store, "id"));
        m.addProperty("name", State.str(store, "name"));
        m.addProperty("store_name", State.str(store, "name"));
        m.addProperty("tname", State.str(store, "name"));
        m.addProperty("logo", req.url(State.str(store, "logo")));
        m.addProperty("storeLogo", req.url(State.str(store, "logo")));
        m.addProperty("address", State.str(store, "address"));
        m.addProperty("mobile", State.str(store, "mobile"));
        m.addProperty("hit", String.valueOf(hits(s, store)));
        JsonArray goods = new JsonArray();
        for (JsonObject g : goods(s, store)) {
            if (goods.size() < 3) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", State.str(g, "id"));
                item.addProperty("goodsname_91", State.str(g, "name"));
                item.addProperty("goods_price", State.str(g, "price"));
                item.addProperty("goods_image", req.url(State.str(g, "img")));
                goods.add(item);
            }
        }
        m.add("goods_list", goods);
        return m;
    }

    /** A store as an ADModel that opens it. */
    static JsonObject adModel(Req req, JsonObject store) {
        JsonObject m = new JsonObject();
        m.addProperty("id", State.str(store, "id"));
        m.addProperty("store_id", State.str(store, "id"));
        m.addProperty("title", State.str(store, "name"));
        m.addProperty("name", State.str(store, "name"));
        m.addProperty("store_name", State.str(store, "name"));
        m.addProperty("img", req.url(State.str(store, "logo")));
        m.addProperty("logo", req.url(State.str(store, "logo")));
        m.addProperty("url_type", "store");
        m.addProperty("type", "store");
        m.addProperty("url_id", State.str(store, "id"));
        return m;
    }
}
