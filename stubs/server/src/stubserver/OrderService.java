// Stand-in API server: the paths of com.eldetra.app.jf.net.OrderService (main API).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Keeps each user's orders as a JSON array on the user object and answers the settle, price,
 * submit, list, detail, change and evaluation paths from it. Settle, price and submit all start
 * from chosen, which builds the lines from cart ids, depot items, directly posted goods (split at
 * the newcomer quota) or a group order's balance. Submit lowers each goods' stock, drops the lines
 * from the user's cart items and appends an order in state "10". The order_state values step by
 * tens, and code divides them by ten to give the app's status. Each order line is numbered
 * order_sn-n by lines, which the list, detail and spec-change code build on.
 */
final class OrderService {
    private OrderService() {
    }

    static void register(StubServer server) {
        State s = server.st();
        // the settle page (OrderBean): the chosen cart items by store (OrderCart, OrderGoods, OrderSpec) with their sum and
        // weight, the user's contact and default sender, the pickup point; nothing changes
        server.onUser("/order/settle", (req, user) -> {
            List<JsonObject> chosen = chosen(s, req, user);
            if (chosen.isEmpty()) {
                return Reply.refused("请选择要结算的商品");
            }
            return Reply.ok(settle(s, req, user, chosen));
        });
        // the checkout sum (OrderPriceResponse): goods plus the chosen express's freight for their weight and the options
        server.onUser("/order/price", (req, user) -> {
            List<JsonObject> chosen = chosen(s, req, user);
            return chosen.isEmpty() ? Reply.refused("请选择要结算的商品") : Reply.ok(price(s, req, chosen));
        });
        // creating an order moves the chosen cart items into a new unpaid order (OrderCreate: id, sn, price) and takes them
        // from the stock; goods off sale or short of stock, an unknown address or express refuse it
        server.onUser("/order/submit", (req, user) -> {
            List<JsonObject> chosen = chosen(s, req, user);
            if (chosen.isEmpty()) {
                return Reply.refused("请选择要结算的商品");
            }
            for (JsonObject item : chosen) {
                JsonObject goods = ShoppingCartService.goodsOf(s, item);
                JsonObject spec = spec(goods, State.str(item, "spec_id"));
                if (spec == null || !GoodsService.onSale(goods)) {
                    return Reply.refused("商品已下架：" + State.str(goods, "name"));
                }
                long pieces = 0;
                for (JsonObject other : chosen) {
                    pieces += State.str(other, "spec_id").equals(State.str(item, "spec_id")) ? GoodsService.num(other, "num") : 0;
                }
                if (pieces > GoodsService.num(spec, "storage")) {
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
                // a newcomer's line at its newcomer price (pay_price) takes from its goods' stock, not goodsOf's copy
                JsonObject goods = req.str("byp_order_id").isEmpty() && item.has("pay_price")
                        ? s.find("goods", "id", State.str(item, "goods_id")) : ShoppingCartService.goodsOf(s, item);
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
                // stored goods shipped from the depot are turned into this order
                DepotService.stored(user, State.str(item, "depot_id")).forEach(d -> d.addProperty("is_order", "1"));
            });
            order.add("goods", goods);
            orders(user).add(order);
            JsonObject data = new JsonObject();
            data.addProperty("id", State.str(order, "order_sn"));
            data.addProperty("sn", State.str(order, "order_sn"));
            data.addProperty("price", State.str(order, "price"));
            return Reply.ok(data);
        });
        // the user's orders, newest first (by send_time on sort=send_time), that match the list's filters (matches)
        server.onUser("/order/list", (req, user) -> {
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement e : orders(user)) {
                if (!"1".equals(State.str(e.getAsJsonObject(), "recycled")) && matches(s, user, req, e.getAsJsonObject())) {
                    list.add(0, e.getAsJsonObject());
                }
            }
            if ("send_time".equals(req.str("sort"))) {
                list.sort((a, b) -> State.str(b, "send_time").compareTo(State.str(a, "send_time")));
            }
            int limit = req.num("limit", 20);
            int from = (req.num("page", 1) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < list.size() && i < from + limit; i++) {
                page.add(detail(s, req, user, list.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("total", list.size());
            return Reply.ok(data);
        });
        // one order by id, or by pay_sn when the app has no id (OrderDetailInfo: the list row with prices, receiver,
        // sender, parcels and the order's log)
        server.on("/order/info", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : order(user, req.str("id").isEmpty() ? req.str("pay_sn") : req.str("id"));
            return user == null ? Reply.needLogin() : order == null ? Reply.refused("订单不存在") : Reply.ok(info(s, req, user, order));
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
        // deleting: closed or received orders leave the list (ids, comma-separated)
        server.onUser("/order/recycle", (req, user) -> {
            int n = 0;
            for (String id : req.str("ids").split(",")) {
                JsonObject order = order(user, id);
                if (order != null && ("0".equals(State.str(order, "order_state")) || "40".equals(State.str(order, "order_state")))) {
                    order.addProperty("recycled", "1");
                    n++;
                }
            }
            return n == 0 ? Reply.refused("该订单不能删除") : Reply.ok(null);
        });
        // receiving every shipped order at once
        server.onUser("/order/oneconfirm", (req, user) -> {
            int n = 0;
            for (JsonElement e : orders(user)) {
                if ("30".equals(State.str(e.getAsJsonObject(), "order_state"))) {
                    e.getAsJsonObject().addProperty("order_state", "40");
                    log(e.getAsJsonObject(), "买家确认收货");
                    n++;
                }
            }
            return n == 0 ? Reply.refused("没有待收货的订单") : Reply.ok(null, "已确认收货" + n + "单");
        });
        // evaluating a received order (OrderEvaluateData): the stores' scores and each line's score, text and pictures
        server.on("/order/evaluate", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : order(user, req.str("id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (order == null || !"40".equals(State.str(order, "order_state")) || "1".equals(State.str(order, "evaluation_state"))) {
                return Reply.refused("该订单不能评价");
            }
            order.addProperty("evaluation_state", "1");
            order.add("evaluation", req.json.get("eva").deepCopy());
            log(order, "买家已评价");
            return Reply.ok(null, "评价成功");
        });
        // evaluating several received orders with one set of scores (1-5 each)
        server.onUser("/order/evaluate/more", (req, user) -> {
            JsonObject scores = new JsonObject();
            for (String k : new String[]{"evaluate_goods", "evaluate_miaoshu", "evaluate_supply", "evaluate_service", "evaluate_send"}) {
                if (req.num(k, 0) < 1 || req.num(k, 0) > 5) {
                    return Reply.refused("请为每一项评分");
                }
                scores.addProperty(k, req.str(k));
            }
            int n = 0;
            for (String id : req.str("ids").split(",")) {
                JsonObject order = order(user, id);
                if (order != null && "40".equals(State.str(order, "order_state")) && !"1".equals(State.str(order, "evaluation_state"))) {
                    order.addProperty("evaluation_state", "1");
                    order.add("evaluation", scores.deepCopy());
                    log(order, "买家已评价");
                    n++;
                }
            }
            return n == 0 ? Reply.refused("没有可评价的订单") : Reply.ok(null, "提交成功！");
        });
        // an order's parcels (LogisticsDetailModel): its shipping code, courier, tracking (newest first) and goods
        server.on("/order/shipping", req -> {
            JsonObject user = req.user();
            JsonObject order = user == null ? null : order(user, req.str("id"));
            if (user == null) {
                return Reply.needLogin();
            }
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            JsonArray parcels = new JsonArray();
            if (!State.str(order, "shipping_code").isEmpty()) {
                JsonObject parcel = tracking(s, order);
                parcel.add("shipping_info", parcel.remove("shipping_info"));
                JsonArray goods = new JsonArray();
                int num = 0;
                for (JsonObject g : lines(s, req, user, order)) {
                    JsonObject image = new JsonObject();
                    image.addProperty("goods_image", State.str(g, "goods_image"));
                    goods.add(image);
                    num += (int) GoodsService.num(g, "num");
                }
                parcel.add("goods_lists", goods);
                parcel.addProperty("sum_goods_num", String.valueOf(num));
                parcels.add(parcel);
            }
            return Reply.ok(parcels);
        });
        // tracking one waybill (LogisticsExpressDetailResult): any order's parcel or refund's return parcel it knows
        server.on("/shipping/info", req -> {
            for (JsonElement u : s.list("users")) {
                for (String key : new String[]{"orders", "refunds"}) {
                    for (JsonElement e : AccountService.array(u.getAsJsonObject(), key)) {
                        if (!req.str("shipping_code").isEmpty() && req.str("shipping_code").equals(State.str(e.getAsJsonObject(), "shipping_code"))) {
                            return Reply.ok(tracking(s, e.getAsJsonObject()));
                        }
                    }
                }
            }
            return Reply.refused("暂无该单号的物流信息");
        });
        // what an ordered spec can change to (ChangePatternSizeModel): the goods' other sizes (the data has no patterns)
        server.on("/order/change/spec/list", req -> {
            JsonObject goods = s.find("goods", "id", req.str("goods_id"));
            if (goods == null) {
                return Reply.refused("商品不存在");
            }
            JsonObject data = new JsonObject();
            data.add("color_list", new JsonArray());
            JsonArray sizes = new JsonArray();
            for (JsonObject sp : GoodsService.specs(goods)) {
                if (!State.str(sp, "spec_id").equals(req.str("spec_id"))) {
                    sizes.add(changeRow(req, goods, sp));
                }
            }
            data.add("chicun_list", sizes);
            return Reply.ok(data);
        });
        // the colours of store_id's clothing on sale to change an order line to (GoodsListBean): a row a goods' colour
        server.on("/order/store/color", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : GoodsService.onSale(s)) {
                List<String> colors = colors(g);
                for (int i = 0; i < colors.size(); i++) {
                    String name = State.str(g, "name") + " " + colors.get(i);
                    if (State.str(g, "store_id").equals(req.str("store_id")) && name.contains(req.str("color_name"))) {
                        JsonObject b = new JsonObject();
                        b.addProperty("goods_id", State.str(g, "id"));
                        b.addProperty("goods_image", req.url(State.str(g, "img")));
                        b.addProperty("goods_price", State.str(g, "price"));
                        b.addProperty("goodsname_91", State.str(g, "name"));
                        b.addProperty("color_id", State.str(g, "id") + "-c" + (i + 1));
                        b.addProperty("color_name", name);
                        list.add(b);
                    }
                }
            }
            return Reply.ok(list, list.size() == 0 ? "该档口暂无可更换的商品" : "success");
        });
        // the specs of colour color_id of store_id's goods that ordered spec spec_id can change to (ChangeInfoBean)
        server.on("/order/store/color/goods", req -> {
            JsonArray list = new JsonArray();
            JsonObject goods = s.find("goods", "id", req.str("color_id").replaceAll("-c[0-9]+$", ""));
            if (goods != null && GoodsService.onSale(s).contains(goods) && State.str(goods, "store_id").equals(req.str("store_id"))) {
                for (JsonObject sp : GoodsService.specs(goods)) {
                    if (!State.str(sp, "spec_id").equals(req.str("spec_id"))) {
                        list.add(changeRow(req, goods, sp));
                    }
                }
            }
            return Reply.ok(list, list.size() == 0 ? "暂无可更换的商品" : "success");
        });
        // the price difference of changing order line rec_id to spec_list [{spec_id, num}] (PatternPriceCountModel)
        server.onUser("/order/change/spec/price", (req, user) -> {
            JsonObject[] change = change(s, req, user);
            if (change[1] == null) {
                return Reply.refused(State.str(change[0], "msg"));
            }
            return Reply.ok(change[1]);
        });
        // changing order line rec_id of a paid order not yet sent to spec_list; a higher price is paid on the pay center
        server.onUser("/order/change/submit", (req, user) -> {
            JsonObject[] change = change(s, req, user);
            if (change[1] == null) {
                return Reply.refused(State.str(change[0], "msg"));
            }
            JsonObject order = order(user, req.str("id"));
            JsonArray items = order.getAsJsonArray("goods");
            int at = Integer.parseInt(req.str("rec_id").substring(req.str("rec_id").lastIndexOf('-') + 1)) - 1;
            JsonObject old = items.remove(at).getAsJsonObject();
            for (JsonElement e : JsonParser.parseString(req.str("spec_list")).getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", State.str(specGoods(s, State.str(e.getAsJsonObject(), "spec_id")), "id"));
                item.addProperty("spec_id", State.str(e.getAsJsonObject(), "spec_id"));
                item.addProperty("num", (int) GoodsService.num(e.getAsJsonObject(), "num"));
                items.add(item);
            }
            log(order, "买家更换规格：" + req.str("spec_list"));
            return Reply.ok(null);
        });
        // the pictures of one spec value of a goods (ChangeImageList): the data keeps none apart from the goods' own
        server.on("/goods/color/info", req -> {
            JsonObject goods = s.find("goods", "id", req.str("goods_id"));
            if (goods == null) {
                return Reply.refused("商品不存在");
            }
            // the goods' one colour is shown by the goods' own pictures
            JsonObject detail = GoodsDetailService.detail(s, req, goods, req.user());
            JsonObject data = new JsonObject();
            for (String k : new String[]{"content", "describe_img", "goods_image_more", "goods_image_more_small"}) {
                data.add(k, detail.get(k));
            }
            data.add("video", new JsonObject());
            return Reply.ok(data);
        });
        // the order contact (ContactBean: name, tel) kept on the user as order_cname / order_tel
        server.onUser("/user/contact/change", (req, user) -> {
            if (req.str("name").isEmpty() || req.str("tel").isEmpty()) {
                return Reply.refused("请填写联系人和电话");
            }
            user.addProperty("order_cname", req.str("name"));
            user.addProperty("order_tel", req.str("tel"));
            return Reply.ok(null);
        });
        // a group goods' deposit (BypDeposit) for spec_list [{spec_id, num}]: the group price, the deposit a piece and
        // the balance; creating it makes the user's group order with its deposit unpaid (OrderListResult: pay_id, pay_price)
        server.on("/byp/deposit", req -> {
            JsonObject byp = onGroup(s, req.str("goods_id"));
            JsonArray lines = byp == null ? null : GroupBuyingService.lines(GroupBuyingService.goodsOf(s, byp), req.str("spec_list"));
            if (byp == null || lines == null) {
                return Reply.refused(byp == null ? "该商品不在拼团中" : "请选择规格");
            }
            JsonObject g = GroupBuyingService.goodsOf(s, byp);
            JsonObject deposit = GroupBuyingService.deposit(byp, lines);
            deposit.addProperty("id", State.str(byp, "id"));
            deposit.addProperty("goods_name", State.str(g, "name"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = new JsonObject();
                line.addProperty("goods_image", req.url(State.str(g, "img")));
                line.addProperty("goods_price", State.str(byp, "price"));
                line.addProperty("goods_spec_name", State.str(spec(g, State.str(e.getAsJsonObject(), "spec_id")), "spec_name"));
                line.addProperty("goods_num", State.str(e.getAsJsonObject(), "num"));
                line.addProperty("goods_type", State.str(byp, "type"));
                goods.add(line);
            }
            deposit.add("goods", goods);
            return Reply.ok(deposit);
        });
        server.onUser("/byp/deposit/create", (req, user) -> {
            JsonObject byp = onGroup(s, req.str("goods_id"));
            if (byp == null || !State.str(byp, "id").equals(req.str("byp_id"))) {
                return Reply.refused("该商品不在拼团中");
            }
            JsonArray lines = GroupBuyingService.lines(GroupBuyingService.goodsOf(s, byp), req.str("spec_list"));
            if (lines == null) {
                return Reply.refused("请选择规格");
            }
            JsonObject order = GroupBuyingService.deposit(byp, lines);
            order.addProperty("id", "B" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + s.hex(2));
            order.addProperty("appid", State.str(user, "appid"));
            order.addProperty("byp_id", State.str(byp, "id"));
            order.addProperty("status", "0");
            order.add("goods", lines);
            s.list("byp_orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("pay_id", State.str(order, "id"));
            data.addProperty("pay_price", State.str(order, "deposit_price"));
            return Reply.ok(data);
        });
    }

    /** The group buying of goods that is on now, or null. */
    private static JsonObject onGroup(State s, String goodsId) {
        for (JsonElement e : s.list("byp_goods")) {
            if (State.str(e.getAsJsonObject(), "goods_id").equals(goodsId) && "2".equals(GroupBuyingService.status(e.getAsJsonObject()))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The lines an order is made of: the chosen cart_ids, the stored goods shipped from the depot (depot_ids), goods
     * ordered again without the cart (goods: goods_id, spec_id, buy_num; a newcomer's newcomer goods at its newcomer
     * price, pay_price, for the pieces within the quota left, lines in order, the pieces beyond it a second item at the
     * goods' own price), or a group order's lines at their balance (byp_order_id).
     */
    private static List<JsonObject> chosen(State s, Req req, JsonObject user) {
        if (req.str("cart_ids").isEmpty() && !req.str("depot_ids").isEmpty()) {
            List<JsonObject> items = new java.util.ArrayList<>();
            DepotService.stored(user, req.str("depot_ids")).forEach(d -> items.add(DepotService.item(d)));
            return items;
        }
        if (req.str("cart_ids").isEmpty() && req.str("byp_order_id").isEmpty() && !req.str("goods").isEmpty()) {
            List<JsonObject> items = new java.util.ArrayList<>();
            long left = NewcomerService.eligible(user) ? GoodsService.num(s.object("newcomer"), "quota_total")
                    - NewcomerService.used(s, user) : 0;
            for (JsonElement e : JsonParser.parseString(req.str("goods")).getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", State.str(e.getAsJsonObject(), "goods_id"));
                item.addProperty("spec_id", State.str(e.getAsJsonObject(), "spec_id"));
                item.addProperty("num", (int) GoodsService.num(e.getAsJsonObject(), "buy_num"));
                items.add(item);
                String price = NewcomerService.price(s, State.str(item, "goods_id"));
                long num = GoodsService.num(item, "num"), newcomer = price == null ? 0 : Math.max(0, Math.min(left, num));
                if (newcomer > 0) {
                    JsonObject rest = item.deepCopy();
                    rest.addProperty("num", num - newcomer);
                    item.addProperty("num", newcomer);
                    item.addProperty("pay_price", price);
                    left -= newcomer;
                    if (num > newcomer) {
                        items.add(rest);
                    }
                }
            }
            return items;
        }
        return req.str("byp_order_id").isEmpty() ? ShoppingCartService.byIds(user, req.str("cart_ids"))
                : GroupBuyingService.balance(s, user, req.str("byp_order_id"));
    }

    private static JsonArray orders(JsonObject user) {
        if (!user.has("orders")) {
            user.add("orders", new JsonArray());
        }
        return user.getAsJsonArray("orders");
    }

    static JsonObject order(JsonObject user, String sn) {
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
        log(order, "0".equals(to) ? "买家取消订单" : "买家确认收货");
        return Reply.ok(id);
    }

    /** The user's usable vouchers of a store (type 3), as the checkout offers them (VoucherBean). */
    private static JsonArray storeVouchers(JsonObject user, String storeId) {
        JsonArray offered = new JsonArray();
        for (JsonElement e : AccountService.array(user, "vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (VoucherService.type(v) == 3 && VoucherService.status(v) == 1 && storeId.equals(State.str(v, "store_id"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("voucher_id", State.str(v, "voucher_id"));
                bean.addProperty("voucher_title", State.str(v, "title"));
                bean.addProperty("voucher_price", State.str(v, "price"));
                bean.addProperty("voucher_limit", State.str(v, "limit"));
                bean.addProperty("voucher_store_id", storeId);
                offered.add(bean);
            }
        }
        return offered;
    }

    /** OrderBean of the chosen cart items. */
    private static JsonObject settle(State s, Req req, JsonObject user, List<JsonObject> chosen) {
        java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
        // goods from the depot (stored goods, "仓储商品") by store apart from the others
        java.util.Map<String, JsonObject> depots = new java.util.LinkedHashMap<>();
        double kg = 0;
        for (JsonObject item : chosen) {
            JsonObject goods = ShoppingCartService.goodsOf(s, item);
            JsonObject spec = spec(goods, State.str(item, "spec_id"));
            if (spec == null) {
                continue;
            }
            JsonObject store = s.find("stores", "id", State.str(goods, "store_id"));
            JsonObject cart = (State.str(item, "depot_id").isEmpty() ? stores : depots).computeIfAbsent(State.str(goods, "store_id"), k -> {
                JsonObject c = new JsonObject();
                c.addProperty("store_id", k);
                c.addProperty("store_name", store == null ? State.str(goods, "store_name") : State.str(store, "name"));
                c.add("goods", new JsonArray());
                c.addProperty("is_wyc", 0);
                c.add("voucher_store", storeVouchers(user, k));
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
            sp.addProperty("depot_id", State.str(item, "depot_id"));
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
        JsonArray depot = new JsonArray();
        depots.values().forEach(depot::add);
        data.add("depot", depot);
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
        data.addProperty("byp_order_id", req.str("byp_order_id"));
        data.addProperty("safe_price", "0.00");
        data.addProperty("vip_price_discount", "0");
        data.add("voucher_91", new JsonArray());
        data.add("voucher_promotion", new JsonArray());
        data.add("bill_service", s.list("bill_services").deepCopy());
        data.add("ziti", s.object("pickup").deepCopy());
        data.addProperty("user_point", user.has("user_point") ? State.str(user, "user_point") : "0");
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
        // (sxbdp), quality checks and size changes (edit_size) of the items (primary, see pieces), each per piece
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
            tags += tag == null ? 0 : Double.parseDouble(State.str(tag, "sxbdp_price")) * pieces(req, items, e.getAsJsonObject());
        }
        double quality = 0;
        for (JsonElement e : options(req, "quality")) {
            quality += Double.parseDouble(State.str(s.data, "quality_fee")) * pieces(req, items, e.getAsJsonObject());
        }
        double sizes = 0;
        for (JsonElement e : options(req, "edit_size")) {
            for (JsonElement change : AccountService.array(e.getAsJsonObject(), "list")) {
                for (JsonElement type : s.list("size_services")) {
                    for (JsonElement es : AccountService.array(type.getAsJsonObject(), "child")) {
                        if (State.str(es.getAsJsonObject(), "es_id").equals(State.str(change.getAsJsonObject(), "es_id"))) {
                            sizes += Double.parseDouble(State.str(es.getAsJsonObject(), "es_price")) * pieces(req, items, e.getAsJsonObject());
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

    /**
     * The JSON list the request carries under key (none when absent or not a list); an option priced a piece once, as the
     * confirm page sends it for each spec row, a newcomer's split line two of them (packing, "gift", as sent).
     */
    private static JsonArray options(Req req, String key) {
        JsonArray once = new JsonArray();
        try {
            com.google.gson.JsonParser.parseString(req.str(key)).getAsJsonArray().forEach(e -> {
                if ("gift".equals(key) || !once.contains(e)) {
                    once.add(e);
                }
            });
        } catch (RuntimeException e) {
            return new JsonArray();
        }
        return once;
    }

    /**
     * The pieces of the items an option names (primary: its cart_id, from the depot its depot_id, else its spec_id, which
     * a newcomer's line beyond the quota shares with its newcomer-priced part).
     */
    private static long pieces(Req req, List<JsonObject> items, JsonObject option) {
        String key = !req.str("cart_ids").isEmpty() ? "cart_id" : !req.str("depot_ids").isEmpty() ? "depot_id" : "spec_id";
        long pieces = 0;
        for (JsonObject item : items) {
            if (State.str(item, key).equals(State.str(option, "primary"))) {
                pieces += GoodsService.num(item, "num");
            }
        }
        return pieces;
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

    /**
     * Checks a change of order line rec_id to spec_list [{spec_id, num}] (a paid order not yet sent, specs of the same
     * goods, the same number in all): {error with msg, null} or {null, PatternPriceCountModel}.
     */
    private static JsonObject[] change(State s, Req req, JsonObject user) {
        JsonObject order = order(user, req.str("id"));
        JsonObject line = null;
        for (JsonObject l : order == null ? new java.util.ArrayList<JsonObject>() : lines(s, req, user, order)) {
            if (State.str(l, "rec_id").equals(req.str("rec_id"))) {
                line = l;
            }
        }
        JsonObject error = new JsonObject();
        if (line == null || !"20".equals(State.str(order, "order_state")) || RefundService.open(user, req.str("rec_id")) != null) {
            error.addProperty("msg", "该商品不能更换规格");
            return new JsonObject[]{error, null};
        }
        double price = 0;
        long num = 0;
        JsonArray list;
        try {
            list = JsonParser.parseString(req.str("spec_list")).getAsJsonArray();
        } catch (RuntimeException e) {
            list = new JsonArray();
        }
        for (JsonElement e : list) {
            JsonObject spec = null;
            JsonObject specGoods = specGoods(s, State.str(e.getAsJsonObject(), "spec_id"));
            for (JsonObject sp : specGoods == null ? List.<JsonObject>of() : GoodsService.specs(specGoods)) {
                if (State.str(sp, "spec_id").equals(State.str(e.getAsJsonObject(), "spec_id"))) {
                    spec = sp;
                }
            }
            if (spec == null) {
                error.addProperty("msg", "请重新选择规格");
                return new JsonObject[]{error, null};
            }
            num += GoodsService.num(e.getAsJsonObject(), "num");
            price += Double.parseDouble(State.str(spec, "price")) * GoodsService.num(e.getAsJsonObject(), "num");
        }
        if (num != GoodsService.num(line, "num")) {
            error.addProperty("msg", "更换数量须与原商品数量一致（" + State.str(line, "num") + "件）");
            return new JsonObject[]{error, null};
        }
        double diff = price - Double.parseDouble(State.str(line, "unit_price")) * num;
        JsonObject cost = new JsonObject();
        cost.addProperty("diff_goods_price", String.format("%.2f", diff));
        cost.addProperty("diff_freight", "0.00");
        cost.addProperty("diff_price", String.format("%.2f", diff));
        return new JsonObject[]{null, cost};
    }

    /** The goods of a spec id (goods id, '-', the spec's number), or null. */
    private static JsonObject specGoods(State s, String specId) {
        return s.find("goods", "id", specId.replaceAll("-[^-]*$", ""));
    }

    /** A goods' colours (one "均色" where the data names none). */
    static List<String> colors(JsonObject g) {
        List<String> colors = new java.util.ArrayList<>();
        for (JsonElement c : g.has("colors") ? g.getAsJsonArray("colors") : new JsonArray()) {
            colors.add(c.getAsString());
        }
        return colors.isEmpty() ? List.of("均色") : colors;
    }

    /** A spec that an order line can change to (ChangePatternSizeModel.ChangeInfoBean). */
    private static JsonObject changeRow(Req req, JsonObject goods, JsonObject sp) {
        JsonObject c = new JsonObject();
        c.addProperty("spec_id", State.str(sp, "spec_id"));
        c.addProperty("spec_name", State.str(sp, "spec_name"));
        c.addProperty("sp_name", State.str(sp, "spec_name"));
        c.addProperty("spec_price", State.str(sp, "price"));
        c.addProperty("spec_storage", State.str(sp, "storage"));
        c.addProperty("spec_image", req.url(State.str(goods, "img")));
        c.addProperty("goods_name", State.str(goods, "name"));
        c.addProperty("weight", State.str(sp, "weight"));
        return c;
    }

    /** Adds an entry to the order's log (logs_list: des, time, log_user). */
    static void log(JsonObject order, String des) {
        JsonObject entry = new JsonObject();
        entry.addProperty("des", des);
        entry.addProperty("time", State.now());
        entry.addProperty("log_user", "买家");
        AddressService.list(order, "logs").add(entry);
    }

    /** A parcel's tracking (shipping_code, shipping_name, shipping_info: its traces newest first). */
    private static JsonObject tracking(State s, JsonObject parcel) {
        JsonObject t = new JsonObject();
        t.addProperty("shipping_code", State.str(parcel, "shipping_code"));
        t.addProperty("shipping_name", State.str(s.find("expresses", "id", State.str(parcel, "express_id")), "name"));
        JsonArray traces = new JsonArray();
        AccountService.array(parcel, "traces").forEach(e -> traces.add(e.deepCopy()));
        JsonArray newest = new JsonArray();
        for (int i = traces.size() - 1; i >= 0; i--) {
            newest.add(traces.get(i));
        }
        t.add("shipping_info", newest);
        return t;
    }

    /** The app's order status of an order_state: 1 unpaid, 2 paid, 3 shipped, 4 received, 0 closed. */
    static String code(JsonObject order) {
        return String.valueOf(Integer.parseInt(State.str(order, "order_state")) / 10);
    }

    /**
     * The list's filters: status (the app's code; 4 not yet evaluated, 5 evaluated), is_distribution, sn, keywords
     * (order number or goods name), goods_name, store_name, shipping_code, rec_name, rec_tel, start_time/end_time
     * (yyyy-MM-dd, by add_time), is_pick (self pick-up).
     */
    private static boolean matches(State s, JsonObject user, Req req, JsonObject o) {
        String status = req.str("status");
        boolean evaluated = "1".equals(State.str(o, "evaluation_state"));
        if (!status.isEmpty() && !(status.equals("5") ? code(o).equals("4") && evaluated
                : status.equals(code(o)) && !(status.equals("4") && evaluated))) {
            return false;
        }
        StringBuilder goodsNames = new StringBuilder();
        StringBuilder storeNames = new StringBuilder();
        for (JsonObject g : lines(s, req, user, o)) {
            goodsNames.append(State.str(g, "goods_name")).append('\n');
            storeNames.append(State.str(g, "store_name")).append('\n');
        }
        JsonObject address = address(user, o);
        String day = State.str(o, "add_time").substring(0, 10);
        String keywords = req.str("keywords");
        return (!"1".equals(req.str("is_distribution")) || "1".equals(State.str(o, "is_distribution")))
                && State.str(o, "order_sn").contains(req.str("sn"))
                && (State.str(o, "order_sn").contains(keywords) || goodsNames.toString().contains(keywords))
                && goodsNames.toString().contains(req.str("goods_name"))
                && storeNames.toString().contains(req.str("store_name"))
                && State.str(o, "shipping_code").contains(req.str("shipping_code"))
                && State.str(address, "true_name").contains(req.str("rec_name"))
                && State.str(address, "mob_phone").contains(req.str("rec_tel"))
                && (req.str("start_time").isEmpty() || day.compareTo(req.str("start_time")) >= 0)
                && (req.str("end_time").isEmpty() || day.compareTo(req.str("end_time")) <= 0)
                && (req.str("is_pick").isEmpty() || req.str("is_pick").equals(State.str(o, "is_ziti").isEmpty() ? "0" : State.str(o, "is_ziti")));
    }

    /** The receiving address of an order (address_id among the user's addresses), or null. */
    static JsonObject address(JsonObject user, JsonObject order) {
        for (JsonElement e : AccountService.array(user, "addresses")) {
            if (State.str(e.getAsJsonObject(), "id").equals(State.str(order, "address_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order's goods lines (OrderGoodsBean) with their rec_id ("<order_sn>-<n>"), goods, spec name and the refunds
     * that hold them (refund_list, RefundListBean), for the list, the detail and refunds.
     */
    static List<JsonObject> lines(State s, Req req, JsonObject user, JsonObject order) {
        List<JsonObject> lines = new java.util.ArrayList<>();
        JsonArray items = AccountService.array(order, "goods");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject goods = ShoppingCartService.goodsOf(s, item);
            if (goods == null) {
                continue;
            }
            JsonObject store = s.find("stores", "id", State.str(goods, "store_id"));
            JsonObject g = new JsonObject();
            g.addProperty("store_name", store == null ? State.str(goods, "store_name") : State.str(store, "name"));
            g.addProperty("rec_id", State.str(order, "order_sn") + "-" + (i + 1));
            g.addProperty("goods_id", State.str(goods, "id"));
            g.addProperty("store_id", State.str(goods, "store_id"));
            g.addProperty("goods_name", State.str(goods, "name"));
            g.addProperty("goods_image", req.url(State.str(goods, "img")));
            g.addProperty("goods_price", State.str(goods, "price"));
            g.addProperty("price", State.str(goods, "price"));
            g.addProperty("unit_price", State.str(goods, "price"));
            g.addProperty("pay_price", State.str(goods, "price"));
            g.addProperty("point", "0");
            g.addProperty("num", State.str(item, "num"));
            g.addProperty("goods_num", State.str(item, "num"));
            g.addProperty("spec_id", State.str(item, "spec_id"));
            for (JsonObject sp : GoodsService.specs(goods)) {
                if (State.str(sp, "spec_id").equals(State.str(item, "spec_id"))) {
                    g.addProperty("spec_name", State.str(sp, "spec_name"));
                }
            }
            // a paid line not yet sent can change its pattern or size (change_status 1)
            g.addProperty("change_status", "20".equals(State.str(order, "order_state")) ? "1" : "0");
            g.addProperty("change_rec_id", State.str(item, "spec_id"));
            g.addProperty("change_rec_num", State.str(item, "num"));
            JsonArray child = new JsonArray();
            child.add(g.deepCopy());
            g.add("goods_child", child);
            JsonArray refunds = new JsonArray();
            JsonObject refund = RefundService.open(user, State.str(g, "rec_id"));
            g.addProperty("refund_id", refund == null ? "0" : State.str(refund, "refund_sn"));
            g.addProperty("refund_state", refund == null ? "0" : "3".equals(State.str(refund, "refund_state")) ? "2" : "1");
            g.addProperty("refund_state_type", refund == null ? "" : "3".equals(State.str(refund, "refund_state")) ? "退款成功" : "退款中");
            if (refund != null) {
                JsonObject r = g.deepCopy();
                r.remove("goods_child");
                r.add("tips", new JsonArray());
                refunds.add(r);
            }
            g.add("refund_list", refunds);
            lines.add(g);
        }
        return lines;
    }

    /** An order as a row of OrderListRoot reads it (OrderListBean): its goods by store (Store, OrderGoodsBean). */
    private static JsonObject detail(State s, Req req, JsonObject user, JsonObject order) throws java.text.ParseException {
        String sn = State.str(order, "order_sn");
        java.util.Map<String, JsonObject> stores = new java.util.LinkedHashMap<>();
        for (JsonObject g : lines(s, req, user, order)) {
            JsonObject store = s.find("stores", "id", State.str(g, "store_id"));
            stores.computeIfAbsent(State.str(g, "store_id"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("store_id", k);
                n.addProperty("store_name", State.str(g, "store_name"));
                n.addProperty("store_logo", req.url(State.str(store, "logo")));
                n.addProperty("order_id", sn);
                n.addProperty("pay_sn", sn);
                n.add("goods", new JsonArray());
                return n;
            }).getAsJsonArray("goods").add(g);
        }
        boolean refunding = false;
        for (JsonElement e : AccountService.array(user, "refunds")) {
            refunding |= sn.equals(State.str(e.getAsJsonObject(), "order_sn")) && "012".contains(State.str(e.getAsJsonObject(), "refund_state"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", sn);
        d.addProperty("pay_sn", sn);
        d.addProperty("order_status", code(order));
        d.addProperty("evaluation_state", "1".equals(State.str(order, "evaluation_state")) ? "1" : "0");
        d.addProperty("is_distribution", "1".equals(State.str(order, "is_distribution")) ? "1" : "0");
        d.addProperty("is_ziti", "1".equals(State.str(order, "is_ziti")) ? "1" : "0");
        d.addProperty("is_complain", RefundService.complaint(user, sn) == null ? "0" : "1");
        d.addProperty("refund_status", refunding ? "1" : "0");
        d.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(State.str(order, "add_time")).getTime() / 1000);
        d.addProperty("price", State.str(order, "price"));
        JsonObject address = address(user, order);
        JsonObject receive = new JsonObject();
        receive.addProperty("rec_name", State.str(address, "true_name"));
        receive.addProperty("rec_phone", State.str(address, "mob_phone"));
        receive.addProperty("rec_address", (State.str(address, "area_info") + " " + State.str(address, "address")).trim());
        receive.addProperty("rec_address_id", State.str(address, "id"));
        JsonObject addresses = new JsonObject();
        addresses.add("recive", receive);
        d.add("address", addresses);
        if (!State.str(order, "shipping_code").isEmpty()) {
            JsonObject parcel = new JsonObject();
            parcel.addProperty("id", "1");
            parcel.addProperty("shipping_code", State.str(order, "shipping_code"));
            JsonObject express = new JsonObject();
            express.addProperty("express_id", State.str(order, "express_id"));
            express.addProperty("express_name", State.str(s.find("expresses", "id", State.str(order, "express_id")), "name"));
            express.add("packages", new JsonArray());
            express.getAsJsonArray("packages").add(parcel);
            d.add("express", new JsonArray());
            d.getAsJsonArray("express").add(express);
        }
        d.add("stores", new JsonArray());
        stores.values().forEach(d.getAsJsonArray("stores")::add);
        return d;
    }

    /** The detail page's order (OrderDetailInfo): the list row with its price lines, receiver, sender and log. */
    private static JsonObject info(State s, Req req, JsonObject user, JsonObject order) throws java.text.ParseException {
        JsonObject d = detail(s, req, user, order);
        double goods = 0;
        for (JsonObject g : lines(s, req, user, order)) {
            goods += Double.parseDouble(State.str(g, "price")) * GoodsService.num(g, "num");
        }
        JsonObject price = new JsonObject();
        price.addProperty("sum_goods_price", String.format("%.2f", goods));
        price.addProperty("freight", String.format("%.2f", Double.parseDouble(State.str(order, "price")) - goods));
        price.addProperty("total", State.str(order, "price"));
        price.addProperty("pay", "10".equals(State.str(order, "order_state")) ? "0.00" : State.str(order, "price"));
        d.add("price_info", price);
        JsonObject receiver = d.getAsJsonObject("address").getAsJsonObject("recive").deepCopy();
        receiver.addProperty("address_id", State.str(receiver, "rec_address_id"));
        d.add("reciver", receiver);
        JsonObject sender = new JsonObject();
        for (JsonElement e : AccountService.array(user, "senders")) {
            if ("1".equals(State.str(e.getAsJsonObject(), "is_default"))) {
                sender.addProperty("send_name", State.str(e.getAsJsonObject(), "name"));
                sender.addProperty("send_phone", State.str(e.getAsJsonObject(), "mobile"));
            }
        }
        d.add("sender", sender);
        d.addProperty("is_self_depot", "1".equals(State.str(order, "is_ziti")) ? "1" : "0");
        d.addProperty("show_refund_button", "1");
        d.addProperty("pay_type", State.str(order, "pay_type"));
        d.addProperty("created_time", State.str(order, "add_time"));
        JsonArray codes = new JsonArray();
        if (d.has("express")) {
            JsonObject code = new JsonObject();
            code.addProperty("shipping_code", State.str(order, "shipping_code"));
            code.addProperty("shipping_name", State.str(d.getAsJsonArray("express").get(0).getAsJsonObject(), "express_name"));
            codes.add(code);
        }
        d.add("shipping_code_list", codes);
        d.add("logs_list", AccountService.array(order, "logs").deepCopy());
        return d;
    }
}
