// Stand-in API server: the paths of com.eldetra.app.jf.net.OrderService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class OrderService {
    private OrderService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the settle page (OrderBean): the chosen cart items by store (OrderCart, OrderGoods, OrderSpec) with their sum and
        // weight, the user's contact and default sender, the pickup point; nothing changes
        server.on("/order/settle", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> chosen = ShoppingCartService.byIds(user, req.str("cart_ids"));
            if (chosen.isEmpty()) {
                return Reply.refused("请选择要结算的商品");
            }
            return Reply.ok(settle(s, req, user, chosen));
        });
        // the checkout sum (OrderPriceResponse): goods plus the chosen express's freight for their weight and the options
        server.on("/order/price", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> chosen = ShoppingCartService.byIds(user, req.str("cart_ids"));
            return chosen.isEmpty() ? Reply.refused("请选择要结算的商品") : Reply.ok(price(s, req, chosen));
        });
        // creating an order moves the chosen cart items into a new unpaid order (OrderCreate: id, sn, price) and takes them
        // from the stock; goods off sale or short of stock, an unknown address or express refuse it
        server.on("/order/submit", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> chosen = ShoppingCartService.byIds(user, req.str("cart_ids"));
            if (chosen.isEmpty()) {
                return Reply.refused("请选择要结算的商品");
            }
            for (JsonObject item : chosen) {
                JsonObject goods = ShoppingCartService.goodsOf(s, item);
                JsonObject spec = spec(goods, State.str(item, "spec_id"));
                if (spec == null || !GoodsService.onSale(goods)) {
                    return Reply.refused("商品已下架：" + State.str(goods, "name"));
                }
                if (GoodsService.num(item, "num") > GoodsService.num(spec, "storage")) {
                    return Reply.refused("库存不足：" + State.str(goods, "name") + " " + State.str(spec, "spec_name"));
                }
            }
            // delivery (an express chosen) goes to one of the user's addresses; pickup has neither
            boolean known = false;
            for (JsonElement e : AddressService.list(user, "addresses")) {
                known |= req.str("address_id").equals(State.str(e.getAsJsonObject(), "id"));
            }
            if (!req.str("express_id").isEmpty() && (!known || s.find("expresses", "id", req.str("express_id")) == null)
                    || !req.str("address_id").isEmpty() && !known) {
                return Reply.refused("请选择收货地址和快递");
            }
            for (JsonObject item : chosen) {
                JsonObject goods = ShoppingCartService.goodsOf(s, item);
                goods.addProperty("stock", GoodsService.num(goods, "stock") - GoodsService.num(item, "num"));
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", "O" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + s.hex(2));
            order.addProperty("order_state", "10");
            order.addProperty("add_time", State.now());
            order.addProperty("price", State.str(price(s, req, chosen), "price"));
            order.addProperty("address_id", req.str("address_id"));
            for (String key : new String[]{"express_id", "daddress_id", "bill_service", "store_message", "gift", "quality",
                    "edit_size", "sxbdp"}) {
                order.addProperty(key, req.str(key));
            }
            JsonArray goods = new JsonArray();
            chosen.forEach(item -> {
                goods.add(item.deepCopy());
                ShoppingCartService.items(user).remove(item);
            });
            order.add("goods", goods);
            user.getAsJsonArray("orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("id", State.str(order, "order_sn"));
            data.addProperty("sn", State.str(order, "order_sn"));
            data.addProperty("price", State.str(order, "price"));
            return Reply.ok(data);
        });
        // the user's orders, newest first, of one order_state when status is given (distribution ones alone on is_distribution=1)
        server.on("/order/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement e : orders(user)) {
                JsonObject o = e.getAsJsonObject();
                if ((req.str("status").isEmpty() || req.str("status").equals(State.str(o, "order_state")))
                        && (!"1".equals(req.str("is_distribution")) || "1".equals(State.str(o, "is_distribution")))) {
                    list.add(0, detail(s, req, e.getAsJsonObject()));
                }
            }
            int limit = req.num("limit", 20);
            int from = (req.num("page", 1) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) {
                page.add(list.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });
        server.on("/order/info", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : order(user, req.str("id"));
            return user == null ? Reply.needLogin() : order == null ? Reply.refused("订单不存在") : Reply.ok(detail(s, req, order));
        });
        // cancelling: only an unpaid order; receiving: only a shipped one
        server.on("/order/cancel", req -> step(req, "10", "0", "该订单不能取消"));
        server.on("/order/confirm", req -> step(req, "30", "40", "该订单不能确认收货"));
        // the express companies by initial letter (DeliverCompanyBean)
        server.on("/express/list", req -> {
            java.util.Map<String, JsonObject> groups = new java.util.TreeMap<>();
            for (JsonElement e : s.list("expresses")) {
                String letter = State.str(e.getAsJsonObject(), "e_letter");
                groups.computeIfAbsent(letter, k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("letter", k);
                    g.add("list", new JsonArray());
                    return g;
                }).getAsJsonArray("list").add(e.deepCopy());
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return Reply.ok(list);
        });
    }

    private static JsonArray orders(JsonObject user) {
        if (!user.has("orders")) {
            user.add("orders", new JsonArray());
        }
        return user.getAsJsonArray("orders");
    }

    private static JsonObject order(JsonObject user, String sn) {
        for (JsonElement e : orders(user)) {
            if (sn.equals(State.str(e.getAsJsonObject(), "order_sn"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Reply step(Req req, String from, String to, String refused) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        String id = req.param("id") != null ? req.str("id") : req.str("ids");
        JsonObject order = order(user, id);
        if (order == null || !from.equals(State.str(order, "order_state"))) {
            return Reply.refused(refused);
        }
        order.addProperty("order_state", to);
        return Reply.ok(null);
    }

    /** OrderBean of the chosen cart items. */
    private static JsonObject settle(State s, Req req, JsonObject user, List<JsonObject> chosen) {
        java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
        double kg = 0;
        for (JsonObject item : chosen) {
            JsonObject goods = ShoppingCartService.goodsOf(s, item);
            JsonObject spec = spec(goods, State.str(item, "spec_id"));
            if (spec == null) {
                continue;
            }
            JsonObject store = s.find("stores", "id", State.str(goods, "store_id"));
            JsonObject cart = stores.computeIfAbsent(State.str(goods, "store_id"), k -> {
                JsonObject c = new JsonObject();
                c.addProperty("store_id", k);
                c.addProperty("store_name", store == null ? State.str(goods, "store_name") : State.str(store, "name"));
                c.add("goods", new JsonArray());
                c.addProperty("is_wyc", 0);
                c.add("voucher_store", new JsonArray());
                return c;
            });
            JsonObject g = null;
            for (JsonElement e : cart.getAsJsonArray("goods")) {
                if (State.str(goods, "id").equals(State.str(e.getAsJsonObject(), "goods_id"))) {
                    g = e.getAsJsonObject();
                }
            }
            if (g == null) {
                g = new JsonObject();
                g.addProperty("goods_id", State.str(goods, "id"));
                g.addProperty("goods_name", State.str(goods, "name"));
                g.addProperty("quality_price", "0.00");
                g.addProperty("catid", State.str(goods, "cat_id"));
                g.add("specs", new JsonArray());
                g.add("voucher_goods", new JsonArray());
                cart.getAsJsonArray("goods").add(g);
            }
            JsonObject sp = new JsonObject();
            sp.addProperty("goods_name", State.str(goods, "name"));
            sp.addProperty("spec_name", State.str(spec, "spec_name"));
            sp.addProperty("spec_id", State.str(spec, "spec_id"));
            sp.addProperty("cart_id", State.str(item, "cart_id"));
            sp.addProperty("weight", State.str(spec, "weight"));
            sp.addProperty("depot_id", "");
            sp.addProperty("goods_image", req.url(State.str(goods, "img")));
            sp.addProperty("pay_price", State.str(goods, "price"));
            sp.addProperty("goods_price", State.str(goods, "price"));
            sp.addProperty("need_kunbang", "0");
            sp.addProperty("is_zhifa", (int) GoodsService.num(goods, "is_cloud_house"));
            sp.addProperty("num", (int) GoodsService.num(item, "num"));
            sp.add("spec_size_change", new JsonArray());
            sp.addProperty("goods_type", "");
            g.getAsJsonArray("specs").add(sp);
            kg += Double.parseDouble(State.str(spec, "weight")) * GoodsService.num(item, "num");
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_note", "");
        data.addProperty("show_order_note", 0);
        JsonArray carts = new JsonArray();
        stores.values().forEach(carts::add);
        data.add("cart", carts);
        data.add("depot", new JsonArray());
        data.addProperty("sum_weight", String.format("%.2f", kg));
        data.addProperty("sum_price", sum(s, chosen));
        JsonObject contact = new JsonObject();
        contact.addProperty("cname", State.str(user, "order_cname"));
        contact.addProperty("name", State.str(user, "order_cname"));
        contact.addProperty("tel", State.str(user, "order_tel"));
        data.add("contact", contact);
        JsonObject sender = new JsonObject();
        for (JsonElement e : AddressService.list(user, "senders")) {
            if ("1".equals(State.str(e.getAsJsonObject(), "is_default")) || sender.size() == 0) {
                for (String key : new String[]{"id", "name", "mobile"}) {
                    sender.addProperty(key, State.str(e.getAsJsonObject(), key));
                }
            }
        }
        data.add("default_daddress", sender);
        JsonObject packing = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "spec_id", "goods_image", "goods_num", "goods_price",
                "goods_weight", "is_point"}) {
            packing.addProperty(key, "");
        }
        data.add("default_packing", packing);
        data.add("default_wuliu_packing", packing);
        data.add("packings", new JsonArray());
        data.add("packings_self", new JsonArray());
        JsonObject express = new JsonObject();
        express.addProperty("express_id", "");
        express.addProperty("express_title", "");
        data.add("default_express", express);
        for (String empty : new String[]{"safe_price_name", "safe_note", "quality_title", "quality_note", "quality_url",
                "byp_order_id"}) {
            data.addProperty(empty, "");
        }
        data.addProperty("safe_price", "0.00");
        data.addProperty("vip_price_discount", "0");
        data.add("voucher_91", new JsonArray());
        data.add("voucher_promotion", new JsonArray());
        data.add("bill_service", s.list("bill_services").deepCopy());
        data.add("ziti", s.object("pickup").deepCopy());
        data.addProperty("user_point", State.str(user, "user_point"));
        data.addProperty("is_quality_store", 0);
        return data;
    }

    /** The spec of goods whose spec_id is given, or null (also for no goods). */
    static JsonObject spec(JsonObject goods, String specId) {
        for (JsonObject sp : goods == null ? new java.util.ArrayList<JsonObject>() : GoodsService.specs(goods)) {
            if (State.str(sp, "spec_id").equals(specId)) {
                return sp;
            }
        }
        return null;
    }

    /** OrderPriceResponse of cart items: goods sum, freight of express_id (first kg onefee, each more addfee), total. */
    private static JsonObject price(State s, Req req, List<JsonObject> items) {
        double kg = 0;
        for (JsonObject item : items) {
            JsonObject goods = ShoppingCartService.goodsOf(s, item);
            for (JsonObject sp : goods == null ? new java.util.ArrayList<JsonObject>() : GoodsService.specs(goods)) {
                if (State.str(sp, "spec_id").equals(State.str(item, "spec_id"))) {
                    kg += Double.parseDouble(State.str(sp, "weight")) * GoodsService.num(item, "num");
                }
            }
        }
        JsonObject express = s.find("expresses", "id", req.str("express_id"));
        double freight = express == null ? 0 : Double.parseDouble(State.str(express, "onefee"))
                + Math.max(0, Math.ceil(kg) - 1) * Double.parseDouble(State.str(express, "addfee"));
        String goods = sum(s, items);
        // the options chosen on the confirm page: packing bought with money (gift: spec_id, num, pay), hang tags
        // (sxbdp), quality checks and size changes (edit_size) of cart items (primary = cart_id), each per piece
        double packing = 0;
        for (JsonElement e : options(req, "gift")) {
            JsonObject pack = s.find("packings", "spec_id", State.str(e.getAsJsonObject(), "spec_id"));
            if (pack != null && "money".equals(State.str(e.getAsJsonObject(), "pay"))) {
                packing += Double.parseDouble(State.str(pack, "goods_store_price")) * GoodsService.num(e.getAsJsonObject(), "num");
            }
        }
        double tags = 0;
        for (JsonElement e : options(req, "sxbdp")) {
            JsonObject tag = s.find("sxbdp_tags", "sxbdp_id", State.str(e.getAsJsonObject(), "id"));
            tags += tag == null ? 0 : Double.parseDouble(State.str(tag, "sxbdp_price")) * pieces(items, e.getAsJsonObject());
        }
        double quality = 0;
        for (JsonElement e : options(req, "quality")) {
            quality += Double.parseDouble(State.str(s.data, "quality_fee")) * pieces(items, e.getAsJsonObject());
        }
        double sizes = 0;
        for (JsonElement e : options(req, "edit_size")) {
            for (JsonElement change : AccountService.array(e.getAsJsonObject(), "list")) {
                for (JsonElement type : s.list("size_services")) {
                    for (JsonElement es : AccountService.array(type.getAsJsonObject(), "child")) {
                        if (State.str(es.getAsJsonObject(), "es_id").equals(State.str(change.getAsJsonObject(), "es_id"))) {
                            sizes += Double.parseDouble(State.str(es.getAsJsonObject(), "es_price")) * pieces(items, e.getAsJsonObject());
                        }
                    }
                }
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("price", String.format("%.2f", Double.parseDouble(goods) + freight + packing + tags + quality + sizes));
        p.addProperty("goods_price", goods);
        p.addProperty("freight", String.format("%.2f", freight));
        p.addProperty("packing_price", String.format("%.2f", packing));
        p.addProperty("tag_price", String.format("%.2f", tags));
        p.addProperty("quality_price", String.format("%.2f", quality));
        p.addProperty("size_price", String.format("%.2f", sizes));
        for (String zero : new String[]{"deposit_price", "arrear_price", "preferential_price", "drop"}) {
            p.addProperty(zero, "0.00");
        }
        p.addProperty("point", "0");
        p.addProperty("preferential_name", "");
        return p;
    }

    /** The JSON list the request carries under key (none when absent or not a list). */
    private static JsonArray options(Req req, String key) {
        try {
            return com.google.gson.JsonParser.parseString(req.str(key)).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The pieces of the cart item an option names (primary = its cart_id). */
    private static long pieces(List<JsonObject> items, JsonObject option) {
        for (JsonObject item : items) {
            if (State.str(item, "cart_id").equals(State.str(option, "primary"))) {
                return GoodsService.num(item, "num");
            }
        }
        return 0;
    }

    /** Sum of price x num of cart items, two decimals. */
    private static String sum(State s, List<JsonObject> items) {
        double sum = 0;
        for (JsonObject item : items) {
            JsonObject goods = ShoppingCartService.goodsOf(s, item);
            sum += goods == null ? 0 : Double.parseDouble(State.str(goods, "price")) * GoodsService.num(item, "num");
        }
        return String.format("%.2f", sum);
    }

    /** An order as OrderDetailInfo and a row of OrderListRoot read it: its goods by store (Store, OrderGoodsBean). */
    private static JsonObject detail(State s, Req req, JsonObject order) throws java.text.ParseException {
        String sn = State.str(order, "order_sn");
        java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
        for (JsonElement e : AccountService.array(order, "goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = ShoppingCartService.goodsOf(s, item);
            if (goods == null) {
                continue;
            }
            JsonObject store = s.find("stores", "id", State.str(goods, "store_id"));
            JsonObject st = stores.computeIfAbsent(State.str(goods, "store_id"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("store_id", k);
                n.addProperty("store_name", store == null ? State.str(goods, "store_name") : State.str(store, "name"));
                n.addProperty("store_logo", req.url(State.str(store, "logo")));
                n.addProperty("order_id", sn);
                n.addProperty("pay_sn", sn);
                n.add("goods", new JsonArray());
                return n;
            });
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", State.str(goods, "id"));
            g.addProperty("goods_name", State.str(goods, "name"));
            g.addProperty("goods_image", req.url(State.str(goods, "img")));
            g.addProperty("goods_price", State.str(goods, "price"));
            g.addProperty("price", State.str(goods, "price"));
            g.addProperty("num", State.str(item, "num"));
            g.addProperty("spec_id", State.str(item, "spec_id"));
            for (JsonObject sp : GoodsService.specs(goods)) {
                if (State.str(sp, "spec_id").equals(State.str(item, "spec_id"))) {
                    g.addProperty("spec_name", State.str(sp, "spec_name"));
                }
            }
            st.getAsJsonArray("goods").add(g);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", sn);
        d.addProperty("pay_sn", sn);
        d.addProperty("order_status", State.str(order, "order_state"));
        d.addProperty("evaluation_state", State.str(order, "evaluation_state"));
        d.addProperty("is_distribution", State.str(order, "is_distribution"));
        d.addProperty("created_time", State.str(order, "add_time"));
        d.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(State.str(order, "add_time")).getTime() / 1000);
        d.addProperty("price", State.str(order, "price"));
        d.add("stores", new JsonArray());
        stores.values().forEach(d.getAsJsonArray("stores")::add);
        return d;
    }
}
