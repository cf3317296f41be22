// Stand-in API server: the paths of com.eldetra.app.jf.net.RefundService (main API), with the refund paths other
// interfaces name too: /order/refund/send (OrderService), /order/refund/info and /order/refund/cancel
// (ShoppingCartService), /order/refund/list and /order/complain/list/new (AfterSaleService). /order/info is
// OrderService's; /user/kefu and /user/complaint/* are the platform complaint's (UserCenterService).
// A refund (the user's "refunds"): refund_state 0 waiting for the store, 1 accepted (goods to send back when
// refund_type is 2), 2 goods on their way back, 3 refunded, 4 closed. A complaint ("complaints"): state 0 waiting,
// 1 handled, 2 withdrawn.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class RefundService {
    private RefundService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // an order's goods that can be refunded (SelectRefundGoods): shipped ones under send, the others under unsend
        server.on("/order/refund/goods", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : OrderService.order(user, req.str("id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (order == null || OrderService.code(order).equals("0") || OrderService.code(order).equals("1")) {
                return Reply.refused("该订单不能申请售后");
            }
            List<String> only = Arrays.asList(req.str("rec_ids").split(","));
            JsonObject data = new JsonObject();
            data.add("send", new JsonArray());
            data.add("unsend", new JsonArray());
            for (JsonObject line : OrderService.lines(s, req, user, order)) {
                if ((req.str("rec_ids").isEmpty() || only.contains(State.str(line, "rec_id"))) && open(user, State.str(line, "rec_id")) == null) {
                    data.getAsJsonArray("30".compareTo(State.str(order, "order_state")) <= 0 ? "send" : "unsend").add(line);
                }
            }
            data.addProperty("refund_service", "");
            return Reply.ok(data);
        });
        // the refund reasons for goods not yet sent (send_status 1) or sent (2)
        server.on("/order/refund/message", req -> Reply.ok(s.object("refund_reasons").get("2".equals(req.str("send_status")) ? "2" : "1")));
        // a refund of some lines of an order (Refund: goods_info [{id: rec_id, num}], reason, price, text, pictures)
        server.on("/order/refund/submit", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : OrderService.order(user, req.str("id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (order == null || OrderService.code(order).equals("0") || OrderService.code(order).equals("1")) {
                return Reply.refused("该订单不能申请售后");
            }
            if (req.str("refund_reason").isEmpty()) {
                return Reply.refused("请选择退款原因");
            }
            JsonArray goods = new JsonArray();
            double most = 0;
            for (JsonElement e : JsonParser.parseString(req.str("goods_info").isEmpty() ? "[]" : req.str("goods_info")).getAsJsonArray()) {
                JsonObject line = line(s, req, user, order, State.str(e.getAsJsonObject(), "id"));
                int num = (int) GoodsService.num(e.getAsJsonObject(), "num");
                if (line == null || open(user, State.str(line, "rec_id")) != null || num < 1 || num > GoodsService.num(line, "num")) {
                    return Reply.refused("所选商品不能退款");
                }
                JsonObject g = new JsonObject();
                g.addProperty("rec_id", State.str(line, "rec_id"));
                g.addProperty("num", num);
                goods.add(g);
                most += Double.parseDouble(State.str(line, "unit_price")) * num;
            }
            double price;
            try {
                price = Double.parseDouble(req.str("refund_price"));
            } catch (NumberFormatException e) {
                price = -1;
            }
            if (goods.size() == 0) {
                return Reply.refused("请选择退款商品");
            }
            if (price <= 0 || price > most + 0.001) {
                return Reply.refused("退款金额不能超过" + String.format("%.2f", most) + "元");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("refund_sn", "R" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + s.hex(2));
            refund.addProperty("order_sn", State.str(order, "order_sn"));
            refund.addProperty("refund_state", "0");
            refund.addProperty("refund_type", "20".equals(State.str(order, "order_state")) ? "1" : "2");
            refund.add("goods", goods);
            refund.addProperty("refund_price", String.format("%.2f", price));
            refund.addProperty("refund_reason", req.str("refund_reason"));
            refund.addProperty("refund_des", req.str("refund_des"));
            refund.addProperty("refund_images", req.str("refund_images"));
            refund.addProperty("add_time", State.now());
            log(refund, "买家发起" + ("1".equals(State.str(refund, "refund_type")) ? "退款" : "退货退款") + "申请：" + req.str("refund_reason"));
            AddressService.list(user, "refunds").add(refund);
            JsonArray made = new JsonArray();
            for (JsonElement g : goods) {
                JsonObject m = new JsonObject();
                m.addProperty("id", State.str(refund, "refund_sn"));
                m.addProperty("sn", State.str(refund, "refund_sn"));
                m.addProperty("rec_id", State.str(g.getAsJsonObject(), "rec_id"));
                made.add(m);
            }
            return Reply.ok(made);
        });
        // one refund (JYRefundDetailModel): state, goods, amount, the store's return address, waybill, log
        server.on("/order/refund/info", req -> {
            JsonObject user = req.user();
            JsonObject refund = user == null ? null : refund(user, req.str("refund_id"));
            if (user == null) {
                return Reply.needLogin();
            }
            return refund == null ? Reply.refused("售后单不存在") : Reply.ok(detail(s, req, user, refund));
        });
        // withdrawing a refund the store has not paid yet (state 0 or 1 -> 4)
        server.on("/order/refund/cancel", req -> {
            JsonObject user = req.user();
            JsonObject refund = user == null ? null : refund(user, req.str("refund_id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (refund == null || !"0".equals(State.str(refund, "refund_state")) && !"1".equals(State.str(refund, "refund_state"))) {
                return Reply.refused("该售后单不能撤销");
            }
            refund.addProperty("refund_state", "4");
            refund.addProperty("seller_time", State.now());
            log(refund, "买家撤销申请");
            return Reply.ok(null, "撤销成功");
        });
        // the return waybill of an accepted return (state 1 -> 2): a known express company and a number
        server.on("/order/refund/send", req -> {
            JsonObject user = req.user();
            JsonObject refund = user == null ? null : refund(user, req.str("refund_id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (refund == null || !"2".equals(State.str(refund, "refund_type")) || !"1".equals(State.str(refund, "refund_state"))) {
                return Reply.refused("该售后单不需要寄回商品");
            }
            JsonObject express = s.find("expresses", "id", req.str("express_id"));
            if (express == null || req.str("shipping_code").isEmpty()) {
                return Reply.refused("请填写快递公司和快递单号");
            }
            refund.addProperty("express_id", State.str(express, "id"));
            refund.addProperty("shipping_code", req.str("shipping_code"));
            refund.addProperty("refund_state", "2");
            log(refund, "买家已寄回商品：" + State.str(express, "name") + " " + req.str("shipping_code"));
            return Reply.ok(null, "提交成功！");
        });
        // the user's refunds, newest first (JYRefundModel), by refund_type (1 refund, 2 return), refund_state (1 going
        // on, 2 refunded, 3 closed) and search (refund or order number, goods name)
        server.onUser("/order/refund/list", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : AccountService.array(user, "refunds")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject order = OrderService.order(user, State.str(r, "order_sn"));
                JsonObject row = row(s, req, user, r);
                String type = req.str("refund_type");
                String state = req.str("refund_state");
                if ((type.isEmpty() || "0".equals(type) || type.equals(State.str(r, "refund_type")))
                        && (state.isEmpty() || "0".equals(state) || state.equals(State.str(row, "order_refund_state")))
                        && (!"1".equals(req.str("is_distribution")) || "1".equals(State.str(order, "is_distribution")))
                        && (State.str(r, "refund_sn") + State.str(r, "order_sn") + row.get("stores")).contains(req.str("search"))) {
                    found.add(0, row);
                }
            }
            return Reply.ok(page(found, req.num("page", 1), req.num("limit", 20)));
        });
        // complaint subjects by who is complained about
        server.on("/order/complain/type", req -> Reply.ok(s.object("complain_types")));
        // a complaint about an order (ComplainPush): the subject of accused_type, text, pictures, the goods it is about
        server.on("/order/complain/submit", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : OrderService.order(user, req.str("id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (order == null || OrderService.code(order).equals("0") || OrderService.code(order).equals("1")) {
                return Reply.refused("该订单不能投诉");
            }
            if (complaint(user, State.str(order, "order_sn")) != null) {
                return Reply.refused("该订单已有投诉在处理");
            }
            String subject = "";
            for (JsonElement e : s.object("complain_types").has(req.str("accused_type"))
                    ? s.object("complain_types").getAsJsonArray(req.str("accused_type")) : new JsonArray()) {
                if (State.str(e.getAsJsonObject(), "id").equals(req.str("subject_id"))) {
                    subject = State.str(e.getAsJsonObject(), "title");
                }
            }
            if (subject.isEmpty() || req.str("content").isEmpty()) {
                return Reply.refused("请选择投诉原因并填写投诉内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("complain_sn", "T" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + s.hex(2));
            c.addProperty("id", State.str(c, "complain_sn"));
            c.addProperty("order_sn", State.str(order, "order_sn"));
            c.addProperty("state", "0");
            for (String k : new String[]{"accused_type", "accused_name", "content", "images", "rec_ids"}) {
                c.addProperty(k, req.str(k));
            }
            c.addProperty("subject", subject);
            c.addProperty("add_time", State.now());
            AddressService.list(user, "complaints").add(c);
            return Reply.ok(State.str(c, "id"));
        });
        // one complaint (OrderComplainDetailBean), by its id or by its order (order_id)
        server.onUser("/order/complain/detail/new", (req, user) -> {
            JsonObject c = req.str("id").isEmpty() ? complaint(user, req.str("order_id")) : byId(user, req.str("id"));
            return c == null ? Reply.refused("投诉不存在") : Reply.ok(complaintDetail(s, req, user, c));
        });
        // withdrawing a waiting complaint (state 0 -> 2)
        server.on("/order/complain/cancel", req -> {
            JsonObject user = req.user();
            JsonObject c = user == null ? null : byId(user, req.str("id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (c == null || !"0".equals(State.str(c, "state"))) {
                return Reply.refused("该投诉不能撤销");
            }
            c.addProperty("state", "2");
            c.addProperty("cancel_time", State.now());
            return Reply.ok(null, "撤销成功");
        });
        // the user's order complaints, newest first (ComplainListBean)
        server.onUser("/order/complain/list/new", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : AccountService.array(user, "complaints")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "complain_sn", "accused_type", "subject", "state"}) {
                    row.addProperty(k, State.str(c, k));
                }
                JsonArray goods = new JsonArray();
                for (JsonObject line : complained(s, req, user, c)) {
                    JsonObject g = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_name", "goods_image"}) {
                        g.addProperty(k, State.str(line, k));
                    }
                    g.addProperty("goods_num", State.str(line, "num"));
                    goods.add(g);
                }
                row.add("goods", goods);
                found.add(0, row);
            }
            return Reply.ok(page(found, req.num("page", 1), req.num("limit", 20)));
        });
    }

    private static JsonArray page(List<JsonObject> all, int page, int limit) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(page - 1, 0) * limit; i < all.size() && list.size() < limit; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    static void log(JsonObject refund, String des) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", AccountService.array(refund, "logs").size() + 1);
        entry.addProperty("des", des);
        entry.addProperty("time", State.now());
        entry.addProperty("role", "买家");
        entry.addProperty("log_user", "买家");
        AddressService.list(refund, "logs").add(entry);
    }

    static JsonObject refund(JsonObject user, String sn) {
        for (JsonElement e : AccountService.array(user, "refunds")) {
            if (sn.equals(State.str(e.getAsJsonObject(), "refund_sn"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The refund still open (waiting, accepted or on its way back) or paid that holds order line recId, or null. */
    static JsonObject open(JsonObject user, String recId) {
        for (JsonElement e : AccountService.array(user, "refunds")) {
            JsonObject r = e.getAsJsonObject();
            for (JsonElement g : AccountService.array(r, "goods")) {
                if (recId.equals(State.str(g.getAsJsonObject(), "rec_id")) && !"4".equals(State.str(r, "refund_state"))) {
                    return r;
                }
            }
        }
        return null;
    }

    private static JsonObject line(State s, Req req, JsonObject user, JsonObject order, String recId) {
        for (JsonObject line : OrderService.lines(s, req, user, order)) {
            if (recId.equals(State.str(line, "rec_id"))) {
                return line;
            }
        }
        return null;
    }

    /** The refunded lines with the refunded number (goods_num) and the line's sum (refund_price). */
    static List<JsonObject> refunded(State s, Req req, JsonObject user, JsonObject refund) {
        JsonObject order = OrderService.order(user, State.str(refund, "order_sn"));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : AccountService.array(refund, "goods")) {
            JsonObject line = order == null ? null : line(s, req, user, order, State.str(e.getAsJsonObject(), "rec_id"));
            if (line != null) {
                line.addProperty("goods_num", State.str(e.getAsJsonObject(), "num"));
                line.addProperty("refund_price", String.format("%.2f", Double.parseDouble(State.str(line, "unit_price"))
                        * GoodsService.num(e.getAsJsonObject(), "num")));
                lines.add(line);
            }
        }
        return lines;
    }

    /** The list's state of a refund: 1 going on, 2 refunded, 3 closed. */
    private static String listState(JsonObject refund) {
        String state = State.str(refund, "refund_state");
        return "3".equals(state) ? "2" : "4".equals(state) ? "3" : "1";
    }

    private static JsonObject row(State s, Req req, JsonObject user, JsonObject r) {
        JsonObject row = new JsonObject();
        row.addProperty("refund_id", State.str(r, "refund_sn"));
        row.addProperty("refund_sn", State.str(r, "refund_sn"));
        row.addProperty("order_id", State.str(r, "order_sn"));
        row.addProperty("pay_sn", State.str(r, "order_sn"));
        row.addProperty("refund_type", State.str(r, "refund_type"));
        row.addProperty("order_refund_state", listState(r));
        row.addProperty("refund_amount", State.str(r, "refund_price"));
        row.addProperty("refund_point", "0");
        row.addProperty("refund_freight", "0.00");
        row.addProperty("is_tousu", complaint(user, State.str(r, "order_sn")) == null ? "0" : "1");
        java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
        for (JsonObject line : refunded(s, req, user, r)) {
            JsonObject store = s.find("stores", "id", State.str(line, "store_id"));
            stores.computeIfAbsent(State.str(line, "store_id"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("store_id", k);
                n.addProperty("store_name", State.str(store, "name"));
                n.addProperty("store_logo", req.url(State.str(store, "logo")));
                n.add("goods", new JsonArray());
                return n;
            }).getAsJsonArray("goods").add(line);
            row.addProperty("order_goods_id", State.str(line, "rec_id"));
        }
        row.add("stores", new JsonArray());
        stores.values().forEach(row.getAsJsonArray("stores")::add);
        return row;
    }

    private static JsonObject detail(State s, Req req, JsonObject user, JsonObject r) {
        String state = State.str(r, "refund_state");
        JsonObject d = new JsonObject();
        d.addProperty("refund_sn", State.str(r, "refund_sn"));
        d.addProperty("pay_sn", State.str(r, "order_sn"));
        d.addProperty("refund_status", state);
        d.addProperty("refund_type", State.str(r, "refund_type"));
        d.addProperty("return_type", State.str(r, "refund_type"));
        d.addProperty("refund_amount", State.str(r, "refund_price"));
        d.addProperty("refund_message", State.str(r, "refund_reason"));
        d.addProperty("add_time", State.str(r, "add_time"));
        d.addProperty("seller_time", State.str(r, "seller_time"));
        d.addProperty("show_cancel", "0".equals(state) || "1".equals(state) ? "1" : "0");
        d.addProperty("show_shipping_add", "2".equals(State.str(r, "refund_type")) && "1".equals(state) ? "1" : "0");
        JsonArray goods = new JsonArray();
        JsonObject store = null;
        for (JsonObject line : refunded(s, req, user, r)) {
            line.addProperty("send_status", "2".equals(State.str(r, "refund_type")) ? "2" : "1");
            goods.add(line);
            store = s.find("stores", "id", State.str(line, "store_id"));
        }
        d.add("goods", goods);
        d.addProperty("refund_address", State.str(store, "address"));
        d.addProperty("refund_rec_name", State.str(store, "name"));
        d.addProperty("refund_rec_mobile", State.str(store, "mobile"));
        d.addProperty("refund_note", "请在寄回的包裹中附上售后单号");
        d.addProperty("shipping_code", State.str(r, "shipping_code"));
        d.addProperty("shipping_name", State.str(s.find("expresses", "id", State.str(r, "express_id")), "name"));
        JsonArray images = new JsonArray();
        for (String image : State.str(r, "refund_images").split(",")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        d.add("refund_images", images);
        d.add("logs", AccountService.array(r, "logs").deepCopy());
        return d;
    }

    /** The user's complaint (not withdrawn) about order sn, or null. */
    static JsonObject complaint(JsonObject user, String sn) {
        for (JsonElement e : AccountService.array(user, "complaints")) {
            if (sn.equals(State.str(e.getAsJsonObject(), "order_sn")) && !"2".equals(State.str(e.getAsJsonObject(), "state"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byId(JsonObject user, String id) {
        for (JsonElement e : AccountService.array(user, "complaints")) {
            if (id.equals(State.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order lines a complaint names (all of the order's when it names none). */
    private static List<JsonObject> complained(State s, Req req, JsonObject user, JsonObject c) {
        JsonObject order = OrderService.order(user, State.str(c, "order_sn"));
        List<String> ids = Arrays.asList(State.str(c, "rec_ids").split(","));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : order == null ? new ArrayList<JsonObject>() : OrderService.lines(s, req, user, order)) {
            if (State.str(c, "rec_ids").isEmpty() || ids.contains(State.str(line, "rec_id"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static JsonObject complaintDetail(State s, Req req, JsonObject user, JsonObject c) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "complain_sn", "state", "accused_type", "accused_name", "subject", "content", "add_time", "cancel_time"}) {
            d.addProperty(k, State.str(c, k));
        }
        d.addProperty("pay_sn", State.str(c, "order_sn"));
        JsonObject order = OrderService.order(user, State.str(c, "order_sn"));
        JsonObject o = new JsonObject();
        o.addProperty("status", order == null ? "" : OrderService.code(order));
        o.addProperty("add_time", State.str(order, "add_time"));
        o.addProperty("pay_price", State.str(order, "price"));
        o.addProperty("pay_sn", State.str(c, "order_sn"));
        o.addProperty("evaluation_state", "1".equals(State.str(order, "evaluation_state")) ? "1" : "0");
        java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
        for (JsonObject line : complained(s, req, user, c)) {
            JsonObject store = s.find("stores", "id", State.str(line, "store_id"));
            o.addProperty("store_name", State.str(store, "name"));
            stores.computeIfAbsent(State.str(line, "store_id"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("store_id", k);
                n.addProperty("store_name", State.str(store, "name"));
                n.addProperty("order_id", State.str(c, "order_sn"));
                n.add("goods", new JsonArray());
                return n;
            }).getAsJsonArray("goods").add(line);
        }
        d.add("order", o);
        JsonArray images = new JsonArray();
        for (String image : State.str(c, "images").split(",")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        d.add("complain_images", images);
        d.add("complain_check", AccountService.array(c, "checks").deepCopy());
        d.add("stores", new JsonArray());
        stores.values().forEach(d.getAsJsonArray("stores")::add);
        return d;
    }
}
