// Stand-in API server: the paths of com.eldetra.app.jf.net.ProductionDistributionService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class ProductionDistributionService {
    private ProductionDistributionService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // The user's puhuo list: goods taken for the own shops, newest first, filtered by name,
        // id, platform and status (YES: on at least one platform, NO: on none).
        server.onUser("/goods/puhuo/list", (req, user) -> {
            JsonArray all = puhuo(user);
            int limit = Math.max(1, req.num("limit", 20));
            int page = Math.max(1, req.num("page", 1));
            String status = req.str("status");
            JsonArray matched = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject entry = all.get(i).getAsJsonObject();
                JsonObject goods = s.find("goods", "id", State.str(entry, "goods_id"));
                if (goods == null) {
                    continue;
                }
                JsonArray platforms = entry.getAsJsonArray("platforms");
                if (("YES".equals(status) && platforms.size() == 0) || ("NO".equals(status) && platforms.size() > 0)) {
                    continue;
                }
                if (!req.str("goods_name").isEmpty() && !State.str(goods, "name").contains(req.str("goods_name"))) {
                    continue;
                }
                if (!req.str("goods_id").isEmpty() && !req.str("goods_id").equals(State.str(goods, "id"))) {
                    continue;
                }
                if (!req.str("platform").isEmpty() && !platforms.toString().contains("\"" + req.str("platform") + "\"")) {
                    continue;
                }
                matched.add(item(s, entry, goods));
            }
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * limit; i < matched.size() && result.size() < limit; i++) {
                result.add(matched.get(i));
            }
            return Reply.ok(result);
        });
        server.onUser("/goods/puhuo/add", (req, user) -> {
            List<String> ids = ids(req.str("goods_ids"));
            for (String id : ids) {
                if (s.find("goods", "id", id) == null) {
                    return Reply.refused("商品不存在");
                }
            }
            JsonArray all = puhuo(user);
            for (String id : ids) {
                if (find(all, id) == null) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("goods_id", id);
                    entry.addProperty("puhuo_time", State.now());
                    entry.add("platforms", new JsonArray());
                    all.add(entry);
                }
            }
            return Reply.ok(null, "已加入铺货单");
        });
        // Goods already on a platform stay.
        server.onUser("/goods/puhuo/del", (req, user) -> {
            JsonArray all = puhuo(user);
            int removed = 0;
            for (String id : ids(req.str("goods_ids"))) {
                JsonObject entry = find(all, id);
                if (entry != null && entry.getAsJsonArray("platforms").size() == 0) {
                    all.remove(entry);
                    removed++;
                }
            }
            return removed == 0 ? Reply.refused("没有可删除的商品") : Reply.ok(null, "删除成功");
        });
        // the user's authorised own shops ("puhuo_shops") whose name holds name (PHShopItem): status 1 until expiry
        server.onUser("/goods/puhuo/shop", (req, user) -> {
            JsonArray shops = new JsonArray();
            for (JsonElement element : s.list("puhuo_shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (State.str(user, "appid").equals(State.str(shop, "appid")) && State.str(shop, "store_name").contains(req.str("name"))) {
                    JsonObject item = shop.deepCopy();
                    item.remove("appid");
                    item.addProperty("logo", req.url(State.str(shop, "logo")));
                    item.addProperty("status", State.str(shop, "expire_time").compareTo(State.now()) > 0 ? 1 : 0);
                    shops.add(item);
                }
            }
            return Reply.ok(shops);
        });
        // the platforms goods can go to (GoodsPlatformList); is_use: 1 direct upload only, 2 through MS only, 3 both;
        // for goods_ids, the platforms all of those goods are on already (the user's puhuo list) are left out
        server.on("/goods/puhuo/platform", req -> {
            List<String> ids = req.str("goods_ids").isEmpty() ? List.of() : ids(req.str("goods_ids"));
            JsonArray own = req.user() == null ? new JsonArray() : AccountService.array(req.user(), "puhuo");
            for (String id : ids) {
                if (s.find("goods", "id", id) == null) {
                    return Reply.refused("商品不存在");
                }
            }
            JsonArray platforms = new JsonArray();
            boolean direct = false;
            boolean ms = false;
            for (JsonElement element : s.list("platforms")) {
                boolean onAll = !ids.isEmpty();
                for (String id : ids) {
                    JsonObject entry = find(own, id);
                    onAll &= entry != null && entry.getAsJsonArray("platforms").contains(element.getAsJsonObject().get("name"));
                }
                if (onAll) {
                    continue;
                }
                JsonObject p = element.getAsJsonObject().deepCopy();
                p.addProperty("logo", req.url(State.str(p, "logo")));
                direct |= !State.str(p, "auth_url").isEmpty();
                ms |= "1".equals(State.str(p, "is_miaoshou"));
                platforms.add(p);
            }
            JsonObject list = new JsonObject();
            list.add("platform", platforms);
            list.addProperty("is_use", direct && ms ? 3 : direct ? 1 : ms ? 2 : 0);
            return Reply.ok(list);
        });
        // goods sent through MS to a platform (its type): they are on that platform in the user's puhuo list; the answer
        // is MS's page for them
        server.onUser("/goods/share/miaoshou", (req, user) -> {
            JsonObject platform = s.find("platforms", "type", req.str("platform"));
            if (platform == null || !"1".equals(State.str(platform, "is_miaoshou"))) {
                return Reply.refused("该平台不支持妙手铺货");
            }
            List<String> ids = ids(req.str("goods_ids"));
            for (String id : ids) {
                if (s.find("goods", "id", id) == null) {
                    return Reply.refused("商品不存在");
                }
            }
            JsonArray all = puhuo(user);
            for (String id : ids) {
                JsonObject entry = find(all, id);
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("goods_id", id);
                    entry.addProperty("puhuo_time", State.now());
                    entry.add("platforms", new JsonArray());
                    all.add(entry);
                }
                if (!entry.getAsJsonArray("platforms").contains(platform.get("name"))) {
                    entry.getAsJsonArray("platforms").add(State.str(platform, "name"));
                }
            }
            return Reply.ok("https://www.shop.example/default.php?act=miaoshou&platform=" + req.str("platform")
                    + "&goods_ids=" + String.join(",", ids));
        });
    }

    private static JsonArray puhuo(JsonObject user) {
        if (!user.has("puhuo") || !user.get("puhuo").isJsonArray()) {
            user.add("puhuo", new JsonArray());
        }
        return user.getAsJsonArray("puhuo");
    }

    private static List<String> ids(String raw) {
        return Arrays.asList(raw.replace("[", "").replace("]", "").replace(" ", "").split(","));
    }

    private static JsonObject find(JsonArray all, String goodsId) {
        for (JsonElement element : all) {
            if (goodsId.equals(State.str(element.getAsJsonObject(), "goods_id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject item(State s, JsonObject entry, JsonObject goods) {
        JsonObject store = s.find("stores", "id", State.str(goods, "store_id"));
        JsonObject category = s.find("categories", "id", State.str(goods, "cat_id"));
        JsonArray platforms = entry.getAsJsonArray("platforms");
        JsonArray plt = new JsonArray();
        for (JsonElement platform : platforms) {
            JsonObject p = new JsonObject();
            p.addProperty("name", platform.getAsString());
            p.addProperty("logo", "");
            plt.add(p);
        }
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", State.str(goods, "id"));
        item.addProperty("goods_name", State.str(goods, "name"));
        item.addProperty("goods_image", State.str(goods, "img"));
        item.addProperty("goods_price", State.str(goods, "price"));
        item.addProperty("store_name", State.str(store, "name"));
        item.addProperty("catname", State.str(category, "name"));
        item.addProperty("puhuo_time", State.str(entry, "puhuo_time"));
        item.addProperty("status", platforms.size() > 0 ? 1 : 0);
        item.add("puhuo_plt", plt);
        return item;
    }
}
