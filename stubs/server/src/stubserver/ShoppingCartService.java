// Stand-in API server: the paths of com.eldetra.app.jf.net.ShoppingCartService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShoppingCartService {
    private ShoppingCartService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the user's cart (ShoppingCart): its items by store, those taken from the user's depot apart, and those that can
        // no longer be bought (off sale, size sold out) as invalid
        server.on("/cart/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            Map<String, JsonObject> cart = new LinkedHashMap<>();
            Map<String, JsonObject> depot = new LinkedHashMap<>();
            Map<String, JsonObject> invalid = new LinkedHashMap<>();
            JsonArray items = user.has("cart") ? user.getAsJsonArray("cart") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject goods = s.find("goods", "id", State.str(item, "goods_id"));
                if (goods == null) {
                    continue;
                }
                JsonObject spec = null;
                for (JsonObject sp : GoodsService.specs(goods)) {
                    if (State.str(sp, "spec_id").equals(State.str(item, "spec_id"))) {
                        spec = sp;
                    }
                }
                String why = !GoodsService.onSale(goods) ? "商品已下架" : spec == null ? "规格已失效"
                        : GoodsService.num(spec, "storage") <= 0 ? "该规格已售罄" : "";
                Map<String, JsonObject> section = !why.isEmpty() ? invalid : "1".equals(State.str(item, "depot")) ? depot : cart;
                add(s, req, section, goods, item, spec, why);
            }
            JsonObject data = new JsonObject();
            data.add("cart", values(cart));
            data.add("depot", values(depot));
            data.add("invalid", values(invalid));
            data.addProperty("is_plus", Integer.parseInt(State.str(UserService.person(user, null).getAsJsonObject("plus_back"), "is_plus")));
            data.addProperty("note", State.str(s.data, "cart_note"));
            JsonArray header = new JsonArray();
            for (JsonObject adv : AdvService.live(s, req, "cart_header")) {
                JsonObject m = AdvService.adModel(adv, req);
                for (String key : new String[]{"id", "name", "type"}) {
                    m.remove(key);
                }
                m.addProperty("type", State.str(adv, "url_type"));
                header.add(m);
            }
            data.add("header_adv", header);
            data.addProperty("itemType", 0);
            return Reply.ok(data);
        });
    }

    /** Adds one cart item to its store's Cart in section (Cart, its Goods and the item as one of its Specs). */
    private static void add(State s, Req req, Map<String, JsonObject> section, JsonObject goods, JsonObject item,
                            JsonObject spec, String why) {
        String storeId = State.str(goods, "store_id");
        JsonObject store = s.find("stores", "id", storeId);
        JsonObject c = section.computeIfAbsent(storeId, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("store_id", storeId);
            n.addProperty("store_name", State.str(store, "name"));
            n.addProperty("store_logo", req.url(State.str(store, "logo")));
            n.addProperty("address", State.str(store, "address"));
            n.add("goods_ids", new JsonArray());
            n.add("goods", new JsonArray());
            return n;
        });
        String goodsId = State.str(goods, "id");
        JsonObject g = null;
        for (JsonElement e : c.getAsJsonArray("goods")) {
            if (goodsId.equals(State.str(e.getAsJsonObject(), "goods_id"))) {
                g = e.getAsJsonObject();
            }
        }
        if (g == null) {
            g = new JsonObject();
            g.addProperty("goods_id", goodsId);
            g.addProperty("goods_image", req.url(State.str(goods, "img")));
            g.addProperty("goods_name", State.str(goods, "name"));
            g.add("specs", new JsonArray());
            g.addProperty("is_cloud_house", (int) GoodsService.num(goods, "is_cloud_house"));
            g.add("discount_list", goods.has("discounts") ? goods.get("discounts").deepCopy() : new JsonArray());
            g.addProperty("rereshDisIndex", 0);
            g.addProperty("specAllNum", 0);
            g.addProperty("refreshCheckState", false);
            c.getAsJsonArray("goods").add(g);
            c.getAsJsonArray("goods_ids").add(goodsId);
        }
        int num = (int) GoodsService.num(item, "num");
        JsonObject sp = new JsonObject();
        sp.addProperty("id", State.str(item, "cart_id"));
        sp.addProperty("spec_id", State.str(item, "spec_id"));
        sp.addProperty("goods_image", req.url(State.str(goods, "img")));
        sp.addProperty("spec_name", spec == null ? "" : State.str(spec, "spec_name"));
        sp.addProperty("num", num);
        sp.addProperty("weight", spec == null ? "0" : State.str(spec, "weight"));
        sp.addProperty("price", State.str(goods, "price"));
        sp.addProperty("priceDiff", State.str(goods, "price"));
        sp.addProperty("dis_price", "");
        sp.addProperty("is_plus", 0);
        sp.addProperty("plus_price", "");
        sp.addProperty("invalid_des", why);
        sp.addProperty("storage", spec == null ? 0 : (int) GoodsService.num(spec, "storage"));
        sp.addProperty("isChecked", false);
        g.getAsJsonArray("specs").add(sp);
        g.addProperty("specAllNum", g.get("specAllNum").getAsInt() + num);
    }

    private static JsonArray values(Map<String, JsonObject> section) {
        JsonArray list = new JsonArray();
        section.values().forEach(list::add);
        return list;
    }
}
