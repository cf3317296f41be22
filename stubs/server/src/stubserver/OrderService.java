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
        // the settle page (OrderBean): the chosen cart items by store with their sum; nothing changes
        server.on("/order/settle", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> chosen = ShoppingCartService.byIds(user, req.str("cart_ids"));
            if (chosen.isEmpty()) {
                return Reply.refused("请选择要结算的商品");
            }
            JsonObject data = new JsonObject();
            data.add("cart", ShoppingCartService.byStore(s, req, chosen));
            data.add("depot", new JsonArray());
            data.addProperty("sum_price", sum(s, chosen));
            data.addProperty("sum_weight", "0");
            data.addProperty("order_note", "");
            data.addProperty("user_point", State.str(user, "user_point"));
            return Reply.ok(data);
        });
        // the checkout sum (OrderPriceResponse): goods plus the chosen express's freight for their weight
        server.on("/order/price", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> chosen = ShoppingCartService.byIds(user, req.str("cart_ids"));
            return chosen.isEmpty() ? Reply.refused("请选择要结算的商品") : Reply.ok(price(s, req, chosen));
        });
        // creating an order moves the chosen cart items into a new unpaid order (OrderCreate: id, sn, price)
        server.on("/order/submit", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> chosen = ShoppingCartService.byIds(user, req.str("cart_ids"));
            if (chosen.isEmpty()) {
                return Reply.refused("请选择要结算的商品");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", "O" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + s.hex(2));
            order.addProperty("order_state", "10");
            order.addProperty("add_time", State.now());
            order.addProperty("price", State.str(price(s, req, chosen), "price"));
            order.addProperty("address_id", req.str("address_id"));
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
        // the pictures of a goods' colour (ChangeImageList): the data has one colour a goods, shown by its pictures
        server.on("/goods/color/info", req -> {
            JsonObject goods = s.find("goods", "id", req.str("goods_id"));
            if (goods == null || !GoodsDetailService.colourId(goods).equals(req.str("spec_value_id"))) {
                return Reply.refused("该颜色不存在");
            }
            JsonObject detail = GoodsDetailService.detail(s, req, goods, req.user());
            JsonObject data = new JsonObject();
            for (String key : new String[]{"content", "describe_img", "goods_image_more", "goods_image_more_small"}) {
                data.add(key, detail.get(key));
            }
            return Reply.ok(data);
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

    /** OrderPriceResponse of cart items: goods sum, freight of express_id (first kg onefee, each more addfee), total. */
    private static JsonObject price(State s, Req req, List<JsonObject> items) {
        double kg = 0;
        for (JsonObject item : items) {
            JsonObject goods = s.find("goods", "id", State.str(item, "goods_id"));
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
        JsonObject p = new JsonObject();
        p.addProperty("price", String.format("%.2f", Double.parseDouble(goods) + freight));
        p.addProperty("goods_price", goods);
        p.addProperty("freight", String.format("%.2f", freight));
        for (String zero : new String[]{"quality_price", "tag_price", "size_price", "deposit_price", "arrear_price",
                "preferential_price", "drop"}) {
            p.addProperty(zero, "0.00");
        }
        p.addProperty("point", "0");
        p.addProperty("preferential_name", "");
        return p;
    }

    /** Sum of price x num of cart items, two decimals. */
    private static String sum(State s, List<JsonObject> items) {
        double sum = 0;
        for (JsonObject item : items) {
            JsonObject goods = s.find("goods", "id", State.str(item, "goods_id"));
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
            JsonObject goods = s.find("goods", "id", State.str(item, "goods_id"));
            if (goods == null) {
                continue;
            }
            JsonObject store = s.find("stores", "id", State.str(goods, "store_id"));
            JsonObject st = stores.computeIfAbsent(State.str(goods, "store_id"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("store_id", k);
                n.addProperty("store_name", State.str(store, "name"));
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
