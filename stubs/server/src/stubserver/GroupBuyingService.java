// Stand-in API server: the paths of com.eldetra.app.jf.net.GroupBuyingService (main API): the group buying ("包邮拼")
// goods of "byp_goods" (a goods of the data at a group price, with its type 1 free shipping / 2 special price / 3 tail
// goods, start and end time, group size total_num and join_num joined so far, deposit per piece) and the users' group
// orders of "byp_orders" (status 0 deposit unpaid, 1 deposit paid and balance to pay, 2 lapsed). The app reads these
// beans with Gson, which binds their Java field names (goodsId, totalNum ...), not the @JSONField names.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GroupBuyingService {
    private GroupBuyingService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the channel page (GroupBuyingListBean): its banner, and the group goods of a status (1 coming, 2 on, 3 over)
        // and type, those on first
        server.on("/byp/index", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("byp_goods")) {
                JsonObject byp = e.getAsJsonObject();
                if ((req.str("status").isEmpty() || req.str("status").equals(status(byp)))
                        && (req.str("type").isEmpty() || req.str("type").equals(State.str(byp, "type")))) {
                    found.add(goods(s, req, byp));
                }
            }
            found.sort(Comparator.comparing(g -> "2".equals(State.str(g, "status")) ? 0 : 1));
            JsonObject data = new JsonObject();
            data.add("list", page(req, found));
            data.add("banner", req.num("page", 1) == 1 ? AdvService.adModels(s, req, "byp_banner") : new JsonArray());
            return Reply.ok(data);
        });
        // the search (GroupSearchResult): group goods whose name holds search, of type, ordered by time (start), sale
        // (joined) or price, sort asc or desc
        server.on("/byp/list", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("byp_goods")) {
                JsonObject byp = e.getAsJsonObject();
                JsonObject g = s.find("goods", "id", State.str(byp, "goods_id"));
                if (State.str(g, "name").contains(req.str("search"))
                        && (req.str("type").isEmpty() || req.str("type").equals(State.str(byp, "type")))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", State.str(byp, "id"));
                    item.addProperty("type", State.str(byp, "type"));
                    item.addProperty("goods_id", State.str(g, "id"));
                    item.addProperty("goods_name", State.str(g, "name"));
                    item.addProperty("goods_image", req.url(State.str(g, "img")));
                    item.addProperty("start_time", time(State.str(byp, "start_time")) / 1000);
                    item.addProperty("end_time", time(State.str(byp, "end_time")) / 1000);
                    item.addProperty("total_num", State.str(byp, "total_num"));
                    item.addProperty("join_num", State.str(byp, "join_num"));
                    item.addProperty("price", State.str(byp, "price"));
                    item.addProperty("old_price", State.str(g, "price"));
                    item.addProperty("status", status(byp));
                    item.addProperty("seconds", String.valueOf(seconds(byp)));
                    found.add(item);
                }
            }
            String key = "price".equals(req.str("order")) ? "price" : "sale".equals(req.str("order")) ? "join_num"
                    : "time".equals(req.str("order")) ? "start_time" : "";
            if (!key.isEmpty()) {
                Comparator<JsonObject> by = Comparator.comparingDouble(i -> Double.parseDouble(State.str(i, key)));
                found.sort("asc".equals(req.str("sort")) ? by : by.reversed());
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("list", page(req, found));
            return Reply.ok(data);
        });
        // the user's group orders (GroupBuyingPayment) of status 1 or 2, or both for 0, newest first
        server.onUser("/byp/order/list", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("byp_orders")) {
                JsonObject order = e.getAsJsonObject();
                String st = State.str(order, "status");
                if (State.str(order, "appid").equals(State.str(user, "appid")) && !"0".equals(st)
                        && ("0".equals(req.str("status")) || req.str("status").equals(st))) {
                    found.add(0, payment(s, req, order));
                }
            }
            return Reply.ok(page(req, found));
        });
        // the user's latest group order whose balance is to pay, as its first goods (GroupBuyingAccountOrderGoods)
        server.onUser("/byp/order/one", (req, user) -> {
            JsonObject latest = null;
            for (JsonElement e : s.list("byp_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (State.str(order, "appid").equals(State.str(user, "appid")) && "1".equals(State.str(order, "status"))) {
                    latest = order;
                }
            }
            if (latest == null) {
                return Reply.ok(null, "暂无包邮拼订单");
            }
            JsonObject one = payment(s, req, latest).getAsJsonArray("goods").get(0).getAsJsonObject();
            one.addProperty("id", State.str(latest, "id"));
            one.addProperty("depositPrice", State.str(latest, "deposit_price"));
            return Reply.ok(one);
        });
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 1 not started, 2 on, 3 over, by the clock. */
    static String status(JsonObject byp) {
        long now = System.currentTimeMillis();
        return now < time(State.str(byp, "start_time")) ? "1" : now < time(State.str(byp, "end_time")) ? "2" : "3";
    }

    /** Seconds to the start (not started) or to the end (on); 0 when over. */
    static long seconds(JsonObject byp) {
        String status = status(byp);
        String until = "1".equals(status) ? "start_time" : "2".equals(status) ? "end_time" : "";
        return until.isEmpty() ? 0 : (time(State.str(byp, until)) - System.currentTimeMillis()) / 1000;
    }

    /** A group goods as the channel lists it (GroupBuyingGoods). */
    private static JsonObject goods(State s, Req req, JsonObject byp) {
        JsonObject g = s.find("goods", "id", State.str(byp, "goods_id"));
        JsonObject item = new JsonObject();
        item.addProperty("goodsId", State.str(g, "id"));
        item.addProperty("goodsName", State.str(g, "name"));
        item.addProperty("goodsImage", req.url(State.str(g, "img")));
        item.addProperty("type", State.str(byp, "type"));
        item.addProperty("totalNum", State.str(byp, "total_num"));
        item.addProperty("joinNum", State.str(byp, "join_num"));
        item.addProperty("price", State.str(byp, "price"));
        item.addProperty("oldPrice", State.str(g, "price"));
        item.addProperty("status", status(byp));
        item.addProperty("seconds", String.valueOf(seconds(byp)));
        return item;
    }

    /**
     * The group buy of a goods as its page reads it (GoodDetailModel's byp: times in seconds, buy_type 1 pays a deposit
     * first, the rules of the data's byp), the latest one of the goods, or null.
     */
    static JsonObject product(State s, String goodsId) {
        JsonObject byp = null;
        for (JsonElement e : s.list("byp_goods")) {
            if (State.str(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                byp = e.getAsJsonObject();
            }
        }
        if (byp == null) {
            return null;
        }
        JsonObject p = new JsonObject();
        for (String key : new String[] {"id", "type", "price", "total_num", "join_num", "buy_type"}) {
            p.addProperty(key, State.str(byp, key));
        }
        p.addProperty("title", State.str(goodsOf(s, byp), "name"));
        p.addProperty("old_price", State.str(goodsOf(s, byp), "price"));
        p.addProperty("start_time", time(State.str(byp, "start_time")) / 1000);
        p.addProperty("end_time", time(State.str(byp, "end_time")) / 1000);
        p.addProperty("status", status(byp));
        p.addProperty("seconds", String.valueOf(seconds(byp)));
        p.addProperty("byp_rule", State.str(s.object("byp"), "rule"));
        return p;
    }

    /**
     * A group order (GroupBuyingPayment) with its lines; the balance can be paid (show_arrear_pay) once the group is
     * full.
     */
    static JsonObject payment(State s, Req req, JsonObject order) {
        JsonObject byp = s.find("byp_goods", "id", State.str(order, "byp_id"));
        JsonObject g = s.find("goods", "id", State.str(byp, "goods_id"));
        JsonObject p = new JsonObject();
        p.addProperty("id", State.str(order, "id"));
        p.addProperty("status", State.str(order, "status"));
        p.addProperty("storeName", State.str(s.find("stores", "id", State.str(g, "store_id")), "name"));
        p.addProperty("totalPrice", State.str(order, "total_price"));
        p.addProperty("goodsName", State.str(g, "name"));
        p.addProperty("goodsId", State.str(g, "id"));
        p.addProperty("payTime", State.str(order, "pay_time"));
        p.addProperty("depositPrice", State.str(order, "deposit_price"));
        p.addProperty("arrearPrice", State.str(order, "arrear_price"));
        p.addProperty("showLeftPay", payable(s, order) ? "1" : "0");
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject spec = OrderService.spec(g, State.str(line, "spec_id"));
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", State.str(g, "id"));
            item.addProperty("goodsName", State.str(g, "name"));
            item.addProperty("goodsImage", req.url(State.str(g, "img")));
            item.addProperty("goodsSpecImage", req.url(State.str(g, "img")));
            item.addProperty("goodsPrice", State.str(byp, "price"));
            item.addProperty("goodsSpecId", State.str(line, "spec_id"));
            item.addProperty("goodsSpecName", State.str(spec, "spec_name"));
            item.addProperty("goodsNum", State.str(line, "num"));
            item.addProperty("goodsType", State.str(byp, "type"));
            lines.add(item);
        }
        p.add("goods", lines);
        return p;
    }

    /** A group order's balance can be paid once its deposit is paid and its group is full. */
    static boolean payable(State s, JsonObject order) {
        JsonObject byp = s.find("byp_goods", "id", State.str(order, "byp_id"));
        return "1".equals(State.str(order, "status"))
                && GoodsService.num(byp, "join_num") >= GoodsService.num(byp, "total_num");
    }

    static JsonObject goodsOf(State s, JsonObject byp) {
        return s.find("goods", "id", State.str(byp, "goods_id"));
    }

    /** spec_list [{spec_id, num}] of specs of goods, each num at least 1, or null. */
    static JsonArray lines(JsonObject goods, String specList) {
        JsonArray lines = new JsonArray();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(specList).getAsJsonArray()) {
                JsonObject line = new JsonObject();
                line.addProperty("spec_id", State.str(e.getAsJsonObject(), "spec_id"));
                line.addProperty("num", Integer.parseInt(State.str(e.getAsJsonObject(), "num")));
                if (OrderService.spec(goods, State.str(line, "spec_id")) == null || line.get("num").getAsInt() < 1) {
                    return null;
                }
                lines.add(line);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return lines.size() == 0 ? null : lines;
    }

    /** The money of lines at the group price: total_price, deposit_price (deposit a piece) and arrear_price (the rest). */
    static JsonObject deposit(JsonObject byp, JsonArray lines) {
        long pieces = 0;
        for (JsonElement e : lines) {
            pieces += GoodsService.num(e.getAsJsonObject(), "num");
        }
        java.math.BigDecimal total = GoodsService.money(State.str(byp, "price")).multiply(java.math.BigDecimal.valueOf(pieces));
        java.math.BigDecimal deposit = GoodsService.money(State.str(byp, "deposit")).multiply(java.math.BigDecimal.valueOf(pieces));
        JsonObject money = new JsonObject();
        money.addProperty("total_price", total.setScale(2).toPlainString());
        money.addProperty("deposit_price", deposit.setScale(2).toPlainString());
        money.addProperty("arrear_price", total.subtract(deposit).setScale(2).toPlainString());
        return money;
    }

    /**
     * The lines of the user's group order whose balance can be paid (deposit paid, group full), as items priced at the
     * balance a piece; none for another order.
     */
    static List<JsonObject> balance(State s, JsonObject user, String orderId) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject order = s.find("byp_orders", "id", orderId);
        if (order == null || !State.str(order, "appid").equals(State.str(user, "appid"))
                || !payable(s, order)) {
            return items;
        }
        JsonObject byp = s.find("byp_goods", "id", State.str(order, "byp_id"));
        String each = GoodsService.money(State.str(byp, "price")).subtract(GoodsService.money(State.str(byp, "deposit")))
                .setScale(2).toPlainString();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("cart_id", "");
            item.addProperty("goods_id", State.str(byp, "goods_id"));
            item.addProperty("pay_price", each);
            items.add(item);
        }
        return items;
    }

    private static JsonArray page(Req req, List<JsonObject> list) {
        int limit = req.num("limit", 20);
        int from = (req.num("page", 1) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
