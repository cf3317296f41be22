// Stand-in API server: the paths of com.eldetra.app.jf.net.StoreService (main API); /store/follow and
// /store/cancel_follow also answer the same paths of GoodsDetailService and UserCenterService. A user's followed stores
// are its "follow_stores" (store ids), its private-goods applications its "store_vip" (store id -> "0" under review); a
// store's private goods are its "vip_goods". Stores are "stores" in the data (join_time: when they joined); a store's goods
// are the goods on sale with its store_id.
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
        server.on("/store/info", req -> {
            JsonObject store = s.find("stores", "id", req.str("store_id"));
            return store == null ? Reply.refused("店铺不存在") : Reply.ok(storeModel(s, req, store, false));
        });
        server.onUser("/store/follow/status", (req, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_focus", GoodsDetailService.follows(user, req.str("store_id")) ? "1" : "0");
            return Reply.ok(data);
        });
        // follow / stop following: the user's follow_stores; the answer is the new state ("1" followed)
        server.on("/store/follow", req -> follow(s, req, true));
        server.on("/store/cancel_follow", req -> follow(s, req, false));
        // the store's home (JYShopIndexBean): its goods by category and its best sellers
        server.on("/store/goods/list", req -> {
            JsonObject store = s.find("stores", "id", req.str("store_id"));
            if (store == null) {
                return Reply.refused("店铺不存在");
            }
            List<JsonObject> goods = goodsOf(s, store);
            JsonArray classes = new JsonArray();
            for (JsonObject cat : categoriesOf(s, goods)) {
                JsonObject c = new JsonObject();
                c.addProperty("catid", State.str(cat, "id"));
                c.addProperty("catname", State.str(cat, "name"));
                JsonArray list = new JsonArray();
                for (JsonObject g : goods) {
                    if (State.str(g, "cat_id").equals(State.str(cat, "id"))) {
                        list.add(indexGoods(req, g));
                    }
                }
                c.add("list", list);
                classes.add(c);
            }
            goods.sort((a, b) -> Long.compare(GoodsService.num(b, "sales"), GoodsService.num(a, "sales")));
            JsonArray hot = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(6, goods.size()))) {
                JsonObject h = indexGoods(req, g);
                h.addProperty("store_name", State.str(store, "name"));
                h.addProperty("saleNum", String.valueOf(GoodsService.num(g, "sales")));
                hot.add(h);
            }
            JsonObject data = new JsonObject();
            data.add("class_goods", classes);
            data.add("hot_goods", hot);
            return Reply.ok(data);
        });
        // the store's categories (GoodsTypeResult): those of its goods on sale, under their top category
        server.on("/store/class", req -> {
            JsonObject store = s.find("stores", "id", req.str("store_id"));
            if (store == null) {
                return Reply.refused("店铺不存在");
            }
            JsonArray tops = new JsonArray();
            for (JsonObject cat : categoriesOf(s, goodsOf(s, store))) {
                JsonObject parent = s.find("categories", "id", State.str(cat, "parent_id"));
                String topId = parent == null ? State.str(cat, "id") : State.str(parent, "id");
                JsonObject top = null;
                for (JsonElement t : tops) {
                    if (topId.equals(State.str(t.getAsJsonObject(), "class_id"))) {
                        top = t.getAsJsonObject();
                    }
                }
                if (top == null) {
                    top = goodsType(parent == null ? cat : parent);
                    top.add("class_list", new JsonArray());
                    tops.add(top);
                }
                if (parent != null) {
                    top.getAsJsonArray("class_list").add(goodsType(cat));
                }
            }
            JsonObject data = new JsonObject();
            data.add("class", tops);
            data.add("riqi", new JsonArray());
            return Reply.ok(data);
        });
        // the stores (NewJoinShopBean, with three of their goods), the latest joined first; on the first page the banner
        // "new_store"
        server.on("/store/new", req -> {
            List<JsonObject> stores = newest(s);
            JsonArray list = new JsonArray();
            for (JsonObject store : page(stores, req)) {
                JsonObject b = new JsonObject();
                b.addProperty("id", GoodsService.num(store, "id"));
                b.addProperty("tname", State.str(store, "name"));
                b.addProperty("logo", req.url(State.str(store, "logo")));
                List<JsonObject> goods = goodsOf(s, store);
                StringBuilder tags = new StringBuilder();
                for (JsonObject cat : categoriesOf(s, goods)) {
                    tags.append(tags.length() == 0 ? "" : " ").append(State.str(cat, "name"));
                }
                b.addProperty("cat_tag", tags.toString());
                JsonArray shown = new JsonArray();
                for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                    JsonObject m = new JsonObject();
                    m.addProperty("goods_id", State.str(g, "id"));
                    m.addProperty("goods_name", State.str(g, "name"));
                    m.addProperty("goods_image", req.url(GoodsService.pictures(g).get(0)));
                    shown.add(m);
                }
                b.add("goods_list", shown);
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("banner", req.num("page", 1) <= 1 ? AdvService.adModels(s, req, "new_store") : new JsonArray());
            data.add("store", list);
            return Reply.ok(data);
        });
        // the store search (List<StoreModel>): name has the keywords, sells in class_id; fabric stores (is_mianliao 1)
        // are none of the data's; in the order sort asks
        server.on("/store/list", req -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : s.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                String keywords = req.str("keywords").toLowerCase();
                boolean inClass = req.str("class_id").isEmpty();
                for (JsonObject g : goodsOf(s, store)) {
                    inClass |= GoodsService.inCategory(s, g, req.str("class_id"));
                }
                if (State.str(store, "name").toLowerCase().contains(keywords) && inClass && !"1".equals(req.str("is_mianliao"))) {
                    stores.add(store);
                }
            }
            // sort: hit (most goods views), time (latest joined), youxuan (preferred stores first), else as in the data
            if ("youxuan".equals(req.str("sort"))) {
                stores.sort(Comparator.comparing((JsonObject st) -> !"1".equals(State.str(st, "is_youxuan"))));
            } else if ("hit".equals(req.str("sort"))) {
                stores.sort(Comparator.comparingLong((JsonObject st) -> hits(s, st)).reversed());
            } else if ("time".equals(req.str("sort"))) {
                stores.sort(Comparator.comparing((JsonObject st) -> State.str(st, "join_time")).reversed());
            }
            JsonArray list = new JsonArray();
            for (JsonObject store : page(stores, req)) {
                list.add(storeModel(s, req, store, "1".equals(req.str("show_goods"))));
            }
            return Reply.ok(list);
        });
        // applying for a store's private goods: under review ("0") until the store grants it
        server.onUser("/store/vip/auth/apply", (req, user) -> {
            JsonObject store = s.find("stores", "id", req.str("store_id"));
            if (store == null || !"1".equals(State.str(store, "has_vip_goods"))) {
                return Reply.refused("该店铺没有专供商品");
            }
            if (!user.has("store_vip")) {
                user.add("store_vip", new JsonObject());
            }
            JsonObject applied = user.getAsJsonObject("store_vip");
            if (applied.has(State.str(store, "id"))) {
                return Reply.refused("已提交申请，请等待商家审核");
            }
            applied.addProperty(State.str(store, "id"), "0");
            return Reply.ok(null, "申请已提交");
        });
    }

    static Reply follow(State s, Req req, boolean follow) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        String storeId = req.str("store_id");
        if (s.find("stores", "id", storeId) == null) {
            return Reply.refused("店铺不存在");
        }
        if (!user.has("follow_stores")) {
            user.add("follow_stores", new JsonArray());
        }
        JsonArray follows = user.getAsJsonArray("follow_stores");
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (storeId.equals(follows.get(i).getAsString())) {
                follows.remove(i);
            }
        }
        if (follow) {
            follows.add(storeId);
        }
        return Reply.ok(follow ? "1" : "0", follow ? "关注成功" : "取消成功");
    }

    /** A store as the app reads it (StoreModel); with goods, three of them (GoodsListBean). */
    static JsonObject storeModel(State s, Req req, JsonObject store, boolean withGoods) {
        List<JsonObject> goods = goodsOf(s, store);
        long views = 0;
        for (JsonObject g : goods) {
            views += GoodsService.num(g, "views");
        }
        JsonObject m = new JsonObject();
        String id = State.str(store, "id");
        m.addProperty("id", id);
        m.addProperty("store_id", id);
        m.addProperty("name", State.str(store, "name"));
        m.addProperty("store_name", State.str(store, "name"));
        m.addProperty("tname", State.str(store, "name"));
        m.addProperty("logo", req.url(State.str(store, "logo")));
        m.addProperty("storeLogo", req.url(State.str(store, "logo")));
        m.addProperty("address", State.str(store, "address"));
        m.addProperty("mobile", State.str(store, "mobile"));
        m.addProperty("tel", State.str(store, "mobile"));
        m.addProperty("qq", State.str(store, "qq"));
        m.addProperty("wx_qrcode", req.url(State.str(store, "wx_qrcode")));
        m.addProperty("hit", String.valueOf(views));
        m.addProperty("is_mianliao", "0");
        m.addProperty("is_quality_store", 0);
        m.addProperty("app_index_show", State.str(store, "app_index_show"));
        m.addProperty("has_vip_goods", "1".equals(State.str(store, "has_vip_goods")) ? "1" : "0");
        m.addProperty("vip_auth", vipAuth(store, req.user(), null));
        m.addProperty("is_youxuan", "1".equals(State.str(store, "is_youxuan")) ? "1" : "0");
        m.addProperty("level_img", "");
        m.addProperty("vr_url", "");
        m.addProperty("share_url", req.url("/store/share/" + id));
        StringBuilder tags = new StringBuilder();
        for (JsonObject cat : categoriesOf(s, goods)) {
            tags.append(tags.length() == 0 ? "" : " ").append(State.str(cat, "name"));
        }
        m.addProperty("catTag", tags.toString());
        // the main business: the categories the store sells
        m.addProperty("corpname", tags.toString());
        if (withGoods) {
            JsonArray shown = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                JsonObject b = new JsonObject();
                b.addProperty("goods_id", State.str(g, "id"));
                b.addProperty("goodsname_91", State.str(g, "name"));
                b.addProperty("goods_price", State.str(g, "price"));
                b.addProperty("goods_image", req.url(GoodsService.pictures(g).get(0)));
                shown.add(b);
            }
            m.add("goods_list", shown);
        }
        return m;
    }

    /**
     * The user's access to the store's private goods (vip_goods): "-1" not applied, "0" under review, "1" granted;
     * "" for a goods that is not one of them (goodsId null: the store's own state).
     */
    static String vipAuth(JsonObject store, JsonObject user, String goodsId) {
        if (goodsId != null && !GoodsService.contains(store == null ? new JsonObject() : store, "vip_goods", goodsId)) {
            return "";
        }
        JsonObject applied = user != null && user.has("store_vip") ? user.getAsJsonObject("store_vip") : new JsonObject();
        String id = State.str(store, "id");
        return applied.has(id) ? State.str(applied, id) : "-1";
    }

    /** The store's goods on sale, in the data's order. */
    static List<JsonObject> goodsOf(State s, JsonObject store) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : GoodsService.onSale(s)) {
            if (State.str(store, "id").equals(State.str(g, "store_id"))) {
                goods.add(g);
            }
        }
        return goods;
    }

    /** The categories of the goods, each once, in the order of the data's categories. */
    static List<JsonObject> categoriesOf(State s, List<JsonObject> goods) {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement e : s.list("categories")) {
            for (JsonObject g : goods) {
                if (State.str(e.getAsJsonObject(), "id").equals(State.str(g, "cat_id"))) {
                    cats.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        return cats;
    }

    static JsonObject indexGoods(Req req, JsonObject g) {
        JsonObject b = new JsonObject();
        b.addProperty("goodsid", State.str(g, "id"));
        b.addProperty("id", State.str(g, "id"));
        b.addProperty("goodsname", State.str(g, "name"));
        b.addProperty("goods_store_price", State.str(g, "price"));
        b.addProperty("goods_image", req.url(GoodsService.pictures(g).get(0)));
        b.addProperty("hit", String.valueOf(GoodsService.num(g, "views")));
        b.addProperty("is_zhifa", GoodsService.num(g, "is_cloud_house") == 1 ? "1" : "0");
        b.addProperty("isEmpty", GoodsService.num(g, "stock") > 0 ? "0" : "1");
        return b;
    }

    static JsonObject goodsType(JsonObject cat) {
        JsonObject t = new JsonObject();
        t.addProperty("class_id", State.str(cat, "id"));
        t.addProperty("class_name", State.str(cat, "name"));
        return t;
    }

    /** The page (from 1) of limit (20) items the request asks for. */
    static List<JsonObject> page(List<JsonObject> all, Req req) {
        int limit = Math.max(1, req.num("limit", 20));
        int from = (Math.max(1, req.num("page", 1)) - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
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

    static long hits(State s, JsonObject store) {
        long hits = 0;
        for (JsonObject g : goodsOf(s, store)) {
            hits += GoodsService.num(g, "views");
        }
        return hits;
    }

    /** A store as StoreModel, with three of its goods. */
    static JsonObject storeModel(State s, Req req, JsonObject store) {
        return storeModel(s, req, store, true);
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
