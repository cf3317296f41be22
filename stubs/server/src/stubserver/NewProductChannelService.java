// Stand-in API server: the paths of com.eldetra.app.jf.net.NewProductChannelService (main API): the new-product channel.
// "Three-day new" lists the goods on sale newest first, "seven-day popular" the most viewed first; keyword is a top
// category id (empty: all).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NewProductChannelService {
    private NewProductChannelService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the channel's home (JYNewProductChannelHomeModel): banner, the newest stores, the best sellers among the
        // new goods ("fast"), and the first goods of the three-day and seven-day lists with their categories
        server.on("/new/product/index", req -> {
            JsonObject home = new JsonObject();
            home.add("banner", AdvService.adModels(s, req, "new_product"));
            JsonArray stores = new JsonArray();
            for (JsonObject store : StoreService.newest(s)) {
                stores.add(StoreService.adModel(req, store));
            }
            home.add("newStore", stores);
            List<JsonObject> fresh = goods(s, "time", "");
            List<JsonObject> fast = new ArrayList<>(fresh.subList(0, Math.min(6, fresh.size())));
            GoodsService.sort(fast, "sales", "desc", true);
            JsonArray fastList = new JsonArray();
            for (JsonObject g : fast.subList(0, Math.min(3, fast.size()))) {
                JsonObject f = detail(s, req, g);
                fastList.add(f);
            }
            home.add("fast", fastList);
            home.add("three", model(s, req, fresh));
            home.add("seven", model(s, req, goods(s, "view", "")));
            return Reply.ok(home);
        });
        server.on("/new/three/adv", req -> Reply.ok(header(s, req, "new_three", goods(s, "time", ""))));
        server.on("/new/seven/adv", req -> Reply.ok(header(s, req, "new_seven", goods(s, "view", ""))));
        server.on("/new/three/goods", req -> Reply.ok(page(s, req, goods(s, "time", req.str("keyword")))));
        server.on("/new/seven/goods", req -> Reply.ok(page(s, req, goods(s, "view", req.str("keyword")))));
    }

    /** The goods on sale in the top category catId (or all), ordered by order ("time" or "view"), largest first. */
    static List<JsonObject> goods(State s, String order, String catId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : GoodsService.onSale(s)) {
            if (catId.isEmpty() || GoodsService.inCategory(s, g, catId)) {
                list.add(g);
            }
        }
        GoodsService.sort(list, order, "desc", true);
        return list;
    }

    /** NewProductGoodsModel: the top categories of the goods and the first ten goods. */
    static JsonObject model(State s, Req req, List<JsonObject> goods) {
        JsonObject m = new JsonObject();
        JsonArray cats = new JsonArray();
        for (JsonObject cat : categories(s, goods)) {
            JsonObject c = new JsonObject();
            c.addProperty("name", State.str(cat, "name"));
            cats.add(c);
        }
        m.add("cate_list", cats);
        m.add("goods_list", page(s, req, goods));
        return m;
    }

    /**
     * NewProductHeaderModel: the page's banner, the stores of its goods as recommendations (each with its first two goods),
     * the tab categories.
     */
    static JsonObject header(State s, Req req, String position, List<JsonObject> goods) {
        JsonObject h = new JsonObject();
        h.add("banner", AdvService.adModels(s, req, position));
        JsonArray recommend = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
            if (store != null && !seen.contains(State.str(store, "id"))) {
                seen.add(State.str(store, "id"));
                // with its first two goods of the list (goods_lists), the two tiles of its row on the seven-day page
                JsonObject m = StoreService.adModel(req, store);
                JsonArray its = new JsonArray();
                for (JsonObject other : goods) {
                    if (its.size() < 2 && State.str(other, "store_id").equals(State.str(store, "id"))) {
                        its.add(StoreService.indexGoods(req, other));
                    }
                }
                m.add("goods_lists", its);
                recommend.add(m);
            }
        }
        h.add("recommend", recommend);
        JsonArray cats = new JsonArray();
        for (JsonObject cat : categories(s, goods)) {
            JsonObject c = new JsonObject();
            c.addProperty("catid", Integer.parseInt(State.str(cat, "id")));
            c.addProperty("name", State.str(cat, "name"));
            c.addProperty("addtime", 0);
            c.addProperty("is_del", 0);
            cats.add(c);
        }
        h.add("cat_list", cats);
        return h;
    }

    /** The top categories (in the data's order) that hold any of the goods. */
    static List<JsonObject> categories(State s, List<JsonObject> goods) {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement element : s.list("categories")) {
            JsonObject cat = element.getAsJsonObject();
            if ("0".equals(State.str(cat, "parent_id"))) {
                for (JsonObject g : goods) {
                    if (GoodsService.inCategory(s, g, State.str(cat, "id"))) {
                        cats.add(cat);
                        break;
                    }
                }
            }
        }
        return cats;
    }

    /** The page (10 a page) of goods as NewProductGoodsDetail. */
    static JsonArray page(State s, Req req, List<JsonObject> goods) {
        int page = Math.max(1, req.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < goods.size() && list.size() < 10; i++) {
            list.add(detail(s, req, goods.get(i)));
        }
        return list;
    }

    static JsonObject detail(State s, Req req, JsonObject g) {
        JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
        JsonObject d = new JsonObject();
        d.addProperty("goods_id", State.str(g, "id"));
        d.addProperty("goods_name", State.str(g, "name"));
        d.addProperty("goods_image", req.url(State.str(g, "img")));
        d.addProperty("goods_price", State.str(g, "price"));
        d.addProperty("store_name", State.str(store, "name"));
        d.addProperty("store_logo", req.url(State.str(store, "logo")));
        d.addProperty("is_zhifa", GoodsService.num(g, "is_cloud_house") == 1 ? "1" : "0");
        return d;
    }
}
