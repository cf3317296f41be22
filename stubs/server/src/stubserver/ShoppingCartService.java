// Stand-in API server: the paths of com.eldetra.app.jf.net.ShoppingCartService (main API). /tag/sxbdp here also answers
// OrderServiceService's.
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
        server.onUser("/cart/list", (req, user) -> {
            Map<String, JsonObject> cart = new LinkedHashMap<>();
            Map<String, JsonObject> depot = new LinkedHashMap<>();
            Map<String, JsonObject> invalid = new LinkedHashMap<>();
            JsonArray items = user.has("cart") ? user.getAsJsonArray("cart") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject goods = goodsOf(s, item);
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
        server.on("/goods/add_cart", req -> addToCart(s, req));
        // change the quantity, delete, clear the invalid ones: on the user's own cart items
        server.onUser("/cart/change", (req, user) -> {
            java.util.List<JsonObject> found = byIds(user, req.str("cart_id"));
            int num = req.num("num", 0);
            if (found.isEmpty() || num <= 0) {
                return Reply.refused(found.isEmpty() ? "购物车商品不存在" : "数量不能小于1");
            }
            if (num > storage(s, found.get(0))) {
                return Reply.refused("已经超出库存了！");
            }
            found.get(0).addProperty("num", num);
            return Reply.ok(null);
        });
        server.onUser("/cart/del", (req, user) -> {
            java.util.List<JsonObject> found = byIds(user, req.str("cart_id"));
            found.forEach(items(user)::remove);
            return found.isEmpty() ? Reply.refused("购物车商品不存在") : Reply.ok(null, "删除成功");
        });
        server.onUser("/cart/clear", (req, user) -> {
            JsonArray keep = new JsonArray();
            for (JsonElement e : items(user)) {
                JsonObject goods = goodsOf(s, e.getAsJsonObject());
                boolean live = goods != null && GoodsService.onSale(goods) && GoodsService.specs(goods).stream().anyMatch(sp ->
                        State.str(sp, "spec_id").equals(State.str(e.getAsJsonObject(), "spec_id")) && GoodsService.num(sp, "storage") > 0);
                if (live) {
                    keep.add(e);
                }
            }
            user.add("cart", keep);
            return Reply.ok(null);
        });
        // another size of the same goods for a cart item
        server.onUser("/cart/spec", (req, user) -> {
            java.util.List<JsonObject> found = byIds(user, req.str("cart_id"));
            JsonObject goods = found.isEmpty() ? null : s.find("goods", "id", State.str(found.get(0), "goods_id"));
            JsonObject spec = OrderService.spec(goods, req.str("spec_id"));
            if (spec == null) {
                return Reply.refused("规格已失效");
            }
            if (GoodsService.num(found.get(0), "num") > GoodsService.num(spec, "storage")) {
                return Reply.refused("库存不足");
            }
            found.get(0).addProperty("spec_id", req.str("spec_id"));
            return Reply.ok(null, "修改成功");
        });
        // moving cart items into the collected goods (at today's price)
        server.onUser("/cart/collect", (req, user) -> {
            java.util.List<JsonObject> found = byIds(user, req.str("cart_ids"));
            if (found.isEmpty()) {
                return Reply.refused("购物车商品不存在");
            }
            JsonArray collected = AccountService.array(user, "collect_goods");
            for (JsonObject item : found) {
                String goodsId = State.str(item, "goods_id");
                boolean known = false;
                for (JsonElement e : collected) {
                    known |= e.isJsonObject() && goodsId.equals(State.str(e.getAsJsonObject(), "goods_id"));
                }
                if (!known && s.find("goods", "id", goodsId) != null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("goods_id", goodsId);
                    c.addProperty("collect_price", State.str(s.find("goods", "id", goodsId), "price"));
                    c.addProperty("time", State.now());
                    collected.add(c);
                }
                items(user).remove(item);
            }
            return Reply.ok(null, "已移入收藏夹");
        });
        // the bundled packing of a cart item taken off
        server.on("/cart/unbind", req -> {
            JsonObject user = req.user();
            java.util.List<JsonObject> found = user == null ? null : byIds(user, req.str("cart_id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (found.isEmpty() || !found.get(0).has("bind")) {
                return Reply.refused("捆绑包装不存在");
            }
            found.get(0).remove("bind");
            return Reply.ok(null, "删除成功");
        });
        // a cart item taken from the depot goes back into the depot
        server.onUser("/cart/back", (req, user) -> {
            java.util.List<JsonObject> found = byIds(user, req.str("cart_id"));
            if (found.isEmpty() || !found.get(0).has("depot")) {
                return Reply.refused("仓储商品不存在");
            }
            JsonObject item = found.get(0);
            JsonObject back = null;
            for (JsonElement e : AccountService.array(user, "depot")) {
                if (State.str(e.getAsJsonObject(), "id").equals(State.str(item, "depot_id"))) {
                    back = e.getAsJsonObject();
                }
            }
            if (back == null) {
                back = new JsonObject();
                long max = 0;
                for (JsonElement e : AccountService.array(user, "depot")) {
                    max = Math.max(max, GoodsService.num(e.getAsJsonObject(), "id"));
                }
                back.addProperty("id", String.valueOf(max + 1));
                back.addProperty("goods_id", State.str(item, "goods_id"));
                back.addProperty("spec_id", State.str(item, "spec_id"));
                back.addProperty("order_sn", "");
                back.addProperty("created_time", State.now());
                AccountService.array(user, "depot").add(back);
            }
            back.addProperty("num", State.str(item, "num"));
            back.addProperty("is_over", "0");
            back.addProperty("is_order", "0");
            items(user).remove(item);
            return Reply.ok(null, "已放回仓储");
        });
        // stockpiling cart items in the depot: what they cost (Depot), paid in the pay center
        server.onUser("/cart/depot/check", (req, user) -> {
            java.util.List<JsonObject> found = byIds(user, req.str("ids"));
            if (found.isEmpty() || found.stream().anyMatch(i -> i.has("depot"))) {
                return Reply.refused(found.isEmpty() ? "请选择商品" : "仓储商品不能囤货");
            }
            double sum = 0;
            for (JsonObject item : found) {
                JsonObject goods = goodsOf(s, item);
                if (goods == null || !GoodsService.onSale(goods) || GoodsService.num(item, "num") > storage(s, item)) {
                    return Reply.refused("商品已下架或库存不足");
                }
                sum += Double.parseDouble(State.str(goods, "price")) * GoodsService.num(item, "num");
            }
            JsonObject depot = new JsonObject();
            depot.addProperty("price", String.format("%.2f", sum));
            return Reply.ok(depot);
        });
        // custom goods: stores and their goods by name (StoreAddressBean), a goods' colours or sizes with the prices
        // of its specs (ColorSizeResponse), and the goods put into the cart
        server.on("/cart/store", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (!req.str("name").isEmpty() && State.str(st, "name").contains(req.str("name"))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", State.str(st, "id"));
                    b.addProperty("name", State.str(st, "name"));
                    b.addProperty("address", State.str(st, "address"));
                    b.addProperty("take_address", State.str(st, "address"));
                    b.addProperty("levelid", "");
                    list.add(b);
                }
            }
            return Reply.ok(list, list.size() == 0 ? "没有找到该档口" : "success");
        });
        server.on("/cart/goods", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : GoodsService.onSale(s)) {
                if (State.str(g, "store_id").equals(req.str("store_id")) && State.str(g, "name").contains(req.str("keyword"))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", State.str(g, "id"));
                    b.addProperty("name", State.str(g, "name"));
                    b.addProperty("address", State.str(g, "price"));
                    list.add(b);
                }
            }
            return Reply.ok(list);
        });
        server.on("/cart/color", req -> {
            JsonObject goods = s.find("goods", "id", req.str("id"));
            if (goods == null) {
                return Reply.refused("商品不存在");
            }
            JsonArray colors = goods.has("colors") ? goods.getAsJsonArray("colors") : new JsonArray();
            if (colors.size() == 0) {
                colors.add("均色");
            }
            JsonObject data = new JsonObject();
            JsonArray spec = new JsonArray();
            JsonArray match = new JsonArray();
            for (int i = 0; i < colors.size(); i++) {
                String colorId = State.str(goods, "id") + "-c" + (i + 1);
                if ("color".equals(req.str("type")) && colors.get(i).getAsString().contains(req.str("keyword"))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", colorId);
                    b.addProperty("name", colors.get(i).getAsString());
                    spec.add(b);
                }
                for (JsonObject sp : GoodsService.specs(goods)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("match_id", colorId + "," + State.str(sp, "spec_id"));
                    m.addProperty("price", State.str(sp, "price"));
                    m.addProperty("spec_id", State.str(sp, "spec_id"));
                    m.addProperty("weight", State.str(sp, "weight"));
                    match.add(m);
                }
            }
            for (JsonObject sp : "size".equals(req.str("type")) ? GoodsService.specs(goods) : new java.util.ArrayList<JsonObject>()) {
                if (State.str(sp, "spec_name").contains(req.str("keyword"))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", State.str(sp, "spec_id"));
                    b.addProperty("name", State.str(sp, "spec_name"));
                    spec.add(b);
                }
            }
            data.add("spec", spec);
            data.add("match", match);
            return Reply.ok(data);
        });
        server.onUser("/cart/custom", (req, user) -> {
            int num = req.num("num", 0);
            if (req.str("store_name").isEmpty() || req.str("goods_name").isEmpty() || num <= 0
                    || GoodsService.money(req.str("price")) == null || GoodsService.money(req.str("price")).signum() <= 0) {
                return Reply.refused("请填写档口、商品名称、单价和数量");
            }
            JsonObject item = new JsonObject();
            item.addProperty("cart_id", nextCartId(user));
            JsonObject goods = s.find("goods", "id", req.str("spec_id").replaceAll("-\\d+$", ""));
            if (OrderService.spec(goods, req.str("spec_id")) != null) {
                if (num > GoodsService.num(OrderService.spec(goods, req.str("spec_id")), "storage")) {
                    return Reply.refused("库存不足");
                }
                item.addProperty("goods_id", State.str(goods, "id"));
                item.addProperty("spec_id", req.str("spec_id"));
            } else {
                JsonObject custom = new JsonObject();
                for (String key : new String[]{"store_name", "store_address", "goods_image", "goods_name", "price", "weight",
                        "color_name", "size_name"}) {
                    custom.addProperty(key, req.str(key));
                }
                item.add("custom", custom);
                item.addProperty("goods_id", "custom-" + State.str(item, "cart_id"));
                item.addProperty("spec_id", "custom-" + State.str(item, "cart_id") + "-1");
            }
            item.addProperty("num", num);
            items(user).add(item);
            return Reply.ok(null, "添加成功");
        });
        // order options: size-edit services (EditSizeType), gift wrapping (OrderDefaultPackageBean), hang tags
        server.on("/size", req -> req.str("goods_ids").isEmpty() ? Reply.refused("请选择商品")
                : Reply.ok(s.list("size_services").deepCopy()));
        server.on("/goods/gift/list", req -> {
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"pack", "pack_point", "gift", "gift_point"}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.list("packings")) {
                    JsonObject p = e.getAsJsonObject();
                    if (kind.startsWith(State.str(p, "kind")) && kind.endsWith("point") == "1".equals(State.str(p, "is_point"))) {
                        JsonObject m = p.deepCopy();
                        m.remove("kind");
                        m.addProperty("goods_image", req.url(State.str(p, "goods_image")));
                        m.addProperty("goodsNum", "0");
                        list.add(m);
                    }
                }
                data.add(kind, list);
            }
            return Reply.ok(data);
        });
        server.on("/tag/sxbdp", req -> Reply.ok(s.list("sxbdp_tags").deepCopy()));
        // the goods the user viewed (FootprintBean), a day to an entry, newest first, 20 goods a page
        server.onUser("/goods/trace", (req, user) -> {
            int limit = Math.max(1, req.num("limit", 20));
            JsonArray page = AccountDetailService.slice(AccountService.array(user, "traces"),
                    (Math.max(1, req.num("page", 1)) - 1) * limit, limit);
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonElement e : page) {
                JsonObject trace = e.getAsJsonObject();
                JsonObject goods = s.find("goods", "id", State.str(trace, "goods_id"));
                String time = State.str(trace, "time").substring(0, 10);
                if (day == null || !time.equals(State.str(day, "time"))) {
                    day = new JsonObject();
                    day.addProperty("time", time);
                    day.add("goods", new JsonArray());
                    days.add(day);
                }
                JsonObject g = new JsonObject();
                g.addProperty("id", State.str(trace, "id"));
                g.addProperty("goods_id", State.str(goods, "id"));
                g.addProperty("goods_name", State.str(goods, "name"));
                g.addProperty("goods_price", State.str(goods, "price"));
                g.addProperty("goods_state", goods != null && GoodsService.onSale(goods) ? "1" : "0");
                g.addProperty("goods_image", req.url(State.str(goods, "img")));
                g.addProperty("is_collect", GoodsDetailService.collected(user, State.str(goods, "id")) == null ? 0 : 1);
                g.addProperty("hit", String.valueOf(GoodsService.num(goods, "views")));
                day.getAsJsonArray("goods").add(g);
            }
            return Reply.ok(days);
        });
        server.on("/goods/trace/del", req -> remove(req, "traces", "id", req.str("ids"), "删除成功"));
        // the goods the user collected (FacGoodModel), newest first; name searches them, is_change=1 keeps those whose
        // price is no longer the one they were collected at
        server.onUser("/goods/collect/list", (req, user) -> {
            JsonArray kept = new JsonArray();
            for (JsonElement e : AccountService.array(user, "collect_goods")) {
                JsonObject goods = s.find("goods", "id", State.str(e.getAsJsonObject(), "goods_id"));
                String was = State.str(e.getAsJsonObject(), "collect_price");
                boolean changed = goods != null && !was.isEmpty()
                        && GoodsService.money(was).compareTo(GoodsService.money(State.str(goods, "price"))) != 0;
                if (goods == null || !State.str(goods, "name").contains(req.str("name"))
                        || ("1".equals(req.str("is_change")) && !changed)) {
                    continue;
                }
                JsonObject m = new JsonObject();
                m.addProperty("goods_id", State.str(goods, "id"));
                m.addProperty("goods_name", State.str(goods, "name"));
                m.addProperty("goods_image", req.url(State.str(goods, "img")));
                m.addProperty("goods_price", State.str(goods, "price"));
                m.addProperty("hit", String.valueOf(GoodsService.num(goods, "views")));
                m.addProperty("goods_state", GoodsService.onSale(goods) ? "1" : "0");
                m.addProperty("sku_change_read", changed ? 1 : 0);
                m.addProperty("tip", changed ? "价格有变动" : "");
                kept.add(m);
            }
            int limit = Math.max(1, req.num("limit", 20));
            return Reply.ok(AccountDetailService.slice(kept, (Math.max(1, req.num("page", 1)) - 1) * limit, limit));
        });
        server.on("/goods/collect/cancel", req -> remove(req, "collect_goods", "goods_id", req.str("goods_ids"),
                "取消收藏成功"));
        bazaar(server);
    }

    /**
     * The wholesale market (JYPhase3Market*, JYThreeMarket*): its front page from the market's adverts (positions
     * bazaar_banner, bazaar_link, bazaar_adv, bazaar_news) and its stores by class ("bazaar_classes", "bazaar_stores"),
     * a store's detail, the search of stores and of purchase demands, and the demands users post ("bazaar_demands": a
     * new one waits for review, state 0, and only reviewed ones, state 1, are listed to others, their contact hidden).
     */
    static void bazaar(StubServer server) {
        State s = server.st();
        server.on("/bazaar/index", req -> {
            JsonObject data = new JsonObject();
            data.add("banner", AdvService.adModels(s, req, "bazaar_banner"));
            for (String kind : new String[]{"link", "adv", "news"}) {
                JsonObject section = new JsonObject();
                section.addProperty("id", kind);
                section.addProperty("img", req.url(State.str(s.object("bazaar"), kind + "_img")));
                section.add("lists", AdvService.adModels(s, req, "bazaar_" + kind));
                data.add(kind, section);
            }
            JsonArray classes = new JsonArray();
            for (JsonElement e : s.list("bazaar_classes")) {
                JsonObject section = new JsonObject();
                section.addProperty("id", State.str(e.getAsJsonObject(), "id"));
                section.addProperty("img", req.url(State.str(e.getAsJsonObject(), "img")));
                JsonArray stores = new JsonArray();
                for (JsonElement st : s.list("bazaar_stores")) {
                    if (State.str(st.getAsJsonObject(), "class_id").equals(State.str(e.getAsJsonObject(), "id"))) {
                        stores.add(bazaarStoreItem(req, st.getAsJsonObject()));
                    }
                }
                section.add("lists", stores);
                classes.add(section);
            }
            data.add("class", classes);
            return Reply.ok(data);
        });
        // a store of the market (StoreInfoBean)
        server.on("/bazaar/info", req -> {
            JsonObject store = s.find("bazaar_stores", "id", req.str("id"));
            if (store == null) {
                return Reply.refused("商家不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "name", "mobile", "tel", "address", "content"}) {
                info.addProperty(key, State.str(store, key));
            }
            info.addProperty("title", State.str(store, "name"));
            info.addProperty("tname", State.str(store, "name"));
            JsonObject cls = s.find("bazaar_classes", "id", State.str(store, "class_id"));
            info.addProperty("cname", State.str(cls, "name"));
            for (String key : new String[]{"logo", "img", "ewm"}) {
                info.addProperty(key, req.url(State.str(store, key)));
            }
            info.addProperty("share_des", State.str(store, "content"));
            info.addProperty("share_img", req.url(State.str(store, "logo")));
            info.addProperty("share_url", req.url("/bazaar/store/" + State.str(store, "id")));
            return Reply.ok(info);
        });
        // search_type 1: stores whose name, tagline or class holds the keywords (JYP3MAdvBean); 2: reviewed demands
        // whose product or note holds them, of demand type key_type when given (JYP3MDemandModel)
        server.on("/bazaar/search", req -> {
            String words = req.str("keywords");
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            boolean stores = "1".equals(req.str("search_type"));
            if (stores) {
                for (JsonElement e : s.list("bazaar_stores")) {
                    JsonObject st = e.getAsJsonObject();
                    String cls = State.str(s.find("bazaar_classes", "id", State.str(st, "class_id")), "name");
                    if ((State.str(st, "name") + " " + State.str(st, "content") + " " + cls).contains(words)) {
                        found.add(bazaarStoreItem(req, st));
                    }
                }
            } else {
                for (JsonElement e : s.list("bazaar_demands")) {
                    JsonObject d = e.getAsJsonObject();
                    if ("1".equals(State.str(d, "state")) && (State.str(d, "title") + " " + State.str(d, "content")).contains(words)
                            && (req.str("key_type").isEmpty() || req.str("key_type").equals(State.str(d, "type")))) {
                        found.add(0, demandItem(s, req, d, false));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("lists", page(req, found));
            return Reply.ok(data);
        });
        server.on("/bazaar/demand_info", req -> Reply.ok(s.object("bazaar_service").deepCopy()));
        // posting a demand: it waits for review; its pictures are the COS keys the app uploaded
        server.onUser("/bazaar/demand", (req, user) -> {
            if (!"1".equals(req.str("type")) && !"2".equals(req.str("type"))) {
                return Reply.refused("请选择求购类型");
            }
            if (req.str("title").isEmpty() || req.str("name").isEmpty()) {
                return Reply.refused("请输入相关信息!");
            }
            if (!req.str("num").matches("[1-9]\\d{0,8}")) {
                return Reply.refused("请输入合理的数字!");
            }
            if (!req.str("mobile").matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
                return Reply.refused("请输入正确的手机号码或电话号码!");
            }
            JsonObject demand = new JsonObject();
            demand.addProperty("id", s.nextId("bazaar_demands", "id", 9001));
            demand.addProperty("appid", State.str(user, "appid"));
            for (String key : new String[]{"type", "title", "name", "mobile", "num", "content"}) {
                demand.addProperty(key, req.str(key));
            }
            JsonArray images = new JsonArray();
            for (String key : req.str("img").split(",")) {
                if (!key.isEmpty()) {
                    images.add(key);
                }
            }
            demand.add("images", images);
            demand.addProperty("addtime", State.now());
            demand.addProperty("state", "0");
            s.list("bazaar_demands").add(demand);
            return Reply.ok(null, "发布成功");
        });
        // the user's own demands, newest first, reviewed or not
        server.onUser("/bazaar/demand_log", (req, user) -> {
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonElement e : s.list("bazaar_demands")) {
                if (State.str(e.getAsJsonObject(), "appid").equals(State.str(user, "appid"))) {
                    mine.add(0, demandItem(s, req, e.getAsJsonObject(), true));
                }
            }
            JsonObject data = new JsonObject();
            data.add("lists", page(req, mine));
            return Reply.ok(data);
        });
        server.onUser("/bazaar/demand_del", (req, user) -> {
            JsonObject demand = s.find("bazaar_demands", "id", req.str("id"));
            if (demand == null || !State.str(demand, "appid").equals(State.str(user, "appid"))) {
                return Reply.refused("需求不存在");
            }
            s.list("bazaar_demands").remove(demand);
            return Reply.ok(null, "删除成功");
        });
    }

    /** A market store as a front-page or search item (JYAdvModelWithStoreInfoBean). */
    private static JsonObject bazaarStoreItem(Req req, JsonObject store) {
        JsonObject item = new JsonObject();
        item.addProperty("id", State.str(store, "id"));
        item.addProperty("title", State.str(store, "name"));
        item.addProperty("content", State.str(store, "content"));
        item.addProperty("logo", req.url(State.str(store, "logo")));
        item.addProperty("img", req.url(State.str(store, "img")));
        item.addProperty("is_ruzhu", State.str(store, "is_ruzhu"));
        return item;
    }

    /** A demand as its list shows it (JYP3MDemandBean): to others the contact's mobile is hidden (is_show 0). */
    private static JsonObject demandItem(State s, Req req, JsonObject demand, boolean own) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "type", "title", "content", "num", "name", "addtime"}) {
            item.addProperty(key, State.str(demand, key));
        }
        String mobile = State.str(demand, "mobile");
        item.addProperty("mobile", own || mobile.length() < 7 ? mobile
                : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        item.addProperty("is_show", own ? "1" : "0");
        JsonArray images = new JsonArray();
        for (JsonElement key : demand.has("images") ? demand.getAsJsonArray("images") : new JsonArray()) {
            String path = key.getAsString();
            for (String stored : s.cosObjects.keySet()) {
                if (stored.endsWith("/" + path)) {
                    path = "/cos/" + stored;
                }
            }
            images.add(req.url(path));
        }
        item.add("images", images);
        return item;
    }

    /** The page of list that the request's page (from 1) and limit (20) ask for. */
    private static JsonArray page(Req req, java.util.List<JsonObject> list) {
        int limit = req.num("limit", 20);
        int from = (req.num("page", 1) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** Removes the items of the user's array key whose field (the item itself: null) is one of ids ("1,2"); none of
     * them there: refused. */
    static Reply remove(Req req, String key, String field, String ids, String done) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        java.util.List<String> gone = java.util.Arrays.asList(ids.split(","));
        JsonArray items = AccountService.array(user, key);
        int before = items.size();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonElement item = items.get(i);
            if (gone.contains(field == null ? item.getAsString() : State.str(item.getAsJsonObject(), field))) {
                items.remove(i);
            }
        }
        return items.size() == before ? Reply.refused("请选择要删除的记录") : Reply.ok(null, done);
    }

    /**
     * The goods of a cart (or order) item: the data's goods, or for custom goods (not listed on the platform) one made of
     * what the user entered, with its one spec "<goods id>-1" of the entered colour and size.
     */
    static JsonObject goodsOf(State s, JsonObject item) {
        if (!item.has("custom")) {
            JsonObject listed = s.find("goods", "id", State.str(item, "goods_id"));
            if (listed != null && item.has("pay_price")) {
                // a group order's line, paid at its balance a piece, or a newcomer's at its newcomer price
                listed = listed.deepCopy();
                listed.addProperty("price", State.str(item, "pay_price"));
            }
            return listed;
        }
        JsonObject c = item.getAsJsonObject("custom");
        JsonObject g = new JsonObject();
        g.addProperty("id", State.str(item, "goods_id"));
        g.addProperty("name", State.str(c, "goods_name"));
        g.addProperty("price", State.str(c, "price"));
        g.addProperty("img", State.str(c, "goods_image"));
        g.addProperty("store_id", "");
        g.addProperty("store_name", State.str(c, "store_name"));
        g.addProperty("store_address", State.str(c, "store_address"));
        g.addProperty("stock", State.str(item, "num"));
        JsonArray sizes = new JsonArray();
        sizes.add((State.str(c, "color_name") + " " + State.str(c, "size_name")).trim());
        g.add("sizes", sizes);
        return g;
    }

    /** What a cart item's spec has in stock (0 when the goods or spec is gone). */
    static long storage(State s, JsonObject item) {
        JsonObject spec = OrderService.spec(goodsOf(s, item), State.str(item, "spec_id"));
        return spec == null ? 0 : GoodsService.num(spec, "storage");
    }

    /** The signed-in user's cart items (created empty). */
    static JsonArray items(JsonObject user) {
        if (!user.has("cart")) {
            user.add("cart", new JsonArray());
        }
        return user.getAsJsonArray("cart");
    }

    /** /goods/add_cart: goods is a JSON list of {spec_id, num}; a spec already in the cart counts up. */
    static Reply addToCart(State s, Req req) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        JsonObject goods = s.find("goods", "id", req.str("goods_id"));
        if (goods == null || !GoodsService.onSale(goods)) {
            return Reply.refused("商品已下架");
        }
        JsonArray wanted;
        try {
            wanted = com.google.gson.JsonParser.parseString(req.str("goods")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.refused("请选择规格");
        }
        for (JsonElement e : wanted) {
            String specId = State.str(e.getAsJsonObject(), "spec_id");
            int num = (int) GoodsService.num(e.getAsJsonObject(), "num");
            if (num <= 0 || GoodsService.specs(goods).stream().noneMatch(sp -> specId.equals(State.str(sp, "spec_id")))) {
                return Reply.refused("规格已失效");
            }
            JsonObject item = null;
            for (JsonElement c : items(user)) {
                if (specId.equals(State.str(c.getAsJsonObject(), "spec_id")) && !c.getAsJsonObject().has("depot")) {
                    item = c.getAsJsonObject();
                }
            }
            long storage = GoodsService.num(OrderService.spec(goods, specId), "storage");
            if (num + (item == null ? 0 : GoodsService.num(item, "num")) > storage) {
                return Reply.refused("库存不足");
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("cart_id", nextCartId(user));
                item.addProperty("goods_id", State.str(goods, "id"));
                item.addProperty("spec_id", specId);
                item.addProperty("num", 0);
                items(user).add(item);
            }
            item.addProperty("num", (int) GoodsService.num(item, "num") + num);
        }
        return Reply.ok(null, "加入购物车成功");
    }

    static String nextCartId(JsonObject user) {
        long max = 0;
        for (JsonElement c : items(user)) {
            max = Math.max(max, Long.parseLong(State.str(c.getAsJsonObject(), "cart_id")));
        }
        return String.valueOf(max + 1);
    }

    /** The user's cart items whose cart_id is in ids (comma separated). */
    static java.util.List<JsonObject> byIds(JsonObject user, String ids) {
        java.util.List<String> wanted = java.util.Arrays.asList(ids.split(","));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement c : items(user)) {
            if (wanted.contains(State.str(c.getAsJsonObject(), "cart_id"))) {
                found.add(c.getAsJsonObject());
            }
        }
        return found;
    }

    /** The given cart items by store (OrderCart: store, its goods, their specs), as the order settle page reads them. */
    static JsonArray byStore(State s, Req req, java.util.List<JsonObject> chosen) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject item : chosen) {
            JsonObject goods = goodsOf(s, item);
            JsonObject spec = null;
            for (JsonObject sp : goods == null ? new java.util.ArrayList<JsonObject>() : GoodsService.specs(goods)) {
                if (State.str(sp, "spec_id").equals(State.str(item, "spec_id"))) {
                    spec = sp;
                }
            }
            if (goods != null) {
                add(s, req, stores, goods, item, spec, "");
            }
        }
        return values(stores);
    }

    /** Adds one cart item to its store's Cart in section (Cart, its Goods and the item as one of its Specs). */
    private static void add(State s, Req req, Map<String, JsonObject> section, JsonObject goods, JsonObject item,
                            JsonObject spec, String why) {
        String storeId = State.str(goods, "store_id");
        JsonObject store = s.find("stores", "id", storeId);
        JsonObject c = section.computeIfAbsent(storeId, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("store_id", storeId);
            n.addProperty("store_name", store == null ? State.str(goods, "store_name") : State.str(store, "name"));
            n.addProperty("store_logo", req.url(State.str(store, "logo")));
            n.addProperty("address", store == null ? State.str(goods, "store_address") : State.str(store, "address"));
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
        sp.addProperty("plus_price", "0");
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
