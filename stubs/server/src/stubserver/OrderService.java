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
            order.addProperty("price", sum(s, chosen));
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
        // the user's orders, newest first, of one order_state when status is given
        server.on("/order/list", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.needLogin();
            }
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement e : orders(user)) {
                if (req.str("status").isEmpty() || req.str("status").equals(State.str(e.getAsJsonObject(), "order_state"))) {
                    list.add(0, detail(s, req, e.getAsJsonObject()));
                }
            }
            int limit = req.num("limit", 20);
            int from = (req.num("page", 1) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) {
                page.add(list.get(i));
            }
            return Reply.ok(page);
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

    /** Sum of price x num of cart items, two decimals. */
    private static String sum(State s, List<JsonObject> items) {
        double sum = 0;
        for (JsonObject item : items) {
            JsonObject goods = s.find("goods", "id", State.str(item, "goods_id"));
            sum += goods == null ? 0 : Double.parseDouble(State.str(goods, "price")) * GoodsService.num(item, "num");
        }
        return String.format("%.2f", sum);
    }

    /** An order as OrderDetailInfo reads it (also one row of the list). */
    private static JsonObject detail(State s, Req req, JsonObject order) {
        JsonObject d = new JsonObject();
        List<JsonObject> goods = new java.util.ArrayList<>();
        if (order.has("goods")) {
            order.getAsJsonArray("goods").forEach(e -> goods.add(e.getAsJsonObject()));
        }
        d.addProperty("id", State.str(order, "order_sn"));
        d.addProperty("pay_sn", State.str(order, "order_sn"));
        d.addProperty("order_status", State.str(order, "order_state"));
        d.addProperty("created_time", State.str(order, "add_time"));
        d.addProperty("sum_goods_price", goods.isEmpty() ? State.str(order, "price") : sum(s, goods));
        d.addProperty("trade_no", "");
        d.add("stores", ShoppingCartService.byStore(s, req, goods));
        return d;
    }
}
